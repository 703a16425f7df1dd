package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the MiFi router, a device that is not rebuilt here: a small HTTP server on
 * 127.0.0.1 that serves /xml_action.cgi?method=get|set&amp;module=duster&amp;file=NAME from one XML
 * document per file, seeded from NAME.xml in its data folder. A get answers with the document; a
 * set merges the posted elements into it and answers with it: a repeated element replaces all
 * of that name, and a posted Item joins its list (it replaces the Item whose first element has the
 * same text, else is appended; Delete="1" on that element removes it). Every request is checked
 * with HTTP Digest against the account in the admin document (management/router_user_list/Item
 * username and password); /login.cgi opens a session whose nonce then signs the requests until it has been
 * idle for the session time. No or wrong credentials get 401 with a challenge; a session that
 * expired gets 401 with a challenge marked stale, until a new login. Posted XML is read as UTF-8.
 *
 * The device's SD card is served over WebDAV (PROPFIND with Depth 1, GET, PUT, MKCOL, DELETE) from
 * a copy of the data folder's webdav folder made for each stand-in. Those requests are signed by
 * the WebDAV account of the webdav_management document (Digest like the API, or Basic); without
 * credentials only the share set through webdav_management can be reached, and only read if it
 * is read-only; the get_shared_file_info document follows that share.
 *
 * Run: java stubs/router/standin/RouterStandIn.java [port] [data folder]
 */
public class RouterStandIn {
	public static final String REALM = "Highwmg";

	private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

	private final HttpServer server;
	private final File dataDir;
	private final File sdcard;
	private final Map<String, Document> documents = new HashMap<String, Document>();
	private final Set<String> challenges = new HashSet<String>();
	private final Map<String, Long> sessions = new HashMap<String, Long>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final SecureRandom random = new SecureRandom();
	private long sessionMillis = 5 * 60 * 1000;

	public RouterStandIn(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		sdcard = Files.createTempDirectory("sdcard").toFile();
		copy(new File(dataDir, "webdav"), sdcard);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/xml_action.cgi", this::handleXml);
		server.createContext("/login.cgi", this::handleLogin);
		server.createContext("/", this::handleDav);
		server.start();
	}

	/** The address to give the app's mifi.router setting. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		delete(sdcard);
	}

	/** Ends every session, as the router does after the session time. */
	public synchronized void expireSessions() {
		for (Map.Entry<String, Long> session : sessions.entrySet()) {
			session.setValue(0L);
		}
	}

	/** The requests received so far, each as "METHOD file" followed by the posted body, if any. */
	public List<String> requests() {
		return requests;
	}

