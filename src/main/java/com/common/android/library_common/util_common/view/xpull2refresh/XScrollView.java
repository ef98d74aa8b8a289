/*
 * A ScrollView that wraps one vertical LinearLayout with a header above the content and a footer
 * below it, turning drags at the top into header growth and drags at the bottom into footer
 * growth. On release, a header pulled past its measured content height starts a refresh and a
 * footer pulled past its height starts a load, both reported through XScrollViewListener. A
 * Scroller then animates the visible height back, applied frame by frame in computeScroll. The
 * refreshing and loading flags are shared by touch handling, interception and the stop methods,
 * and stay set until stopHeaderRefresh or stopFooterLoad clears them. Header, footer and scroller
 * are created in onFinishInflate, so methods that touch them, such as setPullLoadEnable and
 * setNoMoreData, need it to have run.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.android.library_common.R;
import com.common.android.library_common.logutil.TraceLogger;
import com.common.android.library_common.util_common.DensityUtil;

/**
 * XScrollView
 * <p/>
 * <p/>
 * 滚动视图 1.可以下拉刷新 2.可以上拉加载
 * <p/>
 * <p/>
 */
public class XScrollView extends ScrollView implements AbsListView.OnScrollListener {
    private static final String TAG = "XScrollView";


    private Scroller scroller;// 滚动
    private static final int SCROLL_DURATION = 400;// scroller的滚动时长

    /**
     * Finger movement is divided by this before resizing the header or footer; for example, an 18
     * px move changes the height by 10 px.
     */
    private static final float DRAG_FACTOR = 1.8f;// 用于控制拉动滚动的灵敏度

    private int touchSlop;
    private static final int MODE_REFRESH = 0;// XScrollView的刷新模式
    private static final int MODE_LOAD = 1;// XScrollView的刷新模式
    /**
     * -1 means there is no reference point yet, and onTouchEvent then takes the current event's
     * rawY as the baseline.
     */
    private float lastRawY = -1;// 按下刷新时最后一次Move的rawY，作为判断依据
    /**
     * Chooses which view computeScroll resizes from the Scroller's value: the header for
     * MODE_REFRESH, the footer otherwise.
     */
    private int scrollMode;// XScrollView的滚动模式 0是下拉刷新，1是上拉加载
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;// 真正显示内容的layout
    private XScrollViewListener refreshListener;// 刷新监听

    private AbsListView.OnScrollListener scrollListener;// 滚动接口

    private XHeaderView headerView;// XScrollViewView 头部View

    private RelativeLayout headerContent;// XScrollViewView 头部内容

    private TextView headerTimeView;// XScrollViewView 头部刷新时间

    /**
     * Header threshold, measured once from headerContent after the first layout. Dragging beyond
     * it arms a refresh, and a refreshing header settles back to it.
     */
    private int headerContentHeight;// View内容的高度

    /**
     * Footer threshold, taken from the footer's visible height at its first layout.
     */
    private int footerContentHeight;// View内容的高度

    private XFooterView footerView;// XScrollViewView 尾部View

    private boolean pullRefreshEnabled = true;// XScrollViewView 是否可刷新标志

    private boolean pullLoadEnabled = false;// XScrollViewView 是否可加载更多标志

    private boolean autoLoadEnabled = false;// 自动加载

    private boolean refreshing = false;// 是否刷新中

    private boolean loading = false;// 是否加载中

    private boolean noMoreData = false;// 是否无更多数据

    private boolean footerAlwaysShow = false;//是否总是显示Footer（或者只有内容填充满scrollview时才生效）

    /**
     * Set once a drag past the touch slop should be handled here rather than by children; cleared
     * on down, up and cancel.
     */
    private boolean intercepted = false;
    private float interceptStartY = -1;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected PullRefreshLayout pullRefreshLayout;

    /**
     * ScrollView接口：用于scroller的滚动状态改变，以及是否需要刷新的回调
     */
    public interface ScrollCallbacks {
        public void onScrollChanged();
    }

