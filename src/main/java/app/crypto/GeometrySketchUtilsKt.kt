/*
 * Builds ArcGIS sketch graphics from points and polylines, converts them to a feature-collection
 * JSON string and back, computes padded or combined map extents, and loads geometries into a
 * SketchEditor. Writing goes from Polyline.toPolygonFopContent through createPolylineAreaGraphic
 * or createPolylineGraphic into Graphic.toJson, which projects to WGS84 and wraps the geometry and
 * symbol. Reading goes the other way: the parse functions read featureCollection.layers[0], and
 * geometryTypeFromName maps the stored type name back to a GeomessageType. The functions share no
 * state; each works only on its arguments or receiver.
 */
@file:JvmName("GeometrySketchUtilsKt")

package app.crypto

import android.graphics.Color
import android.util.Log
import app.entity.data.ColorRGBA
import app.mission.model.Message.GeomessageType
import app.startup.StartupException
import com.esri.arcgisruntime.ArcGISRuntimeException
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.EnvelopeBuilder
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.GeometryType
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.layers.GroupLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.SketchCreationMode
import com.esri.arcgisruntime.mapping.view.SketchEditor
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Returns the WGS84 union of the given extents, widened by 5% of its span on each axis. For
 * example, x ranges 10..12 and 15..20 give 10..20 with padX 0.5, so the result runs from 9.5 to
 * 20.5.
 */
fun unionWgs84Extent(vararg extents: Envelope): Envelope {
    var minX = Double.MAX_VALUE
    var maxX = Double.NEGATIVE_INFINITY
    var minY = Double.MAX_VALUE
    var maxY = Double.NEGATIVE_INFINITY

    // Extents that fail to project, or that do not project to an Envelope, are skipped rather than
    // ending the whole union.
    extents.forEach { item ->
        val wgs84Item = try {
            GeometryEngine.project(item, SpatialReferences.getWgs84())
        } catch (e: ArcGISRuntimeException) {
            Log.d("Geometry", "project: Failed to project geometry", e)
            null
        } as? Envelope ?: return@forEach
        // A zero-width extent, such as a single point, is widened by 0.001 on each side so it
        // still takes up area and gets a nonzero pad.
        val itemMinX = if (wgs84Item.xMin == wgs84Item.xMax) {
            wgs84Item.xMin - 0.001
        } else {
            wgs84Item.xMin
        }
        minX = min(minX, itemMinX)

        val itemMaxX = if (wgs84Item.xMin == wgs84Item.xMax) {
            wgs84Item.xMax + 0.001
        } else {
            wgs84Item.xMax
        }
        maxX = max(maxX, itemMaxX)

        val itemMinY = if (wgs84Item.yMin == wgs84Item.yMax) {
            wgs84Item.yMin - 0.001
        } else {
            wgs84Item.yMin
        }
        minY = min(minY, itemMinY)

        val itemMaxY = if (wgs84Item.yMin == wgs84Item.yMax) {
            wgs84Item.yMax + 0.001
        } else {
            wgs84Item.yMax
        }
        maxY = max(maxY, itemMaxY)
    }

    // The 0.1 factor split in half puts 5% of the span on each side.
    val padX = abs((0.1 * (maxX - minX)) / 2)
    val padY = abs((0.1 * (maxY - minY)) / 2)

    return Envelope(
        minX - padX, minY - padY,
        maxX + padX, maxY + padY,
        SpatialReferences.getWgs84()
    )
}

fun Graphic.toJson(): String {
    // Project to WGS84
    val geometry = GeometryEngine.project(
        geometry,
        SpatialReferences.getWgs84()
    )
    // The geometry JSON comes from the WGS84 copy, while the type name below is read from the
    // receiver's own geometry; projection keeps the geometry type, so the two agree.
    val geometryJson = geometry.toJson()
    val graphicGeometryJson = "{\"geometry\":$geometryJson,\"symbol\":${symbol.toJson()},\"attributes\":{}}"
    // Each supported type maps to the matching Esri JSON type name; any other type throws
    // StartupException.
    val geometryTypeName = when (this.geometry.geometryType) {
        GeometryType.POINT -> "esriGeometryPoint"
        GeometryType.POLYLINE -> "esriGeometryPolyline"
        GeometryType.ENVELOPE -> "esriGeometryEnvelope"
        GeometryType.POLYGON -> "esriGeometryPolygon"
        GeometryType.MULTIPOINT -> "esriGeometryMultipoint"
        GeometryType.UNKNOWN -> "esriGeometryNull"
        else -> {throw StartupException()}
    }
    // The symbol is written twice, once in the feature and once as the renderer's symbol;
    // parseColorFromFopsContent reads the renderer copy.
    return "{\"featureCollection\":{\"layers\":[{\"layerDefinition\":{\"drawingInfo\":{\"renderer\":{\"type\":\"simple\",\"symbol\":${this.symbol.toJson()}}}},\"featureSet\":{\"features\":[$graphicGeometryJson],\"geometryType\":\"$geometryTypeName\"},\"popupInfo\":{}}],\"showLegend\":true}}"
}

