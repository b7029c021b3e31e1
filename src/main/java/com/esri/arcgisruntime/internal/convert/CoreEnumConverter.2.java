/*
 * Converts values between the public API types and their counterparts in the internal jni package,
 * in both directions, using only stateless static methods. Each method takes one value, picks the
 * matching constant or wrapper with a switch, an instanceof chain or a chain of Class.equals
 * tests, and returns it. No state is shared between calls and no call order is needed.
 * Core-to-public methods cover segments, units and ENC mariner settings, and public-to-core
 * methods cover the rest. A value with no mapping ends in an UnsupportedOperationException or a
 * ConversionErrors call, and for a few methods in a null result.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.data.Attachment;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureCollectionTable;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureSet;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.data.RelatedFeatureQueryResult;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.StatisticDefinition;
import com.esri.arcgisruntime.data.StatisticRecord;
import com.esri.arcgisruntime.data.StatisticsQueryResult;
import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.DatumTransformation;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeographicTransformationStep;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.LineSegment;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.Segment;
import com.esri.arcgisruntime.geometry.Unit;
import com.esri.arcgisruntime.geometry.UnitType;
import com.esri.arcgisruntime.hydrography.EncEnvironmentSettings;
import com.esri.arcgisruntime.internal.jni.CoreAngularUnit;
import com.esri.arcgisruntime.internal.jni.CoreAngularUnitId;
import com.esri.arcgisruntime.internal.jni.CoreAnimationCurve;
import com.esri.arcgisruntime.internal.jni.CoreAreaUnit;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreDestinationTableRowFilter;
import com.esri.arcgisruntime.internal.jni.CoreENCAreaSymbolizationType;
import com.esri.arcgisruntime.internal.jni.CoreENCColorScheme;
import com.esri.arcgisruntime.internal.jni.CoreENCDisplayDepthUnits;
import com.esri.arcgisruntime.internal.jni.CoreENCPointSymbolizationType;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreExtrusionMode;
import com.esri.arcgisruntime.internal.jni.CoreFeatureRenderingMode;
import com.esri.arcgisruntime.internal.jni.CoreFeatureRequestMode;
import com.esri.arcgisruntime.internal.jni.CoreFontDecoration;
import com.esri.arcgisruntime.internal.jni.CoreFontStyle;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreLineSegment;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnit;
import com.esri.arcgisruntime.internal.jni.CoreSegment;
import com.esri.arcgisruntime.internal.jni.CoreUnit;
import com.esri.arcgisruntime.internal.jni.CoreUnitType;
import com.esri.arcgisruntime.internal.jni.NearbyAreaClickListener;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupMedia;
import com.esri.arcgisruntime.mapping.view.AnimationCurve;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.ogc.wms.WmsLayerInfo;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.GeometricEffect;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.SymbolLayer;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;
import com.esri.arcgisruntime.symbology.VectorMarkerSymbolElement;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatureSet;
import com.esri.arcgisruntime.tasks.networkanalysis.Facility;
import com.esri.arcgisruntime.tasks.networkanalysis.Incident;
import com.esri.arcgisruntime.tasks.networkanalysis.PointBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.PolygonBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.PolylineBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.ServiceAreaFacility;
import com.esri.arcgisruntime.tasks.networkanalysis.Stop;
import com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters;
import com.esri.arcgisruntime.utilitynetworks.UtilityElement;
import java.util.Calendar;
import java.util.UUID;

/**
 * Has no fields and only static methods, so callers never need an instance and no call can affect
 * another.
 */
public final class CoreEnumConverter {

  /**
   * Converts a CoreSegment to the matching Segment type.
   * 
   * @param coreSegment the core segment to convert, may be null
   * @return the converted segment, or null if the input is null
   */
  public static Segment toSegment(CoreSegment coreSegment) {
    // Stays null when the input is null, so a null core segment passes through as null. Any
    // non-null segment either yields a result or throws.
    Segment segment = null;
    if (coreSegment != null) {
      // The core object reports its own segment kind, and the cast below trusts that report. If an
      // object reported LINESEGMENT without being a CoreLineSegment, the cast would throw
      // ClassCastException.
      switch (coreSegment.getSegmentType()) {
        case LINESEGMENT:
          segment = LineSegment.createFromInternal((CoreLineSegment) coreSegment);
          break;
        default:
          // Every segment kind other than LINESEGMENT ends here with an exception rather than a
          // null result, so a caller can tell an unmapped kind apart from a null input.
          throw new UnsupportedOperationException("Not implemented");
      }
    }
    return segment;
  }

