// Stand-in for the map SDK's map view: draws nothing; keeps the map, the overlays, the callout and a
// viewpoint, and maps screen pixels to map units and back from its own size and that viewpoint.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final double METERS_PER_INCH = 0.0254;
    private ArcGISMap map;
    private Viewpoint viewpoint;
    private final List<GraphicsOverlay> graphicsOverlays = new ArrayList<>();
    private final List<ViewpointChangedListener> viewpointListeners = new ArrayList<>();
    private final Callout callout = new Callout(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        setViewpoint(map.getInitialViewpoint());
        map.loadAsync();
    }

    /** No attribution text is drawn. */
    public void setAttributionTextVisible(boolean visible) {
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public SpatialReference getSpatialReference() {
        return map == null ? null : map.getSpatialReference();
    }

    public void addViewpointChangedListener(ViewpointChangedListener listener) {
        viewpointListeners.add(listener);
    }

    public void setViewpoint(Viewpoint viewpoint) {
        this.viewpoint = viewpoint;
        for (ViewpointChangedListener l : new ArrayList<>(viewpointListeners)) {
            l.viewpointChanged(new ViewpointChangedEvent(this));
        }
    }

    /** Moves at once (no animation); the future is done with true. */
    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center, double scale) {
        setViewpoint(new Viewpoint(center, scale));
        return ListenableFuture.done(true);
    }

    /** Map units per pixel: an extent viewpoint is fitted into the view; NaN before layout. */
    private double unitsPerPixel() {
        if (viewpoint == null || getWidth() == 0 || getHeight() == 0) {
            return Double.NaN;
        }
        if (viewpoint.getTargetGeometry() instanceof Envelope) {
            Envelope extent = (Envelope) viewpoint.getTargetGeometry();
            return Math.max(extent.getWidth() / getWidth(), extent.getHeight() / getHeight());
        }
        return viewpoint.getTargetScale() * METERS_PER_INCH / getResources().getDisplayMetrics().densityDpi;
    }

    public double getMapScale() {
        return unitsPerPixel() * getResources().getDisplayMetrics().densityDpi / METERS_PER_INCH;
    }

    public Point screenToLocation(android.graphics.Point screenPoint) {
        double resolution = unitsPerPixel();
        if (Double.isNaN(resolution)) {
            return null;
        }
        Point center = center();
        return new Point(center.getX() + (screenPoint.x - getWidth() / 2.0) * resolution,
                center.getY() - (screenPoint.y - getHeight() / 2.0) * resolution, getSpatialReference());
    }

    /** The view pixel of a map point; null before layout. */
    public android.graphics.Point locationToScreen(Point mapPoint) {
        double resolution = unitsPerPixel();
        if (Double.isNaN(resolution)) {
            return null;
        }
        Point p = (Point) inMap(mapPoint), center = center();
        return new android.graphics.Point((int) Math.round(getWidth() / 2.0 + (p.getX() - center.getX()) / resolution),
                (int) Math.round(getHeight() / 2.0 - (p.getY() - center.getY()) / resolution));
    }

    private Point center() {
        return viewpoint.getTargetGeometry() instanceof Envelope
                ? ((Envelope) viewpoint.getTargetGeometry()).getCenter() : (Point) viewpoint.getTargetGeometry();
    }

    /** A point in another reference is projected to the map's, as the map shows it (lines are kept as they are). */
    private Geometry inMap(Geometry geometry) {
        SpatialReference reference = geometry.getSpatialReference();
        return reference == null || reference.equals(getSpatialReference()) || !(geometry instanceof Point)
                ? geometry : GeometryEngine.project(geometry, getSpatialReference());
    }

    /** Graphics of a visible overlay within tolerance dp of the point, topmost first, at most max. */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay overlay,
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<Graphic> found = new ArrayList<>();
        Point location = screenToLocation(screenPoint);
        if (overlay.isVisible() && location != null) {
            double reach = tolerance * getResources().getDisplayMetrics().density * unitsPerPixel();
            List<Graphic> graphics = overlay.getGraphics();
            for (int i = graphics.size() - 1; i >= 0 && found.size() < maximumResults; i--) {
                Graphic g = graphics.get(i);
                if (g.getGeometry() != null && GeometryEngine.distanceBetween(inMap(g.getGeometry()), location) <= reach) {
                    found.add(g);
                }
            }
        }
        return ListenableFuture.done(new IdentifyGraphicsOverlayResult(found));
    }

    /** Nothing runs in the background, so pausing, resuming and disposing have nothing to stop. */
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
