/*
 * Translates public-API enum values into their matching interop-layer enum constants, with one
 * static method per enum type, plus one method that wraps an interop dictionary keyed by strings.
 * Each converter switches on its argument and maps one constant to one constant, mostly by
 * dropping the underscores from the public name. The methods share no state and can be called in
 * any order. They differ in how they treat null: some return null, some throw
 * IllegalArgumentException, some pass the value to Preconditions, and the rest let the switch
 * itself throw NullPointerException. Values with no case either throw
 * UnsupportedOperationException directly or are reported through ConversionErrors.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.arcgisservices.TimeUnit;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.StatisticType;
import com.esri.arcgisruntime.data.SyncModel;
import com.esri.arcgisruntime.geometry.CoordinateFormatter;
import com.esri.arcgisruntime.internal.jni.CoreAtmosphereEffect;
import com.esri.arcgisruntime.internal.jni.CoreAttachmentSyncDirection;
import com.esri.arcgisruntime.internal.jni.CoreBasemapType;
import com.esri.arcgisruntime.internal.jni.CoreBingMapsLayerStyle;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElementType;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolMarkerStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSceneSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSlopeType;
import com.esri.arcgisruntime.internal.jni.CoreSortOrder;
import com.esri.arcgisruntime.internal.jni.CoreSpaceEffect;
import com.esri.arcgisruntime.internal.jni.CoreSpatialRelationship;
import com.esri.arcgisruntime.internal.jni.CoreStatisticType;
import com.esri.arcgisruntime.internal.jni.CoreStrokeCapStyle;
import com.esri.arcgisruntime.internal.jni.CoreLineStyle3D;
import com.esri.arcgisruntime.internal.jni.CoreSurfacePlacement;
import com.esri.arcgisruntime.internal.jni.CoreSymbolAnchorPlacementMode;
import com.esri.arcgisruntime.internal.jni.CoreSymbolAngleAlignment;
import com.esri.arcgisruntime.internal.jni.CoreSymbolSizeUnits;
import com.esri.arcgisruntime.internal.jni.CoreSyncDirection;
import com.esri.arcgisruntime.internal.jni.CoreSyncModel;
import com.esri.arcgisruntime.internal.jni.CoreTileImageFormat;
import com.esri.arcgisruntime.internal.jni.CoreTimeUnit;
import com.esri.arcgisruntime.internal.jni.CoreGridLabelUnit;
import com.esri.arcgisruntime.internal.jni.CoreUtmConversionMode;
import com.esri.arcgisruntime.internal.jni.CoreUnitSystem;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceResultType;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceType;
import com.esri.arcgisruntime.internal.jni.CoreVerticalAlignment;
import com.esri.arcgisruntime.internal.jni.CoreViewpointType;
import com.esri.arcgisruntime.internal.jni.CoreWrapAroundMode;
import com.esri.arcgisruntime.layers.BingMapsLayer;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.AtmosphereEffect;
import com.esri.arcgisruntime.mapping.view.LayerSceneProperties;
import com.esri.arcgisruntime.mapping.view.SpaceEffect;
import com.esri.arcgisruntime.mapping.view.UsngGrid;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.raster.SlopeType;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSceneSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.StrokeSymbolLayer;
import com.esri.arcgisruntime.symbology.SymbolAnchor;
import com.esri.arcgisruntime.symbology.SymbolSizeUnits;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceResult;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceType;

/**
 * Conversion utility class to convert between the public API and the interop layer.
 */
public final class CoreEnumConverter {

  // a collection of public API enum and small value object conversion methods
  // between the API and the interop layer.