  /**
   * Converts a CoreUnit to the appropriate dynamic Unit type.
   * 
   * @param coreUnit the CoreUnit to convert to a client-world Unit
   * @return an instance of Unit with properties that represent that specified by the core-world
   *         Unit
   */
  public static Unit toUnit(CoreUnit coreUnit) {
    // Null input leaves this null and returns it; a non-null unit always yields a wrapper or an
    // exception.
    Unit unit = null;
    if (coreUnit != null) {
      // Each kind is cast to its concrete core class and wrapped by the matching public class. The
      // declared result is Unit, but its runtime class follows the kind: a core unit reporting
      // LINEARUNIT comes back as a LinearUnit.
      switch (coreUnit.getUnitType()) {
        case ANGULARUNIT:
          unit = AngularUnit.createFromInternal((CoreAngularUnit) coreUnit);
          break;
        case LINEARUNIT:
          unit = LinearUnit.createFromInternal((CoreLinearUnit) coreUnit);
          break;
        case AREAUNIT:
          unit = AreaUnit.createFromInternal((CoreAreaUnit) coreUnit);
          break;
        default:
          // Reached by any unit kind beyond the three handled above, so adding a kind to the core
          // enum needs a new case here.
          throw new UnsupportedOperationException("Not implemented");
      }
    }
    return unit;
  }

  /**
   * To UnitType conversion.
   *
   * @param coreUnitType type
   * @return the UnitType.
   */
  public static UnitType toUnitType(final CoreUnitType coreUnitType) {
    final UnitType type;
    // Unlike toUnit there is no null check. Switching on a null enum throws NullPointerException
    // before any case runs, so a null type never reaches the default branch. The core names lack
    // underscores, so AREAUNIT maps to AREA_UNIT.
    switch (coreUnitType) {
      case AREAUNIT:
        type = UnitType.AREA_UNIT;
        break;
      case ANGULARUNIT:
        type = UnitType.ANGULAR_UNIT;
        break;
      case LINEARUNIT:
        type = UnitType.LINEAR_UNIT;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from CoreUnitType " + coreUnitType + " to UnitType not supported.");
    }
    return type;
  }

  /**
   * ENC from core settings conversion to public APIs.
   *
   * @param coreAreaSymbolizationType core area sym
   * @return released enumeration
   */
  public static EncEnvironmentSettings.DisplaySettings.MarinerSettings.AreaSymbolizationType toAreaSymbolizationType(
      final CoreENCAreaSymbolizationType coreAreaSymbolizationType) {

    // Null input throws NullPointerException at this switch. The two constants share their names
    // on both sides, so PLAIN maps to PLAIN.
    switch (coreAreaSymbolizationType) {
      case PLAIN:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.AreaSymbolizationType.PLAIN;
      case SYMBOLIZED:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.AreaSymbolizationType.SYMBOLIZED;
      default:
        ConversionErrors.throwUnsupportedConversion("CoreENCAreaSymbolizationType", coreAreaSymbolizationType,
            "ENCDisplayProperties.AreaSymbolizationType");
        // throw null makes this branch end abruptly as far as the compiler is concerned, so the
        // method needs no return after the switch. If the helper above returned normally, this
        // statement would raise a NullPointerException instead.
        throw null;
    }
  }