/**
 * Parse the color from Field Ops json content that looks like this:
 * val x = "{
 *   "featureCollection": {
 *     "layers": [
 *       {
 *         "layerDefinition": {
 *           "drawingInfo": {
 *             "renderer": {
 *               "type": "simple",
 *               "symbol": {
 *                 "color": [144, 129, 167, 64],
 *                 ...
 *               }
 *             }
 *           }
 *         },
 *         ...
 *       }
 *     ],
 *     "showLegend": false
 *   }
 * }"
 *
 */
fun String.parseColorFromFopsContent(): ColorRGBA {
    // Any missing key, bad JSON or short color list makes the function return fully transparent
    // black instead of throwing.
    return try {
        val jsonSketchString = this
        val obj = JSONObject(jsonSketchString)
        val first = obj.getJSONObject("featureCollection")
            .getJSONArray("layers").get(0) as JSONObject

        val colorArrayString = first
            .getJSONObject("layerDefinition")
            .getJSONObject("drawingInfo")
            .getJSONObject("renderer")
            .getJSONObject("symbol")
            .getString("color")

        // The color array's string form, such as "[144,129,167,64]", has its brackets removed and
        // is split on commas, which gives ColorRGBA(144,129,167,255). The fourth, alpha, entry is
        // ignored.
        val parsedColor = colorArrayString
            .replace("[", "")
            .replace("]", "")
            .split(",")
        ColorRGBA(
            parsedColor[0].toInt(),
            parsedColor[1].toInt(),
            parsedColor[2].toInt(),
            255
        )
    } catch (e: Exception) {
        return ColorRGBA(0, 0, 0, 0)
    }


}

/**
 * Reads featureSet.geometryType from the first layer. A missing type becomes an empty string, and
 * both that and any parse failure map to UNKNOWN.
 */
fun String.parseGeometryTypeFromFopsContent(): GeomessageType {
    return try {
        val jsonSketchString = this
        val obj = JSONObject(jsonSketchString)
        val first = obj.getJSONObject("featureCollection")
            .getJSONArray("layers").get(0) as JSONObject

        val geometryTypeString = first
            .getJSONObject("featureSet")
            .optString("geometryType")

        geometryTypeString.geometryTypeFromName()
    } catch (e: Exception) {
        GeomessageType.UNKNOWN
    }
}

/**
 * The output is the feature-collection string from Graphic.toJson, built from either a filled area
 * graphic or a plain line graphic.
 */
fun Polyline.toPolygonFopContent(color: Int, shouldDrawPolygon: Boolean): String {
    val polygonGraphic =
        if (shouldDrawPolygon) this.createPolylineAreaGraphic(color) else
            this.createPolylineGraphic(color)
    return polygonGraphic.toJson()
}

/**
 * Returns null, after logging the input, on any failure. Failures include malformed JSON, a
 * missing feature or symbol, or an unparseable geometry.
 */
fun String.toGraphicFomPolygonFopsContent(): Graphic? {
    return try {
        val jsonSketchString = this
        val obj = JSONObject(jsonSketchString)
        val first = obj.getJSONObject("featureCollection")
            .getJSONArray("layers").get(0) as JSONObject

        val featureSet = first.getJSONObject("featureSet")
        val features = featureSet.getJSONArray("features").get(0) as JSONObject
        val geometryTypeString = featureSet.optString("geometryType")
        val geometryType = geometryTypeString.geometryTypeFromName()

        val geometryString = features.getString("geometry")
        val geometry = Geometry.fromJson(geometryString)
        when (geometryType) {
            // Point graphics get a rebuilt circle marker with the same size and white outline as
            // createPointGraphic. Only the color comes from the JSON, and it is forced opaque.
            GeomessageType.POINT -> {
                val color = jsonSketchString.parseColorFromFopsContent().pack()
                val symbol = SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, 16f)
                val markerSymbolOutline =
                    SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 3f)
                symbol.outline = markerSymbolOutline
                Graphic(geometry, symbol)
            }
            else -> {
                val geometrySymbolString = features.getString("symbol")
                val symbol = Symbol.fromJson(geometrySymbolString)
                Graphic(geometry, symbol)
            }
        }
    } catch (e: Exception) {
        Log.e("geomessageSketchJsonToGraphic", "Could not parse sketch Json \n\n $this \n\n")
        null
    }
}

