/*
 * Horizontal scroll view that handles touches only when its first child is wider than the view's
 * width minus padding. Otherwise it intercepts nothing and declines ACTION_DOWN, so the gesture
 * goes to other views.
 */
package com.dralerex.elements.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView
{
	public MyHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev)
	{
		View child = getChildAt(0);
		// Example: width 300 with a 280-pixel child and 10 pixels of padding on each side gives
		// 300 < 300, which is false, so nothing is intercepted.
		if(child != null && getWidth() < child.getWidth() + getPaddingLeft() + getPaddingRight())
		{
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev)
	{
		// Only the down event is gated. A view that declines ACTION_DOWN normally receives no
		// later events of that gesture.
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View child = getChildAt(0);
			if(child != null && getWidth() < child.getWidth() + getPaddingLeft() + getPaddingRight())
			{
				return super.onTouchEvent(ev);
			}
			return false;
		}
		return super.onTouchEvent(ev);
	}
}
