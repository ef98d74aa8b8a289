/*
 * Builds GradientDrawables with a fill color and an optional border whose width is given in dp.
 * Corners use either one radius in dp or a per-corner radii array. The Shape enum maps to
 * GradientDrawable's rectangle, oval and line constants through its type value.
 */
package app.ui.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import display.DisplayUtils;

/**
 * 形状Drawable生成器
 */
public class ShapeDrawables {

    /**
     * 创建圆角矩形（带边框）
     * @param context 上下文
     * @param fillColor 圆角矩形填充色
     * @param borderColor 圆角矩形边框颜色
     * @param borderWidth 圆角矩形边框宽度（dp为单位）
     * @param cornerRadius 圆角矩形圆角半径（dp为单位）
     */
    public static GradientDrawable createRoundRectDrawable(Context context, Shape shape, int fillColor, int borderColor, float borderWidth, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // The radius is scaled by density: 8 dp at density 2.0 gives 16 px.
        gradientDrawable.setCornerRadius(cornerRadius * DisplayUtils.getDensity(context));
        // A zero or negative width sets a zero-width stroke in borderColor.
        if (borderWidth <= 0) {
            gradientDrawable.setStroke(0, borderColor);
        } else {
            int borderWidthPx = (int) (borderWidth * DisplayUtils.getDensity(context));
            // A positive width that truncates to 0 px is raised to 1 px, so a thin border still
            // shows. For example, 0.3 dp at density 2.0 gives 0.6, which truncates to 0.
            if (borderWidthPx <= 0) borderWidthPx = 1;
            gradientDrawable.setStroke(borderWidthPx, borderColor);
        }
        gradientDrawable.setShape(shape.getTypeValue());
        return gradientDrawable;
    }

    // 创建各个圆角分别指定半径的背景
    public static GradientDrawable createCornerRadiiDrawable(Context context, Shape shape, int fillColor, int borderColor, float borderWidth, float[] cornerRadii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // Unlike the single-radius method, the radii array is passed without density scaling, so
        // its values are pixels. GradientDrawable reads them as x/y pairs, one pair per corner.
        gradientDrawable.setCornerRadii(cornerRadii);
        if (borderWidth <= 0) {
            gradientDrawable.setStroke(0, borderColor);
        } else {
            int borderWidthPx = (int) (borderWidth * DisplayUtils.getDensity(context));
            if (borderWidthPx <= 0) borderWidthPx = 1;
            gradientDrawable.setStroke(borderWidthPx, borderColor);
        }
        gradientDrawable.setShape(shape.getTypeValue());
        return gradientDrawable;
    }

    /**
     * 形状类型
     */
    public enum Shape {
        RECTANGLE(0), // 矩形
        OVAL(1), // 圆圈
        LINE(2); // 只画一条线

        /**
         * The value passed to GradientDrawable.setShape.
         */
        private int typeValue;

        private Shape(int value) {
            typeValue = value;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }
}
