/*
 * Maps enum constants and wrapper objects from the internal jni layer onto the public popup, view,
 * grid, camera and KML types that the API hands to callers. Each method is a stateless static
 * switch: enum converters return the public constant of matching meaning, while the camera, camera
 * controller and KML node converters pass the core object to a createFromInternal factory on the
 * public type, picking the subtype from a type tag the core object reports. Unlisted constants are
 * handled in three ways: an UnsupportedOperationException thrown here,
 * ConversionErrors.handleUnsupported followed by returning null, or
 * ConversionErrors.throwUnsupported followed by throw null. Null input is handled unevenly: some
 * methods check for null and return null, while the rest switch at once, so null raises
 * NullPointerException. No state is shared and no call order is required.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.internal.jni.CoreCamera;
import com.esri.arcgisruntime.internal.jni.CoreCameraController;
import com.esri.arcgisruntime.internal.jni.CoreGlobeCameraController;
import com.esri.arcgisruntime.internal.jni.CoreKMLDocument;
import com.esri.arcgisruntime.internal.jni.CoreKMLFolder;
import com.esri.arcgisruntime.internal.jni.CoreKMLGroundOverlay;
import com.esri.arcgisruntime.internal.jni.CoreKMLNetworkLink;
import com.esri.arcgisruntime.internal.jni.CoreKMLNode;
import com.esri.arcgisruntime.internal.jni.CoreKMLPlacemark;
import com.esri.arcgisruntime.internal.jni.CoreKMLScreenOverlay;
import com.esri.arcgisruntime.internal.jni.CoreKMLTour;
import com.esri.arcgisruntime.internal.jni.CoreOrbitGeoElementCameraController;
import com.esri.arcgisruntime.internal.jni.CoreOrbitLocationCameraController;
import com.esri.arcgisruntime.internal.jni.CoreTransformationMatrixCameraController;
import com.esri.arcgisruntime.internal.jni.CoreDrawStatus;
import com.esri.arcgisruntime.internal.jni.CoreRenderingMode;
import com.esri.arcgisruntime.internal.jni.CoreGridLabelPosition;
import com.esri.arcgisruntime.internal.jni.CoreKmlAltitudeMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlColorMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlGeometryType;
import com.esri.arcgisruntime.internal.jni.CoreKmlGraphicType;
import com.esri.arcgisruntime.internal.jni.CoreKmlListItemType;
import com.esri.arcgisruntime.internal.jni.CoreKmlPhotoOverlay;
import com.esri.arcgisruntime.internal.jni.CoreKmlRefreshMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlRefreshStatus;
import com.esri.arcgisruntime.internal.jni.CoreKmlTourStatus;
import com.esri.arcgisruntime.internal.jni.CoreKmlUnitsType;
import com.esri.arcgisruntime.internal.jni.CoreLatitudeLongitudeLabelFormat;
import com.esri.arcgisruntime.internal.jni.CoreLightingMode;
import com.esri.arcgisruntime.internal.jni.CoreMgrsLabelUnit;
import com.esri.arcgisruntime.internal.jni.CoreDateFormat;
import com.esri.arcgisruntime.internal.jni.CorePopupMediaType;
import com.esri.arcgisruntime.internal.jni.CoreSceneLocationVisibility;
import com.esri.arcgisruntime.internal.jni.CoreSpaceEffect;
import com.esri.arcgisruntime.internal.jni.CoreSurfacePlacement;
import com.esri.arcgisruntime.internal.jni.CoreUsngLabelUnit;
import com.esri.arcgisruntime.internal.jni.CoreWrapAroundMode;
import com.esri.arcgisruntime.internal.jni.CoreAtmosphereEffect;
import com.esri.arcgisruntime.mapping.popup.PopupFieldFormat;
import com.esri.arcgisruntime.mapping.popup.PopupMedia;
import com.esri.arcgisruntime.mapping.view.AtmosphereEffect;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.CameraController;
import com.esri.arcgisruntime.mapping.view.DrawStatus;
import com.esri.arcgisruntime.mapping.view.GlobeCameraController;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid;
import com.esri.arcgisruntime.mapping.view.LayerSceneProperties;
import com.esri.arcgisruntime.mapping.view.LightingMode;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.MgrsGrid;
import com.esri.arcgisruntime.mapping.view.OrbitGeoElementCameraController;
import com.esri.arcgisruntime.mapping.view.OrbitLocationCameraController;
import com.esri.arcgisruntime.mapping.view.SpaceEffect;
import com.esri.arcgisruntime.mapping.view.TransformationMatrixCameraController;
import com.esri.arcgisruntime.mapping.view.UsngGrid;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.ogc.kml.KmlAltitudeMode;
import com.esri.arcgisruntime.ogc.kml.KmlColorMode;
import com.esri.arcgisruntime.ogc.kml.KmlContainer;
import com.esri.arcgisruntime.ogc.kml.KmlDocument;
import com.esri.arcgisruntime.ogc.kml.KmlFolder;
import com.esri.arcgisruntime.ogc.kml.KmlGeometry;
import com.esri.arcgisruntime.ogc.kml.KmlGroundOverlay;
import com.esri.arcgisruntime.ogc.kml.KmlNetworkLink;
import com.esri.arcgisruntime.ogc.kml.KmlNode;
import com.esri.arcgisruntime.ogc.kml.KmlPhotoOverlay;
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark;
import com.esri.arcgisruntime.ogc.kml.KmlRefreshMode;
import com.esri.arcgisruntime.ogc.kml.KmlScreenOverlay;
import com.esri.arcgisruntime.ogc.kml.KmlTour;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatus;
import com.esri.arcgisruntime.ogc.kml.KmlUnitsType;

/**
 * Converts core types to their public API counterparts.
 */
