/*
 * Translates values coming from the native core layer (the Core-prefixed types) into their public
 * API counterparts. Enum constants are mapped one to one through switch statements, and
 * geoprocessing parameters are wrapped according to their type tag. Dates, GUIDs, packed colors,
 * layer status bit flags and core dictionaries are unpacked into Java types. Every member is
 * static and no state is shared, so calls can come in any order. The enum converters are overloads
 * of one name, chosen at compile time by the argument's static type, so an untyped null literal
 * would not compile against them. They handle an unmatched constant in different ways: some throw
 * UnsupportedOperationException, some report through ConversionErrors and return null, and the
 * utility network ones call ConversionErrors.throwUnsupported.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreAttachmentSyncDirection;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreDestinationTableRowFilter;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreExecutionType;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingBoolean;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingDataFile;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingDate;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingDouble;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingFeatures;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingLinearUnit;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingLinearUnit2;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingLong;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingMultiValue;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameter;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameterDirection;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingParameterType;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingRaster;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingString;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingUnknownParameter;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapParametersKeyType;
import com.esri.arcgisruntime.internal.jni.CoreOfflineUpdateAvailability;
import com.esri.arcgisruntime.internal.jni.CorePreplannedScheduledUpdatesOption;
import com.esri.arcgisruntime.internal.jni.CorePreplannedUpdateMode;
import com.esri.arcgisruntime.internal.jni.CoreQueryOption;
import com.esri.arcgisruntime.internal.jni.CoreRGBColor;
import com.esri.arcgisruntime.internal.jni.CoreReturnLayerAttachmentOption;
import com.esri.arcgisruntime.internal.jni.CoreSyncDirection;
import com.esri.arcgisruntime.internal.jni.CoreUtilityAssociationRole;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetworkAttributeDataType;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetworkSourceType;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetworkSourceUsageType;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceResultType;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceType;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.view.LayerViewStatus;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateLayerOption;
import com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseParameters;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingBoolean;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingDataFile;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingDate;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingDouble;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatures;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLinearUnit;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingLong;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingMultiValue;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameterInfo;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameters;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingRaster;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingString;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingUnknownParameter;
import com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapParametersKey;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineUpdateAvailability;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedScheduledUpdatesOption;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode;
import com.esri.arcgisruntime.utilitynetworks.UtilityAssociationRole;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetworkAttribute;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetworkSource;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceResult;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Declares no fields, so every method works only from its arguments and nothing carries over
 * between calls.
 */
public final class CoreEnumConverter {

  /**
   * Maps the four sync directions by name. A null argument fails at the switch with
   * NullPointerException, because switching on an enum reads its ordinal. The default branch is
   * reached only if the core enum holds a constant not listed here.
   */
  public static SyncGeodatabaseParameters.SyncDirection convert(CoreSyncDirection coreSyncDirection) {
    switch (coreSyncDirection) {
      case BIDIRECTIONAL:
        return SyncGeodatabaseParameters.SyncDirection.BIDIRECTIONAL;
      case DOWNLOAD:
        return SyncGeodatabaseParameters.SyncDirection.DOWNLOAD;
      case UPLOAD:
        return SyncGeodatabaseParameters.SyncDirection.UPLOAD;
      case NONE:
        return SyncGeodatabaseParameters.SyncDirection.NONE;
      default:
        throw new UnsupportedOperationException("Conversion from CoreSyncDirection " + coreSyncDirection
            + " to SyncGeodatabaseParameters.SyncDirection not supported.");
    }
  }

  /**
   * Only NONE, UPLOAD and BIDIRECTIONAL are mapped, and any other constant of the core enum ends
   * in UnsupportedOperationException. As with the sync direction converter, null is not accepted.
   */
  public static GenerateGeodatabaseParameters.AttachmentSyncDirection convert(CoreAttachmentSyncDirection syncDirection) {
    switch (syncDirection) {
      case NONE:
        return GenerateGeodatabaseParameters.AttachmentSyncDirection.NONE;
      case UPLOAD:
        return GenerateGeodatabaseParameters.AttachmentSyncDirection.UPLOAD;
      case BIDIRECTIONAL:
        return GenerateGeodatabaseParameters.AttachmentSyncDirection.BIDIRECTIONAL;
      default:
        throw new UnsupportedOperationException("Conversion from CoreAttachmentSyncDirection " + syncDirection
            + " to GenerateGeodatabaseParameters.AttachmentSyncDirection not supported.");
    }
  }

