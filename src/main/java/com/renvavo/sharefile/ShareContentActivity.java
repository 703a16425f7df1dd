/*
 * Lets the user pick installed apps or stored images and send them to another device found on the
 * network, with a third page that lists past transfers. The app grid, the image grid and the
 * history list are pages of a ViewPager kept in step with a TabHost. The selection state of every
 * item is the mIsSelected flag on the ItemModel objects in ShareCache's static lists, which the
 * adapters and this class share. Loaders and the server and sender threads report through the
 * static mHandler, which refreshes the adapters. Each onResume asks for the device-management
 * list. onResponse turns the devices other than this phone into mFriendList, and the send button
 * opens a dialog that picks one friend and starts a SenderThread with streams for the selected
 * files.
 */
package com.renvavo.sharefile;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.renvavo.mifi.AutoLoginCallBack;
import com.renvavo.mifi.IEntitiy;
import com.renvavo.mifi.activity.BaseActivity;
import com.renvavo.mifi.cache.MCCache;
import com.renvavo.mifi.newmodel.BaseEntityModel;
import com.renvavo.mifi.newmodel.DeviceManagementKnownDeivcesItemBean;
import com.renvavo.mifi.newmodel.DeviceManagementKnownDeivcesListBean;
import com.renvavo.mifi.newmodel.DeviceManagementXmlBean;
import com.renvavo.mifi.utils.CommonLibUtil;
import com.renvavo.sharefile.model.AppAdapter;
import com.renvavo.sharefile.model.FileHead;
import com.renvavo.sharefile.model.FriendItem;
import com.renvavo.sharefile.model.HistoryAdapter;
import com.renvavo.sharefile.model.HistoryItem;
import com.renvavo.sharefile.model.ItemModel;
import com.renvavo.sharefile.model.LoadAppsFromPhone;
import com.renvavo.sharefile.model.LoadImagesFromSDCard;
import com.renvavo.sharefile.model.SendFileItem;
import com.renvavo.sharefile.model.ShareCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import speedup.id.R;

/**
 * Implements IEntityResponseCallback so that results of mApiEntity requests (mApiEntity is
 * inherited from BaseActivity) arrive in onResponse.
 */
public class ShareContentActivity extends BaseActivity implements IEntitiy.IEntityResponseCallback
{
    /**
     * Paging is switched off with setScrollable(false) while select mode is on, so the user cannot
     * swipe away from the list being selected.
     */
    private ShareViewPager mViewPage = null;
    private TabHost mTabHost = null;
    private GridView mGridApp = null;
    private GridView mGridImage = null;
    private ListView mListViewHis = null;

    private LayoutInflater mInflater;
    private AppAdapter appAdapter = null;

    private ImageLoaderAdapter mImageAdapter = null;

    private HistoryAdapter mHistoryAdapter = null;
    private static Handler mHandler;

    private TextView mTxtSelect = null;
    private TextView mTxtPageName = null;
    private LinearLayout mLaySendAndCancel = null;
    /**
     * Used both as the column count of the two grids and as the divisor for the image cell width
     * computed in init.
     */
    private int mColNum = 4;
    /**
     * Passed to TabHost.setup because every tab's content is an Intent. onCreate builds it and
     * calls dispatchCreate before super.onCreate.
     */
    private LocalActivityManager mManager;

    /**
     * True when the select button currently means "cancel all". Changing page, cancelSelect and
     * toggling on the select button all keep it in sync with the label.
     */
    private boolean mbIsAllSelect = false;
    /**
     * Pager index: 0 apps, 1 images, 2 history. getSendList, cancelSelect and the select button
     * use it to choose which ShareCache list to act on.
     */
    private int mCurPage = 0;
    /**
     * Tag of the tab last handled. onTabChanged ignores a tag equal to it, so switching a tab that
     * is already current does nothing.
     */
    private String mCurTab = "app";

    /**
     * Created at the end of init and refilled by initFriendList. The send button and the user list
     * read it.
     */
    private List<FriendItem> mFriendList = null;