public final class CoreEnumConverter {

  /**
   * Maps each core date format to the public constant spelled with underscores, e.g.
   * SHORTDATELELONGTIME24 becomes SHORT_DATE_LE_LONG_TIME_24. UNKNOWN has its own case and maps to
   * UNKNOWN, so only constants absent from this list reach the default. There is no null check, so
   * a null argument makes the switch throw NullPointerException.
   */
  public static PopupFieldFormat.DateFormat toPopupDateFormat(CoreDateFormat coreDateFormat) {
    switch (coreDateFormat) {
      case DAYSHORTMONTHYEAR:
        return PopupFieldFormat.DateFormat.DAY_SHORT_MONTH_YEAR;
      case LONGDATE:
        return PopupFieldFormat.DateFormat.LONG_DATE;
      case LONGMONTHDAYYEAR:
        return PopupFieldFormat.DateFormat.LONG_MONTH_DAY_YEAR;
      case LONGMONTHYEAR:
        return PopupFieldFormat.DateFormat.LONG_MONTH_YEAR;
      case SHORTDATE:
        return PopupFieldFormat.DateFormat.SHORT_DATE;
      case SHORTDATELE:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LE;
      case SHORTDATELELONGTIME:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LE_LONG_TIME;
      case SHORTDATELELONGTIME24:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LE_LONG_TIME_24;
      case SHORTDATELESHORTTIME:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LE_SHORT_TIME;
      case SHORTDATELESHORTTIME24:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LE_SHORT_TIME_24;
      case SHORTDATELONGTIME:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LONG_TIME;
      case SHORTDATELONGTIME24:
        return PopupFieldFormat.DateFormat.SHORT_DATE_LONG_TIME_24;
      case SHORTDATESHORTTIME:
        return PopupFieldFormat.DateFormat.SHORT_DATE_SHORT_TIME;
      case SHORTDATESHORTTIME24:
        return PopupFieldFormat.DateFormat.SHORT_DATE_SHORT_TIME_24;
      case SHORTMONTHYEAR:
        return PopupFieldFormat.DateFormat.SHORT_MONTH_YEAR;
      case YEAR:
        return PopupFieldFormat.DateFormat.YEAR;
      case UNKNOWN:
        return PopupFieldFormat.DateFormat.UNKNOWN;
      default:
        // Unlisted constants fail here with an exception that names the offending value, so this
        // method never returns null.
        throw new UnsupportedOperationException("Conversion from CorePopupDateFormat " + coreDateFormat + " to PopupFieldFormat.DateFormat is not supported.");
    }
  }

