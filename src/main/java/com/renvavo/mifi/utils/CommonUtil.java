/*
 * Stateless Wi-Fi and text helpers. It checks whether Wi-Fi is connected, with a different method
 * below and above SDK level 11. It maps raw signal readings to a 0–5 bar level, with one table
 * used when no mode is given and one table per system mode. It reads the MAC address and tests
 * whether every character of a string is in a fixed set of code points.
 */
package com.renvavo.mifi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class CommonUtil {
	private static final String TAG = "CommonUtil";
    private static final int DEFAULT_RSSI_LEVEL = 5;
    
    /**
     * 检测wifi是否连接上
     * 
     * @param activity
     */
    public static boolean checkWiFiConnected(Context activity) {
        // Stays false unless a connected network is found, so any branch that finds nothing
        // reports not connected.
        boolean result = false;
        int ver = android.os.Build.VERSION.SDK_INT;
        Log.e(TAG, "====当前平台版本号：" + android.os.Build.VERSION.SDK_INT);
        // Below SDK 11 it scans the saved network configurations for the one whose status is
        // CURRENT; from 11 up it asks ConnectivityManager for the Wi-Fi NetworkInfo instead.
        if (ver < 11) {
            WifiManager wifiManager = (android.net.wifi.WifiManager) activity
                    .getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> wifiConfi = wifiManager.getConfiguredNetworks();
            Iterator<WifiConfiguration> iter = wifiConfi.iterator();
            while (iter.hasNext()) {
                WifiConfiguration wifi2 = iter.next();
                if (wifi2.status == WifiConfiguration.Status.CURRENT) {
                    Log.e(TAG, "===已连接上的wifi："+wifi2.SSID);
                    result = true;
                    break;
                }
            }
        } else {
            ConnectivityManager conMan = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null NetworkInfo skips the check, so the result stays false.
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                NetworkInfo.DetailedState state = wifi.getDetailedState();
                Log.e(TAG, "====wifi getState:" + state);
                try {
                    result = state.equals(NetworkInfo.DetailedState.CONNECTED);
                    if (result) {
                        Log.i(TAG, "====wifi 已连接上====");
                    }
                } catch (Exception e) {
                    Log.i(TAG, "" + e.getMessage());
                }
            }
        }
    
        return result;
    }
    
    /**
     * Maps a non-negative reading to 0–5 bars: 70 or more gives 5, and 56–69 gives 4. The lower
     * bands are 41–55, 26–40 and 11–25. For example, 60 gives 4 and 40 gives 2. Any value of 10 or
     * less, including negatives, gives 0.
     */
    public static int calculateSingalLevel(int rssi) {
        
        int signalLevel = 0;
        
        if (rssi>=70) {
            signalLevel = 5;
        } else if (rssi>55&&rssi<70) {
            signalLevel = 4;
        } else if (rssi>40&&rssi<=55) {
            signalLevel = 3;
        } else if (rssi>25&&rssi<=40) {
            signalLevel = 2;
        } else if (rssi>10&&rssi<=25) {
            signalLevel = 1;
        }
        
        return signalLevel;
    }

    /**
     * Picks a band table by sysMode: 3, 5, 15 and 17 each have one, and modes 5 and 15 use
     * identical bounds. Any other mode, or a reading outside the chosen table's range, returns 0.
     * For example, mode 17 with rssi 40 falls in [36, 44) and gives 3, while mode 3 with rssi 70
     * is above 63 and gives 0.
     */
    public static int calculateSingalLevel(int rssi, int sysMode) {
        int lvl = 0;
        if(sysMode == 3)
		{
		    if(rssi == 0)
		    {
		    	lvl = 0;
		    }
		    else if(rssi > 0 && rssi <= 5)
		    {//至 弱信号
		    	lvl = 1;
		    } 
			else if(rssi > 5 && rssi <= 11)
			{//弱信号
				lvl = 2;
			} 
			else if(rssi > 11 && rssi <= 17)
			{//中等信号
				lvl = 3;
			} 
			else if(rssi > 17 && rssi <= 23)
			{//良好信号
				lvl = 4;
			} 
			else if(rssi > 23 && rssi <= 63)
			{//极好信号
				lvl = 5;
			}
		}
		else if(sysMode == 5)
		{
			if(rssi >= 0 && rssi <= 16)
			{//没有信号
				lvl = 0;
			}
			else if(rssi > 16 && rssi <= 21)
			{//至 弱信号
				lvl = 1;
			} 
			else if(rssi > 21 && rssi <= 26)
			{//弱信号
				lvl = 2;
			} 
			else if(rssi > 26 && rssi <= 30)
			{//中等信号
				lvl = 3;
			} 
			else if(rssi > 30 && rssi <= 35)
			{//良好信号
				lvl = 4;
			} 
			else if(rssi > 35 && rssi <= 96)
			{//极好信号
				lvl = 5;
			}
		}
		else if(sysMode == 15)
		{
			if(rssi >= 0 && rssi <= 16)
			{//没有信号
				lvl = 0;
			}
			else if (rssi > 16 && rssi <= 21)
			{//至 弱信号
				lvl = 1;
			} 
			else if(rssi > 21 && rssi <= 26)
			{//弱信号
				lvl = 2;
			} 
			else if(rssi > 26 && rssi <= 30)
			{//中等信号
				lvl = 3;
			} 
			else if(rssi > 30 && rssi <= 35)
			{//良好信号
				lvl = 4;
			}
			else if(rssi > 35 && rssi <= 96)
			{//极好信号
				lvl = 5;
			}
		}
		else if(sysMode == 17)
		{
			if (rssi >= 0 && rssi < 21){ //没有信号
				lvl = 0;
			}else if(rssi >= 21 && rssi < 28){ //至 弱信号
				lvl = 1;
			}else if(rssi >= 28 && rssi < 36){  //弱信号
				lvl = 2;
			}else if(rssi >= 36 && rssi < 44){  //中等信号
				lvl = 3;
			}else if(rssi >= 44 && rssi < 61){ //良好信号
				lvl = 4;
		    }else if(rssi >= 61  && rssi <= 97){ //极好信号
		    	lvl = 5;
		    } 
			
		}
           
        return lvl;
    }
    
    /**
     * Reads the MAC address straight from the connection info, with no null guards like the ones
     * in CommonLibUtil.getCurrentMAC.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    
    /*
     * GSM7bit方式编码判断
     */
    public static  boolean IsGSM7Code(String src) {
    	// Counts characters that fall in the accepted set; the string passes only if every
    	// character was counted. An empty string gives 0 == 0 and so returns true.
    	int n = 0;
    	for (int i = 0; i < src.length(); i++) {
    		char ch = src.charAt(i);
    		if (((ch >= 0x20) && (ch <= 0x7f)) || ( 0x20AC == ch)
    				|| (0x20AC == ch) || (0x000C == ch) || (0x000A == ch)
    				|| (0x000D == ch) || (0x00A1 == ch) || (0x00A3 == ch)
    				|| (0x00A5 == ch) || (0x00A7 == ch) || (0x00BF == ch)
    				|| (0x00C4 == ch) || (0x00C5 == ch) || (0x00C6 == ch)
    				|| (0x00C7 == ch) || (0x00C9 == ch) || (0x00D1 == ch)
    				|| (0x00D6 == ch) || (0x00D8 == ch) || (0x00DC == ch)
    				|| (0x00DF == ch) || (0x00E0 == ch) || (0x00E4 == ch)
    				|| (0x00E5 == ch) || (0x00E6 == ch) || (0x00E8 == ch)
    				|| (0x00E9 == ch) || (0x00EC == ch) || (0x00F1 == ch)
    				|| (0x00F2 == ch) || (0x00F6 == ch) || (0x00F8 == ch)
    				|| (0x00F9 == ch) || (0x00FC == ch) || (0x03A6 == ch)
    				|| (0x03A9 == ch) || (0x03A8 == ch) || (0x03A3 == ch)
    				|| (0x03A0 == ch) || (0x039E == ch) || (0x039B == ch)
    				|| (0x0398 == ch) || (0x0394 == ch) || (0x0393 == ch)) {
    			// 0x60 lies inside the 0x20–0x7F range accepted above, but it is never counted, so
    			// any string containing it returns false. For example, four characters with one
    			// 0x60 give n = 3 against a length of 4.
    			if (0x0060 != ch) {
    				++n;
    			}
    		}
    	}
    	return n == src.length();
    }
}
