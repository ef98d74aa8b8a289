/*
 * Shows the VIP purchase screen: it fetches the product offer from HomeApi, fills in the button
 * text, an optional hint and the pay-way list, and places an order when the user confirms. The
 * field selectedPayWay is shared state: bindVipInfo sets it to the first pay way, item taps update
 * it, and onSureClick reads it to build the order. Before the offer loads, tapping the confirm
 * area opens ChoosePayActivity; after a successful load, that listener is replaced by one that
 * places the order. The order result then goes to PaymentLauncher with a payment type chosen by
 * the returned pay-way code.
 */
package com.melnetec.superclean.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.android.library_common.application.AppContextHolder;
import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DevLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.AC_Main_Base;
import com.melnetec.superclean.activity.home.adapter.PayWayAdapter;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.setting.HtmlWebActivity;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.pay.PaymentLauncher;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import account.Attribution;
import account.FlyerProductList;
import account.OrderRequest;
import account.PayData;
import account.OrderResult;
import account.PayWay;
import account.Product;

import java.util.ArrayList;
import java.util.Objects;

public class BuyVipActivity extends AC_Main_Base {

    private TextView closeView;// 关闭按钮
    private ConstraintLayout sureLayout;// 确定容器
    private TextView hintView;// 提示文字
    private TextView sureView;// 确定按钮文字
    private TextView privacyView;// 协议
    private RecyclerView payWayRecycler;// 支付方式
    // 当前选中的支付方式
    private PayWay selectedPayWay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);

        // Sets light status-bar icons, hides the navigation bar and lets content draw under system
        // windows; nothing is applied until init() runs.
        ImmersionBar statusBarConfig = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(false);
        statusBarConfig.init();

        closeView = findViewById(R.id.buyVipCloseIv);
        sureLayout = findViewById(R.id.buyVipSureCl);
        hintView = findViewById(R.id.buyVipHintTv);
        sureView = findViewById(R.id.buyVipSureTv);
        privacyView = findViewById(R.id.buyVipPrivacyTv);
        payWayRecycler = findViewById(R.id.payWayRv);

        // The request is asynchronous, so bindVipInfo runs later, on success; until then the views
        // keep their layout defaults.
        loadVipInfo();
        initPrivacyText();

        closeView.setOnClickListener(this::backToMain);
        // This listener only holds until bindVipInfo swaps in the order-placing one.
        sureLayout.setOnClickListener(this::goChoosePay);

    }

    /**
     * 获取会员信息接口
     */
    private void loadVipInfo() {
        // A failure shows the server's error description as a toast; success passes the data
        // straight to bindVipInfo.
        HomeApi.getFlyerProduct(this, new BaseSubscriber<FlyerProductList>(this) {
            @Override
            protected void onFailure(BN_Exception exception) {
                ToastUtil.show(AppContextHolder.getContext(), exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(FlyerProductList data) {
                bindVipInfo(data);
            }
        }, false, requestTag);
    }

    // 立即下单
    private void createOrder(String productId, String productSkuId, String payWayId) {
        // The middle constructor argument is always 1 here; only the product and SKU ids vary.
        Product product = new Product(productId, 1, productSkuId);
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.product = product;
        orderRequest.payWayId = payWayId;

        HomeApi.placeOrder(this, orderRequest, new BaseSubscriber<OrderResult>(this) {
            @Override
            protected void onFailure(BN_Exception exception) {
                ToastUtil.show(AppContextHolder.getContext(), exception.getErrorDesc());
            }

            @Override
            protected void onSuccess(OrderResult data) {
                handleOrderResult(data);
            }
        }, false, requestTag);
    }

    // 处理下单结果
    private void handleOrderResult(OrderResult data) {
        if (data != null) {
            PayData payData = data.payData;
            // When the server reports that no payment is needed, nothing is launched.
            if (!payData.needPay) return;

            // The code is matched case-insensitively: "alipay" gives type 4097, "wepay" gives
            // 4098, and any other code launches nothing. Any exception thrown while reading the
            // pay data is caught and only logged.
            try {
                if (payData.payWayCode.equalsIgnoreCase("alipay")) {
                    launchPay(payData.payData.toString(), 4097);
                } else if (payData.payWayCode.equalsIgnoreCase("wepay")) {
                    launchPay(payData.payData.toString(), 4098);
                }
            } catch (Exception e) {
                DevLog.error("订单异常：" + e.getMessage());
            }
        }
    }

    // 跳转支付
    private void launchPay(String order, int paymentType) {
        // A null or empty order string skips the launch.
        if (!TextUtils.isEmpty(order)) {
            PaymentLauncher.launch(this, order, paymentType);
        }
    }

    // 初始化页脚声明
    private void initPrivacyText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.buy_vip_privacy_text));
        // Offsets are taken around the second string only, so just that part is clickable; e.g. a
        // 10-character lead text and a 4-character link text give a span of 10 to 14.
        int start = ssb.length();
        ssb.append(getString(R.string.buy_vip_privacy_text2));
        int end = ssb.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling, then overrides the colour and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(BuyVipActivity.this, R.color.color_7c7c7c));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page in the in-app web screen.
                HtmlWebActivity.start(BuyVipActivity.this, "用户协议", "https://www.company.example/protocol/sdqlgjb/privacy_zzfwgm.html");
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyView.setText(ssb);
    }

    // 绑定会员信息
    private void bindVipInfo(FlyerProductList data) {
        if (data != null) {
            sureView.setText(data.btnDesc);

            ArrayList<Attribution> attributionList = data.attributionList;
            // The hint uses the second attribution (index 1); with fewer than two entries the hint
            // is hidden.
            if (attributionList.size() > 1) {
                hintView.setText(attributionList.get(1).attributionValue);
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.GONE);
            }

            ArrayList<PayWay> payWayList = data.payWayList;
            // The first pay way is the default, so confirming works without any tap; the list is
            // shown only when there is more than one choice.
            selectedPayWay = payWayList.get(0);
            if (payWayList.size() > 1) {
                payWayRecycler.setVisibility(View.VISIBLE);
                PayWayAdapter payWayAdapter = new PayWayAdapter(R.layout.adapter_pay_way, payWayList);
                payWayRecycler.setAdapter(payWayAdapter);
                // 取消Item动画
                RecyclerView.ItemAnimator itemAnimator = payWayRecycler.getItemAnimator();
                Objects.requireNonNull(itemAnimator);
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                payWayAdapter.setOnItemClickListener((adapter, view, position) -> onPayWayClick(payWayAdapter, adapter, view, position));
            } else {
                payWayRecycler.setVisibility(View.GONE);
            }

            // Replaces the goChoosePay listener set in onCreate, capturing this response's product
            // and SKU ids.
            sureLayout.setOnClickListener(view -> onSureClick(data, view));
        }
    }

    private void backToMain(View view) {
        // Opens the main screen and finishes this one, so back does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void goChoosePay(View view) {
        startActivity(new Intent(this, ChoosePayActivity.class));
    }

    private void onPayWayClick(PayWayAdapter self, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Updates the adapter's highlighted row and the field read on confirm together, so the two
        // stay in step.
        self.setSelectedPosition(position);
        selectedPayWay = self.getItem(position);
    }

    private void onSureClick(FlyerProductList data, View view) {
        // The confirm area is disabled before the request, so more taps cannot send a second
        // order.
        sureLayout.setEnabled(false);
        if (selectedPayWay != null) {
            createOrder(data.productId, data.productSkuId, selectedPayWay.id);
        }
    }
}
