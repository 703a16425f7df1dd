/*
 * Checks XmlUtil's round trip between beans and the router's RGW XML, and UnicodeUtil's conversion
 * between text and hex of its UTF-16 units.
 */
package com.renvavo.mifi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvavo.mifi.newmodel.WanBean;
import com.renvavo.mifi.newmodel.WanXmlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codecs every request goes through: the beans' XML and the router's UTF-16 hex text. */
@RunWith(RobolectricTestRunner.class)
public class XmlAndUnicodeTest {

	@Test
	public void beanWritesPlainNamesAndReadsBackIgnoringUnknownElements() {
		WanXmlBean bean = new WanXmlBean();
		bean.setWan(new WanBean());
		bean.getWan().setConnectDisconnect("cellular");
		String xml = XmlUtil.toXml(bean);
		// Only the field that was set appears, with no XML declaration and no elements for the
		// unset fields.
		assertEquals("<RGW><wan><connect_disconnect>cellular</connect_disconnect></wan></RGW>", xml);

		// A leading declaration and unknown elements, inside the bean and after it, must not stop
		// the known field from being read.
		WanXmlBean back = XmlUtil.toBean("<?xml version=\"1.0\"?><RGW><wan><unknown>1</unknown>"
				+ "<connect_disconnect>disabled</connect_disconnect></wan><other/></RGW>", WanXmlBean.class);
		assertEquals("disabled", back.getWan().getConnectDisconnect());

		// Truncated XML and null input both give null instead of throwing.
		assertNull(XmlUtil.toBean("<RGW><wan>", WanXmlBean.class));
		assertNull(XmlUtil.toBean(null, WanXmlBean.class));
	}

	@Test
	public void unicodeIsHexOfUtf16UnitsBothWays() {
		// Each UTF-16 unit becomes four uppercase hex digits, so five characters give twenty
		// digits.
		assertEquals("00480069002067094E2D", UnicodeUtil.UniEncode("Hi \u6709\u4E2D"));
		// Decoding accepts lowercase hex digits as well.
		assertEquals("Hi \u6709\u4E2D", UnicodeUtil.UniDecode("00480069002067094e2d"));
		// A surrogate pair is two units, so it survives the round trip as eight digits.
		assertEquals("\uD83D\uDE00", UnicodeUtil.UniDecode(UnicodeUtil.UniEncode("\uD83D\uDE00")));
	}
}
