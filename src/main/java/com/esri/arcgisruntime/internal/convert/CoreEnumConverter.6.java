/*
 * Translates values from the internal jni layer into the public API types, either enum to enum or
 * core object to public wrapper. The enum converters switch over the core constants and map each
 * one to its renamed public constant. The object converters handle layers, sublayers, sublayer
 * sources, elevation sources and items: they read a type tag from the core object, cast the object
 * to the matching core subclass and pass it to that wrapper's createFromInternal. Every method is
 * static and there are no fields, so nothing is shared between calls and no call order is
 * required. Unmatched values either throw UnsupportedOperationException directly or are handed to
 * ConversionErrors, except in convertLayer, which falls back to UnsupportedLayer.
 */
package com.esri.arcgisruntime.internal.convert;

import com.esri.arcgisruntime.internal.jni.CoreAnnotationLayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageLayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageSublayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISSceneLayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISSublayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISTiledElevationSource;
import com.esri.arcgisruntime.internal.jni.CoreArcGISTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISTiledSublayer;
import com.esri.arcgisruntime.internal.jni.CoreArcGISVectorTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreBingMapsLayer;
import com.esri.arcgisruntime.internal.jni.CoreENCLayer;
import com.esri.arcgisruntime.internal.jni.CoreElevationSource;
import com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionLayer;
import com.esri.arcgisruntime.internal.jni.CoreFeatureLayer;
import com.esri.arcgisruntime.internal.jni.CoreGroupLayer;
import com.esri.arcgisruntime.internal.jni.CoreImageTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreIntegratedMeshLayer;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CoreKMLLayer;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreLocalItem;
import com.esri.arcgisruntime.internal.jni.CoreMapSublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreMobileBasemapLayer;
import com.esri.arcgisruntime.internal.jni.CoreOpenStreetMapLayer;
import com.esri.arcgisruntime.internal.jni.CorePointCloudLayer;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreRasterElevationSource;
import com.esri.arcgisruntime.internal.jni.CoreRasterLayer;
import com.esri.arcgisruntime.internal.jni.CoreRasterSublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreServiceImageTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreSublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreTableJoinSublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreTableQuerySublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreTableSublayerSource;
import com.esri.arcgisruntime.internal.jni.CoreViewpoint;
import com.esri.arcgisruntime.internal.jni.CoreWMSLayer;
import com.esri.arcgisruntime.internal.jni.CoreWMTSLayer;
import com.esri.arcgisruntime.internal.jni.CoreWebTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreExpirationType;
import com.esri.arcgisruntime.internal.jni.CoreFeatureRenderingMode;
import com.esri.arcgisruntime.internal.jni.CoreJoinType;
import com.esri.arcgisruntime.internal.jni.CoreLoadStatus;
import com.esri.arcgisruntime.internal.jni.CoreLocalItemType;
import com.esri.arcgisruntime.internal.jni.CoreImageFormat;
import com.esri.arcgisruntime.internal.jni.CoreNavigationConstraint;
import com.esri.arcgisruntime.internal.jni.CoreNoDataTileBehavior;
import com.esri.arcgisruntime.internal.jni.CoreReturnType;
import com.esri.arcgisruntime.internal.jni.CorePopupStringFieldOption;
import com.esri.arcgisruntime.internal.jni.CoreSceneViewTilingScheme;
import com.esri.arcgisruntime.internal.jni.CoreUnknownLayer;
import com.esri.arcgisruntime.internal.jni.CoreViewpointType;
import com.esri.arcgisruntime.layers.AnnotationLayer;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.ArcGISMapImageSublayer;
import com.esri.arcgisruntime.layers.ArcGISSceneLayer;
import com.esri.arcgisruntime.layers.ArcGISSublayer;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.layers.ArcGISTiledSublayer;
import com.esri.arcgisruntime.layers.ArcGISVectorTiledLayer;
import com.esri.arcgisruntime.layers.BingMapsLayer;
import com.esri.arcgisruntime.layers.EncLayer;
import com.esri.arcgisruntime.layers.FeatureCollectionLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.GroupLayer;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.esri.arcgisruntime.layers.IntegratedMeshLayer;
import com.esri.arcgisruntime.layers.KmlLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.MapSublayerSource;
import com.esri.arcgisruntime.layers.MobileBasemapLayer;
import com.esri.arcgisruntime.layers.OpenStreetMapLayer;
import com.esri.arcgisruntime.layers.PointCloudLayer;
import com.esri.arcgisruntime.layers.RasterLayer;
import com.esri.arcgisruntime.layers.RasterSublayerSource;
import com.esri.arcgisruntime.layers.SublayerSource;
import com.esri.arcgisruntime.layers.TableJoinSublayerSource;
import com.esri.arcgisruntime.layers.TableQuerySublayerSource;
import com.esri.arcgisruntime.layers.TableSublayerSource;
import com.esri.arcgisruntime.layers.UnknownLayer;
import com.esri.arcgisruntime.layers.UnsupportedLayer;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.layers.WmsLayer;
import com.esri.arcgisruntime.layers.WmtsLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.ElevationSource;
import com.esri.arcgisruntime.mapping.ExpirationType;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.mapping.LocalItem;
import com.esri.arcgisruntime.mapping.NavigationConstraint;
import com.esri.arcgisruntime.mapping.RasterElevationSource;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.popup.PopupExpression;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * Converts Java wrapper classes of core enum values and objects into their API equivalents
 */
