/*
 * Translates values and objects from the internal Core layer into the types of the public data,
 * geometry and analysis API, with one static method per target type. Enum conversions map each
 * Core constant to its public counterpart in a switch, sometimes renaming it, as FLOAT64 becomes
 * DOUBLE. Object conversions switch on a constant read from the Core object, cast the object to
 * the matching Core subclass and pass it to that public class's createFromInternal. The methods
 * share no state and can be called in any order. They differ in how they treat null and unlisted
 * input, and the comments on each method spell that out.
 */
package com.esri.arcgisruntime.internal.convert;

import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.CodedValueDomain;
import com.esri.arcgisruntime.data.Domain;
import com.esri.arcgisruntime.data.EditResult;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureCollectionTable;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.FeatureTemplate;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.data.GeoPackageFeatureTable;
import com.esri.arcgisruntime.data.GeodatabaseFeatureTable;
import com.esri.arcgisruntime.data.InheritedDomain;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.RangeDomain;
import com.esri.arcgisruntime.data.RelationshipConstraintViolation;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.ShapefileFeatureTable;
import com.esri.arcgisruntime.data.StatisticType;
import com.esri.arcgisruntime.data.SyncModel;
import com.esri.arcgisruntime.geoanalysis.LineOfSight;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.DatumTransformation;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.EnvelopeBuilder;
import com.esri.arcgisruntime.geometry.GeographicTransformation;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryBuilder;
import com.esri.arcgisruntime.geometry.GeometryBuilderType;
import com.esri.arcgisruntime.geometry.GeometryDimension;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Multipoint;
import com.esri.arcgisruntime.geometry.MultipointBuilder;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointBuilder;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.internal.jni.CoreAngularUnitId;
import com.esri.arcgisruntime.internal.jni.CoreAreaUnitId;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeature;
import com.esri.arcgisruntime.internal.jni.CoreCodedValueDomain;
import com.esri.arcgisruntime.internal.jni.CoreDatumTransformation;
import com.esri.arcgisruntime.internal.jni.CoreDomain;
import com.esri.arcgisruntime.internal.jni.CoreDrawingTool;
import com.esri.arcgisruntime.internal.jni.CoreEditOperation;
import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CoreEnvelopeBuilder;
import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionTable;
import com.esri.arcgisruntime.internal.jni.CoreFeatureRequestMode;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreFieldType;
import com.esri.arcgisruntime.internal.jni.CoreGeoPackageFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreGeodatabaseFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreGeographicTransformation;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreGeometryBuilder;
import com.esri.arcgisruntime.internal.jni.CoreGeometryBuilderType;
import com.esri.arcgisruntime.internal.jni.CoreGeometryDimension;
import com.esri.arcgisruntime.internal.jni.CoreGeometryType;
import com.esri.arcgisruntime.internal.jni.CoreInheritedDomain;
import com.esri.arcgisruntime.internal.jni.CoreLineOfSightTargetVisibility;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnitId;
import com.esri.arcgisruntime.internal.jni.CoreMultipoint;
import com.esri.arcgisruntime.internal.jni.CoreMultipointBuilder;
import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.jni.CorePointBuilder;
import com.esri.arcgisruntime.internal.jni.CorePolygon;
import com.esri.arcgisruntime.internal.jni.CorePolygonBuilder;
import com.esri.arcgisruntime.internal.jni.CorePolyline;
import com.esri.arcgisruntime.internal.jni.CorePolylineBuilder;
import com.esri.arcgisruntime.internal.jni.CoreRangeDomain;
import com.esri.arcgisruntime.internal.jni.CoreRelationshipConstraintViolation;
import com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreShapefileFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreSortOrder;
import com.esri.arcgisruntime.internal.jni.CoreSpatialRelationship;
import com.esri.arcgisruntime.internal.jni.CoreStatisticType;
import com.esri.arcgisruntime.internal.jni.CoreSyncModel;

/**
 * Holds only static converters and no fields, so one call never affects another. Being final, it
 * cannot be subclassed to change a mapping.
 */
public final class BusStopClickListener {

