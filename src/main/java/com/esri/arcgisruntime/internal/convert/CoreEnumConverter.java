package com.esri.arcgisruntime.internal.convert;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseLevel;
import com.esri.arcgisruntime.LicenseStatus;
import com.esri.arcgisruntime.LicenseType;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.arcgisservices.AntiAliasingMode;
import com.esri.arcgisruntime.arcgisservices.ArcGISFeatureLayerInfo;
import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceSublayerInfo;
import com.esri.arcgisruntime.arcgisservices.FeatureServiceLayerIdInfo;
import com.esri.arcgisruntime.arcgisservices.IdInfo;
import com.esri.arcgisruntime.arcgisservices.LabelingPlacement;
import com.esri.arcgisruntime.arcgisservices.MapServiceLayerIdInfo;
import com.esri.arcgisruntime.arcgisservices.PixelType;
import com.esri.arcgisruntime.arcgisservices.RelationshipCardinality;
import com.esri.arcgisruntime.arcgisservices.RelationshipRole;
import com.esri.arcgisruntime.arcgisservices.ServiceSourceType;
import com.esri.arcgisruntime.arcgisservices.ServiceTimeInfo;
import com.esri.arcgisruntime.arcgisservices.TextAntiAliasingMode;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.arcgisservices.TimeUnit;
import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.geometry.ExtendOptions;
import com.esri.arcgisruntime.internal.jni.CoreAntialiasingMode;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreEstimateTileCacheSizeJob;
import com.esri.arcgisruntime.internal.jni.CoreExportTileCacheJob;
import com.esri.arcgisruntime.internal.jni.CoreExportVectorTilesJob;
import com.esri.arcgisruntime.internal.jni.CoreFeatureLayerServiceType;
import com.esri.arcgisruntime.internal.jni.CoreFeatureServiceLayerIdInfo;
import com.esri.arcgisruntime.internal.jni.CoreGenerateGeodatabaseJob;
import com.esri.arcgisruntime.internal.jni.CoreGenerateOfflineMapJob;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingJob;
import com.esri.arcgisruntime.internal.jni.CoreIdInfo;
import com.esri.arcgisruntime.internal.jni.CoreJob;
import com.esri.arcgisruntime.internal.jni.CoreMapServiceLayerIdInfo;
import com.esri.arcgisruntime.internal.jni.CoreMapSublayerServiceType;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapSyncJob;
import com.esri.arcgisruntime.internal.jni.CoreRGBColor;
import com.esri.arcgisruntime.internal.jni.CoreSyncGeodatabaseJob;
import com.esri.arcgisruntime.internal.jni.CoreErrorDomain;
import com.esri.arcgisruntime.internal.jni.CoreJobStatus;
import com.esri.arcgisruntime.internal.jni.CoreLabelingPlacement;
import com.esri.arcgisruntime.internal.jni.CoreLicenseLevel;
import com.esri.arcgisruntime.internal.jni.CoreLicenseStatus;
import com.esri.arcgisruntime.internal.jni.CoreLicenseType;
import com.esri.arcgisruntime.internal.jni.CorePixelType;
import com.esri.arcgisruntime.internal.jni.CoreRelationshipCardinality;
import com.esri.arcgisruntime.internal.jni.CoreRelationshipRole;
import com.esri.arcgisruntime.internal.jni.CoreServiceType;
import com.esri.arcgisruntime.internal.jni.CoreTextAntialiasingMode;
import com.esri.arcgisruntime.internal.jni.CoreTileImageFormat;
import com.esri.arcgisruntime.internal.jni.CoreTimeRelation;
import com.esri.arcgisruntime.internal.jni.CoreTimeUnit;
import com.esri.arcgisruntime.internal.jni.CoreUnitSystem;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseJob;
import com.esri.arcgisruntime.tasks.geodatabase.SyncGeodatabaseJob;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingJob;
import com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapJob;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncJob;
import com.esri.arcgisruntime.tasks.tilecache.EstimateTileCacheSizeJob;
import com.esri.arcgisruntime.tasks.tilecache.ExportTileCacheJob;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesJob;
import java.util.EnumSet;

