package refresh;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Combines lifecycle and state-change callbacks with per-frame header and footer drag, release,
 * animation and finish events.
 */
public interface FullRefreshListener extends RefreshLifecycleListener, RefreshStateChangeListener {

    /**
     * On header finish.
     *
     * @param header  the header
     * @param success the success
     */
    void onHeaderFinish( RefreshHeader header, boolean success);

    /**
     * On footer finish.
     *
     * @param footer  the footer
     * @param success the success
     */
    void onFooterFinish( RefreshFooter footer, boolean success);

    /**
     * On header released.
     *
     * @param header        the header
     * @param headerHeight  the header height
     * @param maxDragHeight the max drag height
     */
    void onHeaderReleased( RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * On header state update.
     *
     * @param header          the header
     * @param isDragging      the is dragging
     * @param percent         the percent
     * @param offset          the offset
     * @param headerHeight    the header height
     * @param maxDragHeight   the max drag height
     */
    void onHeaderStateUpdate( RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * On footer released.
     *
     * @param footer       the footer
     * @param footerHeight the footer height
     * @param maxDragHeight the max drag height
     */
    void onFooterReleased( RefreshFooter footer, int footerHeight, int maxDragHeight);

    /**
     * On footer start animator.
     *
     * @param footer       the footer
     * @param footerHeight the footer height
     * @param maxDragHeight the max drag height
     */
    void onFooterStartAnimator( RefreshFooter footer, int footerHeight, int maxDragHeight);

    /**
     * On footer state update.
     *
     * @param footer          the footer
     * @param isDragging      the is dragging
     * @param percent         the percent
     * @param offset          the offset
     * @param footerHeight    the footer height
     * @param maxDragHeight   the max drag height
     */
    void onFooterStateUpdate( RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    /**
     * On header start animator.
     *
     * @param header        the header
     * @param headerHeight  the header height
     * @param maxDragHeight the max drag height
     */
    void onHeaderStartAnimator( RefreshHeader header, int headerHeight, int maxDragHeight);
}
