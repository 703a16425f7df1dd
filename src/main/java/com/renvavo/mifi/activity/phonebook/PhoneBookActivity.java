/*
 * Shows a phonebook fetched through the inherited mApiEntity, one page at a time, and lets the
 * user add, edit, delete, move or copy contacts and compose a message. initComplete asks for page
 * 1 of the "all" group, and every reply arrives in onResponse. A list reply (action 3002) goes
 * through refreshViews into mPbEntriesList, which PhonebookAdapter draws. Any change reply reloads
 * page 1 of mCurrentGroup. Dialogs are PopupWindows built in showPopupWindow; their views are
 * stored in activity fields that the inner click listeners read later, so a popup must be shown
 * before its listener runs. Expired sessions lead to an auto login or to the login screen.
 */
package com.renvavo.mifi.activity.phonebook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.activity.sms.SmsNewActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.PhonebookBean;
import com.renvavo.mifi.newmodel.PhonebookEntries;
import com.renvavo.mifi.newmodel.PhonebookEntriesList;
import com.renvavo.mifi.newmodel.PhonebookXmlBean;
import com.renvavo.mifi.utils.CommonUtil;
import com.renvavo.mifi.utils.UnicodeUtil;
import com.renvavo.mifi.utils.Utils;
import com.renvavo.mifi.views.CustomTitle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import speedup.id.R;

/**
 * The activity receives its own API replies through onResponse and handles taps and long presses
 * on list rows. The paging buttons and the popup cancel buttons also use this activity's onClick.
 */