/**
 * Converts between core (internal) enums and their public API enum equivalents.
 */
public final class CoreEnumConverter {
  /**
   * Converts ExtendOptions to CoreGeometryExtendOptions.
   *
   * @param extendOptions the extend option to convert
   * @return geometry extend options flag
   */
  public static int toCoreExtendOptions(ExtendOptions extendOptions) {
    // Each non-default value is a distinct power of two, so results can be OR-ed together without
    // collisions, as toCoreExtendOptionsSet does. DEFAULT maps to 0, so it adds nothing to a
    // combination. Any new constant must get an unused bit for this to keep working. A null
    // argument fails in the switch itself with a NullPointerException.
    switch (extendOptions) {
      case DEFAULT:
        return 0;
      case RELOCATE_ENDS:
        return 1;
      case KEEP_END_ATTRIBUTES:
        return 2;
      case NO_END_ATTRIBUTES:
        return 4;
      case DO_NOT_EXTEND_FROM_START_POINT:
        return 8;
      case DO_NOT_EXTEND_FROM_END_POINT:
        return 16;
      default:
        // Only reachable if ExtendOptions gains a constant with no flag assigned above.
        throw new UnsupportedOperationException("Conversion from ExtendOptions " + extendOptions +
            " to CoreGeometryExtendOptions not supported.");
    }
  }

  /**
   * Converts a CoreColor to an integer color in ARGB format.
   *
   * @param color color to convert to an ARGB integer
   * @return an integer color in ARGB format
   */
  public static int toArgb(CoreColor color) {
    Preconditions.checkNotNull(color, "color");
    int argb;
    if (color instanceof CoreRGBColor) {
      // The cast narrows the core value to 32 bits, and the masks below swap the red and blue
      // bytes while alpha and green stay put. For example, 0xAABBCCDD becomes 0xAADDCCBB. The
      // right shift of (rgb & 0xff0000) cannot sign-extend, because the mask has already cleared
      // the top byte.
      int rgb = (int)((CoreRGBColor)color).getColor();
      // swap the lowest and the third byte, keep the others
      argb = (rgb & 0xff00ff00) | ((rgb & 0xff) << 16) | ((rgb & 0xff0000) >> 16);
    } else {
      // Only CoreRGBColor carries a packed value this method can read. Every other CoreColor
      // subclass throws.
      throw new UnsupportedOperationException("Cannot convert " + color.getClass().getSimpleName() + " to argb");
    }
    return argb;
  }

  /**
   * Converts an EnumSet of ExtendOptions to a CoreGeometryExtendOptions integer combined by bitwise operations.
   *
   * @param extendOptionsSet the extend options set to convert
   * @return combined geometry extend options
   */
  public static int toCoreExtendOptionsSet(EnumSet<ExtendOptions> extendOptionsSet) {
    // An empty set yields 0, the same value as DEFAULT alone. For example, {RELOCATE_ENDS,
    // NO_END_ATTRIBUTES} gives 1 | 4 = 5. An EnumSet holds each constant at most once, so no flag
    // is counted twice. A null set fails with a NullPointerException when the loop starts.
    int extendOptionsCombined = 0;
    for (ExtendOptions extendOptions : extendOptionsSet) {
      // combine the flags of all extend options with a bitwise or
      extendOptionsCombined |= toCoreExtendOptions(extendOptions);
    }
    return extendOptionsCombined;
  }

  /**
   * Returns an error domain for the given core enumeration.
   *
   * @param coreErrorDomain the core enumeration to check
   * @return the error domain
   */
  public static ArcGISRuntimeException.ErrorDomain toErrorDomain(CoreErrorDomain coreErrorDomain) {
    // This method never throws. A null domain, or one not listed, maps to UNKNOWN.
    ArcGISRuntimeException.ErrorDomain domain = ArcGISRuntimeException.ErrorDomain.UNKNOWN;

    if (coreErrorDomain != null) {
      switch (coreErrorDomain) {
        case ARCGISRUNTIME:
          domain = ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME;
          break;
        case ARCGISSERVER:
          domain = ArcGISRuntimeException.ErrorDomain.ARCGIS_SERVER;
          break;
        default:
          domain = ArcGISRuntimeException.ErrorDomain.UNKNOWN;
          break;
      }
    }

    return domain;
  }

