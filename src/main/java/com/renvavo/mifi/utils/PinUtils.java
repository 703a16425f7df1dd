/*
 * Small helpers for PIN screens. One clears an input, one checks that a string is all digits, and
 * one shows remaining attempts. The last decides from the parsed SIM, PIN, PUK and MEP status
 * which PIN-related screen to start, or shows a toast and stops.
 */
package com.renvavo.mifi.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.ExApplication;
import com.renvavo.mifi.newmodel.PinPukXmlBean;
import com.renvavo.mifi.newmodel.WanXmlBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speedup.id.R;

public class PinUtils {

	public static void clearEditText(EditText editText) {
		editText.setText("");
		editText.requestFocus();
	}

	// 判断字符串是否只有数字组成
	public static boolean isNumber(String str) {
		// The "*" quantifier lets the empty string match, so "" counts as a number.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	public static void updateRemainTimes(TextView mRemainTimesTextView, int times) {
		 // A negative count is shown as 0.
		 mRemainTimesTextView.setText(String.format(ExApplication.getInstance().getString(R.string.IDS_plugin_setting_remaining_times),
	                 times < 0 ? 0 : times));
	}

	public static void startPinActivity(Context context, PinPukXmlBean mPinPukXmlBean, WanXmlBean mWanXmlBean) {
		Log.i("gkyue", "----------startPinActivity = "+mPinPukXmlBean + mWanXmlBean);
		String action = "";
		// Integer.parseInt throws NumberFormatException if any of these four fields is not
		// numeric.
		int pinStatus = Integer.parseInt(mWanXmlBean.getWan().getCellular().getPinStatus());
		int simStatus = Integer.parseInt(mWanXmlBean.getWan().getCellular().getSimStatus());
		int pin_attempts = Integer.parseInt(mPinPukXmlBean.getPinPuk().getPinAttempts());
		int puk_attempts = Integer.parseInt(mPinPukXmlBean.getPinPuk().getPukAttempts());
		
		// add the judege of MEP status
		String mep_currentststus = mPinPukXmlBean.getPinPuk().getMEP().getCURRENT_STATUS();
    	// Any MEP status other than these three shows the MEP-unlock-required toast and starts
    	// nothing.
    	if (mep_currentststus.equals("PIN_LOCK") || mep_currentststus.equals("PUK_LOCK") || mep_currentststus.equals("READY")) {
	    	// Needs SIM status 0 and neither attempt count at -1; otherwise a toast is shown and
	    	// nothing starts.
	    	if(simStatus == 0 && pin_attempts !=-1 && puk_attempts != -1){
	            if (pin_attempts == 0 && puk_attempts == 0) {
	        		Toast.makeText(context, "puk attmpts is over", Toast.LENGTH_SHORT).show();
	                return;
	            } else if (pin_attempts == 0 && puk_attempts != 0) {
	                action = IntentUtil.DS_UNLOCK_PUK_ACTION;
	            } else {
	                // With PIN tries left, status 1 leads to PIN unlock and any other status to
	                // PIN management.
	                if (pinStatus == 1) {
	        			Toast.makeText(context, "will launch DsPinUnlockActivity", Toast.LENGTH_SHORT).show();
	                    action = IntentUtil.DS_UNLOCK_PIN_ACTION;
	                } else {
	                    action = IntentUtil.DS_PIN_MANAGEMENT_ACTION;
	                }
	            }
	    	}
	    	else{
		    	Toast.makeText(context, "Known or No sim card", Toast.LENGTH_SHORT).show();
		    	return;
	    	}
    	} else {
    		Toast.makeText(context, R.string.IDS_pin_puk_lMEPUnlockrequired, Toast.LENGTH_SHORT).show();
            return;
    	}
        // Reached only after one of the branches above has set action.
        context.startActivity(new Intent(action));
	}
}
