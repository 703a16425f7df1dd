/*
 * Builds the XML request bodies for the SIM PIN and PUK operations and turns the device's pin_puk
 * reply into a PinPukXmlBean. The constructor picks the get or set endpoint from an action number.
 * Each get...Xml method writes an RGW/pin_puk document whose command element carries one Command
 * value. makeResponseEntity stamps the bean with a model action chosen from the public command
 * field, not from the constructor's action, so a caller must set command to the operation it sent
 * before the reply is parsed.
 */
package com.renvavo.mifi.builder.xml3;

import android.util.Log;

import com.renvavo.mifi.builder.BaseBuilder;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.utils.XmlUtil;

public class PinPukXmlBuilder extends BaseBuilder {
	
	/**
	 * Read only by makeResponseEntity to pick the model action. None of the XML methods set it, so
	 * unless the caller assigns it the reply is tagged 32.
	 */
	public int command = Command.DEFALUT;
	
	/**
	 * Values written into the command element of a request; PROVIDE_PIN is 5, so getProvidePinXml
	 * emits <command>5</command>. DEFALUT is never sent by this class and maps to the read action
	 * 32 in makeResponseEntity.
	 */
	public class Command {
		public static final int DEFALUT = 0;
		public static final int ENABLE = 1;
		public static final int DISABLE = 2;
		public static final int CHANGE_PIN = 3;
		public static final int RESET_PIN_USING_PUK = 4;
		public static final int PROVIDE_PIN = 5;
	}

	/**
	 * Result codes 0 to 28 that a reply's CmdStatus element can hold, one constant per entry of
	 * the list below, where 0 means no error and any other value a failure.
	 */
	public class CmdStatus{
		/*<CmdStatus>0</CmdStatus>// 0：无错误，非0：错误C操作失败*
		  <!-- 1：SIMM安全失败-->
		  <!-- 2：存储失败-->
		  <!-- 3：SIM工具包忙-->
		  <!-- 4：请求无效-->
		  <!-- 5：SIM未插入-->
		  <!-- 6：需要SIM PIN码-->
		  <!-- 7：需要SIM PUK码-->
		  <!-- 8：SIM忙-->
		  <!-- 9：SIM错-->
		  <!-- 10：密码错误-->
		  <!-- 11：需要SIM PIN2码-->
		  <!-- 12：需要SIM PUK2码-->
		  <!-- 13：不允许的操作-->
		  <!-- 14：存储空间满-->
		  <!-- 15：SIM未知错误-->
		  <!-- 16：操作失败，禁止-->
		  <!-- 17：操作失败，设备忙-->
		  <!-- 18：操作失败，网络不支持-->
		  <!-- 19：PC应用访问卡失败-->
		  <!-- 20：卡电源关闭-->
		  <!-- 21：卡掉卡-->
		  <!-- 22：卡电源打开-->
		  <!-- 23：卡不支持-->
		  <!-- 24：卡请求参数不对-->
		  <!-- 25：卡请求无效-->
		  <!-- 26：SIM未就绪-->
		  <!-- 27：拒绝访问-->
		  <!-- 28：字符串太长-->*/
		public static final int SUCCESS = 0;
		public static final int SIM_FAILURE = 1;
		public static final int MEOMORY_PROBLEM = 2;
		public static final int SIMAT_BUSY = 3;
		public static final int REQUEST_UNVALIABLE = 4;
		public static final int SIM_NOT_INSERTED = 5;
		public static final int SIM_PIN_REQUIRED = 6;
		public static final int SIM_PUK_REQUIRED = 7;
		public static final int SIM_BUSY = 8;
		public static final int SIM_WRONG = 9;
		public static final int INCORRECT_PASSWORD = 10;
		public static final int SIM_PIN2_REQUIRED = 11;
		public static final int SIM_PUK2_REQUIRED = 12;
		public static final int OPERATION_NOT_ALLOWED = 13;
		public static final int MEMORY_FULL = 14;
		public static final int SIM_UNKNOWN_ERROR = 15;
		public static final int OPERATION_FAILED_DISABLED = 16;
		public static final int OPERATION_FAILED_BLOKED= 17;
		public static final int OPERATION_FAILED_NOT_SUPPORTED = 18;
		public static final int CARD_NOT_ACCESSIABLE = 19;
		public static final int CARD_POWER_OFF = 20;
		public static final int CARD_REMOVE = 21;
		public static final int CARD_POWER_ON = 22;
		public static final int CARD_NOT_SUPPORTED = 23;
		public static final int INVALID_PARAMER = 24;
		public static final int INVALID_REQUESET = 25;
		public static final int SIM_NOT_READY = 26;
		public static final int ACCESS_DENIED = 27;
		public static final int INVALID_STRING_TOO_LONG = 28;
	}
	
	
	public PinPukXmlBuilder() {
		super();
		// The no-argument form always targets the get endpoint and does not call setAction.
		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=pin_puk";
	}
	