  /**
   * Convert the internal {@link CoreLicenseLevel} to the public API {@link LicenseLevel}.
   *
   * @param licenseLevel the {@link CoreLicenseLevel}
   * @return the public API {@link LicenseLevel}
   */
  public static LicenseLevel toLicenseLevel(CoreLicenseLevel licenseLevel) {
    // A null level fails in the switch with a NullPointerException. The default branch is reached
    // only by a core constant with no case here.
    switch (licenseLevel) {
      case LITE:
        return LicenseLevel.LITE;
      case BASIC:
        return LicenseLevel.BASIC;
      case DEVELOPER:
        return LicenseLevel.DEVELOPER;
      case STANDARD:
        return LicenseLevel.STANDARD;
      case ADVANCED:
        return LicenseLevel.ADVANCED;
      default:
        throw new UnsupportedOperationException("Conversion from CoreLicenseLevel " + licenseLevel +
            " to LicenseLevel is not supported.");
    }
  }

  /**
   * Conversion to public API {@link LicenseStatus}.
   *
   * @param licenseStatus core enumeration to convert
   * @return public API equivalent
   */
  public static LicenseStatus toLicenseStatus(CoreLicenseStatus licenseStatus) {
    // A null status fails in the switch with a NullPointerException. The core LOGINREQUIRED
    // constant maps to LOGIN_REQUIRED.
    switch (licenseStatus) {
      case EXPIRED:
        return LicenseStatus.EXPIRED;
      case INVALID:
        return LicenseStatus.INVALID;
      case LOGINREQUIRED:
        return LicenseStatus.LOGIN_REQUIRED;
      case VALID:
        return LicenseStatus.VALID;
      default:
        throw new UnsupportedOperationException("Conversion from CoreLicenseStatus " + licenseStatus +
            " to LicenseStatus is not supported.");
    }
  }

  /**
   * Convert the {@link CoreLicenseType} to the public API {@link LicenseType}.
   *
   * @param licenseType the internal {@link CoreLicenseType}
   * @return the public API {@link LicenseType}
   */
  public static LicenseType toLicenseType(CoreLicenseType licenseType) {
    // A null type fails in the switch with a NullPointerException. An unlisted value is reported
    // instead of thrown here.
    switch (licenseType) {
      case DEVELOPER:
        return LicenseType.DEVELOPER;

      case NAMEDUSER:
        return LicenseType.NAMED_USER;

      case LICENSEKEY:
        return LicenseType.LICENSE_KEY;

      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(LicenseType.class, licenseType);
        return null;
    }
  }

  /**
   * Converts a {@link CoreUnitSystem} to a {@link UnitSystem}.
   *
   * @param coreUnitSystem the {@link CoreUnitSystem} to convert to a {@link UnitSystem}.
   * @return the converted {@link UnitSystem}
   */
  public static UnitSystem toUnitSystem(CoreUnitSystem coreUnitSystem) {
    // Null is rejected before the switch, so the switch never sees null. The result stays null
    // only when an unlisted value is reported and reporting returns.
    Preconditions.checkNotNull(coreUnitSystem, "coreUnitSystem");

    UnitSystem unitSystem = null;
    switch (coreUnitSystem) {
      case IMPERIAL:
        unitSystem = UnitSystem.IMPERIAL;
        break;

      case METRIC:
        unitSystem = UnitSystem.METRIC;
        break;

      default:
        ConversionErrors.reportUnsupportedConversion(UnitSystem.class, coreUnitSystem);
        break;
    }

    return unitSystem;
  }

  /**
   * Convert from {@link CoreAntialiasingMode} to {@link AntiAliasingMode}.
   *
   * @param antialiasingMode core enumeration to convert to public API
   * @return public API value
   */
  public static AntiAliasingMode toAntiAliasingMode(CoreAntialiasingMode antialiasingMode) {
    // A null mode returns null. Only a non-null core value that is not listed throws.
    AntiAliasingMode mode = null;
    if (antialiasingMode != null) {
      switch (antialiasingMode) {
        case BEST:
          mode = AntiAliasingMode.BEST;
          break;
        case FAST:
          mode = AntiAliasingMode.FAST;
          break;
        case FASTEST:
          mode = AntiAliasingMode.FASTEST;
          break;
        case NONE:
          mode = AntiAliasingMode.NONE;
          break;
        case NORMAL:
          mode = AntiAliasingMode.NORMAL;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from CoreAntialiasingMode " + antialiasingMode +
              " to AntialiasingMode is not supported.");
      }
    }