public final class CoreEnumConverter {

  /**
   * Converts the provided core {@code MapServiceImageFormat} to an {@code ImageFormat}.
   *
   * @param mapImageFormat {@code MapServiceImageFormat} to convert.
   * @return {@code ImageFormat}.
   */
  public static ArcGISMapImageLayer.ImageFormat convertMapImageFormat(CoreImageFormat mapImageFormat) {
    // Switching on a null enum reference throws NullPointerException, so a null format never
    // reaches the error below. Each core constant maps to the public constant of the same name,
    // except JPGPNG, which becomes JPG_PNG.
    switch (mapImageFormat) {
      case BMP:
        return ArcGISMapImageLayer.ImageFormat.BMP;
      case DEFAULT:
        return ArcGISMapImageLayer.ImageFormat.DEFAULT;
      case GIF:
        return ArcGISMapImageLayer.ImageFormat.GIF;
      case JPG:
        return ArcGISMapImageLayer.ImageFormat.JPG;
      case JPGPNG:
        return ArcGISMapImageLayer.ImageFormat.JPG_PNG;
      case PNG:
        return ArcGISMapImageLayer.ImageFormat.PNG;
      case PNG24:
        return ArcGISMapImageLayer.ImageFormat.PNG24;
      case PNG32:
        return ArcGISMapImageLayer.ImageFormat.PNG32;
      case PNG8:
        return ArcGISMapImageLayer.ImageFormat.PNG8;
      case TIFF:
        return ArcGISMapImageLayer.ImageFormat.TIFF;
      case UNKNOWN:
        return ArcGISMapImageLayer.ImageFormat.UNKNOWN;
    }
    // The switch has no default, so any core constant without a case lands here and throws. This
    // method therefore returns either a mapped constant or nothing.
    throw new UnsupportedOperationException("Conversion from CoreMapServiceImageFormat " + mapImageFormat + " to " +
        "ArcGISMapImageLayer.ImageFormat not supported.");
  }

  /**
   * Converts {@code CoreArcGISSublayer} to an {@code ArcGISSublayer}.
   *
   * @param coreSublayer to convert to {@code ArcGISSublayer}
   * @return {@code ArcGISSublayer}
   */
  public static ArcGISSublayer convertSublayer(CoreArcGISSublayer coreSublayer) {

    // Null input falls through to return null, so an absent sublayer passes straight through.
    // Otherwise the type tag reported by the core object chooses the wrapper.
    if (coreSublayer != null) {
      switch (coreSublayer.getSublayerType()) {
        case ARCGISMAPIMAGESUBLAYER:
          // The cast relies on the type tag agreeing with the object's runtime class; a mismatch
          // would fail with ClassCastException before createFromInternal runs.
          return ArcGISMapImageSublayer.createFromInternal((CoreArcGISMapImageSublayer) coreSublayer);
        case ARCGISTILEDSUBLAYER:
          return ArcGISTiledSublayer.createFromInternal((CoreArcGISTiledSublayer) coreSublayer);
        default:
          // Unlike convertLayer, an unrecognised sublayer type is an error here rather than being
          // wrapped in a generic fallback object.
          throw new UnsupportedOperationException("Sublayer type not yet implemented: "+coreSublayer.getSublayerType());
      }
    }
    // Reached only when coreSublayer is null; every non-null path above either returns a wrapper
    // or throws.
    return null;
  }