  /**
   * The chart kinds gain an underscore, e.g. PIECHART becomes PIE_CHART, while IMAGE and UNKNOWN
   * keep their names. Null input throws NullPointerException, and constants not listed throw
   * UnsupportedOperationException.
   */
  public static PopupMedia.Type toPopupMediaType(CorePopupMediaType corePopupMediaType) {
    switch (corePopupMediaType) {
    case IMAGE:
        return PopupMedia.Type.IMAGE;
    case BARCHART:
        return PopupMedia.Type.BAR_CHART;
    case COLUMNCHART:
        return PopupMedia.Type.COLUMN_CHART;
    case LINECHART:
        return PopupMedia.Type.LINE_CHART;
    case PIECHART:
        return PopupMedia.Type.PIE_CHART;
    case UNKNOWN:
      return PopupMedia.Type.UNKNOWN;
    default:
        throw new UnsupportedOperationException("Conversion from CorePopupMediaType " + corePopupMediaType + " to PopupMedia.Type is not supported.");
    }
  }

  /**
   * Maps the three atmosphere settings, turning HORIZONONLY into HORIZON_ONLY. Unlisted constants
   * go to ConversionErrors.handleUnsupported with the target class, and the method returns null if
   * that call returns normally.
   */
  public static AtmosphereEffect toAtmosphereEffect(CoreAtmosphereEffect coreAtmosphereEffect) {
    switch (coreAtmosphereEffect) {
      case NONE:
        return AtmosphereEffect.NONE;
      case HORIZONONLY:
        return AtmosphereEffect.HORIZON_ONLY;
      case REALISTIC:
        return AtmosphereEffect.REALISTIC;
      default:
        ConversionErrors.handleUnsupported(AtmosphereEffect.class, coreAtmosphereEffect);
        return null;
    }
  }

  /**
   * Adds no null check and no type dispatch; the result is whatever Camera.createFromInternal
   * builds from the core camera.
   */
  public static Camera toCamera(CoreCamera camera) {
    return Camera.createFromInternal(camera);
  }

  /**
   * Chooses the public controller class from the tag returned by getControllerType, then casts
   * element to the matching core subclass for the factory. The cast succeeds only if the tag
   * agrees with the object's runtime class; otherwise a ClassCastException is raised. A null
   * element throws NullPointerException at getControllerType.
   */
  public static CameraController toCameraController(CoreCameraController element) {

    switch (element.getControllerType()) {
      case GLOBECAMERACONTROLLER:
        return GlobeCameraController.createFromInternal((CoreGlobeCameraController) element);
      case ORBITGEOELEMENTCAMERACONTROLLER:
        return OrbitGeoElementCameraController.createFromInternal((CoreOrbitGeoElementCameraController) element);
      case ORBITLOCATIONCAMERACONTROLLER:
        return OrbitLocationCameraController.createFromInternal((CoreOrbitLocationCameraController) element);
      case TRANSFORMATIONMATRIXCAMERACONTROLLER:
        return TransformationMatrixCameraController.createFromInternal((CoreTransformationMatrixCameraController) element);
      default:
        // Passes the whole controller, not its type tag, to the error handler and reports the core
        // class rather than a public one; null comes back if the handler returns.
        ConversionErrors.handleUnsupported(CoreCameraController.class, element);
        return null;
    }
  }

  /**
   * Only the two drawing states are mapped, with INPROGRESS becoming IN_PROGRESS. Null input
   * throws NullPointerException, and any other constant throws UnsupportedOperationException.
   */
  public static DrawStatus toDrawStatus(CoreDrawStatus coreDrawStatus) {
    switch (coreDrawStatus) {
      case INPROGRESS:
        return DrawStatus.IN_PROGRESS;
      case COMPLETED:
        return DrawStatus.COMPLETED;
      default:
        throw new UnsupportedOperationException("Conversion from CoreDrawStatus " + coreDrawStatus + " to DrawStatus not supported.");
    }
  }

  /**
   * Both rendering modes keep their names. Any other constant throws instead of returning null.
   */
  public static GraphicsOverlay.RenderingMode toRenderingMode(CoreRenderingMode coreRenderingMode) {
    switch (coreRenderingMode) {
      case DYNAMIC:
        return GraphicsOverlay.RenderingMode.DYNAMIC;
      case STATIC:
        return GraphicsOverlay.RenderingMode.STATIC;
      default:
        throw new UnsupportedOperationException("Conversion from CoreGraphicsRenderingMode " + coreRenderingMode + " to GraphicsOverlay.RenderingMode not supported.");
    }
  }

