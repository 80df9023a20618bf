package app.portal

import app.arcgis.await
import app.arcgis.awaitLoad
import app.attachments.FileUtils.getMimeType
import app.attachments.unwrapCause
import app.mission.ExportFileType
import app.mission2.LayerInfo
import com.esri.arcgisruntime.data.ArcGISFeature
import com.esri.arcgisruntime.data.Attachment
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.data.FeatureEditResult
import com.esri.arcgisruntime.data.QueryParameters
import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.symbology.SimpleRenderer
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.arcgisruntime.symbology.UniqueValueRenderer
import java.io.File
import java.time.Instant

/**
 * Query all of the features in [layerInfo] with the provided [where] clause, returns
 * the resulting feature table and its features once all features are fetched. Note this
 * fetches all fields, using the other queryFeatures function you can select only specific
 * fields to populate the feature data.
 */
suspend fun LayerInfo.queryAllFeatures(queryClause: String) =
        queryFeatures(this, queryClause, setOf("*"))

/**
 * Query the features in [layerInfo] with the provided [where] clause, populating the
 * given [fieldFilter] fields. Returns the resulting feature table and its features once
 * all features are fetched. Failures are rethrown through [mapException].
 */
suspend fun queryFeatures(
        layerInfo: LayerInfo,
        where: String,
        fieldFilter: Set<String>) : Pair<ServiceFeatureTable, Set<Feature>> {
    val query = QueryParameters().apply {
        this.whereClause = where
    }

    // Load and population failures both land here and are rethrown once through mapException.
    val (table, queryResults) = runCatching {
        // MANUAL_CACHE keeps the table from fetching on its own, so it holds only what
        // populateFromServiceAsync loads below; the mode is taken only before the table loads.
        ServiceFeatureTable(layerInfo.serviceUrl).also {
            it.featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
        }.awaitLoad()
    }.mapCatching {
        // Passing true clears any cached features first, so the result holds only this query's
        // matches.
        it to it.populateFromServiceAsync(
                query,
                true,
                fieldFilter
        ).await()
    }.getOrElse { throw it.unwrapCause() }
    return Pair(table, queryResults.toSet())
}

/**
 * Add the set of features in [features] to the supplied [table] and apply the edits.
 *
 * Returns a map of the provided [FeatureProperties] source ID to the resulting
 * [Feature] and [FeatureEditResult] used to add the feature.
 */
suspend fun addFeatures(
        table: ServiceFeatureTable,
        features: Map<FeatureProperties, Feature>) : Map<String, Pair<Feature, FeatureEditResult>> {
    table.addFeaturesAsync(features.values).await()

    // addFeaturesAsync only stages the features locally; applyEditsAsync sends them to the service
    // in one call.
    val results = table.applyEditsAsync().await()
    return features.values.associate { updatedFeature ->
        val properties = features.entries.first { it.value == updatedFeature }.key
        // Refresh before reading the ID field, so the ID the service assigned is what gets matched
        // against the edit results.
        updatedFeature.refresh()
        val id = updatedFeature.attributes.required<Number>(properties.featureIdField).toLong()
        // first throws NoSuchElementException if no edit result carries this feature's object ID.
        properties.sourceId to (updatedFeature to results.first { r -> r.objectId == id })
    }
}

/**
 * Create a [ServiceFeatureTable] at the given [layerInfo]. Create the provided
 * [features] in chunks of [chunkSize], upload their attachments, add them to this
 * service and return the result of [addFeatures].
 */
