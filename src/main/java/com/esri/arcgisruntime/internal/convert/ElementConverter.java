/*
 * Translates between the public Java API objects and the CoreElement, CoreVector and
 * CoreDictionary containers of the internal jni layer, in both directions. Each per-type
 * xToElement method maps null to null. Otherwise it hands the object's getInternal() value, or for
 * boxed numbers, strings, dates and GUIDs a value derived from it, to the matching CoreElement
 * factory. objectToElement picks a converter by instanceof tests, objectToElementOfType picks one
 * by a CoreValueType tag, and elementToObject goes the other way by switching on getObjectType().
 * All three dispatchers ask ExtendedElementConverter first and return its answer whenever it is
 * non-null. The collection helpers add items through the CoreVectorList and CoreDictionaryMap
 * adapters, then return the underlying core container rather than the adapter.
 */
package com.esri.arcgisruntime.internal.convert;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.ExtensionLicense;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.arcgisservices.LabelingInfo;
import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.RelationshipInfo;
import com.esri.arcgisruntime.arcgisservices.RenderingRuleInfo;
import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.Attachment;
import com.esri.arcgisruntime.data.CodedValue;
import com.esri.arcgisruntime.data.EditResult;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureCollectionTable;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.FeatureTemplate;
import com.esri.arcgisruntime.data.FeatureType;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.data.GeoPackageFeatureTable;
import com.esri.arcgisruntime.data.Geodatabase;
import com.esri.arcgisruntime.data.GeodatabaseFeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.RelatedFeatureQueryResult;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.StatisticDefinition;
import com.esri.arcgisruntime.data.StatisticRecord;
import com.esri.arcgisruntime.data.StatisticsQueryResult;
import com.esri.arcgisruntime.data.TileCache;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.geoanalysis.Analysis;
import com.esri.arcgisruntime.geometry.DatumTransformation;
import com.esri.arcgisruntime.geometry.GeographicTransformationStep;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.hydrography.EncDataset;
import com.esri.arcgisruntime.hydrography.EncFeature;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreStringDictionary;
import com.esri.arcgisruntime.internal.jni.CoreValueType;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisConverter;
import com.esri.arcgisruntime.layers.AnnotationSublayer;
import com.esri.arcgisruntime.layers.ArcGISSublayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.LegendInfo;
import com.esri.arcgisruntime.layers.WmsSublayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.mapping.ElevationSource;
import com.esri.arcgisruntime.mapping.popup.Popup;
import com.esri.arcgisruntime.mapping.popup.PopupExpression;
import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupMedia;
import com.esri.arcgisruntime.mapping.popup.PopupRelatedFeaturesSortOrder;
import com.esri.arcgisruntime.mapping.view.AnalysisOverlay;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.ogc.kml.KmlGeometry;
import com.esri.arcgisruntime.ogc.kml.KmlNode;
import com.esri.arcgisruntime.ogc.wfs.WfsLayerInfo;
import com.esri.arcgisruntime.ogc.wms.WmsFeature;
import com.esri.arcgisruntime.ogc.wms.WmsLayerInfo;
import com.esri.arcgisruntime.ogc.wmts.WmtsLayerInfo;
import com.esri.arcgisruntime.ogc.wmts.WmtsTileMatrixSet;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.raster.GeoPackageRaster;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.DictionarySymbolStyleConfiguration;
import com.esri.arcgisruntime.symbology.DistanceCompositeSceneSymbol;
import com.esri.arcgisruntime.symbology.GeometricEffect;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.SymbolLayer;
import com.esri.arcgisruntime.symbology.SymbolStyleSearchResult;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;
import com.esri.arcgisruntime.symbology.VectorMarkerSymbolElement;
import com.esri.arcgisruntime.tasks.geocode.GeocodeResult;
import com.esri.arcgisruntime.tasks.geocode.LocatorAttribute;
import com.esri.arcgisruntime.tasks.geocode.SuggestResult;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateLayerOption;
import com.esri.arcgisruntime.tasks.geodatabase.SyncLayerOption;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatureSet;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameterInfo;
import com.esri.arcgisruntime.tasks.networkanalysis.AttributeParameterValue;
import com.esri.arcgisruntime.tasks.networkanalysis.CostAttribute;
import com.esri.arcgisruntime.tasks.networkanalysis.DirectionEvent;
import com.esri.arcgisruntime.tasks.networkanalysis.DirectionManeuver;
import com.esri.arcgisruntime.tasks.networkanalysis.DirectionMessage;
import com.esri.arcgisruntime.tasks.networkanalysis.Facility;
import com.esri.arcgisruntime.tasks.networkanalysis.Incident;
import com.esri.arcgisruntime.tasks.networkanalysis.PointBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.PolygonBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.PolylineBarrier;
import com.esri.arcgisruntime.tasks.networkanalysis.RestrictionAttribute;
import com.esri.arcgisruntime.tasks.networkanalysis.Route;
import com.esri.arcgisruntime.tasks.networkanalysis.ServiceAreaFacility;
import com.esri.arcgisruntime.tasks.networkanalysis.ServiceAreaPolygon;
import com.esri.arcgisruntime.tasks.networkanalysis.ServiceAreaPolyline;
import com.esri.arcgisruntime.tasks.networkanalysis.Stop;
import com.esri.arcgisruntime.tasks.networkanalysis.TravelMode;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineCapability;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapParametersKey;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncLayerResult;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea;
import com.esri.arcgisruntime.tasks.tilecache.EstimateTileCacheSizeResult;
import com.esri.arcgisruntime.tasks.tilecache.ExportTileCacheParameters;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesParameters;
import com.esri.arcgisruntime.utilitynetworks.UtilityAssetGroup;
import com.esri.arcgisruntime.utilitynetworks.UtilityAssetType;
import com.esri.arcgisruntime.utilitynetworks.UtilityCategory;
import com.esri.arcgisruntime.utilitynetworks.UtilityElement;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetworkAttribute;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetworkSource;
import com.esri.arcgisruntime.utilitynetworks.UtilityTerminal;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Provides methods to convert between Java API values and CoreElement objects.
 * <p>
 * Note some additional conversions are located into {@link ExtendedElementConverter}.
 */
public final class ElementConverter {

	/**
	 * The wrappers here share one pattern: a null argument yields a Java null rather than an empty
	 * element, and any other argument has its getInternal() result passed to the CoreElement
	 * factory for that kind. Both objectToElement (LabelDefinition test) and objectToElementOfType
	 * (LABELDEFINITION tag) route here.
	 */
	public static CoreElement labelDefinitionToElement(com.esri.arcgisruntime.arcgisservices.LabelDefinition labelDefinition) {
		return labelDefinition != null ? CoreElement.fromLabelDefinition(labelDefinition.getInternal()) : null;
	}

	/**
	 * Reached from objectToElement for a LevelOfDetail and from objectToElementOfType for the
	 * LEVELOFDETAIL tag; elementToObject rebuilds the Java object with
	 * LevelOfDetail.createFromInternal.
	 */
	public static CoreElement levelOfDetailToElement(com.esri.arcgisruntime.arcgisservices.LevelOfDetail lod) {
		return lod != null ? CoreElement.fromLevelOfDetail(lod.getInternal()) : null;
	}

	/**
	 * Used for the ArcGISFeatureTable test and the ARCGISFEATURETABLE tag. In the reverse
	 * direction, elementToObject sends that tag through CoreEnumConverter.convertFeatureTable
	 * instead of a createFromInternal call.
	 */
	public static CoreElement arcGISFeatureTableToElement(com.esri.arcgisruntime.data.ArcGISFeatureTable item) {
		return item != null ? CoreElement.fromArcGISFeatureTable(item.getInternal()) : null;
	}

	/**
	 * Both dispatchers reach this: through the first instanceof test of objectToElement and
	 * through the ATTACHMENT tag.
	 */
	public static CoreElement attachmentToElement(com.esri.arcgisruntime.data.Attachment attachment) {
		return attachment != null ? CoreElement.fromAttachment(attachment.getInternal()) : null;
	}

	/**
	 * objectToElement sends any object passing its Feature test here, and the FEATURE tag does the
	 * same. Only geoElementsToVector gives ArcGISFeature separate handling.
	 */
	public static CoreElement featureToElement(com.esri.arcgisruntime.data.Feature feature) {
		return feature != null ? CoreElement.fromFeature(feature.getInternal()) : null;
	}

	/**
	 * Reached by the FeatureCollectionTable test and the FEATURECOLLECTIONTABLE tag.
	 */
	public static CoreElement featureCollectionTableToElement(
			com.esri.arcgisruntime.data.FeatureCollectionTable featureCollectionTable) {
		// The element is built with the collection-table factory, not the generic
		// fromFeatureTable.
		return featureCollectionTable != null ? CoreElement.fromFeatureCollectionTable(featureCollectionTable.getInternal()) : null;
	}

