/*
 * Translates values from the core layer (the Core* types in the jni package) into their public API
 * counterparts. These are enum constants for KML, OGC, WMS, portal, raster and symbology settings,
 * plus wrapper objects for rasters and geometric effects. Each static method switches on the core
 * value, or on the type tag it reports, and returns the matching public constant or a wrapper
 * built with createFromInternal. The methods share no state and can be called in any order. They
 * differ on null input and on constants they do not list: some return null, some throw. Every
 * unlisted constant is handed to ConversionErrors.reportUnmapped before anything else happens.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.internal.jni.CoreAngleAlignment;
import com.esri.arcgisruntime.internal.jni.CoreAxisOrder;
import com.esri.arcgisruntime.internal.jni.CoreDashGeometricEffect;
import com.esri.arcgisruntime.internal.jni.CoreGeoPackageRaster;
import com.esri.arcgisruntime.internal.jni.CoreGeometricEffect;
import com.esri.arcgisruntime.internal.jni.CoreImageServiceRaster;
import com.esri.arcgisruntime.internal.jni.CoreKmlViewRefreshMode;
import com.esri.arcgisruntime.internal.jni.CoreKmlViewpointType;
import com.esri.arcgisruntime.internal.jni.CoreMosaicDatasetRaster;
import com.esri.arcgisruntime.internal.jni.CoreNormalizationType;
import com.esri.arcgisruntime.internal.jni.CorePansharpenType;
import com.esri.arcgisruntime.internal.jni.CorePortalItemAccess;
import com.esri.arcgisruntime.internal.jni.CorePortalItemType;
import com.esri.arcgisruntime.internal.jni.CoreRaster;
import com.esri.arcgisruntime.internal.jni.CoreRendererClassificationMethod;
import com.esri.arcgisruntime.internal.jni.CoreSlopeType;
import com.esri.arcgisruntime.internal.jni.CoreWmsVersion;
import com.esri.arcgisruntime.ogc.kml.KmlViewRefreshMode;
import com.esri.arcgisruntime.ogc.kml.KmlViewpoint;
import com.esri.arcgisruntime.ogc.wfs.OgcAxisOrder;
import com.esri.arcgisruntime.ogc.wms.WmsVersion;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.raster.GeoPackageRaster;
import com.esri.arcgisruntime.raster.ImageServiceRaster;
import com.esri.arcgisruntime.raster.MosaicDatasetRaster;
import com.esri.arcgisruntime.raster.RGBRenderer;
import com.esri.arcgisruntime.raster.Raster;
import com.esri.arcgisruntime.raster.SlopeType;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.DashGeometricEffect;
import com.esri.arcgisruntime.symbology.GeometricEffect;
import com.esri.arcgisruntime.symbology.MarkerSymbol;

/**
 * Holds only static conversion methods and no fields, so each result depends on the argument
 * alone; the class is final and cannot be subclassed.
 */
public final class CoreEnumConverter {

	  /**
	   * Converts a core KMLViewRefreshMode to its public counterpart.
	   *
	   * @param coreMode the mode, must not be {@code null}.
	   */
	  public static KmlViewRefreshMode toKmlViewRefreshMode(CoreKmlViewRefreshMode coreMode) {
		
	    // Switching on a null enum throws NullPointerException, so a null coreMode fails here.
	    // Public names differ from core ones only by underscores, e.g. ONSTOP becomes ON_STOP.
	    switch (coreMode) {
	    case NEVER:
	        return KmlViewRefreshMode.NEVER;
	    case ONSTOP:
	        return KmlViewRefreshMode.ON_STOP;
	    case ONREQUEST:
	        return KmlViewRefreshMode.ON_REQUEST;
	    case ONREGION:
	        return KmlViewRefreshMode.ON_REGION;
	    default:
	        // Reached for any core constant not listed above; if reportUnmapped returns normally,
	        // the caller receives null rather than a constant.
	        ConversionErrors.reportUnmapped(KmlViewRefreshMode.class, coreMode);
	        return null;
	    }
	  }