	/** The text of the first element of that name in a file's document, or null. */
	public synchronized String value(String file, String element) {
		NodeList nodes = document(file).getElementsByTagName(element);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	/** Sets the text of the first element of that name in a file's document. */
	public synchronized void setValue(String file, String element, String text) {
		document(file).getElementsByTagName(element).item(0).setTextContent(text);
	}

	private synchronized Document document(String file) {
		Document document = documents.get(file);
		if (document == null) {
			File seed = new File(dataDir, file + ".xml");
			if (!file.matches("[A-Za-z0-9_]+") || !seed.isFile()) {
				return null;
			}
			try {
				document = parse(java.nio.file.Files.readAllBytes(seed.toPath()));
			} catch (Exception e) {
				throw new IllegalStateException("bad seed " + seed, e);
			}
			documents.put(file, document);
		}
		return document;
	}

	private void handleLogin(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Map<String, String> params = authorization == null ? null : params(authorization);
		synchronized (this) {
			if (params != null && challenges.remove(params.get("nonce")) && signed(exchange, params)) {
				sessions.put(params.get("nonce"), System.currentTimeMillis());
				requests.add("GET login");
				reply(exchange, 200, "<?xml version=\"1.0\" encoding=\"US-ASCII\"?><RGW><login>ok</login></RGW>");
				return;
			}
		}
		challenge(exchange, false);
	}

	private void handleXml(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String file = query.get("file");
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		Map<String, String> params = authorization == null ? null : params(authorization);
		synchronized (this) {
			Long used = params == null ? null : sessions.get(params.get("nonce"));
			if (used == null || !signed(exchange, params)) {
				challenge(exchange, false);
				return;
			}
			if (System.currentTimeMillis() - used > sessionMillis) {
				challenge(exchange, true);
				return;
			}
			sessions.put(params.get("nonce"), System.currentTimeMillis());
		}
		byte[] body = readAll(exchange.getRequestBody());
		requests.add(exchange.getRequestMethod() + " " + file
				+ (body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : ""));
		synchronized (this) {
			Document document = file == null ? null : document(file);
			if (document == null) {
				reply(exchange, 404, "");
				return;
			}
			if (file.equals("get_shared_file_info")) {
				followShare();
			}
			if ("set".equals(query.get("method")) && body.length > 0) {
				try {
					merge(document, document.getDocumentElement(), parse(body).getDocumentElement());
				} catch (Exception e) {
					reply(exchange, 400, "");
					return;
				}
			}
			reply(exchange, 200, serialize(document));
		}
	}

	/** A request is signed when its Digest answer matches the account's password. */
	private boolean signed(HttpExchange exchange, Map<String, String> params) {
		return signed(exchange, params, password(params.get("username")));
	}

	private boolean signed(HttpExchange exchange, Map<String, String> params, String password) {
		String user = params.get("username");
		if (password == null) {
			return false;
		}
		String ha1 = md5(user + ":" + REALM + ":" + password);
		String ha2 = md5(exchange.getRequestMethod() + ":" + params.get("uri"));
		String expected = md5(ha1 + ":" + params.get("nonce") + ":" + params.get("nc") + ":"
				+ params.get("cnonce") + ":" + params.get("qop") + ":" + ha2);
		return expected.equals(params.get("response"));
	}

	private void handleDav(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		String method = exchange.getRequestMethod();
		if (!davAllowed(exchange, path)) {
			challenge(exchange, false);
			return;
		}
		byte[] body = readAll(exchange.getRequestBody());
		requests.add(method + " " + path);
		File file = new File(sdcard, path);
		if (method.equals("PROPFIND") && file.exists()) {
			reply(exchange, 207, multistatus(path, file));
		} else if (method.equals("GET") && file.isFile()) {
			reply(exchange, 200, Files.readAllBytes(file.toPath()), contentType(file));
		} else if (method.equals("PUT")) {
			Files.write(file.toPath(), body);
			reply(exchange, 201, "");
		} else if (method.equals("MKCOL")) {
			reply(exchange, file.exists() ? 405 : file.mkdir() ? 201 : 409, "");
		} else if (method.equals("DELETE") && file.exists()) {
			delete(file);
			reply(exchange, 204, "");
		} else {
			reply(exchange, 404, "");
		}
	}

	private boolean davAllowed(HttpExchange exchange, String path) {
		String user = value("webdav_management", "webdav_account_username");
		String password = value("webdav_management", "webdav_account_password");
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null) {
			return "1".equals(value("webdav_management", "webdav_shared_enable"))
					&& (path + "/").startsWith(value("webdav_management", "webdav_shared_file_name") + "/")
					&& (!"1".equals(value("webdav_management", "webdav_shared_only_read"))
							|| exchange.getRequestMethod().matches("GET|PROPFIND"));
		}
		if (authorization.startsWith("Basic ")) {
			String pair = user + ":" + password;
			return authorization.substring(6).equals(Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
		}
		Map<String, String> params = params(authorization);
		return user.equals(params.get("username")) && signed(exchange, params, password);
	}

	/** The shared-file document follows the share set through webdav_management. */
	private synchronized void followShare() {
		setValue("get_shared_file_info", "web_shared_enable", value("webdav_management", "webdav_shared_enable"));
		setValue("get_shared_file_info", "web_shared_only_read", value("webdav_management", "webdav_shared_only_read"));
		setValue("get_shared_file_info", "web_shared_file_path", value("webdav_management", "webdav_shared_file_name"));
	}

	/**
	 * The folder's (or file's) own entry, as asked, then its entries: the folder's path + the
	 * name, without a "/" after folders' names, as the device's server gives them.
	 */
	private static String multistatus(String path, File file) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><D:multistatus xmlns:D=\"DAV:\">");
		entry(xml, path, file);
		String[] names = file.list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) {
				entry(xml, (path.endsWith("/") ? path : path + "/") + name, new File(file, name));
			}
		}
		return xml.append("</D:multistatus>").toString();
	}

	private static void entry(StringBuilder xml, String href, File file) {
		xml.append("<D:response><D:href>").append(encode(href))
				.append("</D:href><D:propstat><D:prop><D:resourcetype>").append(file.isDirectory() ? "<D:collection/>" : "")
				.append("</D:resourcetype><D:getlastmodified>").append(DateTimeFormatter.ofPattern(
						"EEE, dd MMM yyyy HH:mm:ss 'GMT'", java.util.Locale.US).format(Instant.ofEpochMilli(file.lastModified())
						.atZone(ZoneOffset.UTC))).append("</D:getlastmodified>");
		if (file.isFile()) {
			xml.append("<D:getcontentlength>").append(file.length()).append("</D:getcontentlength><D:getcontenttype>")
					.append(contentType(file)).append("</D:getcontenttype>");
		}
		xml.append("</D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>");
	}

	private static String encode(String path) {
		try {
			return new URI(null, null, path, null).toASCIIString();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static String contentType(File file) {
		String type = URLConnection.guessContentTypeFromName(file.getName());
		return type != null ? type : "application/octet-stream";
	}

	private static void copy(File from, File to) throws IOException {
		for (File file : from.listFiles()) {
			File target = new File(to, file.getName());
			if (file.isDirectory()) {
				target.mkdir();
				copy(file, target);
			} else {
				Files.copy(file.toPath(), target.toPath());
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	private String password(String user) {
		Document admin = document("admin");
		NodeList items = admin == null ? null : admin.getElementsByTagName("Item");
		for (int i = 0; items != null && i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			if (text(item, "username").equals(user) && item.getParentNode().getNodeName().equals("router_user_list")) {
				return text(item, "password");
			}
		}
		return null;
	}

	private void challenge(HttpExchange exchange, boolean stale) throws IOException {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder nonce = new StringBuilder();
		for (byte b : bytes) {
			nonce.append(String.format("%02x", b & 0xff));
		}
		synchronized (this) {
			challenges.add(nonce.toString());
		}
		exchange.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"" + REALM + "\", nonce=\""
				+ nonce + "\", qop=\"auth\"" + (stale ? ", stale=true" : ""));
		reply(exchange, 401, "");
	}

	/** Merges the posted element's children into the document's element of the same place. */
	private static void merge(Document document, Element target, Element posted) {
		Set<String> replaced = new HashSet<String>();
		for (Node node = posted.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			Element child = (Element) node;
			String name = child.getTagName();
			if ("Item".equals(name)) {
				join(document, target, child);
				continue;
			}
			if (children(posted, name).size() > 1) {
				if (replaced.add(name)) {
					for (Element old : children(target, name)) {
						target.removeChild(old);
					}
				}
				target.appendChild(document.importNode(child, true));
				continue;
			}
			List<Element> existing = children(target, name);
			if (existing.isEmpty()) {
				target.appendChild(document.importNode(child, true));
			} else if (children(child, null).isEmpty()) {
				existing.get(0).setTextContent(child.getTextContent());
			} else {
				merge(document, existing.get(0), child);
			}
		}
	}

	/**
	 * A posted Item replaces the list's Item whose first element has the same text, else it is
	 * appended, numbered after the last; one whose first element is marked Delete="1" removes it.
	 */
	private static void join(Document document, Element list, Element posted) {
		Element key = children(posted, null).get(0);
		Element match = null;
		int next = 0;
		for (Element item : children(list, "Item")) {
			if (children(item, null).get(0).getTextContent().equals(key.getTextContent())) {
				match = item;
			}
			next = Math.max(next, Integer.parseInt("0" + item.getAttribute("index")) + 1);
		}
		Element imported = (Element) document.importNode(posted, true);
		if ("1".equals(key.getAttribute("Delete"))) {
			if (match != null) {
				list.removeChild(match);
			}
		} else if (match != null) {
			imported.setAttribute("index", match.getAttribute("index"));
			list.replaceChild(imported, match);
		} else {
			imported.setAttribute("index", String.valueOf(next));
			list.appendChild(imported);
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name == null || name.equals(node.getNodeName()))) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static String text(Element parent, String name) {
		List<Element> list = children(parent, name);
		return list.isEmpty() ? "" : list.get(0).getTextContent();
	}

	private static Document parse(byte[] xml) throws Exception {
		// read as UTF-8 whatever the declaration says, as the device's parser does
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(new String(xml, StandardCharsets.UTF_8))));
	}

	private static String serialize(Document document) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return "<?xml version=\"1.0\" encoding=\"US-ASCII\"?>" + writer;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> params(String authorization) {
		Map<String, String> params = new HashMap<String, String>();
		Matcher matcher = PARAM.matcher(authorization);
		while (matcher.find()) {
			params.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
		}
		return params;
	}

	private static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		reply(exchange, status, body.getBytes(StandardCharsets.UTF_8), "text/xml; charset=UTF-8");
	}

	private static void reply(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File data = new File(args.length > 1 ? args[1] : "stubs/router/data");
		RouterStandIn router = new RouterStandIn(port, data);
		System.out.println("Router stand-in at " + router.address() + ", data from " + data
				+ "; point the app at it with -D" + "mifi.router=" + router.address());
	}
}