  /**
   * The core USEFILTER constant corresponds to the public USE_FILTER, while NONE and ALL keep
   * their names.
   */
  public static GenerateLayerOption.QueryOption convert(CoreQueryOption coreQueryOption) {
    switch (coreQueryOption) {
      case NONE:
        return GenerateLayerOption.QueryOption.NONE;
      case ALL:
        return GenerateLayerOption.QueryOption.ALL;
      case USEFILTER:
        return GenerateLayerOption.QueryOption.USE_FILTER;
      default:
        throw new UnsupportedOperationException(
            "Conversion from CoreGenerateLayerQueryOption " + coreQueryOption + " to GenerateLayerOption.Query " +
                "not supported.");
    }
  }

  /**
   * Unlike the converters above, this one passes a null unit through as null instead of failing.
   * Eleven units are mapped, and the compact core names such as USSURVEYMILE become the
   * underscored public names such as US_SURVEY_MILE.
   */
  public static GeoprocessingLinearUnit.Unit convert(CoreGeoprocessingLinearUnit2 coreLinearUnit) {
    if (coreLinearUnit == null) {
      return null;
    }
    switch (coreLinearUnit) {
      case METER:
        return GeoprocessingLinearUnit.Unit.METER;
      case CENTIMETER:
        return GeoprocessingLinearUnit.Unit.CENTIMETER;
      case DECIMETER:
        return GeoprocessingLinearUnit.Unit.DECIMETER;
      case MILLIMETER:
        return GeoprocessingLinearUnit.Unit.MILLIMETER;
      case KILOMETER:
        return GeoprocessingLinearUnit.Unit.KILOMETER;
      case POINT:
        return GeoprocessingLinearUnit.Unit.POINT;
      case USSURVEYMILE:
        return GeoprocessingLinearUnit.Unit.US_SURVEY_MILE;
      case USSURVEYYARD:
        return GeoprocessingLinearUnit.Unit.US_SURVEY_YARD;
      case USSURVEYFOOT:
        return GeoprocessingLinearUnit.Unit.US_SURVEY_FOOT;
      case USSURVEYINCH:
        return GeoprocessingLinearUnit.Unit.US_SURVEY_INCH;
      case USNAUTICALMILE:
        return GeoprocessingLinearUnit.Unit.US_NAUTICAL_MILE;
      default:
        throw new UnsupportedOperationException("Conversion from CoreGeoprocessingLinearUnits " + coreLinearUnit
            + " to GeoprocessingLinearUnit.Unit not supported.");
    }
  }

  /**
   * Converts only the type tag; use toGeoprocessingParameter to wrap a whole parameter object.
   */
  public static GeoprocessingParameter.Type convert(CoreGeoprocessingParameterType coreParameterType) {
    switch (coreParameterType) {
      case GEOPROCESSINGBOOLEAN:
        return GeoprocessingParameter.Type.GEOPROCESSING_BOOLEAN;
      case GEOPROCESSINGLINEARUNIT:
        return GeoprocessingParameter.Type.GEOPROCESSING_LINEAR_UNIT;
      case GEOPROCESSINGDATAFILE:
        return GeoprocessingParameter.Type.GEOPROCESSING_DATA_FILE;
      case GEOPROCESSINGDATE:
        return GeoprocessingParameter.Type.GEOPROCESSING_DATE;
      case GEOPROCESSINGDOUBLE:
        return GeoprocessingParameter.Type.GEOPROCESSING_DOUBLE;
      case GEOPROCESSINGLONG:
        return GeoprocessingParameter.Type.GEOPROCESSING_LONG;
      case GEOPROCESSINGMULTIVALUE:
        return GeoprocessingParameter.Type.GEOPROCESSING_MULTI_VALUE;
      case GEOPROCESSINGRASTER:
        return GeoprocessingParameter.Type.GEOPROCESSING_RASTER;
      case GEOPROCESSINGSTRING:
        return GeoprocessingParameter.Type.GEOPROCESSING_STRING;
      case GEOPROCESSINGFEATURES:
        return GeoprocessingParameter.Type.GEOPROCESSING_FEATURES;
      case GEOPROCESSINGUNKNOWNPARAMETER:
        return GeoprocessingParameter.Type.GEOPROCESSING_UNKNOWN_PARAMETER;
      default:
        throw new UnsupportedOperationException("Conversion from CoreGeoprocessingParameterType "
            + coreParameterType + " to GeoprocessingParameter.Type not supported.");
    }
  }

