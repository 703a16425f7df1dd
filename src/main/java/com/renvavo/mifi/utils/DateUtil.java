/*
 * Converts time strings between the comma-separated server format and display text, and reports
 * the default time zone's offset in whole hours. The server-to-client method keeps comma fields
 * 2–5 and stops at a field beginning with "+". The client-to-server method formats a millisecond
 * time with a shared SimpleDateFormat, then rewrites the dash-separated parts and appends a zone
 * suffix.
 */
package com.renvavo.mifi.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
	
	/**
	 * Its dash-separated pattern yields six parts, year through second, and clientTimeToServer
	 * relies on that order. The format uses the default time zone.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	
	/**
	 * 服务器端返回设备时间
	 * @param datetime
	 * @return
	 */
	public static String serverDatetimeToClient(String datetime) {
		if (datetime != null && datetime.length() > 0) {
			
			StringBuffer sb = new StringBuffer();
			String[] times = datetime.split(",");
			int flag = 1;
			for (String s : times) {
				if (s.startsWith("+")) {
					break;
				}
				if (flag > 1 && flag < 3) {
					sb.append(s).append("/");
				} else if (flag == 3) {
					sb.append(s).append(" ");
				} else if (flag == 4) {
					if (s.length() == 1) {
						s = "0" + s;
						sb.append(s).append(":");
					} else if (s.length() > 1) {
						sb.append(s).append(":");
					}
				} else if (flag == 5) {
					if (s.length() == 1) {
						s = "0" + s;
					}
					sb.append(s);
				}
				flag ++;
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * 本地时间转成服务器所支持的时间格式
	 * @param time
	 * @param timeZone
	 * @return
	 */
	public static String clientTimeToServer(long time, int timeZone) {
		
		String[] dates = sdf.format(new Date(time)).split("-");
		StringBuffer sb = new StringBuffer();
		int flag = 1;
		for (String s : dates) {
			if (flag == 1) {
				sb.append(s.substring(s.length() - 2, s.length())).append(",");
			} else if (flag > 3) {
				if (s.startsWith("0")) {
					s = s.substring(s.indexOf("0") + 1, s.length());
				}
				sb.append(s).append(",");
			} else {
				sb.append(s).append(",");
			}
			flag++;
		}
		if (timeZone > 0) {
			sb.append("%2B" + timeZone);
		} else {
			sb.append(String.valueOf(timeZone));
		}
		
		return sb.toString();
	}
	/**
	 * 获取当前系统时间zone
	 * @return
	 */
	public static int getCurrentTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		int offsetMinutes = tz.getRawOffset() / 60000;
		return offsetMinutes / 60;
	}
	/**
	 * Left-pads value with zeros up to width n; a value already n digits or longer is appended
	 * unchanged, so 7 at width 2 gives "07".
	 */
	private static void appendNumber(StringBuilder builder, int n, int value) {
		String svalue = Integer.toString(value);
		for (int i = 0; i < n - svalue.length(); ++i) {
			builder.append('0');
		}
		builder.append(svalue);
	}
	
	/**
	 * 显示设备的时间
	 * @param time:15, 20
	 * @return
	 */
	public static String showDeviceConnTime(String time) {
		if (!TextUtils.isEmpty(time)) {
			String[] times = time.split(",");
			StringBuffer sb = new StringBuffer();
			for (String s : times) {
				if (s.startsWith(" ")) {
					s = s.substring(1, s.length());
				}
				String[] tmps = s.split(" ");
				if (tmps.length == 2) {
					String tmp = tmps[0];
					if (tmp.length() == 1) {
						sb.append("0" + tmp).append(":");
					} else {
						sb.append(tmp).append(":");
					}
				}
			}
			// A time with no such part (e.g. "3600") gives "".
			return sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1);
		}
		return "";
	}
}
