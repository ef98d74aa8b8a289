/*
 * Shows the account log-off warning, with the app channel value colored inside the sentence, and
 * returns on the back icon. initData builds the text from two string resources around
 * SdkConfig2.appChannel, then colors the channel's span.
 */
package com.melnetec.superclean.activity.setting;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.SdkConfig2;
import com.melnetec.superclean.R;
import com.melnetec.superclean.base.BaseActivity;

public class LogOffActivity extends BaseActivity {


    @BindView(R.id.warningTv)
    AppCompatTextView warningTv;
    @BindView(R.id.iv_back)
    ImageView backIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void initData() {

        //注销警告
        String show = getString(R.string.logoff_warning)
                + SdkConfig2.appChannel
                + getString(R.string.logoff_warning_2);
        // indexOf finds the first occurrence, so if logoff_warning already contains the channel
        // text the color lands there. With "AB" + "XY" + "C", the text is "ABXYC", the start is 2
        // and the end is 4. An empty channel gives an empty span at 0.
        int colorStart = show.indexOf(SdkConfig2.appChannel);
        int colorEnd = colorStart + SdkConfig2.appChannel.length();
        SpannableString sp = new SpannableString(show);//创建SpannableString
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from taking the
        // color.
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.color_0b81f9)),
                colorStart,
                colorEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        warningTv.setText(sp);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Handled as a system back press rather than finish(), so any back handling in the
                // activity chain still runs.
                onBackPressed();
                break;
        }
    }

}