	/**
	 * Reached by the FeatureQueryResult test and the FEATUREQUERYRESULT tag. elementToObject has
	 * no FEATUREQUERYRESULT case, so in this file the conversion only goes one way.
	 */
	public static CoreElement featureQueryResultToElement(
			com.esri.arcgisruntime.data.FeatureQueryResult featureQueryResult) {
		return featureQueryResult != null ? CoreElement.fromFeatureQueryResult(featureQueryResult.getInternal()) : null;
	}

	/**
	 * Only objectToElementOfType dispatches here, for the FEATURETABLE tag; objectToElement has no
	 * FeatureTable branch of its own.
	 */
	public static CoreElement featureTableToElement(com.esri.arcgisruntime.data.FeatureTable featureTable) {
		return featureTable != null ? CoreElement.fromFeatureTable(featureTable.getInternal()) : null;
	}

	/**
	 * Reached by the Field test and the FIELD tag; elementToObject restores it with
	 * Field.createFromInternal.
	 */
	public static CoreElement fieldToElement(com.esri.arcgisruntime.data.Field field) {
		return field != null ? CoreElement.fromField(field.getInternal()) : null;
	}

	/**
	 * Serves QueryParameters.OrderBy values, through the instanceof chain and through the ORDERBY
	 * tag.
	 */
	public static CoreElement orderByToElement(com.esri.arcgisruntime.data.QueryParameters.OrderBy orderBy) {
		return orderBy != null ? CoreElement.fromOrderBy(orderBy.getInternal()) : null;
	}

	/**
	 * Only the STATISTICDEFINITION tag of objectToElementOfType leads here; the instanceof chain
	 * has no StatisticDefinition branch.
	 */
	public static CoreElement statisticDefinitionToElement(
			com.esri.arcgisruntime.data.StatisticDefinition statsDefinition) {
		return statsDefinition != null ? CoreElement.fromStatisticDefinition(statsDefinition.getInternal()) : null;
	}

	/**
	 * Reached only for the STATISTICRECORD tag, the counterpart of the STATISTICRECORD case in
	 * elementToObject.
	 */
	public static CoreElement statisticRecordToElement(com.esri.arcgisruntime.data.StatisticRecord item) {
		return item != null ? CoreElement.fromStatisticRecord(item.getInternal()) : null;
	}

	/**
	 * Reached by the Analysis test, which objectToElement places before its AnalysisOverlay test,
	 * and by the ANALYSIS tag.
	 */
	public static CoreElement analysisToElement(com.esri.arcgisruntime.geoanalysis.Analysis analysis) {
		return analysis != null ? CoreElement.fromAnalysis(analysis.getInternal()) : null;
	}

	/**
	 * Only objectToElementOfType calls this, for DATUMTRANSFORMATION. elementToObject converts
	 * back through CoreEnumConverter.convertDatumTransformation.
	 */
	public static CoreElement datumTransformationToElement(
			com.esri.arcgisruntime.geometry.DatumTransformation transformation) {
		return transformation != null ? CoreElement.fromDatumTransformation(transformation.getInternal()) : null;
	}

	/**
	 * Only the GEOGRAPHICTRANSFORMATIONSTEP tag routes here.
	 */
	public static CoreElement geographicTransformationStepToElement(
			com.esri.arcgisruntime.geometry.GeographicTransformationStep transformationStep) {
		return transformationStep != null ? CoreElement.fromGeographicTransformationStep(transformationStep.getInternal()) : null;
	}

	/**
	 * Reached by the Geometry test and the GEOMETRY tag. Reading back goes through
	 * CoreEnumConverter.convertGeometry rather than a single createFromInternal.
	 */
	public static CoreElement geometryToElement(com.esri.arcgisruntime.geometry.Geometry geometry) {
		return geometry != null ? CoreElement.fromGeometry(geometry.getInternal()) : null;
	}

	/**
	 * Reached by the ArcGISSublayer test and the ARCGISSUBLAYER tag.
	 */
	public static CoreElement arcGISSublayerToElement(com.esri.arcgisruntime.layers.ArcGISSublayer sublayer) {
		return sublayer != null ? CoreElement.fromArcGISSublayer(sublayer.getInternal()) : null;
	}

	/**
	 * Reached by the Layer test and the LAYER tag. elementToObject maps both LAYER and LAYER2 back
	 * through CoreEnumConverter.convertLayer.
	 */
	public static CoreElement layerToElement(com.esri.arcgisruntime.layers.Layer layer) {
		return layer != null ? CoreElement.fromLayer(layer.getInternal()) : null;
	}

	/**
	 * Reached by the Bookmark test and the BOOKMARK tag.
	 */
	public static CoreElement bookmarkToElement(com.esri.arcgisruntime.mapping.Bookmark bookmark) {
		return bookmark != null ? CoreElement.fromBookmark(bookmark.getInternal()) : null;
	}

	/**
	 * Reached by the ElevationSource test and the ELEVATIONSOURCE tag; the reverse goes through
	 * CoreEnumConverter.convertElevationSource.
	 */
	public static CoreElement elevationSourceToElement(com.esri.arcgisruntime.mapping.ElevationSource elevationSource) {
		return elevationSource != null ? CoreElement.fromElevationSource(elevationSource.getInternal()) : null;
	}

	/**
	 * Reached by the PopupExpression test, near the end of the instanceof chain, and by the
	 * POPUPEXPRESSION tag.
	 */
	public static CoreElement popupExpressionToElement(com.esri.arcgisruntime.mapping.popup.PopupExpression popupExpression) {
		return popupExpression != null ? CoreElement.fromPopupExpression(popupExpression.getInternal()) : null;
	}

	/**
	 * Reached by the PopupField test and the POPUPFIELD tag.
	 */
	public static CoreElement popupFieldToElement(com.esri.arcgisruntime.mapping.popup.PopupField popupField) {
		return popupField != null ? CoreElement.fromPopupField(popupField.getInternal()) : null;
	}

	/**
	 * Reached by the PopupMedia test and the POPUPMEDIA tag.
	 */
	public static CoreElement popupMediaToElement(com.esri.arcgisruntime.mapping.popup.PopupMedia popupMedia) {
		return popupMedia != null ? CoreElement.fromPopupMedia(popupMedia.getInternal()) : null;
	}

	/**
	 * Serves PopupRelatedFeaturesSortOrder, through the instanceof chain and the
	 * POPUPRELATEDFEATURESSORTORDER tag.
	 */
	public static CoreElement popupSortOrderToElement(
			com.esri.arcgisruntime.mapping.popup.PopupRelatedFeaturesSortOrder sortOrder) {
		return sortOrder != null ? CoreElement.fromPopupRelatedFeaturesSortOrder(sortOrder.getInternal()) : null;
	}

	/**
	 * Reached by the AnalysisOverlay test and the ANALYSISOVERLAY tag; the parameter name
	 * notwithstanding, it takes an overlay, not an Analysis.
	 */
	public static CoreElement analysisOverlayToElement(com.esri.arcgisruntime.mapping.view.AnalysisOverlay analysis) {
		return analysis != null ? CoreElement.fromAnalysisOverlay(analysis.getInternal()) : null;
	}

	/**
	 * Reached by the Graphic test and the GRAPHIC tag. geoElementsToVector also types a vector as
	 * GRAPHIC when its first item is a Graphic.
	 */
	public static CoreElement graphicToElement(com.esri.arcgisruntime.mapping.view.Graphic graphic) {
		return graphic != null ? CoreElement.fromGraphic(graphic.getInternal()) : null;
	}

	/**
	 * Reached by the GraphicsOverlay test and the GRAPHICSOVERLAY tag.
	 */
	public static CoreElement graphicsOverlayToElement(
			com.esri.arcgisruntime.mapping.view.GraphicsOverlay graphicsOverlay) {
		return graphicsOverlay != null ? CoreElement.fromGraphicsOverlay(graphicsOverlay.getInternal()) : null;
	}

	/**
	 * Only the KMLGEOMETRY tag routes here; objectToElement has no KmlGeometry branch.
	 */
	public static CoreElement kmlGeometryToElement(com.esri.arcgisruntime.ogc.kml.KmlGeometry kmlGeometry) {
		return kmlGeometry != null ? CoreElement.fromKmlGeometry(kmlGeometry.getInternal()) : null;
	}

	/**
	 * Only the KMLNODE tag routes here. elementToObject converts KMLNODE back through
	 * CoreEnumConverter.toKmlNode.
	 */
	public static CoreElement kmlNodeToElement(com.esri.arcgisruntime.ogc.kml.KmlNode kmlNode) {
		return kmlNode != null ? CoreElement.fromKmlNode(kmlNode.getInternal()) : null;
	}

	/**
	 * Only the WMSLAYERINFO tag of objectToElementOfType routes here.
	 */
	public static CoreElement wmsLayerInfoToElement(com.esri.arcgisruntime.ogc.wms.WmsLayerInfo wmsLayerInfo) {
		return wmsLayerInfo != null ? CoreElement.fromWmsLayerInfo(wmsLayerInfo.getInternal()) : null;
	}