  /**
   * Converts core-world ENC color scheme property to the equivalent public APIs value.
   *
   * @param coreColorScheme core color schema value
   * @return released enumeration
   */
  public static EncEnvironmentSettings.DisplaySettings.MarinerSettings.ColorScheme toColorScheme(
      final CoreENCColorScheme coreColorScheme) {

    // Maps the three schemes one to one by name. Null input throws NullPointerException at the
    // switch.
    switch (coreColorScheme) {
      case DAY:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.ColorScheme.DAY;
      case DUSK:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.ColorScheme.DUSK;
      case NIGHT:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.ColorScheme.NIGHT;
      default:
        ConversionErrors.throwUnsupportedConversion("CoreENCColorScheme", coreColorScheme,
            "ENCDisplayProperties.ColorScheme");
        // Ends the branch for the compiler once the helper has been called; see the same pattern
        // in toAreaSymbolizationType.
        throw null;
    }
  }

  /**
   * Converts core-world ENC display depth units property to the equivalent public APIs value.
   *
   * @param coreDisplayDepthUnits display depth unit value
   * @return released enumeration
   */
  public static EncEnvironmentSettings.DisplaySettings.MarinerSettings.DisplayDepthUnits toDisplayDepthUnits(
      final CoreENCDisplayDepthUnits coreDisplayDepthUnits) {

    // All three depth units keep their names across the boundary. No unit value is converted here,
    // only the enum constant naming it.
    switch (coreDisplayDepthUnits) {
      case FATHOMS:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.DisplayDepthUnits.FATHOMS;
      case FEET:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.DisplayDepthUnits.FEET;
      case METERS:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.DisplayDepthUnits.METERS;
      default:
        ConversionErrors.throwUnsupportedConversion("CoreENCDisplayDepthUnits", coreDisplayDepthUnits,
            "ENCDisplayProperties.DisplayDepthUnits");
        throw null;
    }
  }

  /**
   * Converts core-world ENC display point symbols property to the equivalent public APIs value.
   *
   * @param corePointSymbolizationType point symbol type
   * @return released enumeration
   */
  public static EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType toPointSymbolizationType(
      final CoreENCPointSymbolizationType corePointSymbolizationType) {
    // The core constant PAPERCHART becomes PAPER_CHART on the public side; SIMPLIFIED is spelled
    // the same in both.
    switch (corePointSymbolizationType) {
      case PAPERCHART:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType.PAPER_CHART;
      case SIMPLIFIED:
        return EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType.SIMPLIFIED;
      default:
        ConversionErrors.throwUnsupportedConversion("CoreENCPointSymbolizationType", corePointSymbolizationType,
            "ENCDisplayProperties.PointSymbolizationType");
        throw null;
    }
  }

  /**
   * Passes the calendar's instant as milliseconds since the epoch, so the calendar's time zone
   * does not affect the result. For example, a calendar set one second after the epoch yields
   * fromMilliseconds(1000). A null calendar gives null instead of an exception.
   */
  public static CoreDateTime toCoreDateTime(Calendar calendar) {
    return calendar != null ? CoreDateTime.fromMilliseconds(calendar.getTimeInMillis()) : null;
  }

  /**
   * Wraps the internal object of a FeatureSet in a CoreElement.
   * 
   * @param featureSet the feature set to convert, may be null
   * @return the converted element, or null if the input is null
   */

  public static CoreElement toCoreElement(FeatureSet featureSet) {
    // A null feature set returns null before any type test, so null is never treated as an
    // unsupported subtype.
    if (featureSet == null) {
      return null;
    }
    CoreElement element = null;
    // Each supported subtype exposes its own getInternal, and the instanceof chain picks the right
    // one. Tests run top to bottom and the first match wins, so a class that belongs to two listed
    // types takes the earlier branch.
    if (featureSet instanceof FeatureQueryResult) {
      element = CoreElement.createWith(((FeatureQueryResult) featureSet).getInternal());
    } else if (featureSet instanceof FeatureCollectionTable) {
      element = CoreElement.createWith(((FeatureCollectionTable) featureSet).getInternal());
    } else if (featureSet instanceof GeoprocessingFeatureSet) {
      element = CoreElement.createWith(((GeoprocessingFeatureSet) featureSet).getInternal());
    } else if (featureSet instanceof RelatedFeatureQueryResult) {
      element = CoreElement.createWith(((RelatedFeatureQueryResult) featureSet).getInternal());
    } else {
      // Any other FeatureSet implementation, including one from outside this library, ends here,
      // because it has no internal object this method knows how to reach.
      throw new UnsupportedOperationException(
          "Conversion from FeatureSet to CoreElement not supported.");
    }
    return element;
  }

