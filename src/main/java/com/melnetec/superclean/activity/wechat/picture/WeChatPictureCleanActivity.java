/*
 * Hosts three picture tabs, each a WeChatPictureFragment built with type 1, 2 or 3, under a strip
 * of scaling titles and a triangle indicator that stay in step with the pager. initData sets the
 * status bar, starts the spinner and builds the tabs. The spinner stays until an ET_Clean event
 * with task id 608 reaches onEventMainThread on the main thread. The hardware back key and the
 * back button both go through AdShowHelper with the same page codes instead of leaving the screen
 * here.
 */
package com.melnetec.superclean.activity.wechat.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.util_common.LogUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.wechat.TriangleIndicator;
import com.melnetec.superclean.base.BaseActivity;
import com.melnetec.superclean.bean.eventtypes.ET_Clean;
import com.melnetec.superclean.customview.ScaleTransitionPagerTitleView;
import com.melnetec.superclean.utils.ProgressAnimUtil;
import com.melnetec.superclean.utils.AdShowHelper;
import com.melnetec.superclean.utils.AnalyticsUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:清理微信图片
 */
public class WeChatPictureCleanActivity extends BaseActivity
{
    /**
     * These views are set by WeChatPictureCleanActivity_ViewBinding and set to null again by its
     * unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.magic_layout)
    MagicIndicator  tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            // Only actions other than the release are consumed by returning true. The release of
            // the back key, and every other key, still reaches super.dispatchKeyEvent.
            if (event.getAction() != KeyEvent.ACTION_UP)//按下时点击反应
            {
                // Uses the same page codes as the back button in onClick, so both ways out behave
                // alike.
                AdShowHelper.showAdByPageCodes(this, "f29", "f29_2", true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                // Only the on-screen button logs this event; the hardware back key in
                // dispatchKeyEvent logs nothing.
                AnalyticsUtil.onEvent("wechat_image_detail_page_show_click_back");
                AdShowHelper.showAdByPageCodes(this, "f29", "f29_2", true);
                break;
        }
    }

    @Override
    protected void initData()
    {
        ImmersionBar.with(this).statusBarColor("#00C459").fitsSystemWindows(true).init();
        // The spinner keeps turning until onEventMainThread receives task id 608 and hides it.
        ProgressAnimUtil.spinContinuously(ivProgress);
        initTabs();
        AnalyticsUtil.onEvent("wechat_image_detail_page_show");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_Clean event)//扫描完成事件
    {
        LogUtil.log("onEventMainThread" + event.taskId);
        switch (event.taskId)
        {
            // WeChatPictureFragment posts 608 when its scan finishes. All three fragments post it,
            // so the first scan to finish hides the spinner and the later ones set GONE again with
            // no effect.
            case 608:
                ivProgress.setVisibility(View.GONE);
                break;
        }
    }

    private void initTabs()
    {
        // Titles, fragments and both adapters are indexed by the same position, so these must keep
        // the same length and order: position 0 is type 1, position 1 is type 2, position 2 is
        // type 3.
        String[] tabTitles = {"聊天图片", "拍摄的图片", "保存的图片"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WeChatPictureFragment.newInstance(1));
        fragments.add(WeChatPictureFragment.newInstance(2));
        fragments.add(WeChatPictureFragment.newInstance(3));

        // Pages come from the fragment list built above. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            @NonNull
            @Override
            public Fragment getItem(int position)
            {
                return fragments.get(position);
            }

            @Override
            public int getCount()
            {
                return tabTitles.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position)
            {
                return tabTitles[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Any page has at most two neighbours, so a limit of 3 keeps every page's fragment alive
        // while the user swipes.
        viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigaor = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip instead of letting it
        // scroll.
        commonNavigaor.setAdjustMode(true);
        commonNavigaor.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i)
            {
                ScaleTransitionPagerTitleView patternTitleView = new ScaleTransitionPagerTitleView(context);
                patternTitleView.setTextSize(18);
                patternTitleView.setMinScale(0.90f);
                patternTitleView.setBoldTextWhenSelected(true);
                patternTitleView.setNormalColor(ContextCompat.getColor(context, R.color.white_transparent_80));
                patternTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));

                patternTitleView.setText(tabTitles[i]);

                // Captures the final index i, so each title jumps to its own page.
                patternTitleView.setOnClickListener(v -> selectTab(i, v));

                return patternTitleView;
            }

            private void selectTab(final int position, View v)
            {
                viewPager.setCurrentItem(position, true);
                String event = "";
                // Position 0 leaves event empty, so the TextUtils.isEmpty check below skips
                // logging for the first tab.
                switch (position)
                {
                    case 0://聊天图片
                        break;
                    case 1://拍摄的图片
                        event = "wechat_image_detail_page_film_click";
                        break;
                    case 2://保存的图片
                        event = "wechat_image_detail_page_save_click";
                        break;
                }
                if (!TextUtils.isEmpty(event))
                {
                    AnalyticsUtil.onEvent(event);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                // The triangle is 60 wide and 20 high, and the white line runs under the selected
                // title.
                TriangleIndicator triangleIndicator = new TriangleIndicator(WeChatPictureCleanActivity.this);
                triangleIndicator.setTriangleWidth(60);
                triangleIndicator.setTriangleHeight(20);
                triangleIndicator.setLineColor(Color.parseColor("#ffffff"));
                return triangleIndicator;
            }
        });
        tabLayout.setNavigator(commonNavigaor);

        // Without this bind, the indicator would not follow swipes or page changes made by the
        // pager.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.act_we_chat_video_clean;
    }
}
