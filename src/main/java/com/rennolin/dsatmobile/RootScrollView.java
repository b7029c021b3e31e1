/*
 * ScrollView that takes over touch events only for scroll gestures at least as vertical as they
 * are horizontal, leaving horizontal drags to its children. Each constructor turns the fading edge
 * off.
 */
package com.rennolin.dsatmobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 纵向滑动时由本ScrollView拦截触摸事件，横向滑动交给子View处理。
 */
public class RootScrollView extends ScrollView {

    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());

    public RootScrollView(Context context) {
        super(context);
        this.setFadingEdgeLength(0);
    }


    public RootScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
    }


    public RootScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFadingEdgeLength(0);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super still runs so the ScrollView keeps its own drag tracking, but only the detector's
        // answer is returned. The down event yields false, so the gesture starts in the children.
        super.onInterceptTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }


    /**
     * 纵向滑动距离不小于横向滑动距离时返回true
     */
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ties go to the scroll view: x 10 and y 10 intercept, while x 12 and y 5 do not.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }
}
