package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the software upgrade server that the app asks for newer router software (named in
 * the app only by the placeholder http://updates.vendor.example:8080): a small HTTP server on
 * 127.0.0.1 that answers GET
 * /mifi-softversion-manager/SoftVersionServlet?method=list&amp;deviceName=NAME&amp;version=V with
 * the versions of its versions file that are newer than V, newest first, as
 * list([{"version":"1.2.0","softUrl":"http://..."}, ...]), or list(null) when none is newer.
 * Every device name gets the same list.
 *
 * Run: java stubs/upgrade/standin/UpgradeServerStandIn.java [port] [versions file]
 */
public class UpgradeServerStandIn {
	private final HttpServer server;
	private final File versionsFile;

	public UpgradeServerStandIn(int port, File versionsFile) throws IOException {
		this.versionsFile = versionsFile;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/mifi-softversion-manager/SoftVersionServlet", this::handleList);
		server.start();
	}

	/** The address to give the app's mifi.upgrade.server setting. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handleList(HttpExchange exchange) throws IOException {
		String version = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("version=")) {
				version = URLDecoder.decode(pair.substring(8), "UTF-8");
			}
		}
		List<String[]> newer = new ArrayList<String[]>();
		for (String line : Files.readAllLines(versionsFile.toPath(), StandardCharsets.UTF_8)) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 2 && !line.trim().startsWith("#") && compare(fields[0], version) > 0) {
				newer.add(fields);
			}
		}
		newer.sort((a, b) -> compare(b[0], a[0]));
		StringBuilder json = new StringBuilder();
		for (String[] fields : newer) {
			json.append(json.length() == 0 ? "[" : ",").append("{\"version\":\"").append(fields[0])
					.append("\",\"softUrl\":\"").append(fields[1]).append("\"}");
		}
		byte[] body = ("list(" + (newer.isEmpty() ? "null" : json + "]") + ")").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Compares dotted versions number by number; a part that is not a number counts as 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Long.compare(number(x, i), number(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static long number(String[] parts, int i) {
		try {
			return i < parts.length ? Long.parseLong(parts[i]) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		File versions = new File(args.length > 1 ? args[1] : "stubs/upgrade/versions.txt");
		UpgradeServerStandIn server = new UpgradeServerStandIn(port, versions);
		System.out.println("Upgrade server stand-in at " + server.address() + ", versions from " + versions
				+ "; point the app at it with -D" + "mifi.upgrade.server=" + server.address());
	}
}