	/**
	 * Serves ClassBreaksRenderer.ClassBreak, through the instanceof chain and the CLASSBREAK tag.
	 */
	public static CoreElement classBreakToElement(
			com.esri.arcgisruntime.symbology.ClassBreaksRenderer.ClassBreak classBreak) {
		return classBreak != null ? CoreElement.fromClassBreak(classBreak.getInternal()) : null;
	}

	/**
	 * The core factory is fromDistanceSymbolRange, matching the DISTANCESYMBOLRANGE tag that both
	 * dispatchers use for DistanceCompositeSceneSymbol.Range.
	 */
	public static CoreElement distanceRangeToElement(
			com.esri.arcgisruntime.symbology.DistanceCompositeSceneSymbol.Range range) {
		return range != null ? CoreElement.fromDistanceSymbolRange(range.getInternal()) : null;
	}

	/**
	 * Only the GEOMETRICEFFECT tag routes here; the reverse goes through
	 * CoreEnumConverter.toGeometricEffect.
	 */
	public static CoreElement geometricEffectToElement(com.esri.arcgisruntime.symbology.GeometricEffect geometricEffect) {
		return geometricEffect != null ? CoreElement.fromGeometricEffect(geometricEffect.getInternal()) : null;
	}

	/**
	 * Reached by the Symbol test and the SYMBOL tag.
	 */
	public static CoreElement symbolToElement(com.esri.arcgisruntime.symbology.Symbol symbol) {
		return symbol != null ? CoreElement.fromSymbol(symbol.getInternal()) : null;
	}

	/**
	 * Only the SYMBOLLAYER tag routes here; the reverse goes through
	 * CoreEnumConverter.convertSymbolLayer.
	 */
	public static CoreElement symbolLayerToElement(com.esri.arcgisruntime.symbology.SymbolLayer symbolLayer) {
		return symbolLayer != null ? CoreElement.fromSymbolLayer(symbolLayer.getInternal()) : null;
	}

	/**
	 * Serves UniqueValueRenderer.UniqueValue, through the instanceof chain and the UNIQUEVALUE
	 * tag.
	 */
	public static CoreElement uniqueValueToElement(
			com.esri.arcgisruntime.symbology.UniqueValueRenderer.UniqueValue uniqueValue) {
		return uniqueValue != null ? CoreElement.fromUniqueValue(uniqueValue.getInternal()) : null;
	}

	/**
	 * Only the VECTORMARKERSYMBOLELEMENT tag routes here.
	 */
	public static CoreElement vectorMarkerSymbolElementToElement(
			com.esri.arcgisruntime.symbology.VectorMarkerSymbolElement symbolElement) {
		return symbolElement != null ? CoreElement.fromVectorMarkerSymbolElement(symbolElement.getInternal()) : null;
	}

	/**
	 * Only the GENERATEGEODATABASEPARAMETERS tag routes here; objectToElement has no branch for
	 * parameter objects of this kind.
	 */
	public static CoreElement generateGeodatabaseParametersToElement(
			com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters params) {
		return params != null ? CoreElement.fromGenerateGeodatabaseParameters(params.getInternal()) : null;
	}

	/**
	 * Reached by the GenerateLayerOption test and the GENERATELAYEROPTION tag.
	 */
	public static CoreElement generateLayerOptionToElement(
			com.esri.arcgisruntime.tasks.geodatabase.GenerateLayerOption layerOption) {
		return layerOption != null ? CoreElement.fromGenerateLayerOption(layerOption.getInternal()) : null;
	}

	/**
	 * Reached by the SyncLayerOption test and the SYNCLAYEROPTION tag.
	 */
	public static CoreElement syncLayerOptionToElement(
			com.esri.arcgisruntime.tasks.geodatabase.SyncLayerOption syncLayerOption) {
		return syncLayerOption != null ? CoreElement.fromSyncLayerOption(syncLayerOption.getInternal()) : null;
	}

	/**
	 * Reached by the GeoprocessingFeatureSet test and the GEOPROCESSINGFEATURESET tag.
	 */
	public static CoreElement geoprocessingFeatureSetToElement(
			com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatureSet featureSet) {
		return featureSet != null ? CoreElement.fromGeoprocessingFeatureSet(featureSet.getInternal()) : null;
	}

	/**
	 * Reached by the GeoprocessingParameter test and the GEOPROCESSINGPARAMETER tag.
	 * elementToObject rebuilds it through CoreEnumConverter.toGeoprocessingParameter.
	 */
	public static CoreElement geoprocessingParameterToElement(
			com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingParameter gpParam) {
		return gpParam != null ? CoreElement.fromGeoprocessingParameter(gpParam.getInternal()) : null;
	}

	/**
	 * Reached by the AttributeParameterValue test and the ATTRIBUTEPARAMETERVALUE tag.
	 */
	public static CoreElement attributeParameterValueToElement(
			com.esri.arcgisruntime.tasks.networkanalysis.AttributeParameterValue attrParamValue) {
		return attrParamValue != null ? CoreElement.fromAttributeParameterValue(attrParamValue.getInternal()) : null;
	}

	/**
	 * Only the OFFLINEMAPPARAMETERSKEY tag routes here.
	 */
	public static CoreElement offlineMapParametersKeyToElement(
			com.esri.arcgisruntime.tasks.offlinemap.OfflineMapParametersKey paramsKey) {
		return paramsKey != null ? CoreElement.fromOfflineMapParametersKey(paramsKey.getInternal()) : null;
	}

	/**
	 * Only the EXPORTTILECACHEPARAMETERS tag routes here.
	 */
	public static CoreElement exportTileCacheParametersToElement(
			com.esri.arcgisruntime.tasks.tilecache.ExportTileCacheParameters exportTileCacheParameters) {
		return exportTileCacheParameters != null ? CoreElement.fromExportTileCacheParameters(exportTileCacheParameters.getInternal()) : null;
	}

	/**
	 * Only the EXPORTVECTORTILESPARAMETERS tag routes here.
	 */
	public static CoreElement exportVectorTilesParametersToElement(
			com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesParameters exportVectorTilesParameters) {
		return exportVectorTilesParameters != null ? CoreElement.fromExportVectorTilesParameters(exportVectorTilesParameters.getInternal()) : null;
	}

	/**
	 * Reached by the UtilityElement test and the UTILITYELEMENT tag.
	 */
	public static CoreElement utilityElementToElement(com.esri.arcgisruntime.utilitynetworks.UtilityElement utilityElement) {
		return utilityElement != null ? CoreElement.fromUtilityElement(utilityElement.getInternal()) : null;
	}

	/**
	 * Unlike the other wrappers, this takes an enum constant, which has no getInternal().
	 */
	public static CoreElement utilityTraceTypeToElement(
			com.esri.arcgisruntime.utilitynetworks.UtilityTraceResult.Type type) {
		// CoreEnumConverter.toCoreTraceResultType maps the Java constant to its core counterpart
		// before wrapping, and elementToObject reverses it with convertTraceResultType.
		return type != null ? CoreElement.fromUtilityTraceResultType(CoreEnumConverter.toCoreTraceResultType(type)) : null;
	}

	/**
	 * Creates a CoreElement from a <code>java.lang.Boolean</code>.
	 * @param obj the <code>java.lang.Boolean</code> object to be converted
	 * @return CoreElement of type bool
	 */
	public static CoreElement booleanToElement(Boolean obj) {
		// booleanValue() is only called after the null check, so a null Boolean returns null
		// instead of throwing NullPointerException. Both the Boolean test of objectToElement and
		// the BOOL tag land here.
		return obj != null ? CoreElement.fromBool(obj.booleanValue()) : null;
	}

	/**
	 * Creates a new CoreElement from a <code>double</code>.
	 * @param v the double value
	 * @return CoreElement of type float64
	 */
	public static CoreElement doubleToElement(Double v) {
		// The value is not widened or narrowed. objectToElementOfType(Integer.valueOf(3), FLOAT64)
		// fails with ClassCastException at the (Double) cast in the dispatcher before reaching
		// this method; no int-to-double conversion happens.
		return v != null ? CoreElement.fromFloat64(v.doubleValue()) : null;
	}

	/**
	 * Creates a CoreElement from a <code>java.lang.Float</code>.
	 * @param obj the <code>java.lang.Float</code> object to be converted
	 * @return CoreElement of type float32
	 */
	public static CoreElement floatToElement(Float obj) {
		// The value stays a 32-bit float. 1.5f becomes a float32 element, not float64, so the core
		// type follows the boxed Java class exactly.
		return obj != null ? CoreElement.fromFloat32(obj.floatValue()) : null;
	}

	/**
	 * Creates a new CoreElement from an <code>int</code>.
	 * @param v the int value
	 * @return CoreElement of type int32
	 */
	public static CoreElement integerToElement(Integer v) {
		// Integer maps to int32, one of three exact-width mappings alongside Short to int16 and
		// Long to int64.
		return v != null ? CoreElement.fromInt32(v.intValue()) : null;
	}

