/*
 * Translates values from the internal jni layer into the public symbology, renderer and geocoding
 * types. Two kinds of conversion happen here. Enum converters map each internal constant to its
 * public counterpart through a switch. Object converters read a type tag, cast the argument to the
 * matching internal subclass and hand it to that public class's createFromInternal factory. All
 * members are static and share no state, so calls can be made in any order, but null and unmatched
 * input are handled differently per method, as noted on each one.
 */
package com.esri.arcgisruntime.internal.convert;
import com.esri.arcgisruntime.internal.jni.CoreClassBreaksRenderer;
import com.esri.arcgisruntime.internal.jni.CoreCompositeSymbol;
import com.esri.arcgisruntime.internal.jni.CoreDistanceCompositeSceneSymbol;
import com.esri.arcgisruntime.internal.jni.CoreHatchFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreLocatorInfo;
import com.esri.arcgisruntime.internal.jni.CoreModelSceneSymbol;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPointSymbol;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolygonSymbol;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolylineSymbol;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbol;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbol;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreRenderer;
import com.esri.arcgisruntime.internal.jni.CoreSimpleFillSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSceneSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSimpleRenderer;
import com.esri.arcgisruntime.internal.jni.CoreSolidFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSolidStrokeSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.CoreSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreTextSymbol;
import com.esri.arcgisruntime.internal.jni.CoreUniqueValueRenderer;
import com.esri.arcgisruntime.internal.jni.CoreVectorMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreExtrusionMode;
import com.esri.arcgisruntime.internal.jni.CoreFontDecoration;
import com.esri.arcgisruntime.internal.jni.CoreFontStyle;
import com.esri.arcgisruntime.internal.jni.CoreFontWeight;
import com.esri.arcgisruntime.internal.jni.CoreHeatmapRenderer;
import com.esri.arcgisruntime.internal.jni.CoreHorizontalAlignment;
import com.esri.arcgisruntime.internal.jni.CoreRotationType;
import com.esri.arcgisruntime.internal.jni.CoreAnchorPosition;
import com.esri.arcgisruntime.internal.jni.CoreSimpleFillSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolMarkerPlacement;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolMarkerStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLineSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSceneSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreSimpleMarkerSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreStrokeCapStyle;
import com.esri.arcgisruntime.internal.jni.CoreLineStyle3D;
import com.esri.arcgisruntime.internal.jni.CoreSymbolAnchorPlacementMode;
import com.esri.arcgisruntime.internal.jni.CoreSymbolSizeUnits;
import com.esri.arcgisruntime.internal.jni.CoreUnsupportedRenderer;
import com.esri.arcgisruntime.internal.jni.CoreVerticalAlignment;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.DistanceCompositeSceneSymbol;
import com.esri.arcgisruntime.symbology.HatchFillSymbolLayer;
import com.esri.arcgisruntime.symbology.HeatmapRenderer;
import com.esri.arcgisruntime.symbology.ModelSceneSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPointSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPolygonSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPolylineSymbol;
import com.esri.arcgisruntime.symbology.PictureFillSymbol;
import com.esri.arcgisruntime.symbology.PictureFillSymbolLayer;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbolLayer;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.symbology.RotationType;
import com.esri.arcgisruntime.symbology.SceneSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSceneSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleRenderer;
import com.esri.arcgisruntime.symbology.SolidFillSymbolLayer;
import com.esri.arcgisruntime.symbology.SolidStrokeSymbolLayer;
import com.esri.arcgisruntime.symbology.StrokeSymbolLayer;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.SymbolAnchor;
import com.esri.arcgisruntime.symbology.SymbolLayer;
import com.esri.arcgisruntime.symbology.SymbolSizeUnits;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;
import com.esri.arcgisruntime.symbology.UnsupportedRenderer;
import com.esri.arcgisruntime.symbology.VectorMarkerSymbolLayer;
import com.esri.arcgisruntime.tasks.geocode.LocatorInfo;