	  /**
	   * Converts a core KMLViewpoint Type to its public counterpart.
	   *
	   * @param coreViewpointType the KMLViewpoint Type, must not be {@code null}.
	   */
	  public static KmlViewpoint.Type toKmlViewpointType(CoreKmlViewpointType coreViewpointType) {
	    // Only CAMERA and LOOKAT are mapped, and a null argument makes this switch throw
	    // NullPointerException.
	    switch (coreViewpointType) {
	      case CAMERA:
	        return KmlViewpoint.Type.CAMERA;
	      case LOOKAT:
	        return KmlViewpoint.Type.LOOK_AT;
	      default:
	        // This overload names the core and public types as strings instead of passing a Class
	        // object.
	        ConversionErrors.reportUnmapped("CoreKMLViewpointType", coreViewpointType, "KmlViewpoint.Type");
	        // If reportUnmapped returns, throw null raises a NullPointerException. Unlike
	        // toKmlViewRefreshMode, this method therefore never hands back null for an unlisted
	        // constant.
	        throw null;
	    }
	  }

	  /**
	   * Converts a core OgcAxisOrder to its public counterpart.
	   *
	   * @param coreAxisOrder the axis order, must not be {@code null}.
	   */
	  public static OgcAxisOrder toOgcAxisOrder(CoreAxisOrder coreAxisOrder) {
	    // Assigned in every branch, including the default, so the variable is definitely assigned
	    // before the single return at the end.
	    OgcAxisOrder publicAxisOrder;
	    switch (coreAxisOrder) {
	      case AUTO:
	        publicAxisOrder = OgcAxisOrder.AUTO;
	        break;
	      case SWAP:
	        publicAxisOrder = OgcAxisOrder.SWAP;
	        break;
	      case NOSWAP:
	        // NOSWAP is the only constant renamed here, gaining an underscore as NO_SWAP.
	        publicAxisOrder = OgcAxisOrder.NO_SWAP;
	        break;
	      default:
	        // Null is what the caller gets for an unlisted constant if reportUnmapped returns
	        // normally.
	        publicAxisOrder = null;
	        ConversionErrors.reportUnmapped(OgcAxisOrder.class, coreAxisOrder);
	        break;
	    }
	    // The single exit covers every branch, including the null set by the default.
	    return publicAxisOrder;
	  }

	  /**
	   * Converts a core WmsVersion to its public counterpart.
	   *
	   * @param coreVersion the WMS version, must not be {@code null}.
	   */
	  public static WmsVersion toWmsVersion(CoreWmsVersion coreVersion) {
	    // Maps core version tags by inserting separators between the digits, e.g. V130 becomes
	    // V1_3_0. A null argument throws NullPointerException from the switch.
	    switch (coreVersion) {
	    case V110:
	        return WmsVersion.V1_1_0;
	    case V111:
	        return WmsVersion.V1_1_1;
	    case V130:
	        return WmsVersion.V1_3_0;
	    default:
	        ConversionErrors.reportUnmapped(WmsVersion.class, coreVersion);
	        return null;
	    }
	  }

	  /**
	   * Convert a PortalItemAccess to a Access.
	   *
	   * @param coreAccess Value to convert (can be {@code null}).
	   *
	   * @return Converted value, or {@code null} if {@code coreAccess} is {@code null}.
	   */
	  public static PortalItem.Access toPortalItemAccess(CorePortalItemAccess coreAccess) {
	    // The null check comes first because switching on a null enum would throw
	    // NullPointerException; null input skips straight to the final return null.
	    if(coreAccess != null) {
	      switch (coreAccess) {
	      case ORGANIZATION:
      return PortalItem.Access.ORGANIZATION;
    case PRIVATE:
      return PortalItem.Access.PRIVATE;
    case PUBLIC:
      return PortalItem.Access.PUBLIC;
    case SHARED:
      return PortalItem.Access.SHARED;
case UNKNOWN:
      // UNKNOWN has its own public constant, so it is a normal result rather than an error.
      return PortalItem.Access.UNKNOWN;
    default:
      // No return or throw follows, so if reportUnmapped returns, control falls out of the switch
      // and the method returns null.
      ConversionErrors.reportUnmapped(PortalItem.Access.class, coreAccess);
    }
  }

    // Shared exit for a null argument and for an unlisted constant, so callers cannot tell the two
    // apart from the result.
    return null;
  }


