/*
 * Shows the text messages stored on the device's SIM card one page at a time, and lets the user
 * open, delete, copy or move a message. Each action builds a MessageXmlBean request and sends it
 * through mApiEntity with this activity as the callback. Every reply arrives in onResponse, which
 * picks a branch by model action: a page reply is kept in messageXmlBean and drawn by
 * refreshViews, a status reply can close the screen when the SIM status is not "0", and several
 * other actions trigger a reload of page 1. pageNumber, totalNumber and messageList hold the last
 * page drawn, and the adapter and click handlers read them.
 */
package com.renvavo.mifi.activity.sms;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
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
import com.renvavo.mifi.newmodel.MessageItemBean;
import com.renvavo.mifi.newmodel.MessageSetMessageBean;
import com.renvavo.mifi.newmodel.MessageXmlBean;
import com.renvavo.mifi.newmodel.Status1XmlBean;
import com.renvavo.mifi.utils.DateUtil;
import com.renvavo.mifi.utils.StringUtil;
import com.renvavo.mifi.utils.UnicodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import speedup.id.R;

public class SIMSmsActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	/**
	 * Items of the page now shown; list positions from the adapter and the click handlers index
	 * straight into it.
	 */
	private List<MessageItemBean> messageList;
	/**
	 * Current page and page count, both taken from the last page reply; the paging buttons use
	 * them as bounds.
	 */
	private int pageNumber;
	private int totalNumber;
	private Button previousBtn;
	private Button nextBtn;
	private ListView listView;
	private TextView inputCountView;

	/**
	 * Last page reply; null until the first one arrives, which tells initComplete whether to fetch
	 * or just redraw.
	 */
	private MessageXmlBean messageXmlBean;
	/**
	 * Last known device status; null means not known yet, so onResume asks for it again.
	 */
	private Status1XmlBean status1XmlBean;
	private Context context;
	private static final int DETAILS_REQUEST_CODE = 101;
	private static final int ADD_REQUEST_CODE = 102;
	/**
	 * Sent with the read, delete, copy and move requests and passed on to the details screen.
	 */
	private static final String tags = "";
	private static final String memStore = "0";

	/**
	 * Selects which request the two builder methods produce.
	 */
	private static final int DELETE_TYPE = 1001;
	private static final int COPY_TO_DEVICE_TYPE = 1002;
	private static final int MOVE_TO_DEVICE_TYPE = 1003;

	@Override
	protected void initComplete() {
		// Fetches page 1 when no page has arrived yet, otherwise redraws the page already held.
		if (messageXmlBean == null) {
			setGetMessageForPageNumber(1);
		} else {
			refreshViews();
		}
		// Status is shared through MCCache under "status1" and requested from the device only when
		// nothing is cached.
		status1XmlBean = (Status1XmlBean) MCCache.getModelData("status1");
		if (null == status1XmlBean) {
			mApiEntity.getStatus1Xml(this);
		}
	}

	@Override
	protected void initView() {
		context = this;
		setContentView(R.layout.sms_sim_sms);
		previousBtn = (Button) findViewById(R.id.sms_pre_button);
		nextBtn = (Button) findViewById(R.id.sms_next_button);
		previousBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.sms_device_inbox_listview);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		inputCountView = (TextView) findViewById(R.id.sms_inputcount);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a status the user is warned and it is requested again; the reply is checked in
		// onResponse.
		if (null == status1XmlBean) {
			Toast.makeText(this, R.string.IDS_sms_no_sim_card_status, Toast.LENGTH_LONG).show();
			mApiEntity.getStatus1Xml(this);
		} else {
			// Any SIM status other than "0" closes the screen. A failure anywhere in the getWan,
			// getCellular, getSimStatus chain is swallowed and the screen stays open.
			try {
				String simStatus = status1XmlBean.getWan().getCellular().getSimStatus();
				if (!simStatus.equals("0")) {
					Toast.makeText(this, R.string.IDS_sms_no_sim_card, Toast.LENGTH_LONG).show();
					finish();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != messageList) {
			messageList.clear();
			messageList = null;
		}
	}

	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();

		// The waiting dialog shown before a page request is closed here once the reply has been
		// drawn.
		if (null != mWaitingDialog && mWaitingDialog.isShowing())
			mWaitingDialog.dismiss();
		// A page reply without a message list empties messageList. Page numbers come from the
		// reply, so the buttons always follow what the device returned.
		MessageGetMessageBean getMessageBean = messageXmlBean.getMessage().getGetMesasge();
		// When the reply has no get-message part, messageList, pageNumber and totalNumber keep
		// their earlier values.
		if (null != getMessageBean) {
			messageList = null != getMessageBean.getMessageList() ? getMessageBean.getMessageList().getMessageList() : null;
		}
		if (null != getMessageBean) {
			// Integer.parseInt throws NumberFormatException if the reply's page or total is not a
			// number.
			pageNumber = Integer.parseInt(getMessageBean.getPageNumber());
			totalNumber = Integer.parseInt(getMessageBean.getTotalNumber());
			if (totalNumber != 0) {
				// Example: page 2 of 3 shows "2/3", with the previous and next buttons both
				// visible.
				inputCountView.setText(new StringBuilder().append(pageNumber).append("/").append(totalNumber).toString());
			} else {
				inputCountView.setText("0/0");
			}
		}

		// On page 1 there is no previous page; with a total of 0, next is hidden as well, since 1
		// is not below 0.
		if (pageNumber == 1) {
			previousBtn.setVisibility(View.INVISIBLE);
		} else {
			previousBtn.setVisibility(View.VISIBLE);
		}

		if (pageNumber < totalNumber) {
			nextBtn.setVisibility(View.VISIBLE);
		} else {
			nextBtn.setVisibility(View.INVISIBLE);
		}

		// An empty list keeps getCount from failing when the reply held no messages.
		if (null == messageList) {
			messageList = new ArrayList<MessageItemBean>();
		}
		// A new adapter per refresh drops every row view cached by the old one.
		listView.setAdapter(new SmsListAdapter(messageList));
	}

	/**
	 * Opens the screen for writing a new SMS.
	 */
	public void onAddClick(View w) {
		Intent intent = new Intent(this, SmsNewActivity.class);
		this.startActivityForResult(intent, ADD_REQUEST_CODE);
	}

	/**
	 * Asks for one page of SIM messages; only the page number is set. The reply comes back to
	 * onResponse.
	 */
	private void setGetMessageForPageNumber(int pageNum) {
		MessageXmlBean messageXmlBean = new MessageXmlBean();
		MessageBean messageBean = new MessageBean();
		MessageFlagBean messageFlagBean = new MessageFlagBean();
		messageFlagBean.setMesageFlag("GET_SIM_SMS");
		messageBean.setFlag(messageFlagBean);
		MessageGetMessageBean getBean = new MessageGetMessageBean();
		getBean.setPageNumber(String.valueOf(pageNum));
		messageBean.setGetMesasge(getBean);
		messageXmlBean.setMessage(messageBean);
		mApiEntity.setMessageSmsSimFlag(messageXmlBean, this);
	}

	/**
	 * Marks one message as read, identified by its index, with command "7".
	 */
	private void setReadMessage(String index) {
		MessageXmlBean messageXmlBean = new MessageXmlBean();
		MessageBean messageBean = new MessageBean();
		MessageFlagBean messageFlagBean = new MessageFlagBean();
		messageFlagBean.setMesageFlag("SET_MSG_READ");
		messageFlagBean.setSmsCmd("7");
		messageBean.setFlag(messageFlagBean);

		MessageGetMessageBean getBean = new MessageGetMessageBean();
		getBean.setTags(tags);
		getBean.setMemStroe(memStore);
		messageBean.setGetMesasge(getBean);

		MessageSetMessageBean setBean = new MessageSetMessageBean();
		setBean.setReadMessageId(index);
		messageBean.setSetMesasge(setBean);
		messageXmlBean.setMessage(messageBean);
		mApiEntity.setReadSmsType(messageXmlBean, this);
	}

	/**
	 * Joins the ids in iteration order, each followed by a comma: {"3","5"} can give "3,5,". An
	 * empty set gives an empty id string. A type other than the three constants returns null.
	 */
	private MessageXmlBean getMessageXmlBeanForSelectionAndType(Set<String> selections, int type) {
		MessageXmlBean messageXmlBean = null;
		Iterator<String> iterator = selections.iterator();
		StringBuffer sb = new StringBuffer();
		while (iterator.hasNext()) {
			sb.append(iterator.next());
			sb.append(",");
		}
		String idString = sb.toString();

		if (type == DELETE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("DELETE_SMS");
			messageFlagBean.setSmsCmd("6");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			// Delete carries the ids as the delete id; copy and move below put them in the
			// move/copy id with commands "8" and "9".
			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setDeleteMessageId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == COPY_TO_DEVICE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("COPY_SMS_TO_LOCAL");
			messageFlagBean.setSmsCmd("8");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setMvCpId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == MOVE_TO_DEVICE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("MOVE_SMS_TO_LOCAL");
			messageFlagBean.setSmsCmd("9");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setMvCpId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		}

		return messageXmlBean;
	}

	/**
	 * Single-id form of the builder above: index "4" becomes "4,", the same trailing-comma form.
	 * An unknown type returns null.
	 */
	private MessageXmlBean getMessageXmlBeanForIdAndType(String index, int type) {
		MessageXmlBean messageXmlBean = null;

		StringBuffer sb = new StringBuffer();
		sb.append(index);
		sb.append(",");
		String idString = sb.toString();

		if (type == DELETE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("DELETE_SMS");
			messageFlagBean.setSmsCmd("6");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setDeleteMessageId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == COPY_TO_DEVICE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("COPY_SMS_TO_LOCAL");
			messageFlagBean.setSmsCmd("8");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setMvCpId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == MOVE_TO_DEVICE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("MOVE_SMS_TO_LOCAL");
			messageFlagBean.setSmsCmd("9");
			messageBean.setFlag(messageFlagBean);

			MessageGetMessageBean getBean = new MessageGetMessageBean();
			getBean.setTags(tags);
			getBean.setMemStroe(memStore);
			messageBean.setGetMesasge(getBean);

			MessageSetMessageBean setBean = new MessageSetMessageBean();
			setBean.setMvCpId(idString);
			messageBean.setSetMesasge(setBean);
			messageXmlBean.setMessage(messageBean);
		}

		return messageXmlBean;

	}

	@Override
	public void onClick(View v) {
		// The base class handles its own clicks first; only the two paging buttons are handled
		// here.
		super.onClick(v);
		if (v.getId() == R.id.sms_pre_button) {
			// Bounds are checked again: on page 1, 0 is not above 0, so no request is sent.
			// pageNumber changes only when the reply is drawn.
			if ((pageNumber - 1) > 0) {
				if (mWaitingDialog != null)
					mWaitingDialog.show();
				setGetMessageForPageNumber(pageNumber - 1);

			}
		} else if (v.getId() == R.id.sms_next_button) {
			if ((pageNumber + 1) <= totalNumber) {
				if (mWaitingDialog != null)
					mWaitingDialog.show();
				setGetMessageForPageNumber(pageNumber + 1);
			}
		}
	}

	/**
	 * Row adapter over one page of messages. Rows are cached by position in mView and convertView
	 * is never reused, so each row is inflated once for the life of this adapter.
	 */
	class SmsListAdapter extends BaseAdapter {

		private List<MessageItemBean> list = null;
		private LayoutInflater inflater = null;
		private HashMap<Integer, View> mView;

		public SmsListAdapter(List<MessageItemBean> list) {
			this.list = list;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = new HashMap<Integer, View>();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = mView.get(position);

			if (view == null) {// 如果缓存里面没有数据，就重新载入布局，如果有，直接获取
				view = inflater.inflate(R.layout.sms_item_info, null);
				TextView number = (TextView) view.findViewById(R.id.tv_number);
				TextView content = (TextView) view.findViewById(R.id.tv_content);
				TextView date = (TextView) view.findViewById(R.id.tv_date);
				TextView time = (TextView) view.findViewById(R.id.tv_time);
				TextView index = (TextView) view.findViewById(R.id.tv_index);

				View layItem = view.findViewById(R.id.lay_sms_item);
				View layNumberTime = view.findViewById(R.id.lay_number_time);
				// Even and odd positions get different background colours, so rows alternate.
				if (position % 2 == 0) {
					layItem.setBackgroundColor(Color.rgb(239, 207, 208));
					layNumberTime.setBackgroundColor(Color.argb(200, 177, 16, 22));
				} else {
					layItem.setBackgroundColor(Color.rgb(255, 239, 219));
					layNumberTime.setBackgroundColor(Color.argb(200, 247, 148, 29));
				}

				@SuppressWarnings("unused")
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_Select);
				MessageItemBean itemMessage = list.get(position);
				number.setText(StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(itemMessage.getFrom())));
				// The converted date-time is split on its first space: the first part goes to
				// tv_time and the second to tv_date. A value without a space makes the [1] lookup
				// throw ArrayIndexOutOfBoundsException.
				String dateTime = DateUtil.serverDatetimeToClient(itemMessage.getReceived());
				content.setText(UnicodeUtil.UniDecode(itemMessage.getSubject()));
				time.setText(dateTime.split(" ")[0]);
				date.setText(dateTime.split(" ")[1]);
				index.setText(itemMessage.getIndexNode());
				mView.put(position, view);// 记住这个视图，在下次刷新的时候直接获取
			}

			return view;

		}

	}

	@Override
	public void onResponse(BaseEntityModel responseModel) {
		// A failed session check closes the waiting dialog and clears all of MCCache, cached
		// status included.
		if (!checkServiceResponseIsAlive(responseModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCode = responseModel.getResultCode();
			// Codes 7 and 5 log in again automatically and reload page 1 on success. Code 6 opens
			// the login screen and closes this one. Other codes do nothing further.
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {

					@Override
					public void onLoginSuccessCallBack() {
						setGetMessageForPageNumber(1);
					}

				});
			} else if (resultCode == 6) {
				Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
		} else {
			// Action 1003 is a status reply: it replaces the cached status, and a SIM status other
			// than "0" closes the screen.
			if (responseModel.getModelAction() == 1003) {
				if (responseModel instanceof Status1XmlBean) {
					status1XmlBean = (Status1XmlBean) responseModel;
					MCCache.removeModelMapData("status1");
					MCCache.setModelData("status1", status1XmlBean);
					try {
						String simStatus = status1XmlBean.getWan().getCellular().getSimStatus();
						if (!simStatus.equals("0")) {
							Toast.makeText(this, R.string.IDS_sms_no_sim_card, Toast.LENGTH_LONG).show();
							finish();
						}
					} catch (Exception e) {
					}
				}
			} else if (responseModel.getModelAction() == 1009) {
				// Action 1009 carries a page of messages.
				if (responseModel instanceof MessageXmlBean) {
					messageXmlBean = (MessageXmlBean) responseModel;
					refreshViews();
				}
			} else if (responseModel.getModelAction() == 100904) {
				// Action 100904 is answered by requesting the message XML, not by reloading the
				// page.
				mApiEntity.getMessageXml(this);
			} else if (responseModel.getModelAction() == 100906 || responseModel.getModelAction() == 100911 || responseModel.getModelAction() == 100912) {
				setGetMessageForPageNumber(1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Page 1 is reloaded after the details or new-message screen returns, whatever its result
		// code.
		if (requestCode == DETAILS_REQUEST_CODE || requestCode == ADD_REQUEST_CODE) {
			setGetMessageForPageNumber(1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long index) {
		// position indexes messageList, the same list the current adapter shows.
		MessageItemBean itemMessage = messageList.get(position);
		String from = StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(itemMessage.getFrom()));
		String time = DateUtil.serverDatetimeToClient(itemMessage.getReceived());
		String content = UnicodeUtil.UniDecode(itemMessage.getSubject());
		String index_s = itemMessage.getIndexNode();
		// An unread message ("0") is reported as read and set to "1" locally. A new adapter is set
		// so the cached row is rebuilt.
		if (itemMessage.getStatus().equals("0")) {
			setReadMessage(index_s);
			itemMessage.setStatus("1");
			listView.setAdapter(new SmsListAdapter(messageList));
		}

		Intent intent = new Intent(context, SMSDetailsActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("time", time);
		intent.putExtra("content", content);
		intent.putExtra("index", index_s);
		// The details screen receives the SIM flag, memStore and tags with the message fields so
		// its own requests target the SIM store.
		intent.putExtra("sms_type", "GET_SIM_SMS");
		intent.putExtra("memStore", memStore);
		intent.putExtra("tags", tags);
		this.startActivityForResult(intent, DETAILS_REQUEST_CODE);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		String[] choices = getResources().getStringArray(R.array.sms_device_sim_option_list);
		// Option 0 deletes after a confirmation dialog, option 1 copies and option 2 moves the
		// message; each shows the waiting dialog first. The item is read from messageList when an
		// option is picked, not when the long press starts.
		dialogBuilder.setItems(choices, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				MessageItemBean itemMesasge = messageList.get(position);
				final String indexString = itemMesasge.getIndexNode();
				if (whichButton == 0) {
					new AlertDialog.Builder(context).setTitle(getString(R.string.IDS_plugin_about_improve_confirm)).setMessage(getString(R.string.IDS_plugin_sms_delete_confirm))
							.setPositiveButton(getString(R.string.IDS_common_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									MessageXmlBean mXmlBean = getMessageXmlBeanForIdAndType(indexString, DELETE_TYPE);
									if (mWaitingDialog != null)
										mWaitingDialog.show();
									mApiEntity.setDeleteMessage(mXmlBean, SIMSmsActivity.this);
								}
							}).setNegativeButton(getString(R.string.IDS_common_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				} else if (whichButton == 1) {
					MessageXmlBean mXmlBean = getMessageXmlBeanForIdAndType(indexString, COPY_TO_DEVICE_TYPE);
					if (mWaitingDialog != null)
						mWaitingDialog.show();
					mApiEntity.setCopySmsToDevice(mXmlBean, SIMSmsActivity.this);
				} else if (whichButton == 2) {
					MessageXmlBean mXmlBean = getMessageXmlBeanForIdAndType(indexString, MOVE_TO_DEVICE_TYPE);
					if (mWaitingDialog != null)
						mWaitingDialog.show();
					mApiEntity.setMoveSmsToDevice(mXmlBean, SIMSmsActivity.this);
				}
			}
		});
		dialogBuilder.create().show();
		// Returning true consumes the long press, so onItemClick does not also open the message.
		return true;
	}
}