  public static BingMapsLayer.Style convertBingMapsLayerStyle(com.esri.arcgisruntime.internal.jni.CoreBingMapsLayerStyle
      coreBingMapsLayerStyle) {
    // A null style throws NullPointerException at the switch. Only AERIAL, HYBRID and ROAD have
    // public counterparts, each mapped by the same name.
    switch (coreBingMapsLayerStyle) {
      case AERIAL:
        return BingMapsLayer.Style.AERIAL;
      case HYBRID:
        return BingMapsLayer.Style.HYBRID;
      case ROAD:
        return BingMapsLayer.Style.ROAD;
    }
    // Any other core style value ends here with UnsupportedOperationException, so the method never
    // returns null.
    throw new UnsupportedOperationException("Conversion from CoreBingMapsLayerStyle " + coreBingMapsLayerStyle +
        " to " + "BingMapsLayer.Style is not supported.");
  }

  public static FeatureLayer.RenderingMode convertFeatureRenderingMode(CoreFeatureRenderingMode coreFeatureRenderingMode) {
    // The three rendering modes map one to one by name. Any other value falls past the switch to
    // the exception, and null throws NullPointerException at the switch itself.
    switch (coreFeatureRenderingMode) {
      case AUTOMATIC:
        return FeatureLayer.RenderingMode.AUTOMATIC;
      case STATIC:
        return FeatureLayer.RenderingMode.STATIC;
      case DYNAMIC:
        return FeatureLayer.RenderingMode.DYNAMIC;
    }
    throw new UnsupportedOperationException("Conversion from CoreFeatureRenderingMode " + coreFeatureRenderingMode +
        " to " + "FeatureLayer.RendereringMode not supported.");
  }

  /**
   * Converts the provided {@code CoreNoDataTileBehavior} to a {@code NoDataTileBehavior}.
   *
   * @param coreNoDataTileBehavior a representation of the {@code CoreNoDataTileBehavior} to convert.
   * @return a {@code NoDataTileBehavior}.
   */
  public static ImageTiledLayer.NoDataTileBehavior convertNoDataTileBehavior(
      CoreNoDataTileBehavior coreNoDataTileBehavior) {
    // UNKNOWN is carried across as an ordinary public value instead of being treated as
    // unsupported, so only constants missing from this list reach the error handling below.
    switch (coreNoDataTileBehavior) {
      case UPSAMPLE:
        return ImageTiledLayer.NoDataTileBehavior.UPSAMPLE;
      case BLANK:
        return ImageTiledLayer.NoDataTileBehavior.BLANK;
      case SHOW:
        return ImageTiledLayer.NoDataTileBehavior.SHOW;
      case UNKNOWN:
        return ImageTiledLayer.NoDataTileBehavior.UNKNOWN;

    }
    // Error handling for an unmatched value is delegated to ConversionErrors with the target enum
    // class. If that call returns, the method yields null, so callers could receive null for such
    // a value.
    ConversionErrors.onUnsupportedValue(ImageTiledLayer.NoDataTileBehavior.class,
        coreNoDataTileBehavior);
    return null;
  }