  /**
   * Convert a PortalItemType to a Type.
   *
   * @param coreType Value to convert (can be {@code null}).
   *
   * @return Converted value, or {@code null} if {@code coreType} is {@code null}.
   */
  public static PortalItem.Type toPortalItemType(CorePortalItemType coreType) {
    // Same null guard as toPortalItemAccess, so null input returns null instead of throwing.
    if (coreType != null) {
      // Each case returns directly. Public names add underscores at word breaks, e.g.
      // GEOPROCESSINGPACKAGEPROVERSION becomes GEOPROCESSING_PACKAGE_PRO_VERSION, and a few change
      // spelling, such as NETCDF to NET_CDF. A new core constant needs a matching case here, or it
      // falls to the default branch.
      switch (coreType) {
        case ARCGISPROADDIN:
          return PortalItem.Type.ARCGIS_PRO_ADD_IN;
        case ARCPADPACKAGE:
          return PortalItem.Type.ARCPAD_PACKAGE;
        case CADDRAWING:
          return PortalItem.Type.CAD_DRAWING;
        case CSV:
          return PortalItem.Type.CSV;
        case CITYENGINEWEBSCENE:
          return PortalItem.Type.CITY_ENGINE_WEB_SCENE;
        case CODEATTACHMENT:
          return PortalItem.Type.CODE_ATTACHMENT;
        case CODESAMPLE:
          return PortalItem.Type.CODE_SAMPLE;
        case COLORSET:
          return PortalItem.Type.COLOR_SET;
        case DESKTOPADDIN:
          return PortalItem.Type.DESKTOP_ADD_IN;
        case DESKTOPAPPLICATION:
          return PortalItem.Type.DESKTOP_APPLICATION;
        case DESKTOPAPPLICATIONTEMPLATE:
          return PortalItem.Type.DESKTOP_APPLICATION_TEMPLATE;
        case DESKTOPSTYLE:
          return PortalItem.Type.DESKTOP_STYLE;
        case DOCUMENTLINK:
          return PortalItem.Type.DOCUMENT_LINK;
        case EXPLORERADDIN:
          return PortalItem.Type.EXPLORER_ADD_IN;
        case EXPLORERLAYER:
          return PortalItem.Type.EXPLORER_LAYER;
        case EXPLORERMAP:
          return PortalItem.Type.EXPLORER_MAP;
        case FEATURECOLLECTION:
          return PortalItem.Type.FEATURE_COLLECTION;
        case FEATURECOLLECTIONTEMPLATE:
          return PortalItem.Type.FEATURE_COLLECTION_TEMPLATE;
        case FEATURESERVICE:
          return PortalItem.Type.FEATURE_SERVICE;
        case FILEGEODATABASE:
          return PortalItem.Type.FILE_GEODATABASE;
        case FORM:
          return PortalItem.Type.FORM;
        case GEOCODINGSERVICE:
          return PortalItem.Type.GEOCODING_SERVICE;
        case GEODATASERVICE:
          return PortalItem.Type.GEODATA_SERVICE;
        case GEOMETRYSERVICE:
          return PortalItem.Type.GEOMETRY_SERVICE;
        case GEOPROCESSINGPACKAGE:
          return PortalItem.Type.GEOPROCESSING_PACKAGE;
        case GEOPROCESSINGPACKAGEPROVERSION:
          return PortalItem.Type.GEOPROCESSING_PACKAGE_PRO_VERSION;
        case GEOPROCESSINGSAMPLE:
          return PortalItem.Type.GEOPROCESSING_SAMPLE;
        case GEOPROCESSINGSERVICE:
          return PortalItem.Type.GEOPROCESSING_SERVICE;
        case GLOBEDOCUMENT:
          return PortalItem.Type.GLOBE_DOCUMENT;
        case GLOBESERVICE:
          return PortalItem.Type.GLOBE_SERVICE;
        case IMAGE:
          return PortalItem.Type.IMAGE;
        case IMAGECOLLECTION:
          return PortalItem.Type.IMAGE_COLLECTION;
        case IMAGESERVICE:
          return PortalItem.Type.IMAGE_SERVICE;
        case INSIGHTSMODEL:
          return PortalItem.Type.INSIGHTS_MODEL;
        case INSIGHTSPAGE:
          return PortalItem.Type.INSIGHTS_PAGE;
        case INSIGHTSWORKBOOK:
          return PortalItem.Type.INSIGHTS_WORKBOOK;
        case IWORKKEYNOTE:
          return PortalItem.Type.IWORK_KEYNOTE;
        case IWORKNUMBERS:
          return PortalItem.Type.IWORK_NUMBERS;
        case IWORKPAGES:
          return PortalItem.Type.IWORK_PAGES;
        case KML:
          return PortalItem.Type.KML;
        case KMLCOLLECTION:
          return PortalItem.Type.KML_COLLECTION;
        case LAYER:
          return PortalItem.Type.LAYER;
        case LAYERPACKAGE:
          return PortalItem.Type.LAYER_PACKAGE;
        case LAYOUT:
          return PortalItem.Type.LAYOUT;
        case LOCATORPACKAGE:
          return PortalItem.Type.LOCATOR_PACKAGE;
        case MAPDOCUMENT:
          return PortalItem.Type.MAP_DOCUMENT;
        case MAPPACKAGE:
          return PortalItem.Type.MAP_PACKAGE;
        case MAPSERVICE:
          return PortalItem.Type.MAP_SERVICE;
        case MAPTEMPLATE:
          return PortalItem.Type.MAP_TEMPLATE;
        case MICROSOFTEXCEL:
          return PortalItem.Type.MICROSOFT_EXCEL;
        case MICROSOFTPOWERPOINT:
          return PortalItem.Type.MICROSOFT_POWERPOINT;
        case MICROSOFTWORD:
          return PortalItem.Type.MICROSOFT_WORD;
        case MOBILEAPPLICATION:
          return PortalItem.Type.MOBILE_APPLICATION;
        case MOBILEBASEMAPPACKAGE:
          return PortalItem.Type.MOBILE_BASEMAP_PACKAGE;
        case MOBILEMAPPACKAGE:
          return PortalItem.Type.MOBILE_MAP_PACKAGE;
        case NATIVEAPPLICATION:
          return PortalItem.Type.NATIVE_APPLICATION;
        case NATIVEAPPLICATIONINSTALLER:
          return PortalItem.Type.NATIVE_APPLICATION_INSTALLER;
        case NATIVEAPPLICATIONTEMPLATE:
          return PortalItem.Type.NATIVE_APPLICATION_TEMPLATE;
        case NETCDF:
          return PortalItem.Type.NET_CDF;
        case NETWORKANALYSISSERVICE:
          return PortalItem.Type.NETWORK_ANALYSIS_SERVICE;
        case OPERATIONVIEW:
          return PortalItem.Type.OPERATION_VIEW;
        case OPERATIONSDASHBOARDADDIN:
          return PortalItem.Type.OPERATIONS_DASHBOARD_ADDIN;
        case OPERATIONSDASHBOARDEXTENSION:
          return PortalItem.Type.OPERATIONS_DASHBOARD_EXTENSION;
        case PDF:
          return PortalItem.Type.PDF;
        case PROJECTPACKAGE:
          return PortalItem.Type.PROJECT_PACKAGE;
        case PROJECTTEMPLATE:
          return PortalItem.Type.PROJECT_TEMPLATE;
        case PROMAP:
          return PortalItem.Type.PRO_MAP;
        case PUBLISHEDMAP:
          return PortalItem.Type.PUBLISHED_MAP;
        case RASTERFUNCTIONTEMPLATE:
          return PortalItem.Type.RASTER_FUNCTION_TEMPLATE;
        case RELATIONALDATABASECONNECTION:
          return PortalItem.Type.RELATIONAL_DATABASE_CONNECTION;
        case REPORTTEMPLATE:
          return PortalItem.Type.REPORT_TEMPLATE;
        case RULEPACKAGE:
          return PortalItem.Type.RULE_PACKAGE;
        case SCENEDOCUMENT:
          return PortalItem.Type.SCENE_DOCUMENT;
        case SCENEPACKAGE:
          return PortalItem.Type.SCENE_PACKAGE;
        case SCENESERVICE:
          return PortalItem.Type.SCENE_SERVICE;
        case SERVICEDEFINITION:
          return PortalItem.Type.SERVICE_DEFINITION;
        case SHAPEFILE:
          return PortalItem.Type.SHAPEFILE;
        case STATISTICALDATACOLLECTION:
          return PortalItem.Type.STATISTICAL_DATA_COLLECTION;
        case SYMBOLSET:
          return PortalItem.Type.SYMBOL_SET;
        case TASKFILE:
          return PortalItem.Type.TASK_FILE;
        case TILEPACKAGE:
          return PortalItem.Type.TILE_PACKAGE;
        case VECTORTILEPACKAGE:
          return PortalItem.Type.VECTOR_TILE_PACKAGE;
        case VECTORTILESERVICE:
          return PortalItem.Type.VECTOR_TILE_SERVICE;
        case VISIODOCUMENT:
          return PortalItem.Type.VISIO_DOCUMENT;
        // Digits get their own separators, so VR360EXPERIENCE becomes VR_360_EXPERIENCE.
        case VR360EXPERIENCE:
          return PortalItem.Type.VR_360_EXPERIENCE;
        case WFS:
          return PortalItem.Type.WFS;
        case WMS:
          return PortalItem.Type.WMS;
        case WMTS:
          return PortalItem.Type.WMTS;
        case WEBMAP:
          return PortalItem.Type.WEBMAP;
        case WEBMAPPINGAPPLICATION:
          return PortalItem.Type.WEB_MAPPING_APPLICATION;
        case WEBSCENE:
          return PortalItem.Type.WEB_SCENE;
        case WINDOWSMOBILEPACKAGE:
          return PortalItem.Type.WINDOWS_MOBILE_PACKAGE;
        case WORKFLOWMANAGERPACKAGE:
          return PortalItem.Type.WORKFLOW_MANAGER_PACKAGE;
        case WORKFLOWMANAGERSERVICE:
          return PortalItem.Type.WORKFLOW_MANAGER_SERVICE;
        case WORKFORCEPROJECT:
          return PortalItem.Type.WORKFORCE_PROJECT;
        case SQLITEGEODATABASE:
          return PortalItem.Type.SQLITE_GEODATABASE;
        case MAPAREA:
          return PortalItem.Type.MAP_AREA;
        case HUBINITIATIVE:
          return PortalItem.Type.HUB_INITIATIVE;
        case HUBSITEAPPLICATION:
          return PortalItem.Type.HUB_SITE_APPLICATION;
        case HUBPAGE:
          return PortalItem.Type.HUB_PAGE;
        case APPBUILDEREXTENSION:
          return PortalItem.Type.APP_BUILDER_EXTENSION;
        case APPBUILDERWIDGETPACKAGE:
          return PortalItem.Type.APP_BUILDER_WIDGET_PACKAGE;
        case DASHBOARD:
          return PortalItem.Type.DASHBOARD;
        case ARCGISPROCONFIGURATION:
          return PortalItem.Type.ARCGIS_PRO_CONFIGURATION;
        case CONTENTCATEGORYSET:
          return PortalItem.Type.CONTENT_CATEGORY_SET;
        case INSIGHTSTHEME:
          return PortalItem.Type.INSIGHTS_THEME;
        case MOBILESCENEPACKAGE:
          return PortalItem.Type.MOBILE_SCENE_PACKAGE;
        case ORIENTEDIMAGERYCATALOG:
          return PortalItem.Type.ORIENTED_IMAGERY_CATALOG;
        case ORTHOMAPPINGPROJECT:
          return PortalItem.Type.ORTHO_MAPPING_PROJECT;
        case ORTHOMAPPINGTEMPLATE:
          return PortalItem.Type.ORTHO_MAPPING_TEMPLATE;
        case SOLUTION:
          return PortalItem.Type.SOLUTION;
        case BUILDINGSCENELAYER:
          return PortalItem.Type.BUILDING_SCENE_LAYER;
        case COMPACTTILEPACKAGE:
          return PortalItem.Type.COMPACT_TILE_PACKAGE;
        case DATASTORE:
          return PortalItem.Type.DATA_STORE;
        case DEEPLEARNINGPACKAGE:
          return PortalItem.Type.DEEP_LEARNING_PACKAGE;
        case EXCALIBURIMAGERYPROJECT:
          return PortalItem.Type.EXCALIBUR_IMAGERY_PROJECT;
        case GEOPACKAGE:
          return PortalItem.Type.GEOPACKAGE;
        case MISSION:
          return PortalItem.Type.MISSION;
        case SITEAPPLICATION:
          return PortalItem.Type.SITE_APPLICATION;
        case SITEPAGE:
          return PortalItem.Type.SITE_PAGE;
        case BIGDATAANALYTIC:
          return PortalItem.Type.BIG_DATA_ANALYTIC;
        case FEED:
          return PortalItem.Type.FEED;
        case REALTIMEANALYTIC:
          return PortalItem.Type.REAL_TIME_ANALYTIC;
        case PROREPORT:
          return PortalItem.Type.PRO_REPORT;
        case QUICKCAPTUREPROJECT:
          return PortalItem.Type.QUICK_CAPTURE_PROJECT;
        case SURVEY123ADDIN:
          return PortalItem.Type.SURVEY123_ADD_IN;
        case URBANMODEL:
          return PortalItem.Type.URBAN_MODEL;
        case WEBEXPERIENCE:
          return PortalItem.Type.WEB_EXPERIENCE;
        // UNKNOWN maps to a public UNKNOWN constant rather than being treated as unmapped.
        case UNKNOWN:
          return PortalItem.Type.UNKNOWN;
        default:
          // Uses the string overload, naming both the core and the public enum type.
          ConversionErrors.reportUnmapped("CorePortalItemType", coreType, "PortalItem.Type");
          // If reportUnmapped returns, an unlisted non-null constant ends in a
          // NullPointerException from throw null. This method therefore returns null only for null
          // input.
          throw null;
      }
    }

    // Reached only when coreType is null, since every branch of the switch either returns or
    // throws.
    return null;
  }

