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
        if (this.content != null) {
            this.content.removeOnLayoutChangeListener(placer);
        }
        this.content = content;
        content.addOnLayoutChangeListener(placer);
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
        place();
        showing = true;
    }

    /** Its bottom centre on the location, again whenever the content is laid out anew. */
    private void place() {
        // Only the bare content is placed here, with no frame or leader like the SDK draws, and
        // only on show or relayout; a viewpoint change leaves it where it was, while the SDK's
        // callout follows its location.
        android.graphics.Point at = content == null || location == null ? null : mapView.locationToScreen(location);
        if (at != null) {
            content.setTranslationX(at.x - content.getWidth() / 2f);
            content.setTranslationY(at.y - content.getHeight());
        }
    }

    private final View.OnLayoutChangeListener placer = new View.OnLayoutChangeListener() {
        public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
            place();
        }
    };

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