  /**
   * Converts the provided CoreLayer.Type to a corresponding Layer object.
   *
   * @param coreLayer Layer object from which to get type.
   * @return the layer
   */
  public static Layer convertLayer(CoreLayer coreLayer) {

    // A null core layer converts to null. A non-null one is dispatched on its layer-type tag; each
    // case casts to the core subclass that matches the tag and calls the wrapper's factory.
    if (coreLayer != null) {
      switch (coreLayer.getLayerType()) {
        case ANNOTATIONLAYER:
          return AnnotationLayer.createFromInternal((CoreAnnotationLayer) coreLayer);
        case ARCGISMAPIMAGELAYER:
          return ArcGISMapImageLayer.createFromInternal((CoreArcGISMapImageLayer) coreLayer);
        case ARCGISTILEDLAYER:
          return ArcGISTiledLayer.createFromInternal((CoreArcGISTiledLayer) coreLayer);
        case ARCGISVECTORTILEDLAYER:
          return ArcGISVectorTiledLayer.createFromInternal((CoreArcGISVectorTiledLayer) coreLayer);
        case BINGMAPSLAYER:
          return BingMapsLayer.createFromInternal((CoreBingMapsLayer) coreLayer);
        case ENCLAYER:
          return EncLayer.createFromInternal((CoreENCLayer) coreLayer);
        case FEATURECOLLECTIONLAYER:
          return FeatureCollectionLayer.createFromInternal((CoreFeatureCollectionLayer) coreLayer);
        case FEATURELAYER:
          return FeatureLayer.createFromInternal((CoreFeatureLayer) coreLayer);
        case GROUPLAYER:
          return GroupLayer.createFromInternal((CoreGroupLayer) coreLayer);
        case IMAGETILEDLAYER:
          return ImageTiledLayer.createFromInternal((CoreImageTiledLayer) coreLayer);
        case INTEGRATEDMESHLAYER:
          return IntegratedMeshLayer.createFromInternal((CoreIntegratedMeshLayer) coreLayer);
        case KMLLAYER:
          return KmlLayer.createFromInternal((CoreKMLLayer) coreLayer);
        case MOBILEBASEMAPLAYER:
          return MobileBasemapLayer.createFromInternal((CoreMobileBasemapLayer) coreLayer);
        case OPENSTREETMAPLAYER:
          return OpenStreetMapLayer.createFromInternal((CoreOpenStreetMapLayer) coreLayer);
        case POINTCLOUDLAYER:
          return PointCloudLayer.createFromInternal((CorePointCloudLayer) coreLayer);
        case RASTERLAYER:
          return RasterLayer.createFromInternal((CoreRasterLayer) coreLayer);
        case SERVICEIMAGETILEDLAYER:
          // Both IMAGETILEDLAYER and this case go through ImageTiledLayer.createFromInternal. Here
          // the object is cast to CoreServiceImageTiledLayer, while the IMAGETILEDLAYER case casts
          // to CoreImageTiledLayer.
          return ImageTiledLayer.createFromInternal((CoreServiceImageTiledLayer) coreLayer);
        case WEBTILEDLAYER:
          return WebTiledLayer.createFromInternal((CoreWebTiledLayer) coreLayer);
        case WMSLAYER:
          return WmsLayer.createFromInternal((CoreWMSLayer) coreLayer);
        case WMTSLAYER:
          return WmtsLayer.createFromInternal((CoreWMTSLayer) coreLayer);
        case UNKNOWNLAYER:
          // UNKNOWNLAYER gets its own UnknownLayer wrapper and is kept separate from the default
          // branch below.
          return UnknownLayer.createFromInternal((CoreUnknownLayer) coreLayer);
        case ARCGISSCENELAYER:
          return ArcGISSceneLayer.createFromInternal((CoreArcGISSceneLayer) coreLayer);
        default:
          // Any layer type without a case is wrapped as UnsupportedLayer around the uncast
          // CoreLayer. As a result, convertLayer does not itself throw for an unlisted type,
          // unlike convertSublayer, convertSublayerSource and convertItem.
          return UnsupportedLayer.createFromInternal(coreLayer);
      }
    }
    // Only a null coreLayer gets here, because every switch branch returns.
    return null;
  }

