/*
 * Runs the membership purchase screen: it loads a product list from the server, shows the products
 * in a three-column grid and preselects the first, and lets the user pick a product and a pay way
 * before paying. Payment needs the agreement checkbox, may show a rule dialog for subscription
 * products and may require login, then places an order and passes the returned pay data to
 * PaymentLauncher. Pay outcome events arrive through EventBus, and success reloads and stores user
 * info before leaving. The `from` extra picks the analytics names, which close control is shown
 * and what result is returned. `selectedProduct` and `selectedPayWay` are set by selectProduct and
 * read by the pay and tracking methods.
 */
package com.melnetec.superclean.activity.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DevLog;
import com.common.android.library_common.util_common.DeviceInfoHelper;
import com.common.android.library_common.util_common.NetworkUtil;
import com.common.android.library_common.util_common.SdkConfig2;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.AC_Main_Base;
import com.melnetec.superclean.activity.home.adapter.ChoosePayAdapter;
import com.melnetec.superclean.activity.home.adapter.HomeBannerAdapter;
import com.melnetec.superclean.activity.home.adapter.PayWayAdapter;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.setting.HtmlWebActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.base.AppContext;
import com.melnetec.superclean.bean.eventtypes.PayErrorEvent;
import com.melnetec.superclean.bean.eventtypes.PayFailEvent;
import com.melnetec.superclean.bean.eventtypes.PaySuccessEvent;
import com.melnetec.superclean.bean.eventtypes.RefreshUserInfoEvent;
import com.melnetec.superclean.manager.AdTestManager;
import com.melnetec.superclean.pay.PaymentLauncher;
import com.melnetec.superclean.utils.ThinkingTracker;
import com.melnetec.superclean.utils.Animtors;
import com.melnetec.superclean.utils.JsonUtils;
import com.melnetec.superclean.utils.KeyValueStore;
import com.melnetec.superclean.utils.MmkvStore;
import com.melnetec.superclean.utils.NumberFormatUtils;
import com.melnetec.superclean.utils.ProgressAnimUtil;
import com.melnetec.superclean.utils.TextSizeUtils;
import com.melnetec.superclean.utils.UmengEventTracker;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zhpan.bannerview.BannerViewPager;