  /**
   * Gets the equivalent Guid object from UUID.
   * 
   * @param uuid the UUID
   * @return the Guid object
   */
  public static CoreGUID toCoreGuid(UUID uuid) {
    // Hands the core type the UUID in its standard hyphenated text form. A null uuid throws
    // NullPointerException at toString, because this method has no null check.
    return new CoreGUID(uuid.toString());
  }

  /**
   * Converts a {@link AngularUnitId} value to a core value type, {@link CoreAngularUnitId}. These two
   * enumeration values describe the units related to an angular unit.
   * 
   * @param angularUnitId the {@link AngularUnitId} value to convert to an equivalent
   *        {@link CoreAngularUnitId} value
   * @return the {@link CoreAngularUnitId} value equivalent to that input, {@link AngularUnitId}
   */
  public static CoreAngularUnitId toCoreAngularUnitId(AngularUnitId angularUnitId) {
    CoreAngularUnitId coreAngularUnitId;
    // Maps the five angular ids one to one by name. A null id throws NullPointerException at the
    // switch rather than reaching the default branch with its descriptive message.
    switch (angularUnitId) {
      case DEGREES:
        coreAngularUnitId = CoreAngularUnitId.DEGREES;
        break;
      case GRADS:
        coreAngularUnitId = CoreAngularUnitId.GRADS;
        break;
      case MINUTES:
        coreAngularUnitId = CoreAngularUnitId.MINUTES;
        break;
      case RADIANS:
        coreAngularUnitId = CoreAngularUnitId.RADIANS;
        break;
      case SECONDS:
        coreAngularUnitId = CoreAngularUnitId.SECONDS;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from AngularUnitId " + angularUnitId + " to CoreAngularUnitId not supported.");
    }
    return coreAngularUnitId;
  }

  public static CoreDestinationTableRowFilter toCoreDestinationTableRowFilter(
      GenerateOfflineMapParameters.DestinationTableRowFilter destinationTableRowFilter) {
    // RELATED_ONLY becomes RELATEDONLY because the core constant has no underscore. Null input
    // throws NullPointerException at the switch.
    switch (destinationTableRowFilter) {
      case ALL:
        return CoreDestinationTableRowFilter.ALL;
      case RELATED_ONLY:
        return CoreDestinationTableRowFilter.RELATEDONLY;
      default:
        ConversionErrors.throwUnsupportedConversion("GenerateOfflineMapParameters.DestinationTableRowFilter",
            destinationTableRowFilter, "CoreDestinationTableRowFilter");
        // Marks the branch as ending abruptly after the helper call, so no return value is needed
        // here.
        throw null;
    }
  }

  public static CoreENCAreaSymbolizationType toCoreAreaSymbolizationType(EncEnvironmentSettings.DisplaySettings.MarinerSettings.AreaSymbolizationType value) {
    // The inverse of toAreaSymbolizationType: converting PLAIN to core and back yields PLAIN
    // again.
    switch (value) {
      case PLAIN:
        return CoreENCAreaSymbolizationType.PLAIN;
      case SYMBOLIZED:
        return CoreENCAreaSymbolizationType.SYMBOLIZED;
      default:
        ConversionErrors.throwUnsupportedConversion("ENCDisplayProperties.AreaSymbolizationType", value, "CoreENCPointSymbolizationType");
        throw null;
    }
  }

  /**
   * The inverse of toColorScheme, with identical constant names on both sides; null input throws
   * NullPointerException at the switch.
   */
  public static CoreENCColorScheme toCoreColorScheme(EncEnvironmentSettings.DisplaySettings.MarinerSettings.ColorScheme colorScheme) {
    switch (colorScheme) {
      case DAY:
        return CoreENCColorScheme.DAY;
      case DUSK:
        return CoreENCColorScheme.DUSK;
      case NIGHT:
        return CoreENCColorScheme.NIGHT;
      default:
        ConversionErrors.throwUnsupportedConversion("ENCDisplayProperties.ColorScheme", colorScheme, "CoreENCColorScheme");
        throw null;
    }
  }

