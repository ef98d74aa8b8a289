/*
 * Shows one of three paged lists chosen by the type argument, each with its own list, adapter and
 * API call but sharing one page counter and two flags. initView builds the adapter and a scroll
 * listener; loadData2 requests the current page, and pageLoaded decides from the result whether to
 * append, move the page forward or stop. A failed request only clears the loading flag, so the
 * next scroll to the bottom retries the same page.
 */
package com.melnetec.superclean.activity.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.http.BaseSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.melnetec.superclean.R;
import com.melnetec.superclean.activity.box.adapter.HealthAdapter;
import com.melnetec.superclean.activity.box.adapter.HistoryAdapter;
import com.melnetec.superclean.activity.box.adapter.JokeAdapter;
import com.melnetec.superclean.api.home.HomeApi;
import com.melnetec.superclean.utils.NativeAdHelper;

import java.util.ArrayList;
import java.util.List;

import model.ApiResponse2;
import model.ContentItemCode2;
import model.ContentItemCode4;
import model.ContentItemCode5;
import model.HealthContent;
import model.HistoryItem;
import model.JokeItem;

/**
 * Box content tab: type 1 健康 (content code 2), 2 笑话 (code 4), 3 历史 (code 5). A paged list;
 * scrolling to the end loads the next page. Health and joke items open DetailActivity.
 */
public class ContentFragment extends BaseFragment {

    /**
     * Requested page size; a reply with fewer items than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private int type;
    /**
     * Next page to request, starting at 1 and raised only after a page with items arrives.
     */
    private int page = 1;
    /**
     * Set while a request is in flight so repeated scroll events do not send the same page twice;
     * cleared by both success and failure.
     */
    private boolean loading;
    /**
     * Once set, loadData2 returns at once for the rest of the fragment's life.
     */
    private boolean noMore;

    private final List<HealthContent> healthList = new ArrayList<>();
    private final List<JokeItem> jokeList = new ArrayList<>();
    private final List<HistoryItem> historyList = new ArrayList<>();
    private HealthAdapter healthAdapter;
    private JokeAdapter jokeAdapter;
    private HistoryAdapter historyAdapter;

    public static ContentFragment newInstance(int type) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public void initView(View rootView) {
        // Missing arguments or a missing key fall back to type 1; any value other than 1 or 2
        // shows the history list.
        type = getArguments() != null ? getArguments().getInt("type", 1) : 1;
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One ad helper instance is shared by whichever adapter is built.
        NativeAdHelper adHelper = new NativeAdHelper(activity);
        if (type == 1) {
            healthAdapter = new HealthAdapter(activity, healthList, adHelper);
            healthAdapter.setOnItemClickListener((view, position) -> {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("module_code", 1);
                intent.putExtra("data_id", healthList.get(position).id);
                startActivity(intent);
            });
            recyclerView.setAdapter(healthAdapter);
        } else if (type == 2) {
            jokeAdapter = new JokeAdapter(activity, jokeList, adHelper);
            jokeAdapter.setOnItemClickListener((view, position) -> {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("module_code", 2);
                intent.putExtra("content", jokeList.get(position).content);
                startActivity(intent);
            });
            recyclerView.setAdapter(jokeAdapter);
        } else {
            historyAdapter = new HistoryAdapter(activity, historyList, adHelper);
            recyclerView.setAdapter(historyAdapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list cannot move further down, so its end is visible.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadData2();
                }
            }
        });
    }

    @Override
    public void loadData2() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        if (type == 1) {
            HomeApi.getContentListCode2(activity, page, PAGE_SIZE, new PageSubscriber<ApiResponse2<ContentItemCode2>>() {
                @Override
                protected void onSuccess(ApiResponse2<ContentItemCode2> data) {
                    // A reply without data counts as an empty page, which ends the list.
                    List<HealthContent> items = data.data != null ? data.data.list : null;
                    if (pageLoaded(items)) {
                        // Items are appended to the kept list and the whole list is handed to the
                        // adapter again.
                        healthList.addAll(items);
                        healthAdapter.updateData(healthList);
                    }
                }
            }, false, lifecycleSubject);
        } else if (type == 2) {
            HomeApi.getContentListCode4(activity, page, PAGE_SIZE, new PageSubscriber<ApiResponse2<ContentItemCode4>>() {
                @Override
                protected void onSuccess(ApiResponse2<ContentItemCode4> data) {
                    List<JokeItem> items = data.data != null ? data.data.list : null;
                    if (pageLoaded(items)) {
                        jokeList.addAll(items);
                        jokeAdapter.updateData(jokeList);
                    }
                }
            }, false, lifecycleSubject);
        } else {
            HomeApi.getContentListCode5(activity, page, PAGE_SIZE, new PageSubscriber<ApiResponse2<ContentItemCode5>>() {
                @Override
                protected void onSuccess(ApiResponse2<ContentItemCode5> data) {
                    List<HistoryItem> items = data.data != null ? data.data.list : null;
                    if (pageLoaded(items)) {
                        historyList.addAll(items);
                        historyAdapter.updateData(historyList);
                    }
                }
            }, false, lifecycleSubject);
        }
    }

    /** Moves to the next page; an empty or short page ends the list. */
    private boolean pageLoaded(List<?> items) {
        // Example with size 20: 20 items are appended, page goes up and more may follow; 12 items
        // are appended, page goes up and noMore is set; null or 0 items set noMore and append
        // nothing.
        loading = false;
        if (items == null || items.size() < PAGE_SIZE) {
            noMore = true;
        }
        if (items == null || items.isEmpty()) {
            return false;
        }
        page++;
        return true;
    }

    /**
     * Shared failure handling for the three requests: clear the loading flag so a later scroll can
     * retry, and show the server's error text.
     */
    private abstract class PageSubscriber<T> extends BaseSubscriber<T> {
        PageSubscriber() {
            super(activity);
        }

        @Override
        protected void onFailure(BN_Exception error) {
            loading = false;
            ToastUtil.showToast(activity, error.getErrorDesc());
        }
    }
}