	/**
	 * Creates a new CoreElement from a <code>java.lang.Long</code>.
	 * @param v the Long value
	 * @return CoreElement of type int64
	 */
	public static CoreElement longToElement(Long v) {
		// An int64 element; elementToObject turns INT64, UINT32 and UINT64 elements back into
		// Long.
		return v != null ? CoreElement.fromInt64(v.longValue()) : null;
	}

	/**
	 * Generic conversion.
	 *
	 * @param obj object of any supported type
	 * @param <E> entry type
	 * @return new grouped element of the given type
	 */
	public static <E> CoreElement objectToElement(E obj) {
		// A non-null result from ExtendedElementConverter wins outright, so a type it handles
		// never reaches the instanceof chain below, even if a branch there would also match.
		CoreElement result = ExtendedElementConverter.toElement(obj);
		if (result != null) {
			return result;
		}
		// The first matching instanceof branch wins. An object that is an instance of two listed
		// types is converted by whichever branch comes first.
		if (obj instanceof Attachment) {
			result = attachmentToElement((Attachment) obj);
		} else if (obj instanceof Analysis) {
			result = analysisToElement((Analysis) obj);
		} else if (obj instanceof AnalysisOverlay) {
			result = analysisOverlayToElement((AnalysisOverlay) obj);
		} else if (obj instanceof Layer) {
			result = layerToElement((Layer) obj);
		} else if (obj instanceof Short) {
			result = shortToElement((Short) obj);
		} else if (obj instanceof Integer) {
			result = integerToElement((Integer) obj);
		} else if (obj instanceof Long) {
			result = longToElement((Long) obj);
		} else if (obj instanceof Float) {
			result = floatToElement((Float) obj);
		} else if (obj instanceof Double) {
			result = doubleToElement((Double) obj);
		} else if (obj instanceof String) {
			result = stringToElement((String) obj);
		} else if (obj instanceof UUID) {
			result = uuidToElement((UUID) obj);
		} else if (obj instanceof Bookmark) {
			result = bookmarkToElement((Bookmark) obj);
		} else if (obj instanceof ClassBreaksRenderer.ClassBreak) {
			result = classBreakToElement((ClassBreaksRenderer.ClassBreak) obj);
		} else if (obj instanceof Geometry) {
			result = geometryToElement((Geometry) obj);
		} else if (obj instanceof LevelOfDetail) {
			result = levelOfDetailToElement((LevelOfDetail) obj);
		} else if (obj instanceof QueryParameters.OrderBy) {
			result = orderByToElement((QueryParameters.OrderBy) obj);
		} else if (obj instanceof Calendar) {
			result = calendarToElement((Calendar) obj);
		} else if (obj instanceof Boolean) {
			result = booleanToElement((Boolean) obj);
		} else if (obj instanceof Graphic) {
			result = graphicToElement((Graphic) obj);
		} else if (obj instanceof GraphicsOverlay) {
			result = graphicsOverlayToElement((GraphicsOverlay) obj);
		} else if (obj instanceof UniqueValueRenderer.UniqueValue) {
			result = uniqueValueToElement((UniqueValueRenderer.UniqueValue) obj);
		} else if (obj instanceof Feature) {
			result = featureToElement((Feature) obj);
		} else if (obj instanceof Stop) {
			result = NetworkAnalysisConverter.stopToElement((Stop) obj);
		} else if (obj instanceof Facility) {
			result = NetworkAnalysisConverter.facilityToElement((Facility) obj);
		} else if (obj instanceof Incident) {
			result = NetworkAnalysisConverter.incidentToElement((Incident) obj);
		} else if (obj instanceof ServiceAreaFacility) {
			result = NetworkAnalysisConverter.serviceAreaFacilityToElement((ServiceAreaFacility) obj);
		} else if (obj instanceof PointBarrier) {
			result = NetworkAnalysisConverter.pointBarrierToElement((PointBarrier) obj);
		} else if (obj instanceof PolylineBarrier) {
			result = NetworkAnalysisConverter.polylineBarrierToElement((PolylineBarrier) obj);
		} else if (obj instanceof PolygonBarrier) {
			result = NetworkAnalysisConverter.polygonBarrierToElement((PolygonBarrier) obj);
		} else if (obj instanceof PopupField) {
			result = popupFieldToElement((PopupField) obj);
		} else if (obj instanceof PopupMedia) {
			result = popupMediaToElement((PopupMedia) obj);
		} else if (obj instanceof PopupRelatedFeaturesSortOrder) {
			result = popupSortOrderToElement((PopupRelatedFeaturesSortOrder) obj);
		} else if (obj instanceof Symbol) {
			result = symbolToElement((Symbol) obj);
		} else if (obj instanceof GenerateLayerOption) {
			result = generateLayerOptionToElement((GenerateLayerOption) obj);
		} else if (obj instanceof SyncLayerOption) {
			result = syncLayerOptionToElement((SyncLayerOption) obj);
		} else if (obj instanceof Map) {
			result = CoreElement.fromDictionary(toCoreDictionary((Map) obj, String.class, Object.class));
		} else if (obj instanceof AttributeParameterValue) {
			result = attributeParameterValueToElement((AttributeParameterValue) obj);
		} else if (obj instanceof GeoprocessingParameter) {
			result = geoprocessingParameterToElement((GeoprocessingParameter) obj);
		} else if (obj instanceof Field) {
			result = fieldToElement((Field) obj);
		} else if (obj instanceof FeatureCollectionTable) {
			result = featureCollectionTableToElement((FeatureCollectionTable) obj);
		} else if (obj instanceof FeatureQueryResult) {
			result = featureQueryResultToElement((FeatureQueryResult) obj);
		} else if (obj instanceof GeoprocessingFeatureSet) {
			result = geoprocessingFeatureSetToElement((GeoprocessingFeatureSet) obj);
		} else if (obj instanceof DistanceCompositeSceneSymbol.Range) {
			result = distanceRangeToElement((DistanceCompositeSceneSymbol.Range) obj);
		} else if (obj instanceof ElevationSource) {
			result = elevationSourceToElement((ElevationSource) obj);
		} else if (obj instanceof ArcGISSublayer) {
			result = arcGISSublayerToElement((ArcGISSublayer) obj);
		} else if (obj instanceof ArcGISFeatureTable) {
			result = arcGISFeatureTableToElement((ArcGISFeatureTable) obj);
		} else if (obj instanceof LabelDefinition) {
			result = labelDefinitionToElement((LabelDefinition) obj);
		} else if (obj instanceof PopupExpression) {
			result = popupExpressionToElement((PopupExpression) obj);
		} else if (obj instanceof UtilityElement) {
			result = utilityElementToElement((UtilityElement) obj);
		} else if (obj instanceof UtilityTraceResult.Type) {
			result = utilityTraceTypeToElement((UtilityTraceResult.Type) obj);
		} else if (obj == null) {
			result = new CoreElement();
		} else {
			// Any other class ends here. The message names the runtime class of obj, which is what
			// identifies the unhandled type.
			throw new UnsupportedOperationException("Conversion to CoreElement not implemented: " + obj.getClass());
		}
		return result;
	}