  /**
   * Converts {@code CoreSublayerSource} to a {@code SublayerSource}.
   *
   * @param coreSublayerSource to convert
   * @return {@code SublayerSource}
   */
  public static SublayerSource convertSublayerSource(CoreSublayerSource coreSublayerSource) {

    // The early return keeps a null source from reaching getSublayerSourceType.
    if (coreSublayerSource == null) {
      return null;
    }

    // Each tag selects the matching cast and factory. For example, a source tagged
    // TABLEJOINSUBLAYERSOURCE is cast to CoreTableJoinSublayerSource and wrapped as a
    // TableJoinSublayerSource.
    switch (coreSublayerSource.getSublayerSourceType()) {
      case MAPSUBLAYERSOURCE:
        return MapSublayerSource.createFromInternal((CoreMapSublayerSource) coreSublayerSource);
      case TABLEQUERYSUBLAYERSOURCE:
        return TableQuerySublayerSource.createFromInternal((CoreTableQuerySublayerSource) coreSublayerSource);
      case TABLEJOINSUBLAYERSOURCE:
        return TableJoinSublayerSource.createFromInternal((CoreTableJoinSublayerSource) coreSublayerSource);
      case TABLESUBLAYERSOURCE:
        return TableSublayerSource.createFromInternal((CoreTableSublayerSource) coreSublayerSource);
      case RASTERSUBLAYERSOURCE:
        return RasterSublayerSource.createFromInternal((CoreRasterSublayerSource) coreSublayerSource);
      case UNKNOWN:
        // UNKNOWN is rejected with its own short message, separate from the default case, whose
        // message names the unexpected tag.
        throw new UnsupportedOperationException("Not implemented");
      default:
        throw new UnsupportedOperationException("Sublayer source type not yet implemented: "+coreSublayerSource.getSublayerSourceType());
    }
  }

  public static TableJoinSublayerSource.JoinType convertJoinType(CoreJoinType coreJoinType) {
    // Two join kinds map by name, INNERJOIN to INNER_JOIN and LEFTOUTERJOIN to LEFT_OUTER_JOIN.
    // Null throws NullPointerException at the switch.
    switch (coreJoinType) {
      case INNERJOIN:
        return TableJoinSublayerSource.JoinType.INNER_JOIN;
      case LEFTOUTERJOIN:
        return TableJoinSublayerSource.JoinType.LEFT_OUTER_JOIN;
    }
    // Unmatched join types go to ConversionErrors with the target enum class; null is returned
    // only if that call returns.
    ConversionErrors.onUnsupportedValue(TableJoinSublayerSource.JoinType.class, coreJoinType);
    return null;
  }


  /**
   * Converts the provided {@code CoreLoadStatus} to a {@code LoadStatus}.
   *
   * @param coreLoadStatus a representation of the {@code CoreLoadStatus} to convert.
   * @return a {@code LoadStatus}.
   */
  public static LoadStatus convertLoadStatus(CoreLoadStatus coreLoadStatus) {
    // The four load states map one to one; for example, NOTLOADED becomes NOT_LOADED and
    // FAILEDTOLOAD becomes FAILED_TO_LOAD.
    switch (coreLoadStatus) {
      case NOTLOADED:
        return LoadStatus.NOT_LOADED;
      case LOADING:
        return LoadStatus.LOADING;
      case LOADED:
        return LoadStatus.LOADED;
      case FAILEDTOLOAD:
        return LoadStatus.FAILED_TO_LOAD;
    }
    // Any other core state throws here, so this method never returns null.
    throw new UnsupportedOperationException("Conversion from CoreLoadStatus " + coreLoadStatus + " to LoadStatus not" +
        " supported.");
  }

  /**
   * Converts {@link CoreSceneViewTilingScheme} to {@link ArcGISScene.SceneViewTilingScheme}
   * @param coreSceneViewTilingScheme to convert
   * @return {@link ArcGISScene.SceneViewTilingScheme}
   */
  public static ArcGISScene.SceneViewTilingScheme convertSceneViewTilingScheme(CoreSceneViewTilingScheme coreSceneViewTilingScheme) {
    // GEOGRAPHIC and WEBMERCATOR are the only schemes handled; WEBMERCATOR becomes WEB_MERCATOR.
    switch (coreSceneViewTilingScheme){
      case GEOGRAPHIC:
        return ArcGISScene.SceneViewTilingScheme.GEOGRAPHIC;
      case WEBMERCATOR:
        return ArcGISScene.SceneViewTilingScheme.WEB_MERCATOR;
    }
    // always throws
    ConversionErrors.throwUnsupportedConversion("CoreSceneViewTilingScheme", coreSceneViewTilingScheme, "ArcGISScene.SceneViewTilingScheme");
    // The compiler cannot tell that the preceding call ends the method, so a return statement is
    // still required here.
    return null;
  }

