/*
 * Shows one SMS that arrives through Intent extras and offers delete and reply. Reply opens
 * SmsNewActivity with only the sender filled in. Delete first asks for confirmation, then shows
 * the waiting dialog and sends a DELETE_SMS request built from the index, tags and memStore
 * extras. The result comes back to onResponse, which either handles a dead session or, on model
 * action 100906, returns RESULT_OK to the caller and closes.
 */
package com.renvavo.mifi.activity.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.MessageBean;
import com.renvavo.mifi.newmodel.MessageFlagBean;
import com.renvavo.mifi.newmodel.MessageGetMessageBean;
import com.renvavo.mifi.newmodel.MessageSetMessageBean;
import com.renvavo.mifi.newmodel.MessageXmlBean;

import speedup.id.R;

public class SMSDetailsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback{
	private Context context;
	private TextView fromText;
	private TextView timeText;
	private TextView contentText;
	private TextView deleteText;
	private TextView replyText;

	private String from;
	private String time;
	private String content;
	/**
	 * index, memStore and tags are never displayed; they are read back only in
	 * getDeleteMessageBean.
	 */
	private String index;
	private String smsType;
	private String memStore;
	private String tags;

	@Override
	protected void initComplete() {
		
	}

	@Override
	protected void initView() {
		context = this;
		setContentView(R.layout.sms_details);
		
		// Extras are read once. Any absent extra is null, and the matching text view then shows
		// nothing.
		from = getIntent().getStringExtra("from");
		time = getIntent().getStringExtra("time");
		content = getIntent().getStringExtra("content");
		index = getIntent().getStringExtra("index");
		smsType = getIntent().getStringExtra("sms_type");
		memStore = getIntent().getStringExtra("memStore");
		tags = getIntent().getStringExtra("tags");
		
		fromText = (TextView)findViewById(R.id.sms_details_from_text);
		timeText = (TextView)findViewById(R.id.sms_details_time_text);
		contentText = (TextView)findViewById(R.id.sms_details_content_text);
		deleteText = (TextView)findViewById(R.id.sms_details_delete_text);
		replyText = (TextView)findViewById(R.id.sms_details_reply_text);
		
		fromText.setText(from);
		timeText.setText(time);
		contentText.setText(content);
		
		// Both views use this activity as their listener, and onClick tells them apart by view id.
		deleteText.setOnClickListener(this);
		replyText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.sms_details_delete_text){
			delSms();
		}else if(v.getId() == R.id.sms_details_reply_text){
			// Only the sender is forwarded, so the compose screen opens with an empty body and no
			// draft index.
			Intent intent = new Intent(this, SmsNewActivity.class);
			intent.putExtra("from", from);
			startActivity(intent);
		}

	}

	/**
	 * 删除短信
	 * 
	 */
	private void delSms() {
		new AlertDialog.Builder(context)
				.setTitle(getString(R.string.IDS_plugin_about_improve_confirm))
				.setMessage(getString(R.string.IDS_plugin_sms_delete_confirm))
				.setPositiveButton(getString(R.string.IDS_common_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface paramDialogInterface,
							int paramInt) {
						// The dialog is shown only if it is not already up, so a repeated confirm
						// does not stack it. On the success path it is never dismissed here,
						// because the activity finishes instead.
						if (!mWaitingDialog.isShowing()) {
							mWaitingDialog.show();
						}
						
						// This activity is the callback, so the delete result lands in onResponse.
						mApiEntity.setDeleteMessage(getDeleteMessageBean(), SMSDetailsActivity.this);

					}
				})
				.setNegativeButton(getString(R.string.IDS_common_cancel), new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface paramDialogInterface,
							int paramInt) {
						paramDialogInterface.dismiss();
						
					}
					
				}).show();
	}
	
	/**
	 * Builds the delete request: flag DELETE_SMS with command 6, the folder given by tags and
	 * memStore, and the id list. The id is the index plus a trailing comma, e.g. index "12" gives
	 * "12,"; a null index gives "null,".
	 */
	private MessageXmlBean getDeleteMessageBean(){
		MessageXmlBean bean = new MessageXmlBean();
		
		MessageBean messageBean = new MessageBean();
		
		MessageFlagBean messageFlagBean = new MessageFlagBean();
		messageFlagBean.setMesageFlag("DELETE_SMS");
		messageFlagBean.setSmsCmd("6");
		
		messageBean.setFlag(messageFlagBean);
		
		MessageGetMessageBean messageGetBean = new MessageGetMessageBean();
		
		messageGetBean.setTags(tags);
		messageGetBean.setMemStroe(memStore);
		
		messageBean.setGetMesasge(messageGetBean);
		
		MessageSetMessageBean messageSetBean = new MessageSetMessageBean();
		
		messageSetBean.setDeleteMessageId(index + ",");
		
		messageBean.setSetMesasge(messageSetBean);
		
		bean.setMessage(messageBean);
		
		return bean;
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
			// Codes 5 and 7 start auto-login with an empty success callback, so the delete is not
			// retried. Code 6 opens the login screen by action name and closes this one. Any other
			// code just returns.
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
		
		// Only model action 100906 is acted on: the caller gets RESULT_OK and the screen closes.
		// Other live responses are ignored.
		if(entityModel.getModelAction() == 100906){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}


}