  public static CoreSimpleLineSymbolMarkerStyle convertLineMarkerStyle(SimpleLineSymbol.MarkerStyle t) {
    // Nothing checks for null before this switch, so a null marker style makes it throw
    // NullPointerException. NONE and ARROW map by the same names.
    switch (t) {
      case NONE:
        return CoreSimpleLineSymbolMarkerStyle.NONE;
      case ARROW:
        return CoreSimpleLineSymbolMarkerStyle.ARROW;
    }
    // Reached only for a constant with no case above. The caller then gets an
    // UnsupportedOperationException naming both enum types, never a null result.
    throw new UnsupportedOperationException("Conversion from SimpleLineSymbol.MarkerStyle " + t + " to " +
        "CoreSimpleLineSymbolMarkerStyle not " +
        "supported.");
  }

  public static CoreSimpleLineSymbolStyle convertSimpleLineStyle(SimpleLineSymbol.Style style) {

    // A null style is rejected here with IllegalArgumentException naming the parameter, instead of
    // the NullPointerException that a switch on null would raise.
    if (style == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }

    // On the interop side, multi-word names lose their underscores, so DASH_DOT_DOT becomes
    // DASHDOTDOT. NULL is a real style constant here, not a null reference, and it is converted
    // like any other.
    switch (style) {
      case DASH:
        return CoreSimpleLineSymbolStyle.DASH;
      case DASH_DOT:
        return CoreSimpleLineSymbolStyle.DASHDOT;
      case DASH_DOT_DOT:
        return CoreSimpleLineSymbolStyle.DASHDOTDOT;
      case DOT:
        return CoreSimpleLineSymbolStyle.DOT;
      case NULL:
        return CoreSimpleLineSymbolStyle.NULL;
      case SOLID:
        return CoreSimpleLineSymbolStyle.SOLID;
    }
    // Only a constant without a case gets this far, because every case above returns.
    throw new UnsupportedOperationException("Conversion from SimpleLineSymbol.Style " + style + " to " +
        "CoreSimpleLineSymbolStyle not " +
        "supported.");
  }

  public static CoreSimpleMarkerSceneSymbolStyle convertSceneMarkerStyle(SimpleMarkerSceneSymbol.Style t) {
    // The null check is handed to Preconditions, labelled "style", before the switch can
    // dereference the argument.
    Preconditions.checkNotNull(t, "style");
    switch (t) {
      case CUBE:
        return CoreSimpleMarkerSceneSymbolStyle.CUBE;
      case CONE:
        return CoreSimpleMarkerSceneSymbolStyle.CONE;
      case CYLINDER:
        return CoreSimpleMarkerSceneSymbolStyle.CYLINDER;
      case DIAMOND:
        return CoreSimpleMarkerSceneSymbolStyle.DIAMOND;
      case SPHERE:
        return CoreSimpleMarkerSceneSymbolStyle.SPHERE;
      case TETRAHEDRON:
        return CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON;
    }
    // An unmatched shape is reported through ConversionErrors.unsupportedEnum with its enum class
    // and value. The null after it is returned only if that call comes back normally.
    ConversionErrors.unsupportedEnum(SimpleMarkerSceneSymbol.Style.class, t);
    return null;
  }

  public static CoreSimpleMarkerSymbolStyle convertMarkerStyle(SimpleMarkerSymbol.Style style) {

    // Null is rejected the same way as in the line-style converter, with the parameter name
    // "style" in the message.
    if (style == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    }

    // Six marker shapes map by identical names, including the single-letter X.
    switch (style) {
      case CIRCLE:
        return CoreSimpleMarkerSymbolStyle.CIRCLE;
      case CROSS:
        return CoreSimpleMarkerSymbolStyle.CROSS;
      case DIAMOND:
        return CoreSimpleMarkerSymbolStyle.DIAMOND;
      case SQUARE:
        return CoreSimpleMarkerSymbolStyle.SQUARE;
      case TRIANGLE:
        return CoreSimpleMarkerSymbolStyle.TRIANGLE;
      case X:
        return CoreSimpleMarkerSymbolStyle.X;
    }
    throw new UnsupportedOperationException("Conversion from SimpleMarkerSymbol.Style " + style + " to " +
        "CoreSimpleMarkerSymbolStyle not " +
        "supported.");
  }

