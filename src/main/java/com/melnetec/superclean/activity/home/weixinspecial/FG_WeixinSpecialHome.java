/*
 * Sets up a screen fragment that inflates its layout, tints the status bar through ImmersionBar
 * and fills a list with four fixed entries. Each entry is built from a string-resource title and
 * description, a drawable icon and an id from 1 to 4, and is handed to an ImRublishAdapter that
 * shows it in mLvIm. The annotated view fields are filled, and clicks are routed to onClick and
 * onItemClick, by FG_WeixinSpecialHome_ViewBinding. initData dereferences mLvIm, so that binding
 * must have run before onCreateView reaches it.
 */
package com.melnetec.superclean.activity.home.weixinspecial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.util_common.view.MyListView;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.home.weixinspecial.adapter.ImRublishAdapter;
import com.melnetec.superclean.bean.home.BN_WeixinImRublish;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class FG_WeixinSpecialHome extends FG_Tab {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_total_size)
    TextView mTvTotalSize;
    @BindView(R.id.tv_total_unit)
    TextView mTvTotalUnit;
    @BindView(R.id.tv_select_size)
    TextView mTvSelectSize;
    @BindView(R.id.iv_app_selected)
    ImageView mIvAppSelected;
    @BindView(R.id.tv_app_total_size)
    TextView mTvAppTotalSize;
    @BindView(R.id.rl_app_rublish)
    RelativeLayout mRlAppRublish;
    @BindView(R.id.iv_app_mini_selected)
    ImageView mIvAppMiniSelected;
    @BindView(R.id.tv_app_mini_total_size)
    TextView mTvAppMiniTotalSize;
    @BindView(R.id.rl_app_mini_rublish)
    RelativeLayout mRlAppMiniRublish;
    @BindView(R.id.iv_im_down)
    ImageView mIvImDown;
    @BindView(R.id.lv_im)
    MyListView mLvIm;
    @BindView(R.id.tv_clean_result)
    TextView mTvCleanResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets FG_Tab run its own view setup before this fragment inflates its layout.
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup layoutMain = inflateLayout(R.layout.fg_weixin_special_home,container);
        View v = wrapContent(layoutMain, "");
        // initData runs before initEvents and before the view is returned, so the list already
        // holds its adapter and items when the fragment is first shown.
        initData();
        initEvents();
        return v;

    }

    private void initEvents() {

    }

    /**
     * Created fresh in every initData call, so each new view gets a new adapter rather than
     * reusing the old one.
     */
    protected ImRublishAdapter imAdapter;

    private void initData() {
        // The status-bar colour and the fitsSystemWindows setting are applied to the host activity
        // each time this fragment builds its view.
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.color_18)
                .fitsSystemWindows(true)
                .init();
        imAdapter = new ImRublishAdapter(getActivity());
        mLvIm.setAdapter(imAdapter);

        // Entries are added in id order 1, 2, 3, 4. No file size is set here, so each row shows
        // whatever size the item holds by default.
        List<BN_WeixinImRublish> list = new ArrayList<>();

        BN_WeixinImRublish rublish1 = new BN_WeixinImRublish();
        rublish1.setTitle(getResources().getString(R.string.weixin_special_hint_9));
        rublish1.setDesc(getResources().getString(R.string.weixin_special_hint_10));
        rublish1.setTitleRes(R.drawable.icon_weixin_video);
        rublish1.setId(1);

        BN_WeixinImRublish rublish2 = new BN_WeixinImRublish();
        rublish2.setTitle(getResources().getString(R.string.weixin_special_hint_11));
        rublish2.setDesc(getResources().getString(R.string.weixin_special_hint_12));
        rublish2.setTitleRes(R.drawable.icon_weixin_pic);
        rublish2.setId(2);

        BN_WeixinImRublish rublish3 = new BN_WeixinImRublish();
        rublish3.setTitle(getResources().getString(R.string.weixin_special_hint_13));
        rublish3.setDesc(getResources().getString(R.string.weixin_special_hint_14));
        rublish3.setTitleRes(R.drawable.icon_weixin_file);
        rublish3.setId(3);

        BN_WeixinImRublish rublish4 = new BN_WeixinImRublish();
        rublish4.setTitle(getResources().getString(R.string.weixin_special_hint_15));
        rublish4.setDesc(getResources().getString(R.string.weixin_special_hint_16));
        rublish4.setTitleRes(R.drawable.icon_weixin_voice);
        rublish4.setId(4);

        list.add(rublish1);
        list.add(rublish2);
        list.add(rublish3);
        list.add(rublish4);

        // The whole list is given to the adapter in one call once all four entries are complete.
        imAdapter.setItems(list);


    }

    @OnClick({R.id.ll_back, R.id.rl_app_rublish, R.id.rl_app_mini_rublish, R.id.tv_clean_result})
    public void onClick(View view) {
        // Of the four ids wired to this method, only the back view has a case. A click on any of
        // the other three matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                finishActivity();
                break;
        }
    }

    /**
     * Receives only the row position, which the binding's item-click listener passes through.
     */
    @OnItemClick(R.id.lv_im)
    public void onItemClick(int position) {
    }
}