	/**
	 * Action 32 uses the get endpoint; 33, 34, 35, 36 and 37 use the set endpoint. Any other action
	 * leaves uri as the superclass constructor left it.
	 */
	public PinPukXmlBuilder(int action) {
		super();
		
		setAction(action);
		
		// These numbers line up with makeResponseEntity: ENABLE maps to 33, CHANGE_PIN to 34,
		// RESET_PIN_USING_PUK to 35, PROVIDE_PIN to 36 and DISABLE to 37, so every write operation
		// goes to the set endpoint.
		if (action == 32) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=get&module=duster&file=pin_puk";
    	} else if (action == 36
    			|| action == 37
    			|| action == 33
    			|| action == 34
    			|| action == 35) {
    		uri = "http://192.168.1.1/xml_action.cgi?method=set&module=duster&file=pin_puk";
    	}
	}
	
	@Override
	public BaseEntityModel makeResponseEntity(String response, int result) {

		PinPukXmlBean bean = null;
		
		Log.i("builder", "------PinPukXmlBean response = " + response);
		
		bean = XmlUtil.toBean(response, PinPukXmlBean.class);

		Log.i("builder", "bean = " + bean);
		
		// A reply that fails to parse, or parses without the pin_puk section, is handed to
		// resultNoBuildEntity instead of being returned as a half-filled bean.
		if (bean == null || bean.getPinPuk() == null) {
			return resultNoBuildEntity(response, result);
		}
		
		// Translates the command field into the action number the constructor uses for the same
		// operation; for example command = Command.CHANGE_PIN (3) gives model action 34. A command
		// outside 0..5 matches no branch, and no model action is set here.
		if (command == Command.DEFALUT) {
			bean.setModelAction(32);
		} else if (command == Command.ENABLE) {
			bean.setModelAction(33);
		} else if (command == Command.DISABLE) {
			bean.setModelAction(37);
		} else if (command == Command.CHANGE_PIN) {
			bean.setModelAction(34);
		} else if (command == Command.RESET_PIN_USING_PUK) {
			bean.setModelAction(35);
		} else if (command == Command.PROVIDE_PIN) {
			bean.setModelAction(36);
		}
		
		// The result passed in is stored unchanged; nothing here reads the CmdStatus from the
		// reply.
		bean.setResultCode(result);
		
		return bean;
	}

	@Override
	public String createEntityXml() {
		return null;
	}

	/**
	 * Replaces the five XML special characters with entities, so "a<b&c" becomes "a&lt;b&amp;c". A
	 * null input returns null, and StringBuffer.append then writes the text "null" into the
	 * element.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
     * 输入pin码过程
     * @return
     */
    public String getProvidePinXml(String pin) {
    	// For pin "1234" the output is <?xml
    	// ...?><RGW><pin_puk><command>5</command><pin>1234</pin></pin_puk></RGW>, with no
    	// whitespace between elements.
    	StringBuffer b = new StringBuffer();
    	
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	
    	b.append("<RGW>");
    	
    	b.append("<pin_puk>");
    	b.append("<command>").append(Command.PROVIDE_PIN).append("</command>");
    	b.append("<pin>").append(escapeXml(pin)).append("</pin>");
    	b.append("</pin_puk>");
    	
    	b.append("</RGW>");
    	
    	return b.toString();
    }
    
    /**
     * 同时use/unuse PIN
     * @param pin
     * @param isEnable
     * @return
     */
    public String getPinIsEnabledXml(String pin, boolean isEnable) {
    	StringBuffer b = new StringBuffer();
    	
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	
    	b.append("<RGW>");
    	
    	b.append("<pin_puk>");
    	// One method covers both directions: true sends ENABLE (1) and false sends DISABLE (2),
    	// with the current PIN in either case.
    	b.append("<command>").append(isEnable ? Command.ENABLE : Command.DISABLE).append("</command>");
    	b.append("<pin>").append(escapeXml(pin)).append("</pin>");
    	b.append("</pin_puk>");
    	
    	b.append("</RGW>");
    	
    	return b.toString();
    }
    
    
    /**
     * 使用PUK重置PIN
     * @param puk
     * @param pin
     * @return
     */
    public String getResetPinUsingPuk(String puk, String pin) {
    	StringBuffer b = new StringBuffer();
    	
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	
    	b.append("<RGW>");
    	
    	b.append("<pin_puk>");
    	// The PUK goes in puk and the replacement PIN in new_pin; this request carries no pin
    	// element.
    	b.append("<command>").append(Command.RESET_PIN_USING_PUK).append("</command>");
    	b.append("<puk>").append(escapeXml(puk)).append("</puk>");
    	b.append("<new_pin>").append(escapeXml(pin)).append("</new_pin>");
    	b.append("</pin_puk>");
    	
    	b.append("</RGW>");
    	
    	return b.toString();
    }
    
    /**
     * 使用当前pin修改pin
     * @param oldPin
     * @param newPin
     * @return
     */
    public String getChangePinXml(String oldPin, String newPin) {
    	StringBuffer b = new StringBuffer();
    	
    	b.append("<?xml version=\"1.0\" encoding=\"US-ASCII\"?>");
    	
    	b.append("<RGW>");
    	
    	b.append("<pin_puk>");
    	// Unlike the PUK reset, this sends both the current PIN (pin) and the replacement
    	// (new_pin), under command 3.
    	b.append("<command>").append(Command.CHANGE_PIN).append("</command>");
    	b.append("<pin>").append(escapeXml(oldPin)).append("</pin>");
    	b.append("<new_pin>").append(escapeXml(newPin)).append("</new_pin>");
    	b.append("</pin_puk>");
    	
    	b.append("</RGW>");
    	
    	return b.toString();
    }

}