  /**
   * Convert a CorePansharpenType to PansharpenType.
   *
   * @param corePansharpenType The type to convert, may be {@code null}
   *
   * @return The converted type, or {@code null} if {@code corePansharpenType} is {@code null}
   */
  public static RGBRenderer.PansharpenType toPansharpenType(CorePansharpenType corePansharpenType) {
    // Starts as null, so both the early return below and the default branch yield null.
    RGBRenderer.PansharpenType pansharpenType = null;
    if (corePansharpenType == null) {
      return pansharpenType;
    }
    // Six constants are mapped, and only GRAMSCHMIDT is renamed, becoming GRAM_SCHMIDT.
    switch (corePansharpenType) {
      case NONE:
        pansharpenType = RGBRenderer.PansharpenType.NONE;
        break;
      case IHS:
        pansharpenType = RGBRenderer.PansharpenType.IHS;
        break;
      case BROVEY:
        pansharpenType = RGBRenderer.PansharpenType.BROVEY;
        break;
      case MEAN:
        pansharpenType = RGBRenderer.PansharpenType.MEAN;
        break;
      case ESRI:
        pansharpenType = RGBRenderer.PansharpenType.ESRI;
        break;
      case GRAMSCHMIDT:
        pansharpenType = RGBRenderer.PansharpenType.GRAM_SCHMIDT;
        break;
      default:
        // Leaves pansharpenType null, so an unlisted constant returns null if reportUnmapped
        // returns normally.
        ConversionErrors.reportUnmapped(RGBRenderer.PansharpenType.class, corePansharpenType);
    }
    // Single exit for every mapped constant and for the default branch.
    return pansharpenType;

  }



