/*
 * Implements view transforms as an Animation that is attached to the view with zero duration and
 * fill-after. applyTransformation draws the stored alpha and a matrix built from pivot, rotations,
 * scale and translation. getOrCreate keeps one instance per view in a weak map while it remains
 * the view's current animation. Each geometric setter must first call captureBounds to record the
 * old on-screen rectangle, then write the field, then call invalidateBounds. invalidateBounds
 * repaints the union of old and new rectangles on the parent, so no stale pixels are left behind.
 * Scroll, X and Y are mapped onto the view's own scroll position or onto translation.
 */
package com.melnetec.superclean.utils.animator;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A helper class for decoupling view's transform properties such as X, Y, or
 * Rotation from {@link View}.
 *
 * @see #getOrCreate(View)
 */
public final class ViewTransformHelper extends Animation {

    /**
     * Parses the legacy SDK string field into an int and is true for API levels below 11.
     */
    public static final boolean isLegacyAndroid =
            Integer.valueOf(Build.VERSION.SDK).intValue() < 11;

    /**
     * Obtains a {@link ViewTransformHelper} associated with a {@link View}.
     */
    public static ViewTransformHelper getOrCreate(View view) {
        // The cached helper is reused only while it is still the view's current animation. If
        // another animation replaced it, a new helper with default values (alpha 1, scale 1, no
        // rotation) is attached, so earlier settings are dropped.
        ViewTransformHelper ret = instanceCache.get(view);
        if (ret == null || ret != view.getAnimation()) {
            ret = new ViewTransformHelper(view);
            instanceCache.put(view, ret);
        }
        return ret;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(final float alpha) {
        // Alpha changes no geometry, so it skips the bounds capture and only invalidates the view
        // itself.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public void setPivotX(final float pivotX) {
        // hasPivot starts false, so the first pivot call always runs even when the value equals
        // the current 0. Once set, both axes stop using the view centre, and the axis not set
        // stays 0: setPivotX(10) on a 100x50 view gives pivot (10, 0), not (10, 25).
        if (!this.hasPivot || this.pivotX != pivotX) {
            captureBounds();
            this.hasPivot = true;
            this.pivotX = pivotX;
            invalidateBounds();
        }
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public void setPivotY(final float pivotY) {
        if (!this.hasPivot || this.pivotY != pivotY) {
            captureBounds();
            this.hasPivot = true;
            this.pivotY = pivotY;
            invalidateBounds();
        }
    }

    /**
     * @see View#getRotation()
     */
    public float getRotation() {
        return this.rotation;
    }

    /**
     * Like the other geometric setters, it skips equal values, so repeating a value causes no
     * redraw.
     */
    public void setRotation(final float rotation) {
        if (this.rotation != rotation) {
            captureBounds();
            this.rotation = rotation;
            invalidateBounds();
        }
    }

    /**
     * @see View#getRotationX()
     */
    public float getRotationX() {
        return this.rotationX;
    }

    public void setRotationX(final float rotationX) {
        if (this.rotationX != rotationX) {
            captureBounds();
            this.rotationX = rotationX;
            invalidateBounds();
        }
    }

    /**
     * @see View#getRotationY()
     */
    public float getRotationY() {
        return this.rotationY;
    }

    public void setRotationY(final float rotationY) {
        if (this.rotationY != rotationY) {
            captureBounds();
            this.rotationY = rotationY;
            invalidateBounds();
        }
    }

    /**
     * @see View#getScaleX()
     */
    public float getScaleX() {
        return this.scaleX;
    }

    public void setScaleX(final float scaleX) {
        if (this.scaleX != scaleX) {
            captureBounds();
            this.scaleX = scaleX;
            invalidateBounds();
        }
    }

    /**
     * @see View#getScaleY()
     */
    public float getScaleY() {
        return this.scaleY;
    }

    public void setScaleY(final float scaleY) {
        if (this.scaleY != scaleY) {
            captureBounds();
            this.scaleY = scaleY;
            invalidateBounds();
        }
    }

    /**
     * @see {@link View#getScrollX()}
     */
    public int getScrollX() {
        // Scroll is not stored in the helper; the view's own scroll offset is read, and 0 is
        // returned once the view has been collected.
        final View view = this.viewRef.get();
        return (view == null) ? 0 : view.getScrollX();
    }

    public void setScrollX(final int scrollX) {
        final View view = this.viewRef.get();
        if (view != null) {
            // scrollTo takes both axes, so the current Y is passed back unchanged to move only X.
            view.scrollTo(scrollX, view.getScrollY());
        }
    }

    /**
     * @see {@link View#getScrollY()}
     */
    public int getScrollY() {
        final View view = this.viewRef.get();
        return (view == null) ? 0 : view.getScrollY();
    }

    public void setScrollY(final int scrollY) {
        final View view = this.viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), scrollY);
        }
    }

    /**
     * @see {@link View#getTranslationX()}
     */
    public float getTranslationX() {
        return this.translationX;
    }

    public void setTranslationX(final float translationX) {
        if (this.translationX != translationX) {
            captureBounds();
            this.translationX = translationX;
            invalidateBounds();
        }
    }

    /**
     * @see {@link View#getTranslationY()}
     */
    public float getTranslationY() {
        return this.translationY;
    }

    public void setTranslationY(final float translationY) {
        if (this.translationY != translationY) {
            captureBounds();
            this.translationY = translationY;
            invalidateBounds();
        }
    }

    /**
     * @see {@link View#getX()}
     */
    public float getX() {
        final View view = this.viewRef.get();
        // Left plus translation: a view at left 20 with translationX 5 reports 25. Scale and
        // rotation are not included.
        return (view == null) ? 0 : (view.getLeft() + this.translationX);
    }

    public void setX(final float x) {
        final View view = this.viewRef.get();
        if (view != null) {
            // Converts the absolute position to a translation: x 30 with left 20 stores
            // translationX 10 and goes through the normal bounds invalidation.
            setTranslationX(x - view.getLeft());
        }
    }

    /**
     * @see {@link View#getY()}
     */
    public float getY() {
        final View view = this.viewRef.get();
        return (view == null) ? 0 : (view.getTop() + this.translationY);
    }

    public void setY(final float y) {
        final View view = this.viewRef.get();
        if (view != null) {
            setTranslationY(y - view.getTop());
        }
    }

    @Override
    protected void applyTransformation(final float interpolatedTime,
                                       final Transformation t) {
        // interpolatedTime is not used; every frame draws whatever values the setters last stored,
        // so changes take effect on the next redraw.
        final View view = this.viewRef.get();
        if (view != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), view);
        }
    }

    private ViewTransformHelper(View view) {
        // Zero duration with fill-after keeps the transformation applied after the animation
        // finishes; setAnimation makes the view draw through applyTransformation.
        this.setDuration(0);
        this.setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Rotation is built with Camera, with rotateZ negated, and moved around the pivot by pre- and
     * post-translation. Scale is applied about the origin and then shifted by pivot times (scale
     * minus 1). For example, width 100, pivotX 50 and scaleX 2 shift by -50, so x 50 stays at 50.
     * Translation is added last, so scale and rotation do not change it.
     */
    private void applyMatrix(final Matrix transformMatrix, final View view) {
        final float viewWidth = view.getWidth();
        final float viewHeight = view.getHeight();
        final float pivotX = this.hasPivot ? this.pivotX : (viewWidth / 2.0f);
        final float pivotY = this.hasPivot ? this.pivotY : (viewHeight / 2.0f);
        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotation;
        if (rotationX != 0.0f || rotationY != 0.0f || rotationZ != 0.0f) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            // getMatrix overwrites transformMatrix, which is why rotation is applied first, before
            // the scale and translation are added to it.
            camera.getMatrix(transformMatrix);
            camera.restore();
            transformMatrix.preTranslate(-pivotX, -pivotY);
            transformMatrix.postTranslate(pivotX, pivotY);
        }
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1.0f || scaleY != 1.0f) {
            transformMatrix.postScale(scaleX, scaleY);
            transformMatrix.postTranslate(-(pivotX / viewWidth) * ((scaleX * viewWidth) - viewWidth),
                    -(pivotY / viewHeight) * ((scaleY * viewHeight) - viewHeight));
        }
        transformMatrix.postTranslate(this.translationX, this.translationY);
    }

    private void computeBounds(final RectF outBounds, final View view) {
        // The rectangle starts in view-local coordinates and after mapping is offset by left and
        // top into the parent's coordinates, which is what the parent invalidate call expects.
        outBounds.set(0, 0, view.getWidth(), view.getHeight());
        final Matrix transformMatrix = this.transformMatrix;
        transformMatrix.reset();
        applyMatrix(transformMatrix, view);
        transformMatrix.mapRect(outBounds);
        outBounds.offset(view.getLeft(), view.getTop());
        // A negative scale can map the rectangle inside out, so the edges are swapped to keep left
        // <= right and top <= bottom for union and invalidate.
        if (outBounds.right < outBounds.left) {
            final float left = outBounds.right;
            outBounds.right = outBounds.left;
            outBounds.left = left;
        }
        if (outBounds.bottom < outBounds.top) {
            final float top = outBounds.bottom;
            outBounds.bottom = outBounds.top;
            outBounds.top = top;
        }
    }

    private void invalidateBounds() {
        final View ownerView = this.viewRef.get();
        // Without a parent there is nothing to repaint; the parent is cast to View for its region
        // invalidate.
        if (ownerView != null && ownerView.getParent() != null) {
            final RectF invalidateRect = this.currentBounds;
            computeBounds(invalidateRect, ownerView);
            // The union with the rectangle captured before the change makes both the old and the
            // new area repaint; floor and ceil widen fractional edges so partially covered pixels
            // are included.
            invalidateRect.union(this.previousBounds);
            ((View) ownerView.getParent()).invalidate(
                    (int) Math.floor(invalidateRect.left),
                    (int) Math.floor(invalidateRect.top),
                    (int) Math.ceil(invalidateRect.right),
                    (int) Math.ceil(invalidateRect.bottom));
        }
    }

    private void captureBounds() {
        final View ownerView = this.viewRef.get();
        if (ownerView != null) {
            // Must run before the field changes, because previousBounds has to describe the old
            // transform for invalidateBounds to clear it.
            computeBounds(this.previousBounds, ownerView);
        }
    }

    /**
     * Weak keys let a view be collected even while it has a helper; the helper itself holds the
     * view only through viewRef.
     */
    private static final WeakHashMap<View, ViewTransformHelper> instanceCache =
            new WeakHashMap<>();
    /**
     * A single Camera is reused for every matrix build; save and restore around each use keep its
     * state from building up.
     */
    private final Camera camera = new Camera();
    private float alpha = 1.0f;
    private boolean hasPivot;
    private float pivotX;
    private float pivotY;
    private float rotation;
    private float rotationX;
    private float rotationY;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float translationX;
    private float translationY;
    /**
     * Both rectangles and the matrix are reused on every setter call; currentBounds is overwritten
     * by each invalidateBounds call.
     */
    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();
    private final Matrix transformMatrix = new Matrix();
    private final WeakReference<View> viewRef;
}
