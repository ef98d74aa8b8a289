/*
 * Builds the recommendation list on a result screen. onCreateView asks CleanCheck whether each of
 * six tools is due and adds a card for each due tool whose router type differs from the result_act
 * argument. It then shuffles the cards and hands them to RandomFunctionAdapter together with the
 * page title and result_act. newInstance packs four values into the fragment's Bundle, so they
 * survive the fragment being recreated.
 */
package com.melnetec.superclean.activity.result;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnetec.superclean.R;
import com.melnetec.superclean.bean.FunctionModuleBean;
import com.melnetec.superclean.databinding.FrgNormalResultBinding;
import com.melnetec.superclean.utils.CleanCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 结果页推荐: cards for the other tools that are due, in random order, leaving out the tool that
 * just ran.
 */
public class ResultFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateView through the same constants.
     */
    private static final String ARG_PAGE_TITLE = "page_title";
    private static final String ARG_RESULT_ACT = "result_act";
    private static final String ARG_NEED_INTEREST = "need_interest";
    private static final String ARG_REALTIME_AD = "realtime_load_native_ad";

    public static ResultFragment newInstance(String pageTitle, int resultAct, boolean needInterest, boolean realTimeLoadNativeAd) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_TITLE, pageTitle);
        args.putInt(ARG_RESULT_ACT, resultAct);
        args.putBoolean(ARG_NEED_INTEREST, needInterest);
        args.putBoolean(ARG_REALTIME_AD, realTimeLoadNativeAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrgNormalResultBinding binding = FrgNormalResultBinding.inflate(inflater, container, false);
        // requireArguments throws IllegalStateException if the fragment was built without
        // newInstance, so the failure shows up here instead of as an empty list.
        Bundle args = requireArguments();
        int resultAct = args.getInt(ARG_RESULT_ACT);
        List<FunctionModuleBean> cards = new ArrayList<>();
        Context context = requireContext();
        // The last argument is the card's router type. With result_act 121, the 手机加速 card is left
        // out even when its tool is due, while each other card still depends on its own CleanCheck
        // result.
        addCard(cards, resultAct, CleanCheck.isPhoneCleanDue(context), R.drawable.icon_home_clean, "垃圾清理", "一键清理手机垃圾", "去清理", 122);
        addCard(cards, resultAct, CleanCheck.isBoostCleanDue(context), R.drawable.icon_home_speed, "手机加速", "释放内存，手机更流畅", "去加速", 121);
        addCard(cards, resultAct, CleanCheck.isBigFileCleanDue(context), R.drawable.icon_home_dir, "大文件清理", "快速节省空间", "去清理", 125);
        addCard(cards, resultAct, CleanCheck.isApkFileCleanDue(context), R.drawable.icon_home_zip, "安装包清理", "清理无用安装包", "去清理", 124);
        addCard(cards, resultAct, CleanCheck.isBatteryCleanDue(context), R.drawable.icon_home_apk, "超强省电", "延长待机时长", "去省电", 112);
        addCard(cards, resultAct, CleanCheck.isTemperatureCleanDue(context), R.drawable.icon_home_video, "瞬间降温", "手机降温，运行更流畅", "去降温", 113);
        // The order is randomized every time the view is created, so the cards can come back in a
        // new order when the view is rebuilt.
        Collections.shuffle(cards);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RandomFunctionAdapter(requireActivity(), cards, args.getString(ARG_PAGE_TITLE), resultAct));
        return binding.getRoot();
    }

    /** A tool still in its cooldown after a run gets no card. */
    private static void addCard(List<FunctionModuleBean> cards, int resultAct, boolean due, int icon, String title, String desc, String action, int routerType) {
        // A card is added only when its tool is due and is not the tool that produced this result.
        // If nothing qualifies, the list is empty.
        if (routerType != resultAct && due) {
            cards.add(new FunctionModuleBean(icon, new SpannableStringBuilder(title), new SpannableStringBuilder(desc), action, routerType, 0));
        }
    }
}
