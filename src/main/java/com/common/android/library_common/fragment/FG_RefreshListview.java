/*
 * Abstract fragment that shows a paged list with pull-to-refresh and load-more. onCreateView binds
 * fg_refresh_list_base, attaches it under the base content area, and calls initListView.
 * initListView wires the list and refresh listeners, calls initAdapter, and issues the first
 * loadListData(false). A subclass fetches page `page` and passes the result to updateList:
 * append=false replaces the list, and append=true adds to it and advances page when a full page
 * arrives. Item clicks are translated past the header rows into adapter items.
 */
package com.common.android.library_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.common.android.library_common.R;
import com.common.android.library_common.R2;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;
import com.common.android.library_common.util_ui.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FG_RefreshListview<T> extends FG_BtBase implements
        XListView.XListViewListener {


    /**
     * Bound by FG_RefreshListview_ViewBinding and set to null again on unbind.
     */
    @BindView(R2.id.swipe_container)
    protected PullRefreshLayout swipe_container;



    @BindView(R2.id.lv_refresh)    protected XListView lv_refresh;

    @BindView(R2.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R2.id.iv_nothing)
    ImageView iv_nothing;
    @BindView(R2.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R2.id.tv_nothing_desc)
    TextView tv_nothing_desc;

    protected List<T> dataList = new ArrayList<T>();
    protected BaseListAdapter<T> adapter;
    /**
     * Starts at 1, is reset to 1 by onRefresh, and is incremented only after a full page is
     * appended.
     */
    protected int page = 1;
    protected int pageSize = 20;
    protected String pageTitle;
    protected View baseView;

    /**
     * Null data adds nothing but still refreshes the empty view and ends the load-more state.
     */
    private void appendData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        if (dataList != null && dataList.size() == 0) {
            setNothingVisible(true);
        } else {
            setNothingVisible(false);
        }

        adapter.setData(dataList);
        lv_refresh.stopLoadMore();
    }

    private void switchContentState(boolean flag) {
        baseView.setVisibility(!flag ? View.VISIBLE : View.GONE);
        noNetworkLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        noDataLayout.setVisibility(View.GONE);
    }

    protected abstract void loadListData(boolean append);

    /**
     * The list's own pull-refresh is disabled; refresh comes from swipe_container instead.
     * initAdapter must run before setAdapter, and loading starts last so the adapter already
     * exists when data arrives.
     */
    protected void initListView() {
        headView.setVisibility(View.GONE);
        headView.setHeadViewEvent(this);
        lv_refresh.setPullRefreshEnable(false);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(true);
        lv_refresh.setXListViewListener(this);
        lv_refresh.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_RefreshListview.this.onRefresh();
            }
        });
        initAdapter();
        lv_refresh.setAdapter(adapter);
        loadListData(false);
    }

    /**
     * 初始化Adapter
     */
    protected abstract void initAdapter();

    @OnItemClick(R2.id.lv_refresh)
    protected void onItemClick(final int pos) {
        // Positions count header rows; for example, with one header, position 0 is ignored and
        // position 3 maps to item 2.
        if (lv_refresh.getHeaderViewsCount() > 0
                && pos <= lv_refresh.getHeaderViewsCount() - 1)
            return;
        try {
            // An out-of-range index throws inside the try and is only printed.
            onItemClicked(adapter.getData().get(
                    pos - lv_refresh.getHeaderViewsCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onItemClicked(T item);

    @OnItemLongClick(R2.id.lv_refresh)
    protected boolean onItemLongClick(final int pos) {
        try {
            // Header rows are not skipped here, so a header position gives a negative index, which
            // is caught. Returning false leaves the long click unconsumed.
            onItemLongClicked(adapter.getData().get(
                    pos - lv_refresh.getHeaderViewsCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void onItemLongClicked(T item) {

    }


    @Override
    public void onRefresh() {
        // Resets paging and re-enables load-more before reloading from the first page.
        page = 1;
        lv_refresh.setNoMoreData(false);
        loadListData(false);
    }

    /**
     * For example, with pageSize 20, an appended batch of 15 marks no more data and leaves page
     * unchanged, while a batch of 20 appends and increments page.
     */
    protected synchronized void updateList(List<T> data, boolean append) {
        if (append) {
            if (data == null || data.size() < pageSize) {
                lv_refresh.setNoMoreData(true);
                lv_refresh.stopLoadMore();
                appendData(data);
                return;
            }
            lv_refresh.setNoMoreData(false);
            appendData(data);
            page++;
        } else {
            // Both lists are cleared before the new data is copied in, so a replace never keeps
            // old rows.
            adapter.getData().clear();
            adapter.notifyDataSetInvalidated();
            dataList.clear();
            if (data != null) {
                dataList.addAll(data);
            }
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
            // Posted through handler, so stopping the spinners happens on that handler's thread.
            stopRefreshing();
            updateEmptyView();
        }
    }

    protected void updateEmptyView() {
        // Checks the adapter's data rather than dataList.
        if (adapter.getData().size() == 0) {
            setNothingVisible(true);
        } else {
            setNothingVisible(false);
        }
    }

    protected void setEmptyView(int imgRes, int tvNothingRes, int tvDescRes) {
        // An imgRes of 0 hides the image. A text resource of 0 leaves that text as it was.
        if (imgRes != 0) {
            iv_nothing.setImageResource(imgRes);
            iv_nothing.setVisibility(View.VISIBLE);
            iv_nothing.setVisibility(View.VISIBLE);
        } else {
            iv_nothing.setVisibility(View.GONE);
        }
        if (tvNothingRes != 0) {
            tv_nothing.setText(tvNothingRes);
        }
        if (tvDescRes != 0) {
            tv_nothing_desc.setText(tvDescRes);
        }

    }

    protected void setNothingVisible(boolean flag) {
        // This null check matters because unbind clears the bound fields.
        if (ll_nothing != null) {
            ll_nothing.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    protected void stopRefreshing() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after unbind has cleared lv_refresh, so it then does
                // nothing.
                if (lv_refresh != null) {
                    lv_refresh.stopLoadMore();
                    swipe_container.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Called by XListView when the user reaches the end; the subclass uses page to choose the
        // next batch.
        loadListData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must finish before initListView touches lv_refresh and swipe_container.
        baseView = inflateAndBind(R.layout.fg_refresh_list_base, container);
        Bundle b = getArguments();
        if (b != null) {
            pageTitle = b.getString("title");
        }
        View v = attachContentView(baseView, pageTitle);
        initListView();
        return v;
    }


}