    return mode;
  }

  /**
   * Converts a {@link CoreFeatureLayerServiceType} to a {@link ArcGISFeatureLayerInfo.ServiceType}.
   *
   * @param serviceType the enumeration to convert
   * @return corresponding {@link ArcGISFeatureLayerInfo.ServiceType}
   */
  public static ArcGISFeatureLayerInfo.ServiceType toFeatureLayerServiceType(CoreFeatureLayerServiceType
      serviceType) {

    // A null type fails in the switch with a NullPointerException. The core UNKNOWN has a direct
    // mapping, so the default branch is reached only by a constant not listed here.
    switch (serviceType) {
      case LAYER:
        return ArcGISFeatureLayerInfo.ServiceType.LAYER;

      case ANNOTATIONLAYER:
        return ArcGISFeatureLayerInfo.ServiceType.ANNOTATION_LAYER;

      case TABLE:
        return ArcGISFeatureLayerInfo.ServiceType.TABLE;

      case GROUPLAYER:
        return ArcGISFeatureLayerInfo.ServiceType.GROUP_LAYER;

      case UNKNOWN:
        return ArcGISFeatureLayerInfo.ServiceType.UNKNOWN;

      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(ArcGISFeatureLayerInfo.ServiceType.class, serviceType);
        return null;
    }
  }

  /**
   * Converts a {@link CoreMapSublayerServiceType} to a {@link ArcGISMapServiceSublayerInfo.ServiceType}.
   *
   * @param serviceType the enumeration to convert
   * @return corresponding {@link ArcGISMapServiceSublayerInfo.ServiceType}
   */
  public static ArcGISMapServiceSublayerInfo.ServiceType toMapSublayerServiceType(CoreMapSublayerServiceType
      serviceType) {

    // A null type fails in the switch with a NullPointerException. The default branch is reached
    // only by a core constant not listed here.
    switch (serviceType) {
      case FEATURELAYER:
        return ArcGISMapServiceSublayerInfo.ServiceType.FEATURE_LAYER;

      case TABLE:
        return ArcGISMapServiceSublayerInfo.ServiceType.TABLE;

      case GROUPLAYER:
        return ArcGISMapServiceSublayerInfo.ServiceType.GROUP_LAYER;

      case RASTERLAYER:
        return ArcGISMapServiceSublayerInfo.ServiceType.RASTER_LAYER;

      case NETWORKANALYSISLAYER:
        return ArcGISMapServiceSublayerInfo.ServiceType.NETWORK_ANALYSIS_LAYER;

      case UNKNOWN:
        return ArcGISMapServiceSublayerInfo.ServiceType.UNKNOWN;

      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(ArcGISMapServiceSublayerInfo.ServiceType.class, serviceType);
        return null;
    }
  }

  /**
   * Converts a {@link CoreIdInfo} to a {@link IdInfo}.
   *
   * @param info the core id info to convert
   * @return a IdInfo
   */
  public static IdInfo toIdInfo(CoreIdInfo info) {
    IdInfo idInfo = null;

    if (info != null) {
      // The casts in the cases below depend on the reported type matching the runtime class of
      // info. If they disagree, the cast throws ClassCastException. IDINFO passes info through
      // uncast.
      switch (info.getIdInfoType()) {
        case IDINFO:
          idInfo = IdInfo.createFromInternal(info);
          break;
        case MAPSERVICELAYERIDINFO:
          CoreMapServiceLayerIdInfo coreMapServiceLayerIdInfo = (CoreMapServiceLayerIdInfo) info;
          idInfo = MapServiceLayerIdInfo.createFromInternal(coreMapServiceLayerIdInfo);
          break;
        case FEATURESERVICELAYERIDINFO:
          CoreFeatureServiceLayerIdInfo coreFeatureServiceLayerIdInfo = (CoreFeatureServiceLayerIdInfo) info;
          idInfo = FeatureServiceLayerIdInfo.createFromInternal(coreFeatureServiceLayerIdInfo);
          break;
        default:
          // If reporting returns without throwing, idInfo stays null and the caller receives null.
          ConversionErrors.reportUnsupportedConversion(IdInfo.class, info);
          break;
      }
    }

    return idInfo;
  }

  /**
   * Converts a {@link CoreLabelingPlacement} to a {@link LabelingPlacement}.
   *
   * @param labelingPlacement {@link CoreLabelingPlacement} to convert
   * @return a LabelingPlacement
   */
  public static LabelingPlacement toLabelingPlacement(CoreLabelingPlacement labelingPlacement) {
    // A null placement returns null. An unlisted core value throws instead of falling back.
    LabelingPlacement placement = null;

    if (labelingPlacement != null) {
      switch (labelingPlacement) {
        case LINEABOVEAFTER:
          placement = LabelingPlacement.LINE_ABOVE_AFTER;
          break;
        case LINEABOVEALONG:
          placement = LabelingPlacement.LINE_ABOVE_ALONG;
          break;
        case LINEABOVEBEFORE:
          placement = LabelingPlacement.LINE_ABOVE_BEFORE;
          break;
        case LINEABOVEEND:
          placement = LabelingPlacement.LINE_ABOVE_END;
          break;
        case LINEABOVESTART:
          placement = LabelingPlacement.LINE_ABOVE_START;
          break;
        case LINEBELOWAFTER:
          placement = LabelingPlacement.LINE_BELOW_AFTER;
          break;
        case LINEBELOWALONG:
          placement = LabelingPlacement.LINE_BELOW_ALONG;
          break;
        case LINEBELOWBEFORE:
          placement = LabelingPlacement.LINE_BELOW_BEFORE;
          break;
        case LINEBELOWEND:
          placement = LabelingPlacement.LINE_BELOW_END;
          break;
        case LINEBELOWSTART:
          placement = LabelingPlacement.LINE_BELOW_START;
          break;
        case LINECENTERAFTER:
          placement = LabelingPlacement.LINE_CENTER_AFTER;
          break;
        case LINECENTERALONG:
          placement = LabelingPlacement.LINE_CENTER_ALONG;
          break;
        case LINECENTERBEFORE:
          placement = LabelingPlacement.LINE_CENTER_BEFORE;
          break;
        case LINECENTEREND:
          placement = LabelingPlacement.LINE_CENTER_END;
          break;
        case LINECENTERSTART:
          placement = LabelingPlacement.LINE_CENTER_START;
          break;
        case POINTABOVECENTER:
          placement = LabelingPlacement.POINT_ABOVE_CENTER;
          break;
        case POINTABOVELEFT:
          placement = LabelingPlacement.POINT_ABOVE_LEFT;
          break;
        case POINTABOVERIGHT:
          placement = LabelingPlacement.POINT_ABOVE_RIGHT;
          break;
        case POINTBELOWCENTER:
          placement = LabelingPlacement.POINT_BELOW_CENTER;
          break;
        case POINTBELOWLEFT:
          placement = LabelingPlacement.POINT_BELOW_LEFT;
          break;
        case POINTBELOWRIGHT:
          placement = LabelingPlacement.POINT_BELOW_RIGHT;
          break;
        case POINTCENTERCENTER:
          placement = LabelingPlacement.POINT_CENTER_CENTER;
          break;
        case POINTCENTERLEFT:
          placement = LabelingPlacement.POINT_CENTER_LEFT;
          break;
        case POINTCENTERRIGHT:
          placement = LabelingPlacement.POINT_CENTER_RIGHT;
          break;
        case POLYGONALWAYSHORIZONTAL:
          placement = LabelingPlacement.POLYGON_ALWAYS_HORIZONTAL;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from CoreLabelingPlacement " + labelingPlacement +
              " to LabelingPlacement is not supported.");
      }
    }
    return placement;
  }

  /**
   * Converts a {@link CorePixelType} to {@link PixelType}.
   *
   * @param coreType {@link CorePixelType} to convert
   * @return public {@link PixelType}
   */
  public static PixelType toPixelType(CorePixelType coreType) {
    // A null type fails in the switch with a NullPointerException. Core UNKNOWN maps to
    // PixelType.UNKNOWN, so only an unlisted constant is reported.
    switch (coreType) {
      case FLOAT32:
        return PixelType.FLOAT_32_BIT;
      case FLOAT64:
        return PixelType.FLOAT_64_BIT;
      case INT8:
        return PixelType.INTEGER_8_BIT;
      case INT16:
        return PixelType.INTEGER_16_BIT;
      case INT32:
        return PixelType.INTEGER_32_BIT;
      case UINT1:
        return PixelType.UNSIGNED_1_BIT;
      case UINT2:
        return PixelType.UNSIGNED_2_BIT;
      case UINT4:
        return PixelType.UNSIGNED_4_BIT;
      case UINT8:
        return PixelType.UNSIGNED_8_BIT;
      case UINT16:
        return PixelType.UNSIGNED_16_BIT;
      case UINT32:
        return PixelType.UNSIGNED_32_BIT;
      case UNKNOWN:
        return PixelType.UNKNOWN;
      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(PixelType.class, coreType);
        return null;
    }
  }

  /**
   * Converts a CoreRelationshipCardinality to a {@link RelationshipCardinality}.
   *
   * @param coreCardinality Core cardinality to convert
   * @return the public cardinality this converts to
   */
  public static RelationshipCardinality toRelationshipCardinality(CoreRelationshipCardinality coreCardinality) {
    // A null cardinality fails in the switch with a NullPointerException. There is no unknown
    // mapping, so any other value is reported.
    switch (coreCardinality) {
      case ONETOONE:
        return RelationshipCardinality.ONE_TO_ONE;

      case ONETOMANY:
        return RelationshipCardinality.ONE_TO_MANY;

      case MANYTOMANY:
        return RelationshipCardinality.MANY_TO_MANY;

      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(RelationshipCardinality.class, coreCardinality);
        return null;
    }
  }

  /**
   * Converts a CoreRelationshipRole to a {@link RelationshipRole}.
   *
   * @param coreRole Core role to convert
   * @return the public role this converts to
   */
  public static RelationshipRole toRelationshipRole(CoreRelationshipRole coreRole) {
    // A null role fails in the switch with a NullPointerException. Only ORIGIN and DESTINATION
    // convert.
    switch (coreRole) {
      case ORIGIN:
        return RelationshipRole.ORIGIN;

      case DESTINATION:
        return RelationshipRole.DESTINATION;

      default:
        // If reporting returns without throwing, the caller receives null.
        ConversionErrors.reportUnsupportedConversion(RelationshipRole.class, coreRole);
        return null;
    }
  }

  /**
   * Converts a {@link CoreServiceType} to {@link ServiceSourceType}.
   *
   * @param serviceType the {@link CoreServiceType} to convert
   * @return the {@link ServiceSourceType}
   * @throws UnsupportedOperationException when a conversion is not supported (i.e. conversion from an internal value
   *                                       to an external value is not supported)
   */
  public static ServiceSourceType toServiceSourceType(CoreServiceType serviceType) {
    // A null service type returns null. An unlisted core value throws, even though
    // ServiceSourceType has an UNKNOWN constant.
    ServiceSourceType serviceSourceType = null;

    if (serviceType != null) {
      switch (serviceType) {
        case FEATURESERVICE:
          serviceSourceType = ServiceSourceType.FEATURE_SERVICE;
          break;
        case IMAGESERVICE:
          serviceSourceType = ServiceSourceType.IMAGE_SERVICE;
          break;
        case MAPSERVICE:
          serviceSourceType = ServiceSourceType.MAP_SERVICE;
          break;
        case UNKNOWN:
          serviceSourceType = ServiceSourceType.UNKNOWN;
          break;

        default:
          throw new UnsupportedOperationException("Conversion from CoreServiceType " + serviceType +
              " to ServiceSourceType is not supported.");
      }
    }

    return serviceSourceType;
  }

  /**
   * Converts a {@link CoreTimeRelation} to a {@link ServiceTimeInfo.TimeRelation}.
   *
   * @param timeRelation Core time relation to convert
   * @return public type
   */
  public static ServiceTimeInfo.TimeRelation toTimeRelation(CoreTimeRelation timeRelation) {
    // A null relation returns null. An unlisted core value throws rather than mapping to UNKNOWN.
    ServiceTimeInfo.TimeRelation publicTimeRel = null;
    if (timeRelation != null) {

      switch (timeRelation) {
        case OVERLAPS:
          publicTimeRel = ServiceTimeInfo.TimeRelation.OVERLAPS;
          break;
        case AFTERSTARTOVERLAPSEND:
          publicTimeRel = ServiceTimeInfo.TimeRelation.AFTER_START_OVERLAPS_END;
          break;
        case OVERLAPSSTARTWITHINEND:
          publicTimeRel = ServiceTimeInfo.TimeRelation.OVERLAPS_START_WITHIN_END;
          break;
        case UNKNOWN:
          publicTimeRel = ServiceTimeInfo.TimeRelation.UNKNOWN;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from CoreTimeRelation " + timeRelation +
              " to TimeRelation is not supported.");
      }
    }
    return publicTimeRel;
  }

  /**
   * Converts a {@link CoreTextAntialiasingMode} to a {@link TextAntiAliasingMode}.
   *
   * @param antialiasingMode Antialiasing mode enumeration instance to convert
   * @return public Antialiasing mode instance equivalent
   */
  public static TextAntiAliasingMode toTextAntiAliasingMode(CoreTextAntialiasingMode antialiasingMode) {
    // Unlike the other nullable conversions, null maps to NONE here rather than to null. Only an
    // unlisted core value throws.
    TextAntiAliasingMode mode = TextAntiAliasingMode.NONE;

    if (antialiasingMode != null) {
      switch (antialiasingMode) {
        case FORCE:
          mode = TextAntiAliasingMode.FORCE;
          break;
        case NONE:
          mode = TextAntiAliasingMode.NONE;
          break;
        case NORMAL:
          mode = TextAntiAliasingMode.NORMAL;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from CoreTextAntialiasingMode " + antialiasingMode +
              " to " + "TextAntialiasingMode is not supported.");
      }
    }

    return mode;
  }

  /**
   * Convert from internal CoreTileImageFormat to public TileInfo.ImageFormat.
   *
   * @param imageFormat internal tile image format
   * @return public TileInfo.ImageFormat
   */
  public static TileInfo.ImageFormat toTileImageFormat(CoreTileImageFormat imageFormat) {

    // A null format fails in the switch with a NullPointerException. Unlisted values throw rather
    // than map to UNKNOWN.
    switch (imageFormat) {
      case JPG:
        return TileInfo.ImageFormat.JPG;
      case LERC:
        return TileInfo.ImageFormat.LERC;
      case MIXED:
        return TileInfo.ImageFormat.MIXED;
      case PNG:
        return TileInfo.ImageFormat.PNG;
      case PNG8:
        return TileInfo.ImageFormat.PNG8;
      case PNG24:
        return TileInfo.ImageFormat.PNG24;
      case PNG32:
        return TileInfo.ImageFormat.PNG32;
      case UNKNOWN:
        return TileInfo.ImageFormat.UNKNOWN;
      default:
        throw new UnsupportedOperationException("Conversion from CoreTileImageFormat " + imageFormat +
            " to TileInfo.ImageFormat not supported.");
    }
  }

  /**
   * Converts a {@link CoreTimeUnit} to a {@link TimeUnit}.
   *
   * @param timeUnit Core time unit to convert
   * @return public time unit
   */
  public static TimeUnit toTimeUnit(CoreTimeUnit timeUnit) {
    // A null unit returns null. An unlisted core value throws rather than mapping to UNKNOWN.
    TimeUnit publicTimeUnit = null;
    if (timeUnit != null) {

      switch (timeUnit) {
        case CENTURIES:
          publicTimeUnit = TimeUnit.CENTURIES;
          break;
        case DAYS:
          publicTimeUnit = TimeUnit.DAYS;
          break;
        case DECADES:
          publicTimeUnit = TimeUnit.DECADES;
          break;
        case HOURS:
          publicTimeUnit = TimeUnit.HOURS;
          break;
        case MILLISECONDS:
          publicTimeUnit = TimeUnit.MILLISECONDS;
          break;
        case MINUTES:
          publicTimeUnit = TimeUnit.MINUTES;
          break;
        case MONTHS:
          publicTimeUnit = TimeUnit.MONTHS;
          break;
        case SECONDS:
          publicTimeUnit = TimeUnit.SECONDS;
          break;
        case WEEKS:
          publicTimeUnit = TimeUnit.WEEKS;
          break;
        case YEARS:
          publicTimeUnit = TimeUnit.YEARS;
          break;
        case UNKNOWN:
          publicTimeUnit = TimeUnit.UNKNOWN;
          break;
        default:
          throw new UnsupportedOperationException("Conversion from CoreTimeUnit " + timeUnit +
              " to TimeUnit" + " is not supported.");
      }
    }
    return publicTimeUnit;
  }

  /**
   * Converts a {@link CoreJobStatus} to a {@link Job.Status}.
   *
   * @param coreJobStatus Core job status to convert
   * @return public job status
   * @throws UnsupportedOperationException when a conversion is not supported (i.e. conversion from an internal value
   *                                       to an external value is not supported)
   */
  public static Job.Status toJobStatus(CoreJobStatus coreJobStatus) {
    // Null is rejected before the switch. There is no unknown status, so any unlisted core value
    // throws.
    Preconditions.checkNotNull(coreJobStatus, "coreJobStatus");

    switch (coreJobStatus) {
      case NOTSTARTED:
        return Job.Status.NOT_STARTED;
      case STARTED:
        return Job.Status.STARTED;
      case PAUSED:
        return Job.Status.PAUSED;
      case SUCCEEDED:
        return Job.Status.SUCCEEDED;
      case FAILED:
        return Job.Status.FAILED;

      default:
        throw new UnsupportedOperationException("Conversion from CoreJobStatus " + coreJobStatus + " to Job" +
            ".Status not supported.");
    }
  }

  /**
   * Converts a {@link CoreJob} to a {@link Job}.
   *
   * @param job the core job to convert
   * @return public {@link Job}
   */
  public static Job toJob(CoreJob job) {
    Job publicJob = null;
    if (job != null) {
      // Each case casts job to the core subclass named by its type. A job whose reported type
      // disagrees with its class throws ClassCastException. A null job returns null.
      switch (job.getJobType()) {
        case GENERATEGEODATABASEJOB:
          publicJob = GenerateGeodatabaseJob.createFromInternal((CoreGenerateGeodatabaseJob) job);
          break;
        case SYNCGEODATABASEJOB:
          publicJob = SyncGeodatabaseJob.createFromInternal((CoreSyncGeodatabaseJob) job);
          break;
        case EXPORTTILECACHEJOB:
          publicJob = ExportTileCacheJob.createFromInternal((CoreExportTileCacheJob) job);
          break;
        case ESTIMATETILECACHESIZEJOB:
          publicJob = EstimateTileCacheSizeJob.createFromInternal((CoreEstimateTileCacheSizeJob) job);
          break;
        case GEOPROCESSINGJOB:
          publicJob = GeoprocessingJob.createFromInternal((CoreGeoprocessingJob) job);
          break;
        case GENERATEOFFLINEMAPJOB:
          publicJob = GenerateOfflineMapJob.createFromInternal((CoreGenerateOfflineMapJob) job);
          break;
        case OFFLINEMAPSYNCJOB:
          publicJob = OfflineMapSyncJob.createFromInternal((CoreOfflineMapSyncJob) job);
          break;
        case EXPORTVECTORTILESJOB:
          publicJob = ExportVectorTilesJob.createFromInternal((CoreExportVectorTilesJob) job);
          break;
        default:
          // If reporting returns without throwing, the caller receives null rather than a Job.
          ConversionErrors.reportUnsupportedConversion(Job.class, job);
          break;
      }
    }
    return publicJob;
  }
}
