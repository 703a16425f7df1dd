/*
 * Builds a title bar as a RelativeLayout. The constructor reads styled attributes into fields,
 * then initCustomTitle creates or reuses the child views and places them with layout rules keyed
 * on fixed ids: the back button and battery view on the left, the menu button on the right, an
 * optional divider with a second menu button and device badge, and a centred title. Each button
 * click reaches onClick, which picks the method name read for that button and calls that method on
 * the hosting Activity by reflection through invoking. The public setters change children that
 * initCustomTitle has already built. setSecMenuVisible and setDeviceVisible use fields that only
 * exist when the second-menu attribute was true.
 */
package com.renvavo.mifi.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import speedup.id.R;

public class CustomTitle extends RelativeLayout implements View.OnClickListener {

	/**
	 * Fixed child ids used by onClick and by the LEFT_OF/RIGHT_OF rules, so they must stay
	 * distinct; SEC_MENU_DIV_ID works out to 5.
	 */
	private static final int BACK_ID = 1;
	private static final int TITLE_LABLE_ID = 2;
	private static final int MENU_ID = 3;
	private static final int SEC_MENU_ID = 4;
	private static final int SEC_MENU_DIV_ID = SEC_MENU_ID + 1;
	private static final String TAG = "CustomTitle";

	private TextImageButton backBt;
	private BatteryStatesView batteryStates;
	private TextImageButton menuBt;
	private TextImageButton secMenuBt;

	private DeviceTextImageButton device;

	/**
	 * backBtLp is shared by the back button and the battery view, so both sit in the same
	 * left-centred spot.
	 */
	RelativeLayout.LayoutParams backBtLp;
	RelativeLayout.LayoutParams menuBtLp;
	RelativeLayout.LayoutParams secMenuBtLp;

	private Context mContext;
	/**
	 * Only setMenuBtnBackgroundResource attaches this listener, and only to the menu button; every
	 * other button click goes to this class's onClick.
	 */
	public OnClickListener onClickListener;

	// 後退
	private String backMethod = null;
	private boolean backVisible = true;
	/**
	 * The method-name fields name public methods of the hosting Activity that onClick calls with
	 * the clicked view; null or empty means the click does nothing.
	 */
	private String menuMethod = null;
	private String menuText = null;
	private boolean menuVisible = true;

	private String secMenuMethod = null;
	private boolean secMenuVisible = true;

	private TextView titleLable = null;

	private Drawable backBackground;
	private Drawable menuBackground;
	private Drawable secMenuBackground;

	private Drawable backIcon;
	private Drawable menuIcon;
	private Drawable secMenuIcon;

	private int textColor;
	private String titleText;
	private Drawable titleLogoIcon;

	private String backText;
	/**
	 * Pixel padding applied to the left and right of every button.
	 */
	private float btntextpading;
	private float textSize;
	private float backLeftSpace;
	private float menuRightSpace;

	public CustomTitle(Context context) {
		this(context, null);
		mContext = context;
	}