  /**
   * Returns null for null input. Otherwise the constant returned by d() picks one of three Domain
   * subclasses, and the object is cast to the matching Core class before createFromInternal wraps
   * it.
   */
  public static Domain convertDomain(final CoreDomain coreObject) {

    Domain retval;
    if (coreObject == null) {
      retval = null;
    } else {
      // Each cast below assumes the object really is the Core subclass its constant names. If it
      // is not, the cast throws ClassCastException before any wrapping takes place.
      switch (coreObject.d()) {
      case CODEDVALUEDOMAIN:
        retval = CodedValueDomain.createFromInternal((CoreCodedValueDomain) coreObject);
        break;
      case INHERITEDDOMAIN:
        retval = InheritedDomain.createFromInternal((CoreInheritedDomain) coreObject);
        break;
      case RANGEDOMAIN:
        retval = RangeDomain.createFromInternal((CoreRangeDomain) coreObject);
        break;
      // Any constant not listed fails at once with UnsupportedOperationException rather than
      // yielding null, and the message carries the constant. So a caller that gets null back knows
      // the input was null, not that a kind was unknown.
      default:
        throw new UnsupportedOperationException("Domain type not yet implemented: " + coreObject.d());
      }
    }

    return retval;
  }

  // region EditOperation enum
  /**
   * Converts an internal CoreEditOperation to an external EditOperation.
   *
   * @param coreEditOperation The CoreEditOperation to be converted.
   * @return The converted EditOperation.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static EditResult.EditOperation convertEditOperation(final CoreEditOperation coreEditOperation) {
    // There is no null guard. A null argument makes the enum switch throw NullPointerException,
    // unlike convertDomain and convertFeature, which return null for null.
    switch (coreEditOperation) {
    case ADD:
      return EditResult.EditOperation.ADD;
    case DELETE:
      return EditResult.EditOperation.DELETE;
    case UPDATE:
      return EditResult.EditOperation.UPDATE;
    case UNKNOWN:
      return EditResult.EditOperation.UNKNOWN;
    // This branch is reached only by a CoreEditOperation constant outside the four listed ones.
    default:
      throw new UnsupportedOperationException("Conversion from CoreEditOperation " + coreEditOperation + " to EditOperation is not supported.");
    }
  }
  // endregion

  // region Feature type
  /**
   * Creates a {@code Feature} from the given {@code CoreFeature}.
   */
  public static Feature convertFeature(final CoreFeature coreFeature) {
    Feature ret;
    // Null maps to null, so callers passing through an optional Core feature need no check of
    // their own.
    if (coreFeature == null) {
      ret = null;
    } else {
      // A plain FEATURE is wrapped as the base Feature with no cast. An ARCGISFEATURE is cast to
      // CoreArcGISFeature so the ArcGISFeature wrapper can be built from it.
      switch (coreFeature.q()) {
      case FEATURE:
        ret = Feature.createFromInternal(coreFeature);
        break;
      case ARCGISFEATURE:
        ret = ArcGISFeature.createFromInternal((CoreArcGISFeature) coreFeature);
        break;
      // The message repeats q() so the unhandled constant shows up in the exception text.
      default:
        throw new UnsupportedOperationException("Feature type not yet implemented: " + coreFeature.q());
      }
    }
    return ret;
  }
  // endregion

