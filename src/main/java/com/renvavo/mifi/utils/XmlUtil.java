package com.renvavo.mifi.utils;

import android.util.Log;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps the router's XML to the annotated beans of newmodel and back, with XStream.
 * Many beans share the root RGW, so each bean class gets its own XStream.
 */
public class XmlUtil {
	private static final String TAG = "XmlUtil";

	private static final Map<Class<?>, XStream> STREAMS = new ConcurrentHashMap<Class<?>, XStream>();

	private static XStream getStream(Class<?> cls) {
		XStream xStream = STREAMS.get(cls);
		if (xStream == null) {
			// Element names such as sim_status are written as they are, not escaped to sim__status.
			xStream = new XStream(new DomDriver("UTF-8", new NoNameCoder()));
			xStream.allowTypesByWildcard(new String[] { "com.renvavo.mifi.newmodel.**" });
			xStream.ignoreUnknownElements();
			xStream.processAnnotations(cls);
			STREAMS.put(cls, xStream);
		}
		return xStream;
	}

	/**
	 * Parses a reply into the given bean; null when the reply is empty or does not parse.
	 */
	public static <T> T toBean(String xml, Class<T> cls) {
		if (xml == null || xml.trim().length() == 0) {
			return null;
		}
		try {
			return cls.cast(getStream(cls).fromXML(xml.trim()));
		} catch (Exception e) {
			Log.w(TAG, "toBean " + cls.getSimpleName() + " failed: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Writes a bean as compact XML without a declaration; null fields are left out.
	 */
	public static String toXml(Object bean) {
		StringWriter writer = new StringWriter();
		getStream(bean.getClass()).marshal(bean, new CompactWriter(writer, new NoNameCoder()));
		return writer.toString();
	}
}