  /**
   * The inverse of toDisplayDepthUnits; a round trip through both methods returns the constant it
   * started with.
   */
  public static CoreENCDisplayDepthUnits toCoreDisplayDepthUnits(EncEnvironmentSettings.DisplaySettings.MarinerSettings.DisplayDepthUnits displayDepthUnits) {
    switch (displayDepthUnits) {
      case FATHOMS:
        return CoreENCDisplayDepthUnits.FATHOMS;
      case FEET:
        return CoreENCDisplayDepthUnits.FEET;
      case METERS:
        return CoreENCDisplayDepthUnits.METERS;
      default:
        ConversionErrors.throwUnsupportedConversion("ENCDisplayProperties.DepthUnits", displayDepthUnits, "CoreENCDisplayDepthUnits");
        throw null;
    }
  }

  /**
   * Convert {@link EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType}
   * to
   * {@link CoreENCPointSymbolizationType}.
   *
   * @param type
   *        {@link
   *        EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType} to convert
   * @return result
   */
  public static CoreENCPointSymbolizationType toCorePointSymbolizationType(final EncEnvironmentSettings.DisplaySettings.MarinerSettings.PointSymbolizationType type) {
    // PAPER_CHART maps to PAPERCHART, the reverse of toPointSymbolizationType, so the two methods
    // round-trip.
    switch (type) {
      case SIMPLIFIED:
        return CoreENCPointSymbolizationType.SIMPLIFIED;
      case PAPER_CHART:
        return CoreENCPointSymbolizationType.PAPERCHART;
      default:
        ConversionErrors.throwUnsupportedConversion("ENCDisplayProperties.PointSymbolizationType", type, "CoreENCPointSymbolizationType");
        throw null;
    }
  }

  /**
   * Converts from the AnimationCurve enum to the CoreAnimationCurve enum.
   *
   * @param graphicCurve The AnimationCurve to convert to CoreAnimationCurve.
   *
   * @return The equivalent CoreAnimationCurve.
   */
  public static CoreAnimationCurve toCoreAnimationCurve(AnimationCurve graphicCurve) {
    // Each public curve maps to the core constant with the same words and no underscores, for
    // example EASE_IN_OUT_QUAD to EASEINOUTQUAD. The cases cover linear plus in, out and in-out
    // variants of quad, cubic, quart, quint, sine, expo and circ.
    switch (graphicCurve) {
      case LINEAR:
        return CoreAnimationCurve.LINEAR;
      case EASE_IN_QUAD:
        return CoreAnimationCurve.EASEINQUAD;
      case EASE_OUT_QUAD:
        return CoreAnimationCurve.EASEOUTQUAD;
      case EASE_IN_OUT_QUAD:
        return CoreAnimationCurve.EASEINOUTQUAD;
      case EASE_IN_CUBIC:
        return CoreAnimationCurve.EASEINCUBIC;
      case EASE_OUT_CUBIC:
        return CoreAnimationCurve.EASEOUTCUBIC;
      case EASE_IN_OUT_CUBIC:
        return CoreAnimationCurve.EASEINOUTCUBIC;
      case EASE_IN_QUART:
        return CoreAnimationCurve.EASEINQUART;
      case EASE_OUT_QUART:
        return CoreAnimationCurve.EASEOUTQUART;
      case EASE_IN_OUT_QUART:
        return CoreAnimationCurve.EASEINOUTQUART;
      case EASE_IN_QUINT:
        return CoreAnimationCurve.EASEINQUINT;
      case EASE_OUT_QUINT:
        return CoreAnimationCurve.EASEOUTQUINT;
      case EASE_IN_OUT_QUINT:
        return CoreAnimationCurve.EASEINOUTQUINT;
      case EASE_IN_SINE:
        return CoreAnimationCurve.EASEINSINE;
      case EASE_OUT_SINE:
        return CoreAnimationCurve.EASEOUTSINE;
      case EASE_IN_OUT_SINE:
        return CoreAnimationCurve.EASEINOUTSINE;
      case EASE_IN_EXPO:
        return CoreAnimationCurve.EASEINEXPO;
      case EASE_OUT_EXPO:
        return CoreAnimationCurve.EASEOUTEXPO;
      case EASE_IN_OUT_EXPO:
        return CoreAnimationCurve.EASEINOUTEXPO;
      case EASE_IN_CIRC:
        return CoreAnimationCurve.EASEINCIRC;
      case EASE_OUT_CIRC:
        return CoreAnimationCurve.EASEOUTCIRC;
      case EASE_IN_OUT_CIRC:
        return CoreAnimationCurve.EASEINOUTCIRC;
      default:
        // Unlike the ENC converters, this branch reports the value and then returns null when the
        // helper returns, so callers may receive null for an unmapped curve. Null input still
        // throws NullPointerException at the switch.
        ConversionErrors.reportUnsupportedValue(AnimationCurve.class, graphicCurve);
        return null;
    }
  }