  public static CoreSlopeType convertSlopeType(SlopeType t) {

    // Unlike the symbol-style converters, this one passes a null slope type through as a null
    // result, so callers can forward an unset value.
    if (t == null) {
      return null;
    }

    // r starts as null and stays null only on the default path, after ConversionErrors has been
    // given the value.
    CoreSlopeType r = null;

    switch (t) {
      case NONE:
        r = CoreSlopeType.NONE;
        break;
      case DEGREE:
        r = CoreSlopeType.DEGREE;
        break;
      // The underscore is dropped: PERCENT_RISE becomes PERCENTRISE. The other three names match
      // exactly.
      case PERCENT_RISE:
        r = CoreSlopeType.PERCENTRISE;
        break;
      case SCALED:
        r = CoreSlopeType.SCALED;
        break;
      default:
        ConversionErrors.unsupportedEnum(SlopeType.class, t);
    }
    return r;
  }

  public static CoreSortOrder convertSortOrder(QueryParameters.SortOrder order) {
    // There is no null guard, so a null order throws NullPointerException from the switch.
    switch (order) {
      case ASCENDING:
        return CoreSortOrder.ASCENDING;
      case DESCENDING:
        return CoreSortOrder.DESCENDING;
    }
    // Only a SortOrder constant other than ASCENDING or DESCENDING reaches this throw.
    throw new UnsupportedOperationException("Conversion from SortOrder " + order + " to CoreSortOrder not " +
        "supported.");
  }

  public static CoreSpaceEffect convertSpaceEffect(SpaceEffect t) {
    // A null effect throws NullPointerException at the switch. TRANSPARENT and STARS are the two
    // mapped values.
    switch (t) {

      case TRANSPARENT:
        return CoreSpaceEffect.TRANSPARENT;
      case STARS:
        return CoreSpaceEffect.STARS;
    }
    // Any other space effect goes to ConversionErrors, and null is returned if that call does not
    // throw.
    ConversionErrors.unsupportedEnum(SpaceEffect.class, t);
    return null;
  }

  public static CoreSpatialRelationship convertSpatialRelationship(QueryParameters.SpatialRelationship relationship) {

    // A null relationship yields a null interop value, so an unset spatial relationship passes
    // straight through.
    if (relationship == null) {
      return null;
    }

    // All twelve relationships are mapped, including UNKNOWN. The two compound names drop their
    // underscores, for example ENVELOPE_INTERSECTS becomes ENVELOPEINTERSECTS.
    switch (relationship) {
      case UNKNOWN:
        return CoreSpatialRelationship.UNKNOWN;
      case RELATE:
        return CoreSpatialRelationship.RELATE;
      case EQUALS:
        return CoreSpatialRelationship.EQUALS;
      case DISJOINT:
        return CoreSpatialRelationship.DISJOINT;
      case INTERSECTS:
        return CoreSpatialRelationship.INTERSECTS;
      case TOUCHES:
        return CoreSpatialRelationship.TOUCHES;
      case CROSSES:
        return CoreSpatialRelationship.CROSSES;
      case WITHIN:
        return CoreSpatialRelationship.WITHIN;
      case CONTAINS:
        return CoreSpatialRelationship.CONTAINS;
      case OVERLAPS:
        return CoreSpatialRelationship.OVERLAPS;
      case ENVELOPE_INTERSECTS:
        return CoreSpatialRelationship.ENVELOPEINTERSECTS;
      case INDEX_INTERSECTS:
        return CoreSpatialRelationship.INDEXINTERSECTS;
    }

    throw new UnsupportedOperationException("Conversion from CoreSpatialRelationship " + relationship + " to "
        + "CoreSpatialRelationship not " +
        "supported.");
  }

