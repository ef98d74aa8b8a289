/*
 * A speed dial. onMeasure fixes a square drawing size and prebuilds the needle bitmap,
 * startAnimation drives currentAngle with a bouncing animator, and onDraw uses both. onDraw
 * renders a 270-degree track with eleven ticks labelled 0 to 100, then an outer thin arc and a
 * filled arc up to the needle, then the needle rotated by currentAngle. All design pixel values
 * are multiplied by sizeScale, the screen width divided by 1080, so the drawing scales from a
 * 1080-wide layout.
 */
package com.melnetec.superclean.customview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.annotation.Nullable;

import com.common.android.library_common.util_common.LogUtil;
import com.melnetec.superclean.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 网络刻度盘测试速度视图
 */
public class NetSpeedDialPlateView extends View {
    //------------变量-------------
    //绘制刻度盘画笔
    private Paint arcPaint;
    //绘制刻度线画笔
    private Paint progressPaint;
    //绘制数字画笔
    private Paint textPaint;
    //绘制外圈细弧画笔
    private Paint pointerPaint;
    //绘制进度条画笔
    private Paint progressArcPaint;
    //绘制指针画笔
    private Paint needlePaint;

    //绘制数字所沿的路径
    private Path path;
    /**
     * The raw spec sizes are used only to choose size.
     */
    private int viewWidth;
    private int viewHeight;
    //自定义View的尺寸（Width和Height的较大值）
    private int size;
    //针图
    private Bitmap bitmap;
    //当前根据尺寸的缩放比例
    private float sizeScale = 1f;
    //当前的角度
    private float currentAngle;

