/*
 * A SeekBar whose touch input can be switched off: setTouch stores a flag that onTouchEvent reads
 * on every event, so while it is false the bar ignores drags and only shows progress set from
 * code.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Function: 下载进度界面
 */
public class Download_Progress extends SeekBar {

    private boolean touchEnabled = true;

    public Download_Progress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Download_Progress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTouch(boolean on) {
        touchEnabled = on;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so it goes on to the parent views instead
        // of moving the thumb.
        return false;
    }

}
