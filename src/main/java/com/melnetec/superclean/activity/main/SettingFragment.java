/*
 * Drives the settings tab: a VIP membership card, an optional feed ad, menu rows that open other
 * screens, and a flow to cancel the subscription. onViewCreated binds the views, registers for
 * EventBus and draws the card from the cached user. onResume then refreshes the ad and fetches
 * user info. A successful fetch stores the user in AppContext and posts RefreshUserInfoEvent,
 * which this fragment receives and uses to redraw the card. When the user has no VIP dates,
 * drawing the card also requests the product price, which fills in the buy button once it arrives.
 * Buying goes through startActivityForResult with request code 10111.
 */
package com.melnetec.superclean.activity.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.util_common.SdkConfig2;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.CommonUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.ChoosePayActivity;
import com.melnetec.superclean.activity.order.OrderManageActivity;
import com.melnetec.superclean.activity.home.FG_AboutUs;
import com.melnetec.superclean.activity.setting.FeedBackActivity;
import com.melnetec.superclean.activity.setting.PermissionActivity;
import com.melnetec.superclean.activity.setting.UserInfoActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.application.App;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent;
import com.melnetec.superclean.bean.my.UnsubscribeEntity;
import com.melnetec.superclean.customview.ShadowLayout;
import com.melnetec.superclean.upgrade.UpgradeManager;
import com.melnetec.superclean.utils.AdHelper;
import com.melnetec.superclean.utils.AdHelper2;
import com.melnetec.superclean.utils.CleanDialogs;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.DialogHelper;
import com.melnetec.superclean.utils.ChannelUtils;
import com.melnetec.superclean.utils.NumberFormatUtils;
import com.melnetec.superclean.utils.UmengEventTracker;
import com.melnetec.superclean.utils.JsonUtils;

import account.FlyerProductList;
import account.UserEntity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 描述：设置 Fragment
 */
public class SettingFragment extends FG_Tab implements View.OnClickListener {


    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout adLayout;
    private ShadowLayout adShadowLayout;
    private ViewGroup vipLayout;
    /**
     * Time in epoch millis of the last feed ad load. It starts at 0, so the first showFeedAd call
     * always passes the 20-second check.
     */
    private long lastAdShowTime;
    private TextView vipSubTitle;
    private TextView vipBuyText;
    private TextView tagText;
    private TextView vipOrderStartText;
    private TextView vipOrderText;
    private View settingsImage;

    /**
     * Called only from the no-VIP branch of updateVipStatus. On failure it toasts the server error
     * description. On success it hands the product to showPrice.
     */
    private void loadVipPrice() {
        HomeApi.getFlyerProduct(requireContext(), new BaseSubscriber<FlyerProductList>(requireContext()) {
            @Override
            protected void onFailure(BN_Exception bnException) {
                ToastUtil.show(AppContextHolder.getContext(), bnException.getErrorDesc());
            }

            @Override
            protected void onSuccess(FlyerProductList entity) {
                showPrice(entity);
            }
        }, false, requestTag);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Pull-to-refresh handler. The spinner is hidden as soon as the fetch is started, not when
        // the response arrives, because loadUserInfo returns before its request completes.
        loadUserInfo();
        refreshLayout.setRefreshing(false);
    }


    private void loadUserInfo() {
        String loginName = KeyValueStore.getInstance().getString("login_username");
        // The network fetch is skipped when a stored login name exists and passes
        // checkAccountName. In that case the card keeps whatever user AppContext already holds.
        if (!TextUtils.isEmpty(loginName) && AppContext.Companion.checkAccountName(loginName)) {
            return;
        }
        HomeApi.fetchUserInfo(getContext(), new BaseSubscriber<UserEntity>(getContext()) {
            @Override
            protected void onFailure(BN_Exception bnException) {

            }

            @Override
            protected void onSuccess(UserEntity entity) {
                // The user is cached as JSON under "user_info" and set in AppContext before the
                // event is posted. That order lets onEventPaySuccess read the new user when it
                // redraws.
                if (entity != null) {
                    KeyValueStore.getInstance().putString("user_info", JsonUtils.toJson(entity));
                    AppContext.getInstance().setUserInfo(entity);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }
            }
        }, false, this.requestTag);
    }