  /**
   * Dispatches on the parameter's own type tag, downcasts to the matching core subclass, and then
   * calls that wrapper's createFromInternal factory. The casts rely on the tag agreeing with the
   * object's runtime class, and a mismatch raises ClassCastException. A null parameter gives null.
   */
  public static GeoprocessingParameter toGeoprocessingParameter(CoreGeoprocessingParameter coreParameter) {
    if (coreParameter == null) {
      return null;
    }
    switch (coreParameter.getType()) {
      case GEOPROCESSINGBOOLEAN:
        return GeoprocessingBoolean.createFromInternal((CoreGeoprocessingBoolean) coreParameter);
      case GEOPROCESSINGLINEARUNIT:
        return GeoprocessingLinearUnit.createFromInternal((CoreGeoprocessingLinearUnit) coreParameter);
      case GEOPROCESSINGDATAFILE:
        return GeoprocessingDataFile.createFromInternal((CoreGeoprocessingDataFile) coreParameter);
      case GEOPROCESSINGDATE:
        return GeoprocessingDate.createFromInternal((CoreGeoprocessingDate) coreParameter);
      case GEOPROCESSINGDOUBLE:
        return GeoprocessingDouble.createFromInternal((CoreGeoprocessingDouble) coreParameter);
      case GEOPROCESSINGLONG:
        return GeoprocessingLong.createFromInternal((CoreGeoprocessingLong) coreParameter);
      case GEOPROCESSINGMULTIVALUE:
        return GeoprocessingMultiValue.createFromInternal((CoreGeoprocessingMultiValue) coreParameter);
      case GEOPROCESSINGRASTER:
        return GeoprocessingRaster.createFromInternal((CoreGeoprocessingRaster) coreParameter);
      case GEOPROCESSINGSTRING:
        return GeoprocessingString.createFromInternal((CoreGeoprocessingString) coreParameter);
      case GEOPROCESSINGFEATURES:
        return GeoprocessingFeatures.createFromInternal((CoreGeoprocessingFeatures) coreParameter);
      case GEOPROCESSINGUNKNOWNPARAMETER:
        return GeoprocessingUnknownParameter.createFromInternal((CoreGeoprocessingUnknownParameter) coreParameter);
    }
    // Reached only when the tag is none of the eleven listed types, so an unrecognised type yields
    // null here instead of an exception.
    return null;
  }

  /**
   * A null direction yields null. Only INPUT and OUTPUT are recognised, and any other constant
   * throws.
   */
  public static GeoprocessingParameterInfo.Direction convert(CoreGeoprocessingParameterDirection coreParameterDirection) {
    if (coreParameterDirection != null) {
      switch (coreParameterDirection) {
        case INPUT:
          return GeoprocessingParameterInfo.Direction.INPUT;
        case OUTPUT:
          return GeoprocessingParameterInfo.Direction.OUTPUT;
        default:
          throw new UnsupportedOperationException("Conversion from CoreGeoprocessingParameterDirection " + coreParameterDirection + " to " +
              "GeoprocessingParameterInfo.Direction not supported.");
      }
    }
    return null;
  }

  /**
   * A null execution type yields null, so callers can convert an unset value directly. Of the
   * non-null values, only the synchronous and asynchronous kinds are mapped.
   */
  public static GeoprocessingParameters.ExecutionType convert(CoreExecutionType coreExecutionType) {
    if (coreExecutionType == null) {
      return null;
    }
    switch (coreExecutionType) {
      case SYNCHRONOUSEXECUTE:
        return GeoprocessingParameters.ExecutionType.SYNCHRONOUS_EXECUTE;
      case ASYNCHRONOUSSUBMIT:
        return GeoprocessingParameters.ExecutionType.ASYNCHRONOUS_SUBMIT;
      default:
        throw new UnsupportedOperationException("Conversion from CoreGeoprocessingExecutionType " + coreExecutionType + " to GeoprocessingParameters.ExecutionType not supported.");
    }
  }