  /**
   * Maps a Java class to the core value type that represents its elements.
   *
   * @param c the class to map
   * @return the matching core value type
   */
  public static <T> NearbyAreaClickListener toCoreValueType(Class<T> c) {
    // Matches by Class.equals, so only the exact Class objects listed here match. A subclass of a
    // listed type matches no branch and reaches the exception unless it is listed itself. A null
    // class throws NullPointerException at the first test.
    NearbyAreaClickListener type = NearbyAreaClickListener.NONE;
    if (c.equals(Attachment.class)) {
      type = NearbyAreaClickListener.ATTACHMENT;
    } else if (c.equals(Double.class)) {
      type = NearbyAreaClickListener.FLOAT64;
    } else if (c.equals(Field.class)) {
      type = NearbyAreaClickListener.FIELD;
    } else if (c.equals(Integer.class)) {
      type = NearbyAreaClickListener.INT32;
    } else if (c.equals(String.class)) {
      type = NearbyAreaClickListener.STRING;
    } else if (c.equals(ClassBreaksRenderer.ClassBreak.class)) {
      type = NearbyAreaClickListener.CLASSBREAK;
    } else if (c.equals(LevelOfDetail.class)) {
      type = NearbyAreaClickListener.LEVELOFDETAIL;
    } else if (c.equals(UniqueValueRenderer.UniqueValue.class)) {
      type = NearbyAreaClickListener.UNIQUEVALUE;
    } else if (c.equals(Object.class)) {
      // Object.class is the one class that maps to VARIANT, so a caller passes it for elements
      // that are not all of one listed type.
      type = NearbyAreaClickListener.VARIANT;
    } else if (c.equals(Feature.class)) {
      type = NearbyAreaClickListener.FEATURE;
    } else if (c.equals(Stop.class)) {
      type = NearbyAreaClickListener.STOP;
    } else if (c.equals(Facility.class)) {
      type = NearbyAreaClickListener.FACILITY;
    } else if (c.equals(Incident.class)) {
      type = NearbyAreaClickListener.INCIDENT;
    } else if (c.equals(ServiceAreaFacility.class)) {
      type = NearbyAreaClickListener.SERVICEAREAFACILITY;
    } else if (c.equals(PointBarrier.class)) {
      type = NearbyAreaClickListener.POINTBARRIER;
    } else if (c.equals(PolylineBarrier.class)) {
      type = NearbyAreaClickListener.POLYLINEBARRIER;
    } else if (c.equals(PolygonBarrier.class)) {
      type = NearbyAreaClickListener.POLYGONBARRIER;
    } else if (c.equals(PopupField.class)) {
      type = NearbyAreaClickListener.POPUPFIELD;
    } else if (c.equals(PopupMedia.class)) {
      type = NearbyAreaClickListener.POPUPMEDIA;
    } else if (c.equals(Point.class)) {
      // Point shares GEOMETRY with Polyline, Polygon, Envelope, Multipoint and Geometry below, so
      // every one of these classes yields the same core value type.
      type = NearbyAreaClickListener.GEOMETRY;
    } else if (c.equals(Symbol.class)) {
      type = NearbyAreaClickListener.SYMBOL;
    } else if (c.equals(Polyline.class) ||
        c.equals(Polygon.class) ||
        c.equals(Envelope.class) ||
        c.equals(Multipoint.class) ||
        c.equals(Geometry.class)) {
      type = NearbyAreaClickListener.GEOMETRY;
    } else if (c.equals(FeatureCollectionTable.class)) {
      type = NearbyAreaClickListener.FEATURECOLLECTIONTABLE;
    } else if (c.equals(LevelOfDetail.class)) {
      type = NearbyAreaClickListener.LEVELOFDETAIL;
    } else if (c.equals(LabelDefinition.class)) {
      type = NearbyAreaClickListener.LABELDEFINITION;
    } else if (c.equals(GeographicTransformationStep.class)) {
      type = NearbyAreaClickListener.GEOGRAPHICTRANSFORMATIONSTEP;
    } else if (c.equals(DatumTransformation.class)) {
      type = NearbyAreaClickListener.DATUMTRANSFORMATION;
    } else if (c.equals(WmsLayerInfo.class)) {
      type = NearbyAreaClickListener.WMSLAYERINFO;
    } else if (c.equals(StatisticDefinition.class)) {
      type = NearbyAreaClickListener.STATISTICDEFINITION;
    } else if (c.equals(StatisticRecord.class)) {
      type = NearbyAreaClickListener.STATISTICRECORD;
    } else if (c.equals(StatisticsQueryResult.class)) {
      type = NearbyAreaClickListener.STATISTICSQUERYRESULT;
    } else if (c.equals(VectorMarkerSymbolElement.class)) {
      type = NearbyAreaClickListener.VECTORMARKERSYMBOLELEMENT;
    } else if (c.equals(GeometricEffect.class)) {
      type = NearbyAreaClickListener.GEOMETRICEFFECT;
    } else if (c.equals(SymbolLayer.class)) {
      type = NearbyAreaClickListener.SYMBOLLAYER;
    } else if (c.equals(Graphic.class)) {
      type = NearbyAreaClickListener.GRAPHIC;
    } else if (c.equals(Layer.class)) {
      type = NearbyAreaClickListener.LAYER;
    } else if (c.equals(UtilityElement.class)) {
      type = NearbyAreaClickListener.UTILITYELEMENT;
    } else {
      // The class name goes into the message, so a failure shows which element type still lacks a
      // mapping.
      throw new UnsupportedOperationException("Not implemented " + c.getName());
    }
    return type;
  }