  /**
   * Converts a core Raster to its public counterpart.
   *
   * @param raster the raster must not be {@code null}.
   */
  public static Raster toRaster(CoreRaster raster) {
    Raster result;
	  // Dispatches on the type tag the core raster reports rather than on its Java class; a null
	  // raster throws NullPointerException at this call.
	  switch (raster.getRasterType()) {
	  case IMAGESERVICERASTER:
        // The downcast assumes a raster reporting IMAGESERVICERASTER is a CoreImageServiceRaster;
        // if tag and class disagree, the cast throws ClassCastException. The same rule holds for
        // the mosaic and GeoPackage cases.
        result = ImageServiceRaster.createFromInternal((CoreImageServiceRaster)raster);
        break;
	  case MOSAICDATASETRASTER:
        result = MosaicDatasetRaster.createFromInternal((CoreMosaicDatasetRaster)raster);
        break;
	  case RASTER:
        // A plain raster needs no cast and is wrapped by the Raster base class itself.
        result = Raster.createFromInternal(raster);
	    break;
	  case GEOPACKAGERASTER:
	    result = GeoPackageRaster.createFromInternal((CoreGeoPackageRaster)raster);
	    break;
	  case UNKNOWN:
		  // UNKNOWN is rejected with an exception instead of going to reportUnmapped, so it never
		  // produces a null result.
		  throw new UnsupportedOperationException("Not implemented");
	  default:
              // The whole raster object, not its type tag, is passed to reportUnmapped, and result
              // is null if that call returns.
              ConversionErrors.reportUnmapped(Raster.class, raster);
              result = null;
              break;
	  }
    return result;
  }