/**
 * Stateless holder of static converters. Symbol and renderer factories elsewhere call these to
 * turn internal values into public ones, and convertSymbol and convertSymbolLayer are the entry
 * points for wrapping whole internal objects.
 */
public final class CoreEnumConverter {
    /**
     * Null passes through as null rather than failing. Internal names lose their word breaks, so
     * the public constants add underscores; for example BASEHEIGHT maps to BASE_HEIGHT and
     * ABSOLUTEHEIGHT maps to ABSOLUTE_HEIGHT.
     */
    public static Renderer.SceneProperties.ExtrusionMode convertExtrusionMode(CoreExtrusionMode extrusionMode) {
        if (extrusionMode == null) {
            return null;
        }

        switch (extrusionMode) {
            case NONE:
                return Renderer.SceneProperties.ExtrusionMode.NONE;
            case BASEHEIGHT:
                return Renderer.SceneProperties.ExtrusionMode.BASE_HEIGHT;
            case MINIMUM:
                return Renderer.SceneProperties.ExtrusionMode.MINIMUM;
            case MAXIMUM:
                return Renderer.SceneProperties.ExtrusionMode.MAXIMUM;
            case ABSOLUTEHEIGHT:
                return Renderer.SceneProperties.ExtrusionMode.ABSOLUTE_HEIGHT;
            default:
                // An internal constant with no case is reported against the public enum type. Null
                // is returned only if the reporting call returns normally.
                ConversionErrors.unsupportedValue(Renderer.SceneProperties.ExtrusionMode.class, extrusionMode);
                return null;
        }
    }