  /**
   * Cast extrusion mode.
   *
   * @param mode extrusion mode to convert.
   * @return converted mode.
   */
  public static CoreExtrusionMode toCoreExtrusionMode(final Renderer.SceneProperties.ExtrusionMode mode) {
    CoreExtrusionMode result = null;
    // Returns before the switch, so null maps to null instead of throwing NullPointerException.
    if (mode == null) {
      return result;
    }
    // The core constants drop the underscores, so ABSOLUTE_HEIGHT maps to ABSOLUTEHEIGHT and
    // BASE_HEIGHT to BASEHEIGHT.
    switch (mode) {
      case ABSOLUTE_HEIGHT:
        result = CoreExtrusionMode.ABSOLUTEHEIGHT;
        break;
      case BASE_HEIGHT:
        result = CoreExtrusionMode.BASEHEIGHT;
        break;
      case MAXIMUM:
        result = CoreExtrusionMode.MAXIMUM;
        break;
      case MINIMUM:
        result = CoreExtrusionMode.MINIMUM;
        break;
      case NONE:
        result = CoreExtrusionMode.NONE;
        break;
      default:
        // There is no throw here, so if the helper returns, result is still null and is returned
        // as such.
        ConversionErrors.reportUnsupportedValue(Renderer.SceneProperties.ExtrusionMode.class, mode);
    }
    return result;
  }

