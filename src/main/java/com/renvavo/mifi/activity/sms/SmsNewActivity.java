/*
 * Composes an SMS and either sends it or saves it with the SAVE_SMS flag through mApiEntity. A
 * TextWatcher and getLastNumberTextForContent keep a counter of characters and message parts,
 * choosing limits by Utils.isChineseChar. Send and save choose the encoding and their own limits
 * by CommonUtil.IsGSM7Code instead. Sending needs the "status1" snapshot shared with SmsActivity
 * through MCCache and a SIM status of "0", while saving does not check it. onResponse closes the
 * screen with RESULT_OK after a send or save result.
 */
package com.renvavo.mifi.activity.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.MessageBean;
import com.renvavo.mifi.newmodel.MessageFlagBean;
import com.renvavo.mifi.newmodel.MessageGetMessageBean;
import com.renvavo.mifi.newmodel.MessageSendSaveMessageBean;
import com.renvavo.mifi.newmodel.MessageXmlBean;
import com.renvavo.mifi.newmodel.SmsReportStatusItemBean;
import com.renvavo.mifi.newmodel.SmsReportStatusListBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.utils.CommonUtil;
import com.renvavo.mifi.utils.DateUtil;
import com.renvavo.mifi.utils.UnicodeUtil;
import com.renvavo.mifi.utils.Utils;

import java.util.Iterator;
import java.util.List;

import speedup.id.R;

public class SmsNewActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback {
	private static final String TAG = SmsNewActivity.class.getSimpleName();
	private EditText fromEdit;

	private EditText contentEdit;

	private TextView lastNumberText;

	private TextView sendText;

	private TextView saveText;

	private Context context;

	/**
	 * Compared with "GET_DRAFT_SMS" in sendSms to mark a send from a draft.
	 */
	private String smsType;

	/**
	 * Draft index from the extras. It becomes the send-from-draft id (with a trailing comma) and
	 * the edit-draft id when saving.
	 */
	private String index;
	
	private Status1XmlBean status1XmlBean;
	
	/**
	 * Recomputes the counter on every edit. Chinese text is capped at 335 characters: up to 70 is
	 * one part, longer text takes 67 per part. Other text is capped at 765: up to 160 is one part,
	 * longer text takes 153 per part. Each cap equals five parts, matching the "/5" shown.
	 */
	private TextWatcher contentTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			StringBuffer sBuffer = new StringBuffer();
			int _groupNum  =0;
			
			String _str ;
			if(Utils.isChineseChar(s.toString())){
				// Truncating calls setText, which fires this watcher again with the shortened
				// text. That inner pass is under the cap and writes the counter, then this pass
				// writes the same values again.
				if(s.toString().length() > 335){
					_str = s.toString().substring(0, 335);
					contentEdit.setText(_str);
					Toast.makeText(SmsNewActivity.this, R.string.IDS_sms_new_send_length_max, Toast.LENGTH_SHORT).show();
				}else{
					_str = s.toString();
				}
				sBuffer.append("(");
				sBuffer.append(_str.length());
				sBuffer.append("/335)");

				if(_str.length() <= 70){
					_groupNum = 1;
				}else{
					// Ceiling division: 100 characters give 100/67 = 1, plus 1 for the remainder
					// 33, so 2 parts and the text "(100/335)(2/5)".
					_groupNum = (_str.length()/67) + (_str.length()%67>0?1:0);
					_groupNum = (int)Math.floor(_groupNum);

				}
				
			}else{
				if(s.toString().length() > 765){
					_str = s.toString().substring(0, 765);
					contentEdit.setText(_str);
					Toast.makeText(SmsNewActivity.this, R.string.IDS_sms_new_send_length_max, Toast.LENGTH_SHORT).show();
				}else{
					_str = s.toString();
				}
				sBuffer.append("(");
				sBuffer.append(_str.length());
				sBuffer.append("/765)");
				if(_str.length() <= 160){
					_groupNum = 1;
				}else{
					// Same ceiling division by 153: 200 characters give 1 plus 1 for the remainder
					// 47, so "(200/765)(2/5)"; 765 characters give exactly 5.
					_groupNum = (_str.length()/153) + (_str.length()%153>0?1:0) ;
					_groupNum = (int)Math.floor(_groupNum);
				}
			}
			sBuffer.append("(");
			sBuffer.append(_groupNum);
			sBuffer.append("/5)");
			lastNumberText.setText(sBuffer.toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
		
	};