	/**
	 * Generic conversion of an object of the given CoreValueType to a CoreElement.
	 *
	 * @param <E> entry type
	 * @param obj object of any supported type
	 * @param valueType the value type of the Core Element being created
	 * @return new grouped element of the given type
	 */
	public static <E> CoreElement objectToElementOfType(E obj, CoreValueType valueType) {
		// As in objectToElement, the extended converter gets the first chance, now with the tag as
		// well, and a non-null answer is returned at once.
		CoreElement result = ExtendedElementConverter.toElementOfType(obj, valueType);
		if (result != null) {
			return result;
		}
		// Null is checked before the tag, so a null obj yields an empty CoreElement for every tag,
		// including tags that would otherwise reach the UnsupportedOperationException below.
		if (obj == null) {
			result = new CoreElement();
		} else if (valueType == CoreValueType.ANALYSIS) {
			result = analysisToElement((Analysis) obj);
		} else if (valueType == CoreValueType.ANALYSISOVERLAY) {
			result = analysisOverlayToElement((AnalysisOverlay) obj);
		} else if (valueType == CoreValueType.ATTACHMENT) {
			result = attachmentToElement((Attachment) obj);
		} else if (valueType == CoreValueType.LAYER) {
			result = layerToElement((Layer) obj);
		} else if (valueType == CoreValueType.INT16) {
			// Unlike objectToElement, the numeric type here comes from the tag, not the object.
			// INT16 demands a Short, and an Integer with INT16 fails at the cast instead of being
			// narrowed.
			result = shortToElement((Short) obj);
		} else if (valueType == CoreValueType.INT32) {
			result = integerToElement((Integer) obj);
		} else if (valueType == CoreValueType.INT64) {
			result = longToElement((Long) obj);
		} else if (valueType == CoreValueType.FLOAT32) {
			result = floatToElement((Float) obj);
		} else if (valueType == CoreValueType.FLOAT64) {
			result = doubleToElement((Double) obj);
		} else if (valueType == CoreValueType.STRING) {
			result = stringToElement((String) obj);
		} else if (valueType == CoreValueType.BOOKMARK) {
			result = bookmarkToElement((Bookmark) obj);
		} else if (valueType == CoreValueType.CLASSBREAK) {
			result = classBreakToElement((ClassBreaksRenderer.ClassBreak) obj);
		} else if (valueType == CoreValueType.GEOMETRY) {
			result = geometryToElement((Geometry) obj);
		} else if (valueType == CoreValueType.LEVELOFDETAIL) {
			result = levelOfDetailToElement((LevelOfDetail) obj);
		} else if (valueType == CoreValueType.ORDERBY) {
			result = orderByToElement((QueryParameters.OrderBy) obj);
		} else if (valueType == CoreValueType.DATETIME) {
			result = calendarToElement((Calendar) obj);
		} else if (valueType == CoreValueType.BOOL) {
			result = booleanToElement((Boolean) obj);
		} else if (valueType == CoreValueType.GRAPHIC) {
			result = graphicToElement((Graphic) obj);
		} else if (valueType == CoreValueType.GRAPHICSOVERLAY) {
			result = graphicsOverlayToElement((GraphicsOverlay) obj);
		} else if (valueType == CoreValueType.UNIQUEVALUE) {
			result = uniqueValueToElement((UniqueValueRenderer.UniqueValue) obj);
		} else if (valueType == CoreValueType.FEATURE) {
			result = featureToElement((Feature) obj);
		} else if (valueType == CoreValueType.STOP) {
			result = NetworkAnalysisConverter.stopToElement((Stop) obj);
		} else if (valueType == CoreValueType.FACILITY) {
			result = NetworkAnalysisConverter.facilityToElement((Facility) obj);
		} else if (valueType == CoreValueType.INCIDENT) {
			result = NetworkAnalysisConverter.incidentToElement((Incident) obj);
		} else if (valueType == CoreValueType.SERVICEAREAFACILITY) {
			result = NetworkAnalysisConverter.serviceAreaFacilityToElement((ServiceAreaFacility) obj);
		} else if (valueType == CoreValueType.POINTBARRIER) {
			result = NetworkAnalysisConverter.pointBarrierToElement((PointBarrier) obj);
		} else if (valueType == CoreValueType.POLYLINEBARRIER) {
			result = NetworkAnalysisConverter.polylineBarrierToElement((PolylineBarrier) obj);
		} else if (valueType == CoreValueType.POLYGONBARRIER) {
			result = NetworkAnalysisConverter.polygonBarrierToElement((PolygonBarrier) obj);
		} else if (valueType == CoreValueType.POPUPFIELD) {
			result = popupFieldToElement((PopupField) obj);
		} else if (valueType == CoreValueType.POPUPMEDIA) {
			result = popupMediaToElement((PopupMedia) obj);
		} else if (valueType == CoreValueType.POPUPRELATEDFEATURESSORTORDER) {
			result = popupSortOrderToElement((PopupRelatedFeaturesSortOrder) obj);
		} else if (valueType == CoreValueType.SYMBOL) {
			result = symbolToElement((Symbol) obj);
		} else if (valueType == CoreValueType.GENERATELAYEROPTION) {
			result = generateLayerOptionToElement((GenerateLayerOption) obj);
		} else if (valueType == CoreValueType.SYNCLAYEROPTION) {
			result = syncLayerOptionToElement((SyncLayerOption) obj);
		} else if (valueType == CoreValueType.DICTIONARY) {
			// The raw Map cast accepts any Map, but as in objectToElement the dictionary is always
			// built with String keys and Object values.
			result = CoreElement.fromDictionary(toCoreDictionary((Map) obj, String.class, Object.class));
		} else if (valueType == CoreValueType.ATTRIBUTEPARAMETERVALUE) {
			result = attributeParameterValueToElement((AttributeParameterValue) obj);
		} else if (valueType == CoreValueType.GEOPROCESSINGPARAMETER) {
			result = geoprocessingParameterToElement((GeoprocessingParameter) obj);
		} else if (valueType == CoreValueType.FIELD) {
			result = fieldToElement((Field) obj);
		} else if (valueType == CoreValueType.FEATURECOLLECTIONTABLE) {
			result = featureCollectionTableToElement((FeatureCollectionTable) obj);
		} else if (valueType == CoreValueType.FEATUREQUERYRESULT) {
			result = featureQueryResultToElement((FeatureQueryResult) obj);
		} else if (valueType == CoreValueType.GEOPROCESSINGFEATURESET) {
			result = geoprocessingFeatureSetToElement((GeoprocessingFeatureSet) obj);
		} else if (valueType == CoreValueType.DISTANCESYMBOLRANGE) {
			result = distanceRangeToElement((DistanceCompositeSceneSymbol.Range) obj);
		} else if (valueType == CoreValueType.ELEVATIONSOURCE) {
			result = elevationSourceToElement((ElevationSource) obj);
		} else if (valueType == CoreValueType.ARCGISSUBLAYER) {
			result = arcGISSublayerToElement((ArcGISSublayer) obj);
		} else if (valueType == CoreValueType.ARCGISFEATURETABLE) {
			result = arcGISFeatureTableToElement((ArcGISFeatureTable) obj);
		} else if (valueType == CoreValueType.FEATURETABLE) {
			result = featureTableToElement((FeatureTable) obj);
		} else if (valueType == CoreValueType.WMSLAYERINFO) {
			result = wmsLayerInfoToElement((WmsLayerInfo) obj);
		} else if (valueType == CoreValueType.VARIANT) {
			result = objectToElement(obj);
		} else if (valueType == CoreValueType.LABELDEFINITION) {
			result = labelDefinitionToElement((LabelDefinition) obj);
		} else if (valueType == CoreValueType.GEOGRAPHICTRANSFORMATIONSTEP) {
			result = geographicTransformationStepToElement((GeographicTransformationStep) obj);
		} else if (valueType == CoreValueType.DATUMTRANSFORMATION) {
			result = datumTransformationToElement((DatumTransformation) obj);
		} else if (valueType == CoreValueType.STATISTICDEFINITION) {
			result = statisticDefinitionToElement((StatisticDefinition) obj);
		} else if (valueType == CoreValueType.STATISTICRECORD) {
			result = statisticRecordToElement((StatisticRecord) obj);
		} else if (valueType == CoreValueType.GUID) {
			result = uuidToElement((UUID) obj);
		} else if (valueType == CoreValueType.OFFLINEMAPPARAMETERSKEY) {
			result = offlineMapParametersKeyToElement((OfflineMapParametersKey) obj);
		} else if (valueType == CoreValueType.EXPORTTILECACHEPARAMETERS) {
			result = exportTileCacheParametersToElement((ExportTileCacheParameters) obj);
		} else if (valueType == CoreValueType.EXPORTVECTORTILESPARAMETERS) {
			result = exportVectorTilesParametersToElement((ExportVectorTilesParameters) obj);
		} else if (valueType == CoreValueType.GENERATEGEODATABASEPARAMETERS) {
			result = generateGeodatabaseParametersToElement((GenerateGeodatabaseParameters) obj);
		} else if (valueType == CoreValueType.VECTORMARKERSYMBOLELEMENT) {
			result = vectorMarkerSymbolElementToElement((VectorMarkerSymbolElement) obj);
		} else if (valueType == CoreValueType.GEOMETRICEFFECT) {
			result = geometricEffectToElement((GeometricEffect) obj);
		} else if (valueType == CoreValueType.SYMBOLLAYER) {
			result = symbolLayerToElement((SymbolLayer) obj);
		} else if (valueType == CoreValueType.POPUPEXPRESSION) {
			result = popupExpressionToElement((PopupExpression) obj);
		} else if (valueType == CoreValueType.KMLNODE) {
			result = kmlNodeToElement((KmlNode) obj);
		} else if (valueType == CoreValueType.KMLGEOMETRY) {
			result = kmlGeometryToElement((KmlGeometry) obj);
		} else if (valueType == CoreValueType.UTILITYELEMENT) {
			result = utilityElementToElement((UtilityElement) obj);
		} else if (valueType == CoreValueType.UTILITYTRACERESULTTYPE) {
			result = utilityTraceTypeToElement((UtilityTraceResult.Type) obj);
		} else {
			// The message names the unsupported CoreValueType, not the object's class as
			// objectToElement does.
			throw new UnsupportedOperationException("Conversion to CoreElement not implemented: " + valueType);
		}
		return result;
	}

	/**
	 * Converts and returns an CoreElement object from a short value.
	 *
	 * @param v short
	 * @return CoreElement wrapping the short
	 */
	public static CoreElement shortToElement(Short v) {
		// An int16 element, reached by the Short test and the INT16 tag. elementToObject reads
		// INT16 back as Short and UINT8 as Short too.
		return v != null ? CoreElement.fromInt16(v.shortValue()) : null;
	}

