/*
 * FrameLayout that paints its own rounded card with a soft shadow behind its children. The shadow
 * width serves as both the blur radius and the padding, so the children stay inside the card.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Function: 带阴影的圆角卡片容器，mShadowLimit 是阴影的宽度（同时作为内边距），mBackGroundColor 是卡片颜色
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private int mShadowLimit;
    private int mBackGroundColor = Color.WHITE;
    private final int mShadowColor = 0x2A000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        // FrameLayout skips onDraw by default; without this line the card and its shadow would
        // never be painted.
        setWillNotDraw(false);
        // Defaults to 5dp, for example 10px at density 2, which also sets 10px of padding on every
        // side.
        setmShadowLimit((int) (5 * density));
    }

    public void setmShadowLimit(int shadowLimit) {
        mShadowLimit = shadowLimit;
        // Overwrites any padding set from XML or by callers, keeping the padding equal to the
        // shadow inset.
        setPadding(shadowLimit, shadowLimit, shadowLimit, shadowLimit);
        invalidate();
    }

    public void setmBackGroundColor(int backGroundColor) {
        mBackGroundColor = backGroundColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mBackGroundColor);
        // A limit of 0 clears the shadow, so only the flat card is drawn.
        if (mShadowLimit > 0) {
            paint.setShadowLayer(mShadowLimit, 0, 0, mShadowColor);
        } else {
            paint.clearShadowLayer();
        }
        // Inset by the limit on every side so the blur has room inside the view bounds: a 200x100
        // view with limit 10 gets a card from (10,10) to (190,90).
        rect.set(mShadowLimit, mShadowLimit, getWidth() - mShadowLimit, getHeight() - mShadowLimit);
        // Drawn in onDraw, which runs before the children are drawn, so the card sits underneath
        // them.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
