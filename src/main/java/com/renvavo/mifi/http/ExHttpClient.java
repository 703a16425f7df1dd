package com.renvavo.mifi.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvavo.mifi.ExApplication;
import com.renvavo.mifi.IEntitiy.IEntityResponseCallback;
import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.builder.ModelAction;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the builders' requests to the router off the UI thread, signed with the stored account,
 * and hands each reply to builder.makeResponseEntity with one of BaseEntityModel's result codes:
 * SUCCESS, FAILURE (any other HTTP status), NET_ERROR, TIME_OUT (no answer in time, or a session
 * the router no longer knows, its challenge marked stale) and UNAUTHORIZED (no or wrong account).
 * The callback runs on the UI thread.
 */
public class ExHttpClient extends BaseHttp {
	private static final String TAG = "ExHttpClient";

	private static final String LOGIN_URI = ROUTER + "/login.cgi";

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	public static void send(BaseBuilder builder, IEntityResponseCallback callback) {
		send(builder, "POST".equals(builder.httpType) ? builder.createEntityXml() : null, callback);
	}

	public static void send(BaseBuilder builder, String body, IEntityResponseCallback callback) {
		request(builder, body, true, callback);
	}

	/** For the requests the router answers before login. */
	public static void sendNoAuth(BaseBuilder builder, IEntityResponseCallback callback) {
		request(builder, null, false, callback);
	}

	/**
	 * Answers the router's challenge with the given account; on success the account signs the
	 * following requests. The reply's result code is SUCCESS, LOGIN_ERROR for a refused account,
	 * or the code of a failed exchange.
	 */
	public static void login(final String user, final String password, final int timeOut,
			final IEntityResponseCallback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String[] reply = new String[2];
				String uri = routerUri(LOGIN_URI);
				int code;
				// One login at a time, each answering the challenge it was given, and no request
				// signed in between.
				synchronized (ExHttpClient.class) {
					code = exchange(uri, "GET", null, timeOut, null, reply);
					if (reply[1] != null) {
						saveChallenge(reply[1]);
						code = exchange(uri, "GET", null, timeOut, getAuthHeader("GET", user, password), reply);
					}
				}
				if (code == BaseEntityModel.SUCCESS) {
					Context context = ExApplication.getInstance();
					SharedPreferencesUtil.setStringSharedPre(context, PreferUtil.AUTH_USERNAME, user);
					SharedPreferencesUtil.setStringSharedPre(context, PreferUtil.AUTH_PASSWORD, password);
				} else if (code == BaseEntityModel.UNAUTHORIZED) {
					code = BaseEntityModel.LOGIN_ERROR;
				}
				BaseEntityModel model = new BaseEntityModel();
				model.setModelAction(ModelAction.ACTION_LOGIN);
				model.setResponseXml(reply[0]);
				model.setResultCode(code);
				deliver(callback, model);
			}
		});
	}

	private static void request(final BaseBuilder builder, final String body, final boolean auth,
			final IEntityResponseCallback callback) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String authorization = null;
				if (auth) {
					Context context = ExApplication.getInstance();
					String user = SharedPreferencesUtil.getStringSharedPre(context, PreferUtil.AUTH_USERNAME, "admin");
					String password = SharedPreferencesUtil.getStringSharedPre(context, PreferUtil.AUTH_PASSWORD, null);
					if (password != null) {
						// not signed with the challenge of a login still under way
						synchronized (ExHttpClient.class) {
							authorization = getAuthHeader(builder.httpType, user, password);
						}
					}
				}
				String[] reply = new String[2];
				int code = exchange(routerUri(builder.uri), builder.httpType, body, builder.timeOut, authorization, reply);
				deliver(callback, builder.makeResponseEntity(reply[0], code));
			}
		});
	}

	/**
	 * One HTTP exchange. reply[0] receives the body of a 200 answer, reply[1] the challenge of a
	 * 401 answer.
	 */
	private static int exchange(String uri, String method, String body, int timeOut,
			String authorization, String[] reply) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(timeOut);
			conn.setReadTimeout(timeOut);
			conn.setRequestMethod(method);
			if (authorization != null) {
				conn.setRequestProperty("Authorization", authorization);
			}
			if (body != null && "POST".equals(method)) {
				byte[] bytes = body.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int status = conn.getResponseCode();
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
				reply[1] = conn.getHeaderField("WWW-Authenticate");
				return reply[1] != null && reply[1].contains("stale=true")
						? BaseEntityModel.TIME_OUT : BaseEntityModel.UNAUTHORIZED;
			}
			if (status != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, uri + " answered " + status);
				return BaseEntityModel.FAILURE;
			}
			reply[0] = read(conn.getInputStream());
			return BaseEntityModel.SUCCESS;
		} catch (SocketTimeoutException e) {
			Log.w(TAG, uri + " timed out");
			return BaseEntityModel.TIME_OUT;
		} catch (IOException e) {
			Log.w(TAG, uri + " failed: " + e);
			return BaseEntityModel.NET_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	private static void deliver(final IEntityResponseCallback callback, final BaseEntityModel model) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(model);
			}
		});
	}
}
