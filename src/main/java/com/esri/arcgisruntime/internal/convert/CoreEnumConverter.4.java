/*
 * Maps public SDK enum constants onto the core enum types that the internal jni layer accepts.
 * There is one static method per enum pair, and each is a switch over its argument. The methods
 * share no state and need no call order. Each one is a plain lookup from an input constant to a
 * core constant, usually named with the same words minus underscores, as BAR_CHART becomes
 * BARCHART. For a null argument, four methods return null, two throw IllegalArgumentException, and
 * the rest let the switch throw NullPointerException. Constants that no case names either raise
 * UnsupportedOperationException or are handed to a ConversionErrors helper.
 */
package com.esri.arcgisruntime.internal.convert;

import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.internal.jni.CoreAreaUnitId;
import com.esri.arcgisruntime.internal.jni.CoreColorRampPresetType;
import com.esri.arcgisruntime.internal.jni.CoreNormalizationType;
import com.esri.arcgisruntime.internal.jni.CorePopupMediaType;
import com.esri.arcgisruntime.internal.jni.CorePopupStringFieldOption;
import com.esri.arcgisruntime.internal.jni.CorePortalItemAccess;
import com.esri.arcgisruntime.internal.jni.CorePortalItemType;
import com.esri.arcgisruntime.internal.jni.CorePreplannedScheduledUpdatesOption;
import com.esri.arcgisruntime.internal.jni.CorePreplannedUpdateMode;
import com.esri.arcgisruntime.internal.jni.CoreQueryFeatureFields;
import com.esri.arcgisruntime.internal.jni.CoreReturnLayerAttachmentOption;
import com.esri.arcgisruntime.internal.jni.CoreRotationType;
import com.esri.arcgisruntime.internal.jni.CoreSceneSymbolAnchorPosition;
import com.esri.arcgisruntime.internal.jni.CoreSceneViewTilingScheme;
import com.esri.arcgisruntime.internal.jni.CoreSelectionMode;
import com.esri.arcgisruntime.internal.jni.CoreSimpleFillSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolMarkerPlacement;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupMedia;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.raster.ColorRamp;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.RotationType;
import com.esri.arcgisruntime.symbology.SceneSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.tasks.offlinemap.GenerateOfflineMapParameters;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedScheduledUpdatesOption;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode;

// Static methods that convert public SDK enum values into their matching core enum values.
public final class CoreEnumConverter {
  
  
  /**
   * Converts a popup media kind by assigning the matching core constant to result in each case and
   * returning it after the switch. Each non-throwing branch assigns result, so the compiler sees
   * it as definitely set at the return. There is no null check: a null arg makes the switch itself
   * throw NullPointerException before any case runs.
   */
  public static CorePopupMediaType toCorePopupMediaType(PopupMedia.Type arg) {
    CorePopupMediaType result;
    switch (arg) {
      case IMAGE:
        result = CorePopupMediaType.IMAGE;
        break;
      case BAR_CHART:
        result = CorePopupMediaType.BARCHART;
        break;
      case COLUMN_CHART:
        result = CorePopupMediaType.COLUMNCHART;
        break;
      case LINE_CHART:
        result = CorePopupMediaType.LINECHART;
        break;
      case PIE_CHART:
        result = CorePopupMediaType.PIECHART;
        break;
      // UNKNOWN is a real mapping here, not an error, so an UNKNOWN input yields the core UNKNOWN
      // constant and reaches the return like the five chart and image kinds.
      case UNKNOWN:
        result = CorePopupMediaType.UNKNOWN;
        break;
      // Reached only by a PopupMedia.Type constant that none of the six cases names, for example
      // one added to the public enum without a matching line here; the message embeds the value
      // through its toString.
      default:
        throw new UnsupportedOperationException("Conversion from popupMediaType " + arg + " to CorePopupMediaType not supported.");
    }
    return result;
  }
  
  
  /**
   * Converts how a popup string field is shown, mapping the four listed constants by the same
   * words without underscores, so SINGLE_LINE becomes SINGLELINE and RICH_TEXT becomes RICHTEXT. A
   * null arg throws NullPointerException from the switch, and any other constant throws
   * UnsupportedOperationException.
   */
  public static CorePopupStringFieldOption toCorePopupStringFieldOption(PopupField.StringFieldOption arg) {
    CorePopupStringFieldOption result;
    switch (arg) {
      case SINGLE_LINE:
        result = CorePopupStringFieldOption.SINGLELINE;
        break;
      case MULTI_LINE:
        result = CorePopupStringFieldOption.MULTILINE;
        break;
      case RICH_TEXT:
        result = CorePopupStringFieldOption.RICHTEXT;
        break;
      // As with popup media, UNKNOWN passes through as the core UNKNOWN constant instead of being
      // rejected.
      case UNKNOWN:
        result = CorePopupStringFieldOption.UNKNOWN;
        break;
      default:
        throw new UnsupportedOperationException("Conversion from stringFieldOption " + arg + " to CorePopupStringFieldOption not supported.");
    }
    return result;
  }
  
  
  /**
   * Converts a portal item access level and returns the core constant straight from each case, so
   * no result local is needed. Unlike the popup converters, this one treats null as a value and
   * not an error.
   */
  public static CorePortalItemAccess toCorePortalItemAccess(PortalItem.Access arg) {
    // A null access level returns null before the switch, which would otherwise throw
    // NullPointerException on a null enum.
    if (arg == null) {
      return null;
    }
    
    switch (arg) {
      case ORGANIZATION:
        return CorePortalItemAccess.ORGANIZATION;
      
      case PRIVATE:
        return CorePortalItemAccess.PRIVATE;
      
      case PUBLIC:
        return CorePortalItemAccess.PUBLIC;
      
      case SHARED:
        return CorePortalItemAccess.SHARED;
      
      case UNKNOWN:
        return CorePortalItemAccess.UNKNOWN;
      
      // Only a constant that none of the five cases names gets here. The helper receives the enum
      // class and the value. If the helper returns normally, control leaves the switch and reaches
      // the trailing return null.
      default:
        ConversionErrors.unsupportedEnumValue(PortalItem.Access.class, arg);
    }
    // Reached only through the default branch, because every named case returns earlier.
    return null;
  }
  