	/**
	 * Converts and returns an CoreElement object from a string value.
	 *
	 * @param v string
	 * @return CoreElement wrapping the string
	 */
	public static CoreElement stringToElement(String v) {
		// The Java string is passed unchanged. An empty string is not null, so it is wrapped
		// rather than mapped to null.
		return v != null ? CoreElement.fromString(v) : null;
	}

	/**
	 * Converts and returns an CoreElement object from a Calendar value.
	 *
	 * @param cal Calendar
	 * @return CoreElement wrapping the Calendar
	 */
	public static CoreElement calendarToElement(Calendar cal) {
		// Only getTimeInMillis(), the instant, crosses over; the Calendar's time zone and locale
		// are not passed on. Two Calendars for the same instant in different zones give elements
		// built from the same millisecond count, and dateTimeToCalendar later rebuilds a Calendar
		// from just that count.
		return cal != null ? CoreElement.fromDateTime(CoreDateTime.fromMillis(cal.getTimeInMillis())) : null;
	}

	/**
	 * Converts and returns a CoreElement object from a UUID value.
	 *
	 * @param uuid UUID
	 * @return CoreElement wrapping the UUID
	 */
	public static CoreElement uuidToElement(UUID uuid) {
		// The UUID crosses as the 36-character hyphenated text from UUID.toString(), which the
		// CoreGUID constructor takes.
		if (uuid != null) {
			CoreGUID coreGuid = new CoreGUID(uuid.toString());
			CoreElement element = CoreElement.fromGUID(coreGuid);
			// the GUID is released once it has been wrapped in the element
			coreGuid.release();
			// coreGuid is local and never returned, so after the release the caller holds only the
			// element.
			return element;
		}
		return null;
	}

	/**
	 * Converts an <code>Iterable<GeoElement></code> to a CoreVector.
	 *
	 * @param geoElements the GeoElements to be converted
	 * @return a CoreVector representing the collection
	 */
	public static CoreVector geoElementsToVector(
			Iterable<com.esri.arcgisruntime.mapping.GeoElement> geoElements) {
		// Null and empty both give null, not an empty vector. iterableToVector instead returns an
		// empty vector for an empty iterable.
		if (geoElements == null || !geoElements.iterator().hasNext()) {
			return null;
		}

		CoreValueType itemType;
		// Only the first item decides the vector type. The iterable is traversed three times (the
		// emptiness check, this lookup and the loop), each with a fresh iterator, so iterator()
		// must yield the same items on every call.
		com.esri.arcgisruntime.mapping.GeoElement element = geoElements.iterator().next();
		// ArcGISFeature is tested before Feature, so an item that passes both tests gives an
		// ARCGISFEATURE vector rather than a FEATURE one.
		if (element instanceof ArcGISFeature) {
			itemType = CoreValueType.ARCGISFEATURE;
		} else if (element instanceof Feature) {
			itemType = CoreValueType.FEATURE;
		} else if (element instanceof Graphic) {
			itemType = CoreValueType.GRAPHIC;
		} else {
			// A first item that is none of the three listed kinds stops the conversion before any
			// vector is created.
			throw new UnsupportedOperationException("Conversion from Iterable<GeoElement> to CoreVector not supported.");
		}
		// The vector's item type is fixed from the first item. For example, two Graphics give a
		// GRAPHIC vector holding both, and the returned value is this vector, not the list
		// adapter.
		CoreVector vector = new CoreVector(itemType);
		CoreVectorList<com.esri.arcgisruntime.mapping.GeoElement> list = new CoreVectorList<>(vector);
		// The loop starts a new iterator, so the first item consumed by next() above is added here
		// as well, in iteration order.
		for (com.esri.arcgisruntime.mapping.GeoElement ge : geoElements) {
			list.add(ge);
		}
		return vector;
	}

