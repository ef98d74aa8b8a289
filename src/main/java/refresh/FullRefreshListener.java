package refresh;

import refreshview.FooterView;
import refreshview.HeaderView;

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
    void onHeaderFinish( HeaderView header, boolean success);

    /**
     * On footer finish.
     *
     * @param footer  the footer
     * @param success the success
     */
    void onFooterFinish( FooterView footer, boolean success);

    /**
     * On header released.
     *
     * @param header        the header
     * @param headerHeight  the header height
     * @param maxDragHeight the max drag height
     */
    void onHeaderReleased( HeaderView header, int headerHeight, int maxDragHeight);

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
    void onHeaderStateUpdate( HeaderView header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * On footer released.
     *
     * @param footer       the footer
     * @param footerHeight the footer height
     * @param maxDragHeight the max drag height
     */
    void onFooterReleased( FooterView footer, int footerHeight, int maxDragHeight);

    /**
     * On footer start animator.
     *
     * @param footer       the footer
     * @param footerHeight the footer height
     * @param maxDragHeight the max drag height
     */
    void onFooterStartAnimator( FooterView footer, int footerHeight, int maxDragHeight);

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
    void onFooterStateUpdate( FooterView footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    /**
     * On header start animator.
     *
     * @param header        the header
     * @param headerHeight  the header height
     * @param maxDragHeight the max drag height
     */
    void onHeaderStartAnimator( HeaderView header, int headerHeight, int maxDragHeight);
}