public class PhoneBookActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	private CustomTitle mCustomTitle;
	public PopupWindow mPopupWindow;
	private ListView mPhonebookListView;
	public PhonebookAdapter mAdapter;
	/**
	 * PhonebookAdapter reads this list. Each update swaps the reference instead of filling the
	 * list, and it may become null, which getCount treats as empty.
	 */
	private List<PhonebookEntries> mPbEntriesList = new ArrayList<PhonebookEntries>();
	/**
	 * Cleared on every adapter update, so no selection survives a page or group change.
	 */
	private List<PhonebookEntries> mSelectedList = new ArrayList<PhonebookEntries>();
	/**
	 * Group caches built by updateGroupPhonebookList from one page of entries. All five are null
	 * together when that page has no list.
	 */
	private List<PhonebookEntries> mAllPhonebookEntriesList;
	private List<PhonebookEntries> mCommonPhonebookEntriesList;
	private List<PhonebookEntries> mFamilyPhonebookEntriesList;
	private List<PhonebookEntries> mFriendPhonebookEntriesList;
	private List<PhonebookEntries> mColleaguePhonebookEntriesList;
	private TextView mEmptyTextView;
	
	private Spinner mGroupSpinner;
	/**
	 * Message ids for mUpdateHander; each one selects one of the cached group lists above.
	 */
	private static final int GROUP_BY_ALL = 1000;
	private static final int GROUP_BY_COMMON = 1001;
	private static final int GROUP_BY_FAMILY = 1002;
	private static final int GROUP_BY_FRIEND = 1003;
	private static final int GROUP_BY_COLLEAGUE = 1004;
	
	/**
	 * The lowercase name() strings are the group values exchanged with the server. Their order
	 * matches positions 0 to 4 of the group spinner, which refreshViews relies on when it restores
	 * the selection.
	 */
	public enum Group
	{
	    all,
	    common,
	    family,
		friend,
		colleague,
	};
	
	private TextView mPhonebookInputcount;
	private Button mNextBtn;
	private Button mPreBtn;
	/**
	 * Page numbers are 1-based: every request starts at 1, and refreshViews hides the previous
	 * button on page 1.
	 */
	public int mCurrentPageNumber=0;
	public int mTotalPageNumber=0;
	/**
	 * Holds a lowercase Group name, never the spinner's display label; getCurrentGroup converts a
	 * label into this form.
	 */
	public String mCurrentGroup;
	private PhonebookXmlBean mPhonebookXmlBean;
	/**
	 * Entries of the last list reply, kept for mUpdateWorkingRunnable.
	 */
	public PhonebookEntriesList mUpdatePhonebookEntriesList;
	
	public LinearLayout mDeviceInfoLayout;
	public EditText mContactNameEditText;
	public EditText mContactMobileNumEditText;
	public EditText mContactEmailEditText;
	public EditText mContactHomeNumEditText;
	public EditText mContactOfficeNumEditText;
	public Button mContactCancelBtn;
	public Button mContactSaveBtn;
	public Spinner mContactGroupSpinner;
	public Spinner mContactLocationSpinner;
	
	public EditText mMessageContentsEditText;
	public TextView mMessageCountTextView;
	
	public RadioGroup mMoveCopyRadioGroup;
	public ProgressDialog mProgressDialog;
	
	/**
	 * Entries requested per page in every list request this activity makes.
	 */
	private static final int PHONE_PER_PAGE = 10;
	/**
	 * Selects the progress dialog text. TYPE_CLEAR has no case in showProgressDialog, so it keeps
	 * the layout's default text.
	 */
	private static final int TYPE_LOAD = 1;
	private static final int TYPE_CLEAR = 2;
	private static final int TYPE_SET = 3;
	
	/**
	 * Popup kinds passed to showPopupWindow. Add and edit also tell OnClickSaveContactInfoListener
	 * which request to send.
	 */
	private static final int DIALOG_ADD_CONTACT = 240;
	private static final int DIALOG_MOVE_COPY_CONTACT = 241;
	private static final int DIALOG_EDIT_CONTACT = 242;
	private static final int DIALOG_SEND_MESSAGE= 243;
	
	/**
	 * Shows one cached group list for each GROUP_BY_* message. The caches must first be built by
	 * updateGroupPhonebookList; otherwise updateAdapterByGroup gets null and shows the empty view.
	 */
	public Handler mUpdateHander = new Handler() {
		public void handleMessage(Message msg) {
			int msgId = msg.what;
			switch (msgId) {
			case GROUP_BY_ALL:
				updateAdapterByGroup(mAllPhonebookEntriesList);
				break;
			case GROUP_BY_COMMON:
				updateAdapterByGroup(mCommonPhonebookEntriesList);
				break;
			case GROUP_BY_FAMILY:
				updateAdapterByGroup(mFamilyPhonebookEntriesList);
				break;
			case GROUP_BY_FRIEND:
				updateAdapterByGroup(mFriendPhonebookEntriesList);
				break;
			case GROUP_BY_COLLEAGUE:
				updateAdapterByGroup(mColleaguePhonebookEntriesList);
			default:
				break;
			}
		}

		;
	};
	
	/**
	 * Live counter for the compose popup. It caps the text at 765 characters when every character
	 * fits GSM 7-bit and at 335 otherwise, and shows "(count/limit) (segments/5)".
	 */
	public TextWatcher mMessageContesWather = new TextWatcher() {
		int selectionStart = 0;
		int selectionEnd = 0;
		CharSequence tempStr = "";

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// The length checks below read the sequence handed to beforeTextChanged.
			tempStr = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			int countNum = 0;
			// The cursor is read first so that any excess can be cut from just before it.
			selectionStart = mMessageContentsEditText.getSelectionStart();
			selectionEnd = mMessageContentsEditText.getSelectionEnd();
			int length = s.length();
			countNum = length;

			// 为英文方式编码时，最大字数为765个，为双字节编码最大为335
			if (CommonUtil.IsGSM7Code(s.toString())) {
				// Over the limit, the excess is removed ending at the cursor. With 770 characters
				// and the cursor at 770, excess is 5, so 765..770 is deleted and the cursor moves
				// to 765.
				if (tempStr.length() > 765) {
					Toast.makeText(PhoneBookActivity.this, getString(R.string.message_length_error), Toast.LENGTH_SHORT).show();
					// 将新添加的前一个字删除掉
					int excess = s.length() - 765;
					s.delete(selectionStart - excess, selectionEnd);
					int tempSelection = selectionStart - excess;
					mMessageContentsEditText.setText(s);
					mMessageContentsEditText.setSelection(tempSelection);
					countNum = 765;
				}

				// 判断，特殊字符为两个字长度，此时
				String specString = "^{}\\[]~|";
				for (int i = 0; i < tempStr.length(); i++) {
					if (-1 != specString.indexOf(tempStr.charAt(i))) {
						countNum++;
					}
				}

				// 一封中最多可支持5个长短信
				int itemNum = 1;
				// Above 160 units the text splits into 153-unit segments, rounded up. A
				// double-width character at index 152 adds one more unit. Example: 200 gives
				// 200/153 = 1, plus 1 for the remainder, so 2 segments; 306 gives exactly 2.
				if (countNum > 160) {
					if (tempStr.length() > 152 && -1 != specString.indexOf(tempStr.charAt(152))) {
						countNum++;
					}
					itemNum = (int) Math.floor(countNum / 153
							+ (countNum % 153 > 0 ? 1 : 0));
				}
				String messageCounutStr = "(" + countNum + "/765) " + "(" + itemNum + "/5)";
				mMessageCountTextView.setText(messageCounutStr);
			} else {
				// Non-GSM text gets the 335 cap and is trimmed at the cursor in the same way as
				// above.
				if (tempStr.length() > 335) {
					Toast.makeText(PhoneBookActivity.this, getString(R.string.message_length_error), Toast.LENGTH_SHORT).show();
					// 将新添加的前一个字删除掉
					int excess = s.length() - 335;
					s.delete(selectionStart - excess, selectionEnd);
					int tempSelection = selectionStart - excess;
					mMessageContentsEditText.setText(s);
					mMessageContentsEditText.setSelection(tempSelection);
					countNum = 335;
				}

				// 一封中最多可支持5个长短信
				int itemNum = 1;
				// Above 70 characters each segment holds 67: 100 gives 1 plus 1 for the remainder
				// 33, so 2; 134 gives exactly 2.
				if (countNum > 70) {
					itemNum = (int) Math.floor(countNum / 67
							+ (countNum % 67 > 0 ? 1 : 0));
				}
				String messageCounutStr = "(" + countNum + "/335) " + "(" + itemNum + "/5)";
				mMessageCountTextView.setText(messageCounutStr);
			}
		}
	};
	
	/**
	 * Rebuilds the group caches from the entries kept by the last list reply.
	 */
	public Runnable mUpdateWorkingRunnable = new Runnable() {
		@Override
		public void run() {
			updateGroupPhonebookList(mUpdatePhonebookEntriesList);
		}
	};
	
	/**
	 * Does nothing when there is no popup or it is already closed, so every cancel path and
	 * onDestroy can call it.
	 */
	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
	
	/**
	 * Reuses one ProgressDialog but inflates a fresh layout on each call. Because it is not
	 * cancelable, only dismissProgressDialog closes it, and onResponse calls that first.
	 */
	public void showProgressDialog(int type) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog,null);
		TextView progrerssMessage = (TextView) view.findViewById(R.id.progress_message);
		if (type == TYPE_LOAD) {
			progrerssMessage.setText(R.string.dev_info_loading_data);
		}
		if (type == TYPE_SET) {
			progrerssMessage.setText(R.string.please_waiting);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.show();
		// setContentView runs after show() so that the custom layout replaces the one the dialog
		// installs when it is first shown.
		mProgressDialog.setContentView(view);
	};

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void initComplete() {
		// The first request is page 1 of all; its reply reaches onResponse as action 3002.
		showProgressDialog(TYPE_LOAD);
		getPhonebookList(Group.all.name(),1,PHONE_PER_PAGE);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.phonebook_layout);
		mCustomTitle = (CustomTitle) findViewById(R.id.custom_title);
		mEmptyTextView = (TextView) findViewById(R.id.empty_phonebook_tv);
		mPhonebookListView = (ListView) findViewById(R.id.phonebook_list);
		mGroupSpinner = (Spinner) findViewById(R.id.group_spinner);
		mAdapter = new PhonebookAdapter(this);
		mPhonebookListView.setAdapter(mAdapter);
		// Reloads page 1 only when the chosen group differs from mCurrentGroup. That check also
		// prevents a reload when refreshViews moves the spinner to the group just loaded. It
		// relies on mCurrentGroup having been set by getPhonebookList in initComplete.
		mGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				if (!mCurrentGroup.equals(getCurrentGroup((String) mGroupSpinner.getSelectedItem()))) {
					mCurrentGroup = getCurrentGroup((String) mGroupSpinner.getSelectedItem());
					showProgressDialog(TYPE_LOAD);
					getPhonebookList(mCurrentGroup, 1,PHONE_PER_PAGE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mPhonebookInputcount = (TextView) findViewById(R.id.phonebook_inputcount);
		mNextBtn = (Button) findViewById(R.id.phonebook_next_button);
		// Both paging buttons route to this activity's onClick.
		mNextBtn.setOnClickListener(this);
		mPreBtn = (Button) findViewById(R.id.phonebook_pre_button);
		mPreBtn.setOnClickListener(this);
		mPhonebookListView.setOnItemClickListener(this);
		mPhonebookListView.setOnItemLongClickListener(this);
	}
	
	/**
	 * Applies the stored list reply. It hides the hints and the waiting dialog, restores the group
	 * and spinner from the reply's action, shows the entries and recomputes paging.
	 */
	private void refreshViews() {
		setNoLoginHint(false);
		setNoConnHint(false);
		hideFloatHint();
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
		if (mPhonebookXmlBean != null) {
			int totalNumber = 0;
			int dataPerPage = 0;
			PhonebookBean tempBean = mPhonebookXmlBean.getPhonebook(); 
			if (tempBean != null) {
				mUpdatePhonebookEntriesList = tempBean.getPbEntriesList();
				// "pb_get_all" means every group. "pb_get_by_gr" carries the group name in pbGr,
				// which is mapped back to its spinner position.
				if ("pb_get_all".equals(tempBean.getPbAction())) {
					mCurrentGroup = Group.all.name();
					mGroupSpinner.setSelection(0);
				} else if ("pb_get_by_gr".equals(tempBean.getPbAction())) {
					mCurrentGroup = tempBean.getPbGr();
					if (mCurrentGroup.equals(Group.common.name())) {
						mGroupSpinner.setSelection(1);
					} else if (mCurrentGroup.equals(Group.family.name())) {
						mGroupSpinner.setSelection(2);
					} else if (mCurrentGroup.equals(Group.friend.name())) {
						mGroupSpinner.setSelection(3);
					} else if (mCurrentGroup.equals(Group.colleague.name())) {
						mGroupSpinner.setSelection(4);
					}
				}
				// pageNum and dataPerPage are parsed with Integer.parseInt, so a missing or
				// non-numeric value throws NumberFormatException. An empty grNum leaves the total
				// at 0.
				mCurrentPageNumber = Integer.parseInt(tempBean.getPageNum());
				if (!TextUtils.isEmpty(tempBean.getGrNum())) {
					totalNumber = Integer.parseInt(tempBean.getGrNum());
				}
				dataPerPage = Integer.parseInt(tempBean.getDataPerPage());
				updateAdapter(mUpdatePhonebookEntriesList);
			}
			// Total pages round up: 23 entries at 10 per page give 2, plus 1 for the remainder, so
			// 3. Zero entries still count as one page. With dataPerPage 0, the previous total and
			// button states stay as they were.
			if (dataPerPage != 0) {
				if (totalNumber == 0) {
					mTotalPageNumber = 1;
				} else {
					mTotalPageNumber = (totalNumber % dataPerPage == 0) ? (totalNumber / dataPerPage)
							: (totalNumber / dataPerPage) + 1;
				}
				if (mCurrentPageNumber == 1) {
					this.mPreBtn.setVisibility(View.INVISIBLE);
				} else {
					this.mPreBtn.setVisibility(View.VISIBLE);
				}
				if (mCurrentPageNumber < mTotalPageNumber) {
					this.mNextBtn.setVisibility(View.VISIBLE);
				} else {
					this.mNextBtn.setVisibility(View.INVISIBLE);
				}
			}
			// The label reads, for example, "2/3".
			mPhonebookInputcount.setText(mCurrentPageNumber + "/" + mTotalPageNumber);
		}

	}

	/**
	 * Splits the whole list by group string into four new lists; an entry with any other group
	 * value appears only in the all list. A null wrapper or a null inner list sets every cache to
	 * null.
	 */
	public void updateGroupPhonebookList(PhonebookEntriesList phonebookEntriesList) {
		if (phonebookEntriesList != null && phonebookEntriesList.getPbEntriesList() != null) {
			setNoLoginHint(false);
			setNoConnHint(false);
			hideFloatHint();
			mAllPhonebookEntriesList = phonebookEntriesList.getPbEntriesList();
			mCommonPhonebookEntriesList = new ArrayList<PhonebookEntries>();
			mFamilyPhonebookEntriesList = new ArrayList<PhonebookEntries>();
			mFriendPhonebookEntriesList = new ArrayList<PhonebookEntries>();
			mColleaguePhonebookEntriesList = new ArrayList<PhonebookEntries>();
			for (PhonebookEntries temp : phonebookEntriesList.getPbEntriesList()) {
				if ("common".equals(temp.getPbmGroup())) {
					mCommonPhonebookEntriesList.add(temp);
				} else if ("family".equals(temp.getPbmGroup())) {
					mFamilyPhonebookEntriesList.add(temp);
				} else if ("friend".equals(temp.getPbmGroup())) {
					mFriendPhonebookEntriesList.add(temp);
				} else if("colleague".equals(temp.getPbmGroup())){
					mColleaguePhonebookEntriesList.add(temp);
				}
			}
		}	else {
			mAllPhonebookEntriesList = null;
			mCommonPhonebookEntriesList = null;
			mFamilyPhonebookEntriesList = null;
			mFriendPhonebookEntriesList = null;
			mColleaguePhonebookEntriesList = null;
		}
	}
	
	/**
	 * Points the adapter at the reply's entries and shows the list only when there is at least one
	 * entry; otherwise the empty-text view is shown. notifyDataSetChanged is called only in the
	 * non-empty case, because otherwise the list view is hidden.
	 */
	public void updateAdapter(PhonebookEntriesList phonebookEntriesList) {
		if (phonebookEntriesList != null) {
			mPbEntriesList = phonebookEntriesList.getPbEntriesList();
			if (mPbEntriesList != null && mPbEntriesList.size() > 0) {
				mAdapter.notifyDataSetChanged();
				this.mPhonebookListView.setVisibility(View.VISIBLE);
				this.mEmptyTextView.setVisibility(View.GONE);
			} else {
				this.mPhonebookListView.setVisibility(View.GONE);
				this.mEmptyTextView.setVisibility(View.VISIBLE);
			}
		} else {
			this.mPhonebookListView.setVisibility(View.GONE);
			this.mEmptyTextView.setVisibility(View.VISIBLE);
		}
		if (mSelectedList != null) {
			mSelectedList.clear();
		}
	}

	/**
	 * Works like updateAdapter but takes an already built list. A null list shows the empty view
	 * and leaves mPbEntriesList as it was.
	 */
	public void updateAdapterByGroup(List<PhonebookEntries> tempList) {
		if (tempList != null) {
			mPbEntriesList = tempList;
			if (mPbEntriesList != null && mPbEntriesList.size() > 0) {
				mAdapter.notifyDataSetChanged();
				this.mPhonebookListView.setVisibility(View.VISIBLE);
				this.mEmptyTextView.setVisibility(View.GONE);
			} else {
				this.mPhonebookListView.setVisibility(View.GONE);
				this.mEmptyTextView.setVisibility(View.VISIBLE);
			}
		} else {
			this.mPhonebookListView.setVisibility(View.GONE);
			this.mEmptyTextView.setVisibility(View.VISIBLE);
		}
		if (mSelectedList != null) {
			mSelectedList.clear();
		}
	}

	/**
	 * The title string receives the SIM count first, then the device count.
	 */
	public void updateTitle(PhonebookBean bean) {
		if (bean != null) {
			String devUsedRecordNum = bean.getPbDevUsedRecordNum();
			String simUsedRecordNum = bean.getPbSimUsedRecordNum();
			mCustomTitle.setTitleLabel(getString(R.string.phonebook_title,simUsedRecordNum, devUsedRecordNum));
		}
	}
	
	/**
	 * Stores the group and page before the request so that paging and reloads use them;
	 * refreshViews later replaces both with the values the reply carries. The reply arrives in
	 * onResponse.
	 */
	public void getPhonebookList(String mCurrentGroup, int pageNumber,int dataPerPage) {
		this.mCurrentGroup = mCurrentGroup;
		this.mCurrentPageNumber = pageNumber;
		mApiEntity.postPhonebookListByGroup(this, mCurrentGroup,pageNumber, dataPerPage);
	}
	
	/**
	 * contactId is a comma-terminated id list such as "12,", as built by the delete confirmation.
	 * The reply arrives as action 300201.
	 */
	public void deleteContacts(String group, String contactId) {
		mApiEntity.removeContacts(this, group, contactId);
	}
	
	/**
	 * pbName and pbEmail arrive already encoded with UnicodeUtil.UniEncode. pbLocation is "1" for
	 * device storage and "0" for SIM. The reply arrives as action 300202.
	 */
	public void addContact(String pbName,String pbLocation,String pbNumbre,String pbGroup,String pbEmail,String pbAnr,String pbAnr1){
		Log.i("pbdebug","----location = "+pbLocation);
		mApiEntity.addContacts(this, pbName, pbLocation, pbNumbre, pbGroup, pbEmail, pbAnr, pbAnr1);
	}
	
	/**
	 * Same encoding and location rules as addContact, plus the contact's id; the reply arrives as
	 * action 300203.
	 */
	public void editContact(String pbmId,String pbName,String pbLocation,String pbNumbre,String pbGroup,String pbEmail,String pbAnr,String pbAnr1){
		mApiEntity.editContacts(this, pbmId, pbName, pbLocation, pbNumbre, pbGroup, pbEmail, pbAnr, pbAnr1);
	}
	
	/**
	 * encodeType is "GSM7_default" or "UNICODE", and timeStamp comes from getSmsTime.
	 */
	public void sendSmsMessage(String number, String contents, String encodeType,String timeStamp) {
		mApiEntity.sendSmsMessage(this, number, contents, encodeType, timeStamp);
	}
	
	/**
	 * pbAction is one of the four strings built by OnClickMoveCopyListener; the reply arrives as
	 * action 300205.
	 */
	public void doMoveOrCopyContact(String pbAction,String pbmId) {
		mApiEntity.moveOrCopyContact(this, pbAction, pbmId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a row opens the edit popup filled from that entry.
		PhonebookEntries entries = (PhonebookEntries)parent.getAdapter().getItem(position);
		showPopupWindow(DIALOG_EDIT_CONTACT, entries);
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view,
			final int position, long id) {
		// This handler fixes the meaning of each index in the option array. Index 0 deletes after
		// a confirmation, 1 opens SmsNewActivity with the number under "from", and 2 opens the
		// move or copy popup.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] stringArray = getResources().getStringArray(R.array.phonebook_option_list);
		builder.setItems(stringArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				final PhonebookEntries temp = (PhonebookEntries) parent.getAdapter().getItem(position);
				if (which == 0) {
					// The id is comma-terminated, the same form the move and copy request uses.
					final String pbmId = temp.getPbmId() + ",";
					new AlertDialog.Builder(PhoneBookActivity.this)
							.setTitle(android.R.string.dialog_alert_title)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setMessage(getString(R.string.confirm_delete_contacts_msg, UnicodeUtil.UniDecode(temp.getPbmName())))
							.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											// The group is read from the main spinner when the
											// user confirms and converted to its lowercase name.
											String currentGroup = (String) mGroupSpinner.getSelectedItem();
											showProgressDialog(TYPE_SET);
											deleteContacts(getCurrentGroup(currentGroup), pbmId);
										}
									})
							.setNegativeButton(android.R.string.cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											arg0.dismiss();
										}
									}).setCancelable(false).create().show();
				}else if (which == 1) {
					Intent intent = new Intent(PhoneBookActivity.this,SmsNewActivity.class);
					intent.putExtra("from", temp.getPbmNumber());
					startActivity(intent);
				}else if (which == 2) {
					showPopupWindow(DIALOG_MOVE_COPY_CONTACT, temp);
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		// Returning true consumes the long press, so onItemClick does not also open the edit
		// popup.
		return true;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.phonebook_next_button:
			// Next sends a request only when a later page exists, so page 3 of 3 does nothing. The
			// waiting dialog is closed again by refreshViews or by a failed reply.
			if (mCurrentPageNumber + 1 <= mTotalPageNumber) {
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				getPhonebookList(mCurrentGroup, mCurrentPageNumber + 1,PHONE_PER_PAGE);
			}
			break;

		case R.id.phonebook_pre_button:
			// Previous sends a request only from page 2 upward.
			if (mCurrentPageNumber - 1 > 0) {
				if (mWaitingDialog != null) {
					mWaitingDialog.show();
				}
				getPhonebookList(mCurrentGroup, mCurrentPageNumber - 1,PHONE_PER_PAGE);
			}
			break;
		// The cancel buttons of all three popups close the current popup; showPopupWindow
		// registers this activity as their listener.
		case R.id.btn_contact_cancel:
			dismissPopupWindow();
			break;
		case R.id.btn_cance_sms:
			dismissPopupWindow();
			break;
		case R.id.btn_cancel_move_or_copy:
			dismissPopupWindow();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Inflates the layout for the given kind and stores its views in the public fields the
	 * listeners read. It then shows the layout in a new PopupWindow centred on the window. entries
	 * may be null only for add, because the move-or-copy and message branches read from it
	 * directly.
	 */
	public void showPopupWindow(int type,PhonebookEntries entries) {
		View layout = null;
		if (type == DIALOG_ADD_CONTACT || type == DIALOG_EDIT_CONTACT) {
			layout = LayoutInflater.from(this). inflate(R.layout.add_contact_dialog, null);
			mContactNameEditText = (EditText) layout.findViewById(R.id.contact_name_et);
			mContactLocationSpinner = (Spinner) layout.findViewById(R.id.save_location_spinner);
			mContactMobileNumEditText = (EditText) layout.findViewById(R.id.contact_mobilenum_et);
			mContactGroupSpinner = (Spinner) layout.findViewById(R.id.contact_group_spinner);
			mContactEmailEditText = (EditText) layout.findViewById(R.id.contact_email_et);
			mContactHomeNumEditText = (EditText) layout.findViewById(R.id.contact_homenum_et);
			mContactOfficeNumEditText = (EditText) layout.findViewById(R.id.contact_officenum_et);
			mDeviceInfoLayout = (LinearLayout) layout.findViewById(R.id.deviceinfo_layout);
			mContactCancelBtn = (Button)layout.findViewById(R.id.btn_contact_cancel);
			mContactSaveBtn = (Button) layout.findViewById(R.id.btn_contact_save);
			mContactCancelBtn.setOnClickListener(this);
			mContactSaveBtn.setOnClickListener(new OnClickSaveContactInfoListener(type,entries));
			if (type == DIALOG_EDIT_CONTACT) {
				if (entries != null) {
					// Values that are empty or equal to "NONE" appear as blank fields. Names and
					// emails are decoded with UniDecode first.
					if (!TextUtils.isEmpty(UnicodeUtil.UniDecode(entries.getPbmName())) && !UnicodeUtil.UniDecode(entries.getPbmName()).equals("NONE")) {
						mContactNameEditText.setText(UnicodeUtil.UniDecode(entries.getPbmName()));
					} else {
						mContactNameEditText.setText("");
					}
					if (!TextUtils.isEmpty(entries.getPbmNumber())&& !entries.getPbmNumber().equals("NONE")) {
						mContactMobileNumEditText.setText(entries.getPbmNumber());
					}else {
						mContactMobileNumEditText.setText("");
					}
					// Location "1" selects device position 1 and shows the device-only section
					// with email, home number, office number and group. Any other location selects
					// SIM position 0 and hides that section.
					if ("1".equals(entries.getPbmLocation())) {
						mContactLocationSpinner.setSelection(1);
						if (!TextUtils.isEmpty(UnicodeUtil.UniDecode(entries.getPbmEmail())) && !UnicodeUtil.UniDecode(entries.getPbmEmail()).equals("NONE")) {
							mContactEmailEditText.setText(UnicodeUtil.UniDecode(entries.getPbmEmail()));
						}else {
							mContactEmailEditText.setText("");
						}
						if (!TextUtils.isEmpty(entries.getPbmAnr()) && !entries.getPbmAnr().equals("NONE")) {
							mContactHomeNumEditText.setText(entries.getPbmAnr());
						}else {
							mContactHomeNumEditText.setText("");
						}
						if (!TextUtils.isEmpty(entries.getPbmAnr1()) && !entries.getPbmAnr1().equals("NONE")) {
							mContactOfficeNumEditText.setText(entries.getPbmAnr1());
						}else {
							mContactOfficeNumEditText.setText("");
						}
						// Contact group spinner positions 0 to 3 are common, family, friend and
						// colleague; an unknown group leaves the spinner as inflated.
						if (Group.common.name().equals(entries.getPbmGroup())) {
							mContactGroupSpinner.setSelection(0);
						} else if (Group.family.name().equals(entries.getPbmGroup())){
							mContactGroupSpinner.setSelection(1);
						} else if(Group.friend.name().equals(entries.getPbmGroup())) {
							mContactGroupSpinner.setSelection(2);
						} else if (Group.colleague.name().equals(entries.getPbmGroup())){
							mContactGroupSpinner.setSelection(3);
						}
						mDeviceInfoLayout.setVisibility(View.VISIBLE);
					} else {
						mContactLocationSpinner.setSelection(0);
						mDeviceInfoLayout.setVisibility(View.GONE);
					}
				}
				//进行编辑后，手机号码所在位置都不能进行更改
				mContactLocationSpinner.setSelected(false);
				// The location spinner is disabled and unhooked, so an edit cannot change where
				// the contact is stored. The save listener still reads this fixed position to
				// choose SIM or device fields.
				mContactLocationSpinner.setEnabled(false);
				mContactLocationSpinner.setOnItemSelectedListener(null);
			} else {
				// For a new contact, the all and common views let the user choose SIM or device;
				// choosing position 1 (device) reveals the extra fields.
				String mSelectGroup = getCurrentGroup((String) mGroupSpinner.getSelectedItem());
				if (mSelectGroup.equals(Group.all.name()) || mSelectGroup.equals(Group.common.name())) {
					mDeviceInfoLayout.setVisibility(View.GONE);
					mContactLocationSpinner.setSelection(0);
					mContactLocationSpinner.setEnabled(true);
					mContactLocationSpinner.setSelected(true);
					mContactLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,int positon, long arg3) {
							//选择Device时显示其他信息，选择SIM卡时，不显示
							if (positon == 1) {
								mDeviceInfoLayout.setVisibility(View.VISIBLE);
							} else {
								mDeviceInfoLayout.setVisibility(View.GONE);
							}
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
					});
				} else {
					// When family, friend or colleague is being viewed, the popup forces device
					// storage, locks the location spinner and preselects the viewed group.
					mDeviceInfoLayout.setVisibility(View.VISIBLE);
					mContactEmailEditText.setText("");
					mContactHomeNumEditText.setText("");
					mContactOfficeNumEditText.setText("");
					if (mSelectGroup.equals(Group.family.name())) {
						mContactGroupSpinner.setSelection(1);
					} else if (mSelectGroup.equals(Group.friend.name())) {
						mContactGroupSpinner.setSelection(2);
					} else if (mSelectGroup.equals(Group.colleague.name())) {
						mContactGroupSpinner.setSelection(3);
					}
					mContactLocationSpinner.setSelection(1);
					mContactLocationSpinner.setEnabled(false);
					mContactLocationSpinner.setSelected(false);
				}
			}
		} else if(type == DIALOG_MOVE_COPY_CONTACT){
			layout = LayoutInflater.from(this). inflate(R.layout.move_or_copy_contact_dialog, null);
			mMoveCopyRadioGroup = (RadioGroup) layout.findViewById(R.id.move_copy_radioGroup);
			// Labels follow the contact's current location: device contacts go to SIM, all others
			// go to the device.
			if ("1".equals(entries.getPbmLocation())) {
				((RadioButton)layout.findViewById(R.id.move_contact_radio)).setText(R.string.move_from_device_to_sim);
				((RadioButton)layout.findViewById(R.id.copy_contact_radio)).setText(R.string.copy_from_device_to_sim);
			}else {
				((RadioButton)layout.findViewById(R.id.move_contact_radio)).setText(R.string.move_from_sim_to_device);
				((RadioButton)layout.findViewById(R.id.copy_contact_radio)).setText(R.string.copy_from_sim_to_device);
			}
			((Button)layout.findViewById(R.id.btn_cancel_move_or_copy)).setOnClickListener(this);
			((Button)layout.findViewById(R.id.btn_ok_move_or_copy)).setOnClickListener(new OnClickMoveCopyListener(entries));
		}else if (type == DIALOG_SEND_MESSAGE) {
			layout = LayoutInflater.from(this). inflate(R.layout.compose_message_dialog, null);
			EditText receiveContactTextView = (EditText) layout.findViewById(R.id.receive_contact_et);
			mMessageContentsEditText = (EditText) layout.findViewById(R.id.message_contents_et);
			mMessageCountTextView = (TextView) layout.findViewById(R.id.message_conunt_tv);
			((Button)layout.findViewById(R.id.btn_cance_sms)).setOnClickListener(this);
			((Button)layout.findViewById(R.id.btn_send_sms)).setOnClickListener(new OnClickSendSmsListener(entries));
			// The recipient is fixed to the entry's number and cannot be edited; the watcher above
			// keeps the counter up to date.
			receiveContactTextView.setText(entries.getPbmNumber());
			receiveContactTextView.setEnabled(false);
			mMessageContentsEditText.addTextChangedListener(mMessageContesWather);
		}
		// Each call makes a new window. Making it focusable lets its EditTexts take input.
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setContentView(layout);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		mPopupWindow.update();
	}
	
	/**
	 * Draws rows from mPbEntriesList. Item ids are positions, and rows are recycled through
	 * ViewHolder tags.
	 */
	public class PhonebookAdapter extends BaseAdapter {

		private Context mContext;

		public PhonebookAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return mPbEntriesList == null ? 0 : mPbEntriesList.size();
		}

		@Override
		public Object getItem(int position) {
			return mPbEntriesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.phonebook_entries_item, null);
				holder.locationImage = (ImageView) view.findViewById(R.id.location_image);
				holder.nameTextView = (TextView) view.findViewById(R.id.name_tv);
				holder.phoneNumTextView = (TextView) view.findViewById(R.id.phonenum_tv);
				holder.groupTextView = (TextView) view.findViewById(R.id.group_tv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder)view.getTag();
			}
			PhonebookEntries entries = mPbEntriesList.get(position);
			String location = entries.getPbmLocation();
			// "1" shows the device icon; anything else shows the SIM icon.
			if ("1".equals(location)) {
				holder.locationImage.setImageResource(R.drawable.contact_device);
			} else {
				holder.locationImage.setImageResource(R.drawable.sim);
			}
			holder.nameTextView.setText(UnicodeUtil.UniDecode(entries.getPbmName()));
			holder.phoneNumTextView.setText(entries.getPbmNumber());
			// Group strings become capitalised labels, and any value outside the four groups shows
			// as "All".
			String group = entries.getPbmGroup();
			if ("friend".equals(group)) {
				group = "Friend";
			} else if ("family".equals(group)) {
				group = "Family";
			} else if ("common".equals(group)) {
				group = "Common";
			} else if ("colleague".equals(group)) {
				group = "Colleague";
			} else {
				group = "All";
			}
			holder.groupTextView.setText(group);
			return view;
		}
	}

	/**
	 * Caches one row's child views in the row's tag so that recycled rows skip findViewById.
	 */
	public class ViewHolder {
		public ImageView locationImage;
		public TextView nameTextView;
		public TextView phoneNumTextView;
		public TextView groupTextView;
	}
	
	/**
	 * Validates the add or edit popup and sends the matching request. type and entries are fixed
	 * when the popup is built, while the field values are read from the activity's current popup
	 * views.
	 */
	public class OnClickSaveContactInfoListener implements View.OnClickListener {

		public int type;
		public PhonebookEntries entries;
		
		public OnClickSaveContactInfoListener(int type,PhonebookEntries mPbEntries) {
			this.type = type;
			this.entries = mPbEntries;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_contact_save:
				// Checks run in this order: name present, mobile number present, mobile number
				// format. The first failure shows a toast and leaves the popup open.
				if (TextUtils.isEmpty(mContactNameEditText.getText())) {
					Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_name_empty), Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(mContactMobileNumEditText.getText())) {
					Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_mobilenum_empty), Toast.LENGTH_SHORT).show();
				} else if(!Utils.IsPhoneNumber(mContactMobileNumEditText.getText().toString())){
					Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_phonenum_error), Toast.LENGTH_SHORT).show();
				} else {
					String pbName = UnicodeUtil.UniEncode(mContactNameEditText.getText().toString());
					String pbLocation  = "0";
					String pbNumbre = mContactMobileNumEditText.getText().toString();
					String pbGroup = getCurrentGroup((String) mContactGroupSpinner.getSelectedItem());
					String pbEmail = "";
					String pbAnr = "";
					String pbAnr1 = "";
					// Device storage (location position 1) also sends email, home number and
					// office number. Each is optional but must pass its format check if filled in.
					// SIM contacts send location "0" with empty extras.
					if(mContactLocationSpinner.getSelectedItemPosition() == 1) {
						if (!TextUtils.isEmpty(mContactEmailEditText.getText())&& !Utils.IsEmail(mContactEmailEditText.getText().toString())) {
							Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_email_error), Toast.LENGTH_SHORT).show();
							return;
						} else if(!TextUtils.isEmpty(mContactHomeNumEditText.getText())&& !Utils.IsPhoneNumber(mContactHomeNumEditText.getText().toString())){
							Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_homenum_error), Toast.LENGTH_SHORT).show();
							return;
						} else if (!TextUtils.isEmpty(mContactOfficeNumEditText.getText())&& !Utils.IsPhoneNumber(mContactOfficeNumEditText.getText().toString())) {
							Toast.makeText(PhoneBookActivity.this,getString(R.string.contact_officenum_error), Toast.LENGTH_SHORT).show();
							return;
						} else {
							pbLocation = "1";
							pbEmail =UnicodeUtil.UniEncode(mContactEmailEditText.getText().toString());
							pbAnr = mContactHomeNumEditText.getText().toString(); 
							pbAnr1 = mContactOfficeNumEditText.getText().toString();
						}
					}
					if (type == DIALOG_ADD_CONTACT) {
						// The popup closes and the progress dialog appears before the request;
						// onResponse dismisses the dialog.
						dismissPopupWindow();
						showProgressDialog(TYPE_SET);
						addContact(pbName, pbLocation, pbNumbre, pbGroup, pbEmail, pbAnr, pbAnr1);
					} else if(type == DIALOG_EDIT_CONTACT){
						// An edit that changes nothing is refused with a toast, and the popup
						// stays open. SIM contacts compare only name and number, while device
						// contacts compare every field. Names and emails are decoded on both sides
						// before comparing.
						if ("0".equals(pbLocation)&& (UnicodeUtil.UniDecode(pbName).equals(UnicodeUtil.UniDecode(entries.getPbmName()))) && pbNumbre.equals(entries.getPbmNumber())) {
							Toast.makeText(PhoneBookActivity.this,getString(R.string.edit_contact_no_change), Toast.LENGTH_SHORT).show();
						} else if("1".equals(pbLocation) && (UnicodeUtil.UniDecode(pbName).equals(UnicodeUtil.UniDecode(entries.getPbmName())))
								&& pbNumbre.equals(entries.getPbmNumber())&&pbGroup.equals(entries.getPbmGroup())
								&& (UnicodeUtil.UniDecode(pbEmail).equals(UnicodeUtil.UniDecode(entries.getPbmEmail()))) &&pbAnr.equals(entries.getPbmAnr())&& pbAnr1.equals(entries.getPbmAnr1())) {
							Toast.makeText(PhoneBookActivity.this,getString(R.string.edit_contact_no_change), Toast.LENGTH_SHORT).show();
						} else {
							dismissPopupWindow();
							showProgressDialog(TYPE_SET);
							editContact(entries.getPbmId(), pbName, pbLocation, pbNumbre, pbGroup, pbEmail, pbAnr, pbAnr1);
						}
					}
				}
				
				break;
			}
		}
	}
	
	/**
	 * Sends the popup's text to the entry's number, with the text encoded by UniEncode and stamped
	 * by getSmsTime. Empty text only shows a toast.
	 */
	public class OnClickSendSmsListener implements View.OnClickListener{

		public PhonebookEntries entries;
		
		public OnClickSendSmsListener(PhonebookEntries entries){
			this.entries = entries;
		}
		
		@Override
		public void onClick(View v) {
			if (R.id.btn_send_sms == v.getId()) {
				if (TextUtils.isEmpty(mMessageContentsEditText.getText())) {
					Toast.makeText(PhoneBookActivity.this,getString(R.string.message_empty), Toast.LENGTH_SHORT).show();
				}else {
					String contents = mMessageContentsEditText.getText().toString();
					String encodeType = "UNICODE";
					if (CommonUtil.IsGSM7Code(contents)) {
						encodeType = "GSM7_default";
					} else {
						encodeType = "UNICODE";
					}
					dismissPopupWindow();
					sendSmsMessage(entries.getPbmNumber(), UnicodeUtil.UniEncode(contents), encodeType, getSmsTime());
				}
			}
		}
	}
	
	/**
	 * Combines the contact's location and the checked radio button into one of four action
	 * strings. Any checked id other than move, including none, means copy.
	 */
	public class OnClickMoveCopyListener implements View.OnClickListener{
		
		public PhonebookEntries entries;
		
		public OnClickMoveCopyListener(PhonebookEntries entries) {
			this.entries = entries;
		}
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_ok_move_or_copy) {
				String pbAction;
				if ("1".equals(entries.getPbmLocation())) {
					if (mMoveCopyRadioGroup.getCheckedRadioButtonId() == R.id.move_contact_radio) {
						pbAction = "PB_MV_LOCAL_TO_SIM";
					} else {
						pbAction = "PB_CP_LOCAL_TO_SIM";
					}
				}else {
					if (mMoveCopyRadioGroup.getCheckedRadioButtonId() == R.id.move_contact_radio) {
						pbAction = "PB_MV_SIM_TO_LOCAL";
					} else {
						pbAction = "PB_CP_SIM_TO_LOCAL";
					}
				}
				dismissPopupWindow();
				showProgressDialog(TYPE_SET);
				doMoveOrCopyContact(pbAction, entries.getPbmId()+",");
			}
		}
	}

	/**
	 * The progress dialog closes first on every reply. A reply that fails
	 * checkServiceResponseIsAlive clears MCCache and acts on its result code: 5 or 7 auto-login
	 * and then reload page 1 of all, and 6 opens the login screen by action name and finishes the
	 * activity. Other codes do nothing more.
	 */
	@Override
	public void onResponse(BaseEntityModel model) {
		dismissProgressDialog();
	    if (!checkServiceResponseIsAlive(model))
		{
			if (mWaitingDialog != null && mWaitingDialog.isShowing())
			{
				mWaitingDialog.dismiss();
			}
			MCCache.clearData();
			int resultCodeValue = model.getResultCode();
			switch (resultCodeValue)
			{
				case 5:
				case 7:
                {
			        executeAutoLogin(true,new AutoLoginCallBack() {	
					@Override
					public void onLoginSuccessCallBack() {
						showProgressDialog(TYPE_LOAD);
					    getPhonebookList(Group.all.name(), 1,PHONE_PER_PAGE);	
					}});
                }
				break;
				case 6:
				{
					Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
					startActivity(intent);
					finish();
				}
				break;
			}
		}
		else
		{
			// Action 3002 is a list reply; 300201, 300202, 300203 and 300205 answer delete, add,
			// edit and move or copy. For these, pbResult "0" selects the success toast. Any
			// PhonebookXmlBean reply reloads page 1 of mCurrentGroup whether or not it succeeded,
			// while a reply of another type only shows the failure toast.
			int modelAction = model.getModelAction();
			if (modelAction == 3002) {
				if (model instanceof PhonebookXmlBean) {
					mPhonebookXmlBean = (PhonebookXmlBean) model;
					refreshViews();
				} else {
					Toast.makeText(this, getString(R.string.load_data_failure),Toast.LENGTH_SHORT).show();
				}
			} else if(modelAction == 300201) {
				if (model instanceof PhonebookXmlBean) {
					mPhonebookXmlBean = (PhonebookXmlBean) model;
					if (mPhonebookXmlBean.getPhonebook() != null) {
						if (mPhonebookXmlBean.getPhonebook().getPbResult().equals("0")) {
							Toast.makeText(this, getString(R.string.delete_contact_success),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, getString(R.string.delete_contact_failure),Toast.LENGTH_SHORT).show();
						}
					}
					showProgressDialog(TYPE_LOAD);
					getPhonebookList(mCurrentGroup,1,PHONE_PER_PAGE);
				} else {
					Toast.makeText(this, getString(R.string.delete_contact_failure),Toast.LENGTH_SHORT).show();
				}
			} else if(modelAction == 300202) {
				if (model instanceof PhonebookXmlBean) {
					mPhonebookXmlBean = (PhonebookXmlBean) model;
					if (mPhonebookXmlBean.getPhonebook() != null) {
						if (mPhonebookXmlBean.getPhonebook().getPbResult().equals("0")) {
							Toast.makeText(this, getString(R.string.add_contact_success),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, getString(R.string.add_contact_failure),Toast.LENGTH_SHORT).show();
						}
					}
					showProgressDialog(TYPE_LOAD);
					getPhonebookList(mCurrentGroup,1,PHONE_PER_PAGE);
				} else {
					Toast.makeText(this, getString(R.string.add_contact_failure),Toast.LENGTH_SHORT).show();
				}
			} else if(modelAction == 300203) {
				if (model instanceof PhonebookXmlBean) {
					mPhonebookXmlBean = (PhonebookXmlBean) model;
					if (mPhonebookXmlBean.getPhonebook() != null) {
						if (mPhonebookXmlBean.getPhonebook().getPbResult().equals("0")) {
							Toast.makeText(this, getString(R.string.edit_contact_success),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, getString(R.string.edit_contact_failure),Toast.LENGTH_SHORT).show();
						}
					}
					showProgressDialog(TYPE_LOAD);
					getPhonebookList(mCurrentGroup,1,PHONE_PER_PAGE);
				} else {
					Toast.makeText(this, getString(R.string.edit_contact_failure),Toast.LENGTH_SHORT).show();
				}
			}else if (modelAction == 300205) {
				if (model instanceof PhonebookXmlBean) {
					mPhonebookXmlBean = (PhonebookXmlBean) model;
					if (mPhonebookXmlBean.getPhonebook() != null) {
						if (mPhonebookXmlBean.getPhonebook().getPbResult().equals("0")) {
							Toast.makeText(this, getString(R.string.move_copy_success),Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(this, getString(R.string.move_copy_failure),Toast.LENGTH_SHORT).show();
						}
					}
					showProgressDialog(TYPE_LOAD);
					getPhonebookList(mCurrentGroup,1,PHONE_PER_PAGE);
				} else {
					Toast.makeText(this, getString(R.string.move_copy_failure),Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Maps a display label to its lowercase Group name, case-sensitively. Any other string,
	 * including null, gives "all". This is the inverse of the labels the adapter shows.
	 */
	public String getCurrentGroup(String group) {
		if ("Friend".equals(group)) {
			return Group.friend.name();
		} else if ("Family".equals(group)) {
			return Group.family.name();
		} else if ("Common".equals(group)) {
			return Group.common.name();
		}else if ("Colleague".equals(group)) {
			return Group.colleague.name();
		} else {
			return Group.all.name();
		}
	}
	
	/**
	 * Builds "year,month,day,hour,minute,second,offset" from the local clock, without padding and
	 * with the month made 1-based.
	 */
	public String getSmsTime() {
		Date date = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// getTimezoneOffset returns minutes behind UTC, so the value is divided into hours and
		// negated: UTC+8 gives -480, then -8, then 8. Integer division drops half hours, so
		// UTC+5:30 gives 5.
		int offset = 0 - (date.getTimezoneOffset() / 60);
		String time = null;
		String yearString = String.valueOf(year);
		String monthString = String.valueOf(month);
		String dayString = String.valueOf(day);
		String hourString = String.valueOf(hour);
		String minString = String.valueOf(minute);
		String secString = String.valueOf(second);
		String offsetString = null;
		if (offset > 0) {
			// A positive offset is prefixed with "%2B", the URL-encoded plus sign; an offset of
			// zero gives "-0".
			offsetString = "%2B" + offset;
		} else {
			offsetString = "-" + (0 - offset);
		}
		time = yearString + "," + monthString + "," + dayString + "," + hourString + ","
				+ minString + "," + secString + "," + offsetString;
		return time;
	}
	
	

	@Override
	protected void onDestroy() {
		// Closing the dialog and popup here keeps them from outliving the activity's window.
		super.onDestroy();
		dismissProgressDialog();
		dismissPopupWindow();
	}


	/**
	 * Opens an empty add popup; with null entries, the save listener takes the add branch.
	 */
	public void onAddClick(View w) {
		showPopupWindow(DIALOG_ADD_CONTACT, null);
	}
}
