package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表：滑到底部时加载更多（自动或点击尾部），外层 PullRefreshLayout 只在列表位于顶部时可下拉。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private XListViewListener listener;
    private PullRefreshLayout pullRefreshLayout;
    private XFooterView footerView;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean autoLoadEnabled;
    private boolean loading;
    private boolean noMoreData;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list is its own scroll listener; a later setOnScrollListener call replaces it and
        // stops auto-load and the pull enabling.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable && footerView == null) {
            footerView = new XFooterView(getContext());
            // A list footer needs AbsListView.LayoutParams.
            footerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footerView.setOnClickListener(v -> startLoadMore());
            // Not selectable as a list item; clicks go to the footer's own listener.
            addFooterView(footerView, null, false);
        }
        if (footerView != null) {
            // Disabling hides the footer but leaves it in the list.
            footerView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnabled = enable;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshLayout(PullRefreshLayout layout) {
        pullRefreshLayout = layout;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footerView != null) {
            footerView.setState(noMoreData ? 3 : 0);
        }
    }

    public void stopLoadMore() {
        loading = false;
        if (footerView != null) {
            footerView.setState(noMoreData ? 3 : 0);
        }
    }

    private void startLoadMore() {
        // Blocks duplicate loads: loading stays true until stopLoadMore.
        if (!pullLoadEnabled || loading || noMoreData || listener == null) {
            return;
        }
        loading = true;
        footerView.setState(2);
        listener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling stops with the last position visible; getCount includes the
        // footer when one is added.
        if (autoLoadEnabled && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullRefreshLayout != null) {
            View first = getChildAt(0);
            // Pull-to-refresh is enabled only with the first row fully at the top; an empty list
            // counts as at the top.
            pullRefreshLayout.setEnabled(firstVisibleItem == 0 && (first == null || first.getTop() >= 0));
        }
    }
}