  // region FeatureTable type
  /**
   * Converts an internal CoreFeatureTable to an external FeatureTable.
   *
   * @param coreFeatureTable
   *          to be converted.
   * @return converted FeatureTable.
   * @throws UnsupportedOperationException
   *           if the type of conversion is not supported.
   */
  public static FeatureTable convertFeatureTable(final CoreFeatureTable coreFeatureTable) {
    FeatureTable ret;
    // Null input gives null, matching the other object converters in this class.
    if (coreFeatureTable == null) {
      ret = null;
    } else {
      // Five table kinds are handled. Each branch casts to the Core subclass named by its
      // constant, so a mismatch between constant and actual class surfaces as ClassCastException.
      switch (coreFeatureTable.M()) {
      case SERVICEFEATURETABLE:
        ret = ServiceFeatureTable.createFromInternal((CoreServiceFeatureTable) coreFeatureTable);
        break;
      case GEODATABASEFEATURETABLE:
        ret = GeodatabaseFeatureTable.createFromInternal((CoreGeodatabaseFeatureTable) coreFeatureTable);
        break;
      case FEATURECOLLECTIONTABLE:
        ret = FeatureCollectionTable.createFromInternal((CoreFeatureCollectionTable) coreFeatureTable);
        break;
      case SHAPEFILEFEATURETABLE:
        ret = ShapefileFeatureTable.createFromInternal((CoreShapefileFeatureTable) coreFeatureTable);
        break;
      case GEOPACKAGEFEATURETABLE:
        ret = GeoPackageFeatureTable.createFromInternal((CoreGeoPackageFeatureTable) coreFeatureTable);
        break;
      // An unlisted constant throws UnsupportedOperationException and never returns a partly built
      // table.
      default:
        throw new UnsupportedOperationException("FeatureTable type not yet implemented: " + coreFeatureTable.M());
      }
    }
    return ret;
  }
  // endregion

  // region FeatureTemplate DrawingTool enum
  public static FeatureTemplate.DrawingTool convertDrawingTool(final CoreDrawingTool coreDrawingTool) {
    // Null is returned before the switch because switching on a null enum reference would throw
    // NullPointerException.
    if (coreDrawingTool == null) {
      return null;
    }
    // Constants map one to one. The public names split compound words with underscores, for
    // example AUTOCOMPLETEPOLYGON becomes AUTO_COMPLETE_POLYGON and DOWNARROW becomes DOWN_ARROW.
    switch (coreDrawingTool) {
    case AUTOCOMPLETEPOLYGON:
      return FeatureTemplate.DrawingTool.AUTO_COMPLETE_POLYGON;
    case CIRCLE:
      return FeatureTemplate.DrawingTool.CIRCLE;
    case DOWNARROW:
      return FeatureTemplate.DrawingTool.DOWN_ARROW;
    case ELLIPSE:
      return FeatureTemplate.DrawingTool.ELLIPSE;
    case FREEHAND:
      return FeatureTemplate.DrawingTool.FREEHAND;
    case LEFTARROW:
      return FeatureTemplate.DrawingTool.LEFT_ARROW;
    case LINE:
      return FeatureTemplate.DrawingTool.LINE;
    case NONE:
      return FeatureTemplate.DrawingTool.NONE;
    case POINT:
      return FeatureTemplate.DrawingTool.POINT;
    case POLYGON:
      return FeatureTemplate.DrawingTool.POLYGON;
    case RECTANGLE:
      return FeatureTemplate.DrawingTool.RECTANGLE;
    case RIGHTARROW:
      return FeatureTemplate.DrawingTool.RIGHT_ARROW;
    case TEXT:
      return FeatureTemplate.DrawingTool.TEXT;
    case TRIANGLE:
      return FeatureTemplate.DrawingTool.TRIANGLE;
    case UPARROW:
      return FeatureTemplate.DrawingTool.UP_ARROW;
    // Only a constant not listed above reaches here, and it throws rather than mapping to NONE.
    default:
      throw new UnsupportedOperationException("Conversion from CoreDrawingTool " + coreDrawingTool + " to DrawingTool not supported.");
    }
  }
  // endregion

  // region Field.Type enum
  public static Field.Type convertFieldType(final CoreFieldType coreFieldType) {
    // There is no null guard, so null throws NullPointerException from the switch. Size-based Core
    // names become Java-style names: FLOAT32 to FLOAT, FLOAT64 to DOUBLE, INT16 to SHORT, INT32 to
    // INTEGER. Every other constant keeps its name.
    switch (coreFieldType) {
    case BLOB:
      return Field.Type.BLOB;
    case DATE:
      return Field.Type.DATE;
    case FLOAT32:
      return Field.Type.FLOAT;
    case FLOAT64:
      return Field.Type.DOUBLE;
    case GEOMETRY:
      return Field.Type.GEOMETRY;
    case GLOBALID:
      return Field.Type.GLOBALID;
    case GUID:
      return Field.Type.GUID;
    case INT16:
      return Field.Type.SHORT;
    case INT32:
      return Field.Type.INTEGER;
    case OID:
      return Field.Type.OID;
    case RASTER:
      return Field.Type.RASTER;
    case TEXT:
      return Field.Type.TEXT;
    case XML:
      return Field.Type.XML;
    case UNKNOWN:
      return Field.Type.UNKNOWN;
    // Unlisted field types throw instead of falling back to Field.Type.UNKNOWN, so UNKNOWN results
    // only from the Core UNKNOWN constant.
    default:
      throw new UnsupportedOperationException("Conversion from CoreFieldType " + coreFieldType + " to Field.Type not supported.");
    }
  }
  // endregion