  /**
   * Converts a SlopeType from core to public API.
   *
   * @param coreSlopeType core slope type
   * @return API slope type
   */
  public static SlopeType toSlopeType(CoreSlopeType coreSlopeType) {

    // Checked before the switch, so null input returns null instead of throwing
    // NullPointerException.
    if (coreSlopeType == null) {
      return null;
    }

    // Stays null unless a case below assigns it.
    SlopeType slopeType = null;
    switch (coreSlopeType) {
      case NONE:
        slopeType = SlopeType.NONE;
        break;
      case DEGREE:
        slopeType = SlopeType.DEGREE;
        break;
      // PERCENTRISE is the only renamed constant, becoming PERCENT_RISE.
      case PERCENTRISE:
        slopeType = SlopeType.PERCENT_RISE;
        break;
      case SCALED:
        slopeType = SlopeType.SCALED;
        break;

      default:
        // As the last branch it needs no break; slopeType stays null and is returned if
        // reportUnmapped returns normally.
        ConversionErrors.reportUnmapped(SlopeType.class, coreSlopeType);
    }
    return slopeType;
  }


  /**
   * Converts a core NormalizationType to its public API counterpart.
   *
   * @param normalizationType the type, must not be {@code null}.
   * @return public API type of the given core NormalizationType.
   */
  public static ClassBreaksRenderer.NormalizationType toNormalizationType(CoreNormalizationType normalizationType) {
    // Unlike the converters that return null, this one fails fast with IllegalArgumentException,
    // with the message "Parameter normalizationType must not be null".
    if (normalizationType == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "normalizationType"));
    }

    ClassBreaksRenderer.NormalizationType result = null;
    switch (normalizationType) {
      case BYFIELD:
        result = ClassBreaksRenderer.NormalizationType.BY_FIELD;
        break;
      case BYLOG:
        result = ClassBreaksRenderer.NormalizationType.BY_LOG;
        break;
      case BYPERCENTOFTOTAL:
        result = ClassBreaksRenderer.NormalizationType.BY_PERCENT_OF_TOTAL;
        break;
      case NONE:
        result = ClassBreaksRenderer.NormalizationType.NONE;
        break;
      default:
        // Result stays null here, so a non-null unlisted constant can still yield null if
        // reportUnmapped returns.
        ConversionErrors.reportUnmapped(ClassBreaksRenderer.NormalizationType.class, normalizationType);
        break;
    }
    return result;
  }

  /**
   * Converts a core RendererClassificationMethod to the corresponding public API counterpart.
   *
   * @param rendererClassificationMethod the type, must not be {@code null}.
   * @return public API type of the given core RendererClassificationMethod.
   */
  public static ClassBreaksRenderer.RendererClassificationMethod
      toRendererClassificationMethod(CoreRendererClassificationMethod rendererClassificationMethod) {
    ClassBreaksRenderer.RendererClassificationMethod result = null;
    // There is no null guard, so a null argument throws NullPointerException from this switch, not
    // the IllegalArgumentException that toNormalizationType uses.
    switch (rendererClassificationMethod) {
      case DEFINEDINTERVAL:
        result = ClassBreaksRenderer.RendererClassificationMethod.DEFINED_INTERVAL;
        break;
      case EQUALINTERVAL:
        result = ClassBreaksRenderer.RendererClassificationMethod.EQUAL_INTERVAL;
        break;
      case GEOMETRICALINTERVAL:
        result = ClassBreaksRenderer.RendererClassificationMethod.GEOMETRICAL_INTERVAL;
        break;
      case NATURALBREAKS:
        result = ClassBreaksRenderer.RendererClassificationMethod.NATURAL_BREAKS;
        break;
      case QUANTILE:
        result = ClassBreaksRenderer.RendererClassificationMethod.QUANTILE;
        break;
      case STANDARDDEVIATION:
        result = ClassBreaksRenderer.RendererClassificationMethod.STANDARD_DEVIATION;
        break;
      case MANUAL:
        result = ClassBreaksRenderer.RendererClassificationMethod.MANUAL;
        break;
       default:
        // The last branch has no break, so result stays null and is returned if reportUnmapped
        // returns normally.
        ConversionErrors.reportUnmapped(ClassBreaksRenderer.RendererClassificationMethod.class,
            rendererClassificationMethod);
    }
    return result;
  }


  /**
   * Converts a core GeometricEffect to its public counterpart.
   *
   * @param effect the effect, may be {@code null}.
   *
   * @return the converted effect, or {@code null} if {@code effect} was {@code null}.
   */
  public static GeometricEffect toGeometricEffect(CoreGeometricEffect effect) {
    // Stays null when effect is null; the only other path through the switch either assigns it or
    // leaves by throw.
    GeometricEffect result = null;

    if(effect != null) {
      // Dispatches on the effect's reported type. DASHGEOMETRICEFFECT is the only subtype handled,
      // and its cast relies on that tag matching the object's Java class.
      switch (effect.getGeometricEffectType()) {
        case DASHGEOMETRICEFFECT:
          result = DashGeometricEffect.createFromInternal((CoreDashGeometricEffect)effect);
          break;
        default:
          ConversionErrors.reportUnmapped("CoreGeometricEffect", effect, "GeometricEffect");
          // If reportUnmapped returns, throw null raises NullPointerException, so an unhandled
          // effect type never yields null.
          throw null;
      }
    }

    // Holds either the dash wrapper or, for null input, null.
    return result;
  }

  /**
   * Convert the core AngleAlignment type to the public equivalent.
   * @param coreAngleAlignment to be converted
   * @return converted angle alignment
   */
  public static MarkerSymbol.AngleAlignment toAngleAlignment(
      CoreAngleAlignment coreAngleAlignment) {

    if (coreAngleAlignment == null) {
      // Fails fast with IllegalArgumentException, with the message "Parameter angleAlignment must
      // not be null".
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "angleAlignment"));
    }

    MarkerSymbol.AngleAlignment result = null;
    // MAP and SCREEN keep the same names in both enums.
    switch (coreAngleAlignment) {
      case MAP:
        result = MarkerSymbol.AngleAlignment.MAP;
        break;
      case SCREEN:
        result = MarkerSymbol.AngleAlignment.SCREEN;
        break;
      default:
        // Result stays null for any unlisted constant if reportUnmapped returns normally.
        ConversionErrors.reportUnmapped(MarkerSymbol.AngleAlignment.class, coreAngleAlignment);
    }
    return result;
  }

}