  /**
   * Unlike the throwing converters, an unmatched filter is handed to
   * ConversionErrors.reportUnsupported, and null is returned if that call comes back, so callers
   * should be prepared for null. A null filter still fails at the switch.
   */
  public static GenerateOfflineMapParameters.DestinationTableRowFilter convert(CoreDestinationTableRowFilter rowFilter) {
    switch (rowFilter) {
      case ALL:
        return GenerateOfflineMapParameters.DestinationTableRowFilter.ALL;
      case RELATEDONLY:
        return GenerateOfflineMapParameters.DestinationTableRowFilter.RELATED_ONLY;
      default:
        ConversionErrors.reportUnsupported(GenerateOfflineMapParameters.DestinationTableRowFilter.class, rowFilter);
        return null;
    }
  }

  /**
   * Maps four attachment options: EDITABLELAYERS, NONE, ALLLAYERS and READONLYLAYERS. Any other
   * constant throws UnsupportedOperationException, not the report-and-return-null path used by the
   * neighbouring offline map converters.
   */
  public static GenerateOfflineMapParameters.ReturnLayerAttachmentOption convert(CoreReturnLayerAttachmentOption option) {
    switch (option) {
      case EDITABLELAYERS:
        return GenerateOfflineMapParameters.ReturnLayerAttachmentOption.EDITABLE_LAYERS;
      case NONE:
        return GenerateOfflineMapParameters.ReturnLayerAttachmentOption.NONE;
      case ALLLAYERS:
        return GenerateOfflineMapParameters.ReturnLayerAttachmentOption.ALL_LAYERS;
      case READONLYLAYERS:
        return GenerateOfflineMapParameters.ReturnLayerAttachmentOption.READ_ONLY_LAYERS;
      default:
        throw new UnsupportedOperationException("Conversion from CoreReturnLayerAttachmentOption " + option + "" +
            " to GenerateOfflineMapParameters.ReturnLayerAttachmentOption not supported.");
    }
  }

  /**
   * Covers the three kinds of offline parameter keys. An unmatched kind is reported and turned
   * into null, following the same pattern as the row filter converter.
   */
  public static OfflineMapParametersKey.Type convert(CoreOfflineMapParametersKeyType keyType) {
    switch (keyType) {
      case GENERATEGEODATABASE:
        return OfflineMapParametersKey.Type.GENERATE_GEODATABASE;
      case EXPORTVECTORTILES:
        return OfflineMapParametersKey.Type.EXPORT_VECTOR_TILES;
      case EXPORTTILECACHE:
        return OfflineMapParametersKey.Type.EXPORT_TILE_CACHE;
      default:
        ConversionErrors.reportUnsupported(OfflineMapParametersKey.Type.class, keyType);
        return null;
    }
  }

  /**
   * AVAILABLE, NONE and INDETERMINATE map by name. Anything else is reported and becomes null.
   */
  public static OfflineUpdateAvailability convert(CoreOfflineUpdateAvailability availability) {
    switch (availability) {
      case AVAILABLE:
        return OfflineUpdateAvailability.AVAILABLE;
      case NONE:
        return OfflineUpdateAvailability.NONE;
      case INDETERMINATE:
        return OfflineUpdateAvailability.INDETERMINATE;
      default:
        ConversionErrors.reportUnsupported(OfflineUpdateAvailability.class, availability);
        return null;
    }
  }

  /**
   * The core NOUPDATES and DOWNLOADALLUPDATES become the underscored public names. Other options
   * are reported and yield null.
   */
  public static PreplannedScheduledUpdatesOption convert(CorePreplannedScheduledUpdatesOption option) {
    switch (option) {
      case NOUPDATES:
        return PreplannedScheduledUpdatesOption.NO_UPDATES;
      case DOWNLOADALLUPDATES:
        return PreplannedScheduledUpdatesOption.DOWNLOAD_ALL_UPDATES;
      default:
        ConversionErrors.reportUnsupported(PreplannedScheduledUpdatesOption.class, option);
        return null;
    }
  }

  /**
   * Three update modes are mapped. An unmatched mode is reported and yields null, so a null result
   * can mean either an unsupported mode or nothing at all.
   */
  public static PreplannedUpdateMode convert(CorePreplannedUpdateMode mode) {
    switch (mode) {
      case NOUPDATES:
        return PreplannedUpdateMode.NO_UPDATES;
      case SYNCWITHFEATURESERVICES:
        return PreplannedUpdateMode.SYNC_WITH_FEATURE_SERVICES;
      case DOWNLOADSCHEDULEDUPDATES:
        return PreplannedUpdateMode.DOWNLOAD_SCHEDULED_UPDATES;
      default:
        ConversionErrors.reportUnsupported(PreplannedUpdateMode.class, mode);
        return null;
    }
  }