  // region SortOrder enum
  public static QueryParameters.SortOrder convertSortOrder(final CoreSortOrder coreSortOrder) {
    // Null is rejected with IllegalArgumentException instead of the NullPointerException the bare
    // switch would raise. String.format fills the fixed name in, giving the message "Parameter
    // sortOrder must not be null".
    if (coreSortOrder == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "sortOrder"));
    }
    // Only two orders exist, and both keep their names.
    switch (coreSortOrder) {
    case ASCENDING:
      return QueryParameters.SortOrder.ASCENDING;
    case DESCENDING:
      return QueryParameters.SortOrder.DESCENDING;
    default:
      throw new UnsupportedOperationException("Conversion from CoreSortOrder " + coreSortOrder + " to SortOrder not supported.");
    }
  }
  // endregion

  // region SpatialRelationship
  /**
   * Converts a CoreSpatialRelationship value to SpatialRelationship. A null value returns null.
   *
   * @param coreSpatialRelationship SpatialRelationship type
   * @return SpatialRelationship enumeration
   */
  public static QueryParameters.SpatialRelationship convertSpatialRelationship(final CoreSpatialRelationship coreSpatialRelationship) {
    // Null returns null here, while convertSortOrder throws for null, so the two query-parameter
    // converters differ on null.
    if (coreSpatialRelationship == null) {
      return null;
    }
    // Names match except the two compound ones: ENVELOPEINTERSECTS becomes ENVELOPE_INTERSECTS and
    // INDEXINTERSECTS becomes INDEX_INTERSECTS.
    switch (coreSpatialRelationship) {
    case UNKNOWN:
      return QueryParameters.SpatialRelationship.UNKNOWN;
    case RELATE:
      return QueryParameters.SpatialRelationship.RELATE;
    case EQUALS:
      return QueryParameters.SpatialRelationship.EQUALS;
    case DISJOINT:
      return QueryParameters.SpatialRelationship.DISJOINT;
    case INTERSECTS:
      return QueryParameters.SpatialRelationship.INTERSECTS;
    case TOUCHES:
      return QueryParameters.SpatialRelationship.TOUCHES;
    case CROSSES:
      return QueryParameters.SpatialRelationship.CROSSES;
    case WITHIN:
      return QueryParameters.SpatialRelationship.WITHIN;
    case CONTAINS:
      return QueryParameters.SpatialRelationship.CONTAINS;
    case OVERLAPS:
      return QueryParameters.SpatialRelationship.OVERLAPS;
    case ENVELOPEINTERSECTS:
      return QueryParameters.SpatialRelationship.ENVELOPE_INTERSECTS;
    case INDEXINTERSECTS:
      return QueryParameters.SpatialRelationship.INDEX_INTERSECTS;
    default:
      throw new UnsupportedOperationException("Conversion from CoreSpatialRelationship " + coreSpatialRelationship + " to SpatialRelationship not supported.");
    }
  }
  // endregion

  // region RelationshipConstraintViolation

  public static RelationshipConstraintViolation convertRelationshipConstraintViolation(
      final CoreRelationshipConstraintViolation coreRelationshipConstraintViolation) {
    // The switch has no default. Listed constants return directly, and any other constant falls
    // out of the switch to the reporting call below. The statement after the switch is also needed
    // because the compiler does not treat an enum switch without default as covering every case. A
    // null argument throws NullPointerException from the switch.
    switch (coreRelationshipConstraintViolation) {
    case NONE:
      return RelationshipConstraintViolation.NONE;
    case CARDINALITY:
      return RelationshipConstraintViolation.CARDINALITY;
    case ORPHANED:
      return RelationshipConstraintViolation.ORPHANED;
    }
    // The unlisted value is passed to ConversionErrors together with the target class. If that
    // call returns, the method yields null, so callers must handle a null result for unknown
    // input.
    ConversionErrors.reportUnsupportedType(RelationshipConstraintViolation.class, coreRelationshipConstraintViolation);
    return null;
  }

  // endregion RelationshipConstraintViolation

  // region ServiceFeatureTable FeatureRequestMode

  public static ServiceFeatureTable.FeatureRequestMode convertFeatureRequestMode(final CoreFeatureRequestMode coreFeatureRequestMode) {

    ServiceFeatureTable.FeatureRequestMode retval;

    // There is no null guard. retval is assigned on every path, which lets the method end in a
    // single return.
    switch (coreFeatureRequestMode) {
    case MANUALCACHE:
      retval = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE;
      break;
    case ONINTERACTIONCACHE:
      retval = ServiceFeatureTable.FeatureRequestMode.ON_INTERACTION_CACHE;
      break;
    case ONINTERACTIONNOCACHE:
      retval = ServiceFeatureTable.FeatureRequestMode.ON_INTERACTION_NO_CACHE;
      break;
    case UNDEFINED:
      retval = ServiceFeatureTable.FeatureRequestMode.UNDEFINED;
      break;
    // Unlike most converters here, an unknown mode is reported through ConversionErrors with both
    // type names and turns into null if the report returns, instead of throwing directly.
    default:
      ConversionErrors.reportUnsupportedConversion("CoreFeatureRequestMode", coreFeatureRequestMode, "FeatureRequestMode");
      retval = null;
      break;
    }

    return retval;
  }

  // endregion ServiceFeatureTable FeatureRequestMode

  // region StatisticDefinition.Type

  public static StatisticType convertStatisticType(final CoreStatisticType coreStatisticDefinitionType) {

    StatisticType retval;

    // Seven statistic kinds map by name, with STANDARDDEVIATION gaining an underscore as
    // STANDARD_DEVIATION. Null input throws NullPointerException from the switch.
    switch (coreStatisticDefinitionType) {
    case AVERAGE:
      retval = StatisticType.AVERAGE;
      break;
    case COUNT:
      retval = StatisticType.COUNT;
      break;
    case MAXIMUM:
      retval = StatisticType.MAXIMUM;
      break;
    case MINIMUM:
      retval = StatisticType.MINIMUM;
      break;
    case STANDARDDEVIATION:
      retval = StatisticType.STANDARD_DEVIATION;
      break;
    case SUM:
      retval = StatisticType.SUM;
      break;
    case VARIANCE:
      retval = StatisticType.VARIANCE;
      break;
    // The message names StatisticDefinition.Type, not StatisticType, as the target of the failed
    // conversion.
    default:
      throw new UnsupportedOperationException("Conversion from CoreStatisticType " + coreStatisticDefinitionType + " to StatisticDefinition.Type not supported.");
    }

    return retval;
  }

  // endregion StatisticDefinition.Type

  // region SyncModel

  public static SyncModel convertSyncModel(final CoreSyncModel coreSyncModel) {

    SyncModel retval;
    // Null maps to null before the switch, so only non-null values can reach the throwing default.
    if (coreSyncModel == null) {
      retval = null;
    } else {
      // The public names add a PER_ prefix: LAYER becomes PER_LAYER and GEODATABASE becomes
      // PER_GEODATABASE, while NONE is unchanged.
      switch (coreSyncModel) {
      case LAYER:
        retval = SyncModel.PER_LAYER;
        break;
      case GEODATABASE:
        retval = SyncModel.PER_GEODATABASE;
        break;
      case NONE:
        retval = SyncModel.NONE;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from CoreSyncModel " + coreSyncModel + " to SyncModel not supported.");
      }
    }

    return retval;
  }

  // endregion SyncModel

  /**
   * @return a {@link LineOfSight.TargetVisibility} value
   */
  public static LineOfSight.TargetVisibility convertLineOfSightTargetVisibility(final CoreLineOfSightTargetVisibility coreLineOfSightTargetVisibility) {
    // The three visibility states keep their names. There is no null guard, so null throws
    // NullPointerException from the switch.
    switch (coreLineOfSightTargetVisibility) {
    case UNKNOWN:
      return LineOfSight.TargetVisibility.UNKNOWN;
    case OBSTRUCTED:
      return LineOfSight.TargetVisibility.OBSTRUCTED;
    case VISIBLE:
      return LineOfSight.TargetVisibility.VISIBLE;
    // An unlisted state is reported through ConversionErrors and gives null if the report returns.
    // Callers reading visibility must therefore allow for null as well as UNKNOWN.
    default:
      ConversionErrors.reportUnsupportedConversion("CoreLineOfSightTargetVisibility", coreLineOfSightTargetVisibility, "LineOfSight.TargetVisibility");
      return null;
    }
  }

  // region AngularUnitId enum
  /**
   * Converts an internal CoreAngularUnitId to an external AngularUnitId.
   *
   * @param coreAngularUnitId The CoreAngularUnitId to be converted.
   * @return The converted AngularUnitId.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static AngularUnitId convertAngularUnitId(final CoreAngularUnitId coreAngularUnitId) {
    // Every angular unit keeps its name, including the catch-all OTHER. Null throws
    // NullPointerException from the switch.
    switch (coreAngularUnitId) {
    case DEGREES:
      return AngularUnitId.DEGREES;
    case MINUTES:
      return AngularUnitId.MINUTES;
    case SECONDS:
      return AngularUnitId.SECONDS;
    case GRADS:
      return AngularUnitId.GRADS;
    case RADIANS:
      return AngularUnitId.RADIANS;
    case OTHER:
      return AngularUnitId.OTHER;
    default:
      throw new UnsupportedOperationException("Conversion from CoreAngularUnitId " + coreAngularUnitId + " to AngularUnitId not supported.");
    }
  }
  // endregion

  // region AreaUnitId enumeration
  /**
   * Converts an internal CoreAreaUnitId to an external AreaUnitId.
   *
   * @param coreAreaUnitId The CoreAreaUnitId to be converted.
   * @return The converted AreaUnitId.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static AreaUnitId convertAreaUnitId(final CoreAreaUnitId coreAreaUnitId) {
    // Compound Core names gain underscores, for example SQUAREMETERS becomes SQUARE_METERS and
    // SQUAREKILOMETERS becomes SQUARE_KILOMETERS. HECTARES, ACRES and OTHER pass through
    // unchanged.
    switch (coreAreaUnitId) {
    case HECTARES:
      return AreaUnitId.HECTARES;
    case ACRES:
      return AreaUnitId.ACRES;
    case SQUAREMETERS:
      return AreaUnitId.SQUARE_METERS;
    case SQUAREFEET:
      return AreaUnitId.SQUARE_FEET;
    case SQUAREKILOMETERS:
      return AreaUnitId.SQUARE_KILOMETERS;
    case SQUAREMILES:
      return AreaUnitId.SQUARE_MILES;
    case SQUAREYARDS:
      return AreaUnitId.SQUARE_YARDS;
    case SQUAREDECIMETERS:
      return AreaUnitId.SQUARE_DECIMETERS;
    case SQUARECENTIMETERS:
      return AreaUnitId.SQUARE_CENTIMETERS;
    case SQUAREMILLIMETERS:
      return AreaUnitId.SQUARE_MILLIMETERS;
    case OTHER:
      return AreaUnitId.OTHER;
    default:
      throw new UnsupportedOperationException("Conversion from CoreAreaUnitId " + coreAreaUnitId + " to AreaUnitId not supported.");
    }
  }
  // endregion

  // region DatumTransformation
  /**
   * Converts a CoreDatumTransformation to a DatumTransformation. A null value returns null.
   *
   * @param coreDatumTransformation the CoreDatumTransformation to be converted.
   * @return a converted DatumTransformation or null if input is null.
   */
  public static DatumTransformation convertDatumTransformation(final CoreDatumTransformation coreDatumTransformation) {
    // Null input skips both the switch and the report and falls straight to the final return null.
    if (coreDatumTransformation != null) {
      // Only GEOGRAPHICTRANSFORMATION is converted. Every other constant breaks out of the switch
      // to the reporting call.
      switch (coreDatumTransformation.e()) {
      case GEOGRAPHICTRANSFORMATION:
        return GeographicTransformation.createFromInternal((CoreGeographicTransformation) coreDatumTransformation);
      default:
        break;
      }
      // Reached only for a non-null transformation of an unhandled kind. If the report returns,
      // control falls through to return null.
      ConversionErrors.reportUnsupportedType(DatumTransformation.class, coreDatumTransformation);
    }
    return null;
  }
  // endregion

  // region Geometry Type
  /**
   * Creates a {@code Geometry} from the given {@code CoreGeometry}.
   */
  public static Geometry convertGeometry(final CoreGeometry coreGeometry) {
    Geometry ret;
    // Null gives null. Non-null input dispatches on t() over the five concrete geometry kinds,
    // casting to the matching Core class each time.
    if (coreGeometry == null) {
      ret = null;
    } else {
      switch (coreGeometry.t()) {
      case ENVELOPE:
        ret = Envelope.createFromInternal((CoreEnvelope) coreGeometry);
        break;
      case MULTIPOINT:
        ret = Multipoint.createFromInternal((CoreMultipoint) coreGeometry);
        break;
      case POINT:
        ret = Point.createFromInternal((CorePoint) coreGeometry);
        break;
      case POLYGON:
        ret = Polygon.createFromInternal((CorePolygon) coreGeometry);
        break;
      case POLYLINE:
        ret = Polyline.createFromInternal((CorePolyline) coreGeometry);
        break;
      // Any other constant throws. Unlike the other converters, the message "Not implemented" does
      // not include the constant that caused it.
      default:
        throw new UnsupportedOperationException("Not implemented");
      }
    }
    return ret;
  }
  // endregion

  // region GeometryBuilder
  /**
   * Creates a {@code GeometryBuilder} subclass from the given {@code CoreGeometryBuilder}.
   */
  public static GeometryBuilder convertGeometryBuilder(final CoreGeometryBuilder coreGeometryBuilder) {

    if (coreGeometryBuilder != null) {
      // The builder kind is read once into a local and then used only for the dispatch below.
      CoreGeometryBuilderType type = coreGeometryBuilder.s();
      // Each case casts to the Core builder class its constant names and returns straight away, so
      // only unlisted kinds continue past the switch.
      switch (type) {
      case ENVELOPEBUILDER:
        return EnvelopeBuilder.createFromInternal((CoreEnvelopeBuilder) coreGeometryBuilder);
      case MULTIPOINTBUILDER:
        return MultipointBuilder.createFromInternal((CoreMultipointBuilder) coreGeometryBuilder);
      case POINTBUILDER:
        return PointBuilder.createFromInternal((CorePointBuilder) coreGeometryBuilder);
      case POLYGONBUILDER:
        return PolygonBuilder.createFromInternal((CorePolygonBuilder) coreGeometryBuilder);
      case POLYLINEBUILDER:
        return PolylineBuilder.createFromInternal((CorePolylineBuilder) coreGeometryBuilder);
      default:
        break;
      }
      // Reached only for a non-null builder of an unlisted kind. If the report returns, the method
      // yields null.
      ConversionErrors.reportUnsupportedType(GeometryBuilder.class, coreGeometryBuilder);
    }
    // Null comes back both for null input and for an unhandled kind whose report did not throw.
    return null;
  }
  // endregion

  // region GeometryBuilderType enum
  /**
   * Converts an internal CoreGeometryBuilderType to an external GeometryBuilderType.
   *
   * @param coreGeometryBuilderType the CoreGeometryBuilderType to be converted.
   * @return the converted GeometryBuilderType.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static GeometryBuilderType convertGeometryBuilderType(final CoreGeometryBuilderType coreGeometryBuilderType) {
    // Each public name separates the word BUILDER with an underscore, for example POLYGONBUILDER
    // becomes POLYGON_BUILDER. Null throws NullPointerException from the switch.
    switch (coreGeometryBuilderType) {
    case ENVELOPEBUILDER:
      return GeometryBuilderType.ENVELOPE_BUILDER;
    case MULTIPOINTBUILDER:
      return GeometryBuilderType.MULTIPOINT_BUILDER;
    case POINTBUILDER:
      return GeometryBuilderType.POINT_BUILDER;
    case POLYGONBUILDER:
      return GeometryBuilderType.POLYGON_BUILDER;
    case POLYLINEBUILDER:
      return GeometryBuilderType.POLYLINE_BUILDER;
    default:
      throw new UnsupportedOperationException("Conversion from CoreGeometryBuilderType " + coreGeometryBuilderType + " to GeometryBuilderType not supported.");
    }
  }
  // endregion

  // region GeometryDimension enum
  /**
   * Converts an internal CoreGeometryDimension to an external GeometryDimension.
   *
   * @param coreGeometryDimension The CoreGeometryDimension to be converted.
   * @return The converted GeometryDimension.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static GeometryDimension convertGeometryDimension(final CoreGeometryDimension coreGeometryDimension) {
    // The four dimensions keep their names. A constant not listed throws, and a null argument
    // throws NullPointerException.
    switch (coreGeometryDimension) {
    case AREA:
      return GeometryDimension.AREA;
    case CURVE:
      return GeometryDimension.CURVE;
    case POINT:
      return GeometryDimension.POINT;
    case VOLUME:
      return GeometryDimension.VOLUME;
    default:
      throw new UnsupportedOperationException("Conversion from CoreGeometryDimension " + coreGeometryDimension + " to GeometryDimension not supported.");
    }
  }
  // endregion

  // region GeometryType enum
  /**
   * Converts an internal CoreGeometryType to an external GeometryType.
   *
   * @param coreGeometryType The CoreGeometryType to be converted.
   * @return The converted GeometryType.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static GeometryType convertGeometryType(final CoreGeometryType coreGeometryType) {
    // UNKNOWN is mapped to its public counterpart instead of throwing, so only constants outside
    // these six reach the default.
    switch (coreGeometryType) {
    case ENVELOPE:
      return GeometryType.ENVELOPE;
    case MULTIPOINT:
      return GeometryType.MULTIPOINT;
    case POINT:
      return GeometryType.POINT;
    case POLYGON:
      return GeometryType.POLYGON;
    case POLYLINE:
      return GeometryType.POLYLINE;
    case UNKNOWN:
      return GeometryType.UNKNOWN;
    default:
      throw new UnsupportedOperationException("Conversion from CoreGeometryType " + coreGeometryType + " to GeometryType not supported.");
    }
  }
  // endregion

  // region LinearUnitId enum
  /**
   * Converts an internal CoreLinearUnitId to an external LinearUnitId.
   *
   * @param coreLinearUnitId The CoreLinearUnitId to be converted.
   * @return The converted LinearUnitId.
   * @throws UnsupportedOperationException if the conversion is not supported.
   */
  public static LinearUnitId convertLinearUnitId(final CoreLinearUnitId coreLinearUnitId) {
    // Names match except NAUTICALMILES, which becomes NAUTICAL_MILES. OTHER passes through as a
    // catch-all, and null throws NullPointerException from the switch.
    switch (coreLinearUnitId) {
    case FEET:
      return LinearUnitId.FEET;
    case INCHES:
      return LinearUnitId.INCHES;
    case KILOMETERS:
      return LinearUnitId.KILOMETERS;
    case METERS:
      return LinearUnitId.METERS;
    case MILLIMETERS:
      return LinearUnitId.MILLIMETERS;
    case MILES:
      return LinearUnitId.MILES;
    case NAUTICALMILES:
      return LinearUnitId.NAUTICAL_MILES;
    case YARDS:
      return LinearUnitId.YARDS;
    case CENTIMETERS:
      return LinearUnitId.CENTIMETERS;
    case OTHER:
      return LinearUnitId.OTHER;
    default:
      throw new UnsupportedOperationException("Conversion from CoreLinearUnitId " + coreLinearUnitId + " to LinearUnitId not supported.");
    }
  }
  // endregion

}