    /**
     * 展示价格
     */
    private void showPrice(FlyerProductList entity) {
        // Shows the price only for a user with no end date, so someone who has ever bought is
        // never offered the price here. updateVipStatus hides the buy text and the tag before this
        // asynchronous response arrives, so this is what makes them visible again.
        if (TextUtils.isEmpty(AppContext.getInstance().getUserInfo().endDateTime) && entity != null) {
            vipBuyText.setVisibility(View.VISIBLE);
            // An empty tag leaves the tag view as updateVipStatus set it, which is hidden.
            if (!TextUtils.isEmpty(entity.tag)) {
                this.tagText.setText(entity.tag);
                tagText.setVisibility(View.VISIBLE);
            }
            // The sell price is formatted with formatTrimmedDecimal and 2, then inserted into the
            // mine_pay_money_unit_text format string.
            vipBuyText.setText(String.format(getResources().getString(R.string.mine_pay_money_unit_text), NumberFormatUtils.INSTANCE.formatTrimmedDecimal(entity.sellPrice, Integer.valueOf(2))));
        }
    }

    private void requestUnsubscribe() {
        // A null response does nothing. A response carrying a message always shows the result
        // dialog, whether the cancellation succeeded or not.
        HomeApi.cancelSubscription(requireContext(), new BaseSubscriber<UnsubscribeEntity>(requireContext()) {
            @Override
            protected void onSuccess(UnsubscribeEntity entity) {
                if (entity != null) {
                    // Only the local flag is cleared here. The card redraw right after it hides
                    // the order-start text, because that text is shown only while isSubscribed is
                    // true.
                    if (entity.isSuccess()) {
                        UserEntity userEntity = AppContext.getInstance().getUserInfo();
                        userEntity.isSubscribed = false;
                        AppContext.getInstance().setUserInfo(userEntity);
                        updateVipStatus(-1);
                        UmengEventTracker.INSTANCE.onEvent("unsubscribe_success");
                    } else {
                        UmengEventTracker.INSTANCE.onEvent("unsubscribe_fail");
                    }
                    String mainText = entity.getMessage();
                    String subText = entity.getSubMessage();
                    // Each dialog array holds the title, the message, the left button and the
                    // right button. An empty left label is passed for the result dialog. Its right
                    // button reloads the user info.
                    DialogHelper.showResultDialog(requireContext(), new String[]{mainText, subText, "", "知道了"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadUserInfo();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(BN_Exception bnException) {
                // A network failure shows only a toast, with no dialog and no state change.
                ToastUtil.show(AppContextHolder.getContext(), bnException.getErrorDesc());

            }
        }, false, null);
    }

    /**
     * Every call reports an ad request, even when the 20-second window blocks the load.
     */
    public void showFeedAd() {
        if (!AdHelper.INSTANCE.isFeedAdEnabled()) {
            adShadowLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            return;
        }
        AdHelper2 adHelper = AdHelper2.INSTANCE;
        adHelper.reportAdRequest("feed_003", adHelper.getPageTag());
        // at most one feed ad load every 20 seconds
        if ((System.currentTimeMillis() - lastAdShowTime) > 20000) {
            adHelper.reportAdShow("feed_003", adHelper.getPageTag());
            lastAdShowTime = System.currentTimeMillis();
            adShadowLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            AdHelper.INSTANCE.loadFeedAd(adLayout, "feed_003", getActivity(), null);
        }
    }

    /**
     * Redraws the card from the user in AppContext. The type code is 0 when there is no user or
     * both dates are empty; otherwise the permanent flag outranks the expired flag.
     */
    public void updateVipStatus(int status) {
        UserEntity userEntity = AppContext.getInstance().getUserInfo();
        // When the card is hidden, the method returns early and neither the price request nor the
        // order links are touched.
        if (AppContext.Companion.isVipHidden()) {
            vipLayout.setVisibility(View.GONE);
            return;
        }
        // 1 vip 未过期，2 vip 过期，3永久 vip
        int type = 0;
        if (userEntity != null && (!TextUtils.isEmpty(userEntity.startDateTime) || !TextUtils.isEmpty(userEntity.endDateTime))) {
            if (userEntity.isPermanent) {
                type = 3;
            } else if (userEntity.isExpired) {
                type = 2;
            } else {
                type = 1;
            }
        }

        if (type == 1) {
            // Cuts the end time at its last colon to drop the seconds, so a value ending in
            // "12:30:45" shows as "12:30".
            String endDateValue = userEntity.endDateTime.substring(0, userEntity.endDateTime.lastIndexOf(":"));
            String str = String.format(getResources().getString(R.string.mine_vip_status_normal), endDateValue);
            vipSubTitle.setText(str);
            vipBuyText.setVisibility(View.VISIBLE);
            vipBuyText.setText("继续购买");
            tagText.setVisibility(View.GONE);
        } else if (type == 2) {
            String endDateValue = userEntity.endDateTime.substring(0, userEntity.endDateTime.lastIndexOf(":"));
            // The expired text is parsed as HTML in legacy mode, so markup in the
            // mine_vip_status_expire string is rendered rather than shown as text.
            Spanned str = HtmlCompat.fromHtml(String.format(getResources().getString(R.string.mine_vip_status_expire), endDateValue), HtmlCompat.FROM_HTML_MODE_LEGACY);
            vipSubTitle.setText(str);
            vipBuyText.setVisibility(View.VISIBLE);
            vipBuyText.setText("继续购买");
            tagText.setVisibility(View.GONE);
        } else if (type == 3) {
            vipSubTitle.setText("永久有效");
            // INVISIBLE rather than GONE keeps the buy button's space in the layout for permanent
            // members.
            this.vipBuyText.setVisibility(View.INVISIBLE);
            tagText.setVisibility(View.GONE);
        } else {
            // The price request is asynchronous, so the GONE calls below run first and showPrice
            // reveals the buy text later.
            loadVipPrice();
            String str = getResources().getString(R.string.mine_vip_status_nobuy);
            vipSubTitle.setText(str);
            vipBuyText.setVisibility(View.GONE);
            tagText.setVisibility(View.GONE);
        }
        String loginName = KeyValueStore.getInstance().getString("login_username");
        // This is the opposite of the skip condition in loadUserInfo. Order links are shown only
        // for users that method would fetch, and only once the user has a start date. The
        // order-start text additionally needs an active subscription.
        if (TextUtils.isEmpty(loginName) || !AppContext.Companion.checkAccountName(loginName)) {
            if (userEntity != null && !TextUtils.isEmpty(userEntity.startDateTime)) {
                if (userEntity.isSubscribed) {
                    vipOrderStartText.setVisibility(View.VISIBLE);
                } else {
                    vipOrderStartText.setVisibility(View.GONE);
                }
                vipOrderText.setVisibility(View.VISIBLE);
            } else {
                vipOrderText.setVisibility(View.GONE);
                vipOrderStartText.setVisibility(View.GONE);
            }
        } else {
            vipOrderText.setVisibility(View.GONE);
            vipOrderStartText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10111 matches the request code used when the buy button opens ChoosePayActivity.
        if (requestCode == 10111) {
            if (data != null) {
                // Objects.equals keeps a missing payStatus extra from throwing; anything other
                // than "success" is ignored.
                if (Objects.equals(data.getStringExtra("payStatus"), "success")) {
                    // After the success dialog, its callback switches MainActivity to the home
                    // tab.
                    CleanDialogs.INSTANCE.showVipPaySuccess(requireActivity(), AppContext.getInstance().getUserInfo(), () -> refreshMainTab());
                }
            }
        }
    }

    /**
     * Returns kotlin.Unit so it can be the result of the lambda passed to showVipPaySuccess. The
     * cast requires this fragment to be hosted by MainActivity.
     */
    private kotlin.Unit refreshMainTab() {
        ((MainActivity) requireActivity()).showHomeTab();
        return null;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The customer contact row and the feedback row both open FeedBackActivity.
            case R.id.clConnectionCustom:
            case R.id.clFeedBack:
                startActivity(new Intent(requireActivity(), FeedBackActivity.class));
                break;
            case R.id.clPermission:
                startActivity(new Intent(requireActivity(), PermissionActivity.class));
                break;
            case R.id.clUnsubscribe:
                UmengEventTracker.INSTANCE.onEvent("unsubscribe");
                // Unsubscribing needs confirmation. The left button only closes the dialog, and
                // only the right button sends the request.
                DialogHelper.showResultDialog(requireActivity(), new String[]{"取消订阅", "尊敬的用户，确认取消VIP订阅服务吗？取消后不再自动续费。", "关闭", "确认"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestUnsubscribe();
                    }
                });
                break;
            case R.id.clAboutUS:
                startActivity(AC_ContainFGBase.createIntent(requireActivity(), FG_AboutUs.class.getName(), getResources().getString(R.string.about_us)));
                break;
            case R.id.clAppUpdate:
                // The false argument is passed to UpgradeManager.init each time the update row is
                // tapped.
                UpgradeManager.getInstance(requireActivity()).init(false);
                break;
            case R.id.tvVipBuy:
                // The result comes back in onActivityResult under 10111, where a successful
                // payment shows the success dialog.
                startActivityForResult(ChoosePayActivity.createIntent(requireActivity(), 2), 10111);
                break;
            case R.id.tvVipOrder:
                UmengEventTracker.INSTANCE.onEvent("my_order_click");
                startActivity(new Intent(requireActivity(), OrderManageActivity.class));
                break;
            case R.id.imgMineSettings:
                UserInfoActivity.Companion.startActivity(requireActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_setting and passes it to setupTitle with an empty title.
        return setupTitle(inflateLayout(R.layout.fragment_setting, container), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the tab comes back, for example after returning from the pay or user info
        // screens. It refreshes the ad within its 20-second limit and the user info.
        showFeedAd();
        loadUserInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids registering twice when the view is recreated for the same fragment
        // instance, since EventBus rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLayout = view.findViewById(R.id.setSRL);


        ConstraintLayout clPermission = view.findViewById(R.id.clPermission);
        ConstraintLayout clFeedBack = view.findViewById(R.id.clFeedBack);
        ConstraintLayout clConnectionCustom = view.findViewById(R.id.clConnectionCustom);
        ConstraintLayout clAboutUS = view.findViewById(R.id.clAboutUS);
        ConstraintLayout clAppUpdate = view.findViewById(R.id.clAppUpdate);
        ConstraintLayout clUnsubscribe = view.findViewById(R.id.clUnsubscribe);
        TextView appver = view.findViewById(R.id.tvAppVersion);

        adLayout = view.findViewById(R.id.rlSettingAd);
        adShadowLayout = view.findViewById(R.id.slSettingAd);

        vipSubTitle = view.findViewById(R.id.tvVipSubTitle);
        vipLayout = view.findViewById(R.id.slVip);
        vipBuyText = view.findViewById(R.id.tvVipBuy);
        tagText = view.findViewById(R.id.tagTv);
        vipOrderText = view.findViewById(R.id.tvVipOrder);
        vipOrderStartText = view.findViewById(R.id.tvVipOrderStart);
        settingsImage = view.findViewById(R.id.imgMineSettings);

        LinearLayout clVipTips = view.findViewById(R.id.clVipTips);
        ConstraintLayout clVip = view.findViewById(R.id.clVip);

        ImageView ivConnectionCustom = view.findViewById(R.id.ivConnectionCustom);
        ImageView ivPermission = view.findViewById(R.id.ivPermission);
        ImageView ivUnsubscribe = view.findViewById(R.id.ivUnsubscribe);
        ImageView ivAboutUS = view.findViewById(R.id.ivAboutUS);
        ImageView ivAppUpdate = view.findViewById(R.id.ivAppUpdate);

        // Channel type 1 gets an alternate card style: tips hidden, no shadow, a drawable
        // background and the new menu icons. vipLayout must be a ShadowLayout for these casts.
        if (ChannelUtils.getChannelType() == 1) {
            clVipTips.setVisibility(View.GONE);
            ((ShadowLayout) vipLayout).setmShadowLimit(0);
            clVip.setBackground(getResources().getDrawable(R.drawable.bg_vip_card));
            ((ShadowLayout) vipLayout).setmBackGroundColor(0);
            ivConnectionCustom.setImageResource(R.drawable.ic_setting_user_private_new);
            ivPermission.setImageResource(R.drawable.ic_setting_permission_new);
            ivUnsubscribe.setImageResource(R.drawable.ic_setting_unsubscribe_new);
            ivAboutUS.setImageResource(R.drawable.icon_about_menu_new);
            ivAppUpdate.setImageResource(R.drawable.ic_setting_update_version_new);
        }

        ((TextView) view.findViewById(R.id.tvConnectionCustom)).setText(TextUtils.isEmpty(SdkConfig2.appVersion) ? "联系客服" : SdkConfig2.appVersion);

        vipBuyText.setOnClickListener(this);
        clPermission.setOnClickListener(this);
        clFeedBack.setOnClickListener(this);
        clConnectionCustom.setOnClickListener(this);
        clAboutUS.setOnClickListener(this);
        clAppUpdate.setOnClickListener(this);
        clUnsubscribe.setOnClickListener(this);
        vipOrderText.setOnClickListener(this);
        settingsImage.setOnClickListener(this);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_00C459));
        refreshLayout.setOnRefreshListener(this::refreshData);

        // The version row reads the app version name through CommonUtils using App.instance2 as
        // the context.
        appver.setText(getResources().getString(R.string.version_hint, CommonUtils.getVersionName(App.instance2)));

        // First draw from the cached user, before the network fetch in onResume can change it.
        updateVipStatus(-1);
        // The profile settings icon appears only when isLoginRequired is true.
        if (AppContext.Companion.isLoginRequired()) {
            settingsImage.setVisibility(View.VISIBLE);
        } else {
            settingsImage.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it updates views. It fires for every
     * RefreshUserInfoEvent, including the one posted by this fragment's own loadUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(RefreshUserInfoEvent event) {
        updateVipStatus(0);
    }
}