import account.Attribution;
import account.OrderRequest;
import account.OrderResult;
import account.PayWay;
import account.PeriodOrderIntroduce;
import account.Product;
import account.ProductEntity;
import account.ProductList;
import account.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ChoosePayActivity extends AC_Main_Base {

    // 关闭页面时回传的结果值
    public static final String VIP_CLOSE = "vip_close";
    /**
     * Value put under "extra_data" by finish when `from` is 0 after a pay error or failure event
     * set `payFailed`.
     */
    public static final String VIP_CLOSE_WITH_FAILURE = "vip_close_with_failure";

    private int from = 0;               // 0:启动流程(默认) 1:首页 2:我的 其他:解锁
    private TextView privacyTv;         // 隐私协议文字
    private TextView hintTv;            // 提示文字
    private TextView openTv;            // 开通按钮
    private TextView priceTv;           // 价格文字
    private RecyclerView productRv;     // 商品列表
    private RecyclerView payWayRv;      // 支付方式
    private BannerViewPager<Object> bannerVp;       //banner
    private CheckBox agreeCheckBox;     // 勾选
    private TextView privacyTipsTv;     // 未勾选提示
    private ViewGroup privacyLayout;    // 隐私和文字的父容器

    private ProductEntity selectedProduct;  // 当前选中的套餐
    private PayWay selectedPayWay;          // 当前选中的支付方式
    private ObjectAnimator countdownAnimator;   // 开通按钮动画对象

    /**
     * Makes the checkbox-checked analytics event fire at most once per activity instance, even
     * though showPrivacyText installs a new listener on every product change.
     */
    private boolean checkEventSent = false;
    /**
     * Set only by the pay error and failure handlers when `from` is 0, so that the finish call
     * which follows reports VIP_CLOSE_WITH_FAILURE.
     */
    private boolean payFailed = false;



    /**
     * Runs when the pay button is tapped and device info is allowed: without agreement it shows a
     * fading tip and stops, otherwise it starts payment now or after the rule dialog.
     */
    private void checkPrivacyAndPay() {
        ProductEntity currentProduct = selectedProduct;

        // Tracked before the agreement check, so taps made without agreement are counted too.
        trackCheckClick(agreeCheckBox.isChecked());

        // 未勾选授权，不能进行下一步操作
        if (!agreeCheckBox.isChecked()) {
            String privacyTitle = getString(R.string.buy_vip_privacy_text3);
            // The same title rule as showPrivacyText: a product name containing "试用" picks text2,
            // and anything else, including no selected product, picks text3.
            if (currentProduct != null && currentProduct.productName.contains("试用")) {
                privacyTitle = getString(R.string.buy_vip_privacy_text2);
            }

            privacyTipsTv.setVisibility(View.VISIBLE);
            privacyTipsTv.setText(String.format(getString(R.string.buy_vip_not_agree_privacy_text_1), privacyTitle));
            Animtors.instance.createFadeAnimator(getLifecycle(), privacyTipsTv).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hides the tip again once the fade ends, so the next unchecked tap can show
                    // it again.
                    privacyTipsTv.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            return;
        }

        PeriodOrderIntroduce periodOrderIntroduce = currentProduct.periodOrderIntroduce;

        // 连续包月方式，根据配置展示弹窗提示
        if (currentProduct.isSubscribe && AppContext.Companion.isSecOpenFlag()) {
            ChoosePayRuleDialog.Companion
                    .create(this,
                            periodOrderIntroduce.readeAgreementSeconds,
                            periodOrderIntroduce.steps,
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    startPay(currentProduct);
                                    return null;
                                }
                            })
                    .show();
        } else {
            startPay(currentProduct);
        }
    }

    /**
     * Disables the pay button so an order cannot be placed twice. Pay error and failure events
     * turn it back on, and so does the login branch of checkLoginThenOrder.
     */
    private void startPay(ProductEntity productEntity) {
        openTv.setEnabled(false);
        if (from == 0) {
            UmengEventTracker.INSTANCE.onEvent("start_vip_but_click");
        } else {
            UmengEventTracker.INSTANCE.onEvent("other_vip_but_click");
        }
        checkLoginThenOrder(productEntity.productId, productEntity.productSkuId, selectedPayWay.id);
    }

    private static final String TAG = "ChoosePayActivity";

    /**
     * Listener for the text close control, which is visible only when `from` is 0. It does nothing
     * offline, opens MainActivity unless the ad-test value is "1", then finishes, which sets the
     * VIP_CLOSE result.
     */
    private void onBackClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            return;
        }

        ThinkingTracker.onEvent("vip_back_200");

        if (!"1".equals(AdTestManager.INSTANCE.getOpenAdTestValue())) {
            startActivity(new Intent(this, MainActivity.class));
        }

        finish();
    }

    /**
     * Listener for the icon close control, which is visible when `from` is not 0. It goes through
     * onBackPressed so that the "fail" pay status is returned.
     */
    private void onCloseClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            return;
        }

        ThinkingTracker.onEvent("vip_back_200");

        onBackPressed();
    }

    // 点击支付按钮
    private void onPayButtonClick(View view) {
        // Stays null until products load, so taps before that are ignored. The listener is also
        // attached only in selectProduct.
        if (selectedPayWay == null) {
            return;
        }
        // The same gate decides in onCreate whether products are loaded at all.
        if (SdkConfig2.deviceInfoAllowed) {
            checkPrivacyAndPay();
        } else {
            ToastUtil.show(this, getString(R.string.not_agree_privacy_hint_text));
        }
    }

    // 点击切换支付方式
    private void onPayWaySelected(PayWayAdapter adapter, BaseQuickAdapter adapter12, View view, int position) {
        // Only the PayWayAdapter is used. The base adapter and view arguments are passed through
        // by the click lambda.
        adapter.setSelectedPosition(position);
        selectedPayWay = adapter.getItem(position);
    }

    // 点击切换产品
    private void onProductSelected(ChoosePayAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        adapter.setSelectedPosition(position);
        ProductEntity product = adapter.getItem(position);
        // A null item from the adapter leaves the current selection and its UI unchanged.
        if (product != null) {
            selectProduct(product);
        }
    }

    // -------------------- Intent & Lifecycle --------------------

    public static Intent createIntent(Context context, int from) {
        Intent intent = new Intent(context, ChoosePayActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    // 发起支付
    private void launchPay(String payData, int payType) {
        // Nothing is launched for null or empty pay data. The payType code is passed on unchanged.
        if (!TextUtils.isEmpty(payData)) {
            PaymentLauncher.launch(this, payData, payType);
        }
    }

    // -------------------- Initialization --------------------

    private void initBanner() {
        // Three empty entries give the banner three pages. What each page shows is decided by
        // HomeBannerAdapter.
        ArrayList arrayList = new ArrayList();
        arrayList.add("");
        arrayList.add("");
        arrayList.add("");
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter();
        BannerViewPager bannerVp = this.bannerVp;
        bannerVp.setAdapter(homeBannerAdapter);
        // Auto-plays and loops with the indicator hidden and a 200 ms page scroll.
        bannerVp.setAutoPlay(true).setCanLoop(true).setIndicatorVisibility(View.GONE).setScrollDuration(200).create(arrayList);
    }

    // 展示隐私文字信息
    private void showPrivacyText(String vipName) {
        String privacyTitle = getString(R.string.buy_vip_privacy_text3);
        ProductEntity productEntity = selectedProduct;
        if (productEntity != null && productEntity.productName.contains("试用")) {
            privacyTitle = getString(R.string.buy_vip_privacy_text2);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.buy_vip_privacy_text));

        // `start` and `end` bracket the brackets and title, so only that part is tappable and
        // colored.
        int start = ssb.length();
        ssb.append("《");
        ssb.append(privacyTitle);
        ssb.append("》");
        int end = ssb.length();
        final String title = privacyTitle;
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(ChoosePayActivity.this, R.color.color_0b81f9));
                // Colors the link and removes the usual link underline.
                textPaint.setUnderlineText(false); // 去除下划线
            }

            @Override
            public void onClick(@NonNull View view) {
                HtmlWebActivity.start(ChoosePayActivity.this, title, "https://www.vendor.example/protocol/app/privacy_zzfwgm.html");
            }
        };
        ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(vipName);

        // LinkMovementMethod is needed for the ClickableSpan to get taps at all.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTv.setText(ssb);

        // A tap on the agreement text checks the box but never unchecks it.
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(true);
                }
            }
        });

        // This listener is installed after onCreate restores the box from isAuthFlag, so a
        // restored checked state does not send the event. Only the first check made by the user
        // sends it.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !checkEventSent) {
                    checkEventSent = true;
                    if (from == 0) {
                        UmengEventTracker.INSTANCE.onEvent("start_vip_checkbox_checked");
                    } else {
                        UmengEventTracker.INSTANCE.onEvent("other_vip_checkbox_checked");
                    }
                }
            }
        });
    }

    // -------------------- 价格逻辑 --------------------

    // UI: 更新选中商品与价格文字
    private void selectProduct(ProductEntity productEntity) {

        selectedProduct = productEntity;

        // For example, a "key3" value of `a\nb` written with a literal backslash becomes "，a" and
        // "b" on separate lines after the agreement text. A missing key gives "", so nothing is
        // appended.
        String key3Values = getAttributionValue(productEntity.attributionList, "key3");
        if (key3Values.isEmpty()) {
            hintTv.setVisibility(View.INVISIBLE);
            showPrivacyText("");
        } else {
            hintTv.setVisibility(View.INVISIBLE);
            Log.i(TAG, "print " + key3Values);
            showPrivacyText("，" + key3Values.replace("\\n", "\n"));
        }

        ArrayList<PayWay> payWayList = productEntity.payWayList;
        // The product's first pay way becomes the default, so payWayList must hold at least one
        // entry. Any earlier pay-way choice is replaced.
        selectedPayWay = payWayList.get(0);

        openTv.setVisibility(View.VISIBLE);

        String key4Values = getAttributionValue(productEntity.attributionList, "key4");
        // A "key4" value, if present, is shown as HTML and replaces the button text. Without it
        // the button text depends on the price.
        if (TextUtils.isEmpty(key4Values)) {
            // This is an exact string match, so "0.01" gets the fixed trial text while "0.010"
            // falls through to the formatted price.
            if (productEntity.sellPrice.equals("0.01")) {
                openTv.setText("1分钱试用3天超级会员");
            } else {
                openTv.setText(
                        TextSizeUtils.buildTextSizeSpan(String.format(getString(R.string.choose_pay_open_text),
                                        NumberFormatUtils.INSTANCE.formatTrimmedDecimal(productEntity.sellPrice, 2)),
                                R.dimen.sp_11)
                );
            }
        } else {
            openTv.setText(HtmlCompat.fromHtml(key4Values, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // The pay button gets its listener only here, so it cannot act before the first product is
        // selected.
        openTv.setOnClickListener(this::onPayButtonClick);

        // 支付方式列表
        if (payWayList.size() > 1) {
            payWayRv.setVisibility(View.VISIBLE);
            PayWayAdapter payWayAdapter = new PayWayAdapter(R.layout.adapter_pay_way, payWayList);
            payWayRv.setAdapter(payWayAdapter);

            DefaultItemAnimator animator = (DefaultItemAnimator) payWayRv.getItemAnimator();
            // Change animations are turned off for the same reason as in the product grid:
            // selection changes would otherwise flash.
            Objects.requireNonNull(animator).setSupportsChangeAnimations(false);

            payWayRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            payWayAdapter.setOnItemClickListener((adapter, view, position) -> onPayWaySelected(payWayAdapter, adapter, view, position));
        } else {
            payWayRv.setVisibility(View.GONE);
        }

    }

    // 展示支持的商品列表
    private void showProducts(ProductList productList) {
        if (productList == null){
            return;
        }

        ArrayList<ProductEntity> productList2 = productList.list;
        if (productList2.size() <= 0){
            return;
        }

        ArrayList<ProductEntity> productArrayList = new ArrayList<>();
        // Copies the entries into a new list for the adapter, so the response object's list is not
        // the one the adapter holds.
        for (ProductEntity copy : productList2) {
            productArrayList.add(copy);
        }


        if (productArrayList.size() <= 0){
            return;
        }

        ChoosePayAdapter choosePayAdapter = new ChoosePayAdapter(R.layout.adapter_choose_pay, productArrayList);
        productRv.setAdapter(choosePayAdapter);
        productRv.setLayoutManager(new GridLayoutManager(this, 3));
        // 防止 notifyItemChanged 时导致的item闪烁
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) productRv.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        itemAnimator.setSupportsChangeAnimations(false);

        // The decoration is added only once, so repeated loads do not stack the 12dp spacing.
        if (productRv.getItemDecorationCount() == 0) {
            productRv.addItemDecoration(
                    new GridSpacingItemDecoration(
                            3,
                            (int) getResources().getDimension(R.dimen.dp_12),
                            false
                    )
            );
        }

        choosePayAdapter.setOnItemClickListener((adapter, view, position) ->onProductSelected(choosePayAdapter, adapter, view, position));


        ProductEntity firstProduct = productArrayList.get(0);
        selectProduct(firstProduct);

        // The price sent to analytics is the first product's price, matching the default
        // selection.
        trackInterface(productList.deviceAttribution, "成功", firstProduct.sellPrice);

        String priceValue = firstProduct.sellPrice;
        // The price line uses the trial template when the first product's name contains "试用". It
        // is set only here, so picking another product leaves it unchanged.
        if (firstProduct.productName.contains("试用")) {
            priceTv.setText(HtmlCompat.fromHtml(String.format(getString(R.string.choose_pay_price_text_test), NumberFormatUtils.INSTANCE.formatTrimmedDecimal(priceValue, 2)), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            priceTv.setText(HtmlCompat.fromHtml(String.format(getString(R.string.choose_pay_price_text), NumberFormatUtils.INSTANCE.formatTrimmedDecimal(priceValue, 2)), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // The pulse animator is kept so onDestroy can cancel it.
        countdownAnimator = ProgressAnimUtil.pulseScale(openTv);
    }

    /**
     * Final step after a successful payment or a VIP login. A non-null user is saved as JSON, set
     * on AppContext and announced with a refresh event. The screen then leaves through
     * MainActivity when `from` is 0, or by returning "success".
     */
    private void onUserInfoLoaded(UserEntity userEntity) { // 请求用户信息接口回调
        if (userEntity != null) {
            KeyValueStore.getInstance().putString("user_info", JsonUtils.toJson(userEntity));
            AppContext.getInstance().setUserInfo(userEntity);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            // The clean ratio is taken from the selected product's sell price. After a VIP login,
            // checkLoginThenOrder clears it again right after this method returns.
            AppContext.getInstance().setCleanRatio(selectedProduct.sellPrice);
        }

        // When `from` is 0, this method sets no result itself. The finish override supplies
        // extra_data instead.
        if (from == 0) {
            MainActivity.startWithPayStatus(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("payStatus", "success");
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    // -------------------- Payment & Order --------------------

    // 处理下单结果并发起支付
    private void handleOrderResult(OrderResult orderResponse) {
        if (orderResponse == null|| !orderResponse.payData.needPay) {
            return;
        }
        // An exception inside the block, such as a null code or null pay data, is printed and
        // logged rather than allowed to end the activity.
        try {
            String payWayCode = orderResponse.payData.payWayCode;
            if (payWayCode.equalsIgnoreCase("alipay")) {
                launchPay(orderResponse.payData.payData.toString(), 4097);
            } else if (payWayCode.equalsIgnoreCase("wepay")) {
                launchPay(orderResponse.payData.payData.toString(), 4098);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DevLog.error("订单异常：" + e.getMessage());
        }

    }

    // 下单
    private void createOrder(String productId, String productSkuId, String payWayId) {
        Product product = new Product(productId, 1, productSkuId);
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.product = product;
        orderRequest.payWayId = payWayId;
        // Failures only show the server's error text. Success goes on to handleOrderResult.
        // lifecycleSubject ties the request to this screen's lifecycle.
        HomeApi.placeOrder(this, orderRequest, new BaseSubscriber<OrderResult>(this) {

            @Override
            protected void onFailure(BN_Exception bN_Exception) {
                ToastUtil.show(AppContextHolder.getContext(), bN_Exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(OrderResult orderResponse) {
                handleOrderResult(orderResponse);
            }
        }, false, lifecycleSubject);
    }

    // 检查是否登录（按需），然后下单
    private void checkLoginThenOrder(String productId, String productSkuId, String payWayId) {
        // Login is needed only when AppContext requires it and no "login_username" is stored. The
        // pay button is re-enabled because this branch places no order.
        if (AppContext.Companion.isLoginRequired() && KeyValueStore.getInstance().getString("login_username", "").isEmpty()) {
            openTv.setEnabled(true);
            LoginDialog.factory.create(this, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isVipUser) {
                    // If the login result is true, the user is treated as already paid: a
                    // permanent user is built from the current user info and the success path runs
                    // without an order.
                    if (isVipUser) {
                        onUserInfoLoaded(AppContext.Companion.createPermanentUser(AppContext.getInstance().getUserInfo()));
                        // This runs after onUserInfoLoaded, so it overrides the clean ratio that
                        // method set from the selected product.
                        AppContext.getInstance().setCleanRatio("");
                    }
                    return null;
                }
            }).show();
        } else {
            createOrder(productId, productSkuId, payWayId);
        }
    }

    // -------------------- Analytics & Tracking --------------------

    private void trackCheckClick(boolean isAgree) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("vip_type", vipTypeName());
        eventParams.put("check", isAgree ? "勾选" : "未勾选");
        if (selectedPayWay != null) {
            eventParams.put("price", NumberFormatUtils.INSTANCE.roundToTwoDecimals(selectedProduct.sellPrice));
        } else {
            eventParams.put("price", 0);
        }
        ThinkingTracker.trackEventWithParams("vip_buy_200", eventParams);
    }

    /**
     * Reports the product-list outcome with status "成功" or "失败". The failure path in loadProducts
     * passes "0" as the price.
     */
    private void trackInterface(boolean isAdx, String status, String price) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("enter_page", vipTypeName());
        eventParams.put("interface", status);
        eventParams.put("price", NumberFormatUtils.INSTANCE.roundToTwoDecimals(price));
        ThinkingTracker.trackEventWithParams("vip_interface", eventParams);
    }

    private void trackEvent(String eventName) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("vip_type", vipTypeName());
        ThinkingTracker.trackEventWithParams(eventName, eventParams);
    }

    /**
     * Like trackCheckClick's price rule, but it also sends the page-show counter as "vip_order".
     */
    private void trackEventWithPrice(String eventName) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("vip_type", vipTypeName());
        if (selectedPayWay != null) {
            eventParams.put("price", NumberFormatUtils.INSTANCE.roundToTwoDecimals(selectedProduct.sellPrice));
        } else {
            eventParams.put("price", 0);
        }
        eventParams.put("vip_order", MmkvStore.instance.getInt("PAY_PAGE_SHOW"));
        ThinkingTracker.trackEventWithParams(eventName, eventParams);
    }

    /**
     * Returns the value of the first attribution whose key equals `key`. For example, with entries
     * key3=x and key3=y, asking for "key3" gives "x". A null or empty list, a null key or no match
     * gives "".
     */
    public static String getAttributionValue(ArrayList<Attribution> attributions, String key) {
        if (attributions == null || attributions.isEmpty() || key == null) {
            return "";
        }
        for (Attribution attribution : attributions) {
            if (key.equals(attribution.attributionKey)) {
                return attribution.attributionValue;
            }
        }
        return "";
    }


    @Override
    public void finish() {
        if (from == 0) {
            Intent intent = new Intent();
            if (payFailed){
                intent.putExtra("extra_data", VIP_CLOSE_WITH_FAILURE);
            } else {
                intent.putExtra("extra_data", VIP_CLOSE);
            }
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Screens opened with a non-zero `from` report "fail" on back. With 0, the finish override
        // sets the result instead.
        if (from != 0) {
            Intent intent = new Intent();
            intent.putExtra("payStatus", "fail");
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-in transition must be set right after super.onCreate to apply to this opening.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent);
        setContentView(R.layout.activity_choose_pay);
        ImmersionBar.with(this).statusBarDarkFont(false).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(false).init();

        privacyTv = (TextView) findViewById(R.id.choosePayPrivacyTv);
        hintTv = (TextView) findViewById(R.id.choosePayHintTv);
        openTv = (TextView) findViewById(R.id.choosePayOpenTv);
        priceTv = (TextView) findViewById(R.id.choosePayPriceTv);
        productRv = (RecyclerView) findViewById(R.id.choosePayRv);
        payWayRv = (RecyclerView) findViewById(R.id.payWayRv);
        bannerVp = (BannerViewPager) findViewById(R.id.bannerVp);
        agreeCheckBox = (CheckBox) findViewById(R.id.choosePayCb);
        privacyTipsTv = (TextView) findViewById(R.id.tvPrivacyCheckedTips);
        privacyLayout = (ViewGroup) findViewById(R.id.choosePayPrivacyLl);
        ImageView closeIv = (ImageView) findViewById(R.id.choosePayCloseIv);
        TextView closeTv = (TextView) findViewById(R.id.choosePayCloseTv);

        // From here on `from` decides which close control is shown. For the startup case (0) the
        // ad flag is turned off, and onDestroy turns it back on.
        from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            AppContext.Companion.setShowAdFlag(false);

            closeIv.setVisibility(View.GONE);
            closeTv.setVisibility(View.VISIBLE);
            UmengEventTracker.INSTANCE.onEvent("start_vip_page");
        } else {
            closeIv.setVisibility(View.VISIBLE);
            closeTv.setVisibility(View.GONE);
            UmengEventTracker.INSTANCE.onEvent("other_vip_page");
        }
        trackEvent("vip_page_100");
        closeTv.setOnClickListener(this::onBackClick);
        closeIv.setOnClickListener(this::onCloseClick);
        // Restores the agreement state before showPrivacyText installs the checkbox listener, so
        // this restore does not count as a user check.
        agreeCheckBox.setChecked(AppContext.Companion.isAuthFlag());

        initBanner();

        showPrivacyText("");

        if (SdkConfig2.deviceInfoAllowed) {
            // The trial flag is sent to the server as the string "true" or "false".
            loadProducts(AppContext.Companion.isTrial() ? "true" : "false");
        } else {
            ToastUtil.show(this, getString(R.string.not_agree_privacy_text));
        }

        MmkvStore mmkvStore = MmkvStore.instance;
        // Counts openings of the page. For example, a stored 2 becomes 3, and trackEventWithPrice
        // later reports that count.
        mmkvStore.put("PAY_PAGE_SHOW", mmkvStore.getInt("PAY_PAGE_SHOW") + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad display is turned back on for every `from` value, not only for the startup case that
        // turned it off.
        AppContext.Companion.setShowAdFlag(true);

        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayError(PayErrorEvent event) {
        openTv.setEnabled(true);
        ToastUtil.showIconToastWithExtra(R.drawable.ic_toast_success, getString(R.string.pay_failed_text), "(错误码:" + DeviceInfoHelper.getQidSuffix() + ")");
        if (from == 0) {
            payFailed = true;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayFail(PayFailEvent event) {
        openTv.setEnabled(true);
        ToastUtil.showIconToastWithExtra(R.drawable.ic_toast_success, getString(R.string.pay_failed_text), "(错误码:" + DeviceInfoHelper.getQidSuffix() + ")");
        if (from == 0) {
            payFailed = true;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPaySuccess(PaySuccessEvent event) {
        ToastUtil.showIconToast(R.drawable.ic_toast_success, getString(R.string.pay_success_text));
        trackEventWithPrice("vip_buy_success_200");
        if (from == 0) {
            UmengEventTracker.INSTANCE.onEvent("payment_success_start");
        } else {
            UmengEventTracker.INSTANCE.onEvent("payment_success_other");
        }
        loadUserInfo();
    }

    // 会员类型名称，用于埋点
    private String vipTypeName() {
        switch (from) {
            case 0:
                return "启动";
            case 1:
                return "首页";
            case 2:
                return "我的";
            default:
                return "解锁";
        }
    }

    /**
     * 加载商品购买信息，并刷新界面
     */
    private void loadProducts(String isTrial) {
        // On success the list goes to showProducts. On failure a "失败" interface event is tracked
        // and the error text is shown.
        HomeApi.getProductList(this, isTrial, new BaseSubscriber<ProductList>(this) {
            @Override
            protected void onFailure(BN_Exception bN_Exception) {
                trackInterface(false, "失败", "0");
                ToastUtil.show(AppContextHolder.getContext(), bN_Exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(ProductList productList) {
                showProducts(productList);
            }
        }, false, lifecycleSubject);
    }

    private void loadUserInfo() {
        // A failed request is ignored, so onUserInfoLoaded and the exit after payment happen only
        // on success.
        HomeApi.fetchUserInfo(this, new BaseSubscriber<UserEntity>(this) {
            @Override
            protected void onFailure(BN_Exception bN_Exception) {

            }

            @Override
            protected void onSuccess(UserEntity userEntity) {
                onUserInfoLoaded(userEntity);
            }
        }, false, lifecycleSubject);
    }
}
