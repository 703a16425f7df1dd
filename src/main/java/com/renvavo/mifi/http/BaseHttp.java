package com.renvavo.mifi.http;

import android.content.Context;

import com.renvavo.mifi.ExApplication;
import com.renvavo.mifi.newmodel.AuthHeadBean;
import com.renvavo.mifi.utils.PreferUtil;
import com.renvavo.mifi.utils.SharedPreferencesUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The router's address and its HTTP Digest scheme, shared by the XML requests and the WebDAV
 * client. The router signs every request against one uri, so a header depends only on the method
 * and the account.
 */
public class BaseHttp {
	/** The router's address as the builders and screens name it. */
	public static final String ROUTER = "http://192.168.1.1";

	/**
	 * The setting that points the app at another router address (scheme, host and port, e.g.
	 * http://127.0.0.1:8080); without it requests go to {@link #ROUTER}.
	 */
	public static final String ROUTER_PROPERTY = "mifi.router";

	protected static final String AUTH_URI = "/xml_action.cgi";

	private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

	private static final SecureRandom RANDOM = new SecureRandom();

	private static int nonceCount = 0;

	/**
	 * Rewrites a uri that names the router's address to the address the setting gives.
	 */
	public static String routerUri(String uri) {
		String address = System.getProperty(ROUTER_PROPERTY);
		if (address != null && uri.startsWith(ROUTER)) {
			return address + uri.substring(ROUTER.length());
		}
		return uri;
	}

	/**
	 * The Authorization value of a request: a Digest answer to the realm, nonce and qop of the
	 * router's last challenge (AuthHeadBean's defaults before any).
	 */
	public static synchronized String getAuthHeader(String method, String user, String password) {
		Context context = ExApplication.getInstance();
		AuthHeadBean defaults = new AuthHeadBean();
		String realm = SharedPreferencesUtil.getStringSharedPre(context, PreferUtil.AUTH_REALM, defaults.getAuthrealm());
		String nonce = SharedPreferencesUtil.getStringSharedPre(context, PreferUtil.AUTH_NONCE, defaults.getNonce());
		String qop = SharedPreferencesUtil.getStringSharedPre(context, PreferUtil.AUTH_QOP, defaults.getAuthQop());
		String nc = String.format("%08x", ++nonceCount);
		String cnonce = Long.toHexString(RANDOM.nextLong());
		String ha1 = md5(user + ":" + realm + ":" + password);
		String ha2 = md5(method + ":" + AUTH_URI);
		String response = md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":" + qop + ":" + ha2);
		return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce
				+ "\", uri=\"" + AUTH_URI + "\", response=\"" + response + "\", qop=" + qop
				+ ", nc=" + nc + ", cnonce=\"" + cnonce + "\"";
	}

	/**
	 * Keeps the realm, nonce and qop of a WWW-Authenticate challenge for the next requests.
	 */
	protected static synchronized void saveChallenge(String challenge) {
		Context context = ExApplication.getInstance();
		Matcher matcher = PARAM.matcher(challenge);
		while (matcher.find()) {
			String value = matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
			if ("realm".equals(matcher.group(1))) {
				SharedPreferencesUtil.setStringSharedPre(context, PreferUtil.AUTH_REALM, value);
			} else if ("nonce".equals(matcher.group(1))) {
				SharedPreferencesUtil.setStringSharedPre(context, PreferUtil.AUTH_NONCE, value);
			} else if ("qop".equals(matcher.group(1))) {
				SharedPreferencesUtil.setStringSharedPre(context, PreferUtil.AUTH_QOP, value);
			}
		}
		nonceCount = 0;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