  /**
   * Converts the provided {@link CoreElevationSource} to an {@link ElevationSource}.
   *
   * @param coreElevationSource Representation of the {@code CoreElevationSource} to convert.
   * @return an {@link ElevationSource}.
   */
  public static ElevationSource convertElevationSource(CoreElevationSource coreElevationSource) {

    // Stays null when the input is null, which makes null the result for null input.
    ElevationSource elevationSource = null;

    if (coreElevationSource != null) {
      // The elevation-source type tag picks the wrapper, and each break carries the assigned
      // result to the single return below.
      switch (coreElevationSource.getElevationSourceType()) {
        case RASTERELEVATIONSOURCE:
          elevationSource = RasterElevationSource.createFromInternal((CoreRasterElevationSource) coreElevationSource);
          break;
        case ARCGISTILEDELEVATIONSOURCE:
          elevationSource = ArcGISTiledElevationSource
              .createFromInternal((CoreArcGISTiledElevationSource) coreElevationSource);
          break;
        // Any other elevation type is passed to throwUnsupportedConversion with the whole core
        // object as the offending value, and nothing is assigned to elevationSource.
        default:
          // always throws
          ConversionErrors.throwUnsupportedConversion("CoreElevationSource", coreElevationSource, "ElevationSource");
      }
    }

    // Holds a wrapper for a recognised tag, or null when the input was null.
    return elevationSource;
  }

  /**
   * Converts {@code CoreExpirationType} object to {@code ExpirationType} object
   * @param coreExpirationType to convert to {@code ExpirationType}
   * @return {@code ExpirationType}
   */
  public static ExpirationType convertExpirationType(CoreExpirationType coreExpirationType) {
    // Expiration types map by name; for example, ALLOWEXPIREDACCESS becomes ALLOW_EXPIRED_ACCESS.
    // Null throws NullPointerException at the switch.
    switch (coreExpirationType) {
      case ALLOWEXPIREDACCESS:
        return ExpirationType.ALLOW_EXPIRED_ACCESS;
      case PREVENTEXPIREDACCESS:
        return ExpirationType.PREVENT_EXPIRED_ACCESS;
    }
    // Unmatched values fall through to ConversionErrors, and null is returned only if that call
    // returns.
    ConversionErrors.onUnsupportedValue(ExpirationType.class, coreExpirationType);
    return null;
  }

  /**
   * Converts a {@code CoreItem} object to a subclass of {@code Item} object.
   * @param coreItem object to convert.
   * @return the {@code Item} object.
   */
  public static Item convertItem(CoreItem coreItem) {
    // Remains null when coreItem is null, so null input gives a null item.
    Item item = null;

    if (coreItem != null) {
      // The item-type tag decides between a local item and a portal item, casting to CoreLocalItem
      // or CorePortalItem to match.
      switch (coreItem.getItemType()) {
        case LOCALITEM:
          item = LocalItem.createFromInternal((CoreLocalItem) coreItem);
          break;
        case PORTALITEM:
          item = PortalItem.createFromInternal((CorePortalItem) coreItem);
          break;
        default:
          // Other item types throw instead of producing a generic Item.
          throw new UnsupportedOperationException("Item type not yet implemented: " + coreItem.getItemType());
      }
    }

    return item;
  }

  /**
   * Converts {@code CoreLocalItemType} to {@code LocalItem.Type}
   * @param coreLocalItemType to convert
   * @return {@code LocalItem.Type}
   */
  public static LocalItem.Type convertLocalItemType(CoreLocalItemType coreLocalItemType) {
    // The four mobile item kinds map by name, for example MOBILEMAPPACKAGE to MOBILE_MAP_PACKAGE.
    // UNKNOWN passes through as a valid public value.
    switch (coreLocalItemType){
      case MOBILEMAP:
        return LocalItem.Type.MOBILE_MAP;
      case MOBILESCENE:
        return LocalItem.Type.MOBILE_SCENE;
      case MOBILEMAPPACKAGE:
        return LocalItem.Type.MOBILE_MAP_PACKAGE;
      case MOBILESCENEPACKAGE:
        return LocalItem.Type.MOBILE_SCENE_PACKAGE;
      case UNKNOWN:
        return LocalItem.Type.UNKNOWN;
    }
    // Only constants missing from the switch reach ConversionErrors; if it returns, the caller
    // gets null.
    ConversionErrors.onUnsupportedValue(LocalItem.Type.class, coreLocalItemType);
    return null;
  }