  /**
   * Maps label placements by inserting underscores, e.g. TOPRIGHT becomes TOP_RIGHT. Null input
   * gives null output, so a null result can mean either a null argument or an unlisted constant
   * handled by handleUnsupported.
   */
  public static Grid.LabelPosition toGridLabelPosition(CoreGridLabelPosition coreGridLabelPosition) {

    // Needed because a switch on a null enum reference throws NullPointerException before any case
    // is tested.
    if (coreGridLabelPosition == null) {
      return null;
    }
    switch (coreGridLabelPosition) {
      case GEOGRAPHIC:
        return Grid.LabelPosition.GEOGRAPHIC;
      case BOTTOMLEFT:
        return Grid.LabelPosition.BOTTOM_LEFT;
      case TOPLEFT:
        return Grid.LabelPosition.TOP_LEFT;
      case BOTTOMRIGHT:
        return Grid.LabelPosition.BOTTOM_RIGHT;
      case TOPRIGHT:
        return Grid.LabelPosition.TOP_RIGHT;
      case CENTER:
        return Grid.LabelPosition.CENTER;
      case ALLSIDES:
        return Grid.LabelPosition.ALL_SIDES;
      default:
        ConversionErrors.handleUnsupported(Grid.LabelPosition.class, coreGridLabelPosition);
        return null;
    }
  }

  /**
   * Follows the same null-in, null-out rule as the grid label position converter and maps only the
   * two coordinate formats.
   */
  public static LatitudeLongitudeGrid.LabelFormat toLatLonLabelFormat(CoreLatitudeLongitudeLabelFormat coreLabelFormat) {
    if (coreLabelFormat == null) {
      return null;
    }
    switch (coreLabelFormat) {
      case DECIMALDEGREES:
        return LatitudeLongitudeGrid.LabelFormat.DECIMAL_DEGREES;
      case DEGREESMINUTESSECONDS:
        return LatitudeLongitudeGrid.LabelFormat.DEGREES_MINUTES_SECONDS;
      default:
        ConversionErrors.handleUnsupported(LatitudeLongitudeGrid.LabelFormat.class, coreLabelFormat);
        return null;
    }
  }

  /**
   * Here the null guard is inverted: null input skips the switch and reaches the final return, but
   * an unlisted non-null constant throws. So, unlike the grid converters, a null result here means
   * only that the argument was null.
   */
  public static LayerSceneProperties.SurfacePlacement toSurfacePlacement(CoreSurfacePlacement coreSurfacePlacement) {
    if (coreSurfacePlacement != null) {
      switch (coreSurfacePlacement) {
        case ABSOLUTE:
          return LayerSceneProperties.SurfacePlacement.ABSOLUTE;
        case DRAPED:
          return LayerSceneProperties.SurfacePlacement.DRAPED;
        case RELATIVE:
          return LayerSceneProperties.SurfacePlacement.RELATIVE;
        default:
          throw new UnsupportedOperationException("Conversion from CoreSurfacePlacement " + coreSurfacePlacement + " to SurfacePlacement not supported.");
      }
    }
    // Reached only for null input, since every branch of the switch either returns or throws.
    return null;
  }

  /**
   * Unlike the grid converters, this method has no null guard, so null input throws
   * NullPointerException. LIGHTANDSHADOWS becomes LIGHT_AND_SHADOWS, and unlisted values go to
   * handleUnsupported and yield null if it returns.
   */
  public static LightingMode toLightingMode(CoreLightingMode coreLightingMode) {
    switch (coreLightingMode) {
      case NOLIGHT:
        return LightingMode.NO_LIGHT;
      case LIGHT:
        return LightingMode.LIGHT;
      case LIGHTANDSHADOWS:
        return LightingMode.LIGHT_AND_SHADOWS;
      default:
        ConversionErrors.handleUnsupported(LightingMode.class, coreLightingMode);
        return null;
    }
  }

  /**
   * Keeps the reason a location is not visible, e.g. HIDDENBYELEVATION becomes
   * HIDDEN_BY_ELEVATION, so callers can tell terrain, base surface, globe and off-screen cases
   * apart. Unlisted constants throw.
   */
  public static LocationToScreenResult.SceneLocationVisibility toSceneLocationVisibility(CoreSceneLocationVisibility coreVisibility) {
    switch (coreVisibility) {
      case VISIBLE:
        return LocationToScreenResult.SceneLocationVisibility.VISIBLE;
      case HIDDENBYBASESURFACE:
        return LocationToScreenResult.SceneLocationVisibility.HIDDEN_BY_BASE_SURFACE;
      case HIDDENBYEARTH:
        return LocationToScreenResult.SceneLocationVisibility.HIDDEN_BY_EARTH;
      case HIDDENBYELEVATION:
        return LocationToScreenResult.SceneLocationVisibility.HIDDEN_BY_ELEVATION;
      case NOTONSCREEN:
        return LocationToScreenResult.SceneLocationVisibility.NOT_ON_SCREEN;
      default:
        throw new UnsupportedOperationException("Conversion from CoreSceneLocationVisibility " + coreVisibility + " to LocationToScreenResult.SceneLocationVisibility not supported.");
    }
  }