  public static CoreStatisticType convertStatisticType(StatisticType s) {
    // r has no initial value. Every case assigns it and the default throws, so it is definitely
    // assigned by the return.
    CoreStatisticType r;
    // A null statistic type throws NullPointerException here, because nothing checks for it
    // earlier.
    switch (s) {

      case AVERAGE:
        r = CoreStatisticType.AVERAGE;
        break;
      case COUNT:
        r = CoreStatisticType.COUNT;
        break;
      case MAXIMUM:
        r = CoreStatisticType.MAXIMUM;
        break;
      case MINIMUM:
        r = CoreStatisticType.MINIMUM;
        break;
      // STANDARD_DEVIATION becomes STANDARDDEVIATION. The other six names carry over unchanged.
      case STANDARD_DEVIATION:
        r = CoreStatisticType.STANDARDDEVIATION;
        break;
      case SUM:
        r = CoreStatisticType.SUM;
        break;
      case VARIANCE:
        r = CoreStatisticType.VARIANCE;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from StatisticType " + s + " to CoreStatisticType " +
            "not supported.");
    }
    return r;
  }

  public static CoreStrokeCapStyle convertCapStyle(StrokeSymbolLayer.CapStyle t) {
    // With no null check, the switch throws NullPointerException for a null cap style. BUTT, ROUND
    // and SQUARE map one to one.
    switch (t) {
      case BUTT:
        return CoreStrokeCapStyle.BUTT;
      case ROUND:
        return CoreStrokeCapStyle.ROUND;
      case SQUARE:
        return CoreStrokeCapStyle.SQUARE;
    }
    // An unmapped cap style is reported with its enum class, and null follows if the report
    // returns.
    ConversionErrors.unsupportedEnum(StrokeSymbolLayer.CapStyle.class, t);
    return null;
  }

  public static CoreLineStyle3D convertLineStyle3D(StrokeSymbolLayer.LineStyle3D t) {
    // TUBE and STRIP are the only two 3D line styles handled. A null argument throws from the
    // switch.
    switch (t) {
      case TUBE:
        return CoreLineStyle3D.TUBE;
      case STRIP:
        return CoreLineStyle3D.STRIP;
    }
    ConversionErrors.unsupportedEnum(StrokeSymbolLayer.LineStyle3D.class, t);
    return null;
  }

  public static CoreSurfacePlacement convertSurfacePlacement(LayerSceneProperties.SurfacePlacement t) {

    // r stays null when t is null, so a null placement gives a null result without reaching the
    // switch.
    CoreSurfacePlacement r = null;

    if (t != null) {
      switch (t) {
        case ABSOLUTE:
          r = CoreSurfacePlacement.ABSOLUTE;
          break;
        case DRAPED:
          r = CoreSurfacePlacement.DRAPED;
          break;
        case RELATIVE:
          r = CoreSurfacePlacement.RELATIVE;
          break;
        default:
          // Only a non-null placement outside ABSOLUTE, DRAPED and RELATIVE throws here.
          throw new UnsupportedOperationException("Conversion from SurfacePlacement " + t + " to CoreSurfacePlacement" +
              " not supported.");
      }
    }
    return r;
  }

  public static CoreSymbolAnchorPlacementMode convertPlacementMode(SymbolAnchor.PlacementMode t) {
    // A null placement mode throws NullPointerException at this switch, because nothing guards
    // against null.
    switch (t) {
      case RELATIVE:
        return CoreSymbolAnchorPlacementMode.RELATIVE;
      case ABSOLUTE:
        return CoreSymbolAnchorPlacementMode.ABSOLUTE;
    }

    ConversionErrors.unsupportedEnum(SymbolAnchor.PlacementMode.class, t);
    return null;
  }

  public static CoreSymbolAngleAlignment convertAngleAlignment(MarkerSymbol.AngleAlignment angleAlignment) {

    // A null alignment is rejected with IllegalArgumentException that names "angleAlignment".
    if (angleAlignment == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "angleAlignment"));
    }

    CoreSymbolAngleAlignment r = null;
    switch (angleAlignment) {
      case MAP:
        r = CoreSymbolAngleAlignment.MAP;
        break;
      case SCREEN:
        r = CoreSymbolAngleAlignment.SCREEN;
        break;
      default:
        // The default only reports the value. If ConversionErrors returns, r is still null and
        // null is returned.
        ConversionErrors.unsupportedEnum(MarkerSymbol.AngleAlignment.class, angleAlignment);
    }
    return r;
  }

  public static CoreSymbolSizeUnits convertSymbolSizeUnits(SymbolSizeUnits t){

    // DIPS and METERS are the two size units mapped. A null unit throws from the switch.
    switch(t){
      case DIPS:
        return CoreSymbolSizeUnits.DIPS;
      case METERS:
        return CoreSymbolSizeUnits.METERS;
    }

    ConversionErrors.unsupportedEnum(SymbolSizeUnits.class, t);
    return null;
  }

  public static CoreSyncDirection convertSyncDirection(SyncGeodatabaseParameters.SyncDirection t) {

    CoreSyncDirection r;
    // Every case assigns r and the default throws, so no initial value is needed. A null direction
    // throws NullPointerException here.
    switch (t) {
      case BIDIRECTIONAL:
        r = CoreSyncDirection.BIDIRECTIONAL;
        break;
      case UPLOAD:
        r = CoreSyncDirection.UPLOAD;
        break;
      case DOWNLOAD:
        r = CoreSyncDirection.DOWNLOAD;
        break;
      case NONE:
        r = CoreSyncDirection.NONE;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from SyncGeodatabaseParameters.SyncDirection " + t + " to " +
            "CoreSyncDirection not " +
            "supported.");
    }
    return r;
  }

  public static CoreSyncModel convertSyncModel(SyncModel t) {
    CoreSyncModel r = null;

    // A null sync model skips the switch and returns null.
    if (t != null) {
      switch (t) {

        // The PER_ prefix is dropped on the interop side: PER_GEODATABASE becomes GEODATABASE and
        // PER_LAYER becomes LAYER.
        case PER_GEODATABASE:
          r = CoreSyncModel.GEODATABASE;
          break;
        case PER_LAYER:
          r = CoreSyncModel.LAYER;
          break;
        case NONE:
          r = CoreSyncModel.NONE;
          break;

        default:
          throw new UnsupportedOperationException("Conversion from SyncModel " + t + " to CoreSyncModel not supported.");
      }
    }
    return r;
  }

  public static CoreTileImageFormat convertImageFormat(TileInfo.ImageFormat t) {
    // The eight formats keep their names, PNG8, PNG24 and PNG32 included. UNKNOWN is mapped like
    // any other value instead of being treated as an error.
    switch (t) {

      case JPG:
        return CoreTileImageFormat.JPG;
      case LERC:
        return CoreTileImageFormat.LERC;
      case MIXED:
        return CoreTileImageFormat.MIXED;
      case PNG:
        return CoreTileImageFormat.PNG;
      case PNG8:
        return CoreTileImageFormat.PNG8;
      case PNG24:
        return CoreTileImageFormat.PNG24;
      case PNG32:
        return CoreTileImageFormat.PNG32;
      case UNKNOWN:
        return CoreTileImageFormat.UNKNOWN;
    }
    // This is reached only for a format constant without a case. A null format fails earlier, at
    // the switch.
    throw new UnsupportedOperationException("Conversion from TileInfo.ImageFormat " + t + " to CoreTileImageFormat not supported" +
        ".");
  }

  public static CoreTimeUnit convertTimeUnit(TimeUnit t){
    // UNKNOWN is converted rather than rejected. A null unit throws NullPointerException at the
    // switch.
    switch(t){
      case UNKNOWN:
        return CoreTimeUnit.UNKNOWN;
      case CENTURIES:
        return CoreTimeUnit.CENTURIES;
      case DAYS:
        return CoreTimeUnit.DAYS;
      case DECADES:
        return CoreTimeUnit.DECADES;
      case HOURS:
        return CoreTimeUnit.HOURS;
      case MILLISECONDS:
        return CoreTimeUnit.MILLISECONDS;
      case MINUTES:
        return CoreTimeUnit.MINUTES;
      case MONTHS:
        return CoreTimeUnit.MONTHS;
      case SECONDS:
        return CoreTimeUnit.SECONDS;
      case WEEKS:
        return CoreTimeUnit.WEEKS;
      case YEARS:
        return CoreTimeUnit.YEARS;
    }
    // The failure is reported using plain type-name strings rather than the enum class.
    ConversionErrors.unsupportedConversion("TimeUnit", t, "CoreTimeUnit");
    // the call above always throws
    throw null;
  }

  public static CoreGridLabelUnit convertLabelUnit(UsngGrid.LabelUnit t) {

    CoreGridLabelUnit r = null;

    // A null label unit returns null and never reaches the switch.
    if (t != null) {
      switch (t) {
        // The combined unit KILOMETERS_METERS becomes KILOMETERSMETERS.
        case KILOMETERS_METERS:
          r = CoreGridLabelUnit.KILOMETERSMETERS;
          break;
        case METERS:
          r = CoreGridLabelUnit.METERS;
          break;
        default:
          ConversionErrors.unsupportedEnum(UsngGrid.LabelUnit.class, t);
      }

    }

    return r;
  }

  public static CoreUtmConversionMode convertUtmConversionMode(CoordinateFormatter.UtmConversionMode t) {
    // Both UTM modes drop their underscores, for example NORTH_SOUTH_INDICATORS becomes
    // NORTHSOUTHINDICATORS. A null mode throws from the switch.
    switch (t) {
      case LATITUDE_BAND_INDICATORS:
        return CoreUtmConversionMode.LATITUDEBANDINDICATORS;
      case NORTH_SOUTH_INDICATORS:
        return CoreUtmConversionMode.NORTHSOUTHINDICATORS;
    }
    ConversionErrors.unsupportedEnum(CoordinateFormatter.UtmConversionMode.class, t);
    return null;
  }

  public static CoreUnitSystem convertUnitSystem(UnitSystem t) {

    // The argument is checked through Preconditions with the name "unitSystem" before any switch
    // on it.
    Preconditions.checkNotNull(t, "unitSystem");

    CoreUnitSystem r;

      switch (t) {
        case IMPERIAL:
          r = CoreUnitSystem.IMPERIAL;
          break;
        case METRIC:
          r = CoreUnitSystem.METRIC;
          break;
        default:
          ConversionErrors.unsupportedEnum(UnitSystem.class, t);
          // Setting r to null explicitly keeps it definitely assigned when ConversionErrors
          // returns from the default branch.
          r = null;
      }
    return r;
  }

  public static CoreAtmosphereEffect convertAtmosphereEffect(AtmosphereEffect t) {
    // HORIZON_ONLY becomes HORIZONONLY. NONE and REALISTIC keep their names, and a null effect
    // throws here.
    switch (t) {

      case NONE:
        return CoreAtmosphereEffect.NONE;
      case HORIZON_ONLY:
        return CoreAtmosphereEffect.HORIZONONLY;
      case REALISTIC:
        return CoreAtmosphereEffect.REALISTIC;
    }
    ConversionErrors.unsupportedEnum(AtmosphereEffect.class, t);
    return null;
  }

  public static CoreUtilityTraceResultType convertTraceResultType(UtilityTraceResult.Type t){
    // ELEMENTS is the only mapped result type. Every other constant falls through to the
    // unsupportedConversion report below.
    switch(t){
      case ELEMENTS:
        return CoreUtilityTraceResultType.ELEMENTS;
    }

    ConversionErrors.unsupportedConversion("UtilityTraceResult.Type", t, "CoreUtilityTraceResultType");
    // the call above always throws
    throw null;

  }

  public static CoreUtilityTraceType convertTraceType(UtilityTraceType t){
    // CONNECTED is the only trace type handled. Any other constant goes to ConversionErrors, with
    // null returned if that call does not throw.
    switch(t){
      case CONNECTED:
        return CoreUtilityTraceType.CONNECTED;
    }

    ConversionErrors.unsupportedEnum(UtilityTraceType.class, t);
    return null;
  }

  public static CoreVerticalAlignment convertVerticalAlignment(TextSymbol.VerticalAlignment vAlign) {
    // A null alignment is rejected with IllegalArgumentException that names "vAlign".
    if (vAlign == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "vAlign"));
    }

    CoreVerticalAlignment r = null;

    switch (vAlign) {
      case BOTTOM:
        r = CoreVerticalAlignment.BOTTOM;
        break;
      case MIDDLE:
        r = CoreVerticalAlignment.MIDDLE;
        break;
      case TOP:
        r = CoreVerticalAlignment.TOP;
        break;
      default:
        // An unmatched alignment is reported, and r remains null if the report returns.
        ConversionErrors.unsupportedEnum(TextSymbol.VerticalAlignment.class, vAlign);
    }
    return r;
  }

  public static CoreViewpointType convertViewpointType(Viewpoint.Type t) {
      CoreViewpointType r;
      // A null viewpoint type throws NullPointerException here. The two mapped types drop their
      // underscores, for example CENTER_AND_SCALE becomes CENTERANDSCALE.
      switch (t) {
        case BOUNDING_GEOMETRY:
          r = CoreViewpointType.BOUNDINGGEOMETRY;
          break;
        case CENTER_AND_SCALE:
          r = CoreViewpointType.CENTERANDSCALE;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from Viewpoint.Type " + t + " to " +
              "CoreViewpointType" +
              " " +
              "not " +
              "supported.");
      }
    return r;
  }

  public static CoreWrapAroundMode convertWrapAroundMode(WrapAroundMode t){
    CoreWrapAroundMode r;
    switch(t){
      case DISABLED:
        r = CoreWrapAroundMode.DISABLED;
        break;
      case ENABLE_WHEN_SUPPORTED:
        // The interop name is not just the public name without underscores: ENABLE_WHEN_SUPPORTED
        // maps to ENABLEDWHENSUPPORTED, with an added D.
        r = CoreWrapAroundMode.ENABLEDWHENSUPPORTED;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from WrapAroundMode " + t + " to CoreWrapAroundMode " +
            "not " +
            "supported.");
    }
    return r;
  }

  public static CoreAttachmentSyncDirection convertAttachmentSyncDirection(GenerateGeodatabaseParameters.AttachmentSyncDirection t){
    CoreAttachmentSyncDirection r;
    // BIDIRECTIONAL, UPLOAD and NONE are mapped. Every other constant reaches the default and
    // throws UnsupportedOperationException, and a null direction throws at the switch.
    switch(t){
      case BIDIRECTIONAL:
        r = CoreAttachmentSyncDirection.BIDIRECTIONAL;
        break;
      case UPLOAD:
        r = CoreAttachmentSyncDirection.UPLOAD;
        break;
      case NONE:
        r = CoreAttachmentSyncDirection.NONE;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from GenerateGeodatabaseParameters.AttachmentSyncDirection " +
            ""+ t + " to CoreAttachmentSyncDirection not supported.");
    }

    return  r;
  }

  public static CoreBasemapType convertBasemapType(Basemap.Type t) {

    CoreBasemapType r = null;

    // A null basemap type skips the switch and returns null.
    if (t != null) {
      switch (t) {

        // Each of the eighteen types maps to its name without underscores, for example
        // STREETS_WITH_RELIEF_VECTOR becomes STREETSWITHRELIEFVECTOR.
        case DARK_GRAY_CANVAS_VECTOR:
          r = CoreBasemapType.DARKGRAYCANVASVECTOR;
          break;
        case IMAGERY:
          r = CoreBasemapType.IMAGERY;
          break;
        case IMAGERY_WITH_LABELS:
          r = CoreBasemapType.IMAGERYWITHLABELS;
          break;
        case IMAGERY_WITH_LABELS_VECTOR:
          r = CoreBasemapType.IMAGERYWITHLABELSVECTOR;
          break;
        case LIGHT_GRAY_CANVAS:
          r = CoreBasemapType.LIGHTGRAYCANVAS;
          break;
        case LIGHT_GRAY_CANVAS_VECTOR:
          r = CoreBasemapType.LIGHTGRAYCANVASVECTOR;
          break;
        case NATIONAL_GEOGRAPHIC:
          r = CoreBasemapType.NATIONALGEOGRAPHIC;
          break;
        case NAVIGATION_VECTOR:
          r = CoreBasemapType.NAVIGATIONVECTOR;
          break;
        case OCEANS:
          r = CoreBasemapType.OCEANS;
          break;
        case OPEN_STREET_MAP:
          r = CoreBasemapType.OPENSTREETMAP;
          break;
        case STREETS:
          r = CoreBasemapType.STREETS;
          break;
        case STREETS_VECTOR:
          r = CoreBasemapType.STREETSVECTOR;
          break;
        case STREETS_NIGHT_VECTOR:
          r = CoreBasemapType.STREETSNIGHTVECTOR;
          break;
        case STREETS_WITH_RELIEF_VECTOR:
          r = CoreBasemapType.STREETSWITHRELIEFVECTOR;
          break;
        case TERRAIN_WITH_LABELS:
          r = CoreBasemapType.TERRAINWITHLABELS;
          break;
        case TERRAIN_WITH_LABELS_VECTOR:
          r = CoreBasemapType.TERRAINWITHLABELSVECTOR;
          break;
        case TOPOGRAPHIC:
          r = CoreBasemapType.TOPOGRAPHIC;
          break;
        case TOPOGRAPHIC_VECTOR:
          r = CoreBasemapType.TOPOGRAPHICVECTOR;
          break;
        default:
          // An unlisted basemap type is reported, and r is returned as null if the report comes
          // back.
          ConversionErrors.unsupportedEnum(Basemap.Type.class, t);
      }
    }
    return r;
  }

  public static CoreBingMapsLayerStyle convertBingMapsStyle(BingMapsLayer.Style t) {
    CoreBingMapsLayerStyle c;
    // AERIAL, HYBRID and ROAD map by name. Any other style throws below, and a null style throws
    // at the switch.
    switch (t) {

      case AERIAL:
        c = CoreBingMapsLayerStyle.AERIAL;
        break;
      case HYBRID:
        c = CoreBingMapsLayerStyle.HYBRID;
        break;
      case ROAD:
        c =  CoreBingMapsLayerStyle.ROAD;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from BingMapsLayer.Style " + t + " to " +
            "CoreBingMapsLayerStyle is " +
            "not supported.");
    }
    return c;
  }

  public static CoreDictionaryMap<String, ?> convertDictionary(CoreDictionary dictionary){
    // A null dictionary gives a null map, so optional dictionaries pass through.
    if(dictionary==null){
      return null;
    }

    // Only string-keyed dictionaries are supported. Any other key type throws before the value
    // type is looked at.
    if(dictionary.getKeyType() != CoreElementType.STRING){
      throw new UnsupportedOperationException("Not implemented, in DictionaryImpl, key of type " + dictionary.getKeyType());
    }
    CoreDictionaryMap<String, ?> result;
    // The value type selects the map's value type parameter: STRING gives String values and
    // VARIANT gives Object values.
    CoreElementType valueType = dictionary.getValueType();
    if(valueType == CoreElementType.STRING) {
      // Type parameters are erased at run time, so both branches call the same constructor. They
      // differ only in the compile-time element type.
      result = new CoreDictionaryMap<String, String>(dictionary);
    }else if(valueType == CoreElementType.VARIANT ){
      result = new CoreDictionaryMap<String, Object>(dictionary);
    }else{
      // Any value type other than STRING or VARIANT throws UnsupportedOperationException, and the
      // message includes that type.
      throw new UnsupportedOperationException("Not implemented, in DictionaryImpl, value of type " + valueType);
    }

    return result;
  }


}