	/**
	 * 检查手机号码和短信内容
	 *
	 * @return
	 */
	private boolean checkInputSms() {
		// Validates before both send and save. The recipient must pass Android's
		// isWellFormedSmsAddress and the body must be non-empty; the first failure shows its toast
		// and returns false.
		boolean isValidate = false;
		String from = fromEdit.getText().toString();
		String contents = contentEdit.getText().toString();
		if (isMobileNO(from) == false) {
			Toast.makeText(context, SmsNewActivity.this.getString(R.string.IDS_plugin_sms_input_error), Toast.LENGTH_SHORT).show();
		} else if (contents == null || contents.length() <= 0) {
			Toast.makeText(context, SmsNewActivity.this.getString(R.string.IDS_plugin_sms_char_error_num), Toast.LENGTH_SHORT).show();
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	/**
	 * 验证手机号码
	 */
	public static boolean isMobileNO(String mobiles) {
		return PhoneNumberUtils.isWellFormedSmsAddress(mobiles);
	}

	@Override
	protected void initComplete() {
		// Same cache-then-request step as SmsActivity; a status response fills the field in
		// onResponse.
		status1XmlBean = (Status1XmlBean)MCCache.getModelData("status1");
		if(status1XmlBean == null){
			mApiEntity.getStatus1Xml(this);
		}
	}

	@Override
	protected void initView() {
		context = this;
		setContentView(R.layout.sms_new);

		String from = getIntent().getStringExtra("from");
		String content = getIntent().getStringExtra("content");
		index = getIntent().getStringExtra("index");
		smsType = getIntent().getStringExtra("sms_type");

		Log.i("smsdev", "index = "+index);

		contentEdit = (EditText)findViewById(R.id.message_content);
		// The body is set before the watcher is attached, so the watcher does not run for it. The
		// counter is filled by getLastNumberTextForContent instead.
		contentEdit.setText(content);
		contentEdit.addTextChangedListener(contentTextWatcher);

		fromEdit = (EditText) findViewById(R.id.message_reciver);
		fromEdit.setText(from == null ? "" : from);

		lastNumberText = (TextView)findViewById(R.id.message_last_num);
		String lastNumStr = this.getLastNumberTextForContent(content);
		lastNumberText.setText(lastNumStr);

		sendText = (TextView) findViewById(R.id.sms_new_send_text);
		saveText = (TextView) findViewById(R.id.sms_new_save_text);

		sendText.setOnClickListener(this);
		saveText.setOnClickListener(this);

	}


	/**
	 * Builds the same counter text the watcher shows, without truncating. Empty or null content
	 * gives an empty string. The Chinese branch tests the one-part case on contentEdit's length,
	 * which already holds this content at this point.
	 */
	private String getLastNumberTextForContent(String content){
		if (TextUtils.isEmpty(content)) {
			return "";
		} else {
			StringBuffer sBuffer = new StringBuffer();
			int _groupNum  =0;

			if(Utils.isChineseChar(content)){

				sBuffer.append("(");
				sBuffer.append(content.length());
				sBuffer.append("/335)");

				if(contentEdit.length() <= 70){
					_groupNum = 1;
				}else{
					_groupNum = (content.length()/67) + (content.length()%67>0?1:0);
					_groupNum = (int)Math.floor(_groupNum);
				}

			}else{
				sBuffer.append("(");
				sBuffer.append(content.length());
				sBuffer.append("/765)");
				if(content.length() <= 160){
					_groupNum = 1;
				}else{
					_groupNum = (content.length()/153) + (content.length()%153>0?1:0);
					_groupNum = (int)Math.floor(_groupNum);
				}
			}
			sBuffer.append("(");
			sBuffer.append(_groupNum);
			sBuffer.append("/5)");
			
			return sBuffer.toString();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.sms_new_send_text) {
			if(checkInputSms()){
				sendSms();
			}

		} else if (v.getId() == R.id.sms_new_save_text) {
			if(checkInputSms()){
				saveSms();
			}
		}
	}

	/**
	 * 发送短信
	 *
	 */
	private void sendSms() {
		// Without a status snapshot nothing is sent. A toast shows, a fresh status request goes
		// out, and the user must tap send again once it arrives.
		if(status1XmlBean == null){
			Toast.makeText(SmsNewActivity.this, R.string.IDS_sms_no_sim_card_status, Toast.LENGTH_LONG).show();
			mApiEntity.getStatus1Xml(SmsNewActivity.this);
			return;
		}
		try{
			// Only SIM status "0" lets the send continue. If reading the status throws, the
			// exception is swallowed and the send proceeds.
			if(!(status1XmlBean.getWan().getCellular().getSimStatus().equals("0"))){
				Toast.makeText(SmsNewActivity.this, R.string.IDS_sms_no_sim_card, Toast.LENGTH_LONG).show();
				return ;
			}
		}catch(Exception e){}
		String from = fromEdit.getText().toString();
		String time = DateUtil.clientTimeToServer(System.currentTimeMillis(), DateUtil.getCurrentTimeZone());
		String encodeType = "UNICODE";
		String content = contentEdit.getText().toString();
		// GSM7 text goes as GSM7_default up to 765 characters; anything else goes as UNICODE up to
		// 335. The watcher trims by a different test, so this check runs on its own.
		if (CommonUtil.IsGSM7Code(content)) {
			encodeType = "GSM7_default";
			if(content.length() > 765){
				Toast.makeText(context, R.string.IDS_sms_new_send_length_error, Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			if(content.length() > 335){
				Toast.makeText(context, R.string.IDS_sms_new_send_length_error, Toast.LENGTH_LONG).show();
				return;
			}
		}

		MessageXmlBean bean = new MessageXmlBean();
		
		MessageBean messageBean = new MessageBean();
		
		MessageFlagBean messageFlagBean = new MessageFlagBean();
		messageFlagBean.setMesageFlag("SEND_SMS");
		messageFlagBean.setSmsCmd("4");
		
		messageBean.setFlag(messageFlagBean);
		
		MessageSendSaveMessageBean messageSendSaveBean = new MessageSendSaveMessageBean();

		messageSendSaveBean.setConntects(from);
		// 进行内容编码
		String _content = UnicodeUtil.UniEncode(content);
		messageSendSaveBean.setContent(_content);
		messageSendSaveBean.setEncodeType(encodeType);
		messageSendSaveBean.setSmsTime(time);
		// Only a message opened with sms_type GET_DRAFT_SMS carries a send-from-draft id: the
		// index plus a trailing comma, e.g. "4,".
		if (!TextUtils.isEmpty(smsType)) {
			if (smsType.equals("GET_DRAFT_SMS")) {
				messageSendSaveBean.setSendFromDraftId(index + ",");
			}
		}
		messageBean.setSendSaveMessage(messageSendSaveBean);
		
		bean.setMessage(messageBean);
		
		if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}
		mApiEntity.setSendMessage(bean, this);
	}

	/**
	 * 保存短信
	 *
	 */
	private void saveSms() {
		// Saving skips the SIM check and allows only one part: 153 characters for GSM7 text or 67
		// otherwise. A longer body that send would accept is refused here.
		String from = fromEdit.getText().toString();
		String time = DateUtil.clientTimeToServer(System.currentTimeMillis(), DateUtil.getCurrentTimeZone());
		String encodeType = "UNICODE";
		String content = contentEdit.getText().toString();
		if (CommonUtil.IsGSM7Code(content)) {
			encodeType = "GSM7_default";
			if(content.length() > 153){
				Toast.makeText(context, R.string.IDS_sms_new_send_length_error2, Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			if(content.length() > 67){
				Toast.makeText(context, R.string.IDS_sms_new_send_length_error2, Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		MessageXmlBean bean = new MessageXmlBean();
		
		MessageBean messageBean = new MessageBean();
		
		MessageFlagBean messageFlagBean = new MessageFlagBean();
		messageFlagBean.setMesageFlag("SAVE_SMS");
		messageFlagBean.setSmsCmd("5");
		
		messageBean.setFlag(messageFlagBean);
		
		MessageGetMessageBean messageGetBean = new MessageGetMessageBean();
		
		// The folder fields are fixed to tags "11" and memStore "1" for every save.
		messageGetBean.setTags("11");
		messageGetBean.setMemStroe("1");
		
		messageBean.setGetMesasge(messageGetBean);
		
		MessageSendSaveMessageBean messageSendSaveBean = new MessageSendSaveMessageBean();

		messageSendSaveBean.setConntects(from);
		// 进行内容编码
		String _content = UnicodeUtil.UniEncode(content);
		messageSendSaveBean.setContent(_content);
		messageSendSaveBean.setEncodeType(encodeType);
		messageSendSaveBean.setSmsTime(time);
		
		messageBean.setSendSaveMessage(messageSendSaveBean);
		
		if (!TextUtils.isEmpty(index)) {
			// This is set after the bean is attached, which still works because the same object is
			// referenced. The index goes in unchanged, without the trailing comma used when
			// sending.
			messageSendSaveBean.setEditDraftId(index);
		}
		
		bean.setMessage(messageBean);
		
		if (mWaitingDialog != null && !mWaitingDialog.isShowing()) {
			mWaitingDialog.show();
		}
		mApiEntity.setSaveMessage(bean, this);
	}

	@Override
	public void onResponse(BaseEntityModel entityModel) {
		//首先判断session是否超时，如果未超时再判断内部的具体错误
		if(this.checkServiceResponseIsAlive(entityModel) == false){
			if(mWaitingDialog != null && mWaitingDialog.isShowing()){
				mWaitingDialog.dismiss();
			}
			
			//session超时了，清除所有缓存数据
			MCCache.clearData();
			// Codes 5 and 7 start auto-login with an empty callback, so the pending send or save
			// is not repeated. Code 6 goes to the login screen and closes this one.
			int resultCode = entityModel.getResultCode();
			if(resultCode == 7 || resultCode == 5){
				//session过期后台有开启自动登录，则后台自动登录
				executeAutoLogin(true, new AutoLoginCallBack() {

					@Override
					public void onLoginSuccessCallBack() {
					}
				});
			}else if(resultCode == 6){
				//重新到登陆界面
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		
			return;
		}
		
		// Status responses only refresh the field and the cache; the screen stays open.
		if(entityModel.getModelAction() == 1003){
			if(entityModel instanceof Status1XmlBean){
				status1XmlBean = (Status1XmlBean)entityModel;
				MCCache.removeModelMapData("status1");
				MCCache.setModelData("status1", status1XmlBean);
			}
		}else if(entityModel.getModelAction() == 100907 || entityModel.getModelAction() == 100908){
			if(entityModel instanceof MessageXmlBean){
				MessageXmlBean smsModel = (MessageXmlBean)entityModel;
				SmsReportStatusListBean reportStatusBean = smsModel.getMessage().getSmsReportStatusList();
				// Each report item shows a toast: status "0" for failed, "1" for succeeded, and
				// any other value shows none. An empty or missing list shows nothing.
				if(reportStatusBean != null && reportStatusBean.getList() != null && reportStatusBean.getList().size() > 0){
					List<SmsReportStatusItemBean> listBean = reportStatusBean.getList();
					
					Iterator<SmsReportStatusItemBean> it = listBean.iterator();
					while(it.hasNext()){
						SmsReportStatusItemBean _bean = it.next();
						String status = _bean.getStatus();
						if(status.equals("0")){
							Toast.makeText(this, R.string.IDS_sms_send_failed, Toast.LENGTH_LONG).show();
						}else if(status.equals("1")){
							Toast.makeText(this, R.string.IDS_sms_send_success, Toast.LENGTH_LONG).show();
						}
					}	
				}
			}
			// These two actions always close the screen with RESULT_OK, whether or not the model
			// was a MessageXmlBean and whatever the items reported.
			setResult(Activity.RESULT_OK);
			finish();
		}

	}


}