  /**
   * Null-tolerant like the other grid converters; KILOMETERSMETERS becomes KILOMETERS_METERS and
   * METERS keeps its name.
   */
  public static MgrsGrid.LabelUnit toMgrsLabelUnit(CoreMgrsLabelUnit coreMgrsLabelUnit) {

    if (coreMgrsLabelUnit == null) {
      return null;
    }
    switch (coreMgrsLabelUnit) {
      case KILOMETERSMETERS:
        return MgrsGrid.LabelUnit.KILOMETERS_METERS;
      case METERS:
        return MgrsGrid.LabelUnit.METERS;
      default:
        ConversionErrors.handleUnsupported(MgrsGrid.LabelUnit.class, coreMgrsLabelUnit);
        return null;
    }
  }

  /**
   * Maps the two space backgrounds by name. There is no null guard, and unlisted values go to
   * handleUnsupported with null returned afterwards.
   */
  public static SpaceEffect toSpaceEffect(CoreSpaceEffect coreSpaceEffect) {
    switch (coreSpaceEffect) {
      case TRANSPARENT:
        return SpaceEffect.TRANSPARENT;
      case STARS:
        return SpaceEffect.STARS;
      default:
        ConversionErrors.handleUnsupported(SpaceEffect.class, coreSpaceEffect);
        return null;
    }
  }

  /**
   * Has the same structure as the MGRS converter, but its constants belong to the separate USNG
   * enums on both sides, so a change to one method does not affect the other.
   */
  public static UsngGrid.LabelUnit toUsngLabelUnit(CoreUsngLabelUnit coreUsngLabelUnit) {

    if (coreUsngLabelUnit == null) {
      return null;
    }
    switch (coreUsngLabelUnit) {
      case KILOMETERSMETERS:
        return UsngGrid.LabelUnit.KILOMETERS_METERS;
      case METERS:
        return UsngGrid.LabelUnit.METERS;
      default:
        ConversionErrors.handleUnsupported(UsngGrid.LabelUnit.class, coreUsngLabelUnit);
        return null;
    }
  }

  /**
   * The public name is not a plain underscore split: ENABLEDWHENSUPPORTED becomes
   * ENABLE_WHEN_SUPPORTED. Null throws NullPointerException, and unlisted constants throw
   * UnsupportedOperationException.
   */
  public static WrapAroundMode toWrapAroundMode(CoreWrapAroundMode coreWrapAroundMode) {
    switch (coreWrapAroundMode) {
      case DISABLED:
        return WrapAroundMode.DISABLED;
      case ENABLEDWHENSUPPORTED:
        return WrapAroundMode.ENABLE_WHEN_SUPPORTED;
      default:
        throw new UnsupportedOperationException("Conversion from CoreWrapAroundMode " + coreWrapAroundMode + " to WrapAroundMode not supported.");
    }
  }

  /**
   * Here the KML enum converters begin; several of them report failure through throwUnsupported,
   * passing the source and target types as strings rather than class objects.
   */
  public static KmlAltitudeMode toKmlAltitudeMode(CoreKmlAltitudeMode coreKmlAltitudeMode) {
    switch (coreKmlAltitudeMode) {
      case ABSOLUTE:
        return KmlAltitudeMode.ABSOLUTE;

      case CLAMPTOGROUND:
        return KmlAltitudeMode.CLAMP_TO_GROUND;

      case RELATIVETOGROUND:
        return KmlAltitudeMode.RELATIVE_TO_GROUND;

      default:
        ConversionErrors.throwUnsupported("CoreKMLAltitudeMode", coreKmlAltitudeMode, "KmlAltitudeMode");
        // Lets the compiler accept that the default branch does not complete normally; if
        // throwUnsupported ever returned, this statement would throw a NullPointerException.
        throw null;
    }
  }