suspend fun createAndAddFeatures(layerInfo: LayerInfo,
                                 features: Collection<FeatureProperties>,
                                 chunkSize: Int) : Map<String, Pair<Feature, FeatureEditResult>> {
    val featureTable = ServiceFeatureTable(layerInfo.serviceUrl).also {
        it.featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
    }.awaitLoad()

    val portalFeatureMap = mutableMapOf<FeatureProperties, Feature>()
    // chunked throws IllegalArgumentException unless chunkSize is positive; all chunks still go to
    // the service in a single addFeatures call.
    features.chunked(chunkSize).forEach {
        it.map { f ->
            val feature = featureTable.createFeature(f.attributes, f.geometry)
            if (f.attachmentPaths.isNotEmpty()) {
                // One timestamp per feature, shared by all of its attachments, e.g. photo.jpg
                // becomes "<millis>_photo.jpg".
                val ts = Instant.now().toEpochMilli()
                f.attachmentPaths.forEach { filePath ->
                    val file = File(filePath)
                    val bytes = file.readBytes()
                    // The extension must match exactly, case included; anything unmatched is
                    // uploaded as UNKNOWN.
                    val attachmentFormat = ExportFileType.values().firstOrNull {
                        it.extension == file.extension
                    } ?: ExportFileType.UNKNOWN
                    val mimeType = getMimeType(attachmentFormat)
                    val filename = "${ts}_${file.name}"
                    (feature as ArcGISFeature).addAttachmentAsync(
                            bytes,
                            mimeType,
                            filename).await()
                }
            }
            portalFeatureMap[f] = feature
        }.toSet()
    }

    return addFeatures(featureTable, portalFeatureMap)
}

/**
 * Get the symbol for the provided feature layer, with regard to the current
 * rendering of the layer as well as, a [FeatureProperties] instance. If this properties
 * instance is provided, a temporary feature will be created for symbol extraction
 * purposes only. If null, the default renderer's symbol will be used (i.e. for
 * [UniqueValueRenderer] the default symbol will be used). Only [SimpleRenderer]
 * and [UniqueValueRenderer] are supported.
 */
fun FeatureLayer.symbolFor(properties: FeatureProperties?) : Symbol? {
    return when {
        // Properties take precedence, so any renderer type is accepted here and the
        // unsupported-renderer exception is never reached.
        properties != null -> {
            val feature = featureTable.createFeature(
                    properties.attributes,
                    properties.geometry)
            renderer.getSymbol(feature)
        }
        renderer is UniqueValueRenderer -> {
            val uvRenderer = renderer as UniqueValueRenderer
            uvRenderer.defaultSymbol
        }
        renderer is SimpleRenderer -> {
            val sRenderer = renderer as SimpleRenderer
            sRenderer.symbol
        }
        else -> {
            throw UnsupportedOperationException("Renderer not supported ${this}")
        }
    }
}

/**
 * Get the [UniqueValueRenderer] symbol matching [value] for [fieldName], falling back to
 * the renderer's default symbol. Returns null for other renderers or unrendered fields.
 */
fun <T : Any> FeatureLayer.symbolForValue(fieldName: String, value: T?) : Symbol? {
    return if (renderer is UniqueValueRenderer) {
        val uvRenderer = renderer as UniqueValueRenderer
        if (fieldName in uvRenderer.fieldNames) {
            val field = uvRenderer.uniqueValues.firstOrNull {
                // Values are compared as strings, so an Int 1, a Long 1 and "1" all match each
                // other.
                val toSearch = it.values.map { v -> v.toString() }
                // A null value never matches and falls through to the default symbol.
                value?.let { v -> v.toString() in toSearch } ?: false
            }
            field?.symbol ?: uvRenderer.defaultSymbol
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * Gets the attachments associated with the supplied feature instance. If a failure
 * occurs (i.e. missing table or attachments attributes, etc.) we return an empty
 * set.
 */
suspend fun getArcGISAttachments(feature: Feature) : Set<Attachment> {
    // Any exception, including the cast failing for a non-ArcGISFeature, yields an empty set
    // instead of propagating.
    return try {
        (feature as ArcGISFeature).fetchAttachmentsAsync()
                .await()
                .toSet()

    } catch (e: Exception) {

        setOf()
    }
}

/**
 * Fetch all of the attachments for the given [features]. The
 * returned result is a mapping of the [Feature] to their respective [Attachment]
 * collections.
 */
suspend fun getArcGISAttachments(features: Set<Feature>) : Map<Feature, Set<Attachment>> {
    if (features.isEmpty()) {
        return mapOf()
    }

    // Attachments are fetched one feature at a time, in sequence.
    return features.associate { it to getArcGISAttachments(it) }
}
