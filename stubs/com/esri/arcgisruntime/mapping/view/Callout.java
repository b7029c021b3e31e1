// Stand-in for the map SDK's callout: while shown, its content view is a child of the map view, standing
// above its location.
package com.esri.arcgisruntime.mapping.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

public class Callout {
    private final MapView mapView;
    private View content;
    private Point location;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
    }

    public void setContent(View content) {
        boolean wasShowing = showing;
        dismiss();
        this.content = content;
        if (wasShowing) {
            show();
        }
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public void show() {
        if (content != null && content.getParent() != mapView) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mapView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        android.graphics.Point at = content == null || location == null ? null : mapView.locationToScreen(location);
        if (at != null) {   // its bottom centre on the location
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            content.setTranslationX(at.x - content.getMeasuredWidth() / 2f);
            content.setTranslationY(at.y - content.getMeasuredHeight());
        }
        showing = true;
    }

    public void dismiss() {
        if (content != null && content.getParent() == mapView) {
            mapView.removeView(content);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