    /**
     * Written into every outgoing FileHead as the sending device's name.
     */
    private String msDevicesName = "L55M1";
    /**
     * Friend picked in the dialog. getSendList reads its name, and the OK button reads its IP.
     */
    private FriendItem msTarger;
    private LinearLayout mLayUserList = null;

    /**
     * Message code that makes the handler copy ShareCache.historyItemList into the history adapter
     * again.
     */
    public static final int INT_UPDATE_HISTORY = 1000;
    public static final int INT_QUERY_USERLIST = 1002;

    private Timer mTimer = null;
    /**
     * A new thread is created and started in each onResume and stopped in onPause.
     */
    private ServiceThread mServiceThread;

    /**
     * Builds the three page views, wires their listeners, starts the two loaders and then sets up
     * the pager and tabs. The loaders receive mHandler, so onCreate must create it before init
     * runs. mTabHost is assigned after the pager listener is installed, and that listener only
     * reads it later, when a page changes.
     */
    private void initTabHost()
    {
        mViewPage = (ShareViewPager) this.findViewById(R.id.tabPager);
        // The layout is inflated without a parent and only the grid is kept. ViewPagerAdapter
        // attaches it to the pager later.
        mGridApp = (GridView) mInflater.inflate(R.layout.app_layout, null)
                .findViewById(R.id.install_app);
        appAdapter = new AppAdapter(this);
        mGridApp.setAdapter(appAdapter);

        // App设置监听事件
        mGridApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                    int position, long arg3)
            {
                Log.v("hhs", "position=" + position);
                // The position indexes ShareCache.appItemList directly, so the adapter must show
                // items in that list's order. Unlike the image grid, a tap toggles the flag even
                // when select mode is off.
                ItemModel item = ShareCache.appItemList.get(position);
                if (item.mIsSelected)
                {
                    item.mIsSelected = false;
                }
                else
                {
                    item.mIsSelected = true;
                }
                // Only the tapped cell's checkbox is updated, so the rest of the grid is not
                // redrawn.
                CheckBox cb = (CheckBox) view
                        .findViewById(R.id.share_item_app_Select);
                cb.setChecked(item.mIsSelected);

            }
        });

        mGridApp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3)
            {
                Log.v("hhs", "GridApp long Click!");
                // The first long press turns on select mode: paging is locked, the send and cancel
                // bar is shown, and the grid is redrawn so that checkboxes appear. Later long
                // presses change nothing.
                if (!appAdapter.isSelectState())
                {
                    mViewPage.setScrollable(false);
                    mLaySendAndCancel.setVisibility(View.VISIBLE);
                    appAdapter.setSelectState(true);
                    appAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        mGridImage = (GridView) mInflater.inflate(R.layout.image_layout, null)
                .findViewById(R.id.store_image);

        mGridImage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                    int arg2, long arg3)
            {
                Log.v("hhs", "GridApp long Click!");
                if (!mImageAdapter.isSelectState())
                {
                    mViewPage.setScrollable(false);
                    mLaySendAndCancel.setVisibility(View.VISIBLE);
                    mImageAdapter.setSelectState(true);
                    mImageAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        mGridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                    int position, long arg3)
            {
                Log.v("hhs", "position=" + position);
                ItemModel item = ShareCache.imageItemList.get(position);

                if (mImageAdapter.isSelectState())
                {
                    if (item.mIsSelected)
                    {
                        item.mIsSelected = false;
                    }
                    else
                    {
                        item.mIsSelected = true;
                    }
                    CheckBox cb = (CheckBox) view
                            .findViewById(R.id.share_item_image_Select);
                    cb.setChecked(item.mIsSelected);
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(item.mPath)),
                            "image/*");
                    startActivity(intent);
                }
            }
        });

        // 为图片视图设置数据适配器
        mImageAdapter = new ImageLoaderAdapter(this, mGridImage);
        // The adapter is created after the listeners are set, which is fine because the listeners
        // only read mImageAdapter when they fire.
        mGridImage.setAdapter(mImageAdapter);

        // Both loaders run asynchronously and fill ShareCache's lists. The handler's
        // loader-finished cases then redraw the grids and the item counts.
        LoadImagesFromSDCard loadImage = new LoadImagesFromSDCard(this,
                mImageAdapter, mHandler);
        loadImage.execute();

        LoadAppsFromPhone loadApps = new LoadAppsFromPhone(this, appAdapter,
                mHandler);
        loadApps.execute();

        // Both grids use the same column count that init used to size each image cell.
        mGridApp.setNumColumns(mColNum);
        mGridImage.setNumColumns(mColNum);

        mListViewHis = (ListView) mInflater.inflate(R.layout.history_layout,
                null).findViewById(R.id.history);

        // The adapter is given a copy from getHistoryList, never the shared list itself.
        mHistoryAdapter = new HistoryAdapter(this, mListViewHis);

        mHistoryAdapter.setList(getHistoryList());
        mListViewHis.setAdapter(mHistoryAdapter);

        mListViewHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // Image entries open in a viewer. App entries open in the package installer only
                // when they were received; taps on other entries do nothing.
                HistoryItem history = ShareCache.historyItemList.get(position);
                if ("image".equals(history.getFileType()))
                {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            Uri.fromFile(new File(history.getFilePath())),
                            "image/*");
                    startActivity(intent);
                }
                else if ("app".equals(history.getFileType())
                        && "receive".equals(history.getType()))
                {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            Uri.fromFile(new File(history.getFilePath())),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                }

            }
        });

        // The order of this list fixes the page indices 0, 1 and 2 that mCurPage,
        // updateSelectBtnState and the tab order all rely on.
        List<View> viewList = new ArrayList<View>();
        viewList.add(mGridApp);
        viewList.add(mGridImage);
        viewList.add(mListViewHis);

        ViewPagerAdapter mPageAdapter = new ViewPagerAdapter(viewList);
        mViewPage.setAdapter(mPageAdapter);
        mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0)
            {
                Log.v("hhs", "onPageSelected() arg0=" + arg0);
                // mbIsAllSelect is reset on every page change. Pages 0 and 1 therefore get true
                // and show the select-all label; for example, arg0 1 gives !false, which is true.
                // Page 2 ignores the flag.
                mbIsAllSelect = false;
                mCurPage = arg0;
                switch (arg0)
                {
                    case 0:
                        updateSelectBtnState(0, (mbIsAllSelect) ? false : true);
                        break;
                    case 1:
                        ImageLoaderAdapter.setFirstEnterThisActivity(false);
                        updateSelectBtnState(1, (!mbIsAllSelect) ? true
                                : false);
                        break;
                    case 2:
                        updateSelectBtnState(2, mbIsAllSelect);
                        break;
                }

                // After a swipe, onTabChanged sees a new tag, updates mCurTab and calls
                // setCurrentItem for the page already showing.
                mTabHost.setCurrentTab(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });

        mTabHost = (TabHost) findViewById(R.id.share_tabs);
        // setup with the LocalActivityManager is required before tabs whose content is an Intent
        // can be added.
        mTabHost.setup(mManager);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId)
            {
                Log.v("hhs", "tabId=" + tabId);

                // All tab backgrounds are reset first, and only the current one is highlighted, so
                // exactly one tab looks selected.
                if (!mCurTab.equals(tabId))
                {
                    TabWidget tabWidget = mTabHost.getTabWidget();
                    for (int i = 0; i < tabWidget.getChildCount(); i++)
                    {
                        tabWidget.getChildAt(i).setBackgroundResource(
                                R.drawable.tab_select);
                    }
                    mTabHost.getCurrentTabView().setBackgroundResource(
                            R.color.black_10alpha);
                    if ("app".equals(tabId))
                    {
                        mCurTab = "app";
                        mViewPage.setCurrentItem(0);
                    }
                    else if ("image".equals(tabId))
                    {
                        mCurTab = "image";
                        mViewPage.setCurrentItem(1);
                    }
                    else if ("history".equals(tabId))
                    {
                        mCurTab = "history";
                        mViewPage.setCurrentItem(2);
                    }
                }
            }
        });
        // All three tabs share one intent for EmptyActivity. The visible pages come from the
        // pager, so the tabs act as a header that switches pages.
        Intent mIntent = new Intent(this, EmptyActivity.class);

        addTab(R.string.IDS_plugin_share_app, R.drawable.share_app, mIntent,
                "app");
        addTab(R.string.IDS_plugin_share_image, R.drawable.share_video,
                mIntent, "image");
        addTab(R.string.IDS_plugin_share_history, R.drawable.share_history,
                mIntent, "history");

        // Adding the first tab makes "app" current. onTabChanged skips it because mCurTab is
        // already "app", so the highlight has to be set here by hand.
        mTabHost.getCurrentTabView().setBackgroundResource(R.color.black_10alpha);
    }

    /**
     * strTabTag2 becomes the tab id that onTabChanged compares with "app", "image" and "history".
     */
    private void addTab(int laberId, int iconId, Intent intent,
            String strTabTag2)
    {
        View tabview = mInflater.inflate(R.layout.tab_widget, null);
        TextView tabTxt = (TextView) tabview.findViewById(R.id.tab_label);
        tabTxt.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        tabTxt.setText(laberId);

        TabHost.TabSpec spec = mTabHost.newTabSpec(strTabTag2);
        spec.setIndicator(tabview);
        spec.setContent(intent);
        mTabHost.addTab(spec);
    }

    /**
     * Order matters here: the content view is set before any findViewById, and the image width is
     * stored in ShareCache before initTabHost starts the loaders. mFriendList is created last, but
     * it is only read when the user clicks send or a response arrives.
     */
    private void init()
    {
        setContentView(R.layout.share_main);

        mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 获取屏幕的宽度
        int mScreenWidth = this.getWindowManager().getDefaultDisplay()
                .getWidth();

        // 计算出每一个Item的宽度，减去左右边框的宽度，再计算出真实的图片窗口的宽度
        int mImageWidth = (int) (mScreenWidth - (getResources()
                .getDisplayMetrics().density * 20.f + 0.5f))
                / mColNum;

        // Example: a screen 1080 px wide at density 3 subtracts 3*20+0.5=60.5, giving 1019.5. The
        // cast gives 1019, and integer division by 4 gives 254 px per cell.
        ShareCache.setImageItemWidth(mImageWidth);

        mTxtPageName = (TextView) this.findViewById(R.id.share_title_name);
        mTxtSelect = (TextView) this.findViewById(R.id.share_select_bt);
        // The screen opens on the app page, with the button offering select-all.
        updateSelectBtnState(0, true);

        mTxtSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // On pages 0 and 1 the button toggles between selecting every item (which also
                // turns on select mode) and clearing every flag. Clearing leaves select mode and
                // the send bar on.
                if (mCurPage == 0)
                {
                    if (mbIsAllSelect)
                    {
                        cleanAllApp();
                    }
                    else
                    {
                        mViewPage.setScrollable(false);
                        mLaySendAndCancel.setVisibility(View.VISIBLE);
                        appAdapter.setSelectState(true);
                        selectAllApp();
                    }

                    // Flips the flag after the action, so the next press does the opposite.
                    mbIsAllSelect = (!mbIsAllSelect) ? true : false;
                    appAdapter.notifyDataSetChanged();
                }
                else if (mCurPage == 1)
                {
                    if (mbIsAllSelect)
                    {
                        cleanAllImage();
                    }
                    else
                    {
                        mViewPage.setScrollable(false);
                        mLaySendAndCancel.setVisibility(View.VISIBLE);
                        mImageAdapter.setSelectState(true);
                        selectAllImage();
                    }

                    mbIsAllSelect = (!mbIsAllSelect) ? true : false;
                    mImageAdapter.notifyDataSetChanged();
                }
                else
                {
                    // On the history page the button empties the shared history and shows the
                    // empty copy.
                    ShareCache.historyItemList.clear();
                    if (mHistoryAdapter != null)
                    {
                        mHistoryAdapter.setList(getHistoryList());
                        mHistoryAdapter.notifyDataSetChanged();
                    }
                }
                // After a select-all, mbIsAllSelect is true, so false is passed and the label
                // becomes cancel-all. Page 2 ignores the flag.
                updateSelectBtnState(mCurPage, !mbIsAllSelect);
            }
        });

        mLaySendAndCancel = (LinearLayout) findViewById(R.id.share_send_bt_layout);
        TextView txtCancle = (TextView) mLaySendAndCancel
                .findViewById(R.id.share_cancle_bt);
        txtCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                cancelSelect();
            }
        });

        TextView txtSend = (TextView) mLaySendAndCancel
                .findViewById(R.id.share_send_bt);
        txtSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                // With no friends known there is nobody to send to, so the user is told and select
                // mode is left.
                if (mFriendList.isEmpty())
                {
                    Toast.makeText(
                            ShareContentActivity.this,
                            getString(R.string.share_userlist_no_friends),
                            Toast.LENGTH_SHORT).show();
                    cancelSelect();
                }
                else
                {
                    chooseFriendDialog(mFriendList);
                }
            }
        });

        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_share_back);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                // Closes the screen; onPause and onDestroy then stop the server thread and clear
                // the shared caches.
                finish();
                Log.v("hhs", "exit shareActivity");
            }
        });

        // 初始化tab选项卡等
        initTabHost();

        mFriendList = new ArrayList<FriendItem>();
    }

    /**
     * Both adapters leave select mode, but only the current page's flags are cleared. Any page
     * other than 0, including history, clears the image flags. The label is reset to select-all.
     */
    private void cancelSelect()
    {
        mViewPage.setScrollable(true);
        appAdapter.setSelectState(false);
        mImageAdapter.setSelectState(false);
        if (mCurPage == 0)
        {
            cleanAllApp();
            appAdapter.notifyDataSetChanged();
        }
        else
        {
            cleanAllImage();
            mImageAdapter.notifyDataSetChanged();
        }
        mLaySendAndCancel.setVisibility(View.GONE);
        mbIsAllSelect = false;
        updateSelectBtnState(mCurPage, true);
    }

    /**
     * Runs after a send starts. It leaves select mode and moves both the tab and the pager to
     * history, setting mCurTab first so that the tab listener does no extra work.
     */
    private void showHistory()
    {
        cancelSelect();
        mTabHost.setCurrentTab(2);
        mCurTab = "history";
        mViewPage.setCurrentItem(2);
    }

    /**
     * Collects the selected items of the current page (the image list for any page other than 0)
     * and opens an input stream for each. If any file cannot be opened, the streams opened so far
     * are closed and the exception is rethrown, so the caller gets either a full list or no open
     * streams. The returned items own their streams. msTarger must be set before this is called.
     */
    private List<SendFileItem> getSendList() throws FileNotFoundException
    {
        List<SendFileItem> sendFileList = new ArrayList<SendFileItem>();
        List<FileInputStream> openedStreams = new ArrayList<FileInputStream>();
        List<ItemModel> itemList;

        if (mCurPage == 0)
        {
            itemList = ShareCache.appItemList;
        }
        else
        {
            itemList = ShareCache.imageItemList;
        }

        int index = 0;
        for (ItemModel item : itemList)
        {
            if (item.mIsSelected)
            {
                File file = new File(item.mPath);
                FileInputStream fileInStrm;
                try
                {
                    fileInStrm = new FileInputStream(file);
                }
                catch (FileNotFoundException e)
                {
                    for (FileInputStream opened : openedStreams)
                    {
                        try
                        {
                            opened.close();
                        }
                        catch (IOException ignored)
                        {
                        }
                    }
                    throw e;
                }
                openedStreams.add(fileInStrm);

                FileHead fileHead = new FileHead();
                // Example: a path ending in "apk" with mName "Notes" gives the header name
                // "Notes.apk" and the type "app". Any other path keeps mName and is typed "image".
                if (item.mPath.endsWith("apk"))
                {
                    fileHead.setName(item.mName + ".apk");
                    fileHead.setType("app");
                }
                else
                {
                    fileHead.setName(item.mName);
                    fileHead.setType("image");
                }
                fileHead.setSize((int) file.length());

                // Ids count only the selected items, in list order. If items 2 and 5 are selected,
                // they get ids 0 and 1.
                fileHead.setId(index++);
                fileHead.setDevicesName(msDevicesName);

                SendFileItem sendFile = new SendFileItem();
                sendFile.setFileHead(fileHead);
                sendFile.setInStream(fileInStrm);
                sendFile.setFilePath(item.mPath);
                sendFile.setFriendName(msTarger.getFriendName());
                sendFileList.add(sendFile);

                Log.v("hhs", "name=" + item.mName + " path=" + item.mPath
                        + " size=" + item.mSize);
            }
        }
        return sendFileList;
    }

    /**
     * This method and the three below only set the flags. Callers call notifyDataSetChanged to
     * show the change.
     */
    private void cleanAllImage()
    {
        for (ItemModel item : ShareCache.imageItemList)
        {
            item.mIsSelected = false;
        }
    }

    private void selectAllImage()
    {
        for (ItemModel item : ShareCache.imageItemList)
        {
            item.mIsSelected = true;
        }
    }

    private void cleanAllApp()
    {
        for (ItemModel item : ShareCache.appItemList)
        {
            item.mIsSelected = false;
        }
    }

    /**
     * Public, unlike the other three helpers.
     */
    public void selectAllApp()
    {
        for (ItemModel item : ShareCache.appItemList)
        {
            item.mIsSelected = true;
        }
    }

    /**
     * Sets the title to the page name plus its list size, for example the app name followed by
     * "(12)". The button reads select-all when isSelectOrCancel is true and cancel-all when it is
     * false. Page 2 always shows the clean label.
     */
    private void updateSelectBtnState(int page, boolean isSelectOrCancel)
    {
        switch (page)
        {
            case 0:
            {
                mTxtPageName.setText(getResources().getString(
                        R.string.page_name_app)
                        + "("
                        + ShareCache.appItemList.size()
                        + ")");
                if (isSelectOrCancel)
                {
                    mTxtSelect.setText(getResources().getString(
                            R.string.share_all_select));
                }
                else
                {
                    mTxtSelect
                            .setText(getResources().getString(
                                    R.string.share_cancel_all_select));
                }
            }
                break;
            case 1:
            {
                mTxtPageName.setText(getResources().getString(
                        R.string.page_name_image)
                        + "("
                        + ShareCache.imageItemList.size()
                        + ")");
                if (isSelectOrCancel)
                {
                    mTxtSelect.setText(getResources().getString(
                            R.string.share_all_select));
                }
                else
                {
                    mTxtSelect
                            .setText(getResources().getString(
                                    R.string.share_cancel_all_select));
                }
            }
                break;
            case 2:
            {
                mTxtPageName.setText(getResources().getString(
                        R.string.page_name_history));
                mTxtSelect.setText(getResources()
                        .getString(R.string.share_clean));
            }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The local activity manager must exist and have dispatchCreate called before init passes
        // it to TabHost.setup.
        mManager = new LocalActivityManager(this, true);
        mManager.dispatchCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // mHandler is static; it is created before init, which hands it to the loaders, and
        // onDestroy sets it back to null.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

                switch (msg.what)
                {
                    case INT_UPDATE_HISTORY:
                    {
                        // The adapter holds a snapshot copy instead of ShareCache.historyItemList
                        // itself.
                        mHistoryAdapter.setList(getHistoryList());
                        mHistoryAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 1004:
                    case 1007:
                        // A loader has finished: the grids and the page's count show its list.
                        mImageAdapter.notifyDataSetChanged();
                        // Passing !mbIsAllSelect keeps the current button label while the title
                        // count is refreshed with the new list size.
                        updateSelectBtnState(mCurPage, !mbIsAllSelect);
                        break;
                }
            }
        };

        // init builds the screen, and initUserList then shows the searching text, which stays
        // until onResponse replaces it.
        init();

        // 初始化用户列表，显示搜索提示
        initUserList();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Listens on port 3358 while the screen is in front; onPause stops it.
        mServiceThread = new ServiceThread(
                getApplicationContext(), 3358,
                mHandler);
        mServiceThread.start();

        // The known-device list is requested again on every resume, and the reply arrives in
        // onResponse.
        mApiEntity.getDeviceManagementXml(this);
    }

    /**
     * Synchronized and returns a fresh list, so callers can hand it to the adapter while
     * ShareCache.historyItemList goes on changing.
     */
    private synchronized List<HistoryItem> getHistoryList()
    {
        List<HistoryItem> listHistory = new ArrayList<HistoryItem>();
        listHistory.addAll(ShareCache.historyItemList);
        return listHistory;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        // Pairs with the start in onResume, so at most one server thread from this screen runs at
        // a time.
        mServiceThread.stopServerThread();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mHandler = null;
        // Drops the shared static item lists, so the next visit reloads them.
        ShareCache.clear();
    }

    /**
     * Left empty; this screen does its setup in init, called from onCreate.
     */
    @Override
    protected void initView()
    {
    }

    @Override
    protected void initComplete()
    {
    }

    /**
     * Serves the fixed list of three views, one per page. Pages are matched to views by identity
     * in isViewFromObject.
     */
    public class ViewPagerAdapter extends PagerAdapter
    {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> list)
        {
            mViewList = list;
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

        @Override
        public void finishUpdate(View container)
        {
        }

        @Override
        public int getCount()
        {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            // A view can have only one parent, so if the pager still holds the view from an
            // earlier instantiate, that parent's children are removed before the view is added
            // again.
            View childView = mViewList.get(position);
            ViewGroup parent = (ViewGroup) childView.getParent();
            if (parent != null)
            {
                parent.removeAllViewsInLayout();
            }
            ((ViewPager) container).addView(childView);
            return childView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {
        }

        @Override
        public Parcelable saveState()
        {
            // Returning null means the pager saves no page state across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container)
        {
        }

    }

    /**
     * Returns null once the activity is destroyed.
     */
    public static Handler getHandler()
    {
        return mHandler;
    }

    private void chooseFriendDialog(final List<FriendItem> friendList)
    {
        // msTarger is reset so that pressing OK without tapping a name sends nothing. No name is
        // checked; msTarger stays null until the user taps an entry.
        msTarger = null;
        // Names are built in friendList order, so which in the click listener indexes both arrays.
        String[] friendName = new String[friendList.size()];
        for (int i = 0; i < friendList.size(); i++)
        {
            friendName[i] = friendList.get(i).getFriendName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择好友");
        builder.setSingleChoiceItems(friendName, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Log.v("hhs", "which=" + which);
                        msTarger = friendList.get(which);
                    }
                });
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Without a tapped friend, OK sends nothing and select mode stays on.
                        if (msTarger != null)
                        {
                            dialog.dismiss();
                            SenderThread st;
                            try
                            {
                                // getSendList runs before showHistory, because showHistory clears
                                // the selection flags that it reads. The sender gets the handler
                                // so it can report back to this screen.
                                st = new SenderThread(getSendList(),
                                        (byte) 81,
                                        msTarger.getIp(), mHandler);
                                st.start();
                                showHistory();
                            }
                            catch (FileNotFoundException e)
                            {
                                // getSendList has already closed any streams it opened, so the
                                // toast shows the message and select mode is left.
                                e.printStackTrace();
                                Toast.makeText(ShareContentActivity.this,
                                        e.getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                                cancelSelect();
                            }
                        }
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        cancelSelect();
                        dialog.dismiss();
                    }
                });

        // Not cancelable, so back cannot dismiss the dialog; the user has to press OK or Cancel.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Shows a searching message until the first device-list reply replaces it.
     */
    private void initUserList()
    {
        mLayUserList = (LinearLayout) findViewById(R.id.share_user_list);
        TextView text = new TextView(this);
        text.setText(getString(R.string.share_userlist_searching));
        mLayUserList.addView(text);
    }

    private void showNoUserList()
    {
        TextView txtNoFriend = new TextView(this);
        txtNoFriend.setText(getString(R.string.share_userlist_no_friends));
        // Removes the searching text or the old names before showing the message.
        mLayUserList.removeAllViews();
        mLayUserList.addView(txtNoFriend);
    }

    private void refreshUserList(List<FriendItem> friendList)
    {
        // Rebuilds the list from scratch on every reply, so names of devices that left are
        // dropped.
        mLayUserList.removeAllViews();
        for (int i = 0; i < friendList.size(); i++)
        {
            Log.v("hhs", "add View userList");
            View view = getLayoutInflater().inflate(R.layout.friend_item, null);
            ((TextView) view.findViewById(R.id.txt_friend_name))
                    .setText(friendList.get(i).getFriendName());
            mLayUserList.addView(view);
        }
    }

    @Override
    public void onResponse(BaseEntityModel entityModel)
    {
        mWaitingDialog.dismiss();
        if (!checkServiceResponseIsAlive(entityModel))
        {
            if (mWaitingDialog != null && mWaitingDialog.isShowing())
            {
                mWaitingDialog.dismiss();
            }

            // Any response that fails the alive check clears MCCache before the result code is
            // checked.
            MCCache.clearData();
            switch (entityModel.getResultCode())
            {
                case 7:
                case 5:
                {
                    // log in again automatically, then repeat the request
                    executeAutoLogin(true, new AutoLoginCallBack() {

                        @Override
                        public void onLoginSuccessCallBack()
                        {
                            mApiEntity.getDeviceManagementXml(ShareContentActivity.this);
                        }
                    });
                    // Returns here so that nothing else runs until the retried request answers.
                    return;
                }
                case 6:
                {
                    // back to the login screen
                    Intent logtIntent;
                    // Opens the login screen by an action string and closes this one.
                    logtIntent = new Intent("com.renvavo.mifi.activity.LoginActivity");
                    startActivity(logtIntent);
                    finish();
                }
                    break;
            }
        }
        else
        {
            // device management list response
            if (entityModel.getModelAction() == 1012)
            {
                if (entityModel instanceof DeviceManagementXmlBean)
                {
                    deviceManagementXmlBean = (DeviceManagementXmlBean) entityModel;
                    // initFriendList rebuilds mFriendList, and its result decides whether the
                    // names or the no-friends text are shown.
                    if (initFriendList())
                    {
                        refreshUserList(mFriendList);
                    }
                    else
                    {
                        showNoUserList();
                    }
                }
                else
                {
                    // Other models under this action are passed to the inherited
                    // sendNetworkStatus.
                    sendNetworkStatus(entityModel);
                }

            }
        }
    }

    /**
     * The latest device-list reply; initFriendList reads it.
     */
    private DeviceManagementXmlBean deviceManagementXmlBean;

    /**
     * Returns true when the known-device list holds a device other than this phone. When the list
     * is missing or empty, mFriendList is not cleared, so it keeps the friends from the previous
     * response.
     */
    private boolean initFriendList()
    {
        boolean founde = false;
        if (deviceManagementXmlBean != null)
        {
            DeviceManagementKnownDeivcesListBean list1 = deviceManagementXmlBean
                    .getDeviceManagement()
                    .getDeviceManagementKnownDeivcesList();
            if (list1 != null)
            {

                List<DeviceManagementKnownDeivcesItemBean> list2 = list1
                        .getDeviceManagementKnownDeivcesList();
                if (list2 != null && list2.size() > 0)
                {
                    // Cleared only once a non-empty list has arrived, so a missing list keeps the
                    // earlier friends.
                    mFriendList.clear();
                    Iterator<DeviceManagementKnownDeivcesItemBean> iter = list2
                            .iterator();
                    String mCurrentMAC;
                    while (iter.hasNext())
                    {
                        DeviceManagementKnownDeivcesItemBean item = iter.next();
                        // The comparison ignores case, so "AA:BB" and "aa:bb" count as the same
                        // device and this phone is left out.
                        mCurrentMAC = CommonLibUtil.getCurrentMAC(this);
                        // skip this phone itself
                        if (!mCurrentMAC.equalsIgnoreCase(item.getMac()))
                        {
                            FriendItem frienditem = new FriendItem();
                            frienditem.setFriendName(item.getName());
                            frienditem.setIp(item.getIpAddress());
                            mFriendList.add(frienditem);

                        }
                    }
                    // A list that holds only this phone leaves mFriendList empty and returns
                    // false.
                    founde = !mFriendList.isEmpty();
                }
            }
        }
        return founde;
    }
}