	/**
	 * Reads attributes by index from the customTitle styleable, recycles the array, then builds
	 * the children; with null attrs (the one-argument constructor) every read returns its default.
	 */
	public CustomTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.customTitle);
		backBackground = a
				.getDrawable(2);
		menuBackground = a
				.getDrawable(10);
		secMenuBackground = a
				.getDrawable(15);

		backMethod = a.getString(7);
		menuMethod = a.getString(13);
		secMenuMethod = a.getString(17);

		// 圖標
		backIcon = a.getDrawable(3);
		menuIcon = a.getDrawable(9);
		secMenuIcon = a.getDrawable(14);

		// 是否隱藏

		backVisible = a
				.getBoolean(2, true);
		menuVisible = a.getBoolean(11,
				true);
		// Defaults to false, and when false initCustomTitle creates no divider, second menu button
		// or device badge.
		secMenuVisible = a.getBoolean(
				16, false);

		// 標題
		textColor = a.getColor(26,
				0xffffffff);
		titleText = a.getString(23);
		titleLogoIcon = a.getDrawable(28);

		backText = a.getString(6);
		menuText = a.getString(12);
		btntextpading = a.getDimension(
				19, 0);

		// Defaults come from dimension resources; if any lookup throws NotFoundException, all
		// three fall back to fixed values, and textSize 18 then means 18 pixels because the title
		// applies it with COMPLEX_UNIT_PX.
		try {
			// 字体
			textSize = a
					.getDimensionPixelSize(
							27,
							mContext.getResources().getDimensionPixelSize(
									R.dimen.title_text_size));
			backLeftSpace = a.getDimension(
					4,
					mContext.getResources().getDimensionPixelOffset(
							R.dimen.back_btn_left_space));
			menuRightSpace = a.getDimension(
					8,
					mContext.getResources().getDimensionPixelOffset(
							R.dimen.menu_btn_right_space));
		} catch (Resources.NotFoundException e) {
			Log.i("CustomTitle", e.getMessage());
			textSize = 18;
			backLeftSpace = 10;
			menuRightSpace = 10;
		}

		// The TypedArray must not be read after recycle, so every attribute is copied into a field
		// first.
		a.recycle();
		initCustomTitle();
	}

	/**
	 * Can be run again: each child is created only when null and removed before it is re-added, so
	 * repeated calls do not duplicate children, while layout params are rebuilt on every call.
	 */
	public void initCustomTitle() {
		int titleHeigth = (int) getResources().getDimension(R.dimen.title_height);

		backBtLp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The menu and second menu buttons are squares with the title height as their side; the
		// back button wraps its content.
		menuBtLp = new RelativeLayout.LayoutParams(titleHeigth, titleHeigth);
		secMenuBtLp = new RelativeLayout.LayoutParams(titleHeigth, titleHeigth);

		// 後退按鈕
		if (null == backBt) {
			backBt = new TextImageButton(mContext);
		}
		backBt.setId(BACK_ID);
		backBt.setTag(backMethod);
		backBt.setBackgroundDra(backBackground);
		backBt.setIcon(backIcon);
		backBt.setGravity(Gravity.CENTER);
		backBt.setPadding((int) btntextpading, 0, (int) btntextpading, 0);
		// Only null hides the text part; an empty string still shows it.
		if (null == backText) {
			backBt.setTextVisibility(View.GONE);
		} else {
			backBt.setTextVisibility(View.VISIBLE);
			backBt.setText(backText);
			backBt.setTextColor(textColor);
		}
		backBt.setOnClickListener(this);
		if (null == batteryStates) {
			batteryStates = new BatteryStatesView(mContext);
			batteryStates.setViewWidth(72);
		}
		backBtLp.addRule(ALIGN_PARENT_LEFT);
		backBtLp.addRule(CENTER_VERTICAL);
		backBtLp.leftMargin = (int) backLeftSpace;
		removeView(backBt);
		addView(backBt, backBtLp);

		// Same params object as the back button, so the two overlap; the next two calls leave only
		// the back button showing, whatever the back-visibility attribute says.
		removeView(batteryStates);
		addView(batteryStates, backBtLp);

		setBatteryStatesVisible(false);
		setBackBtnVisible(true);

		// 菜单按鈕
		if (null == menuBt) {
			menuBt = new TextImageButton(mContext);
		}

		menuBt.setId(MENU_ID);
		menuBt.setTag(menuMethod);
		menuBt.setBackgroundDra(menuBackground);
		menuBt.setIcon(menuIcon);
		menuBt.setGravity(Gravity.CENTER);
		menuBt.setPadding((int) btntextpading, 0, (int) btntextpading, 0);
		if (null == menuText) {
			menuBt.setTextVisibility(View.GONE);
		} else {
			menuBt.setTextVisibility(View.VISIBLE);
			menuBt.setText(menuText);
			menuBt.setTextColor(textColor);
		}
		menuBt.setOnClickListener(this);
		menuBtLp.addRule(ALIGN_PARENT_RIGHT);
		menuBtLp.addRule(CENTER_VERTICAL);
		menuBtLp.rightMargin = (int) menuRightSpace;
		removeView(menuBt);

		addView(menuBt, menuBtLp);
		// INVISIBLE rather than GONE keeps the menu button's space, so the divider anchored
		// LEFT_OF it keeps its place.
		setMenuBtnVisible(menuVisible);

		// 次ボタン
		if (secMenuVisible) {
			View divView = new View(mContext);
			divView.setBackgroundColor(getResources().getColor(
					R.color.speedup_text_red_color));
			divView.setId(SEC_MENU_DIV_ID);
			RelativeLayout.LayoutParams divViewLayoutParams = new RelativeLayout.LayoutParams(
					3, (int) (getResources().getDimension(
							R.dimen.title_btn_height) * 0.6));
			divViewLayoutParams.addRule(CENTER_VERTICAL);
			divViewLayoutParams.addRule(LEFT_OF, MENU_ID);
			// divView is a new object on each call, so the previous divider is looked up by id and
			// removed.
			removeView(findViewById(SEC_MENU_DIV_ID));
			addView(divView, divViewLayoutParams);

			if (null == secMenuBt) {
				secMenuBt = new TextImageButton(mContext);
			}
			secMenuBt.setId(SEC_MENU_ID);
			secMenuBt.setTag(secMenuMethod);
			secMenuBt.setBackgroundDra(secMenuBackground);
			secMenuBt.setIcon(secMenuIcon);
			secMenuBt.setGravity(Gravity.CENTER);
			secMenuBt.setPadding((int) btntextpading, 0, (int) btntextpading,
					0);
			secMenuBt.setOnClickListener(this);
			secMenuBtLp.addRule(LEFT_OF, SEC_MENU_DIV_ID);
			secMenuBtLp.addRule(CENTER_VERTICAL);
			removeView(secMenuBt);
			addView(secMenuBt, secMenuBtLp);
			setSecMenuVisible(secMenuVisible);
			
			if(null == device){
				// Size 10 makes the badge's oval height dip2px(10), which matches the height given
				// in the layout params below.
				device = new DeviceTextImageButton(mContext, 10);
			}
			RelativeLayout.LayoutParams deviceLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, DeviceTextImageButton.dip2px(10, mContext));
			deviceLayoutParams.addRule(RIGHT_OF, SEC_MENU_ID);
			deviceLayoutParams.addRule(ALIGN_PARENT_TOP);
			deviceLayoutParams.topMargin = (int) (getResources().getDimension(
					R.dimen.title_btn_height) * 0.35);
			// The negative left margin pulls the badge back over the right part of the second menu
			// button; with a 40 px button height the badge sits 14 px down and starts 24 px to the
			// left.
			deviceLayoutParams.leftMargin = -(int) (getResources().getDimension(
					R.dimen.title_btn_height) * 0.6);
			removeView(device);
			addView(device, deviceLayoutParams);

		}

		RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// 標題
		if (null == titleLable) {
			titleLable = new TextView(mContext);
		}
		titleLable.setId(TITLE_LABLE_ID);
		titleLable.setTextColor(textColor);
		titleLable.setText(titleText);
		titleLable.setSingleLine(true);
		titleLable.setFocusable(true);
		titleLable.setFocusableInTouchMode(true);
		titleLable.setEllipsize(TextUtils.TruncateAt.END);
		titleLable.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		titleLable.setGravity(Gravity.CENTER);
		// setCompoundDrawables uses the drawable's existing bounds, so the logo is first given a
		// square the height of the title.
		if (null != titleLogoIcon)
			titleLogoIcon.setBounds(0, 0, titleHeigth, titleHeigth);
		titleLable.setCompoundDrawables(titleLogoIcon, null, null, null);
		titleLayoutParam.addRule(CENTER_HORIZONTAL);
		titleLayoutParam.addRule(CENTER_VERTICAL);
		removeView(titleLable);
		addView(titleLable, titleLayoutParam);
	}

	/**
	 * 反射激活方法
	 * 
	 * @param context
	 * @param str
	 *            方法名稱
	 * @param view
	 */
	public void invoking(Context context, String str, View view) {
		// The context must be an Activity, because this cast sits outside the try.
		Activity activity = (Activity) context;
		// getMethods lists public methods, inherited ones included, in no set order; the first one
		// whose name matches is invoked with the view as its only argument, and any exception,
		// such as a parameter mismatch, is printed and ends the search.
		Method[] ms = activity.getClass().getMethods();
		// 取得所有方法
		Method m;
		try {
			for (int i = 0, j = ms.length; i < j; i++) {
				m = ms[i];
				// 如果方法不為空並且與方法名相等
				if (m != null && str != null) {
					if (str.equals(m.getName())) {
						m.invoke(context, view);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BatteryStatesView getBattryStates() {
		return batteryStates;
	}

	public TextImageButton getBackBt() {
		return backBt;
	}

	/**
	 * Only replaces the field; the new button is not added to the layout until initCustomTitle
	 * runs again, but the later setters already act on it.
	 */
	public void setBackBt(TextImageButton backBt) {
		this.backBt = backBt;
	}

	public void setBackBtnBackground(Drawable paramDrawable) {
		backBt.setBackgroundDra(paramDrawable);
	}

	public void setBackBtnBackgroundResource(int resid) {
		backBt.setBackgroundResource(resid);
	}

	public void setBackBtnIcon(int resid) {
		backBt.setIcon(resid);
	}

	public void setBackBtnIcon(Drawable paramDrawable) {
		backBt.setIcon(paramDrawable);
	}

	public void setBackBtnText(int paramInt) {
		backBt.setText(paramInt);
	}

	public void setBackBtnText(String paramString) {
		backBt.setText(paramString);
	}

	public void setBatteryStatesVisible(boolean falg) {
		if (falg) {
			batteryStates.setVisibility(View.VISIBLE);
		} else {
			batteryStates.setVisibility(View.GONE);
		}
	}

	/**
	 * Also disables the button, and uses GONE, unlike the menu setters.
	 */
	public void setBackBtnVisible(boolean paramBoolean) {
		if (paramBoolean) {
			backBt.setVisibility(View.VISIBLE);
			backBt.setEnabled(true);
		} else {
			backBt.setVisibility(View.GONE);
			backBt.setEnabled(false);
		}
	}

	/**
	 * device exists only when the second-menu attribute was true; hiding uses INVISIBLE so the
	 * badge keeps its space.
	 */
	public void setDeviceVisible(boolean falg) {
		if (falg) {
			device.setVisibility(View.VISIBLE);
			device.setEnabled(true);
		} else {
			device.setVisibility(View.INVISIBLE);
			device.setEnabled(false);
		}
	}

	public void setMenuBt(TextImageButton menuBt) {
		this.menuBt = menuBt;
	}

	public void setMenuBtnBackground(Drawable paramDrawable) {
		menuBt.setBackgroundDrawable(paramDrawable);
	}

	/**
	 * Rebuilds the menu button's layout params the way initCustomTitle does and re-adds the
	 * button; its click listener becomes the public onClickListener field, so menu clicks no
	 * longer reach onClick or menuMethod.
	 */
	public void setMenuBtnBackgroundResource(int resid) {
		removeView(menuBt);
		int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
		menuBtLp = new RelativeLayout.LayoutParams(titleHeight, titleHeight);
		menuBt.setBackgroundResource(resid);
		menuBt.setOnClickListener(onClickListener);
		menuBt.setPadding((int) btntextpading, 0, (int) btntextpading, 0);

		menuBtLp.addRule(ALIGN_PARENT_RIGHT);
		menuBtLp.addRule(CENTER_VERTICAL);
		menuBtLp.rightMargin = (int) menuRightSpace;
		addView(menuBt, menuBtLp);
	}

	public View getMenuBtn() {
		return menuBt;
	}
	public View getSecMenu() {
		return secMenuBt;
	}

	/**
	 * Changes only the enabled state; visibility stays as it is.
	 */
	public void setMenuBtnEnable(boolean enable) {
		menuBt.setEnabled(enable);
	}

	public void setMenuBtnIcon(int resid) {
		menuBt.setIcon(resid);
	}

	public void setMenuBtnIcon(Drawable paramDrawable) {
		menuBt.setIcon(paramDrawable);
	}

	public void setMenuBtnText(int resid) {
		menuBt.setText(resid);
	}

	public void setMenuBtnText(String str) {
		menuBt.setText(str);
	}

	/**
	 * Disabling while hiding stops clicks from reaching onClick.
	 */
	public void setMenuBtnVisible(boolean falg) {
		if (falg) {
			menuBt.setVisibility(View.VISIBLE);
			menuBt.setEnabled(true);
		} else {
			menuBt.setVisibility(View.INVISIBLE);
			menuBt.setEnabled(false);
		}
	}

	/**
	 * secMenuBt is created only when the second-menu attribute was true.
	 */
	public void setSecMenuVisible(boolean flag) {
		if (flag) {
			secMenuBt.setVisibility(View.VISIBLE);
			secMenuBt.setEnabled(true);
		} else {
			secMenuBt.setVisibility(View.INVISIBLE);
			secMenuBt.setEnabled(false);
		}
	}

	public void setTitleLabel(int resid) {
		titleLable.setText(this.getResources().getText(resid));
	}

	public void setTitleLabel(String str) {
		titleLable.setText(str);
	}

	/**
	 * TextView.setTextSize(float) reads the value in sp, whereas initCustomTitle set the size in
	 * pixels.
	 */
	public void setTitleSize(float paramFloat) {
		titleLable.setTextSize(paramFloat);
	}
	
	/**
	 * The null check skips the update when no badge was built.
	 */
	public void updateDeviceNum(int num){
		if(device != null){
			device.updateDeviceNum(num);
		}
	}

	/**
	 * Dispatches on view id, so any other view registered with this listener is ignored.
	 */
	@Override
	public void onClick(View paramView) {
		if (paramView.getId() == BACK_ID) {
			if (!TextUtils.isEmpty(backMethod)){
				invoking(mContext, backMethod, paramView);
			}
		} else if (paramView.getId() == MENU_ID) {
			if (!TextUtils.isEmpty(menuMethod))
				invoking(mContext, menuMethod, paramView);
		} else if (paramView.getId() == SEC_MENU_ID) {
			if (!TextUtils.isEmpty(secMenuMethod))
				invoking(mContext, secMenuMethod, paramView);
		}
	}
}
