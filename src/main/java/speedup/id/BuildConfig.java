package speedup.id;

public final class BuildConfig {

	public final static boolean DEBUG = true;
}