  /**
   * The utility network converters place ConversionErrors.throwUnsupported after the switch
   * instead of in a default branch. The compiler cannot tell that a method call ends the path, so
   * a final throw is needed for the method to compile.
   */
  public static UtilityAssociationRole convert(CoreUtilityAssociationRole role) {
    switch (role) {
      case NONE:
        return UtilityAssociationRole.NONE;
      case CONTAINER:
        return UtilityAssociationRole.CONTAINER;
      case STRUCTURE:
        return UtilityAssociationRole.STRUCTURE;
    }
    ConversionErrors.throwUnsupported("CoreUtilityAssociationRole", role, "UtilityAssociationRole");
    throw new AssertionError();// unreachable
  }

  /**
   * Maps four attribute data types: INTEGER, FLOAT, DOUBLE and BOOLEAN. Any other type falls out
   * of the switch to throwUnsupported.
   */
  public static UtilityNetworkAttribute.DataType convert(CoreUtilityNetworkAttributeDataType type) {
    switch (type) {
      case INTEGER:
        return UtilityNetworkAttribute.DataType.INTEGER;
      case FLOAT:
        return UtilityNetworkAttribute.DataType.FLOAT;
      case DOUBLE:
        return UtilityNetworkAttribute.DataType.DOUBLE;
      case BOOLEAN:
        return UtilityNetworkAttribute.DataType.BOOLEAN;
    }
    ConversionErrors.throwUnsupported("CoreUtilityNetworkAttributeDataType", type, "UtilityNetworkAttribute.DataType");
    throw new AssertionError();// unreachable
  }

  /**
   * Only EDGE and JUNCTION are recognised as source types.
   */
  public static UtilityNetworkSource.Type convert(CoreUtilityNetworkSourceType type) {
    switch (type) {
      case EDGE:
        return UtilityNetworkSource.Type.EDGE;
      case JUNCTION:
        return UtilityNetworkSource.Type.JUNCTION;
    }
    ConversionErrors.throwUnsupported("CoreUtilityNetworkSourceType", type, "UtilityNetworkSource.Type");
    throw new AssertionError();// unreachable
  }

  /**
   * Maps eight usage types, converting names such as SUBNETLINE to SUBNET_LINE and
   * STRUCTUREBOUNDARY to STRUCTURE_BOUNDARY.
   */
  public static UtilityNetworkSource.UsageType convert(CoreUtilityNetworkSourceUsageType type) {
    switch (type) {
      case DEVICE:
        return UtilityNetworkSource.UsageType.DEVICE;
      case JUNCTION:
        return UtilityNetworkSource.UsageType.JUNCTION;
      case LINE:
        return UtilityNetworkSource.UsageType.LINE;
      case ASSEMBLY:
        return UtilityNetworkSource.UsageType.ASSEMBLY;
      case SUBNETLINE:
        return UtilityNetworkSource.UsageType.SUBNET_LINE;
      case STRUCTUREJUNCTION:
        return UtilityNetworkSource.UsageType.STRUCTURE_JUNCTION;
      case STRUCTURELINE:
        return UtilityNetworkSource.UsageType.STRUCTURE_LINE;
      case STRUCTUREBOUNDARY:
        return UtilityNetworkSource.UsageType.STRUCTURE_BOUNDARY;
    }
    ConversionErrors.throwUnsupported("CoreUtilityNetworkSourceUsageType", type, "UtilityNetworkSource.UsageType");
    throw new AssertionError();// unreachable
  }

  /**
   * Only ELEMENTS is known here, so every other result type reaches throwUnsupported.
   */
  public static UtilityTraceResult.Type convert(CoreUtilityTraceResultType type) {
    switch (type) {
      case ELEMENTS:
        return UtilityTraceResult.Type.ELEMENTS;
    }
    ConversionErrors.throwUnsupported("CoreUtilityTraceResultType", type, "UtilityTraceResult.Type");
    throw new AssertionError();// unreachable
  }

  /**
   * Only CONNECTED is mapped, so any other trace type reaches throwUnsupported.
   */
  public static UtilityTraceType convert(CoreUtilityTraceType type) {
    switch (type) {
      case CONNECTED:
        return UtilityTraceType.CONNECTED;
    }
    ConversionErrors.throwUnsupported("CoreUtilityTraceType", type, "UtilityTraceType");
    throw new AssertionError();// unreachable
  }

