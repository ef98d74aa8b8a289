/*
 * A RelativeLayout that keeps a registered ScrollView from intercepting touches while a gesture is
 * inside it, so child views can take vertical drags. setScrollView must be called before the first
 * touch, because the field is used without a null check.
 */
package com.melnetec.superclean.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {
	public MapContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
	}

	public MapContainer(Context context)
	{
		super(context);
	}

	private android.widget.ScrollView scrollView;
	public void setScrollView(android.widget.ScrollView scrollView)
	{
		this.scrollView = scrollView;
	}




	// 此方法如果返回为true， 意味着图层消费处理Touch事件，
	// 此触摸事件除非重新返回为false， 否则不会再传递给子View
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Every event except the finger lifting asks the scroll view to stay out. The UP event
		// hands interception back, so scrolling resumes for the next gesture outside this area.
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			scrollView.requestDisallowInterceptTouchEvent(false);
		}
		else
		{
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		// 只有不拦截，才能传递给子View
		return false;
	}


	// 有子View的时候，MapContainer是不会收到这个事件的
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// 这里给位置是如果滑动了，scrollView是不会受到影响的
		return true;
	}

}
