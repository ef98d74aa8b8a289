/*
 * Base fragment that inflates a shared page layout: a head view, no-network and no-data panels,
 * and a content container. A subclass inflates its own view with inflateAndBind and places it with
 * attachContentView, after this class's onCreateView has run. Each lifecycle callback emits a
 * LifecycleEvent to lifecycleSubject before calling super. The static user-profile fields are
 * shared by every fragment and are filled from preferences by loadUserInfo. The head-view
 * callbacks are empty hooks, except back, which finishes the page.
 */
package com.common.android.library_common.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.library_common.R;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.PrefsHelper;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_ui.FG_Base;

import display.DisplayUtils;

import l1.ImageUtil;


public class FG_BtBase extends FG_Base implements HeadViewRelativeLayout.HeadViewListener {

	/**
	 * Static, so every fragment reads the values last written by loadUserInfo.
	 */
	public static String userIdentity;
	public static boolean isLogin;
	public static int userAge,userSex;
	public static String userSign,
			userLocation,
			userHobby,
			loginAccount,userImage,imId,passportId,userToken,userMobile,nickname;

	protected HeadViewRelativeLayout headView;
	protected Unbinder unbinder;
	protected PrefsHelper appPrefs,userPrefs;

	private LinearLayout contentRootView;
	protected LinearLayout rootLayout,contentLayout;
	protected ImageView noDataImage,noNetworkImage;
	protected TextView noDataText,noNetworkText;
	protected LinearLayout noDataLayout;
	protected LinearLayout noNetworkLayout;
	protected String nid;
	// 页面标题
	protected String title;

	/**
	 * Only "nid" is set; onCreateView also reads "title", which callers must add separately.
	 */
	public static Bundle buildArguments(String nid) {
		Bundle b = new Bundle();
		b.putString("nid", nid);
		return b;
	}

	/**
	 * Needs contentLayout and headView, which are assigned in onCreateView. The returned outer
	 * root is the view the fragment should hand back to the framework.
	 */
	protected View attachContentView(View m, String tit) {
		contentLayout.addView(m);
		headView.setTitle(tit);
		return contentRootView;
	}

	/**
	 * attachToRoot is false, so the view is not yet in pac; attachContentView adds it. The
	 * unbinder is released in onDestroyView, and a second call overwrites the earlier one.
	 */
	protected View inflateAndBind(int res, ViewGroup pac) {
		View m = LayoutInflater.from(getActivity()).inflate(res, pac, false);
		unbinder = ButterKnife.bind(this, m);
		return m;
	}

