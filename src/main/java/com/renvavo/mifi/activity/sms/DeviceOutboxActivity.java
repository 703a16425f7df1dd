/*
 * Shows the device's sent messages one page at a time and lets the user open one or delete it.
 * Each page request is a fresh MessageXmlBean flagged "GET_SENT_SMS_LOCAL" and sent through
 * mApiEntity. Every reply comes back to onResponse, which keeps the bean and calls refreshViews to
 * rebuild the page counter, the previous/next buttons and the list. pageNumber and totalNumber are
 * set by refreshViews and read by the paging buttons. Replies with action 100906 reload page 1,
 * and so does coming back from the add or details screen.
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

/**
 * Acts as the callback for every request it starts, so all replies arrive in onResponse. Taps on a
 * row open the details screen, and long presses open the option menu.
 */
public class DeviceOutboxActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback,
        AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    // 页码
    private int pageNumber;
    //总页码
    private int totalNumber;

    private Button previousBtn;
    private Button nextBtn;
    private ListView listView;
    private TextView inputCountView;//页码/总页码

    private Context context;

    /**
     * These two fixed values go into the get-message part of every delete request and are passed
     * as extras to the details screen.
     */
    private final static String memStore = "1";
    private final static String tags = "2";

    /**
     * Holds the last page reply. It is null until the first reply arrives, and initComplete uses
     * that to choose between sending a request and redrawing.
     */
    private MessageXmlBean messageXmlBean;
    /**
     * Items of the page on screen. The adapter, onItemClick and the long-press menu all index this
     * list by row position.
     */
    private List<MessageItemBean> messageList;

    /**
     * Both request codes lead to a reload of page 1 in onActivityResult.
     */
    private final static int ADD_REQUEST_CODE = 102;
    private final static int DETAILS_REQUEST_CODE = 101;

    /**
     * This is the only type the two delete builders handle; they return null for any other type.
     */
    private final static int DELETE_TYPE = 1001;

    @Override
    protected void initComplete() {
        // On first showing, page 1 is requested. Once a reply is held, the screen is redrawn from
        // it without a new request.
        if (messageXmlBean == null) {
            setGetMessageForPageNumber(1);
        } else {
            refreshViews();
        }
    }

    @Override
    protected void initView() {
        // Kept so the adapter and listener callbacks, where this is the listener, can reach the
        // activity.
        context = this;
        setContentView(R.layout.sms_device_outbox);

        previousBtn = (Button) findViewById(R.id.sms_pre_button);
        nextBtn = (Button) findViewById(R.id.sms_next_button);
        // Paging clicks go to onClick, which calls super first and then handles the two buttons.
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
        if (messageList != null) {
            messageList.clear();
            messageList = null;
        }
    }

    /**
     * Needs messageXmlBean and its getMessage() to be non-null. It hides the hint views and closes
     * the waiting dialog opened by paging or delete.
     */
    private void refreshViews() {
        setNoLoginHint(false);
        setNoConnHint(false);
        hideFloatHint();
        //数据加载完毕、取消加载圈圈
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        // A page reply without a list empties messageList; a reply without the get-message part
        // keeps it as it is.
        MessageGetMessageBean getMessage = messageXmlBean.getMessage().getGetMesasge();
        if (getMessage != null) {
            messageList = getMessage.getMessageList() != null ? getMessage.getMessageList().getMessageList() : null;
        }
        if (getMessage != null) {
            // parseInt throws NumberFormatException if either field is missing or not a number.
            // Example: page 2 of 5 shows "2/5" with both buttons visible. Page 5 of 5 hides next.
            // A total of 0 shows "0/0".
            pageNumber = Integer.parseInt(getMessage.getPageNumber());
            totalNumber = Integer.parseInt(getMessage.getTotalNumber());
            if (totalNumber != 0) {
                inputCountView.setText(new StringBuilder().append(pageNumber).append("/").append(totalNumber).toString());
            } else {
                inputCountView.setText("0/0");
            }
        }
        // With a total of 0 and page 1, both buttons are hidden.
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
        // An empty list stands in for null so getCount and the click handlers can index it.
        if (messageList == null) {
            messageList = new ArrayList<MessageItemBean>();
        }
        // A new adapter on each refresh also throws away the old adapter's cache of row views.
        listView.setAdapter(new SmsListAdapter(messageList));
    }

    /** 添加新信息 **/
    public void onAddClick(View view) {
        Intent intent = new Intent(this, SmsNewActivity.class);
        // When the add screen returns, onActivityResult reloads page 1.
        startActivityForResult(intent, ADD_REQUEST_CODE);
    }

    /**
     * 获取短信内容
     **/
    private void setGetMessageForPageNumber(int pageNumber) {
        // The local bean hides the field, so the reply on screen stays until the answer arrives.
        // The page number is sent as a string.
        MessageXmlBean messageXmlBean = new MessageXmlBean();
        MessageBean messageBean = new MessageBean();
        MessageFlagBean messageFlagBean = new MessageFlagBean();
        messageFlagBean.setMesageFlag("GET_SENT_SMS_LOCAL");
        messageBean.setFlag(messageFlagBean);

        MessageGetMessageBean messageGetMessageBean = new MessageGetMessageBean();
        messageGetMessageBean.setPageNumber(String.valueOf(pageNumber));
        messageBean.setGetMesasge(messageGetMessageBean);

        messageXmlBean.setMessage(messageBean);
        mApiEntity.setMessageDeviceOutboxFlag(messageXmlBean, this);
    }

    /**
     * Joins the ids with a comma after each one. For example, ids "3" and "7" give "3,7," in the
     * set's iteration order. An empty set gives "".
     */
    private MessageXmlBean getMessageXmlBeanForSelectionAndType(Set<String> selection, int type) {
        Iterator<String> itera = selection.iterator();
        StringBuffer sb = new StringBuffer();
        while (itera.hasNext()) {
            sb.append(itera.next());
            sb.append(",");
        }
        String str = sb.toString();
        MessageXmlBean messageXmlBean = null;
        // Only DELETE_TYPE builds a request (flag "DELETE_SMS", command "6"); any other type
        // returns null.
        if (type == DELETE_TYPE) {
            messageXmlBean = new MessageXmlBean();
            MessageBean bean = new MessageBean();
            MessageFlagBean flagBean = new MessageFlagBean();
            flagBean.setMesageFlag("DELETE_SMS");
            flagBean.setSmsCmd("6");
            bean.setFlag(flagBean);

            MessageGetMessageBean getBean = new MessageGetMessageBean();
            getBean.setTags(tags);
            getBean.setMemStroe(memStore);
            bean.setGetMesasge(getBean);

            MessageSetMessageBean setBean = new MessageSetMessageBean();
            setBean.setDeleteMessageId(str);
            bean.setSetMesasge(setBean);

            messageXmlBean.setMessage(bean);
        }
        return messageXmlBean;
    }

    /**
     * Single-id form of the builder above. Id "5" becomes "5,", the same trailing-comma format as
     * the set version.
     */
    private MessageXmlBean getMessageXmlBeanForIdAndType(String id, int type) {
        StringBuffer sb = new StringBuffer();
        sb.append(id);
        sb.append(",");
        String str = sb.toString();
        MessageXmlBean messageXmlBean = null;
        if (type == DELETE_TYPE) {
            messageXmlBean = new MessageXmlBean();
            MessageBean bean = new MessageBean();
            MessageFlagBean flagBean = new MessageFlagBean();
            flagBean.setMesageFlag("DELETE_SMS");
            flagBean.setSmsCmd("6");
            bean.setFlag(flagBean);

            MessageGetMessageBean getBean = new MessageGetMessageBean();
            getBean.setTags(tags);
            getBean.setMemStroe(memStore);
            bean.setGetMesasge(getBean);

            MessageSetMessageBean setBean = new MessageSetMessageBean();
            setBean.setDeleteMessageId(str);
            bean.setSetMesasge(setBean);

            messageXmlBean.setMessage(bean);
        }
        return messageXmlBean;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sms_pre_button) {
            // Keeps requests at page 1 or higher, so nothing is sent on page 1. The dialog shown
            // here is closed by refreshViews or by the failure branch in onResponse.
            if (pageNumber - 1 > 0) {
                if (mWaitingDialog != null) {
                    mWaitingDialog.show();
                }
                setGetMessageForPageNumber(pageNumber - 1);
            }
        } else if (v.getId() == R.id.sms_next_button) {
            // Upper bound for next: on page 5 of 5 the click sends nothing.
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
        // On a failed reply it closes the dialog and clears MCCache. Codes 5 and 7 run auto-login
        // and then reload page 1. Code 6 opens the login screen by intent action and closes this
        // one. Other codes do nothing more. The return keeps failed replies out of the action
        // dispatch below.
        if (!checkServiceResponseIsAlive(baseEntityModel)) {
            // 未请求成功，处理公共部分，如登录失效等
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                mWaitingDialog.dismiss();
            }
            MCCache.clearData();
            switch (baseEntityModel.getResultCode()) {
                case 7:
                case 5:
                    executeAutoLogin(true, new AutoLoginCallBack() {
                        @Override
                        public void onLoginSuccessCallBack() {
                            setGetMessageForPageNumber(1);
                        }
                    });
                    break;
                case 6:
                    Intent intent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                    startActivity(intent);
                    finish();
                    break;
            }
            return;
        }
        // Action 1009 carrying a MessageXmlBean is stored and drawn. Action 100903 asks for the
        // message XML. Action 100906 reloads page 1. Any other action is ignored.
        if (baseEntityModel.getModelAction() == 1009) {
            if (baseEntityModel instanceof MessageXmlBean) {
                messageXmlBean = (MessageXmlBean) baseEntityModel;
                refreshViews();
            }
        } else if (baseEntityModel.getModelAction() == 100903) {
            mApiEntity.getMessageXml(this);
        } else if (baseEntityModel.getModelAction() == 100906) {
            setGetMessageForPageNumber(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from these two screens reloads page 1,
        // including a cancel.
        if (requestCode == DETAILS_REQUEST_CODE || requestCode == ADD_REQUEST_CODE) {
            setGetMessageForPageNumber(1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes messageList, the same list the adapter shows, so the details match the
        // row that was tapped.
        MessageItemBean item = messageList.get(position);
        // Uses the same decoding and date conversion as the adapter rows. The list flag and the
        // two fixed values go along as extras.
        String from = StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(item.getFrom()));
        String date_time = DateUtil.serverDatetimeToClient(item.getReceived());
        String content = UnicodeUtil.UniDecode(item.getSubject());
        String index = item.getIndexNode();

        Intent intent = new Intent(context, SMSDetailsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("time", date_time);
        intent.putExtra("content", content);
        intent.putExtra("index", index);
        intent.putExtra("sms_type", "GET_SENT_SMS_LOCAL");
        intent.putExtra("memStore", memStore);
        intent.putExtra("tags", tags);
        startActivityForResult(intent, DETAILS_REQUEST_CODE);
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] contentList = getResources().getStringArray(R.array.sms_device_outbox_option_list);
	    builder.setItems(contentList, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface optionDialog, int option) {
				// The item is looked up when an option is picked, using the position from the
				// moment of the press.
				MessageItemBean itemMesasge = messageList.get(position);
				final String id = itemMesasge.getIndexNode();
				if (option == 0) {
					new AlertDialog.Builder(context).setTitle(
							getString(R.string.IDS_plugin_about_improve_confirm)).setMessage(
							getString(R.string.IDS_plugin_sms_delete_confirm)).setPositiveButton(
							getString(R.string.IDS_common_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// OK sends a delete for this one id and shows the waiting
									// dialog until onResponse receives the reply.
									MessageXmlBean backXmlBean = getMessageXmlBeanForIdAndType(id, DELETE_TYPE);
									if(mWaitingDialog != null) {
										mWaitingDialog.show();
									}
									mApiEntity.setDeleteMessage(backXmlBean, DeviceOutboxActivity.this);
								}
							}).setNegativeButton(getString(R.string.IDS_common_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		return true;
	}

    /**
     * Caches each row view by position in mView and ignores convertView. As a result, each
     * position is inflated and filled only once per adapter.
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
            // refreshViews never passes null, so size() is safe to call here.
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = mView.get(position);
            // On a cache miss the row is inflated and filled. On a hit the stored view is returned
            // unchanged.
            if (view == null) {
                view = inflater.inflate(R.layout.sms_item_info, null);
                TextView from = (TextView) view.findViewById(R.id.tv_number);
                TextView content = (TextView) view.findViewById(R.id.tv_content);
                TextView date = (TextView) view.findViewById(R.id.tv_date);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                TextView id = (TextView) view.findViewById(R.id.tv_index);

                View layItem = view.findViewById(R.id.lay_sms_item);
                View layNumberTime = view.findViewById(R.id.lay_number_time);
                // Even and odd positions get different background pairs. For example, position 0
                // uses the first pair and position 1 the second.
                if (position % 2 == 0) {
                    layItem.setBackgroundColor(Color.rgb(0xEF, 0xCF, 0xD0));
                    layNumberTime.setBackgroundColor(Color.argb(200, 0xB1, 0x10, 0x16));
                } else {
                    layItem.setBackgroundColor(Color.rgb(0xFF, 0xEF, 0xDB));
                    layNumberTime.setBackgroundColor(Color.argb(200, 0xF7, 0x94, 0x1D));
                }
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_Select);
                MessageItemBean item = this.list.get(position);
                String fromString = StringUtil.getPhoneNumber(UnicodeUtil.UniDecode(item.getFrom()));
                from.setText(fromString);
                String date_time = DateUtil.serverDatetimeToClient(item.getReceived());
                String contentString = UnicodeUtil.UniDecode(item.getSubject());
                content.setText(contentString);
                // Splits the converted timestamp at spaces. Part 0 goes to the time view and part
                // 1 to the date view, so the value needs at least one space or this throws
                // ArrayIndexOutOfBoundsException.
                time.setText(date_time.split(" ")[0]);
                date.setText(date_time.split(" ")[1]);
                String indexString = item.getIndexNode();
                id.setText(indexString);
                // Storing the view means later calls for this position return it without filling
                // it again.
                mView.put(position, view);
            }
            return view;
        }
    }
}