  /**
   * One-to-one table from public portal item types to core types, with a return in every case. For
   * example, VR_360_EXPERIENCE gives VR360EXPERIENCE and NET_CDF gives NETCDF. A null type returns
   * null. A constant added to PortalItem.Type with no case here ends in the default branch.
   */
  public static CorePortalItemType toCorePortalItemType(PortalItem.Type arg) {
    // Null check first, so the large switch never sees a null enum.
    if (arg == null) {
      return null;
    }
    
    switch (arg) {
      case ARCGIS_PRO_ADD_IN:
        return CorePortalItemType.ARCGISPROADDIN;
      
      case ARCPAD_PACKAGE:
        return CorePortalItemType.ARCPADPACKAGE;
      
      case CAD_DRAWING:
        return CorePortalItemType.CADDRAWING;
      
      case CSV:
        return CorePortalItemType.CSV;
      
      case CITY_ENGINE_WEB_SCENE:
        return CorePortalItemType.CITYENGINEWEBSCENE;
      
      case CODE_ATTACHMENT:
        return CorePortalItemType.CODEATTACHMENT;
      
      case CODE_SAMPLE:
        return CorePortalItemType.CODESAMPLE;
      
      case COLOR_SET:
        return CorePortalItemType.COLORSET;
      
      case DESKTOP_ADD_IN:
        return CorePortalItemType.DESKTOPADDIN;
      
      case DESKTOP_APPLICATION:
        return CorePortalItemType.DESKTOPAPPLICATION;
      
      case DESKTOP_APPLICATION_TEMPLATE:
        return CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE;
      
      case DESKTOP_STYLE:
        return CorePortalItemType.DESKTOPSTYLE;
      
      case DOCUMENT_LINK:
        return CorePortalItemType.DOCUMENTLINK;
      
      case EXPLORER_ADD_IN:
        return CorePortalItemType.EXPLORERADDIN;
      
      case EXPLORER_LAYER:
        return CorePortalItemType.EXPLORERLAYER;
      
      case EXPLORER_MAP:
        return CorePortalItemType.EXPLORERMAP;
      
      case FEATURE_COLLECTION:
        return CorePortalItemType.FEATURECOLLECTION;
      
      case FEATURE_COLLECTION_TEMPLATE:
        return CorePortalItemType.FEATURECOLLECTIONTEMPLATE;
      
      case FEATURE_SERVICE:
        return CorePortalItemType.FEATURESERVICE;
      
      case FILE_GEODATABASE:
        return CorePortalItemType.FILEGEODATABASE;
      
      case FORM:
        return CorePortalItemType.FORM;
      
      case GEOCODING_SERVICE:
        return CorePortalItemType.GEOCODINGSERVICE;
      
      case GEODATA_SERVICE:
        return CorePortalItemType.GEODATASERVICE;
      
      case GEOMETRY_SERVICE:
        return CorePortalItemType.GEOMETRYSERVICE;
      
      case GEOPROCESSING_PACKAGE:
        return CorePortalItemType.GEOPROCESSINGPACKAGE;
      
      case GEOPROCESSING_PACKAGE_PRO_VERSION:
        return CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION;
      
      case GEOPROCESSING_SAMPLE:
        return CorePortalItemType.GEOPROCESSINGSAMPLE;
      
      case GEOPROCESSING_SERVICE:
        return CorePortalItemType.GEOPROCESSINGSERVICE;
      
      case GLOBE_DOCUMENT:
        return CorePortalItemType.GLOBEDOCUMENT;
      
      case GLOBE_SERVICE:
        return CorePortalItemType.GLOBESERVICE;
      
      case IMAGE:
        return CorePortalItemType.IMAGE;
      
      case IMAGE_COLLECTION:
        return CorePortalItemType.IMAGECOLLECTION;
      
      case IMAGE_SERVICE:
        return CorePortalItemType.IMAGESERVICE;
      
      case INSIGHTS_MODEL:
        return CorePortalItemType.INSIGHTSMODEL;
      
      case INSIGHTS_PAGE:
        return CorePortalItemType.INSIGHTSPAGE;
      
      case INSIGHTS_WORKBOOK:
        return CorePortalItemType.INSIGHTSWORKBOOK;
      
      case IWORK_KEYNOTE:
        return CorePortalItemType.IWORKKEYNOTE;
      
      case IWORK_NUMBERS:
        return CorePortalItemType.IWORKNUMBERS;
      
      case IWORK_PAGES:
        return CorePortalItemType.IWORKPAGES;
      
      case KML:
        return CorePortalItemType.KML;
      
      case KML_COLLECTION:
        return CorePortalItemType.KMLCOLLECTION;
      
      case LAYER:
        return CorePortalItemType.LAYER;
      
      case LAYER_PACKAGE:
        return CorePortalItemType.LAYERPACKAGE;
      
      case LAYOUT:
        return CorePortalItemType.LAYOUT;
      
      case LOCATOR_PACKAGE:
        return CorePortalItemType.LOCATORPACKAGE;
      
      case MAP_DOCUMENT:
        return CorePortalItemType.MAPDOCUMENT;
      
      case MAP_PACKAGE:
        return CorePortalItemType.MAPPACKAGE;
      
      case MAP_SERVICE:
        return CorePortalItemType.MAPSERVICE;
      
      case MAP_TEMPLATE:
        return CorePortalItemType.MAPTEMPLATE;
      
      case MICROSOFT_EXCEL:
        return CorePortalItemType.MICROSOFTEXCEL;
      
      case MICROSOFT_POWERPOINT:
        return CorePortalItemType.MICROSOFTPOWERPOINT;
      
      case MICROSOFT_WORD:
        return CorePortalItemType.MICROSOFTWORD;
      
      case MOBILE_APPLICATION:
        return CorePortalItemType.MOBILEAPPLICATION;
      
      case MOBILE_BASEMAP_PACKAGE:
        return CorePortalItemType.MOBILEBASEMAPPACKAGE;
      
      case MOBILE_MAP_PACKAGE:
        return CorePortalItemType.MOBILEMAPPACKAGE;
      
      case NATIVE_APPLICATION:
        return CorePortalItemType.NATIVEAPPLICATION;
      
      case NATIVE_APPLICATION_INSTALLER:
        return CorePortalItemType.NATIVEAPPLICATIONINSTALLER;
      
      case NATIVE_APPLICATION_TEMPLATE:
        return CorePortalItemType.NATIVEAPPLICATIONTEMPLATE;
      
      case NET_CDF:
        return CorePortalItemType.NETCDF;
      
      case NETWORK_ANALYSIS_SERVICE:
        return CorePortalItemType.NETWORKANALYSISSERVICE;
      
      case OPERATION_VIEW:
        return CorePortalItemType.OPERATIONVIEW;
      
      case OPERATIONS_DASHBOARD_ADDIN:
        return CorePortalItemType.OPERATIONSDASHBOARDADDIN;
      
      case OPERATIONS_DASHBOARD_EXTENSION:
        return CorePortalItemType.OPERATIONSDASHBOARDEXTENSION;
      
      case PDF:
        return CorePortalItemType.PDF;
      
      case PROJECT_PACKAGE:
        return CorePortalItemType.PROJECTPACKAGE;
      
      case PROJECT_TEMPLATE:
        return CorePortalItemType.PROJECTTEMPLATE;
      
      case PRO_MAP:
        return CorePortalItemType.PROMAP;
      
      case PUBLISHED_MAP:
        return CorePortalItemType.PUBLISHEDMAP;
      
      case RASTER_FUNCTION_TEMPLATE:
        return CorePortalItemType.RASTERFUNCTIONTEMPLATE;
      
      case RELATIONAL_DATABASE_CONNECTION:
        return CorePortalItemType.RELATIONALDATABASECONNECTION;
      
      case REPORT_TEMPLATE:
        return CorePortalItemType.REPORTTEMPLATE;
      
      case RULE_PACKAGE:
        return CorePortalItemType.RULEPACKAGE;
      
      case SCENE_DOCUMENT:
        return CorePortalItemType.SCENEDOCUMENT;
      
      case SCENE_PACKAGE:
        return CorePortalItemType.SCENEPACKAGE;
      
      case SCENE_SERVICE:
        return CorePortalItemType.SCENESERVICE;
      
      case SERVICE_DEFINITION:
        return CorePortalItemType.SERVICEDEFINITION;
      
      case SHAPEFILE:
        return CorePortalItemType.SHAPEFILE;
      
      case STATISTICAL_DATA_COLLECTION:
        return CorePortalItemType.STATISTICALDATACOLLECTION;
      
      case SYMBOL_SET:
        return CorePortalItemType.SYMBOLSET;
      
      case TASK_FILE:
        return CorePortalItemType.TASKFILE;
      
      case TILE_PACKAGE:
        return CorePortalItemType.TILEPACKAGE;
      
      case VECTOR_TILE_PACKAGE:
        return CorePortalItemType.VECTORTILEPACKAGE;
      
      case VECTOR_TILE_SERVICE:
        return CorePortalItemType.VECTORTILESERVICE;
      
      case VISIO_DOCUMENT:
        return CorePortalItemType.VISIODOCUMENT;
      
      case VR_360_EXPERIENCE:
        return CorePortalItemType.VR360EXPERIENCE;
      
      case WFS:
        return CorePortalItemType.WFS;
      
      case WMS:
        return CorePortalItemType.WMS;
      
      case WMTS:
        return CorePortalItemType.WMTS;
      
      case WEBMAP:
        return CorePortalItemType.WEBMAP;
      
      case WEB_MAPPING_APPLICATION:
        return CorePortalItemType.WEBMAPPINGAPPLICATION;
      
      case WEB_SCENE:
        return CorePortalItemType.WEBSCENE;
      
      case WINDOWS_MOBILE_PACKAGE:
        return CorePortalItemType.WINDOWSMOBILEPACKAGE;
      
      case WORKFLOW_MANAGER_PACKAGE:
        return CorePortalItemType.WORKFLOWMANAGERPACKAGE;
      
      case WORKFLOW_MANAGER_SERVICE:
        return CorePortalItemType.WORKFLOWMANAGERSERVICE;
      
      case WORKFORCE_PROJECT:
        return CorePortalItemType.WORKFORCEPROJECT;
      
      case SQLITE_GEODATABASE:
        return CorePortalItemType.SQLITEGEODATABASE;
      
      case MAP_AREA:
        return CorePortalItemType.MAPAREA;
      
      case HUB_INITIATIVE:
        return CorePortalItemType.HUBINITIATIVE;
      
      case HUB_SITE_APPLICATION:
        return CorePortalItemType.HUBSITEAPPLICATION;
      
      case HUB_PAGE:
        return CorePortalItemType.HUBPAGE;
      
      case APP_BUILDER_EXTENSION:
        return CorePortalItemType.APPBUILDEREXTENSION;
      
      case APP_BUILDER_WIDGET_PACKAGE:
        return CorePortalItemType.APPBUILDERWIDGETPACKAGE;
      
      case DASHBOARD:
        return CorePortalItemType.DASHBOARD;
      
      case ARCGIS_PRO_CONFIGURATION:
        return CorePortalItemType.ARCGISPROCONFIGURATION;
      
      case CONTENT_CATEGORY_SET:
        return CorePortalItemType.CONTENTCATEGORYSET;
      
      case INSIGHTS_THEME:
        return CorePortalItemType.INSIGHTSTHEME;
      
      case MOBILE_SCENE_PACKAGE:
        return CorePortalItemType.MOBILESCENEPACKAGE;
      
      case ORIENTED_IMAGERY_CATALOG:
        return CorePortalItemType.ORIENTEDIMAGERYCATALOG;
      
      case ORTHO_MAPPING_PROJECT:
        return CorePortalItemType.ORTHOMAPPINGPROJECT;
      
      case ORTHO_MAPPING_TEMPLATE:
        return CorePortalItemType.ORTHOMAPPINGTEMPLATE;
      
      case SOLUTION:
        return CorePortalItemType.SOLUTION;
      
      case BUILDING_SCENE_LAYER:
        return CorePortalItemType.BUILDINGSCENELAYER;
      
      case COMPACT_TILE_PACKAGE:
        return CorePortalItemType.COMPACTTILEPACKAGE;
      
      case DATA_STORE:
        return CorePortalItemType.DATASTORE;
      
      case DEEP_LEARNING_PACKAGE:
        return CorePortalItemType.DEEPLEARNINGPACKAGE;
      
      case EXCALIBUR_IMAGERY_PROJECT:
        return CorePortalItemType.EXCALIBURIMAGERYPROJECT;
      
      case GEOPACKAGE:
        return CorePortalItemType.GEOPACKAGE;
      
      case MISSION:
        return CorePortalItemType.MISSION;
      
      case SITE_APPLICATION:
        return CorePortalItemType.SITEAPPLICATION;
      
      case SITE_PAGE:
        return CorePortalItemType.SITEPAGE;
      
      case BIG_DATA_ANALYTIC:
        return CorePortalItemType.BIGDATAANALYTIC;
      
      case FEED:
        return CorePortalItemType.FEED;
      
      case REAL_TIME_ANALYTIC:
        return CorePortalItemType.REALTIMEANALYTIC;
      
      case PRO_REPORT:
        return CorePortalItemType.PROREPORT;
      
      case QUICK_CAPTURE_PROJECT:
        return CorePortalItemType.QUICKCAPTUREPROJECT;
      
      case SURVEY123_ADD_IN:
        return CorePortalItemType.SURVEY123ADDIN;
      
      case URBAN_MODEL:
        return CorePortalItemType.URBANMODEL;
      
      case WEB_EXPERIENCE:
        return CorePortalItemType.WEBEXPERIENCE;
      
      // UNKNOWN is mapped like any other type, so it never reaches the default branch.
      case UNKNOWN:
        return CorePortalItemType.UNKNOWN;
      
      // The helper gets the public and core type names as plain strings, not as classes as in the
      // access-level converter.
      default:
        ConversionErrors.unsupportedConversion("PortalItem.Type", arg, "CorePortalItemType");
        // Lets the method end without a return statement after the helper call. If the helper
        // returns, throwing null raises NullPointerException, so no value is ever returned from
        // this branch.
        throw null;
    }
  }
  
  
  /**
   * Converts the scheduled-updates choice for preplanned offline maps. NO_UPDATES gives NOUPDATES
   * and DOWNLOAD_ALL_UPDATES gives DOWNLOADALLUPDATES. There is no null check, so a null option
   * throws NullPointerException from the switch.
   */
  public static CorePreplannedScheduledUpdatesOption toCorePreplannedScheduledUpdatesOption(PreplannedScheduledUpdatesOption arg) {
    switch (arg) {
      case NO_UPDATES:
        return CorePreplannedScheduledUpdatesOption.NOUPDATES;
      
      case DOWNLOAD_ALL_UPDATES:
        return CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES;
      
      // Any other constant is passed to the helper with the enum class. If the helper returns, the
      // method falls through to return null.
      default:
        ConversionErrors.unsupportedEnumValue(PreplannedScheduledUpdatesOption.class, arg);
    }
    return null;
  }
  
  
  /**
   * Converts the preplanned update mode for three constants, for example
   * SYNC_WITH_FEATURE_SERVICES to SYNCWITHFEATURESERVICES. A null mode throws NullPointerException
   * from the switch. Other constants go to the helper, and null is the result if it returns.
   */
  public static CorePreplannedUpdateMode toCorePreplannedUpdateMode(PreplannedUpdateMode arg) {
    switch (arg) {
      case NO_UPDATES:
        return CorePreplannedUpdateMode.NOUPDATES;
      
      case SYNC_WITH_FEATURE_SERVICES:
        return CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES;
      
      case DOWNLOAD_SCHEDULED_UPDATES:
        return CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES;
      
      default:
        ConversionErrors.unsupportedEnumValue(PreplannedUpdateMode.class, arg);
    }
    return null;
  }
  
  
  /**
   * Converts a color ramp preset by assigning result in each case and returning it once after the
   * switch.
   */
  public static CoreColorRampPresetType toCoreColorRampPresetType(ColorRamp.PresetType arg) {
    // Starts as null so the default branch, which only calls the helper and breaks, leaves null to
    // return if the helper does not throw.
    CoreColorRampPresetType result = null;
    // A null preset returns null at once, before the switch can throw.
    if (arg == null) {
      return null;
    }
    
    switch (arg) {
      case NONE:
        result = CoreColorRampPresetType.NONE;
        break;
      case ELEVATION:
        result = CoreColorRampPresetType.ELEVATION;
        break;
      case DEM_LIGHT:
        result = CoreColorRampPresetType.DEMLIGHT;
        break;
      case DEM_SCREEN:
        result = CoreColorRampPresetType.DEMSCREEN;
        break;
      // Reached only by a preset outside NONE, ELEVATION, DEM_LIGHT and DEM_SCREEN. The break
      // keeps the method on the single return path below.
      default:
        ConversionErrors.unsupportedEnumValue(ColorRamp.PresetType.class, arg);
        break;
    }
    return result;
  }
  
  
  /**
   * Converts how many fields a service feature table query loads. Each case returns directly, for
   * example LOAD_ALL gives LOADALL, and the default throws, so every path ends inside the switch.
   * A null arg throws NullPointerException from the switch.
   */
  public static CoreQueryFeatureFields toCoreQueryFeatureFields(ServiceFeatureTable.QueryFeatureFields arg) {
    switch (arg) {
      case IDS_ONLY:
        return CoreQueryFeatureFields.IDSONLY;
      case MINIMUM:
        return CoreQueryFeatureFields.MINIMUM;
      case LOAD_ALL:
        return CoreQueryFeatureFields.LOADALL;
      default:
        throw new UnsupportedOperationException("Conversion from QueryFeatureFields " + arg + " to CoreQueryFeatureFields not supported.");
    }
  }
  

