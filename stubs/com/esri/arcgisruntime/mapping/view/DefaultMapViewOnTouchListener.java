// Stand-in for the map SDK's default touch handling: raw touches become single-tap callbacks; no
// pan or zoom gestures.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    private final GestureDetector gestureDetector;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Subclasses can hook only onSingleTapConfirmed here; the SDK class also offers
        // onDoubleTap, onScroll, onLongPress and other gesture callbacks.
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }
}
