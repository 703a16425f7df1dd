/*
 * Shows one page of received SMS held on the device, fetched through mApiEntity, and lets the user
 * page through, open, delete, copy or move them. Each request is a MessageXmlBean tree of a flag
 * part, a get part and, for writes, a set part, sent with this activity as callback. onResponse
 * keeps a page reply and calls refreshViews, or asks for page 1 again after a write action.
 * pageNumber and totalNumber come only from the last page reply and drive both the pager buttons
 * and the bounds checks in onClick, while messageList is shared by the adapter and both item click
 * handlers.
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
import com.renvavo.mifi.utils.DateUtil;
import com.renvavo.mifi.utils.StringUtil;
import com.renvavo.mifi.utils.UnicodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import speedup.id.R;

public class DeviceInboxActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	private Context context;

	/**
	 * Sent with every read, delete, copy and move request and passed to the details screen, so all
	 * of them address the same storage.
	 */
	private static final String memStore = "1";
	private static final String tags = "12";

	/**
	 * Both are parsed from the last page reply. onClick uses totalNumber as the highest page, so
	 * pageNumber 2 with totalNumber 3 shows "2/3" and both buttons.
	 */
	private int totalNumber;
	private int pageNumber;

	/**
	 * Null until the first page reply arrives; initComplete uses that to choose between fetching
	 * page 1 and redrawing from this reply.
	 */
	private MessageXmlBean messageXmlBean;

	/**
	 * Item handlers index this list by row position, so it must be the same list the current
	 * adapter was built from.
	 */
	private List<MessageItemBean> messageList;

	private TextView inputCountView;
	private ListView listView;
	private Button previousBtn;
	private Button nextBtn;
 
	/**
	 * Returning from either screen reloads page 1, whatever the result code.
	 */
	private static final int DETAILS_REQUEST_CODE = 101;
	private static final int ADD_REQUEST_CODE = 102;
	/**
	 * The long-click handler passes the literals 1001, 1002 and 1003, which match these values.
	 */
	private static final int DELETE_TYPE = 1001;
	private static final int COPY_TO_SIM_TYPE = 1002;
	private static final int MOVE_TO_SIM_TYPE = 1003;

	@Override
	protected void initComplete() {
		// On first start only a request goes out; refreshViews then runs from onResponse when the
		// reply comes.
		if (messageXmlBean == null) {
			setGetMessageForPageNumber(1);
		} else {
			refreshViews();
		}
	}

	@Override
	protected void initView() {
		context = this;
		setContentView(R.layout.sms_device_inbox);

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
	protected void onDestroy() {
		super.onDestroy();
		// Dropping the list after destroy leaves the item handlers with nothing to index.
		if (messageList != null) {
			messageList.clear();
			messageList = null;
		}
	}

	private void refreshViews() {
		// A page reply means the session works, so the no-login and no-connection hints, the float
		// hint and the waiting dialog are all cleared.
		setNoLoginHint(false);
		setNoConnHint(false);

		hideFloatHint();

		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}

		// getMessage() is used without a null check. If the reply has no get part, messageList and
		// the page counters keep their earlier values.
		MessageGetMessageBean getMessage = messageXmlBean.getMessage()
				.getGetMesasge();
		if (getMessage != null) {
			messageList = getMessage.getMessageList() != null ? getMessage
					.getMessageList().getMessageList() : null;
		}

		if (getMessage != null) {
			// Both fields must be decimal strings; Integer.parseInt throws NumberFormatException
			// on anything else, including null.
			pageNumber = Integer.parseInt(getMessage.getPageNumber());
			totalNumber = Integer.parseInt(getMessage.getTotalNumber());

			if (totalNumber != 0) {
				inputCountView.setText(new StringBuilder(String
						.valueOf(pageNumber)).append("/").append(totalNumber)
						.toString());
			} else {
				inputCountView.setText("0/0");
			}
		}

		// Previous is hidden on page 1 and next once pageNumber reaches totalNumber, so an empty
		// inbox reported as totalNumber 0 hides next.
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

		// An empty list keeps getCount and the item handlers away from null when the reply held no
		// messages.
		if (messageList == null) {
			messageList = new ArrayList<MessageItemBean>();
		}

		// A fresh adapter is made every refresh, which also drops the per-position view cache of
		// the old one.
		listView.setAdapter(new SmsListAdapter(messageList));
	}

	/**
	 * The compose screen is opened for a result, so coming back reloads page 1 through
	 * onActivityResult.
	 */
	public void onAddClick(View view) {
		Intent intent = new Intent(this, SmsNewActivity.class);
		startActivityForResult(intent, ADD_REQUEST_CODE);
	}

	/**
	 * Builds a GET_RCV_SMS_LOCAL request carrying the wanted page as a string; the reply comes
	 * back through onResponse.
	 */
	private void setGetMessageForPageNumber(int pageNumber) {
		MessageXmlBean messageXmlBean = new MessageXmlBean();
		MessageBean messageBean = new MessageBean();
		MessageFlagBean flagBean = new MessageFlagBean();
		flagBean.setMesageFlag("GET_RCV_SMS_LOCAL");
		messageBean.setFlag(flagBean);
		MessageGetMessageBean msg = new MessageGetMessageBean();
		msg.setPageNumber(String.valueOf(pageNumber));
		messageBean.setGetMesasge(msg);
		messageXmlBean.setMessage(messageBean);
		mApiEntity.setMessageDeviceInboxFlag(messageXmlBean, this);

	}

	/**
	 * Marks one message read by its index, with smsCmd "7" and the shared tags and memStore in the
	 * get part.
	 */
	private void setReadMessage(String index) {
		MessageXmlBean messageXmlBean = new MessageXmlBean();
		MessageBean messageBean = new MessageBean();
		MessageFlagBean flagBean = new MessageFlagBean();
		flagBean.setMesageFlag("SET_MSG_READ");
		flagBean.setSmsCmd("7");
		messageBean.setFlag(flagBean);
		MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
		messageGetMessageBean.setTags(tags);
		messageGetMessageBean.setMemStroe(memStore);
		messageBean.setGetMesasge(messageGetMessageBean);
		MessageSetMessageBean msg = new MessageSetMessageBean();
		msg.setReadMessageId(index);
		messageBean.setSetMesasge(msg);
		messageXmlBean.setMessage(messageBean);
		mApiEntity.setReadSmsType(messageXmlBean, this);
	}

	/**
	 * Joins every id with a trailing comma, so {"3", "7"} gives "3,7," in the set's iteration
	 * order. The id goes into deleteMessageId for delete and into mvCpId for copy and move. Any
	 * other type returns null.
	 */
	private MessageXmlBean getMessageXmlBeanForSelectionAndType(
			Set<String> selectionMap, int type) {
		Iterator<String> iterator = selectionMap.iterator();
		StringBuffer stringBuffer = new StringBuffer();
		while (iterator.hasNext()) {
			stringBuffer.append(iterator.next());
			stringBuffer.append(",");
		}
		String id = stringBuffer.toString();
		MessageXmlBean messageXmlBean = null;

		if (type == DELETE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("DELETE_SMS");
			messageFlagBean.setSmsCmd("6");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageDeleteMessageBean = new MessageSetMessageBean();
			messageDeleteMessageBean.setDeleteMessageId(id);
			messageBean.setSetMesasge(messageDeleteMessageBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == COPY_TO_SIM_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("COPY_SMS_TO_SIM");
			messageFlagBean.setSmsCmd("8");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageCopyToSimBean = new MessageSetMessageBean();
			messageCopyToSimBean.setMvCpId(id);
			messageBean.setSetMesasge(messageCopyToSimBean);
			messageXmlBean.setMessage(messageBean);

		} else if (type == MOVE_TO_SIM_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("MOVE_SMS_TO_SIM");
			messageFlagBean.setSmsCmd("9");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageMoveToSimBean = new MessageSetMessageBean();
			messageMoveToSimBean.setMvCpId(id);
			messageBean.setSetMesasge(messageMoveToSimBean);
			messageXmlBean.setMessage(messageBean);
		}

		return messageXmlBean;
	}

	/**
	 * Wraps a single id in the same comma-ended list form as the set version, so "5" becomes "5,".
	 * Only the flag name and smsCmd ("6" delete, "8" copy, "9" move) differ between branches.
	 */
	private MessageXmlBean getMessageXmlBeanForIdAndType(String id, int type) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(id);
		stringBuffer.append(",");
		id = stringBuffer.toString();
		MessageXmlBean messageXmlBean = null;

		if (type == DELETE_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("DELETE_SMS");
			messageFlagBean.setSmsCmd("6");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageDeleteMessageBean = new MessageSetMessageBean();
			messageDeleteMessageBean.setDeleteMessageId(id);
			messageBean.setSetMesasge(messageDeleteMessageBean);
			messageXmlBean.setMessage(messageBean);
		} else if (type == COPY_TO_SIM_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("COPY_SMS_TO_SIM");
			messageFlagBean.setSmsCmd("8");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageCopyToSimBean = new MessageSetMessageBean();
			messageCopyToSimBean.setMvCpId(id);
			messageBean.setSetMesasge(messageCopyToSimBean);
			messageXmlBean.setMessage(messageBean);

		} else if (type == MOVE_TO_SIM_TYPE) {
			messageXmlBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlagBean = new MessageFlagBean();
			messageFlagBean.setMesageFlag("MOVE_SMS_TO_SIM");
			messageFlagBean.setSmsCmd("9");
			messageBean.setFlag(messageFlagBean);
			MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
			messageGetMessageBean.setTags(tags);
			messageGetMessageBean.setMemStroe(memStore);
			messageBean.setGetMesasge(messageGetMessageBean);
			MessageSetMessageBean messageMoveToSimBean = new MessageSetMessageBean();
			messageMoveToSimBean.setMvCpId(id);
			messageBean.setSetMesasge(messageMoveToSimBean);
			messageXmlBean.setMessage(messageBean);
		}

		return messageXmlBean;

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A tap that would leave the range 1..totalNumber does nothing; otherwise the waiting
		// dialog shows until refreshViews dismisses it.
		if (v.getId() == R.id.sms_pre_button) {
			if (pageNumber - 1 > 0) {
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				setGetMessageForPageNumber(pageNumber - 1);
			}
		} else if (v.getId() == R.id.sms_next_button) {
			if (pageNumber + 1 <= totalNumber) {
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				setGetMessageForPageNumber(pageNumber + 1);
			}
		}
	}

	@Override
	public void onResponse(BaseEntityModel baseEntityModel) {
		// A reply that fails the alive check stops here: the dialog is dismissed and MCCache
		// cleared. Codes 7 and 5 run auto login and then reload page 1, code 6 opens the login
		// screen by action string and closes this one, and other codes just return.
		if (!checkServiceResponseIsAlive(baseEntityModel)) {
			if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}

			MCCache.clearData();

			int resultCode = baseEntityModel.getResultCode();
			if (resultCode == 7 || resultCode == 5) {
				executeAutoLogin(true, new AutoLoginCallBack() {
					@Override
					public void onLoginSuccessCallBack() {
						setGetMessageForPageNumber(1);
					}
				});
			} else if (resultCode == 6) {
				Intent intent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(intent);
				finish();
			}
			return;
		}

		// Action 1009 carries a page and is shown. Action 100902 asks for getMessageXml with this
		// callback, so its reply also lands here.
		if (baseEntityModel.getModelAction() == 1009) {
			if (baseEntityModel instanceof MessageXmlBean) {
				messageXmlBean = (MessageXmlBean) baseEntityModel;
				refreshViews();
			}
		} else if (baseEntityModel.getModelAction() == 100902) {
			mApiEntity.getMessageXml(this);
		} else if (baseEntityModel.getModelAction() == 100906
				|| baseEntityModel.getModelAction() == 100909
				|| baseEntityModel.getModelAction() == 100910) {
			setGetMessageForPageNumber(1);
		}

	}

	/**
	 * DETAILS_REQUEST_CODE and ADD_REQUEST_CODE both reload page 1, since either screen may have
	 * changed the stored messages.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == DETAILS_REQUEST_CODE
				|| requestCode == ADD_REQUEST_CODE) {
			setGetMessageForPageNumber(1);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Options are matched by index: 0 deletes after a confirm dialog, 1 copies to SIM, 2 moves
		// to SIM; other indexes do nothing.
		String[] arrayString = getResources().getStringArray(
				R.array.sms_device_inbox_option_list);
		builder.setItems(arrayString, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface,
					final int which) {
				// The row is looked up when an option is picked, using the position captured at
				// long click, so it reads whatever messageList holds at that moment.
				MessageItemBean itemMesasge = messageList.get(position);
				final String id = itemMesasge.getIndexNode();
				if (which == 0) {
					new AlertDialog.Builder(context)
							.setTitle(
									getString(R.string.IDS_plugin_about_improve_confirm))
							.setMessage(
									getString(R.string.IDS_plugin_sms_delete_confirm))
							.setPositiveButton(
									getString(R.string.IDS_common_ok),
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int whichButton) {
											// 1001 is DELETE_TYPE; the waiting dialog shows before
											// the request and onResponse reloads page 1 on its
											// reply.
											MessageXmlBean messageXmlBean = getMessageXmlBeanForIdAndType(
													id, 1001);
											if (mWaitingDialog != null) {
												mWaitingDialog.show();
											}
											mApiEntity.setDeleteMessage(
													messageXmlBean,
													DeviceInboxActivity.this);
										}
									}).setNegativeButton(
									getString(R.string.IDS_common_cancel),
									new android.content.DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									}).show();
				} else if (which == 1) {
					MessageXmlBean messageXmlBean = getMessageXmlBeanForIdAndType(
							id, 1002);
					if (mWaitingDialog != null) {
						mWaitingDialog.show();
					}
					mApiEntity.setCopySmsToSim(messageXmlBean,
							DeviceInboxActivity.this);
				} else if (which == 2) {
					MessageXmlBean messageXmlBean = getMessageXmlBeanForIdAndType(
							id, 1003);
					if (mWaitingDialog != null) {
						mWaitingDialog.show();
					}
					mApiEntity.setMoveSmsToSim(messageXmlBean,
							DeviceInboxActivity.this);
				}
			}
		});
		builder.create().show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sender and subject are decoded with UniDecode and the received time converted before
		// being passed to the details screen.
		MessageItemBean itemMesasge = messageList.get(position);
		String from = StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(itemMesasge.getFrom()));
		String time = DateUtil.serverDatetimeToClient(itemMesasge.getReceived());
		String content = UnicodeUtil.UniDecode(itemMesasge.getSubject());
		String index = itemMesasge.getIndexNode();
		// Status "0" counts as unread and must not be null. The read request is sent, the local
		// item set to "1" and the adapter replaced so the row redraws without waiting for a
		// reload.
		if (itemMesasge.getStatus().equals("0")) {
			setReadMessage(index);
			itemMesasge.setStatus("1"); // Change message status to read (local)
			listView.setAdapter(new SmsListAdapter(messageList));
		}

		Intent intent = new Intent(this, SMSDetailsActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("time", time);
		intent.putExtra("content", content);
		intent.putExtra("index", index);
		// The details screen gets the same flag, memStore and tags this list uses, so its own
		// requests address the same storage.
		intent.putExtra("sms_type", "GET_RCV_SMS_LOCAL");
		intent.putExtra("memStore", memStore);
		intent.putExtra("tags", tags);

		startActivityForResult(intent, DETAILS_REQUEST_CODE);
	}

	/**
	 * Caches one built row per position in mView and ignores convertView, so each row is built
	 * once per adapter. A changed item only shows after a new adapter replaces this one.
	 */
	class SmsListAdapter extends BaseAdapter {

		private List<MessageItemBean> list = null;
		private LayoutInflater inflater = null;

		/**
		 * Keyed by row position; the cache lives only as long as this adapter instance.
		 */
		private HashMap<Integer, View> mView;

		public SmsListAdapter(List<MessageItemBean> list) {
			this.list = list;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = new HashMap<Integer, View>();
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = mView.get(position);
			if (v == null) {
				v = inflater.inflate(R.layout.sms_item_info, null);
				TextView number = (TextView) v.findViewById(R.id.tv_number);
				TextView content = (TextView) v.findViewById(R.id.tv_content);
				TextView date = (TextView) v.findViewById(R.id.tv_date);
				TextView time = (TextView) v.findViewById(R.id.tv_time);
				TextView index = (TextView) v.findViewById(R.id.tv_index);
				View layItem = v.findViewById(R.id.lay_sms_item);
				View layNumberTime = v.findViewById(R.id.lay_number_time);

				// Even rows use the red pair of colours and odd rows the orange pair, so
				// neighbouring rows always differ.
				if (position % 2 == 0) {
					layItem.setBackgroundColor(Color.rgb(239, 207, 208));
					layNumberTime.setBackgroundColor(Color.argb(200, 177, 16,
							22));
				} else {
					layItem.setBackgroundColor(Color.rgb(255, 239, 219));
					layNumberTime.setBackgroundColor(Color.argb(200, 247, 148,
							29));
				}

				CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_Select);

				MessageItemBean item = list.get(position);

				// The sender is decoded with UniDecode and then passed through getPhoneNumber
				// before display.
				number.setText(StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(item.getFrom())));

				String time1 = DateUtil.serverDatetimeToClient(item.getReceived());

				content.setText(UnicodeUtil.UniDecode(item.getSubject()));

				// The converted time is split on a space: part 0 goes to tv_time and part 1 to
				// tv_date. A value with no space makes index 1 throw
				// ArrayIndexOutOfBoundsException.
				time.setText(time1.split(" ")[0]);
				date.setText(time1.split(" ")[1]);

				index.setText(item.getIndexNode());
				mView.put(position, v);
			}
			return v;
		}
	}

}