	/**
	 * Converts an <code>Iterable<T></code> to a CoreVector.
	 *
	 * @param iterable the Iterable to be converted
	 * @param clazz the class of the elements of the Iterable
	 * @return a CoreVector representing the collection
	 */
	public static <T> CoreVector iterableToVector(Iterable<T> iterable, Class<T> clazz) {
		// The iterable is checked before clazz, so (null, null) returns null instead of throwing.
		if (iterable == null) {
			return null;
		}
		// A non-null iterable needs a class, because the vector's item type comes from it, not
		// from the items.
		if (clazz == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "elementType"));
		}

		// CoreEnumConverter.toCoreValueType derives the item type from clazz, so an empty iterable
		// still gives an empty vector of that type.
		CoreValueType vectorType = CoreEnumConverter.toCoreValueType(clazz);
		CoreVector vector = new CoreVector(vectorType);
		CoreVectorList<T> coreList = new CoreVectorList<>(vector);
		// Items are appended through the adapter in iteration order, and the underlying vector is
		// what gets returned.
		for (T element : iterable) {
			coreList.add(element);
		}
		return vector;
	}

	/**
	 * Converts a CoreElement to a suitable Java type. Throws an UnsupportedOperationException if no conversion exists
	 * for the value type of the element.
	 *
	 * @param element the element to be converted
	 * @param <E> The type of the element. ClassCastException may be thrown if type is incorrectly specified or the
	 *            dispatch table for the element is incorrectly defined.
	 * @return the element casted to the given type
	 */
	public static <E> E elementToObject(CoreElement element) {
		// A null element gives null, the same result as an element whose type is NONE.
		if (element == null) {
			return null;
		}
		// A non-null result from ExtendedElementConverter is returned before the switch, so its
		// mapping wins for any type it handles.
		Object result = ExtendedElementConverter.toObject(element);
		if (result != null) {
			return (E) result;
		}
		// Each case reads the payload with the matching getter and rebuilds a Java object through
		// createFromInternal or a CoreEnumConverter helper. The (E) casts are unchecked, so a
		// wrong E only fails with ClassCastException where the caller uses the result.
		switch (element.getObjectType()) {
		case ANALYSISOVERLAY:
			return (E) AnalysisOverlay.createFromInternal(element.getAnalysisOverlay());
		case ARRAY:
			return (E) ArrayConverter.toArray(element.getArray());
		case ATTACHMENT:
			return (E) Attachment.createFromInternal(element.getAttachment());
		// ARCGISFEATURETABLE, FEATURETABLE and FEATURECOLLECTIONTABLE all go through
		// convertFeatureTable. GEODATABASEFEATURETABLE, GEOPACKAGEFEATURETABLE and
		// SERVICEFEATURETABLE use their own createFromInternal.
		case ARCGISFEATURETABLE:
			return (E) CoreEnumConverter.convertFeatureTable(element.getArcGISFeatureTable());
		case ELEVATIONSOURCE:
			return (E) CoreEnumConverter.convertElevationSource(element.getElevationSource());
		case ENCDATASET:
			return (E) EncDataset.createFromInternal(element.getEncDataset());
		case ENCFEATURE:
			return (E) EncFeature.createFromInternal(element.getEncFeature());
		case FEATURETABLE:
			return (E) CoreEnumConverter.convertFeatureTable(element.getFeatureTable());
		// Scalar cases return boxed values via valueOf, matching the boxed types the to-element
		// wrappers accept.
		case BOOL:
			return (E) Boolean.valueOf(element.getBool());
		// DATETIME goes back through dateTimeToCalendar, the mirror of calendarToElement, so the
		// millisecond instant survives a round trip.
		case DATETIME:
			return (E) dateTimeToCalendar(element.getDateTime());
		case DICTIONARY:
			return (E) CoreEnumConverter.convertDictionary(element.getDictionary());
		case DOMAIN:
			return (E) CoreEnumConverter.convertDomain(element.getDomain());
		// An ERROR element becomes an ArcGISRuntimeException object that is returned, not thrown;
		// callers must check the returned type.
		case ERROR:
			return (E) ArcGISRuntimeException.createFromInternal(element.getError());
		case LAYER:
			return (E) CoreEnumConverter.convertLayer(element.getLayer());
		// LAYER2 is decoded exactly like LAYER, only through a different getter.
		case LAYER2:
			return (E) CoreEnumConverter.convertLayer(element.getLayer2());
		case FLOAT32:
			return (E) Float.valueOf(element.getFloat32());
		case STRING:
			return (E) element.getString();
		case CLASSBREAK:
			return (E) ClassBreaksRenderer.ClassBreak.createFromInternal(element.getClassBreak());
		case EDITRESULT:
			return (E) EditResult.createFromInternal(element.getEditResult());
		case LEVELOFDETAIL:
			return (E) LevelOfDetail.createFromInternal(element.getLevelOfDetail());
		case FEATUREEDITRESULT:
			return (E) FeatureEditResult.createFromInternal(element.getFeatureEditResult());
		case FEATURETEMPLATE:
			return (E) FeatureTemplate.createFromInternal(element.getFeatureTemplate());
		case FEATURETYPE:
			return (E) FeatureType.createFromInternal(element.getFeatureType());
		case FEATURE:
			return (E) CoreEnumConverter.convertFeature(element.getFeature());
		case FIELD:
			return (E) Field.createFromInternal(element.getField());
		case FLOAT64:
			return (E) Double.valueOf(element.getFloat64());
		case GEOMETRY:
			return (E) CoreEnumConverter.convertGeometry(element.getGeometry());
		case GUID:
			return (E) CoreEnumConverter.toUuid(element.getGUID());
		// INT8 becomes Byte. objectToElement has no Byte branch of its own, so a Byte read here
		// has no matching branch in that chain.
		case INT8:
			return (E) Byte.valueOf(element.getInt8());
		case INT16:
			return (E) Short.valueOf(element.getInt16());
		case INT32:
			return (E) Integer.valueOf(element.getInt32());
		// NONE gives Java null.
		case NONE:
			return null;
		case ROUTE:
			return (E) Route.createFromInternal(element.getRoute());
		case STOP:
			return (E) Stop.createFromInternal(element.getStop());
		case FACILITY:
			return (E) Facility.createFromInternal(element.getFacility());
		case INCIDENT:
			return (E) Incident.createFromInternal(element.getIncident());
		case SERVICEAREAFACILITY:
			return (E) ServiceAreaFacility.createFromInternal(element.getServiceAreaFacility());
		case SERVICEAREAPOLYGON:
			return (E) ServiceAreaPolygon.createFromInternal(element.getServiceAreaPolygon());
		case SERVICEAREAPOLYLINE:
			return (E) ServiceAreaPolyline.createFromInternal(element.getServiceAreaPolyline());
		// UINT8, UINT16 and UINT32 are boxed in types one size wider than their unsigned width
		// (Short, Integer, Long), so a full-range value such as 255 for UINT8 fits in the result.
		case UINT8:
			return (E) Short.valueOf(element.getUInt8());
		case UINT16:
			return (E) Integer.valueOf(element.getUInt16());
		case UINT32:
			return (E) Long.valueOf(element.getUInt32());
		// UINT64 shares the Long box with UINT32 and INT64.
		case UINT64:
			return (E) Long.valueOf(element.getUInt64());
		case UNIQUEVALUE:
			return (E) UniqueValueRenderer.UniqueValue.createFromInternal(element.getUniqueValue());
		case INT64:
			return (E) Long.valueOf(element.getInt64());
		case LEGENDINFO:
			return (E) LegendInfo.createFromInternal(element.getLegendInfo());
		case ARCGISSUBLAYER:
			return (E) CoreEnumConverter.convertArcGISSublayer(element.getArcGISSublayer());
		case GRAPHICSOVERLAY:
			return (E) GraphicsOverlay.createFromInternal(element.getGraphicsOverlay());
		case GRAPHIC:
			return (E) Graphic.createFromInternal(element.getGraphic());
		case RESTRICTIONATTRIBUTE:
			return (E) RestrictionAttribute.createFromInternal(element.getRestrictionAttribute());
		case COSTATTRIBUTE:
			return (E) CostAttribute.createFromInternal(element.getCostAttribute());
		case TRAVELMODE:
			return (E) TravelMode.createFromInternal(element.getTravelMode());
		case DIRECTIONMANEUVER:
			return (E) DirectionManeuver.createFromInternal(element.getDirectionManeuver());
		case DIRECTIONEVENT:
			return (E) DirectionEvent.createFromInternal(element.getDirectionEvent());
		case DIRECTIONMESSAGE:
			return (E) DirectionMessage.createFromInternal(element.getDirectionMessage());
		case POINTBARRIER:
			return (E) PointBarrier.createFromInternal(element.getPointBarrier());
		case POLYLINEBARRIER:
			return (E) PolylineBarrier.createFromInternal(element.getPolylineBarrier());
		case POLYGONBARRIER:
			return (E) PolygonBarrier.createFromInternal(element.getPolygonBarrier());
		case GEOCODERESULT:
			return (E) GeocodeResult.createFromInternal(element.getGeocodeResult());
		case SUGGESTRESULT:
			return (E) SuggestResult.createFromInternal(element.getSuggestResult());
		case LOCATORATTRIBUTE:
			return (E) LocatorAttribute.createFromInternal(element.getLocatorAttribute());
		case JOBMESSAGE:
			return (E) Job.Message.createFromInternal(element.getJobMessage());
		case GENERATELAYEROPTION:
			return (E) GenerateLayerOption.createFromInternal(element.getGenerateLayerOption());
		case SYNCLAYEROPTION:
			return (E) SyncLayerOption.createFromInternal(element.getSyncLayerOption());
		case GEODATABASEFEATURETABLE:
			return (E) GeodatabaseFeatureTable.createFromInternal(element.getGeodatabaseFeatureTable());
		case GEODATABASE:
			return (E) Geodatabase.createFromInternal(element.getGeodatabase());
		case ESTIMATETILECACHESIZERESULT:
			return (E) EstimateTileCacheSizeResult.createFromInternal(element.getEstimateTileCacheSizeResult());
		case TILECACHE:
			return (E) TileCache.createFromInternal(element.getTileCache());
		case TRANSPORTATIONNETWORKDATASET:
			return (E) TransportationNetworkDataset.createFromInternal(element.getTransportationNetworkDataset());
		case MAP:
			return (E) ArcGISMap.createFromInternal(element.getMap());
		case BOOKMARK:
			return (E) Bookmark.createFromInternal(element.getBookmark());
		case POPUP:
			return (E) Popup.createFromInternal(element.getPopup());
		case POPUPFIELD:
			return (E) PopupField.createFromInternal(element.getPopupField());
		case POPUPMEDIA:
			return (E) PopupMedia.createFromInternal(element.getPopupMedia());
		case POPUPRELATEDFEATURESSORTORDER:
			return (E) PopupRelatedFeaturesSortOrder.createFromInternal(element.getPopupRelatedFeaturesSortOrder());
		case SYMBOL:
			return (E) Symbol.createFromInternal(element.getSymbol());
		case CODEDVALUE:
			return (E) CodedValue.createFromInternal(element.getCodedValue());
		case EXTENSIONLICENSE:
			return (E) ExtensionLicense.createFromInternal(element.getExtensionLicense());
		case ATTRIBUTEPARAMETERVALUE:
			return (E) AttributeParameterValue.createFromInternal(element.getAttributeParameterValue());
		case GEOPROCESSINGPARAMETER:
			return (E) CoreEnumConverter.toGeoprocessingParameter(element.getGeoprocessingParameter());
		case IDENTIFYGRAPHICSOVERLAYRESULT:
			return (E) IdentifyGraphicsOverlayResult.createFromInternal(element.getIdentifyGraphicsOverlayResult());
		case FEATURECOLLECTIONTABLE:
			return (E) CoreEnumConverter.convertFeatureTable(element.getFeatureCollectionTable());
		case IDINFO:
			return (E) CoreEnumConverter.toIdInfo(element.getIdInfo());
		case RELATIONSHIPINFO:
			return (E) RelationshipInfo.createFromInternal(element.getRelationshipInfo());
		case RELATEDFEATUREQUERYRESULT:
			return (E) RelatedFeatureQueryResult.createFromInternal(element.getRelatedFeatureQueryResult());
		case RENDERINGRULEINFO:
			return (E) RenderingRuleInfo.createFromInternal(element.getRenderingRuleInfo());
		case DISTANCESYMBOLRANGE:
			return (E) DistanceCompositeSceneSymbol.Range.createFromInternal(element.getDistanceSymbolRange());
		case GEOPROCESSINGPARAMETERINFO:
			return (E) GeoprocessingParameterInfo.createFromInternal(element.getGeoprocessingParameterInfo());
		case WMTSLAYERINFO:
			return (E) WmtsLayerInfo.createFromInternal(element.getWmtsLayerInfo());
		case WMTSTILEMATRIX:
			return (E) WmtsTileMatrixSet.TileMatrix.createFromInternal(element.getWmtsTileMatrix());
		case WMTSTILEMATRIXSET:
			return (E) WmtsTileMatrixSet.createFromInternal(element.getWmtsTileMatrixSet());
		case TILEIMAGEFORMAT:
			return (E) CoreEnumConverter.toTileImageFormat(element.getTileImageFormat());
		case JOB:
			return (E) CoreEnumConverter.toJob(element.getJob());
		case OFFLINECAPABILITY:
			return (E) OfflineCapability.createFromInternal(element.getOfflineCapability());
		case OFFLINEMAPSYNCLAYERRESULT:
			return (E) OfflineMapSyncLayerResult.createFromInternal(element.getOfflineMapSyncLayerResult());
		case PREPLANNEDMAPAREA:
			return (E) PreplannedMapArea.createFromInternal(element.getPreplannedMapArea());
		case LABELDEFINITION:
			return (E) LabelDefinition.createFromInternal(element.getLabelDefinition());
		case GEOGRAPHICTRANSFORMATIONSTEP:
			return (E) GeographicTransformationStep.createFromInternal(element.getGeographicTransformationStep());
		case DATUMTRANSFORMATION:
			return (E) CoreEnumConverter.convertDatumTransformation(element.getDatumTransformation());
		case MAPSERVICEIMAGEFORMAT:
			return (E) CoreEnumConverter.convertImageFormat(element.getMapServiceImageFormat());
		case WMSLAYERINFO:
			return (E) WmsLayerInfo.createFromInternal(element.getWmsLayerInfo());
		case WMSSUBLAYER:
			return (E) WmsSublayer.createFromInternal(element.getWmsSublayer());
		case WMSFEATURE:
			return (E) WmsFeature.createFromInternal(element.getWmsFeature());
		case SPATIALREFERENCE:
			return (E) SpatialReference.createFromInternal(element.getSpatialReference());
		case STATISTICDEFINITION:
			return (E) StatisticDefinition.createFromInternal(element.getStatisticDefinition());
		case STATISTICRECORD:
			return (E) StatisticRecord.createFromInternal(element.getStatisticRecord());
		case STATISTICSQUERYRESULT:
			return (E) StatisticsQueryResult.createFromInternal(element.getStatisticsQueryResult());
		case SYMBOLSTYLESEARCHRESULT:
			return (E) SymbolStyleSearchResult.createFromInternal(element.getSymbolStyleSearchResult());
		case GEOPACKAGEFEATURETABLE:
			return (E) GeoPackageFeatureTable.createFromInternal(element.getGeoPackageFeatureTable());
		case GEOPACKAGERASTER:
			return (E) GeoPackageRaster.createFromInternal(element.getGeoPackageRaster());
		case PORTALITEM:
			return (E) PortalItem.createFromInternal(element.getPortalItem());
		case POPUPEXPRESSION:
			return (E) PopupExpression.createFromInternal(element.getPopupExpression());
		case SERVICEFEATURETABLE:
			return (E) ServiceFeatureTable.createFromInternal(element.getServiceFeatureTable());
		case FEATURESUBTYPE:
			return (E) FeatureSubtype.createFromInternal(element.getFeatureSubtype());
		case KMLNODE:
			return (E) CoreEnumConverter.toKmlNode(element.getKmlNode());
		case KMLGEOMETRY:
			return (E) KmlGeometry.createFromInternal(element.getKmlGeometry());
		case OFFLINEMAPPARAMETERSKEY:
			return (E) OfflineMapParametersKey.createFromInternal(element.getOfflineMapParametersKey());
		case EXPORTTILECACHEPARAMETERS:
			return (E) ExportTileCacheParameters.createFromInternal(element.getExportTileCacheParameters());
		case EXPORTVECTORTILESPARAMETERS:
			return (E) ExportVectorTilesParameters.createFromInternal(element.getExportVectorTilesParameters());
		case GENERATEGEODATABASEPARAMETERS:
			return (E) GenerateGeodatabaseParameters.createFromInternal(element.getGenerateGeodatabaseParameters());
		case LABELINGINFO:
			return (E) LabelingInfo.createFromInternal(element.getLabelingInfo());
		case GEOMETRICEFFECT:
			return (E) CoreEnumConverter.toGeometricEffect(element.getGeometricEffect());
		case SCENE:
			return (E) ArcGISScene.createFromInternal(element.getScene());
		case SYMBOLLAYER:
			return (E) CoreEnumConverter.convertSymbolLayer(element.getSymbolLayer());
		case VECTORMARKERSYMBOLELEMENT:
			return (E) VectorMarkerSymbolElement.createFromInternal(element.getVectorMarkerSymbolElement());
		case WFSLAYERINFO:
			return (E) WfsLayerInfo.createFromInternal(element.getWfsLayerInfo());
		case ANNOTATIONSUBLAYER:
			return (E) AnnotationSublayer.createFromInternal(element.getAnnotationSublayer());
		case DICTIONARYSYMBOLSTYLECONFIGURATION:
			return (E) DictionarySymbolStyleConfiguration.createFromInternal(element.getDictionarySymbolStyleConfiguration());
		case UTILITYNETWORKSOURCE:
			return (E) UtilityNetworkSource.createFromInternal(element.getUtilityNetworkSource());
		case UTILITYNETWORKATTRIBUTE:
			return (E) UtilityNetworkAttribute.createFromInternal(element.getUtilityNetworkAttribute());
		case UTILITYCATEGORY:
			return (E) UtilityCategory.createFromInternal(element.getUtilityCategory());
		case UTILITYASSETGROUP:
			return (E) UtilityAssetGroup.createFromInternal(element.getUtilityAssetGroup());
		case UTILITYASSETTYPE:
			return (E) UtilityAssetType.createFromInternal(element.getUtilityAssetType());
		case UTILITYTERMINAL:
			return (E) UtilityTerminal.createFromInternal(element.getUtilityTerminal());
		case UTILITYTRACERESULT:
			return (E) UtilityTraceResult.createFromInternal(element.getUtilityTraceResult());
		case UTILITYTRACERESULTTYPE:
			return (E) CoreEnumConverter.convertTraceResultType(element.getUtilityTraceResultType());
		case UTILITYELEMENT:
			return (E) UtilityElement.createFromInternal(element.getUtilityElement());
		case ARCGISFEATURE:
			return (E) ArcGISFeature.createFromInternal(element.getArcGISFeature());
		// Any type without a case falls through to the exception after the switch, whose message
		// names the unhandled object type.
		default:
			break;
		}
		throw new UnsupportedOperationException("Not implemented " + element.getObjectType());
	}

	/**
	 * Converts a CoreDateTime to a Calendar.
	 *
	 * @param dt CoreDateTime to be converted
	 * @return Calendar
	 */
	public static Calendar dateTimeToCalendar(CoreDateTime dt) {
		// Only the millisecond count is read. DateTimeConverter.toCalendar builds the Calendar, so
		// its zone is whatever that method assigns.
		return (dt == null) ? null : DateTimeConverter.toCalendar(dt.getMillis());
	}

	/**
	 * Converts a CoreStringDictionary to a Map<String,String>.
	 *
	 * @param csd CoreStringDictionary
	 * @return Map<String,String>
	 */
	public static Map<String, String> stringDictionaryToMap(CoreStringDictionary csd) {
		// A new HashMap is created on each call, so a null dictionary gives an empty map rather
		// than null, and the caller may change the result freely. HashMap keeps no key order.
		Map<String, String> result = new HashMap<>();
		if (csd == null) {
			return result;
		}
		// Keys are copied into a Java list first, then each value is looked up by key.
		List<String> keys = ArrayConverter.toArray(csd.getKeys());
		for (String key : keys) {
			result.put(key, csd.get(key));
		}
		return result;
	}

	/**
	 * Converts a java.util.Map<K,V> to a CoreDictionary.
	 *
	 * @param map the map
	 * @param keyType key class
	 * @param valType value class
	 * @param <K> high-level key type
	 * @param <V> high-level val type
	 * @return CoreDictionary
	 */
	public static <K, V> CoreDictionary toCoreDictionary(Map<K, V> map, Class<K> keyType, Class<V> valType) {
		// Unlike most methods here, a null map throws instead of returning null, and so do null
		// key or value classes. All three are needed to type the dictionary.
		if (map == null || keyType == null || valType == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "map, key, or value"));
		}
		// The key and value types come from the classes, not from the entries. objectToElement
		// passes String.class and Object.class, so its dictionaries are always String-keyed.
		CoreDictionary result = new CoreDictionary(CoreEnumConverter.toCoreValueType(keyType),
				CoreEnumConverter.toCoreValueType(valType));
		// Entries added to this adapter's entry set fill result. The adapter is a temporary, and
		// the returned value is the underlying CoreDictionary.
		Map<K, V> coreMap = new CoreDictionaryMap<>(result);
		Set<Map.Entry<K, V>> coreSet = coreMap.entrySet();
		// An empty map gives an empty dictionary of the requested types. Keys come from a Java
		// Map, so no duplicates reach the dictionary.
		for (Map.Entry<K, V> entry : map.entrySet()) {
			coreSet.add(entry);
		}

		return result;
	}

	/**
	 *
	 * @param colors An iterable list of 32-bit ARGB integers to be converted.
	 * @return a vector version of the colors
	 */
	public static CoreVector colorsToVector(Iterable<Integer> colors) {
		// Null gives null, while an empty iterable gives an empty COLOR vector.
		if (colors == null) {
			return null;
		}
		CoreVector coreColors = new CoreVector(CoreValueType.COLOR);
		for (Integer color : colors) {
			// Each entry is unboxed with intValue(), so entries must be non-null. argbToCoreColor
			// reads the int as 32-bit ARGB; 0xFF0000FF, for example, is opaque blue.
			coreColors.append(CoreElement.fromColor(CoreEnumConverter.argbToCoreColor(color.intValue())));
		}
		return coreColors;
	}
}
