/*
 * Draws a filled, upward-pointing triangle whose base lies on the view's bottom edge, centred at
 * anchorX. The navigator passes tab positions in through onPositionDataProvide. onPageScrolled
 * then moves anchorX between the centres of the current and next tab by the scroll offset and
 * redraws. Width, height and colour come only from the setters. Both sizes start at 0, so no
 * visible triangle is drawn until they are set.
 */
package com.melnetec.superclean.activity.wechat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator: a small triangle under the centre of the current tab, following the pager's
 * scroll.
 */
public class TriangleIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PositionData> positionDataList;
    private int triangleWidth;
    private int triangleHeight;
    /**
     * Horizontal centre of the triangle in this view's pixels. It stays 0 until the first scroll
     * callback arrives with position data.
     */
    private float anchorX;

    public TriangleIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }

    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    public void setLineColor(int lineColor) {
        paint.setColor(lineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(anchorX - triangleWidth / 2f, getHeight());
        path.lineTo(anchorX + triangleWidth / 2f, getHeight());
        path.lineTo(anchorX, getHeight() - triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) return;
        int last = positionDataList.size() - 1;
        // Both indices are clamped to the last tab, so on the last page current and next are the
        // same tab and anchorX rests on its centre. For example, centres 100 and 300 with
        // positionOffset 0.25 give anchorX 150.
        PositionData current = positionDataList.get(Math.min(position, last));
        PositionData next = positionDataList.get(Math.min(position + 1, last));
        anchorX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
