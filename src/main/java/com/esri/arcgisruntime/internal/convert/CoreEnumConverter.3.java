/*
 * Translates public API enum values into the matching core JNI enum constants, one static method
 * per enum pair, with no shared state and no required call order. In every case shown, the core
 * constant is the public name with its underscores removed, so LOWER_LEFT becomes LOWERLEFT. The
 * methods differ on null: some return null, two throw IllegalArgumentException, and the rest let
 * the switch throw NullPointerException. An unlisted constant either raises
 * UnsupportedOperationException here or goes to a ConversionErrors helper, after which the method
 * returns null if that helper returns.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.geometry.CoordinateFormatter;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeometryOffsetType;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.internal.jni.CoreFontWeight;
import com.esri.arcgisruntime.internal.jni.CoreGarsConversionMode;
import com.esri.arcgisruntime.internal.jni.CoreQueryOption;
import com.esri.arcgisruntime.internal.jni.CoreGeodeticCurveType;
import com.esri.arcgisruntime.internal.jni.CoreGeometryOffsetType;
import com.esri.arcgisruntime.internal.jni.CoreGeometryType;
import com.esri.arcgisruntime.internal.jni.CoreExecutionType;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingLinearUnit2;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameterType;
import com.esri.arcgisruntime.internal.jni.CoreRenderingMode;
import com.esri.arcgisruntime.internal.jni.CoreGridLabelPosition;
import com.esri.arcgisruntime.internal.jni.CoreHorizontalAlignment;
import com.esri.arcgisruntime.internal.jni.CoreJoinType;
import com.esri.arcgisruntime.internal.jni.CoreKmlAltitudeMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlColorMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlListItemType;
import com.esri.arcgisruntime.internal.jni.CoreKmlRefreshMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlUnitsType;
import com.esri.arcgisruntime.internal.jni.CoreKmlViewRefreshMode;
import com.esri.arcgisruntime.internal.jni.CoreLatitudeLongitudeFormat;
import com.esri.arcgisruntime.internal.jni.CoreLatitudeLongitudeLabelFormat;
import com.esri.arcgisruntime.internal.jni.CoreLightingMode;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnitId;
import com.esri.arcgisruntime.internal.jni.CoreMgrsConversionMode;
import com.esri.arcgisruntime.internal.jni.CoreMgrsLabelUnit;
import com.esri.arcgisruntime.internal.jni.CoreImageFormat;
import com.esri.arcgisruntime.internal.jni.CoreNavigationConstraint;
import com.esri.arcgisruntime.internal.jni.CoreNoDataTileBehavior;
import com.esri.arcgisruntime.internal.jni.CoreAxisOrder;
import com.esri.arcgisruntime.internal.jni.CorePansharpenType;
import com.esri.arcgisruntime.internal.jni.CoreDateFormat;
import com.esri.arcgisruntime.internal.jni.CoreReturnType;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.esri.arcgisruntime.layers.TableJoinSublayerSource;
import com.esri.arcgisruntime.mapping.NavigationConstraint;
import com.esri.arcgisruntime.mapping.popup.PopupExpression;
import com.esri.arcgisruntime.mapping.popup.PopupFieldFormat;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid;
import com.esri.arcgisruntime.mapping.view.LightingMode;
import com.esri.arcgisruntime.mapping.view.MgrsGrid;
import com.esri.arcgisruntime.ogc.kml.KmlAltitudeMode;
import com.esri.arcgisruntime.ogc.kml.KmlColorMode;
import com.esri.arcgisruntime.ogc.kml.KmlContainer;
import com.esri.arcgisruntime.ogc.kml.KmlRefreshMode;
import com.esri.arcgisruntime.ogc.kml.KmlUnitsType;
import com.esri.arcgisruntime.ogc.kml.KmlViewRefreshMode;
import com.esri.arcgisruntime.ogc.wfs.OgcAxisOrder;
import com.esri.arcgisruntime.raster.RGBRenderer;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateLayerOption;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLinearUnit;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameters;

// Converters that map public API enum values to their core counterparts.
public final class CoreEnumConverter {

  /**
   * Rejects null up front with an IllegalArgumentException that names the parameter, instead of
   * the NullPointerException a switch on null would raise. BOLD and NORMAL map by name.
   */
  public static CoreFontWeight toCoreFontWeight(TextSymbol.FontWeight fontWeight) {
    if (fontWeight == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontWeight"));
    }

    // Starts as null so that, if the handler in the default branch returns instead of throwing,
    // the method returns null for an unlisted constant.
    CoreFontWeight coreEnum = null;
    switch (fontWeight) {
      case BOLD:
        coreEnum = CoreFontWeight.BOLD;
        break;
      case NORMAL:
        coreEnum = CoreFontWeight.NORMAL;
        break;
      default:
        // Catches any FontWeight constant not listed above. The handler receives both the enum
        // class and the value.
        ConversionErrors.handleUnsupportedEnum(TextSymbol.FontWeight.class, fontWeight);
    }
    return coreEnum;
  }

  /**
   * Has no null check, so a null garsConversionMode makes the switch throw NullPointerException.
   * Each case returns directly, so no local is needed.
   */
  public static CoreGarsConversionMode toCoreGarsConversionMode(CoordinateFormatter.GarsConversionMode garsConversionMode) {
    switch (garsConversionMode) {
      case CENTER:
        return CoreGarsConversionMode.CENTER;
      case LOWER_LEFT:
        // The public LOWER_LEFT maps to the core LOWERLEFT; the names differ only by the
        // underscore.
        return CoreGarsConversionMode.LOWERLEFT;
      default:
        ConversionErrors.handleUnsupportedEnum(CoordinateFormatter.GarsConversionMode.class, garsConversionMode);
        // Reached only when handleUnsupportedEnum returns normally. The compiler requires a value
        // here because it cannot tell that the call might not return.
        return null;
    }
  }

  /**
   * Unlike the handler-based methods, an unlisted QueryOption fails here with
   * UnsupportedOperationException, so a non-null argument never yields null. A null argument makes
   * the switch throw NullPointerException.
   */
  public static CoreQueryOption toCoreQueryOption(GenerateLayerOption.QueryOption queryOption) {
    // Left unassigned on purpose: every non-throwing branch assigns it, and Java's
    // definite-assignment check rejects the return if a new case forgets to.
    CoreQueryOption coreQueryOption;
    switch (queryOption) {
      case ALL:
        coreQueryOption = CoreQueryOption.ALL;
        break;
      case NONE:
        coreQueryOption = CoreQueryOption.NONE;
        break;
      case USE_FILTER:
        coreQueryOption = CoreQueryOption.USEFILTER;
        break;
      default:
        // The message includes the public value, so a failure report shows which constant had no
        // mapping.
        throw new UnsupportedOperationException(
            "Conversion from GenerateLayerOption.Query " + queryOption + " to CoreGenerateLayerOption not supported.");
    }
    return coreQueryOption;
  }

  /**
   * A null curve type passes through as null, so callers can forward an unset value unchanged. The
   * five listed types map by name, for example NORMAL_SECTION to NORMALSECTION.
   */
  public static CoreGeodeticCurveType toCoreGeodeticCurveType(GeodeticCurveType geodeticCurveType) {
    // This null initial value is what the method returns if the default branch's handler returns
    // normally.
    CoreGeodeticCurveType coreEnum = null;
    if (geodeticCurveType == null) {
      // Returning early keeps null out of the switch, where Java would throw NullPointerException.
      return null;
    }
    switch (geodeticCurveType) {
      case GEODESIC:
        coreEnum = CoreGeodeticCurveType.GEODESIC;
        break;
      case GREAT_ELLIPTIC:
        coreEnum = CoreGeodeticCurveType.GREATELLIPTIC;
        break;
      case LOXODROME:
        coreEnum = CoreGeodeticCurveType.LOXODROME;
        break;
      case NORMAL_SECTION:
        coreEnum = CoreGeodeticCurveType.NORMALSECTION;
        break;
      case SHAPE_PRESERVING:
        coreEnum = CoreGeodeticCurveType.SHAPEPRESERVING;
        break;
      default:
        ConversionErrors.handleUnsupportedEnum(GeodeticCurveType.class, geodeticCurveType);
    }
    return coreEnum;
  }

  /**
   * Follows the same pattern as the curve-type converter: null in gives null out, and each of the
   * four offset styles maps to the core constant of the same name.
   */
  public static CoreGeometryOffsetType toCoreGeometryOffsetType(GeometryOffsetType geometryOffsetType) {
          CoreGeometryOffsetType coreEnum = null;
          if (geometryOffsetType == null) {
              return null;
          }
          switch (geometryOffsetType) {
              case MITERED:
                  coreEnum = CoreGeometryOffsetType.MITERED;
                  break;
              case BEVELLED:
                  coreEnum = CoreGeometryOffsetType.BEVELLED;
                  break;
              case ROUNDED:
                  coreEnum = CoreGeometryOffsetType.ROUNDED;
                  break;
              case SQUARED:
                  coreEnum = CoreGeometryOffsetType.SQUARED;
                  break;
              default:
              // Leaves coreEnum null for an unlisted offset type; whether the call also throws
              // depends on ConversionErrors.
              ConversionErrors.handleUnsupportedEnum(GeometryOffsetType.class, geometryOffsetType);
          }
          return coreEnum;
      }

  /**
   * Treats UNKNOWN as an ordinary mapping rather than an error, so a geometry of unknown type
   * still converts. Only constants outside the six listed reach the exception, and null throws
   * NullPointerException from the switch.
   */
  public static CoreGeometryType toCoreGeometryType(GeometryType geometryType) {
    CoreGeometryType coreGeometryType;
    switch (geometryType) {
      case ENVELOPE:
        coreGeometryType = CoreGeometryType.ENVELOPE;
        break;
      case MULTIPOINT:
        coreGeometryType = CoreGeometryType.MULTIPOINT;
        break;
      case POINT:
        coreGeometryType = CoreGeometryType.POINT;
        break;
      case POLYGON:
        coreGeometryType = CoreGeometryType.POLYGON;
        break;
      case POLYLINE:
        coreGeometryType = CoreGeometryType.POLYLINE;
        break;
      case UNKNOWN:
        coreGeometryType = CoreGeometryType.UNKNOWN;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from GeometryType " + geometryType + " to CoreGeometryType not supported.");
    }
    return coreGeometryType;
  }


  /**
   * Returns null for null before the switch, so only a non-null unlisted execution type reaches
   * UnsupportedOperationException. For example, ASYNCHRONOUS_SUBMIT maps to ASYNCHRONOUSSUBMIT.
   */
  public static CoreExecutionType toCoreExecutionType(GeoprocessingParameters.ExecutionType executionType) {
    // Declared without a value because each branch that does not throw assigns it before the
    // single return.
    CoreExecutionType executionTypeCore;

    if (executionType == null) {
      return null;
    }

    switch (executionType) {
      case ASYNCHRONOUS_SUBMIT:
        executionTypeCore = CoreExecutionType.ASYNCHRONOUSSUBMIT;
        break;
      case SYNCHRONOUS_EXECUTE:
        executionTypeCore = CoreExecutionType.SYNCHRONOUSEXECUTE;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from GeoprocessingParameters.ExecutionType " + executionType +
                " to CoreGeoprocessingExecutionType not supported.");
    }
    return executionTypeCore;
  }

  /**
   * Converts a geoprocessing length unit. Null yields null, and the eleven listed units map by
   * name, for example US_SURVEY_FOOT to USSURVEYFOOT.
   */
  public static CoreGeoprocessingLinearUnit2 toCoreGeoprocessingLinearUnit(GeoprocessingLinearUnit.Unit unit) {
    CoreGeoprocessingLinearUnit2 linearUnitCore;

    if (unit == null) {
      return null;
    }

    switch (unit) {
      case CENTIMETER:
        linearUnitCore = CoreGeoprocessingLinearUnit2.CENTIMETER;
        break;
      case DECIMETER:
        linearUnitCore = CoreGeoprocessingLinearUnit2.DECIMETER;
        break;
      case KILOMETER:
        linearUnitCore = CoreGeoprocessingLinearUnit2.KILOMETER;
        break;
      case METER:
        linearUnitCore = CoreGeoprocessingLinearUnit2.METER;
        break;
      case MILLIMETER:
        linearUnitCore = CoreGeoprocessingLinearUnit2.MILLIMETER;
        break;
      case POINT:
        linearUnitCore = CoreGeoprocessingLinearUnit2.POINT;
        break;
      case US_NAUTICAL_MILE:
        linearUnitCore = CoreGeoprocessingLinearUnit2.USNAUTICALMILE;
        break;
      case US_SURVEY_FOOT:
        linearUnitCore = CoreGeoprocessingLinearUnit2.USSURVEYFOOT;
        break;
      case US_SURVEY_INCH:
        linearUnitCore = CoreGeoprocessingLinearUnit2.USSURVEYINCH;
        break;
      case US_SURVEY_MILE:
        linearUnitCore = CoreGeoprocessingLinearUnit2.USSURVEYMILE;
        break;
      case US_SURVEY_YARD:
        linearUnitCore = CoreGeoprocessingLinearUnit2.USSURVEYYARD;
        break;
      // Any unit not listed throws instead of returning null, so a non-null result always names a
      // core unit.
      default:
        throw new UnsupportedOperationException("Conversion from GeoprocessingLinearUnit.Units " + unit +
            " to CoreGeoprocessingLinearUnits not supported.");
    }
    return linearUnitCore;
  }


  /**
   * Maps parameter value kinds one to one. There is no null guard, so null throws
   * NullPointerException from the switch. The unknown-parameter kind converts to its core
   * counterpart rather than failing.
   */
  public static CoreGeoprocessingParameterType toCoreGeoprocessingParameterType(GeoprocessingParameter.Type type) {
    CoreGeoprocessingParameterType geoprocessingParameterTypeCore;

    switch (type) {
      case GEOPROCESSING_BOOLEAN:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN;
        break;
      case GEOPROCESSING_DATA_FILE:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE;
        break;
      case GEOPROCESSING_DATE:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGDATE;
        break;
      case GEOPROCESSING_DOUBLE:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE;
        break;
      case GEOPROCESSING_LINEAR_UNIT:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT;
        break;
      case GEOPROCESSING_LONG:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGLONG;
        break;
      case GEOPROCESSING_MULTI_VALUE:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE;
        break;
      case GEOPROCESSING_RASTER:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGRASTER;
        break;
      case GEOPROCESSING_STRING:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGSTRING;
        break;
      case GEOPROCESSING_FEATURES:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES;
        break;
      case GEOPROCESSING_UNKNOWN_PARAMETER:
        geoprocessingParameterTypeCore = CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER;
        break;
      // Only a Type constant absent from the eleven cases above lands here.
      default:
        throw new UnsupportedOperationException(
            "Conversion from GeoprocesingParameter.Type " + type + " to CoreGeoprocessingParameterType not supported.");
    }

    return geoprocessingParameterTypeCore;
  }

  /**
   * DYNAMIC and STATIC map by name. Any other value throws UnsupportedOperationException and null
   * throws NullPointerException, so the method never returns null.
   */
  public static CoreRenderingMode toCoreRenderingMode(GraphicsOverlay.RenderingMode renderingMode) {
      CoreRenderingMode coreEnum;
      switch (renderingMode) {
          case DYNAMIC:
              coreEnum = CoreRenderingMode.DYNAMIC;
              break;
          case STATIC:
              coreEnum = CoreRenderingMode.STATIC;
              break;
          default:
              throw new UnsupportedOperationException(
                      "Conversion from RenderingMode " + renderingMode + " to CoreGraphicsRenderingMode not supported.");
      }
      return coreEnum;
  }

  /**
   * Returns null for a null label position. The seven positions map by name, for example ALL_SIDES
   * to ALLSIDES and BOTTOM_LEFT to BOTTOMLEFT.
   */
  public static CoreGridLabelPosition toCoreGridLabelPosition(Grid.LabelPosition labelPosition) {
    CoreGridLabelPosition coreEnum = null;
    if (labelPosition == null) {
      return null;
    }
    switch (labelPosition) {
      case GEOGRAPHIC:
        coreEnum = CoreGridLabelPosition.GEOGRAPHIC;
        break;
      case BOTTOM_LEFT:
        coreEnum = CoreGridLabelPosition.BOTTOMLEFT;
        break;
      case TOP_LEFT:
        coreEnum = CoreGridLabelPosition.TOPLEFT;
        break;
      case BOTTOM_RIGHT:
        coreEnum = CoreGridLabelPosition.BOTTOMRIGHT;
        break;
      case TOP_RIGHT:
        coreEnum = CoreGridLabelPosition.TOPRIGHT;
        break;
      case CENTER:
        coreEnum = CoreGridLabelPosition.CENTER;
        break;
      case ALL_SIDES:
        coreEnum = CoreGridLabelPosition.ALLSIDES;
        break;
      default:
        // An unlisted position leaves coreEnum null, and that null is returned if the handler does
        // not throw.
        ConversionErrors.handleUnsupportedEnum(Grid.LabelPosition.class, labelPosition);
    }
    return coreEnum;
  }

  /**
   * Like the font-weight converter, rejects null with IllegalArgumentException before the switch.
   * CENTER, LEFT and RIGHT map by name.
   */
  public static CoreHorizontalAlignment toCoreHorizontalAlignment(TextSymbol.HorizontalAlignment hAlign) {
    if (hAlign == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "hAlign"));
    }

    // Stays null only on the default path, when the handler returns.
    CoreHorizontalAlignment coreEnum = null;
    switch (hAlign) {
      case CENTER:
        coreEnum = CoreHorizontalAlignment.CENTER;
        break;
      case LEFT:
        coreEnum = CoreHorizontalAlignment.LEFT;
        break;
      case RIGHT:
        coreEnum = CoreHorizontalAlignment.RIGHT;
        break;
      default:
        ConversionErrors.handleUnsupportedEnum(TextSymbol.HorizontalAlignment.class, hAlign);
    }
    return coreEnum;
  }

  /**
   * Returns from each case: INNER_JOIN becomes INNERJOIN and LEFT_OUTER_JOIN becomes
   * LEFTOUTERJOIN. Null input throws NullPointerException from the switch.
   */
  public static CoreJoinType toCoreJoinType(TableJoinSublayerSource.JoinType joinType) {
    switch (joinType) {
      case INNER_JOIN:
        return CoreJoinType.INNERJOIN;
      case LEFT_OUTER_JOIN:
        return CoreJoinType.LEFTOUTERJOIN;
      default:
        ConversionErrors.handleUnsupportedEnum(TableJoinSublayerSource.JoinType.class, joinType);
        // Needed to satisfy the compiler after the handler call; callers see this value only if
        // the handler returns.
        return null;
    }
  }

  /**
   * Converts how KML altitudes are interpreted. The three modes map by name, for example
   * CLAMP_TO_GROUND to CLAMPTOGROUND, and null throws NullPointerException.
   */
  public static CoreKmlAltitudeMode toCoreKmlAltitudeMode(KmlAltitudeMode altitudeMode) {
    switch (altitudeMode) {
      case ABSOLUTE:
        return CoreKmlAltitudeMode.ABSOLUTE;
      case CLAMP_TO_GROUND:
        return CoreKmlAltitudeMode.CLAMPTOGROUND;
      case RELATIVE_TO_GROUND:
        return CoreKmlAltitudeMode.RELATIVETOGROUND;
      default:
        ConversionErrors.handleUnsupportedEnum(KmlAltitudeMode.class, altitudeMode);
        return null;
    }
  }

  /**
   * NORMAL and RANDOM map by name. Anything else goes to the handler and then yields null if the
   * handler returns.
   */
  public static CoreKmlColorMode toCoreKmlColorMode(KmlColorMode kmlColorMode) {
    switch (kmlColorMode) {
      case NORMAL:
        return CoreKmlColorMode.NORMAL;
      case RANDOM:
        return CoreKmlColorMode.RANDOM;
      default:
        ConversionErrors.handleUnsupportedEnum(KmlColorMode.class, kmlColorMode);
        return null;
    }
  }

  /**
   * Passes the type names to throwUnsupportedConversion as plain strings rather than class
   * objects, so those strings do not follow a rename of either type.
   */
  public static CoreKmlListItemType toCoreKmlListItemType(KmlContainer.ListItemType listItemType) {
    switch (listItemType) {
      case CHECK:
        return CoreKmlListItemType.CHECK;
      case CHECK_HIDE_CHILDREN:
        return CoreKmlListItemType.CHECKHIDECHILDREN;
      case RADIO_FOLDER:
        return CoreKmlListItemType.RADIOFOLDER;
      default:
        ConversionErrors.throwUnsupportedConversion("KmlContainer.ListItemType", listItemType, "CoreKMLListItemType");
    }
    // Sits after the switch because the default case falls out of it. The compiler demands a
    // return here even though every listed case returns earlier.
    return null;
  }

  /**
   * The three refresh modes map by name, for example ON_EXPIRE to ONEXPIRE. Null throws
   * NullPointerException from the switch.
   */
  public static CoreKmlRefreshMode toCoreKmlRefreshMode(KmlRefreshMode kmlRefreshMode) {
    switch (kmlRefreshMode) {
      case ON_CHANGE:
        return CoreKmlRefreshMode.ONCHANGE;
      case ON_INTERVAL:
        return CoreKmlRefreshMode.ONINTERVAL;
      case ON_EXPIRE:
        return CoreKmlRefreshMode.ONEXPIRE;
      default:
        ConversionErrors.handleUnsupportedEnum(KmlRefreshMode.class, kmlRefreshMode);
        return null;
    }
  }

  /**
   * INSET_PIXELS maps to INSETPIXELS, while FRACTION and PIXELS keep their names. There is no null
   * guard.
   */
  public static CoreKmlUnitsType toCoreKmlUnitsType(KmlUnitsType kmlUnitsType) {
    switch (kmlUnitsType) {
      case FRACTION:
        return CoreKmlUnitsType.FRACTION;
      case PIXELS:
        return CoreKmlUnitsType.PIXELS;
      case INSET_PIXELS:
        return CoreKmlUnitsType.INSETPIXELS;
      default:
        ConversionErrors.handleUnsupportedEnum(KmlUnitsType.class, kmlUnitsType);
        return null;
    }
  }

  /**
   * The four view refresh modes map by name, for example ON_REGION to ONREGION. An unlisted mode
   * goes to the handler and then returns null.
   */
  public static CoreKmlViewRefreshMode toCoreKmlViewRefreshMode(KmlViewRefreshMode kmlViewRefreshMode) {
    switch (kmlViewRefreshMode) {
      case NEVER:
        return CoreKmlViewRefreshMode.NEVER;
      case ON_STOP:
        return CoreKmlViewRefreshMode.ONSTOP;
      case ON_REQUEST:
        return CoreKmlViewRefreshMode.ONREQUEST;
      case ON_REGION:
        return CoreKmlViewRefreshMode.ONREGION;
      default:
        ConversionErrors.handleUnsupportedEnum(KmlViewRefreshMode.class, kmlViewRefreshMode);
        return null;
    }
  }

  /**
   * Decimal degrees and the two degree-minute formats map by name. Null is not guarded, so the
   * switch throws NullPointerException.
   */
  public static CoreLatitudeLongitudeFormat toCoreLatitudeLongitudeFormat(CoordinateFormatter.LatitudeLongitudeFormat latitudeLongitudeFormat) {
    switch (latitudeLongitudeFormat) {
      case DECIMAL_DEGREES:
        return CoreLatitudeLongitudeFormat.DECIMALDEGREES;
      case DEGREES_DECIMAL_MINUTES:
        return CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES;
      case DEGREES_MINUTES_SECONDS:
        return CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS;
      default:
        ConversionErrors.handleUnsupportedEnum(CoordinateFormatter.LatitudeLongitudeFormat.class, latitudeLongitudeFormat);
        return null;
    }
  }

  /**
   * Null passes through as null. Only DECIMAL_DEGREES and DEGREES_MINUTES_SECONDS are listed, so
   * any other constant of the grid's LabelFormat reaches the handler.
   */
  public static CoreLatitudeLongitudeLabelFormat toCoreLatitudeLongitudeLabelFormat(LatitudeLongitudeGrid.LabelFormat labelFormat) {
    CoreLatitudeLongitudeLabelFormat labelFormatCore = null;
    if (labelFormat == null) {
      return null;
    }
    switch (labelFormat) {
      case DECIMAL_DEGREES:
        labelFormatCore = CoreLatitudeLongitudeLabelFormat.DECIMALDEGREES;
        break;
      case DEGREES_MINUTES_SECONDS:
        labelFormatCore = CoreLatitudeLongitudeLabelFormat.DEGREESMINUTESSECONDS;
        break;
      default:
        ConversionErrors.handleUnsupportedEnum(LatitudeLongitudeGrid.LabelFormat.class, labelFormat);
    }
    return labelFormatCore;
  }

  /**
   * NO_LIGHT, LIGHT and LIGHT_AND_SHADOWS map by name; the method has no null guard.
   */
  public static CoreLightingMode toCoreLightingMode(LightingMode lightingMode) {
    switch (lightingMode) {
      case NO_LIGHT:
        return CoreLightingMode.NOLIGHT;
      case LIGHT:
        return CoreLightingMode.LIGHT;
      case LIGHT_AND_SHADOWS:
        return CoreLightingMode.LIGHTANDSHADOWS;
      default:
        ConversionErrors.handleUnsupportedEnum(LightingMode.class, lightingMode);
        return null;
    }
  }

  /**
   * Returns null for null, but an unlisted unit throws UnsupportedOperationException, so a
   * non-null argument either converts or fails. The nine listed units map by name, for example
   * NAUTICAL_MILES to NAUTICALMILES.
   */
  public static CoreLinearUnitId toCoreLinearUnitId(LinearUnitId linearUnitId) {
    CoreLinearUnitId coreLinearUnitId;
    if (linearUnitId == null) {
      return null;
    }
    switch (linearUnitId) {
      case FEET:
        coreLinearUnitId = CoreLinearUnitId.FEET;
        break;
      case INCHES:
        coreLinearUnitId = CoreLinearUnitId.INCHES;
        break;
      case KILOMETERS:
        coreLinearUnitId = CoreLinearUnitId.KILOMETERS;
        break;
      case METERS:
        coreLinearUnitId = CoreLinearUnitId.METERS;
        break;
      case MILLIMETERS:
        coreLinearUnitId = CoreLinearUnitId.MILLIMETERS;
        break;
      case MILES:
        coreLinearUnitId = CoreLinearUnitId.MILES;
        break;
      case NAUTICAL_MILES:
        coreLinearUnitId = CoreLinearUnitId.NAUTICALMILES;
        break;
      case YARDS:
        coreLinearUnitId = CoreLinearUnitId.YARDS;
        break;
      case CENTIMETERS:
        coreLinearUnitId = CoreLinearUnitId.CENTIMETERS;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from LinearUnitId " + linearUnitId + " to CoreLinearUnitId not supported.");
    }
    return coreLinearUnitId;
  }

  /**
   * The five MGRS conversion modes map by name with underscores dropped, for example
   * NEW_180_IN_ZONE_01 to NEW180INZONE01. The digits carry over unchanged.
   */
  public static CoreMgrsConversionMode toCoreMgrsConversionMode(CoordinateFormatter.MgrsConversionMode mgrsConversionMode) {
    switch (mgrsConversionMode) {
      case AUTOMATIC:
        return CoreMgrsConversionMode.AUTOMATIC;
      case NEW_180_IN_ZONE_01:
        return CoreMgrsConversionMode.NEW180INZONE01;
      case NEW_180_IN_ZONE_60:
        return CoreMgrsConversionMode.NEW180INZONE60;
      case OLD_180_IN_ZONE_01:
        return CoreMgrsConversionMode.OLD180INZONE01;
      case OLD_180_IN_ZONE_60:
        return CoreMgrsConversionMode.OLD180INZONE60;
      default:
        ConversionErrors.handleUnsupportedEnum(CoordinateFormatter.MgrsConversionMode.class, mgrsConversionMode);
        return null;
    }
  }

  /**
   * Follows the null-through pattern: null gives null, KILOMETERS_METERS gives KILOMETERSMETERS,
   * and METERS gives METERS. Any other unit goes to the handler and leaves the result null.
   */
  public static CoreMgrsLabelUnit convertLabelUnit(MgrsGrid.LabelUnit mgrsGridLabelUnit) {
    CoreMgrsLabelUnit coreLabelUnit = null;
    if (mgrsGridLabelUnit == null) {
      return null;
    }
    switch (mgrsGridLabelUnit) {
      case KILOMETERS_METERS:
        coreLabelUnit = CoreMgrsLabelUnit.KILOMETERSMETERS;
        break;
      case METERS:
        coreLabelUnit = CoreMgrsLabelUnit.METERS;
        break;
      default:
        ConversionErrors.handleUnsupportedEnum(MgrsGrid.LabelUnit.class, mgrsGridLabelUnit);
    }
    return coreLabelUnit;
  }

  /**
   * Maps the image formats a map image layer can request. DEFAULT and UNKNOWN are ordinary
   * mappings, JPG_PNG becomes JPGPNG, and the numbered PNG variants keep their digits. Null throws
   * NullPointerException from the switch.
   */
  public static CoreImageFormat convertImageFormat(ArcGISMapImageLayer.ImageFormat imageFormat) {
    CoreImageFormat coreImageFormat;

    switch (imageFormat) {
      case BMP:
        coreImageFormat = CoreImageFormat.BMP;
        break;
      case DEFAULT:
        coreImageFormat = CoreImageFormat.DEFAULT;
        break;
      case GIF:
        coreImageFormat = CoreImageFormat.GIF;
        break;
      case JPG:
        coreImageFormat = CoreImageFormat.JPG;
        break;
      case JPG_PNG:
        coreImageFormat = CoreImageFormat.JPGPNG;
        break;
      case PNG:
        coreImageFormat = CoreImageFormat.PNG;
        break;
      case PNG24:
        coreImageFormat = CoreImageFormat.PNG24;
        break;
      case PNG32:
        coreImageFormat = CoreImageFormat.PNG32;
        break;
      case PNG8:
        coreImageFormat = CoreImageFormat.PNG8;
        break;
      case TIFF:
        coreImageFormat = CoreImageFormat.TIFF;
        break;
      case UNKNOWN:
        coreImageFormat = CoreImageFormat.UNKNOWN;
        break;
      // An unlisted format throws here, so this method never returns null.
      default:
        throw new UnsupportedOperationException(
            "Conversion from ArcGISMapImageLayer.ImageFormat " + imageFormat + " to CoreMapServiceImageFormat not " +
                "supported.");
    }
    return coreImageFormat;
  }

  /**
   * NONE and STAY_ABOVE map by name. Other values reach the handler and then return null.
   */
  public static CoreNavigationConstraint toCoreNavigationConstraint(NavigationConstraint navigationConstraint) {
    switch (navigationConstraint) {
      case NONE:
        return CoreNavigationConstraint.NONE;
      case STAY_ABOVE:
        return CoreNavigationConstraint.STAYABOVE;
      default:
        ConversionErrors.handleUnsupportedEnum(NavigationConstraint.class, navigationConstraint);
        return null;
    }
  }

  /**
   * The four tile behaviors, including UNKNOWN, map by name. There is no null guard, so null
   * throws NullPointerException from the switch.
   */
  public static CoreNoDataTileBehavior toCoreNoDataTileBehavior(ImageTiledLayer.NoDataTileBehavior noDataTileBehavior) {
    switch (noDataTileBehavior) {
      case UPSAMPLE:
        return CoreNoDataTileBehavior.UPSAMPLE;
      case BLANK:
        return CoreNoDataTileBehavior.BLANK;
      case SHOW:
        return CoreNoDataTileBehavior.SHOW;
      case UNKNOWN:
        return CoreNoDataTileBehavior.UNKNOWN;
      default:
        ConversionErrors.handleUnsupportedEnum(ImageTiledLayer.NoDataTileBehavior.class, noDataTileBehavior);
        return null;
    }
  }

  /**
   * AUTO, SWAP and NO_SWAP map by name, with NO_SWAP becoming NOSWAP. An unlisted value goes to
   * the handler rather than throwing here.
   */
  public static CoreAxisOrder toCoreAxisOrder(OgcAxisOrder ogcAxisOrder) {
    CoreAxisOrder coreAxisOrder;
    switch (ogcAxisOrder) {
      case AUTO:
        coreAxisOrder = CoreAxisOrder.AUTO;
        break;
      case SWAP:
        coreAxisOrder = CoreAxisOrder.SWAP;
        break;
      case NO_SWAP:
        coreAxisOrder = CoreAxisOrder.NOSWAP;
        break;
      default:
        ConversionErrors.handleUnsupportedEnum(OgcAxisOrder.class, ogcAxisOrder);
        // This explicit null is required because coreAxisOrder has no initial value. Without it,
        // the shared return would not compile on this path.
        coreAxisOrder = null;
    }
    return coreAxisOrder;
  }

  /**
   * Returns null for null. The six pansharpen methods map by name, for example GRAM_SCHMIDT to
   * GRAMSCHMIDT.
   */
  public static CorePansharpenType toCorePansharpenType(RGBRenderer.PansharpenType pansharpenType) {
    CorePansharpenType result = null;
    if (pansharpenType == null) {
      return null;
    }

    switch (pansharpenType) {
      case NONE:
        result = CorePansharpenType.NONE;
        break;
      case IHS:
        result = CorePansharpenType.IHS;
        break;
      case BROVEY:
        result = CorePansharpenType.BROVEY;
        break;
      case MEAN:
        result = CorePansharpenType.MEAN;
        break;
      case ESRI:
        result = CorePansharpenType.ESRI;
        break;
      case GRAM_SCHMIDT:
        result = CorePansharpenType.GRAMSCHMIDT;
        break;
        default:
          // An unlisted type leaves result at its initial null, which is returned if the handler
          // does not throw.
          ConversionErrors.handleUnsupportedEnum(RGBRenderer.PansharpenType.class, pansharpenType);
    }
    return result;
  }

  /**
   * The seventeen popup date formats, including UNKNOWN, map one to one. The LE and 24-hour
   * markers carry over, so SHORT_DATE_LE_SHORT_TIME_24 becomes SHORTDATELESHORTTIME24.
   */
  public static CoreDateFormat toCoreDateFormat(PopupFieldFormat.DateFormat dateFormat) {
    CoreDateFormat coreDateFormat;

    switch (dateFormat) {
      case DAY_SHORT_MONTH_YEAR:
        coreDateFormat = CoreDateFormat.DAYSHORTMONTHYEAR;
        break;
      case LONG_DATE:
        coreDateFormat = CoreDateFormat.LONGDATE;
        break;
      case LONG_MONTH_DAY_YEAR:
        coreDateFormat = CoreDateFormat.LONGMONTHDAYYEAR;
        break;
      case LONG_MONTH_YEAR:
        coreDateFormat = CoreDateFormat.LONGMONTHYEAR;
        break;
      case SHORT_DATE:
        coreDateFormat = CoreDateFormat.SHORTDATE;
        break;
      case SHORT_DATE_LE:
        coreDateFormat = CoreDateFormat.SHORTDATELE;
        break;
      case SHORT_DATE_LE_LONG_TIME:
        coreDateFormat = CoreDateFormat.SHORTDATELELONGTIME;
        break;
      case SHORT_DATE_LE_LONG_TIME_24:
        coreDateFormat = CoreDateFormat.SHORTDATELELONGTIME24;
        break;
      case SHORT_DATE_LE_SHORT_TIME:
        coreDateFormat = CoreDateFormat.SHORTDATELESHORTTIME;
        break;
      case SHORT_DATE_LE_SHORT_TIME_24:
        coreDateFormat = CoreDateFormat.SHORTDATELESHORTTIME24;
        break;
      case SHORT_DATE_LONG_TIME:
        coreDateFormat = CoreDateFormat.SHORTDATELONGTIME;
        break;
      case SHORT_DATE_LONG_TIME_24:
        coreDateFormat = CoreDateFormat.SHORTDATELONGTIME24;
        break;
      case SHORT_DATE_SHORT_TIME:
        coreDateFormat = CoreDateFormat.SHORTDATESHORTTIME;
        break;
      case SHORT_DATE_SHORT_TIME_24:
        coreDateFormat = CoreDateFormat.SHORTDATESHORTTIME24;
        break;
      case SHORT_MONTH_YEAR:
        coreDateFormat = CoreDateFormat.SHORTMONTHYEAR;
        break;
      case YEAR:
        coreDateFormat = CoreDateFormat.YEAR;
        break;
      case UNKNOWN:
        coreDateFormat = CoreDateFormat.UNKNOWN;
        break;
      // Any other format throws, and null throws NullPointerException from the switch, so the
      // method never returns null.
      default:
        throw new UnsupportedOperationException(
            "Conversion from dateFormat " + dateFormat + " to CorePopupDateFormat not supported.");
    }

    return coreDateFormat;
  }

  /**
   * STRING and NUMBER map by name; null is not guarded.
   */
  public static CoreReturnType toCoreReturnType(PopupExpression.ReturnType returnType) {
    switch (returnType) {
      case STRING:
        return CoreReturnType.STRING;
      case NUMBER:
        return CoreReturnType.NUMBER;
      default:
        ConversionErrors.throwUnsupportedConversion("PopupExpression.ReturnType", returnType, "CorePopupExpressionReturnType");
        // Returned only if throwUnsupportedConversion returns. The compiler needs it because the
        // default case has no other exit.
        return null;
    }
  }

}