	@TargetApi(11)
	protected void refreshOptionsMenu() {
		((AppCompatActivity)getActivity()).invalidateOptionsMenu();
	}



	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	/**
	 * Returns the display's density by measurement in activity
	 */
	protected float getDensity() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);

		return (float) outMetrics.density / (float) 1;

	}



	public void loadUserInfo(){
		// appPrefs is not assigned in this class and must be set before this runs, or the
		// LOGIN_ACCOUNT read throws a NullPointerException. Missing keys fall back to "", false or
		// 0.
		userPrefs=new PrefsHelper(getActivity(), "USER_INFO");
		isLogin=userPrefs.getBoolean("isLogin", false);
		userToken=userPrefs.getString("S_USER_TOKEN", "");
		passportId=userPrefs.getString("S_USER_PASSPORTID", "");
		userMobile=userPrefs.getString("mobile", "");
		nickname=userPrefs.getString("nickname", "");
		userImage=userPrefs.getString("USER_IMG", "");
		userIdentity=userPrefs.getString("USER_IDENTITY", "");

		userSex=userPrefs.getInt("USER_SEX", 0);
		userAge=userPrefs.getInt("USER_AGE", 0);
		userHobby=userPrefs.getString("USER_HOBBY", "");
		userSign=userPrefs.getString("USER_SIGN", "");
		userLocation=userPrefs.getString("USER_LOCATION", "");

		loginAccount=appPrefs.getString("LOGIN_ACCOUNT", "");
		imId=appPrefs.getString("im_id","");

	}

	protected void hideActionBar() {
		try {
			AppCompatActivity ab = (AppCompatActivity) getActivity();
			if (ab != null && ab.getSupportActionBar() != null) {
				ab.getSupportActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	protected void showEmptyView(int iconResId, int textResId) {
		noDataImage.setImageResource(iconResId);
		// A textResId of 0 hides the text instead of looking up a resource.
		if (textResId != 0) {
			noDataText.setText(getResources().getString(textResId));
			noDataText.setVisibility(View.VISIBLE);
		} else {
			noDataText.setVisibility(View.GONE);
		}
	}

	protected void showNoNetworkView(int iconResId, int textResId) {
		noNetworkImage.setImageResource(iconResId);
		// There is no zero check here, so textResId must name a real string resource.
		noNetworkText.setText(getResources().getString(textResId));
	}

	protected void setScaledBitmap(ImageView image, Bitmap bitmap, int space, int count) {
		// For example, a 1080 px screen with space 10 and density 3 gives 1050, which divided by
		// count 4 yields 262, because integer division drops the remainder.
		int w = (int) (DisplayUtils.getScreenWidth(getActivity()) - space * DisplayUtils
				.getDensity(getActivity())) / count;
		ImageUtil.setBitmap(bitmap, image, w);
	}

	public void applyTransition(Context context, String action) {
		// "in" uses the zoom animations, "out" uses the back animations, and "noAnimation" passes
		// 0 to disable both. Any other action leaves the transition unchanged.
		if (action == "in") {
			((Activity) context).overridePendingTransition(R.anim.zoomin,
					R.anim.zoomout);
		} else if (action == "out") {
			((Activity) context).overridePendingTransition(R.anim.backin,
					R.anim.backout);
		} else if (action == "noAnimation") {
			((Activity) context).overridePendingTransition(0, 0);
		}

	}

	protected void setHeadVisibility(int visibility) {
		if (headView != null) {
			headView.setVisibility(visibility);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// The event is emitted before super, so subscribers see CREATE first; the other lifecycle
		// methods keep the same order.
		lifecycleSubject.onNext(LifecycleEvent.CREATE);
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// container is used only for layout parameters; the framework attaches the returned root.
		contentRootView = (LinearLayout) inflater.inflate(R.layout.fg_sugarbean_base_common, container, false);
		headView = (HeadViewRelativeLayout) contentRootView.findViewById(R.id.custom_head_view);
		headView.setHeadViewEvent(this);
		headView.setMoreItemVisible(View.GONE);
		headView.applyDarkTheme();
		headView.setBottomLineView(View.GONE);
		noNetworkLayout = (LinearLayout) contentRootView.findViewById(R.id.ll_no_network);
		contentLayout = (LinearLayout) contentRootView
				.findViewById(R.id.ll_content);
		noDataLayout = (LinearLayout) contentRootView
				.findViewById(R.id.ll_no_data);
		noDataImage = (ImageView) contentRootView
				.findViewById(R.id.iv_no_data);
		noNetworkImage = (ImageView) contentRootView.findViewById(R.id.iv_no_network);
		noDataText = (TextView) contentRootView
				.findViewById(R.id.tv_no_data);
		noNetworkText = (TextView) contentRootView.findViewById(R.id.tv_no_network);
		rootLayout = (LinearLayout) contentRootView.findViewById(R.id.ll_root);
		// title defaults to "" when the key is absent. Without arguments, nid stays null and
		// initWithNid is skipped.
		Bundle b = getArguments();
		if (b != null) {
			nid = b.getString("nid");
			title = b.getString("title", "");
		}
		if (!TextUtils.isEmpty(nid)) {
			initWithNid(nid);
		}
		return contentRootView;
	}


	@Override
	public void onDestroyView() {
		// DESTROY is emitted before the bindings are released, so subscribers can still reach
		// bound views.
		lifecycleSubject.onNext(LifecycleEvent.DESTROY);
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void onPause() {
		lifecycleSubject.onNext(LifecycleEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onResume() {
		lifecycleSubject.onNext(LifecycleEvent.RESUME);
		super.onResume();
	}

	@Override
	public void onStart() {
		lifecycleSubject.onNext(LifecycleEvent.START);
		super.onStart();
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(LifecycleEvent.STOP);
		super.onStop();
	}

	protected boolean isNetworkAvailable() {
		return NetworkUtil.isConnected();
	}

	public void reloadData() {
		loadData();
	}

	protected void initWithNid(String nid) {
		// The boolean result is not used here; the base version always returns true.
		shouldLoadData();
	}

	protected boolean shouldLoadData() {
		return true;
	}

	public void onPageReady() {
	}

	public void loadData() {
	}

	/**
	 * Uses the application context from AppContextHolder rather than the fragment's activity.
	 */
	public void showToastRes(int id) {
		ToastUtil.showShortToastRes(
				AppContextHolder.getContext(), id);
	}

	public void showToast(String content) {
		ToastUtil.showToast(AppContextHolder
				.getContext(), content);
	}

	@Override
	public void onMenuItemEvent(int itemId) {
	}

	@Override
	public void onBackEvent() {
		// finishPage comes from FG_Base.
		finishPage();
	}

	@Override
	public void onTabOneEvent() {
	}

	@Override
	public void onTabTwoEvent() {
	}

	@Override
	public void onAvatorEvent() {
	}

	@Override
	public void onSearchEvent() {
	}

	@Override
	public void onMoreBtnEvent() {
	}

	@Override
	public void onImageEvent() {
	}

	@Override
	public void onScannerEvent() {
	}

	@Override
	public void onShoppingCartEvent() {
	}

	@Override
	public void onCenterEvent() {
	}

	@Override
	public void onCustomTextEvent() {
	}

}
