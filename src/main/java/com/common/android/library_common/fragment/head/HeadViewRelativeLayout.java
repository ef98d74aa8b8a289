/*
 * A title-bar view that, once inflated from XML, looks up its child views, registers itself as
 * their click listener and forwards each tap to one HeadViewListener. Callers shape the bar
 * through setters that change visibility, text, images and colors of those children; most setters
 * null-check the child, because the fields are assigned only in onFinishInflate and not in the
 * layout editor. Taps on popup or menu items, arriving through ViewFlowItemListener or
 * HeadMenuListener, both end in HeadViewListener.onMenuItemEvent. The more button forwards only
 * while loggedIn is true, and a few flags (backgroundSet, moreItemImageSet) record which setters
 * have run.
 */
package com.common.android.library_common.fragment.head;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.head.ViewFlowPopupWindow.ViewFlowItemListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import statusbar.StatusBarUtils;
import display.DisplayUtils;

public class HeadViewRelativeLayout extends RelativeLayout implements
		View.OnClickListener,ViewFlowItemListener, HeadMenuListener {

	/**
	 * Receiver of every tap and menu callback; while it is null, events are dropped with no error.
	 */
	private HeadViewListener headViewEvent;// 标题栏事件
	private FrameLayout shoppingCartLayout;// 购物车按钮
	private ImageView shoppingCartIv;
	private LinearLayout shoppingCartNumLayout;
	private TextView shoppingCartNumTv;

	private FrameLayout moreItemLayout;// 更多按钮
	private RelativeLayout customHeadView;
	private TextView titleText,centerText,slideDownText;

	public ImageView backImage;
	private LinearLayout backLayout,slideDownLayout,rightLayout;
	private ImageView moreBtn;// 更多
	private ImageView scannerBtn;// 扫描
	private ImageView searchBtn;
	private ImageView avatorBtn;
	private ImageView imageBtn;
	private TextView centerLayout;
	private ImageView customTextArrow;
	public View bottomLine;
	private ImageView bottomLineImage;
	private TextView tabOneText;
	private TextView tabTwoText;
	private LinearLayout tabsLayout;
	private TextView customText;
	private ImageView animationTitleImg;
	private List<String> slideDownItems;

	/**
	 * Read only through isShowMessageItem; setting it to false also hides the total-unread badge.
	 */
	private boolean showMessageItem = false;

	private LinearLayout totalNewMessageLayout;
	private TextView totalNewMessageNum;
	/**
	 * Built by initMessageStyles and shared by every badge that updateMessageBadge formats, so
	 * changing one instance changes all badges using it.
	 */
	public FrameLayout.LayoutParams normalLayoutParams;
	public FrameLayout.LayoutParams overflowLayoutParams;
	public Drawable overflowBackground;
	public Drawable normalBackground;

	private boolean customerOrder = false;// 客户订单页面

	/**
	 * Defaults to true, so the more button opens its menu until setIsLogin(false) is called.
	 */
	private boolean loggedIn = true;// 是否登录
	protected int selectedId;// 上次选择的功能项
	private List<String> menuDownItems;// more menu
	private boolean backgroundSet = false;// 是否设置过颜色
	protected boolean moreItemImageSet = false;// 是否设置过more item图标
	private LinkedHashMap<String, Integer> otherItemMap;// item 的资源信息
	private boolean silenced = false;// 是否黑名单

	public HeadViewRelativeLayout(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			return;
		}
	}

	/**
	 * Builds two badge layouts of equal height, both anchored top-right with the same margins,
	 * differing only in width (dip_18 against dip_25) so the wider one fits "99+". getDimension is
	 * truncated by the cast, while getDimensionPixelSize already rounds to whole pixels.
	 */
	private void initMessageStyles() {
		int rightLeft = (int) getResources().getDimension(
				R.dimen.sbl_dip_02);
		int topTop = (int) getResources().getDimension(R.dimen.sbl_dip_05);
		int height = (int) getResources().getDimensionPixelSize(
				R.dimen.sbl_dip_18);
		int normalWidth = (int) getResources().getDimensionPixelSize(
				R.dimen.sbl_dip_18);
		int overflowWidth = (int) getResources().getDimensionPixelSize(
				R.dimen.sbl_dip_25);
		normalLayoutParams = new FrameLayout.LayoutParams(normalWidth, height);
		overflowLayoutParams = new FrameLayout.LayoutParams(overflowWidth, height);

		normalLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		normalLayoutParams.rightMargin = rightLeft;
		normalLayoutParams.topMargin = topTop;

		overflowLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
		overflowLayoutParams.rightMargin = rightLeft;
		overflowLayoutParams.topMargin = topTop;
		overflowBackground = getResources().getDrawable(R.drawable.new_msg_long_img);
		normalBackground = getResources().getDrawable(R.drawable.new_msg_icon);
	}

	/**
	 * The casts assume the inflated layout holds each id with the matching view type; a missing id
	 * leaves the field null, and the setOnClickListener calls below then throw. All thirteen
	 * registered views share this.onClick, which tells them apart by id.
	 */
	private void initViews() {
		tabsLayout = (LinearLayout) findViewById(R.id.ll_head_tabs);
		tabOneText=(TextView)findViewById(R.id.tv_tab_1);
		tabTwoText=(TextView)findViewById(R.id.tv_tab_2);
		backImage=(ImageView)findViewById(R.id.iv_back);
		slideDownText=(TextView)findViewById(R.id.tv_slide_down);
		slideDownLayout = (LinearLayout)findViewById(R.id.ll_slide_down);
		bottomLineImage=(ImageView)findViewById(R.id.bottom_line_view);
		rightLayout=(LinearLayout)findViewById(R.id.right_layout);
		centerText=(TextView)findViewById(R.id.center_text);
		shoppingCartLayout = (FrameLayout) findViewById(R.id.shopping_cart_layout);
		shoppingCartIv = (ImageView) findViewById(R.id.shopping_cart_iv);
		shoppingCartNumLayout = (LinearLayout) findViewById(R.id.shopping_cart_num_layout);
		shoppingCartNumTv = (TextView) findViewById(R.id.shopping_cart_num_tv);
		moreItemLayout = (FrameLayout) findViewById(R.id.item_more_layout);
		customHeadView = (RelativeLayout) findViewById(R.id.custom_head_view);
		totalNewMessageLayout = (LinearLayout) findViewById(R.id.head_view_total_new_message_layout);
		totalNewMessageNum = (TextView) findViewById(R.id.head_view_total_new_message_num);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		moreBtn = (ImageView) findViewById(R.id.item_more_btn);
		titleText = (TextView) findViewById(R.id.chat_title);
		centerLayout=(TextView)findViewById(R.id.center_layout);
		customText = (TextView) findViewById(R.id.custom_text);
		customTextArrow = (ImageView) findViewById(R.id.custom_text_arrow);
		animationTitleImg = (ImageView) findViewById(R.id.animation_title_img);
		bottomLine = (View) findViewById(R.id.view_bottom_line);
		scannerBtn= (ImageView) findViewById(R.id.scanner_btn);
		searchBtn = (ImageView) findViewById(R.id.search_btn);
		avatorBtn = (ImageView) findViewById(R.id.iv_avator_btn);
		imageBtn = (ImageView) findViewById(R.id.iv_image_btn);
		scannerBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		customText.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		avatorBtn.setOnClickListener(this);
		imageBtn.setOnClickListener(this);
		centerLayout.setOnClickListener(this);
		shoppingCartLayout.setOnClickListener(this);
		animationTitleImg.setOnClickListener(this);
		slideDownLayout.setOnClickListener(this);
		tabOneText.setOnClickListener(this);
		tabTwoText.setOnClickListener(this);
		// Caps the title width at screen width minus 60dp; for example, a 1080px screen at density
		// 3 gives 1080 - 180 = 900px.
		titleText.setMaxWidth(DisplayUtils.getScreenWidth(getContext())
				- (int) (60 * DisplayUtils.getDensity(getContext())));
	}

	/**
	 * Badge styles are built before the views are looked up; both must finish before any setter or
	 * badge update touches these fields.
	 */
	private void init() {
		initMessageStyles();
		initViews();
	}

	/**
	 * Chooses among three cases: above 99 shows "99+" with the wide layout and long background; 1
	 * to 99 shows the number with the narrow ones; 0 or negative hides the badge but still resets
	 * it to the narrow shape, so the next shown count starts normal. For example, 150 gives "99+",
	 * and 7 gives "7".
	 */
	private void updateMessageBadge(LinearLayout layout, TextView numberText, int messageNum) {
		if (messageNum > 99) {
			numberText.setText("99+");
			layout.setLayoutParams(overflowLayoutParams);
			layout.setBackgroundDrawable(overflowBackground);
			layout.setVisibility(View.VISIBLE);
		} else if (messageNum > 0) {
			numberText.setText(messageNum + "");
			layout.setVisibility(View.VISIBLE);
			layout.setLayoutParams(normalLayoutParams);
			layout.setBackgroundDrawable(normalBackground);
        } else {
			layout.setVisibility(View.GONE);
			layout.setLayoutParams(normalLayoutParams);
			layout.setBackgroundDrawable(normalBackground);
        }
	}

	private void prepareMenu(View view,
			final HeadMenuListener menuItemListener,
			List<String> menuItems) {
		List<String> items = new ArrayList<String>();
		items.addAll(menuItems);
	}


	/**
	 * HeadMenuListener path: the chosen resource id goes straight to the listener's menu callback.
	 */
	@Override
	public void onItemSelected(int resId) {
		if(headViewEvent != null)
			headViewEvent.onMenuItemEvent(resId);

	}

	/**
	 * Popup path: idx, the drawable id reported by ViewFlowPopupWindow, is dropped, so both menu
	 * paths reach onMenuItemEvent with only the text resource id.
	 */
	@Override
	public void onItemClick(int resId, int idx) {
		if(headViewEvent != null)
			headViewEvent.onMenuItemEvent(resId);
	}

	/**
	 * The arrow is not checked on its own because it is looked up in the same initViews pass as
	 * customText.
	 */
	public void hideCustomText() {
		if (customText != null) {
			customText.setVisibility(GONE);
			customTextArrow.setVisibility(GONE);
		}
	}
	/**
	 * 获取more item的可见与否
	 * @return
	 */
	public int getMoreItemVisible() {
		// Before inflation, GONE is reported rather than throwing.
		return moreItemLayout != null ? moreItemLayout.getVisibility() : GONE;
	}

	/**
	 * 应用黑色主题
	 */
	public void applyDarkTheme() {
		// Dark background, white back arrow and light title text; customHeadView is not
		// null-checked, so this works only after inflation.
		customHeadView.setBackgroundColor(getResources()
				.getColor(R.color.color_06));
		setBackImg(R.drawable.icon_arrow_white);
		getTitleTv().setTextColor(getResources().getColor(R.color.color_05));
	}
	public void setTabs(String tabOne,int tabOneTextId,String tabTwo,int tabTwoTextId){
		tabsLayout.setVisibility(View.VISIBLE);
		tabOneText.setText(tabOne);
		// The int argument goes to TextView.setTextColor(int), which reads it as a packed ARGB
		// color value.
		tabOneText.setTextColor(tabOneTextId);
		tabTwoText.setText(tabTwo);
		tabTwoText.setTextColor(tabTwoTextId);
	}
	public void setMoreItem(int visible, int resId) {
		if (moreItemLayout != null) {
			moreItemLayout.setVisibility(visible);
			moreBtn.setImageResource(resId);
			// Records that the more icon was set explicitly.
			moreItemImageSet = true;
		}
	}
	public void setHeaderBackground() {
		// Same effect as setBgColor(R.color.color_06), and it also marks the background as set.
		customHeadView.setBackgroundResource(R.color.color_06);
		backgroundSet = true;
	}
	/**
	 * 应用白色主题
	 */
	public void applyLightTheme() {
		// Light background with dark title and custom text plus a black back arrow; like the dark
		// theme, it requires inflated views.
		customHeadView.setBackgroundColor(getResources().getColor(R.color.color_05));
		titleText.setTextColor(getResources().getColor(R.color.color_01));
		setCustomTextViewColor(getResources().getColor(R.color.color_01));
		setBackImg(R.drawable.back_black_btn);

	}

	public void setAvatorBtnVisible(int visible){
		if(avatorBtn!=null){
			avatorBtn.setVisibility(visible);
		}
	}
	/**
	 * Hides the back layout and shows the center text in its place; the guard checks only
	 * centerText, so backLayout must also be inflated.
	 */
	public void showCenterText(String centerStr){
		if(centerText!=null){
			backLayout.setVisibility(GONE);
			centerText.setVisibility(VISIBLE);
			centerText.setText(centerStr);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id, one listener method per branch; back_layout and
		// animation_title_img both map to onBackEvent, and slide-down taps are consumed with no
		// effect.
		int id = v.getId();
		if (id == R.id.tv_tab_1) {
			if(headViewEvent!=null){
				headViewEvent.onTabOneEvent();
			}
		} else if (id == R.id.tv_tab_2) {
			if(headViewEvent!=null){
				headViewEvent.onTabTwoEvent();
			}
		} else if (id == R.id.ll_slide_down) {
			// 下拉区域点击不处理
		} else if (id == R.id.item_more_btn) {
			// While logged out, the tap does nothing, not even onMoreBtnEvent.
			if(loggedIn){
				showMoreMenu();
			}
		} else if (id == R.id.back_layout) {
			if (headViewEvent != null) {
				headViewEvent.onBackEvent();
			}
		} else if (id == R.id.animation_title_img) {
			if (headViewEvent != null) {
				headViewEvent.onBackEvent();
			}
		} else if (id == R.id.scanner_btn) {
			if (headViewEvent != null) {
				headViewEvent.onScannerEvent();
			}
		} else if (id == R.id.custom_text) {
			if (headViewEvent != null) {
				headViewEvent.onCustomTextEvent();
			}
		} else if (id == R.id.search_btn) {
			if(headViewEvent != null)
				headViewEvent.onSearchEvent();
		} else if (id == R.id.iv_avator_btn) {
			if(headViewEvent != null)
				headViewEvent.onAvatorEvent();
		} else if (id == R.id.iv_image_btn) {
			if(headViewEvent != null)
				headViewEvent.onImageEvent();
		} else if (id == R.id.shopping_cart_layout) {
			if(headViewEvent != null)
				headViewEvent.onShoppingCartEvent();
		} else if (id == R.id.center_layout) {
			if(headViewEvent != null)
				headViewEvent.onCenterEvent();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (isInEditMode()) {
			return;
		}
		init();

	}
	/**
	 * Always shows the text; only the arrow follows the flag.
	 */
	public void setCustomTextArrow(String text, boolean arrowVisible) {
		if (customText != null) {
			customText.setText(text);
			customText.setVisibility(VISIBLE);
			if (arrowVisible)
				customTextArrow.setVisibility(VISIBLE);
			else
				customTextArrow.setVisibility(GONE);
		}
	}
	/**
	 * Text and arrow visibility are set independently, so the arrow can be shown beside hidden
	 * text.
	 */
	public void setCustomTextAndArrow(boolean visible, String text, boolean arrowVisible) {
		if (customText != null) {
			customText.setText(text);
			if(visible)
				customText.setVisibility(VISIBLE);
			else
				customText.setVisibility(GONE);
			if (arrowVisible)
				customTextArrow.setVisibility(VISIBLE);
			else
				customTextArrow.setVisibility(GONE);
		}
	}

	/**
	 * Before inflation, the call is ignored.
	 */
	public void setBackImg(int resId) {
	    if(backImage != null) {
	        backImage.setImageResource(resId);
	    }
	}

	public void setBgColor(int resId) {
        // Not null-checked, so it must be called after inflation; the flag records that a
        // background was applied.
        customHeadView.setBackgroundResource(resId);
        backgroundSet = true;
	}
	/**
	 * 带有分隔线时，应用这个
	 * @param visible
	 */
	public void setBottomLineView(int visible) {
		if(bottomLine != null) {
			bottomLine.setVisibility(visible);
		}
	}

	public void setCustomTextViewColor(int color){
		if (customText != null) {
			customText.setTextColor(color);
		}
	}


	/**
	 * Shows and sets the image of avatorBtn (the iv_avator_btn view); the imageBtn view is handled
	 * by setImageBtnVisible.
	 */
	public void setImageBtn(int resId) {
		if (avatorBtn != null) {
			avatorBtn.setVisibility(View.VISIBLE);
			avatorBtn.setImageResource(resId);
		}
	}
	/**
	 * Shows or hides the total-unread badge together with the more button.
	 */
	public void setMoreBtnVisible (int visible) {
		if (moreBtn != null) {
			moreBtn.setVisibility(visible);
		}
		if(totalNewMessageLayout != null) {// 显示未读消息数
			totalNewMessageLayout.setVisibility(visible);
		}
	}
	public void setMoreItemVisible(int visble) {
		if (moreItemLayout != null) {
			moreItemLayout.setVisibility(visble);
		}
	}
	public void setShoppingCartLayout(int visible) {
		if(shoppingCartLayout != null)
			shoppingCartLayout.setVisibility(visible);
	}

	/**
	 * Writes the raw number with no 99 cap, unlike updateMessageBadge.
	 */
	public void setShoppingCartNum(int num) {
		if(shoppingCartNumTv != null)
			shoppingCartNumTv.setText(num + "");
	}

	public void setShoppingCartNumView(int visible) {
		if(shoppingCartNumLayout != null) {
			shoppingCartNumLayout.setVisibility(visible);
		}
	}

	/**
	 * Passing true does not show the badge; only false changes visibility, by hiding it.
	 */
	public void setShowMessageItem(boolean showMessageItem) {
		this.showMessageItem = showMessageItem;
		if(!this.showMessageItem && totalNewMessageLayout != null) {// 隐藏未读消息数
			totalNewMessageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param text
	 */
	public void setTitle(String text) {
		if (titleText != null) {
			titleText.setText(text);
			// Redraws the title and makes it visible, even if it was hidden earlier.
			titleText.invalidate();
			titleText.setVisibility(VISIBLE);
		}

	}

	/**
	 * 设置标题文字左边的图像
	 * @param resId
     */
	public void setTitleLeftDraw(int resId) {
		// The drawable needs its bounds set here because setCompoundDrawables draws using the
		// drawable's own bounds; without them the icon would have zero size. titleText is not
		// null-checked.
		Drawable drawable= getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		titleText.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * Always uses color_05 for the text; the guard checks only the layout.
	 */
	public void setTv_slide_down(String content){
		if(slideDownLayout!=null){
			slideDownText.setText(content);
			slideDownText.setTextColor(getResources().getColor(R.color.color_05));
			slideDownLayout.setVisibility(View.VISIBLE);
		}
	}
	public void showImageBtn(){
		if(imageBtn!=null){
			imageBtn.setVisibility(VISIBLE);
		}
	}
	/**
	 * Only VISIBLE and GONE are acted on; INVISIBLE or any other value leaves the button
	 * unchanged, and resId is applied only when showing.
	 */
	public void setImageBtnVisible(int visible,int resId){
		if(imageBtn!=null){
			if(visible==View.VISIBLE){
				imageBtn.setVisibility(VISIBLE);
				imageBtn.setImageResource(resId);
			}else if(visible==View.GONE){
				imageBtn.setVisibility(GONE);
			}

		}
	}

	/**
	 * 展示更多菜单
	 */
	public void showMoreMenu() {
		// The listener's onMoreBtnEvent is called after prepareMenu, with the current
		// menuDownItems list.
		prepareMenu(moreBtn, this, menuDownItems);
		if(headViewEvent != null)
			headViewEvent.onMoreBtnEvent();
	}
	public void showSearchBtn(){
		if(searchBtn!=null){
			searchBtn.setVisibility(VISIBLE);
		}
	}
	/**
	 * As in setImageBtnVisible, values other than VISIBLE and GONE are ignored.
	 */
	public void setSearchBtnVisible(int visible){
		if(searchBtn!=null){
			if(visible==View.VISIBLE){
				searchBtn.setVisibility(VISIBLE);
			}else if(visible==View.GONE){
				searchBtn.setVisibility(GONE);
			}

		}
	}

	/**
	 * 头部事件，内部类
	 *
	 */
	public static interface HeadViewListener {

	    /**
	     * 菜单事件
	     */
	    public void onMenuItemEvent(int resId);

	    /**
	     * 更多事件
	     */
	    public void onMoreBtnEvent();
	    /**
	     * 标题事件
	     */
	    public void onCenterEvent();
		/**
		 * 第一个标签事件
		 */
		public void onTabOneEvent();
		/**
		 * 第二个标签事件
		 */
		public void onTabTwoEvent();
	    /**
	     * 自定义文字事件
	     */
	    public void onCustomTextEvent();
	    /**
	     * 返回事件
	     */
	    public void onBackEvent();

		/**
		 * 扫描事件
		 */
		public void onScannerEvent();

		/**
	     * 搜索事件
	     */
	    public void onSearchEvent();

	    /**
	     * 头像事件
	     */
	    public void onAvatorEvent();

	    /**
	     * 照片事件
	     */
	    public void onImageEvent();
	    /**
	     * 购物车事件
	     */
	    public void onShoppingCartEvent();



	}

	public void applyStatusBarPadding() {
	    StatusBarUtils.applyPadding(this);
	}


	// get/set
	public boolean isShowMessageItem() {
		return showMessageItem;
	}


	/**
	 * Gets the custom text view.
	 *
	 * @return the custom text view
	 */
	public TextView getCustomTextView() {
		return customText;
	}

	public ImageView getCustomTextViewArror() {
		return customTextArrow;
	}

	/**
	 * Gets the head view event.
	 *
	 * @return the head view event
	 */
	public HeadViewListener getHeadViewEvent() {
		return headViewEvent;
	}

	public ImageView getIv_image_btn() {
		return imageBtn;
	}

	public LinearLayout getLl_slide_down() {
		return slideDownLayout;
	}

	/**
	 * Gets the menu donw items.
	 *
	 * @return the menu donw items
	 */
	public List<String> getMenuDonwItems() {
		return menuDownItems;
	}

	/**
	 * Gets the other item map.
	 *
	 * @return the other item map
	 */
	public LinkedHashMap<String, Integer> getOtherItemMap() {
		return otherItemMap;
	}

	/**
	 * Gets the selected id.
	 *
	 * @return the selected id
	 */
	public int getSelectedId() {
		return selectedId;
	}

	public ImageView getShoppingCartIv() {
		// Returns the field as is, which is null before inflation.
		return shoppingCartIv != null ? shoppingCartIv : null;
	}

	public LinearLayout getShoppingCartLl() {
		return shoppingCartNumLayout != null ? shoppingCartNumLayout : null;
	}

	/**
	 * Gets the slide down items.
	 *
	 * @return the slide down items
	 */
	public List<String> getSlideDownItems() {
		return slideDownItems;
	}

	/**
	 * Gets the title tv.
	 *
	 * @return the title tv
	 */
	public TextView getTitleTv() {
		return titleText;
	}

	/**
	 * Sets the custom text.
	 *
	 * @param text
	 *            the new custom text
	 */
	public void setCustomText(String text) {
		// Shows the text and hides the arrow.
		setCustomTextArrow(text, false);
	}
	public void setCustomTextVisible(boolean visible,String text) {
		setCustomTextAndArrow(visible, text, false);
	}
	/**
	 * 设置返回layout的visibility
	 * @param visible
	 */
	public void setBackLayoutVisible(int visible) {
		// Not null-checked, so it must be called after inflation.
		backLayout.setVisibility(visible);
	}

	/**
	 * 设置客户订单页面
	 *
	 * @param customerOrder
	 */
	public void setCustomerOrder(boolean customerOrder) {
		this.customerOrder = customerOrder;
	}

	/**
	 * Sets the head view event.
	 *
	 * @param headViewEvent
	 *            the new head view event
	 */
	public void setHeadViewEvent(HeadViewListener headViewEvent) {
		// onClick reads this field on each tap, so replacing the listener takes effect at the next
		// event.
		this.headViewEvent = headViewEvent;
	}

	/**
	 * 设置是否登录
	 *
	 * @param loggedIn
	 */
	public void setIsLogin(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * 设置是否黑名单
	 * @param silenced
	 */
	public void setIsSilenced(boolean silenced) {
		this.silenced = silenced;
	}
	/**
	 * Sets the menu donw items.
	 *
	 * @param menuDonwItems
	 *            the new menu donw items
	 */
	public void setMenuDonwItems(List<String> menuDonwItems) {
		this.menuDownItems = menuDonwItems;
	}

	/**
	 * Sets the other item map.
	 *
	 * @param otherItemMap
	 *            the other item map
	 */
	public void setOtherItemMap(LinkedHashMap<String, Integer> otherItemMap) {
		this.otherItemMap = otherItemMap;
	}

	/**
	 * Sets the selected id.
	 *
	 * @param selectedId
	 *            the new selected id
	 */
	public void setSelectedId(int selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * Sets the slide down items.
	 *
	 * @param slideDownItems
	 *            the new slide down items
	 */
	public void setSlideDownItems(List<String> slideDownItems) {
		this.slideDownItems = slideDownItems;
	}
	
}
