/*
 * Shows the boost result screen. Once the host activity is created, it colours the system bars and
 * fills three labels: the cleaned-app count and speed-up percent come from StorageUtils2, and the
 * junk line is styled text. Views and click handlers are bound through ButterKnife annotations.
 * The back icon finishes the host only when it is a PhoneBoostActivity, and the clean button only
 * shows a toast.
 */
package com.melnetec.superclean.activity.boost;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.application.BaseApplication;
import com.melnetec.superclean.utils.StorageUtils2;
import com.gyf.immersionbar.ImmersionBar;

public class PhoneBoostResultFragment extends FG_Tab {


    /**
     * 实例化
     */
    public static PhoneBoostResultFragment newInstance() {
        PhoneBoostResultFragment fragment = new PhoneBoostResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two separate ImmersionBar chains are used: the first sets a white navigation bar and the
        // second sets the green status bar, both with fitsSystemWindows.
        ImmersionBar
                .with(getActivity())
                .navigationBarColorInt(ContextCompat.getColor(getActivity(), R.color.white))
                .fitsSystemWindows(true)
                .init();
        ImmersionBar
                .with(getActivity())
                .statusBarColorInt(0xFF00C459)
                .fitsSystemWindows(true)
                .init();

        mTvSize.setText("成功清理" + StorageUtils2.getBoostCleanAppSize(getActivity()) + "款软件");
        mTvSpeed.setText("运行速度已提升 " + StorageUtils2.getBoostUpPercent(getActivity()) + "%");

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append("已发现 ").append("800MB").append(" 垃圾");
        // Indices 4 to 9 (end exclusive) cover exactly "800MB", because "已发现 " is four characters.
        // If either appended part changes length, these bounds must change with it.
        ssb.setSpan(new ForegroundColorSpan(0xFFFF2929), 4,9 , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mTvRubbish.setText(ssb);
    }

    @BindView(R.id.tv_rubbish)
    TextView mTvRubbish;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_size)
    TextView mTvSize;

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        // The instanceof test alone already excludes null. Under any other host the back click
        // does nothing.
        if (getActivity() != null && getActivity() instanceof PhoneBoostActivity) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return wrapContentView(inflateView(R.layout.fragment_phone_boost_result, container),"");
    }

    @OnClick(R.id.tv_clean)
    public void onCleanClick(){
        ToastUtil.show(BaseApplication.getInstance(),"立即清理");
    }
}
