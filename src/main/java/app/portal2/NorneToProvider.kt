/*
 * Builds the map shown for a mission. The base map comes from an offline package or an online id,
 * and then addMissionLayers rebuilds its "mission-layers" group. That rebuild reloads the group's
 * existing mission feature layers from their service URIs in manual-cache mode, and it loads
 * tracks, tasks and report layers from the mission's database record when the group did not supply
 * them. The singleton fields tracksLayer, tasksLayer and reportLayers are cleared at the start of
 * each rebuild and refilled during it, so readers see the layers of the most recent build.
 * Symbol.toBitmap renders a symbol swatch sized by symbolSize and bridges the runtime's future
 * into a coroutine.
 */
package app.portal2

import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import app.attachments.logThrowable
import app.attachments.unwrapCause
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.crypto.CryptoException
import app.arcgis.awaitLoad
import app.entity.data.MapType
import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.GroupLayer
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.MobileMapPackage
import com.esri.arcgisruntime.symbology.CompositeSymbol
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.arcgisruntime.symbology.Renderer
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.arcgisruntime.symbology.TextSymbol
import com.esri.arcgisruntime.symbology.UniqueValueRenderer
import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object NorneToProvider {
    /**
     * Stays null until a rebuild registers or loads a layer whose id is "mission-tracks", and
     * becomes null again at the start of each rebuild.
     */
    @JvmField var tracksLayer: FeatureLayer? = null
    @JvmField var tasksLayer: FeatureLayer? = null
    /**
     * Layers from registerLayer are keyed by their id with "mission-report-" removed, so
     * "mission-report-abc" gives key "abc". Layers loaded from the database are keyed by the
     * channel item id.
     */
    @JvmField val reportLayers: MutableMap<String, FeatureLayer> = mutableMapOf()
    /**
     * Runs once per rebuild, after lastUpdated is set and before the rebuilt layers are put into
     * the group.
     */
    @JvmField var pendingJob: (() -> Unit)? = null
    @JvmField val instance: NorneToProvider = this

    /**
     * An id that matches none of the three patterns is ignored. A later layer with the same id
     * replaces the earlier one.
     */
    fun registerLayer(layer: FeatureLayer) {
        if (layer.id == "mission-tracks")
            tracksLayer = layer
        else if (layer.id == "mission-tasks")
            tasksLayer = layer
        else if (layer.id.startsWith("mission-report-"))
            // replace removes every occurrence of the prefix, not only the leading one.
            reportLayers[layer.id.replace("mission-report-", "")] = layer
    }

    /**
     * Returns (height, width) in dp. For a composite, the largest child height and the largest
     * child width are taken separately, so children of 10x30 and 20x15 give (20, 30). An empty
     * composite gives (0, 0), and any other symbol type falls back to 24x24.
     */
    private fun symbolSize(symbol: Symbol): Pair<Float, Float> {
        return when (symbol) {
            is SimpleMarkerSymbol -> Pair(symbol.size, symbol.size)
            is PictureMarkerSymbol -> Pair(symbol.height, symbol.width)
            is TextSymbol -> Pair(symbol.size, symbol.size)
            is CompositeSymbol -> {
                var height = 0f
                var width = 0f
                for (childSymbol in symbol.symbols) {
                    val (childHeight, childWidth) = symbolSize(childSymbol)
                    if (childHeight > height) {
                        height = childHeight
                    }
                    if (childWidth > width) {
                        width = childWidth
                    }
                }
                Pair(height, width)
            }
            else -> Pair(24f, 24f)
        }
    }

    suspend fun Symbol.toBitmap(): Bitmap? {
        return runCatching {
            // Pair order is taken as (height, width), as symbolSize builds it;
            // only a PictureMarkerSymbol has sides that differ.
            val (heightDp, widthDp) = symbolSize(this)
            // Converts dp to pixels with the current context's display density and truncates the
            // result, so 24 dp at density 2.0 becomes 48 px.
            val applyDimension: (Float) -> Int = { floatValue ->
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    floatValue,
                    ActivityHolder.getContext().resources.displayMetrics,
                ).toInt()
            }
            val widthPx = applyDimension(widthDp)
            val heightPx = applyDimension(heightDp)
            // Requests the swatch at the pixel size with a scale of 1 and a transparent
            // background. The bitmap arrives through a future.
            val future = createSwatchAsync(
                widthPx,
                heightPx,
                1f,
                Color.TRANSPARENT,
            )
            suspendCancellableCoroutine<Bitmap?> { continuation ->
                val isVoid = Bitmap::class == Void::class
                // Resumes the coroutine once the swatch future has completed
                val listener = object : Runnable {
                    override fun run() {
                        // Detaches the listener before doing any work, so it does not stay
                        // registered on the future.
                        future.removeDoneListener(this)
                        // A cancelled coroutine is already completed, so a late result is dropped.
                        if (continuation.isCompleted) return
                        // The listener runs only once the future is done, so get() here returns or
                        // throws without waiting.
                        var result: Result<Bitmap?> = runCatching { future.get() }
                        // A successful but null bitmap is turned into a failure, so null reaches
                        // the caller only through the logging path below.
                        if (result.isSuccess && result.getOrNull() == null && !isVoid) {
                            result = Result.failure(CryptoException())
                        }
                        result.onSuccess { continuation.resume(it) }
                        result.exceptionOrNull()?.let { error ->
                            val cause = when (error) {
                                is NullPointerException, is CryptoException -> {
                                    if (isVoid) return continuation.resume(null)
                                    error.unwrapCause()
                                }
                                is ExecutionException, is InterruptedException -> UnknownHostException()
                                else -> error.unwrapCause()
                            }
                            continuation.resumeWithException(cause)
                        }
                    }
                }
                future.addDoneListener(listener)
                // On cancellation, the listener is removed and the future is cancelled without
                // interrupting a task that is already running.
                continuation.invokeOnCancellation {
                    future.removeDoneListener(listener)
                    future.cancel(false)
                }
            }
        }.getOrElse {
            // Cancellation is rethrown so the calling scope still observes it. Any other failure
            // is logged and yields null.
            if (it is CancellationException) throw it
            it.logThrowable("Responder")
            null
        }
    }

    /**
     * Holds Instant.MIN until the first rebuild finishes, after which it holds the finish time of
     * the latest rebuild.
     */
    @JvmField var lastUpdated: Instant = Instant.MIN

    private suspend fun ArcGISMap.addMissionLayers(missionId: String): ArcGISMap {
        // Clearing the state first means the null checks further down only see layers registered
        // during this call.
        tracksLayer = null
        tasksLayer = null
        reportLayers.clear()
        // Reuses the map's existing group and takes it out of operationalLayers so it can be
        // appended again at the end. If no such group exists, a new one is created.
        val missionLayer = operationalLayers.filterIsInstance<GroupLayer>()
            .firstOrNull { it.id == "mission-layers" }
            ?.also { operationalLayers.remove(it) }
            ?: GroupLayer().apply { id = "mission-layers" }
        val missionLayers = missionLayer.layers
        val layers = missionLayers
            .filterIsInstance<FeatureLayer>()
            .filter {
                it.id == "mission-tasks" ||
                    it.id == "mission-tracks" ||
                    it.id.startsWith("mission-report-")
            }.mapNotNull { originalLayer ->
                val originalTable = originalLayer.featureTable as? ServiceFeatureTable ?: return@mapNotNull null
                // Builds a fresh table on the same URI in manual-cache mode, so features are
                // fetched only when explicitly requested.
                val tempTable = ServiceFeatureTable(originalTable.uri).apply {
                    featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
                }
                val tempLayer = FeatureLayer(tempTable)
                // If loading fails, the unloaded temporary layer is kept with the same copied
                // settings. Either way the layer is registered, so the database fallback below
                // does not load a second copy of it.
                runCatching {
                    tempLayer.awaitLoad() as FeatureLayer
                }.getOrNull()?.also { layer ->
                    layer.id = originalLayer.id
                    layer.name = originalLayer.name
                    layer.isLabelsEnabled = originalLayer.isLabelsEnabled
                    layer.labelDefinitions += originalLayer.labelDefinitions
                    layer.setCanShowInLegend(false)
                    originalLayer.renderer?.let { renderer ->
                        layer.renderer = Renderer.fromJson(renderer.toJson())
                    }
                    registerLayer(layer)
                } ?: tempLayer.also { layer ->
                    originalLayer.id?.let(layer::setId)
                    originalLayer.name?.let(layer::setName)
                    layer.isLabelsEnabled = originalLayer.isLabelsEnabled
                    layer.labelDefinitions += originalLayer.labelDefinitions
                    layer.setCanShowInLegend(false)
                    originalLayer.renderer?.let { renderer ->
                        layer.renderer = Renderer.fromJson(renderer.toJson())
                    }
                    registerLayer(layer)
                }
            }.toMutableList()
        // Drops the original layers; their reloaded copies are added back below
        missionLayer.layers.removeAll(missionLayers)
        // The database lookup and all fallback loads run on the io dispatcher. If no mission is
        // found, every fallback is skipped, but the timestamp and group update still happen.
        withContext(AppDispatchers.ioDispatcher) {
            val mission = PortalNetworkMediator.portalDatabase.findByMissionId(missionId)
                ?: return@withContext
            // Loads a tracks layer from the mission's layer info only when no tracks layer came
            // from the existing group.
            if (tracksLayer == null) {
                val workerLayer = runCatching {
                    val table = ServiceFeatureTable(mission.getLayerInfo(7).serviceUrl).apply {
                        featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
                    }
                    FeatureLayer(table).awaitLoad() as FeatureLayer
                }.getOrElse {
                    it.logThrowable("Responder")
                    null
                }
                // A loaded layer is kept only if its table is not a service table or has a service
                // geodatabase. Load failures were already logged and produced null.
                if (workerLayer != null && (workerLayer.featureTable !is ServiceFeatureTable || (workerLayer.featureTable as ServiceFeatureTable).serviceGeodatabase != null)) {
                    workerLayer.setCanShowInLegend(false)
                    layers.add(workerLayer)
                    tracksLayer = workerLayer
                }
            }
            if (tasksLayer == null) {
                // This local variable shadows the field of the same name, which is why the field
                // is assigned through this@NorneToProvider.
                val tasksLayer = runCatching {
                    val table = ServiceFeatureTable(mission.getLayerInfo(3).serviceUrl).apply {
                        featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
                    }
                    FeatureLayer(table).awaitLoad() as FeatureLayer
                }.getOrElse {
                    it.logThrowable("Responder")
                    null
                }
                if (tasksLayer != null && (tasksLayer.featureTable !is ServiceFeatureTable || (tasksLayer.featureTable as ServiceFeatureTable).serviceGeodatabase != null)) {
                    layers.add(tasksLayer)
                    this@NorneToProvider.tasksLayer = tasksLayer
                }
            }
            // Each report layer of the channel whose item id is not already in reportLayers gets
            // its own load, and that item id becomes its key.
            mission.getChannel(5).layers.map { it.itemId to mission.toLayerInfo(it, 5) }.forEach { (itemId, reportLayerInfo) ->
                if (reportLayers[itemId] != null)
                    return@forEach

                val reportLayer = runCatching {
                    val table = ServiceFeatureTable(reportLayerInfo.serviceUrl).apply {
                        featureRequestMode = ServiceFeatureTable.FeatureRequestMode.MANUAL_CACHE
                    }
                    FeatureLayer(table).awaitLoad() as FeatureLayer
                }.getOrElse {
                    it.logThrowable("Responder")
                    null
                }
                if (reportLayer != null && (reportLayer.featureTable !is ServiceFeatureTable || (reportLayer.featureTable as ServiceFeatureTable).serviceGeodatabase != null)) {
                    layers.add(reportLayer)
                    reportLayers[itemId] = reportLayer
                }
            }
        }
        lastUpdated = Instant.now()
        pendingJob?.invoke()
        // The group receives the reloaded copies first, followed by the fallback layers in the
        // order tracks, tasks, reports. The group is then appended last in operationalLayers.
        missionLayer.layers.addAll(layers)
        operationalLayers.add(missionLayer)
        return this
    }

    fun Renderer.rendererMatches(
        field: String,
        value: Any?,
    ): Boolean {
        // Returns false for any renderer other than a UniqueValueRenderer, or when the field is
        // not among its field names.
        if (!(this is UniqueValueRenderer && field in fieldNames))
            return false

        // Compares string forms, so the value 3 matches a unique value of "3". A null value never
        // matches.
        return uniqueValues.any { uniqueValue ->
            val values = uniqueValue.values.map { it.toString() }
            value != null && values.contains(value.toString())
        }
    }

    /**
     * Answers from reportLayers as filled by the most recent rebuild, using the report form id as
     * the key.
     */
    fun hasReportLayer(
        missionId: String,
        reportFormId: String,
    ): Boolean {
        return reportLayers[reportFormId] != null
    }

    /**
     * Both supported map types load the portal map and then rebuild its mission layers. Any other
     * type throws IllegalArgumentException.
     */
    suspend fun MapType.toNorneTo(): ArcGISMap {
        return when (this) {
            is MapType.Offline -> {
                PortalNetworkMediator.getPortalMap(MobileMapPackage(mapFilePath))
                    .addMissionLayers(missionId)
            }

            is MapType.Online -> {
                PortalNetworkMediator.getPortalMap(mapId)
                    .addMissionLayers(missionId)
            }

            else -> throw IllegalArgumentException("Unknown map type: $this")
        }
    }
}