  /**
   * Converts a class breaks normalization type, treating null as a caller error. The else holds
   * the whole mapping, and result is returned after the switch.
   */
  public static CoreNormalizationType toCoreNormalizationType(ClassBreaksRenderer.NormalizationType arg){
    if (arg == null) {
      // Rejects null with IllegalArgumentException whose message reads "Parameter
      // normalizationType must not be null", so the switch never has to handle null.
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "normalizationType"));
    } else {
      // Null until a case assigns it, so an unlisted constant whose helper call returns leaves
      // this method returning null.
      CoreNormalizationType result = null;
      switch (arg) {
        case BY_FIELD:
          result = CoreNormalizationType.BYFIELD;
          break;
        case BY_LOG:
          result = CoreNormalizationType.BYLOG;
          break;
        case BY_PERCENT_OF_TOTAL:
          result = CoreNormalizationType.BYPERCENTOFTOTAL;
          break;
        // NONE is a real normalization choice and maps to the core NONE constant, not to a null
        // result.
        case NONE:
          result = CoreNormalizationType.NONE;
          break;
        default:
          ConversionErrors.unsupportedEnumValue(ClassBreaksRenderer.NormalizationType.class, arg);
          break;
      }
      return result;
    }
  }
  

  /**
   * Converts which layers return attachments when generating an offline map. The four listed
   * constants return their core match, and any other throws UnsupportedOperationException naming
   * the qualified public enum. A null arg throws NullPointerException from the switch.
   */
  public static CoreReturnLayerAttachmentOption toCoreReturnLayerAttachmentOption(GenerateOfflineMapParameters.ReturnLayerAttachmentOption arg){
    switch (arg) {
      case ALL_LAYERS:
        return CoreReturnLayerAttachmentOption.ALLLAYERS;
      case READ_ONLY_LAYERS:
        return CoreReturnLayerAttachmentOption.READONLYLAYERS;
      case EDITABLE_LAYERS:
        return CoreReturnLayerAttachmentOption.EDITABLELAYERS;
      // NONE maps to the core NONE constant; it is a valid option, not an absence of one.
      case NONE:
        return CoreReturnLayerAttachmentOption.NONE;
      default:
        throw new UnsupportedOperationException(
            "Conversion from GenerateOfflineMapParameters.ReturnLayerAttachmentOption " + arg + " to CoreReturnLayerAttachmentOption not supported.");
    }
  }
  
  
  /**
   * Converts a symbol rotation type. ARITHMETIC and GEOGRAPHIC map by name, and a null type
   * returns null before the switch.
   */
  public static CoreRotationType toCoreRotationType(RotationType arg) {
    if (arg == null) {
      return null;
    }
    
    switch (arg) {
      case ARITHMETIC:
        return CoreRotationType.ARITHMETIC;
      
      case GEOGRAPHIC:
        return CoreRotationType.GEOGRAPHIC;
      
      // Any other rotation type goes to the helper. If the helper returns, execution falls through
      // to the trailing return null.
      default:
        ConversionErrors.unsupportedEnumValue(RotationType.class, arg);
    }
    return null;
  }

  /**
   * Converts a scene symbol anchor position, mapping BOTTOM, CENTER, TOP and ORIGIN to the
   * same-named core constants. There is no null check, so a null arg throws NullPointerException
   * from the switch. Any other constant goes to the helper, and null is returned if it comes back.
   */
  public static CoreSceneSymbolAnchorPosition toCoreAnchorPosition(SceneSymbol.AnchorPosition arg) {
    switch (arg) {
      case BOTTOM:
        return CoreSceneSymbolAnchorPosition.BOTTOM;
      case CENTER:
        return CoreSceneSymbolAnchorPosition.CENTER;
      case TOP:
        return CoreSceneSymbolAnchorPosition.TOP;
      case ORIGIN:
        return CoreSceneSymbolAnchorPosition.ORIGIN;
      default:
        ConversionErrors.unsupportedEnumValue(SceneSymbol.AnchorPosition.class, arg);
    }
    return null;
  }

  /**
   * Converts a scene's tiling scheme: GEOGRAPHIC maps by name and WEB_MERCATOR gives WEBMERCATOR.
   * A null scheme throws NullPointerException from the switch.
   */
  public static CoreSceneViewTilingScheme toCoreSceneViewTilingScheme(ArcGISScene.SceneViewTilingScheme arg){
    switch (arg) {
      case GEOGRAPHIC:
        return CoreSceneViewTilingScheme.GEOGRAPHIC;
      case WEB_MERCATOR:
        return CoreSceneViewTilingScheme.WEBMERCATOR;
      // Same pattern as the portal item type default. The helper gets string names, and throw null
      // lets the method end without a return, raising NullPointerException if the helper returns.
      default:
        ConversionErrors.unsupportedConversion("ArcGISScene.SceneViewTilingScheme", arg, "CoreSceneViewTilingScheme");
        throw null;
    }
  }

  /**
   * Converts a feature layer selection mode (ADD, NEW or SUBTRACT) by assigning result in each
   * case. Only the throwing default leaves result unassigned, so the return always has a value. A
   * null arg throws NullPointerException from the switch.
   */
  public static CoreSelectionMode toCoreSelectionMode(FeatureLayer.SelectionMode arg){
    CoreSelectionMode result;
    switch (arg) {
      case ADD:
        result = CoreSelectionMode.ADD;
        break;
      case NEW:
        result = CoreSelectionMode.NEW;
        break;
      case SUBTRACT:
        result = CoreSelectionMode.SUBTRACT;
        break;
      default:
        throw new UnsupportedOperationException(
            "Conversion from selectionMode " + arg + " to CoreSelectionMode not supported.");
    }
    return result;
  }

  /**
   * Converts a simple fill symbol style. Null is rejected up front with IllegalArgumentException
   * naming the parameter "style", and each of the eight listed styles returns its core match
   * directly.
   */
  public static CoreSimpleFillSymbolStyle toCoreSimpleFillSymbolStyle(SimpleFillSymbol.Style arg){
    if (arg == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
    } else {
      switch (arg) {
        case BACKWARD_DIAGONAL:
          return CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL;
        case CROSS:
          return CoreSimpleFillSymbolStyle.CROSS;
        case DIAGONAL_CROSS:
          return CoreSimpleFillSymbolStyle.DIAGONALCROSS;
        case FORWARD_DIAGONAL:
          return CoreSimpleFillSymbolStyle.FORWARDDIAGONAL;
        case HORIZONTAL:
          return CoreSimpleFillSymbolStyle.HORIZONTAL;
        // The NULL style is a real fill style constant and maps to the core NULL constant. It
        // differs from a null argument, which is rejected above.
        case NULL:
          return CoreSimpleFillSymbolStyle.NULL;
        case SOLID:
          return CoreSimpleFillSymbolStyle.SOLID;
        case VERTICAL:
          return CoreSimpleFillSymbolStyle.VERTICAL;
        // Reached only by a style that none of the eight cases names; the message gives the public
        // and core type names with the value.
        default:
          throw new UnsupportedOperationException(
              "Conversion from SimpleFillSymbol.Style " + arg + " to CoreSimpleFillSymbolStyle not supported.");
      }
    }
  }

  /**
   * Converts where markers sit on a simple line symbol. BEGIN and END map by name and
   * BEGIN_AND_END gives BEGINANDEND. A null arg throws NullPointerException from the switch, and
   * other constants throw UnsupportedOperationException.
   */
  public static CoreSimpleLineSymbolMarkerPlacement toCoreSimpleLineSymbolMarkerPlacement(SimpleLineSymbol.MarkerPlacement arg){
    switch (arg) {
      case BEGIN:
        return CoreSimpleLineSymbolMarkerPlacement.BEGIN;
      case END:
        return CoreSimpleLineSymbolMarkerPlacement.END;
      case BEGIN_AND_END:
        return CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND;
      default:
        throw new UnsupportedOperationException(
            "Conversion from SimpleLineSymbol.MarkerPlacement " + arg + " to CoreSimpleLineSymbolMarkerPlacement not supported.");
    }
  }

  /**
   * Converts an area unit identifier for the ten listed units, for example SQUARE_KILOMETERS to
   * SQUAREKILOMETERS and HECTARES to HECTARES. There is no null check, so a null unit throws
   * NullPointerException from the switch.
   */
  public static CoreAreaUnitId toCoreAreaUnitId(AreaUnitId arg){
    switch (arg) {
      case HECTARES:
        return CoreAreaUnitId.HECTARES;
      case ACRES:
        return CoreAreaUnitId.ACRES;
      case SQUARE_METERS:
        return CoreAreaUnitId.SQUAREMETERS;
      case SQUARE_FEET:
        return CoreAreaUnitId.SQUAREFEET;
      case SQUARE_KILOMETERS:
        return CoreAreaUnitId.SQUAREKILOMETERS;
      case SQUARE_MILES:
        return CoreAreaUnitId.SQUAREMILES;
      case SQUARE_YARDS:
        return CoreAreaUnitId.SQUAREYARDS;
      case SQUARE_DECIMETERS:
        return CoreAreaUnitId.SQUAREDECIMETERS;
      case SQUARE_CENTIMETERS:
        return CoreAreaUnitId.SQUARECENTIMETERS;
      case SQUARE_MILLIMETERS:
        return CoreAreaUnitId.SQUAREMILLIMETERS;
      // Any AreaUnitId constant outside the ten cases above lands here, so supporting a new unit
      // needs both a core constant and a case in this switch.
      default:
        throw new UnsupportedOperationException("Conversion from AreaUnitId " + arg + " to CoreAreaUnitId not supported.");
    }
  }
}