    private ScrollCallbacks callbacks;


    /**
     * XScrollView刷新接口
     */
    public interface XScrollViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public interface ViewScrollListener extends AbsListView.OnScrollListener {
        void attachScrollView(View scrollView);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void setPullRefreshLayout(PullRefreshLayout pullRefreshLayout) {
        this.pullRefreshLayout = pullRefreshLayout;
    }

    public void setCallbacks(ScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * 设置是否总是显示Footer（或者只有内容填充满scrollview时才生效）
     *
     * @param footerAlwaysShow
     */
    public void setFooterAlwaysShow(boolean footerAlwaysShow) {
        this.footerAlwaysShow = footerAlwaysShow;
    }

    /**
     * 构造函数必须实现
     *
     * @param context
     */
    public XScrollView(Context context) {
        super(context);
    }

    /**
     * 构造函数必须实现
     *
     * @param context
     * @param attrs
     */
    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 执行回弹
     */
    private void restoreHeader() {
        // Animates the header from its current visible height toward 0, or toward
        // headerContentHeight while refreshing; a refreshing header already at or below that
        // height is left alone. For example, visible 300 and content 120 while refreshing give a
        // -180 scroll from 300 to 120.
        int distance = headerView.getVisibleHeight();
        if (distance == 0) {
            return;
        }
        if (refreshing && distance <= headerContentHeight) {
            return;
        }
        int destHeight = 0;
        if (refreshing && distance > headerContentHeight) {
            destHeight = headerContentHeight;
        }

        // Must be set before the scroll starts so that computeScroll resizes the header and not
        // the footer.
        scrollMode = MODE_REFRESH;
        final int flingHeight = destHeight - distance;

        scroller.startScroll(0, distance, 0, flingHeight, SCROLL_DURATION);
        if (callbacks != null) {
            callbacks.onScrollChanged();
        }
        invalidate();
    }

    /**
     * 执行回弹
     */
    private void resetFooter() {
        // With auto-load on, data remaining and content filling the screen, the footer is shown in
        // state 2 before the collapse logic runs.
        if (!noMoreData && isContentFilled() && autoLoadEnabled) {
            footerView.show();
            footerView.setState(2);
        }

        int height = footerView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        if (loading && height <= footerContentHeight) {
            return;
        }

        // While loading, the footer settles at footerContentHeight; otherwise it collapses to 0.
        int destHeight = 0;
        if (loading && height > footerContentHeight) {
            destHeight = footerContentHeight;
        }

        scrollMode = MODE_LOAD;
        final int flingHeight = destHeight - height;
        scroller.startScroll(0, height, 0, flingHeight, SCROLL_DURATION);
        invalidate();
    }

    /**
     * 判断是否在顶部
     *
     * @return
     */
    private boolean isTop() {
        // Any of three conditions counts as top: not scrolled down, the header stretched past its
        // content height, or the content pushed below this view's top.
        return getScrollY() <= 0 || headerView.getVisibleHeight() > headerContentHeight || contentLayout.getTop() > 0;
    }

    /**
     * 判断是否在底部
     *
     * @return
     */
    private boolean isBottom() {
        // Being within 5 px of the end of the scroll range counts as bottom; for example, scrollY
        // 995, height 1000 and range 2000 differ by exactly 5 and pass. Farther away, it is still
        // bottom while scrolled with any footer height showing.
        if (Math.abs(getScrollY() + getHeight() - computeVerticalScrollRange()) > 5) {
            return getScrollY() > 0 && footerView != null && footerView.getVisibleHeight() > 0;
        }
        return true;
    }

    /**
     * 处理放手之后的动作，主要处理刷新或加载动作
     */
    private void handleRelease() {
        TraceLogger.infoWithTag("xscrollview", "isTop() is " + isTop() + " , isBottom is " + isBottom());

        // Top is tested first, so when both ends match, as with short content, the release is
        // handled as a header release. A refresh starts only if the header was pulled past
        // headerContentHeight, and the header is animated back either way.
        if (isTop()) {
            if (pullRefreshEnabled && headerView.getVisibleHeight() > headerContentHeight) {
                refreshing = true;
                headerView.setState(2);
                notifyRefresh();
            }
            restoreHeader();
        } else if (isBottom()) {
            TraceLogger.infoWithTag("xscrollview", pullLoadEnabled + " ," + (footerView.getVisibleHeight() > footerContentHeight)
                    + " , " + noMoreData);
            // Loading also requires pull loading to be enabled and data to remain; resetFooter
            // then collapses or settles the footer.
            if (pullLoadEnabled && footerView.getVisibleHeight() > footerContentHeight && !noMoreData) {
                startLoadMore();
            }
            resetFooter();
        }
    }

    /**
     * 触发加载更多
     */
    public void showFooterLoading() {
        // Sets the loading flag and footer state 2 without calling onLoadMore, unlike
        // startLoadMore. It does nothing when there is no more data or a load is already running.
        if (noMoreData) {
            return;
        }
        if (!loading) {
            loading = true;
            footerView.setState(2);
        }
    }

    private void startLoadMore() {
        TraceLogger.infoWithTag("xscrollview", "" + noMoreData);
        if (noMoreData) {
            return;
        }

        TraceLogger.infoWithTag("mPullLoading", "" + loading);
        // The loading flag prevents repeated onLoadMore calls until stopFooterLoad clears it.
        if (!loading) {
            loading = true;
            footerView.setState(2);
            notifyLoadMore();
        }
    }


    /**
     * 通知刷新
     */
    public void notifyRefresh() {
        // Skipped without notice when pull refresh is disabled or no listener is set.
        if (pullRefreshEnabled && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 通知加载
     */
    private void notifyLoadMore() {
        if (pullLoadEnabled && refreshListener != null) {
            refreshListener.onLoadMore();
        }

    }

    /**
     * 滚动底部
     *
     * @param height
     */
    private void pullFooter(float height) {

        // The new height is the scaled drag plus the height already showing. Branch order matters:
        // the no-more-data and auto-load states win over the pull states, which apply only when
        // loading is enabled, idle and data remains.
        int dragHeight = (int) (1.0f * height) + footerView.getVisibleHeight();
        if (noMoreData && isContentFilled()) {
            footerView.show();//确保布局已显示出来
            footerView.setState(3);
        } else if (!noMoreData && isContentFilled() && autoLoadEnabled) {
            footerView.show();//确保布局已显示出来
            footerView.setState(2);
        } else if (pullLoadEnabled && !loading && !noMoreData) {
            // With content filling the screen, state 1 marks a footer pulled past its threshold
            // and state 0 one below it. Content shorter than the screen turns pull loading off
            // altogether.
            if (!noMoreData && isContentFilled()) {
                if (dragHeight > footerContentHeight) {
                    footerView.show();//确保布局已显示出来
                    footerView.setState(1);
                } else {
                    footerView.setState(0);
                }
            } else if (noMoreData && isContentFilled()) {
                if (dragHeight > footerContentHeight) {
                    footerView.show();////确保布局已显示出来
                }
            } else {
                setPullLoadEnable(false);
            }
        }

        // Footer height is capped at 50 dp, for example 150 px at density 3, however far the drag
        // goes.
        footerView.setVisibleHeight(Math.min(dragHeight, DensityUtil.dip2px(getContext(), 50.0F)));

        final XScrollView _this = this;
        // Posted so the scroll to the bottom runs after the resize is laid out, keeping the
        // growing footer in view.
        post(new Runnable() {
            @Override
            public void run() {
                _this.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 滚动头部
     *
     * @param dragHeight
     */
    private void pullHeader(float dragHeight) {
        if (!pullRefreshEnabled) {
            return;
        }
        // Unlike the footer, header growth has no cap. State 1 or 0 is only set while not
        // refreshing, so a refreshing state 2 is not overwritten.
        headerView.setVisibleHeight((int) (1.0f * dragHeight) + headerView.getVisibleHeight());
        if (callbacks != null) {
            callbacks.onScrollChanged();
        }
        if (pullRefreshEnabled && !refreshing) {
            // 未处于刷新状态，更新箭头
            if (headerView.getVisibleHeight() > headerContentHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }

        final XScrollView _this = this;
        // Scrolls to the top after layout so the header stays visible while it grows.
        post(new Runnable() {
            @Override
            public void run() {
                _this.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private boolean isContentFilled() {
        if (footerAlwaysShow) return true;
        // Compares the content height with the whole display height from getScreenHeight, not with
        // this view's height.
        return contentLayout.getHeight() >= getScreenHeight(getContext());
    }

    /**
     * 触发刷新
     */
    public void startRefresh() {
        // Opens the header to exactly headerContentHeight, then sets refreshing, sets state 2 and
        // calls notifyRefresh. Refreshing is set even when pull refresh is disabled, in which case
        // no listener is called.
        headerView.setVisibleHeight(headerContentHeight);
        if (pullRefreshEnabled && !refreshing) {
            // 未处于刷新状态，更新箭头
            if (headerView.getVisibleHeight() > headerContentHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
        }
        refreshing = true;
        headerView.setState(2);
        notifyRefresh();
    }

    /**
     * 停止刷新，重置状态
     */
    public void stopHeaderRefresh() {
        if (refreshing) {
            // State 3 shows at once, but refreshing stays true for 500 ms. During that time
            // touches are still intercepted and the header stays open; after it, the flag clears
            // and the header animates to 0.
            headerView.setState(3);
            headerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshing = false;
                    restoreHeader();
                }
            }, 500);
        }

    }


    /**
     * 停止刷新和加载，重置状态
     */
    public void stopRefreshAndLoad() {
        stopHeaderRefresh();
        stopFooterLoad();
    }

    /**
     * 停止刷新和加载，重置状态
     */
    public void stopRefreshAndLoadWithTime(String time) {
        stopHeaderRefresh();
        stopFooterLoad();
        setRefreshTime(time);
    }

    /**
     * 设置刷新 header 的刷新时间提示
     *
     * @param time
     */
    public void setRefreshTime(String time) {
        headerTimeView.setText(time);
    }


    /**
     * 停止加载，重置状态
     */
    public void stopFooterLoad() {
        if (loading) {
            // The loading flag clears at once, but the footer shows state 4 for 500 ms (unless
            // there is no more data) before collapsing and returning to state 0. The delayed task
            // is posted on headerView, and it also restores the header when pull refresh is
            // disabled.
            loading = false;
            headerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    resetFooter();
                    if (!pullRefreshEnabled) {
                        restoreHeader();
                    }
                    if (!noMoreData) {
                        footerView.setState(0);
                    }
                }
            }, 500);
            if (!noMoreData) {
                footerView.setState(4);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, its current Y becomes the visible height of the view chosen by
        // scrollMode, and in load mode the header is forced to 0. postInvalidate requests another
        // frame, which calls this again until the animation ends.
        if (scroller.computeScrollOffset()) {// 还没有完成滑动

            int scrollY = scroller.getCurrY();// 当前容器已有滑动高度

            if (scrollMode == MODE_REFRESH) {
                headerView.setVisibleHeight(scrollY);
            } else {
                headerView.setVisibleHeight(0);
                footerView.setVisibleHeight(scrollY);
            }
            if (callbacks != null) {
                callbacks.onScrollChanged();
            }

            postInvalidate();
            notifyScrollListener();
        }
        super.computeScroll();
    }

    private void notifyScrollListener() {
        // Only a listener implementing ViewScrollListener is handed this view; a plain
        // OnScrollListener is ignored here.
        if (scrollListener instanceof ViewScrollListener) {
            ((ViewScrollListener) scrollListener).attachScrollView(this);
        }
    }


    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    private void initChildViews(Context ctx) {
        // With no child declared in XML, the template layout is inflated instead. Otherwise the
        // single child must be a LinearLayout, which becomes contentLayout with the header
        // inserted at index 0 and the footer appended last. rootLayout stays null on this path, so
        // setContentView and setView do nothing.
        if (getChildCount() <= 0) {
            inflateViews(ctx);
            return;
        }

        View child = getChildAt(0);
        if (!(child instanceof LinearLayout)) {
            throw new IllegalStateException("XScrollView can host only one direct child ,must be LinearLayout");
        }
        LinearLayout layout = (LinearLayout) child;
        scroller = new Scroller(ctx, new DecelerateInterpolator());
        // Stores this view as scrollListener until a caller replaces it through
        // setOnScrollListener.
        this.setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();

        headerView = new XHeaderView(ctx);
        headerContent = (RelativeLayout) headerView
                .findViewById(R.id.header_content);
        headerTimeView = (TextView) headerView
                .findViewById(R.id.header_hint_time);
        layout.addView(headerView, 0);

        // init footer view
        footerView = new XFooterView(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        layout.addView(footerView);

        contentLayout = layout;
        registerLayoutListeners();
    }

    private void registerLayoutListeners() {
        // 监听headerView是否绘制完成
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onGlobalLayout() {
                    // The height of headerContent, not of the whole header, becomes the refresh
                    // threshold.
                    headerContentHeight = headerContent.getHeight();// 获取headerContent高度(显示高度)
                    ViewTreeObserver vto = getViewTreeObserver();
                    if (vto != null) {
                        vto.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        // 监听footerContent是否绘制完成
        ViewTreeObserver footerObserver = footerView.getViewTreeObserver();
        if (footerObserver != null) {
            footerObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onGlobalLayout() {
                    // 使用Observer时会回调多次，需要移除掉
                    footerContentHeight = footerView.getVisibleHeight();// 获取footerView高度(显示高度)
                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }

                }
            });
        }
    }

    private void inflateViews(Context ctx) {
        // Inflates the template whose header_layout, content_layout and footer_layout hold the
        // header, the caller's content and the footer. contentLayout points at content_layout,
        // which setContentView and setView fill.
        rootLayout = (LinearLayout) View.inflate(ctx, R.layout.vw_xscrollview_layout, null);

        contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        // 下拉刷新需要的。。。
        scroller = new Scroller(ctx, new DecelerateInterpolator());
        this.setOnScrollListener(this);
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();

        headerView = new XHeaderView(ctx);
        headerContent = (RelativeLayout) headerView
                .findViewById(R.id.header_content);
        headerTimeView = (TextView) headerView
                .findViewById(R.id.header_hint_time);

        LinearLayout headerLayout = (LinearLayout) rootLayout.findViewById(R.id.header_layout);
        headerLayout.addView(headerView);


        // init footer view
        footerView = new XFooterView(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        LinearLayout footerLayout = (LinearLayout) rootLayout.findViewById(R.id.footer_layout);
        footerLayout.addView(footerView, lp);

        registerLayoutListeners();
        // The inflated tree becomes this ScrollView's only child.
        addView(rootLayout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildViews(getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptStartY = ev.getY();
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refreshing or loading, every move is intercepted, so children get no drags
                // until the busy flags clear.
                if (isBusy())
                    return true;
                // When the content fills the screen, interception is left to ScrollView's own
                // logic.
                if (isContentFilled()) break;

                float curY = ev.getY();
                float curX = ev.getX();
                float dy = curY - interceptStartY;
                // Past the touch slop, a downward drag at the top or an upward drag at the bottom
                // is claimed. The start Y is reset so that later moves are measured from this
                // point.
                if (Math.abs(dy) > touchSlop) {
                    if (dy >= 1 && isTop()) {
                        interceptStartY = curY;
                        intercepted = true;
                    } else if (dy <= -1 && isBottom()) {
                        interceptStartY = curY;
                        intercepted = true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end any claim and are not intercepted themselves.
                intercepted = false;
                return false;
        }
        return intercepted || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (getChildCount() > 0) {
            View child = getChildAt(getChildCount() - 1);
        }
        super.onScrollChanged(x, y, oldx, oldy);

        if (callbacks != null) {
            callbacks.onScrollChanged();
        }
        // Outer refresh containers are enabled only when this view is scrolled to the very top, so
        // their own pull gesture cannot start in the middle of the content.
        if (swipeRefreshLayout != null) {
            if (getScrollY() == 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        if (pullRefreshLayout != null) {
            if (getScrollY() == 0) {
                pullRefreshLayout.setEnabled(true);
            } else {
                pullRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public final boolean isBusy() {
        return refreshing || loading;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers gestures whose down event went to a child, so the first move seen has a baseline
        // and gives a zero delta.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            // Any action other than down and move, such as up or cancel, is treated as a release.
            default:
                lastRawY = -1;
                if (intercepted) {
                    intercepted = false;
                }
                handleRelease();
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = ev.getRawY();
                float dragFactor = rawY - lastRawY;
                lastRawY = ev.getRawY();

                // At the top, the header is pulled when it is already open or the drag is
                // downward, so dragging back up shrinks an open header. The footer mirrors this
                // with the sign flipped, so upward drags grow it.
                if (isTop() && (headerView.getVisibleHeight() > 0 || dragFactor > 0)) {
                    pullHeader(dragFactor / DRAG_FACTOR);
                    notifyScrollListener();
                } else if (isBottom() && (footerView.getVisibleHeight() > 0 || dragFactor < 0)) {
                    pullFooter(-dragFactor / DRAG_FACTOR);
                }
                break;
        }
        // The event also always reaches ScrollView, so normal scrolling continues alongside the
        // header and footer resizing.
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动接口
     *
     * @param l
     */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * 设置监听
     *
     * @param l
     */
    public void setIXScrollViewListener(XScrollViewListener l) {
        this.refreshListener = l;
    }

    public void setContentView(ViewGroup viewGroup) {
        // Works only on the inflated-template path and replaces any existing content with the
        // given group.
        if (rootLayout == null) {
            return;
        }
        if (contentLayout == null) {
            contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        }
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }
        contentLayout.addView(viewGroup);
    }

    public void setView(View view) {
        if (rootLayout == null) {
            return;
        }
        if (contentLayout == null) {
            contentLayout = (LinearLayout) rootLayout.findViewById(R.id.content_layout);
        }
        // Appends to the existing content without clearing it.
        contentLayout.addView(view);
    }

    public void setNoMoreData(boolean noMoreData) {
        // The footer shows state 3 when there is no more data and state 0 otherwise; pullFooter
        // and startLoadMore also check this flag.
        this.noMoreData = noMoreData;
        if (noMoreData) {
            footerView.setState(3);
        } else {
            footerView.setState(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;

        // Disabling collapses the footer with a negative bottom padding equal to its height, drops
        // its click handler and detaches it from contentLayout. Enabling clears loading and
        // reattaches the footer to contentLayout only if it has no parent. A tap on the footer
        // then starts a load.
        footerView.reset();

        if (!pullLoadEnabled) {
            footerView.setBottomMargin(0);
            footerView.setPadding(0, 0, 0, footerView.getHeight() * -1);
            footerView.setOnClickListener(null);
            // make sure "pull up" don't show a line in bottom when listview
            // with one page
            contentLayout.removeView(footerView);
        } else {
            loading = false;
            if (footerView.getParent() == null) {
                contentLayout.addView(footerView);
            }
            footerView.setPadding(0, 0, 0, 0);
            if (autoLoadEnabled) {
                footerView.setState(2);
            } else {
                footerView.setState(0);
            }

            footerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    startLoadMore();
                }
            });
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE hides the header content but keeps its layout space; pullHeader and
        // notifyRefresh check the flag.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAutoLoadEnable(boolean autoLoad) {
        autoLoadEnabled = autoLoad;
        // The footer is set to state 2 whatever the argument is.
        footerView.setState(2);
    }
}