    public void startAnimation(final float from, final float maxNumb, final float to,final ProgressListener listener) {

        // The scale maps the range from..maxNumb onto the dial's 0 to 100 units. If maxNumb equals
        // from, this divides by zero.
        final float scale = 100f / (maxNumb - from);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(2500);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //刷新角度
                currentAngle = 45f + (to - from) * 2.7f * scale * value;
                // The listener is called without a null check, and it receives the animated
                // fraction, not a speed value.
                listener.onProgress(value);
                postInvalidate();
            }
        });
        valueAnimator.start();
    }



    public interface ProgressListener {
        void onProgress(float progress);
    }

    public NetSpeedDialPlateView(Context context) {
        this(context, null);
    }

    public NetSpeedDialPlateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NetSpeedDialPlateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast fails. For example, a 720 px wide screen
        // gives a sizeScale of about 0.667.
        sizeScale = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 1080f;
        LogUtil.debug("sizeScale == " + sizeScale);
        //绘制刻度盘画笔
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#66ffffff"));
        arcPaint.setStrokeWidth(70f * sizeScale);
        arcPaint.setAntiAlias(true);
        //绘制刻度线画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(30f * sizeScale);
        progressPaint.setAntiAlias(true);
        //绘制外圈细弧画笔
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        // This stroke stays a fixed 3 px and is not scaled.
        pointerPaint.setStrokeWidth(3);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setColor(Color.WHITE);
        //绘制进度条画笔
        progressArcPaint = new Paint();
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStrokeWidth(70f * sizeScale);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setColor(Color.WHITE);
        //绘制数字画笔
        textPaint = new Paint();
        // Right alignment places the end of each label at the end of its path arc.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(48f * sizeScale);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        //绘制指针画笔
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setTextSize(40f * sizeScale);


        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //刻度盘画布
        RectF rectF = new RectF(50f * sizeScale, 50f * sizeScale, size - 50f * sizeScale, size - 50f * sizeScale);
        //画刻度
        canvas.drawArc(rectF, 135, 270, false, arcPaint);
        //绘制刻度线
        //画布
        RectF scaleRecatF = new RectF(110f * sizeScale, 110f * sizeScale, size - 110f * sizeScale, size - 110f * sizeScale);
        List<Float> gaugeList = new ArrayList<>();
        float gaugeAngle = 135;
        for (int i = 0; i < 11; i++) {
            gaugeList.add(gaugeAngle);
            // Nine steps of 27 put the tenth tick at 378. The last step adds 26, placing the
            // eleventh tick at 404, so its 1-degree mark ends exactly at the track end, 405.
            if (i == 9) {
                gaugeAngle += 26;
            } else {
                gaugeAngle += 27;
            }
        }
        for (int i = 0; i < gaugeList.size(); i++) {
            canvas.drawArc(scaleRecatF, gaugeList.get(i), 1f, false, progressPaint);
        }
        //绘制刻度数字
        //数字画布
        RectF textRecatF = new RectF(170f * sizeScale, 170f * sizeScale, size - 170f * sizeScale, size - 170f * sizeScale);
        // Label i runs along the arc from 114 + 27i to 141 + 27i. Because the text is
        // right-aligned, each number ends 6 degrees past its tick at 135 + 27i.
        float textAngle = 114;
        for (int i = 0; i < 11; i++) {
            float currentAngle = textAngle;
            path.reset();
            path.arcTo(textRecatF, currentAngle, 27);

            int speedValue = 10 * i;
            String text = String.valueOf(speedValue);
            if (speedValue == 0) {
                // The trailing space moves the right-aligned "0" slightly back along its arc.
                text = text + " ";
            }
            canvas.drawTextOnPath(text, path, 0, 0, textPaint);
            textAngle = textAngle + 27;
        }
        /**
         * 绘制指针
         */
        canvas.save();
        //进度条画布
        canvas.drawArc(new RectF(2, 2, size - 2, size - 2), 135, currentAngle - 45, false, pointerPaint);
        canvas.drawArc(rectF, 135, currentAngle - 45, false, progressArcPaint);
        // The needle bitmap points straight down. Android rotates clockwise, so rotating by 45
        // aims the needle at the 135-degree start of the track, which keeps the needle aligned
        // with the end of the arcs.
        canvas.rotate(currentAngle, size / 2, size / 2);
        // The 50-unit offset places the centre of the bitmap's hub circle on the dial centre.
        canvas.drawBitmap(bitmap, size / 2 - 50 * sizeScale, size / 2 - 50 * sizeScale, needlePaint);
        canvas.restore();



    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int max = Math.max(viewWidth, viewHeight);
        // Whichever of the width and height is larger becomes the square size, with a minimum of
        // 240 px.
        if (max < 240) {
            size = 240;
        } else {
            size = max;
        }
        // The bitmap height is half the size minus 130 scaled units; too small a size would make it
        // zero or negative, so it is kept at least 1.
        bitmap = Bitmap.createBitmap((int) (100f * sizeScale), Math.max(1, size / 2 - (int) (130f * sizeScale)), Bitmap.Config.ARGB_8888);
        // Drawing on this canvas writes into the needle bitmap, which onDraw reuses on every frame
        // until the next measure.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white));
        Path path = new Path();
        // The needle is a diamond, 60 units wide at y = 50, tapering to a tip at size / 2 − 130
        // units. With size 1080 and sizeScale 1, the tip is at 410, which matches the bitmap
        // height.
        path.moveTo(50f * sizeScale, 0);
        path.lineTo(80f * sizeScale, 50f * sizeScale);
        path.lineTo(50f * sizeScale, size / 2 - 130f * sizeScale);
        path.lineTo(20f * sizeScale, 50 * sizeScale);
        path.lineTo(50f * sizeScale, 0);
        RectF rectF = new RectF(0, 0, 100f * sizeScale - 1, 100f * sizeScale - 1);
        // The circle, just under 100 units across, forms the hub at the top of the bitmap. Its
        // centre at (50, 50) is the point that onDraw places at the dial centre.
        path.addArc(rectF, 0, 360);
        //绘制到位图
        canvas.drawPath(path, paint);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.save();
        canvas.restore();
    }


}