  /**
   * Takes the core date's time from getTime and leaves building the Calendar to DateTimeConverter.
   * A null date stays null.
   */
  public static Calendar toCalendar(CoreDateTime date) {
    if (date != null) {
      return DateTimeConverter.toCalendar(date.getTime());
    } else {
      return null;
    }
  }

  // Decodes the bit flags of a layer view status into the matching statuses
  public static EnumSet<LayerViewStatus> toLayerViewStatuses(int flags) {

    // Each bit is tested on its own, so combined flags decode together: flags 9 (1 + 8) gives
    // ACTIVE and LOADING, and flags 31 gives all five statuses. Bits above 16 are ignored. The
    // order of the checks does not affect the result, because an EnumSet iterates in its enum's
    // declaration order.
    final List<LayerViewStatus> values = new ArrayList<>();

    if ((flags & 1) == 1) {
      values.add(LayerViewStatus.ACTIVE);
    }
    if ((flags & 16) == 16) {
      values.add(LayerViewStatus.ERROR);
    }
    if ((flags & 8) == 8) {
      values.add(LayerViewStatus.LOADING);
    }
    if ((flags & 2) == 2) {
      values.add(LayerViewStatus.NOT_VISIBLE);
    }
    if ((flags & 4) == 4) {
      values.add(LayerViewStatus.OUT_OF_SCALE);
    }
    // EnumSet.copyOf on a plain collection needs at least one element. A flags value with none of
    // the bits 1, 2, 4, 8 or 16 set (for example 0 or 32) therefore yields an empty set instead.
    return values.isEmpty() ? EnumSet.noneOf(LayerViewStatus.class) : EnumSet.copyOf(values);
  }

  /**
   * Converts a CoreGUID instance to a UUID instance.
   *
   * @param coreGUID to convert
   * @return converted CoreGUID instance as a UUID
   */
  public static UUID toUuid(CoreGUID coreGUID) {
    // Stays null for a null GUID or for one whose string form is empty, so callers must handle a
    // null UUID.
    UUID result = null;
    if(coreGUID != null){
      // The GUID is converted through its string form, not from raw bytes.
      String cleanGuidString = coreGUID.toString();
      if(StringValidator.isNotEmpty(cleanGuidString)){
        // strip the surrounding braces
        cleanGuidString = cleanGuidString.replaceAll("^\\{|\\}$","");
        // The anchored pattern removes only a leading and a trailing brace, so text without braces
        // passes through unchanged. UUID.fromString throws IllegalArgumentException if what
        // remains is not in the hyphenated UUID form.
        result = UUID.fromString(cleanGuidString);
      }
    }
    return result;
  }

  /**
   * Unpacks a color packed as 0xAARRGGBB into separate channels from 0 to 255. Because >> is an
   * arithmetic shift, a set top bit of alpha spreads sign bits into the upper bits, and the 0xff
   * mask discards them. For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128, not
   * a negative alpha.
   */
  public static CoreColor argbToCoreColor(int color) {
    return new CoreRGBColor(
        (short) ((color >> 16) & 0xff), // Red
        (short) ((color >> 8) & 0xff),  // Green
        (short) (color & 0xff),         // Blue
        (short) ((color >> 24) & 0xff));// Alpha
  }

  /**
   * Consumes the core dictionary: it is disposed before returning, so the caller must not use
   * cDictionary afterwards. Each key is converted with ElementConverter and must come out as a
   * Layer, or the cast throws ClassCastException. Its value is looked up with the same key
   * element. If two keys convert to equal layers, the later entry replaces the earlier one. A
   * dictionary without a keys array gives an empty map.
   */
  public static <T> Map<Layer, T> toLayerMap(CoreDictionary cDictionary) {
    Map<Layer, T> dictionary = new HashMap<>();

    CoreArray keys = cDictionary.getKeys();
    if (keys != null) {
      for (int i = 0; i < keys.getSize(); i++) {
        // The key element is used twice, once for the key conversion and once for the value
        // lookup, before it is freed.
        CoreElement keyElement = keys.getElement(i);
        dictionary.put((Layer) ElementConverter.elementToObject(keyElement),
              ElementConverter.<T>elementToObject(cDictionary.get(keyElement)));
        // Released only after both uses above, since the lookup still needs the element.
        keyElement.release();
      }
      // Disposed inside the null check, since a null keys array has nothing to free.
      keys.dispose();
    }
    cDictionary.dispose();
    // Wrapped as unmodifiable, so callers cannot alter the converted map.
    return Collections.unmodifiableMap(dictionary);
  }
}