  /**
   * Unlike the neighbouring KML converters, the default branch has no throw, so control drops out
   * of the switch to the final return after handleUnsupported.
   */
  public static KmlColorMode toKmlColorMode(CoreKmlColorMode coreKmlColorMode) {
    switch (coreKmlColorMode) {
      case NORMAL:
        return KmlColorMode.NORMAL;
      case RANDOM:
        return KmlColorMode.RANDOM;
      default:
        ConversionErrors.handleUnsupported(KmlColorMode.class, coreKmlColorMode);
    }
    // Reached only from the default branch, because every listed case returns directly.
    return null;
  }

  /**
   * Maps the three list styles, e.g. CHECKHIDECHILDREN becomes CHECK_HIDE_CHILDREN. Null input or
   * an unlisted value ends in an exception rather than a null result.
   */
  public static KmlContainer.ListItemType toKmlListItemType(CoreKmlListItemType coreKmlListItemType) {
    switch (coreKmlListItemType) {
      case CHECK:
        return KmlContainer.ListItemType.CHECK;

      case RADIOFOLDER:
        return KmlContainer.ListItemType.RADIO_FOLDER;

      case CHECKHIDECHILDREN:
        return KmlContainer.ListItemType.CHECK_HIDE_CHILDREN;

      default:
        ConversionErrors.throwUnsupported("CoreKMLListItemType", coreKmlListItemType, "KmlContainer.ListItemType");
        throw null;
    }
  }

  /**
   * Each of the four geometry kinds keeps its name, and any other constant goes through
   * throwUnsupported. Null input throws NullPointerException.
   */
  public static KmlGeometry.Type toKmlGeometryType(CoreKmlGeometryType coreKmlGeometryType) {
    switch (coreKmlGeometryType) {
      case POINT:
        return KmlGeometry.Type.POINT;

      case POLYLINE:
        return KmlGeometry.Type.POLYLINE;

      case POLYGON:
        return KmlGeometry.Type.POLYGON;

      case MODEL:
        return KmlGeometry.Type.MODEL;

      default:
        ConversionErrors.throwUnsupported("CoreKMLGeometryType", coreKmlGeometryType, "KmlGeometry.Type");
        throw null;
    }
  }

  /**
   * NONE is a real refresh state with its own mapping, so it is not treated as an error;
   * INPROGRESS becomes IN_PROGRESS.
   */
  public static KmlNode.RefreshStatus toKmlRefreshStatus(CoreKmlRefreshStatus coreKmlRefreshStatus) {
    switch (coreKmlRefreshStatus) {
      case NONE:
        return KmlNode.RefreshStatus.NONE;

      case INPROGRESS:
        return KmlNode.RefreshStatus.IN_PROGRESS;

      case COMPLETED:
        return KmlNode.RefreshStatus.COMPLETED;

      case FAILED:
        return KmlNode.RefreshStatus.FAILED;

      default:
        ConversionErrors.throwUnsupported("CoreKMLRefreshStatus", coreKmlRefreshStatus, "KmlNode.RefreshStatus");
        throw null;
    }
  }

  /**
   * Builds the public node subtype from the tag given by getNodeType, casting to the matching core
   * class first; a mismatch between tag and runtime class would raise ClassCastException. A null
   * node returns null without dispatching.
   */
  public static KmlNode toKmlNode(CoreKMLNode node) {
    if (node != null) {
      switch (node.getNodeType()) {
        case KMLDOCUMENT:
          return KmlDocument.createFromInternal((CoreKMLDocument) node);
        case KMLPLACEMARK:
          return KmlPlacemark.createFromInternal((CoreKMLPlacemark) node);
        case KMLFOLDER:
          return KmlFolder.createFromInternal((CoreKMLFolder) node);
        case KMLPHOTOOVERLAY:
          return KmlPhotoOverlay.createFromInternal((CoreKmlPhotoOverlay) node);
        case KMLNETWORKLINK:
          return KmlNetworkLink.createFromInternal((CoreKMLNetworkLink) node);
        case KMLGROUNDOVERLAY:
          return KmlGroundOverlay.createFromInternal((CoreKMLGroundOverlay) node);
        case KMLSCREENOVERLAY:
          return KmlScreenOverlay.createFromInternal((CoreKMLScreenOverlay) node);
        case KMLTOUR:
          return KmlTour.createFromInternal((CoreKMLTour) node);
        default:
          ConversionErrors.throwUnsupported("CoreKMLNode", node, "KmlNode");
          // The node object itself, not its type tag, is reported to throwUnsupported, and throw
          // null makes sure this branch never falls through.
          throw null;
      }
    }
    // Reached only when node is null, since every switch branch returns or throws.
    return null;
  }