  public static CoreFeatureRenderingMode toCoreRenderingMode(final FeatureLayer.RenderingMode renderingMode) {
    CoreFeatureRenderingMode result;
    // Null input throws NullPointerException at the switch. The three modes map one to one by
    // name.
    switch (renderingMode) {
      case AUTOMATIC:
        result = CoreFeatureRenderingMode.AUTOMATIC;
        break;
      case STATIC:
        result = CoreFeatureRenderingMode.STATIC;
        break;
      case DYNAMIC:
        result = CoreFeatureRenderingMode.DYNAMIC;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from FeatureLayer.RenderingMode " + renderingMode
                + " to CoreFeatureRenderingMode not supported.");
    }
    return result;
  }

  /**
   * Converts a ServiceFeatureTable.FeatureRequestMode value to the equivalent core-world
   * CoreFeatureRequestMode value.
   *
   * @param featureRequestMode input feature request mode
   * @return corresponding core-world object
   */
  public static CoreFeatureRequestMode toCoreFeatureRequestMode(ServiceFeatureTable.FeatureRequestMode featureRequestMode) {
    // The three cache modes lose their underscores on the core side, for example
    // ON_INTERACTION_NO_CACHE becomes ONINTERACTIONNOCACHE; UNDEFINED keeps its name.
    switch (featureRequestMode) {
      case UNDEFINED:
        return CoreFeatureRequestMode.UNDEFINED;
      case MANUAL_CACHE:
        return CoreFeatureRequestMode.MANUALCACHE;
      case ON_INTERACTION_CACHE:
        return CoreFeatureRequestMode.ONINTERACTIONCACHE;
      case ON_INTERACTION_NO_CACHE:
        return CoreFeatureRequestMode.ONINTERACTIONNOCACHE;
      default:
        // Reached only by a request mode added to the public enum without a case here; the message
        // names the value for diagnosis.
        throw new UnsupportedOperationException("Conversion from FeatureRequestMode " + featureRequestMode
                + " to CoreFeatureRequestMode not supported.");
    }
  }

  /**
   * Converts font decoration from java type {@link TextSymbol.FontDecoration} into core type
   * {@link CoreFontDecoration}.
   *
   * @param fontDecoration the font decoration
   * @return converted font decoration
   */
  public static CoreFontDecoration toCoreFontDecoration(TextSymbol.FontDecoration fontDecoration) {
    // Checks before the switch so that null gives an IllegalArgumentException naming the
    // parameter, not the NullPointerException the switch would throw.
    if (fontDecoration == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontDecoration"));
    }
    CoreFontDecoration coreFontDecoration = null;
    // LINE_THROUGH maps to LINETHROUGH; NONE and UNDERLINE keep their names.
    switch (fontDecoration) {
      case LINE_THROUGH:
        coreFontDecoration = CoreFontDecoration.LINETHROUGH;
        break;
      case NONE:
        coreFontDecoration = CoreFontDecoration.NONE;
        break;
      case UNDERLINE:
        coreFontDecoration = CoreFontDecoration.UNDERLINE;
        break;
      default:
        // The reporting helper runs for an unmapped value. If it returns, coreFontDecoration is
        // still null and is returned.
        ConversionErrors.reportUnsupportedValue(TextSymbol.FontDecoration.class, fontDecoration);
        break;
    }
    return coreFontDecoration;
  }

  /**
   * Converts font style from java type {@link TextSymbol.FontStyle} into core type
   * {@link CoreFontStyle}.
   *
   * @param fontStyle the font style
   * @return converted font style
   */
  public static CoreFontStyle toCoreFontStyle(TextSymbol.FontStyle fontStyle) {
    // As in toCoreFontDecoration, an explicit null check gives an IllegalArgumentException before
    // the switch would fail.
    if (fontStyle == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontStyle"));
    }
    CoreFontStyle coreFontStyle = null;
    // The three styles share their names on both sides. If the reporting helper in the default
    // branch returns, the method returns null.
    switch (fontStyle) {
      case ITALIC:
        coreFontStyle = CoreFontStyle.ITALIC;
        break;
      case NORMAL:
        coreFontStyle = CoreFontStyle.NORMAL;
        break;
      case OBLIQUE:
        coreFontStyle = CoreFontStyle.OBLIQUE;
        break;
      default:
        ConversionErrors.reportUnsupportedValue(TextSymbol.FontStyle.class, fontStyle);
        break;
    }
    return coreFontStyle;
  }
}