/**
 * Reverses the names written by Graphic.toJson for three types. A polyline comes back as
 * FREE_HAND, and envelope, multipoint or null names come back as UNKNOWN.
 */
fun String.geometryTypeFromName() = when (this) {
    "esriGeometryPoint" -> GeomessageType.POINT
    "esriGeometryPolygon" -> GeomessageType.POLYGON
    "esriGeometryPolyline" -> GeomessageType.FREE_HAND
    else -> GeomessageType.UNKNOWN
}

/**
 * Flattens nested group layers depth first into their non-group layers. A group with no children
 * adds nothing.
 */
fun Layer.collectLeafLayers(): Collection<Layer> {
    return when (this) {
        is GroupLayer -> layers.flatMap { it.collectLeafLayers() }
        else -> listOf(this)
    }
}

/**
 * Returns null when the map has no spatial reference.
 */
fun ArcGISMap.getMapExtent(): Envelope? {

    val sr = spatialReference ?: return null

    // Basemap extents that are null or empty are dropped, as are extents whose projection into the
    // map's spatial reference is not an Envelope.
    val basemapExtents = basemap.baseLayers
        .mapNotNull { layer -> layer.fullExtent.takeUnless { it == null || it.isEmpty } }
        .mapNotNull { extent ->
            GeometryEngine.project(
                extent as Geometry,
                sr
            ) as? Envelope
        }

    // Operational layers are flattened to their leaf layers first, so layers inside groups add
    // their own extents.
    val operationalExtents = operationalLayers
        .flatMap { it.collectLeafLayers() }
        .mapNotNull { layer -> layer.fullExtent.takeUnless { it == null || it.isEmpty } }
        .map { extent ->
            GeometryEngine.project(
                extent as Geometry,
                sr
            ) as Envelope
        }

    val builder = EnvelopeBuilder(sr)
    (basemapExtents + operationalExtents).forEach { builder.unionOf(it) }
    // If no layer added an extent, this is the builder's empty extent, not null.
    return builder.extent
}

/**
 * This loads a geometry into the SketchEditor by starting it in the matching
 * creation mode and inserting the geometry's points as vertices.
 */
internal fun loadGeometryIntoEditor(
    sketchEditor: SketchEditor,
    geometry: Geometry
) {
    // partsAsPoints flattens every part into one vertex list, so a multipart polyline or polygon
    // is loaded as one continuous sketch.
    val (sketchCreationMode, geometryPoints) =
        when (geometry) {
            is Point -> SketchCreationMode.POINT to listOf(geometry)
            is Polyline -> SketchCreationMode.POLYLINE to geometry.parts.partsAsPoints.toList()
            is Polygon -> SketchCreationMode.POLYGON to geometry.parts.partsAsPoints.toList()
            else -> throw Error("Function not supported for Geometry types other than Point/PolyLine/Polygon")
        }
    // The editor must be started in the matching mode before vertices are inserted into it.
    sketchEditor.start(sketchCreationMode)
    geometryPoints.forEach(sketchEditor::insertVertexAfterSelectedVertex)
}

/**
 * Create a sketch Graphic representing the polyline as an area with fill color and
 * border defined by the color passed in. The fill color is the
 * same hue, with an alpha of 64.
 */
fun Polyline.createPolylineAreaGraphic(color: Int): Graphic {
    // For example, an opaque red color gives a 2-pixel red border and a fill of argb(64, 255, 0,
    // 0).
    val border = SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 2f)
    val fillColor = Color.argb(
        64,
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
    val fillSymbol = SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, fillColor, border)

    // Build the area from the points of the polyline's first part
    val circlePolyline = PolylineShapes.INSTANCE.toPolygon(this.parts[0].points)
    return Graphic(circlePolyline, fillSymbol)
}

/**
 * Create a sketch Graphic representing the point as a circle marker of the
 * color passed in, with a white outline.
 */
fun Point.createPointGraphic(color: Int): Graphic {
    // The marker is 16 units across with a 3-unit white outline. toGraphicFomPolygonFopsContent
    // rebuilds points with this same style.
    val symbol = SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, 16f)
    val markerSymbolOutline = SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 3f)
    symbol.outline = markerSymbolOutline
    return Graphic(this, symbol)
}

/**
 * Create a sketch Graphic representing the polyline object with border color
 * defined by the color passed in.
 */
fun Polyline.createPolylineGraphic(color: Int): Graphic {
    val border = SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 2f)
    return Graphic(this, border)
}