  /**
   * Maps nine placemark graphic kinds, including NONE as a valid value; the extruded forms keep
   * their own constants, e.g. EXTRUDEDPOLYGON becomes EXTRUDED_POLYGON instead of POLYGON.
   */
  public static KmlPlacemark.GraphicType toKmlGraphicType(CoreKmlGraphicType coreKmlGraphicType) {
    switch (coreKmlGraphicType) {
      case NONE:
        return KmlPlacemark.GraphicType.NONE;

      case POINT:
        return KmlPlacemark.GraphicType.POINT;

      case POLYLINE:
        return KmlPlacemark.GraphicType.POLYLINE;

      case POLYGON:
        return KmlPlacemark.GraphicType.POLYGON;

      case EXTRUDEDPOINT:
        return KmlPlacemark.GraphicType.EXTRUDED_POINT;

      case EXTRUDEDPOLYLINE:
        return KmlPlacemark.GraphicType.EXTRUDED_POLYLINE;

      case EXTRUDEDPOLYGON:
        return KmlPlacemark.GraphicType.EXTRUDED_POLYGON;

      case MULTIGEOMETRY:
        return KmlPlacemark.GraphicType.MULTI_GEOMETRY;

      case MODEL:
        return KmlPlacemark.GraphicType.MODEL;

      default:
        ConversionErrors.throwUnsupported("CoreKMLGraphicType", coreKmlGraphicType, "KmlPlacemark.GraphicType");
        throw null;
    }
  }

  /**
   * Adds the underscore after ON, e.g. ONINTERVAL becomes ON_INTERVAL. Unlisted values go to
   * handleUnsupported and then fall through to return null.
   */
  public static KmlRefreshMode toKmlRefreshMode(CoreKmlRefreshMode coreKmlRefreshMode) {
    switch (coreKmlRefreshMode) {
      case ONCHANGE:
        return KmlRefreshMode.ON_CHANGE;

      case ONINTERVAL:
        return KmlRefreshMode.ON_INTERVAL;

      case ONEXPIRE:
        return KmlRefreshMode.ON_EXPIRE;

      default:
        ConversionErrors.handleUnsupported(KmlRefreshMode.class, coreKmlRefreshMode);
    }
    return null;
  }

  /**
   * Maps the six tour playback states in full, e.g. NOTINITIALIZED becomes NOT_INITIALIZED. Null
   * input throws NullPointerException, and unlisted values fall through to a null result if
   * handleUnsupported returns.
   */
  public static KmlTourStatus toKmlTourStatus(CoreKmlTourStatus coreKmlTourStatus) {
    switch (coreKmlTourStatus) {
      case NOTINITIALIZED:
        return KmlTourStatus.NOT_INITIALIZED;

      case INITIALIZING:
        return KmlTourStatus.INITIALIZING;

      case INITIALIZED:
        return KmlTourStatus.INITIALIZED;

      case PAUSED:
        return KmlTourStatus.PAUSED;

      case PLAYING:
        return KmlTourStatus.PLAYING;

      case COMPLETED:
        return KmlTourStatus.COMPLETED;

      default:
        ConversionErrors.handleUnsupported(KmlTourStatus.class, coreKmlTourStatus);
    }
    return null;
  }

  /**
   * Maps overlay unit kinds, turning INSETPIXELS into INSET_PIXELS. As in the color mode
   * converter, the default branch falls out of the switch.
   */
  public static KmlUnitsType toKmlUnitsType(CoreKmlUnitsType coreKmlUnitsType) {
    switch (coreKmlUnitsType) {
      case FRACTION:
        return KmlUnitsType.FRACTION;

      case PIXELS:
        return KmlUnitsType.PIXELS;

      case INSETPIXELS:
        return KmlUnitsType.INSET_PIXELS;

      default:
        ConversionErrors.handleUnsupported(KmlUnitsType.class, coreKmlUnitsType);

    }
    // Reached only after handleUnsupported returns for a constant not listed above.
    return null;

  }
}