  /**
   * Converts {@code CoreNavigationConstraint} to {@code NavigationConstraint}
   * @param coreNavigationConstraint to convert
   * @return {@code NavigationConstraint}
   */
  public static NavigationConstraint convertNavigationConstraint(CoreNavigationConstraint coreNavigationConstraint) {
    // NONE and STAYABOVE are the only constraints handled; STAYABOVE becomes STAY_ABOVE, and null
    // throws NullPointerException at the switch.
    switch (coreNavigationConstraint){
      case NONE:
        return NavigationConstraint.NONE;
      case STAYABOVE:
        return NavigationConstraint.STAY_ABOVE;
    }
    // Any other constraint is reported through ConversionErrors with NavigationConstraint.class as
    // the target, followed by a null return.
    ConversionErrors.onUnsupportedValue(NavigationConstraint.class, coreNavigationConstraint);
    return null;
  }

  /**
   * Converts {@code CoreViewpointType} to {@code Viewpoint.Type}
   * @param coreViewPointType to convert
   * @return {@code Viewpoint.Type}
   */
  public static Viewpoint.Type convertViewpointType(CoreViewpointType coreViewPointType){
    // Two viewpoint kinds are recognised, BOUNDINGGEOMETRY and CENTERANDSCALE. Any other value
    // throws below, so the result is never null.
    switch(coreViewPointType){
      case BOUNDINGGEOMETRY:
        return Viewpoint.Type.BOUNDING_GEOMETRY;
      case CENTERANDSCALE:
        return Viewpoint.Type.CENTER_AND_SCALE;
    }
    throw new UnsupportedOperationException("Conversion from CoreViewpointType "
        + coreViewPointType + " to Viewpoint.Type not supported.");
  }

  /**
   * Converts the provided {@code CoreViewpoint} object to an {@code Viewpoint} object.
   *
   * @param coreViewpoint the {@code CoreViewpoint} object to convert.
   * @return an {@code Viewpoint} object.
   */
  public static Viewpoint convertViewpoint(CoreViewpoint coreViewpoint) {
    // This method does no null check and no type dispatch of its own; the whole conversion is left
    // to Viewpoint.createFromInternal.
    return Viewpoint.createFromInternal(coreViewpoint);
  }

  public static PopupExpression.ReturnType convertReturnType(CoreReturnType coreReturnType) {
    // STRING and NUMBER map by name. The error message below names CorePopupExpressionReturnType
    // as the source type.
    switch (coreReturnType) {
      case STRING:
        return PopupExpression.ReturnType.STRING;
      case NUMBER:
        return PopupExpression.ReturnType.NUMBER;
    }
    // always throws
    ConversionErrors.throwUnsupportedConversion("CorePopupExpressionReturnType", coreReturnType,
            "PopupExpression.ReturnType");
    // As in convertSceneViewTilingScheme, this return only satisfies the compiler's requirement
    // that the method end with a value.
    return null;
  }

  /**
   * Converts {@code CorePopupStringFieldOption} to {@code PopupField.StringFieldOption}
   * @return {@link PopupField.StringFieldOption}
   */
  public static PopupField.StringFieldOption convertStringFieldOption(
          CorePopupStringFieldOption corePopupStringFieldOption){
    // Four string field options are handled; RICHTEXT becomes RICH_TEXT, and UNKNOWN passes
    // through as a public value.
    switch (corePopupStringFieldOption){
      case SINGLELINE:
        return PopupField.StringFieldOption.SINGLE_LINE;
      case MULTILINE:
        return PopupField.StringFieldOption.MULTI_LINE;
      case RICHTEXT:
        return PopupField.StringFieldOption.RICH_TEXT;
      case UNKNOWN:
        return PopupField.StringFieldOption.UNKNOWN;
    }
    // Unmatched options throw directly rather than going through ConversionErrors, so this method
    // never returns null.
    throw new UnsupportedOperationException("Conversion from CorePopupStringFieldOption "
            + corePopupStringFieldOption + " to PopupField.StringFieldOption is not supported.");
  }

}
