/*
 * Shows the device's draft SMS messages one page at a time and lets the user open, add or delete
 * them. Every server request is a MessageXmlBean sent through mApiEntity with this activity as the
 * callback. Replies arrive in onResponse: a page reply is stored in messageXmlBean, and
 * refreshViews then reads the page and total counts, sets the paging buttons and builds a fresh
 * SmsListAdapter. Tapping a row opens SmsNewActivity with that draft's fields. A long press offers
 * a confirmed delete, and when the add or details screen returns, the list is reloaded from page
 * 1.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import speedup.id.R;

public class DraftsActivity extends BaseActivity implements
		IEntitiy.IEntityResponseCallback, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Both are passed as extras to the details screen; the delete builders below set the same
	 * value "2" as literals.
	 */
	private static final String memStore = "2";
	private static final String tags = "2";

	private ListView listView;

	private Button previousBtn;

	private Button nextBtn;

	private TextView inputCountView;

	/**
	 * Both counters are taken from the last page reply; if the total fails to parse, totalNumber
	 * keeps its earlier value.
	 */
	private int pageNumber;

	private int totalNumber;

	private static final int ADD_REQUEST_CODE = 102;

	private static final int DETAILS_REQUEST_CODE = 101;

	private static final int DELETE_TYPE = 1001;

	private boolean isMulChoice = false;

	private Context context;

	private MessageXmlBean messageXmlBean;

	/**
	 * Holds message ids as strings; onDestroy clears it and sets it to null.
	 */
	private Set<String> selectionSet = new HashSet<String>();

	private List<MessageItemBean> messageList;

	/**
	 * On first start nothing is loaded yet, so page 1 is requested; if a reply is already held,
	 * the screen is redrawn from it without a new request.
	 */
	@Override
	protected void initComplete() {

		if (null == messageXmlBean)
			setGetMessageForPageNumber(1);
		else
			refreshViews();

	}

	@Override
	protected void initView() {

		// Kept so the adapter's inflater and the dialog builders can reach the activity from inner
		// classes.
		context = this;

		setContentView(R.layout.sms_drafts);

		previousBtn = (Button) findViewById(R.id.sms_pre_button);
		nextBtn = (Button) findViewById(R.id.sms_next_button);
		// Both buttons send clicks to this activity's onClick, which calls the base handler first.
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

		if (null != messageList) {
			messageList.clear();
			messageList = null;
		}
		if (null != selectionSet) {
			selectionSet.clear();
			selectionSet = null;
		}
	}

	/**
	 * Redraws the screen from messageXmlBean, so a page reply must be stored before this runs.
	 * Example: page 2 of 3 shows "2/3" with both buttons visible; page 3 of 3 hides next; a total
	 * of 0 shows "0/0" and hides next, since 1 < 0 is false.
	 */
	private void refreshViews() {

		setNoLoginHint(false);
		setNoConnHint(false);
		// The loading dialog shown by the paging and delete actions is dismissed here once the
		// reply is drawn.
		this.hideFloatHint();

		if (null != mWaitingDialog && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}

		MessageGetMessageBean getMessage = messageXmlBean.getMessage()
				.getGetMesasge();
		if (null != getMessage && null != getMessage.getMessageList()) {
			messageList = getMessage.getMessageList().getMessageList();
		} else {
			messageList = null;
		}
		if (null != getMessage) {
			this.pageNumber = Integer.parseInt(getMessage.getPageNumber());
			// Any parse failure is swallowed, leaving totalNumber unchanged.
			try {
				this.totalNumber = Integer.parseInt(getMessage.getTotalNumber());
			}catch (Exception e){
			}

			if (this.totalNumber != 0)
				inputCountView.setText(pageNumber + "/" + totalNumber);
			else
				inputCountView.setText("0/0");

		}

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

		// An empty list replaces null because the adapter's getCount calls size() on it.
		if (null == messageList) {
			messageList = new ArrayList<MessageItemBean>();
		}

		// A new adapter is built on every refresh, which also drops the previous adapter's cached
		// rows.
		listView.setAdapter(new SmsListAdapter(messageList));

	}

	public void onAddClick(View view) {

		Intent intent = new Intent(this, SmsNewActivity.class);
		startActivityForResult(intent, ADD_REQUEST_CODE);

	}

	/**
	 * Requests one page of drafts; the reply reaches onResponse and is drawn there.
	 */
	private void setGetMessageForPageNumber(int pageNumber) {
		MessageXmlBean setMessageBean = new MessageXmlBean();
		MessageBean messageBean = new MessageBean();
		MessageFlagBean messageFlag = new MessageFlagBean();
		messageFlag.setMesageFlag("GET_DRAFT_SMS");
		messageBean.setFlag(messageFlag);
		MessageGetMessageBean getMesasge = new MessageGetMessageBean();
		getMesasge.setPageNumber(String.valueOf(pageNumber));
		messageBean.setGetMesasge(getMesasge);
		setMessageBean.setMessage(messageBean);
		this.mApiEntity.setMessageDraftsFlag(setMessageBean, this);
	}

	/**
	 * Joins the ids with a trailing comma, so {"4","9"} gives "4,9," or "9,4," depending on
	 * HashSet order. It returns null for any type other than DELETE_TYPE.
	 */
	private MessageXmlBean getMessageXmlBeanForSelectionAndType(
			Set<String> selectionSet, int type) {
		Iterator<String> iterator = selectionSet.iterator();
		StringBuffer IDs = new StringBuffer();

		while (iterator.hasNext()) {
			IDs.append(iterator.next());
			IDs.append(",");
		}
		String IdsStr = IDs.toString();
		MessageXmlBean setMessageBean = null;

		if (type == DELETE_TYPE) {
			setMessageBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlag = new MessageFlagBean();
			messageFlag.setMesageFlag("DELETE_SMS");
			messageFlag.setSmsCmd("6");
			messageBean.setFlag(messageFlag);
			MessageGetMessageBean getMesasge = new MessageGetMessageBean();
			getMesasge.setTags("2");
			getMesasge.setMemStroe("2");
			messageBean.setGetMesasge(getMesasge);
			MessageSetMessageBean setMesasge = new MessageSetMessageBean();
			setMesasge.setDeleteMessageId(IdsStr);
			messageBean.setSetMesasge(setMesasge);
			setMessageBean.setMessage(messageBean);

		}
		return setMessageBean;
	}

	/**
	 * The single-id form of the builder above: "7" becomes "7,". It also returns null for any type
	 * other than DELETE_TYPE.
	 */
	private MessageXmlBean getMessageXmlBeanForIdAndType(String messageId,
			int type) {

		StringBuffer IDs = new StringBuffer();
		IDs.append(messageId);
		IDs.append(",");

		String IdsStr = IDs.toString();
		MessageXmlBean setMessageBean = null;

		if (type == DELETE_TYPE) {
			setMessageBean = new MessageXmlBean();
			MessageBean messageBean = new MessageBean();
			MessageFlagBean messageFlag = new MessageFlagBean();
			messageFlag.setMesageFlag("DELETE_SMS");
			messageFlag.setSmsCmd("6");
			messageBean.setFlag(messageFlag);
			MessageGetMessageBean getMesasge = new MessageGetMessageBean();
			getMesasge.setTags("2");
			getMesasge.setMemStroe("2");
			messageBean.setGetMesasge(getMesasge);
			MessageSetMessageBean setMesasge = new MessageSetMessageBean();
			setMesasge.setDeleteMessageId(IdsStr);
			messageBean.setSetMesasge(setMesasge);
			setMessageBean.setMessage(messageBean);

		}
		return setMessageBean;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.sms_pre_button) {

			// Moves back only while pageNumber is above 1, so page 1 sends no request.
			if (pageNumber - 1 > 0) {
				if (null != mWaitingDialog)
					mWaitingDialog.show();
				setGetMessageForPageNumber(pageNumber - 1);
			}
		}

		else if ((view.getId() == R.id.sms_next_button))

		{
			// Moves forward only to a page within totalNumber; for example, page 3 of 3 sends
			// nothing.
			if (pageNumber + 1 <= totalNumber) {
				if (null != mWaitingDialog)
					mWaitingDialog.show();
				setGetMessageForPageNumber(pageNumber + 1);
			}
		}

	}

	@Override
	public void onResponse(BaseEntityModel baseModel) {

		// On a failed reply, the loading dialog is dismissed and the cache cleared. Codes 5 and 7
		// start an auto-login that reloads page 1 on success. Code 6 opens the login screen by its
		// action string and closes this one. Other codes get no further handling.
		if (!checkServiceResponseIsAlive(baseModel)) {
			if (null != mWaitingDialog && mWaitingDialog.isShowing()) {
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCode = baseModel.getResultCode();

			switch (resultCode) {

			case 7:
			case 5:

				executeAutoLogin(true, new AutoLoginCallBack() {
					public void onLoginSuccessCallBack() {
						setGetMessageForPageNumber(1);
					}
				});
				break;
			case 6:
				Intent loginIntent = new Intent(
						"com.renvavo.mifi.activity.LoginActivity");
				startActivity(loginIntent);
				finish();
				break;
			}

		} else {

			// Only a reply of action 1009 that is a MessageXmlBean replaces the stored page; a
			// reply of any other type is ignored.
			if (baseModel.getModelAction() == 1009

			) {
				if (baseModel instanceof MessageXmlBean) {
					messageXmlBean = (MessageXmlBean) baseModel;
					refreshViews();
				}

			}

			else if (baseModel.getModelAction() == 100905) {

				// A 100905 reply starts a further request through getMessageXml, again with this
				// activity as the callback.
				this.mApiEntity.getMessageXml(this);
			}

			else if (baseModel.getModelAction() == 100906) {

				// A 100906 reply reloads the first page.
				this.setGetMessageForPageNumber(1);
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Either screen's return reloads page 1 whatever its resultCode.
		if (requestCode == DETAILS_REQUEST_CODE
				|| requestCode == ADD_REQUEST_CODE)
			setGetMessageForPageNumber(1);

	}

	/**
	 * Caches each inflated row by position in mView and ignores convertView, so a row is built
	 * once per adapter and then kept for as long as that adapter lives.
	 */
	class SmsListAdapter extends BaseAdapter {

		private List<MessageItemBean> list = null;
		private LayoutInflater inflater = null;
		private HashMap<Integer, View> mView;

		public SmsListAdapter(List<MessageItemBean> list) {
			this.list = list;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View view = mView.get(position);
			if (view == null) {
				view = inflater.inflate(R.layout.sms_item_info, null);

				TextView tvNumber = (TextView) view
						.findViewById(R.id.tv_number);
				TextView tvContent = (TextView) view
						.findViewById(R.id.tv_content);
				TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
				TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
				TextView tvIndex = (TextView) view.findViewById(R.id.tv_index);
				View smsItemLayout = view.findViewById(R.id.lay_sms_item);
				View smsNumberTimeLayout = view
						.findViewById(R.id.lay_number_time);

				// Even and odd rows get different background colours for both the row and its
				// number/time strip.
				if (position % 2 == 0) {
					smsItemLayout.setBackgroundColor(Color.rgb(239, 207, 208));
					smsNumberTimeLayout
							.setBackgroundColor(Color.argb(200, 177, 16, 22));
				} else {
					smsItemLayout.setBackgroundColor(Color.rgb(255, 239, 219));
					smsNumberTimeLayout
							.setBackgroundColor(Color.argb(200, 247, 148, 29));

				}

				CheckBox cbSelect = (CheckBox) view
						.findViewById(R.id.cb_Select);

				MessageItemBean smsBean = list.get(position);
				tvNumber.setText(StringUtil.getPhoneNumber(UnicodeUtil
						.UniDecode(smsBean.getFrom())));
				String smsTime = DateUtil.serverDatetimeToClient(smsBean
						.getReceived());
				tvContent
						.setText(UnicodeUtil.UniDecode(smsBean.getSubject()));
				// The converted timestamp is split on a space: part 0 goes to tvTime and part 1 to
				// tvDate, so it needs at least one space.
				tvTime.setText(smsTime.split(" ")[0]);
				tvDate.setText(smsTime.split(" ")[1]);
				tvIndex.setText(smsBean.getIndexNode());

				mView.put(position, view);
			}
			return view;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Reads the draft from messageList at the tapped position, decoding its number and content
		// the same way the adapter does.
		MessageItemBean messageItemBean = messageList.get(position);
		final String number = StringUtil.getPhoneNumber(UnicodeUtil
				.UniDecode(messageItemBean.getFrom()));

		String time = DateUtil.serverDatetimeToClient(messageItemBean
				.getReceived());
		final String contnet = UnicodeUtil.UniDecode(messageItemBean
				.getSubject());

		final String index = messageItemBean.getIndexNode();

		// The extras carry the decoded fields, the draft's index and fixed values for the type,
		// memStore and tags; the result comes back through onActivityResult.
		Intent details = new Intent(context, SmsNewActivity.class);
		details.putExtra("from", number);
		details.putExtra("time", time);
		details.putExtra("content", contnet);
		details.putExtra("index", index);
		details.putExtra("sms_type", "GET_DRAFT_SMS");
		details.putExtra("memStore", memStore);
		details.putExtra("tags", tags);

		startActivityForResult(details, DETAILS_REQUEST_CODE);
	}

	/**
	 * Shows the options from sms_device_drafts_option_list; only choice 0 (delete) is handled, so
	 * other choices do nothing. Returning true consumes the long press.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] options = getResources().getStringArray(
				R.array.sms_device_drafts_option_list);

		builder.setItems(options, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// The draft is looked up when an option is picked, using the position captured at
				// long-press time.
				final MessageItemBean messageItemBean = messageList
						.get(position);
				final String id = messageItemBean.getIndexNode();

				switch (which) {
				case 0:
					new AlertDialog.Builder(context)
							.setTitle(
									getString(R.string.IDS_plugin_about_improve_confirm))
							.setMessage(
									getString(R.string.IDS_plugin_sms_delete_confirm))
							.setPositiveButton(
									getString(R.string.IDS_common_ok),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 1001 matches DELETE_TYPE, so a delete request is
											// built for this single id.
											MessageXmlBean messageXmlBean = getMessageXmlBeanForIdAndType(
													id, 1001);

											if (null != mWaitingDialog)
												mWaitingDialog.show();
											// The reply returns to onResponse.
											mApiEntity.setDeleteMessage(
													messageXmlBean,
													DraftsActivity.this);

										}
									})
							.setNegativeButton(
									getString(R.string.IDS_common_cancel),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

											dialog.dismiss();

										}
									}).show();
					break;
				}

			}
		});
		builder.create().show();

		return true;
	}

}
