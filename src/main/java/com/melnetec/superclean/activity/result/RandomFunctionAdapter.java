/*
 * Backs a recycler list of result-page cards, where each bean's view type picks either a
 * function-card layout or an ad layout, and only function cards get content bound. Tapping a card
 * routes by the bean's router type to another screen, records analytics and finishes the host
 * activity. The first card's action label pulses while it is attached to the window. Its listener
 * is kept in the item view's tag so that a later bind can detach it.
 */
package com.melnetec.superclean.activity.result;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.apk.PhoneApkManagerActivity;
import com.melnetec.superclean.activity.battery.BatteryScanActivity;
import com.melnetec.superclean.activity.bigfile.PhoneBigFileManagerActivity;
import com.melnetec.superclean.activity.boost.PhoneBoostActivity;
import com.melnetec.superclean.activity.clean.PhoneCleanActivity;
import com.melnetec.superclean.activity.main.MainActivity;
import com.melnetec.superclean.activity.temperature.TemperatureScanActivity;
import com.melnetec.superclean.base.BaseRecyAdapter;
import com.melnetec.superclean.base.BaseViewHolder;
import com.melnetec.superclean.bean.FunctionModuleBean;
import com.melnetec.superclean.manager.CleanManager;
import com.melnetec.superclean.utils.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RandomFunctionAdapter extends BaseRecyAdapter<FunctionModuleBean> {

    private Activity activity;
    /**
     * Sent as the "source" parameter with the events of the four routes that set an event value.
     */
    private String eventSource;
    /**
     * Only the value 122 adds the extra function-click event on each tap.
     */
    private int resultAction;

    public RandomFunctionAdapter(Activity activity,List<FunctionModuleBean> datas
            ,String eventSource,int result_act) {
        super(activity,datas);
        // Field initializers run right after super(), so this assignment replaces the empty list
        // declared below; items then refers to the caller's list.
        items = datas;
        this.activity = activity;
        this.eventSource = eventSource;
        this.resultAction = result_act;
    }

    List<FunctionModuleBean> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a function card; any other value gets the ad layout, and bindItem leaves it
        // unbound.
        return items.get(position).getViewType();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, FunctionModuleBean bean, int position) {
        if (holder.getItemViewType() == 0) {
            holder.setImageResource2(R.id.iv_func_logo,bean.getImgId());
            ((TextView)holder.getView(R.id.tv_fun_title)).setText(bean.getTitle());
            ((TextView)holder.getView(R.id.tv_fun_desc)).setText(bean.getDesc());
            holder.setText2(R.id.tv_go_function,bean.getRouterDesc());

            // 点击
            holder.setOnClickListener2(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routing runs before finish, so the new screen is started from the activity
                    // while it is still live.
                    handleRouteAction(bean.getRouterType());
                    activity.finish();
                }
            });

            // 动画
            if (holder.itemView.getTag() != null) {
                // Holders are recycled, so the listener stored by an earlier bind is removed
                // first; otherwise one view would gather listeners that each start their own
                // animator.
                holder.itemView.removeOnAttachStateChangeListener(
                        (View.OnAttachStateChangeListener)holder.itemView.getTag());
            }
            // The keyframes 0.9, 1, 1, 0.9 over 500 ms grow the label, hold it, then shrink it
            // back; with infinite repeats this becomes a steady pulse.
            PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1, 1, 0.9f);
            PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1, 1, 0.9f);
            final ObjectAnimator animator =
                    ObjectAnimator.ofPropertyValuesHolder(
                            holder.getView(R.id.tv_go_function),animX,animY);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(500);
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    animator.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                }
            };
            // Only the card at position 0 pulses: its animator starts on attach and is cancelled
            // on detach, so it stops while the row is off screen.
            if (position == 0) {
                holder.itemView.addOnAttachStateChangeListener(listener);
            } else {
                if (holder.itemView.getTag() != null) {
                    holder.itemView.removeOnAttachStateChangeListener(
                            (View.OnAttachStateChangeListener)holder.itemView.getTag());
                }
            }
            // The new listener is stored even when it was not added, so the next bind always finds
            // one to remove.
            holder.itemView.setTag(listener);
        }
    }

    @Override
    protected int getItemLayoutId(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return R.layout.function_module_layout;
        } else {
            return R.layout.ad_layout;
        }
    }

    private void handleRouteAction(int action) {
        // The host activity stops receiving EventBus events before any navigation starts.
        EventBus.getDefault().unregister(activity);
        if (resultAction == 122) {
            AnalyticsUtil.onEvent(AnalyticsUtil.EVENT_CLEAN_RESULT_FUNCTION_CLICK);
        }
        // Only routes that set this value send the source-tagged event at the end; for example,
        // action 121 opens the boost screen and logs "phone_to_speed_up" with source set to
        // eventSource.
        String eventValue = "";
        // An action that matches no case starts nothing, but the click handler still finishes the
        // activity.
        switch (action) {
            // 垃圾清理
            case 122:
                AnalyticsUtil.onEventWithValue("user_active_click", "结果页点击垃圾清理卡片");
                AnalyticsUtil.onEvent("one_click_clear_card");
                PhoneCleanActivity.launch(activity);
                eventValue = "phone_clean";
                break;

            // 加速
            case 121:
                AnalyticsUtil.onEventWithValue("user_active_click",
                        "结果页点击加速卡片");
                AnalyticsUtil.onEvent("push_to_pass_card");
                PhoneBoostActivity.start(activity);
                eventValue = "phone_to_speed_up";
                break;

            // 大文件
            case 125:
                PhoneBigFileManagerActivity.Companion.start(activity);
                break;

            // 引导设置
            case 123:
                // This route only logs and starts no screen, so the tap just closes the host
                // activity.
                AnalyticsUtil.onEventWithValue("user_active_click", "结果页点击引导设置卡片");
                AnalyticsUtil.onEvent("viewpager_card_click");
                break;

            // 首页
            case 111:
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("tabCode", 1);
                activity.startActivity(intent);
                break;
            // 安装包清理，无安装包时直接进结果页
            case 124:
                // When the scan found no apk, this goes straight to the result screen for 124
                // instead of opening the manager.
                if (CleanManager.Companion.getInstance().getScanResult().getApkSize() > 0) {
                    PhoneApkManagerActivity.Companion.start(activity);
                } else{
                    ResultActivity.start(activity, 124, true);
                }
                break;
            // 省电
            case 112:
                AnalyticsUtil.onEventWithValue("user_active_click", "结果页点击耗电卡片");
                AnalyticsUtil.onEvent("power_saving_card");
                Intent intent1 = new Intent(activity, com.melnetec.superclean.activity.battery.BatteryScanActivity.class);
                activity.startActivity(intent1);
                eventValue = "phone_save_electricity";
                break;
            // 降温
            case 113:
                AnalyticsUtil.onEventWithValue("user_active_click", "结果页点击降温卡片");
                AnalyticsUtil.onEvent("instant_cooling_card");
                Intent intent2 = new Intent(activity, TemperatureScanActivity.class);
                activity.startActivity(intent2);
                eventValue = "phone_cooling";
                break;
        }

        if (!TextUtils.isEmpty(eventValue)) {
            Map<String, String> map = new HashMap<>();
            map.put("source", eventSource);
            AnalyticsUtil.onEvent(eventValue, map);
        }
    }
}