    /**
     * Null yields null. Otherwise the renderer's own type tag, not its Java class, picks the
     * branch. Each branch casts to the internal subclass the tag names, so a tag that disagrees
     * with the runtime class would raise ClassCastException at the cast.
     */
    public static Renderer convertRenderer(CoreRenderer renderer) {
        if (renderer == null) {
            return null;
        }

        // Every recognised tag produces a fresh public wrapper through the matching subclass
        // factory. The result is typed as the Renderer base, so callers must test or cast it to
        // reach subclass members.
        switch (renderer.getRendererType()) {
            case SIMPLERENDERER:
                return SimpleRenderer.createFromInternal((CoreSimpleRenderer) renderer);
            case CLASSBREAKSRENDERER:
                return ClassBreaksRenderer.createFromInternal((CoreClassBreaksRenderer) renderer);
            case UNIQUEVALUERENDERER:
                return UniqueValueRenderer.createFromInternal((CoreUniqueValueRenderer) renderer);
            case UNSUPPORTEDRENDERER:
                return UnsupportedRenderer.createFromInternal((CoreUnsupportedRenderer) renderer);
            case HEATMAPRENDERER:
                return HeatmapRenderer.createFromInternal((CoreHeatmapRenderer) renderer);
            default:
                // A tag added on the internal side without a branch here fails loudly instead of
                // returning null, unlike the enum converters that report and return null.
                throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * There is no null guard, so a null argument makes the enum switch throw NullPointerException.
     * The result starts as null and is set only by a matching case.
     */
    public static RotationType convertRotationType(CoreRotationType rotationType) {
        RotationType rotType = null;
        switch (rotationType) {
            case ARITHMETIC:
                rotType = RotationType.ARITHMETIC;
                break;
            case GEOGRAPHIC:
                rotType = RotationType.GEOGRAPHIC;
                break;
            default:
                // rotType is still null here, so after reporting an unmatched constant the method
                // returns null if the reporting call returns.
                ConversionErrors.unsupportedValue(RotationType.class, rotationType);
                break;
        }
        return rotType;
    }

    /**
     * A null argument throws NullPointerException from the switch. Each of the four internal
     * positions maps to the public constant of the same name.
     */
    public static SceneSymbol.AnchorPosition convertAnchorPosition(CoreAnchorPosition anchorPosition) {
        switch (anchorPosition) {
            case BOTTOM:
                return SceneSymbol.AnchorPosition.BOTTOM;
            case CENTER:
                return SceneSymbol.AnchorPosition.CENTER;
            case TOP:
                return SceneSymbol.AnchorPosition.TOP;
            case ORIGIN:
                return SceneSymbol.AnchorPosition.ORIGIN;
            default:
                // Unmatched constants throw immediately. The message is built from the simple
                // class names, for example "Conversion from CoreAnchorPosition to AnchorPosition
                // is not supported."
                throw new UnsupportedOperationException("Conversion from " +
                        CoreAnchorPosition.class.getSimpleName() + " to " +
                        SceneSymbol.AnchorPosition.class.getSimpleName() + " is not supported.");
        }
    }

    /**
     * Null is rejected up front with an IllegalArgumentException that names the parameter "style".
     * The diagonal styles gain underscores, so FORWARDDIAGONAL maps to FORWARD_DIAGONAL and
     * DIAGONALCROSS maps to DIAGONAL_CROSS.
     */
    public static SimpleFillSymbol.Style convertFillStyle(CoreSimpleFillSymbolStyle fillStyle) {
        if (fillStyle == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
        }
        switch (fillStyle) {
            case SOLID:
                return SimpleFillSymbol.Style.SOLID;
            case NULL:
                return SimpleFillSymbol.Style.NULL;
            case HORIZONTAL:
                return SimpleFillSymbol.Style.HORIZONTAL;
            case VERTICAL:
                return SimpleFillSymbol.Style.VERTICAL;
            case FORWARDDIAGONAL:
                return SimpleFillSymbol.Style.FORWARD_DIAGONAL;
            case BACKWARDDIAGONAL:
                return SimpleFillSymbol.Style.BACKWARD_DIAGONAL;
            case CROSS:
                return SimpleFillSymbol.Style.CROSS;
            case DIAGONALCROSS:
                return SimpleFillSymbol.Style.DIAGONAL_CROSS;

        }
        // The switch has no default, so control reaches this throw only for a constant that none
        // of the eight cases matched. The message includes that constant's name.
        throw new UnsupportedOperationException("Conversion from CoreSimpleFillSymbolStyle " + fillStyle
                + " to SimpleFillSymbol.Style not supported.");
    }

    /**
     * There is no null check, so null throws NullPointerException from the switch. BEGINANDEND
     * maps to BEGIN_AND_END, and any other constant falls out of the switch to the throw below.
     */
    public static SimpleLineSymbol.MarkerPlacement convertLineMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement markerPlacement) {
        switch (markerPlacement) {
            case BEGIN:
                return SimpleLineSymbol.MarkerPlacement.BEGIN;
            case END:
                return SimpleLineSymbol.MarkerPlacement.END;
            case BEGINANDEND:
                return SimpleLineSymbol.MarkerPlacement.BEGIN_AND_END;
        }
        throw new UnsupportedOperationException("Conversion from CoreSimpleLineSymbolMarkerPlacement " + markerPlacement
                + " to SimpleLineSymbol.MarkerPlacement not supported.");
    }

    /**
     * Only NONE and ARROW are mapped. Any other internal marker style falls through to the
     * UnsupportedOperationException, and null fails in the switch with NullPointerException.
     */
    public static SimpleLineSymbol.MarkerStyle convertLineMarkerStyle(CoreSimpleLineSymbolMarkerStyle markerStyle) {
        switch (markerStyle) {
            case NONE:
                return SimpleLineSymbol.MarkerStyle.NONE;
            case ARROW:
                return SimpleLineSymbol.MarkerStyle.ARROW;
        }
        throw new UnsupportedOperationException("Conversion from CoreSimpleLineSymbolMarkerStyle " + markerStyle
                + " to SimpleLineSymbol.MarkerStyle not supported.");
    }

    /**
     * Follows the same pattern as convertFillStyle: null raises IllegalArgumentException naming
     * "style", and any unmatched constant reaches the throw after the switch. For example,
     * DASHDOTDOT maps to DASH_DOT_DOT.
     */
    public static SimpleLineSymbol.Style convertLineStyle(CoreSimpleLineSymbolStyle lineStyle) {
        if (lineStyle == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
        }
        switch (lineStyle) {
            case SOLID:
                return SimpleLineSymbol.Style.SOLID;
            case NULL:
                return SimpleLineSymbol.Style.NULL;
            case DASH:
                return SimpleLineSymbol.Style.DASH;
            case DOT:
                return SimpleLineSymbol.Style.DOT;
            case DASHDOT:
                return SimpleLineSymbol.Style.DASH_DOT;
            case DASHDOTDOT:
                return SimpleLineSymbol.Style.DASH_DOT_DOT;
        }
        throw new UnsupportedOperationException("Conversion from CoreSimpleLineSymbolStyle " + lineStyle
                + " to SimpleLineSymbol.Style not supported.");
    }

    /**
     * The six solid shapes map by identical name. Null throws NullPointerException from the
     * switch.
     */
    public static SimpleMarkerSceneSymbol.Style convertSceneMarkerStyle(CoreSimpleMarkerSceneSymbolStyle markerStyle) {
        switch (markerStyle) {

            case CUBE:
                return SimpleMarkerSceneSymbol.Style.CUBE;
            case CONE:
                return SimpleMarkerSceneSymbol.Style.CONE;
            case CYLINDER:
                return SimpleMarkerSceneSymbol.Style.CYLINDER;
            case DIAMOND:
                return SimpleMarkerSceneSymbol.Style.DIAMOND;
            case SPHERE:
                return SimpleMarkerSceneSymbol.Style.SPHERE;
            case TETRAHEDRON:
                return SimpleMarkerSceneSymbol.Style.TETRAHEDRON;
            default:
                // An unmatched constant is reported against the public scene-symbol style type,
                // and the method then returns null if that report returns.
                ConversionErrors.unsupportedValue(SimpleMarkerSceneSymbol.Style.class, markerStyle);
                return null;
        }
    }

    /**
     * Null raises IllegalArgumentException naming "style". The six marker shapes map by identical
     * name, and any other constant reaches the throw after the switch.
     */
    public static SimpleMarkerSymbol.Style convertMarkerStyle(CoreSimpleMarkerSymbolStyle markerStyle) {
        if (markerStyle == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "style"));
        }
        switch (markerStyle) {
            case CIRCLE:
                return SimpleMarkerSymbol.Style.CIRCLE;
            case CROSS:
                return SimpleMarkerSymbol.Style.CROSS;
            case DIAMOND:
                return SimpleMarkerSymbol.Style.DIAMOND;
            case SQUARE:
                return SimpleMarkerSymbol.Style.SQUARE;
            case TRIANGLE:
                return SimpleMarkerSymbol.Style.TRIANGLE;
            case X:
                return SimpleMarkerSymbol.Style.X;
        }
        throw new UnsupportedOperationException("Conversion from CoreSimpleMarkerSymbolStyle " + markerStyle
                + " to SimpleMarkerSymbol.Style not supported.");
    }

    /**
     * There is no null guard, so null throws NullPointerException from the switch. The three cap
     * styles map by identical name.
     */
    public static StrokeSymbolLayer.CapStyle convertCapStyle(CoreStrokeCapStyle capStyle) {

        switch (capStyle) {
            case BUTT:
                return StrokeSymbolLayer.CapStyle.BUTT;
            case ROUND:
                return StrokeSymbolLayer.CapStyle.ROUND;
            case SQUARE:
                return StrokeSymbolLayer.CapStyle.SQUARE;
            default:
                // This report passes the internal enum class as the type argument, whereas most
                // converters here pass the public target class. Any handler in ConversionErrors
                // therefore sees CoreStrokeCapStyle.
                ConversionErrors.unsupportedValue(CoreStrokeCapStyle.class, capStyle);
                return null;
        }
    }

    /**
     * TUBE and STRIP are the only mapped 3D line styles. Null throws NullPointerException from the
     * switch, and other constants are reported against the internal class before null is returned.
     */
    public static StrokeSymbolLayer.LineStyle3D convertLineStyle3D(CoreLineStyle3D lineStyle3D) {

        switch (lineStyle3D) {
            case TUBE:
                return StrokeSymbolLayer.LineStyle3D.TUBE;
            case STRIP:
                return StrokeSymbolLayer.LineStyle3D.STRIP;
            default:
                ConversionErrors.unsupportedValue(CoreLineStyle3D.class, lineStyle3D);
                return null;
        }
    }

    /**
     * Null yields null through the else branch. Otherwise getSymbolType picks a concrete factory,
     * and the argument is cast to the internal subclass named by that tag, so a mismatched tag
     * raises ClassCastException.
     */
    public static Symbol convertSymbol(CoreSymbol symbol) {
        if (symbol != null) {
            switch (symbol.getSymbolType()) {
                case SIMPLEMARKERSYMBOL:
                    return SimpleMarkerSymbol.createFromInternal((CoreSimpleMarkerSymbol) symbol);
                case PICTUREMARKERSYMBOL:
                    return PictureMarkerSymbol.createFromInternal((CorePictureMarkerSymbol) symbol);
                case PICTUREFILLSYMBOL:
                    return PictureFillSymbol.createFromInternal((CorePictureFillSymbol) symbol);
                case SIMPLELINESYMBOL:
                    return SimpleLineSymbol.createFromInternal((CoreSimpleLineSymbol) symbol);
                case SIMPLEFILLSYMBOL:
                    return SimpleFillSymbol.createFromInternal((CoreSimpleFillSymbol) symbol);
                case TEXTSYMBOL:
                    return TextSymbol.createFromInternal((CoreTextSymbol) symbol);
                case COMPOSITESYMBOL:
                    return CompositeSymbol.createFromInternal((CoreCompositeSymbol) symbol);
                case SIMPLEMARKERSCENESYMBOL:
                    return SimpleMarkerSceneSymbol.createFromInternal((CoreSimpleMarkerSceneSymbol) symbol);
                case DISTANCECOMPOSITESCENESYMBOL:
                    return DistanceCompositeSceneSymbol.createFromInternal((CoreDistanceCompositeSceneSymbol) symbol);
                case MODELSCENESYMBOL:
                    return ModelSceneSymbol.createFromInternal((CoreModelSceneSymbol) symbol);
                case MULTILAYERPOINTSYMBOL:
                    return MultilayerPointSymbol.createFromInternal((CoreMultilayerPointSymbol) symbol);
                case MULTILAYERPOLYGONSYMBOL:
                    return MultilayerPolygonSymbol.createFromInternal((CoreMultilayerPolygonSymbol) symbol);
                case MULTILAYERPOLYLINESYMBOL:
                    return MultilayerPolylineSymbol.createFromInternal((CoreMultilayerPolylineSymbol) symbol);
                case UNSUPPORTEDSYMBOL:
                case UNKNOWN:
                    // Both the unsupported tag and the unknown tag are wrapped by the base Symbol
                    // factory without a cast. Such symbols still come back as a usable Symbol
                    // instead of causing an exception.
                    return Symbol.createFromInternal(symbol);
                default:
                    // Only a tag missing from every case above lands here, and the message
                    // includes the tag value.
                    throw new UnsupportedOperationException("Symbol type not yet implemented: " +
                            symbol.getSymbolType());
            }
        } else {
            return null;
        }
    }

    /**
     * Null throws NullPointerException from the switch. RELATIVE and ABSOLUTE map directly, and
     * anything else is reported against the internal class before null is returned.
     */
    public static SymbolAnchor.PlacementMode convertPlacementMode(CoreSymbolAnchorPlacementMode placementMode) {
        switch (placementMode) {
            case RELATIVE:
                return SymbolAnchor.PlacementMode.RELATIVE;
            case ABSOLUTE:
                return SymbolAnchor.PlacementMode.ABSOLUTE;
            default:
                ConversionErrors.unsupportedValue(CoreSymbolAnchorPlacementMode.class, placementMode);
                return null;
        }
    }

    /**
     * Null yields null at the end of the method. A non-null layer is dispatched on
     * getSymbolLayerType and cast to the internal subclass that tag names. A generic SYMBOLLAYER
     * tag is wrapped by the base SymbolLayer factory without a cast.
     */
    public static SymbolLayer convertSymbolLayer(CoreSymbolLayer layer) {

        if (layer != null) {
            switch (layer.getSymbolLayerType()) {
                case SOLIDFILLSYMBOLLAYER:
                    return SolidFillSymbolLayer.createFromInternal((CoreSolidFillSymbolLayer) layer);
                case SOLIDSTROKESYMBOLLAYER:
                    return SolidStrokeSymbolLayer.createFromInternal((CoreSolidStrokeSymbolLayer) layer);
                case HATCHFILLSYMBOLLAYER:
                    return HatchFillSymbolLayer.createFromInternal((CoreHatchFillSymbolLayer) layer);
                case VECTORMARKERSYMBOLLAYER:
                    return VectorMarkerSymbolLayer.createFromInternal((CoreVectorMarkerSymbolLayer) layer);
                case PICTUREMARKERSYMBOLLAYER:
                    return PictureMarkerSymbolLayer.createFromInternal((CorePictureMarkerSymbolLayer) layer);
                case PICTUREFILLSYMBOLLAYER:
                    return PictureFillSymbolLayer.createFromInternal((CorePictureFillSymbolLayer) layer);
                case SYMBOLLAYER:
                    return SymbolLayer.createFromInternal(layer);
                default:
                    // The conversion failure is reported with the internal and public type names
                    // and the offending layer.
                    ConversionErrors.unsupportedConversion("CoreSymbolLayer", layer, "SymbolLayer");
                    // Throwing null raises NullPointerException, so even if the report returns,
                    // this branch never falls through to the return of null below. A non-null
                    // layer with an unmatched tag therefore never yields null.
                    throw null;
            }
        }
        return null;
    }

    /**
     * Null throws NullPointerException from the switch. DIPS and METERS map directly, and other
     * constants are reported against the internal class before null is returned.
     */
    public static SymbolSizeUnits convertSizeUnits(CoreSymbolSizeUnits sizeUnits) {
        switch (sizeUnits) {
            case DIPS:
                return SymbolSizeUnits.DIPS;
            case METERS:
                return SymbolSizeUnits.METERS;
            default:
                ConversionErrors.unsupportedValue(CoreSymbolSizeUnits.class, sizeUnits);
                return null;
        }
    }

    /**
     * Null raises IllegalArgumentException naming "fontDecoration". The result stays null unless a
     * case sets it, and LINETHROUGH maps to LINE_THROUGH.
     */
    public static TextSymbol.FontDecoration convertFontDecoration(CoreFontDecoration fontDecoration) {
        if (fontDecoration == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontDecoration"));
        }
        TextSymbol.FontDecoration decoration = null;
        switch (fontDecoration) {
            case NONE:
                decoration = TextSymbol.FontDecoration.NONE;
                break;
            case LINETHROUGH:
                decoration = TextSymbol.FontDecoration.LINE_THROUGH;
                break;
            case UNDERLINE:
                decoration = TextSymbol.FontDecoration.UNDERLINE;
                break;
            default:
                // The decoration variable is still null here, so it is returned as null if the
                // report returns.
                ConversionErrors.unsupportedValue(TextSymbol.FontDecoration.class, fontDecoration);
                break;
        }
        return decoration;
    }

    /**
     * Null raises IllegalArgumentException naming "fontStyle". NORMAL, ITALIC and OBLIQUE map by
     * identical name, and an unmatched constant leaves the result null after it is reported.
     */
    public static TextSymbol.FontStyle convertFontStyle(CoreFontStyle fontStyle) {
        if (fontStyle == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontStyle"));
        }
        TextSymbol.FontStyle style = null;
        switch (fontStyle) {
            case NORMAL:
                style = TextSymbol.FontStyle.NORMAL;
                break;
            case ITALIC:
                style = TextSymbol.FontStyle.ITALIC;
                break;
            case OBLIQUE:
                style = TextSymbol.FontStyle.OBLIQUE;
                break;
            default:
                ConversionErrors.unsupportedValue(TextSymbol.FontStyle.class, fontStyle);
                break;
        }
        return style;
    }

    /**
     * Null raises IllegalArgumentException naming "fontWeight". Only NORMAL and BOLD are mapped,
     * so any other internal weight is reported and yields null if the report returns.
     */
    public static TextSymbol.FontWeight convertFontWeight(CoreFontWeight fontWeight) {
        if (fontWeight == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fontWeight"));
        }
        TextSymbol.FontWeight weight = null;
        switch (fontWeight) {
            case NORMAL:
                weight = TextSymbol.FontWeight.NORMAL;
                break;
            case BOLD:
                weight = TextSymbol.FontWeight.BOLD;
                break;
            default:
                ConversionErrors.unsupportedValue(TextSymbol.FontWeight.class, fontWeight);
                break;
        }
        return weight;
    }

    /**
     * Null raises IllegalArgumentException naming "hAlign". LEFT, CENTER and RIGHT map by
     * identical name, and an unmatched value is reported against the public alignment type and
     * leaves null.
     */
    public static TextSymbol.HorizontalAlignment convertHorizontalAlignment(CoreHorizontalAlignment hAlign) {
        if (hAlign == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "hAlign"));
        }
        TextSymbol.HorizontalAlignment alignment = null;
        switch (hAlign) {
            case LEFT:
                alignment = TextSymbol.HorizontalAlignment.LEFT;
                break;
            case CENTER:
                alignment = TextSymbol.HorizontalAlignment.CENTER;
                break;
            case RIGHT:
                alignment = TextSymbol.HorizontalAlignment.RIGHT;
                break;
            default:
                ConversionErrors.unsupportedValue(TextSymbol.HorizontalAlignment.class, hAlign);
                break;
        }
        return alignment;
    }

    /**
     * Null raises IllegalArgumentException naming "vAlign". BOTTOM, MIDDLE and TOP map by
     * identical name, and an unmatched value is reported and leaves the returned alignment null.
     */
    public static TextSymbol.VerticalAlignment convertVerticalAlignment(CoreVerticalAlignment vAlign) {
        if (vAlign == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "vAlign"));
        }
        TextSymbol.VerticalAlignment alignment = null;
        switch (vAlign) {
            case BOTTOM:
                alignment = TextSymbol.VerticalAlignment.BOTTOM;
                break;
            case MIDDLE:
                alignment = TextSymbol.VerticalAlignment.MIDDLE;
                break;
            case TOP:
                alignment = TextSymbol.VerticalAlignment.TOP;
                break;
            default:
                ConversionErrors.unsupportedValue(TextSymbol.VerticalAlignment.class, vAlign);
                break;
        }
        return alignment;
    }

    /**
     * Delegates directly to the LocatorInfo factory with no null check or type dispatch here, so
     * how a null argument is handled depends entirely on that factory.
     */
    public static LocatorInfo convertLocatorInfo(CoreLocatorInfo info) {
        return LocatorInfo.createFromInternal(info);
    }
}
