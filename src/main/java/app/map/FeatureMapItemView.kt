/*
 * Keeps a collection of items of type T on the map, either as features in an ArcGIS FeatureLayer
 * or through another MapLayerManager. The layer comes from layerLoader when attachMap runs. While
 * featureLayer is null, nearly every call is passed on to delegate. Otherwise addLayers adds,
 * updates and deletes features in the layer's table, and featuresByKey, keysById and selectedIds
 * track those features and their selection by item id. stateFlow publishes either one LayerItem
 * for the whole feature layer or the delegate's layers. Items passed to addLayers before attachMap
 * are replayed once the layer is attached, and syncLayers returns the object to delegate mode.
 */
package app.map

import android.graphics.Point
import androidx.compose.ui.platform.s_2 as ComposeUtils
import app.attachments.logThrowable
import app.attachments.unwrapCause
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.CryptoException
import app.crypto.awaitLoadStatus
import app.crypto.nonEmptyEnvelope
import app.crypto.unionWgs84Extent
import app.layers.LabelState
import app.layers.LayerItem
import app.layers.MapLayerManager
import app.portal.FeatureProperties
import app.portal.convertAttributes
import app.portal.toLayerItem
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.data.ServiceFeatureTable
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.loadable.LoadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

class FeatureMapItemView<T>(
    private val title: String,
    private val layerLoader: (MapViewWrapper) -> FeatureLayer?,
    private val featureIdKey: String,
    private val idProvider: (T) -> String,
    private val areEqual: (T, T) -> Boolean,
    private val itemInfoProvider: (T) -> FeatureProperties,
    private val delegate: MapLayerManager<T>,
) : MapLayerManager<T> {
    /**
     * A null value puts the object in delegate mode; it is set only by attachMap and cleared by
     * syncLayers.
     */
    private var featureLayer: FeatureLayer? = null
    /**
     * The single LayerItem that represents the feature layer in stateFlow; visibility and label
     * calls act only when their item id matches this one.
     */
    private var currentItem: LayerItem? = null
    /**
     * Counts consecutive reloads triggered by a feature-count mismatch at the end of addLayers; it
     * is reset to zero when counts match or the limit is passed.
     */
    private var retryCount = 0
    private var maxRetries = 3
    /**
     * The last collection given to addLayers; the next call compares new items against it.
     */
    private var items: Collection<T> = emptySet()
    /**
     * Item ids, in the same id space as featuresByKey keys.
     */
    private val selectedIds = mutableSetOf<String>()
    /**
     * Maps the string value of a feature's featureIdKey attribute to the item id, so identify
     * results can be turned back into item ids.
     */
    private val keysById = mutableMapOf<String, String>()
    /**
     * Item id, from idProvider, to the Feature stored in the layer's table for that item.
     */
    private val featuresByKey = mutableMapOf<String, Feature>()
    private val stateFlow = MutableStateFlow<Collection<LayerItem>>(emptySet())
    override fun getLayers(): StateFlow<Collection<LayerItem>> {
        return stateFlow
    }

    /**
     * In feature mode, tracked features are deleted from the table and a failure is only logged.
     * In both modes all local state is then cleared, so later calls go to the delegate until
     * attachMap runs again.
     */
    override suspend fun syncLayers() {
        if (featureLayer == null) {
            delegate.syncLayers()
        } else {
            runCatching {
                featureLayer?.featureTable?.deleteFeaturesAsync(featuresByKey.values)
                    ?.awaitCancelable()
            }.onFailure {
                it.logThrowable("Responder")
            }
        }
        featureLayer = null
        currentItem = null
        items = emptySet()
        featuresByKey.clear()
        selectedIds.clear()
        keysById.clear()
    }

    /**
     * A feature layer whose current item id does not match makes this a no-op; only when no
     * feature layer exists does the delegate handle it and its layers get republished.
     */
    override fun hideLabels(item: LayerItem) {
        val existingGraphicsOverlay = featureLayer
        val currentItem = currentItem
        if (existingGraphicsOverlay != null && currentItem != null && item.id == currentItem.id) {
            if (existingGraphicsOverlay.isLabelsEnabled) {
                existingGraphicsOverlay.setLabelsEnabled(false)
            }
            // The label state is recorded on the LayerItem even if labels were already off, so
            // subscribers always receive the updated item.
            val updated = currentItem.copy(
                labelState = LabelState.HIDDEN
            )
            this.currentItem = updated
            stateFlow.emitWithContext(setOf(updated), AppDispatchers.mainDispatcher)
        } else if (featureLayer == null) {
            delegate.hideLabels(item)
            stateFlow.emitWithContext(
                delegate.getLayers().value,
                AppDispatchers.mainDispatcher
            )
        }
    }

    /**
     * Same routing as hideLabels: acts on the feature layer only for the matching current item,
     * otherwise forwards only in delegate mode.
     */
    override fun showLayer(item: LayerItem) {
        val existingGraphicsOverlay = featureLayer
        val currentItem = currentItem
        if (existingGraphicsOverlay != null && currentItem != null && item.id == currentItem.id) {
            existingGraphicsOverlay.setVisible(true)
            val updated = currentItem.copy(
                visible = true
            )
            this.currentItem = updated
            stateFlow.emitWithContext(setOf(updated), AppDispatchers.mainDispatcher)
        } else if (featureLayer == null) {
            delegate.showLayer(item)
            stateFlow.emitWithContext(
                delegate.getLayers().value,
                AppDispatchers.mainDispatcher
            )
        }
    }

    /**
     * Not forwarded to the delegate: any id other than the current feature-layer item gives null,
     * even in delegate mode.
     */
    override fun getLayerExtent(item: LayerItem): Envelope? {
        val currentItem = currentItem
        return if (currentItem?.id == item.id) {
            getFullExtent()
        } else {
            null
        }
    }

    /**
     * Chooses the mode: a null result from layerLoader keeps delegate mode, and a non-null layer
     * switches to feature mode for the calls that follow.
     */
    override suspend fun attachMap(mapView: MapViewWrapper) {
        featureLayer = layerLoader.invoke(mapView)
        val layers: Collection<LayerItem>
        val onLayer = featureLayer
        if (onLayer == null) {
            delegate.attachMap(mapView)
            layers = delegate.getLayers().value
        } else {
            // The delegate is synced before feature mode takes over, so its own layers are cleared
            // while this object draws the items.
            delegate.syncLayers()
            runCatching {
                if (items.isNotEmpty()) {
                    // Items given before the layer existed are copied and items is emptied, so
                    // addLayers compares against an empty old list and creates a feature for every
                    // item.
                    val items = items.toMutableSet()
                    this.items = emptySet()
                    addLayers(items)
                }
            }.onFailure {
                it.logThrowable("Responder")
            }
            // The whole feature layer is published as one LayerItem carrying the configured title.
            val item = onLayer.toLayerItem(true)
            val layerItem = item.copy(
                title = title
            )
            currentItem = layerItem
            layers = setOf(layerItem)
        }
        // The state flow is assigned on the main dispatcher.
        withContext(Dispatchers.Main) {
            stateFlow.value = layers
        }
    }

    /**
     * items is replaced before the mode check, so even in delegate mode the new collection becomes
     * the baseline for the next comparison and for a later attachMap.
     */
    override suspend fun addLayers(newItems: Collection<T>) {
        val oldList = items
        items = newItems
        var loadedLayer = featureLayer
        if (loadedLayer != null) {
            // A layer that is not loaded yet is awaited; if loading throws, loadedLayer becomes
            // null and the delegate receives the items.
            if (loadedLayer.loadStatus != LoadStatus.LOADED) {
                val layer = loadedLayer
                loadedLayer = runCatching {
                    layer.awaitLoadStatus()
                    layer
                }.getOrNull()
            }
        }
        if (loadedLayer == null) {
            delegate.addLayers(newItems)
            return
        }

        // The result's added, removed and modified lists, computed from the old and new items with
        // idProvider as the key and the negated areEqual as the second function, drive the three
        // table operations below.
        val (added, removed, modified) =
            ComposeUtils.f(
                oldList,
                newItems,
                { item1 -> idProvider(item1) },
                { item1, item2 -> !areEqual(item1, item2) },
            ).let { Triple(it.added, it.removed, it.modified) }

        // Only removed items that still have a tracked feature end up in the delete batch;
        // untracked ones are ignored.
        val toBeDeleted = buildMap {
            removed.forEach { item ->
                featuresByKey[idProvider(item)]?.let {
                    put(idProvider(item), it)
                }
            }
        }

        // A modified item with no tracked feature is treated as new. Items for which createFeature
        // returns null are left out, so they never enter featuresByKey.
        val toBeAdded = buildMap {
            (added + modified.filter { featuresByKey[idProvider(it)] == null }).forEach { item ->
                createFeature(item)?.let {
                    put(idProvider(item), it)
                }
            }
        }

        val toBeUpdated = buildMap {
            modified.forEach { item ->
                val featureKey = idProvider(item)
                val feature = featuresByKey[featureKey]
                if (feature == null) {
                    // A modified item without a tracked feature is created with the added ones
                    // and goes to addFeaturesAsync, not to updateFeaturesAsync.
                } else {
                    // The existing Feature object is changed in place: its geometry is replaced,
                    // and attributes are converted against the table fields when the table exposes
                    // any.
                    val featureInfo = itemInfoProvider(item)
                    feature.geometry = featureInfo.geometry
                    val fields = featureLayer?.featureTable?.fields
                    val attributes = if (fields != null) {
                        featureInfo.attributes.convertAttributes(
                            fields
                        )
                    } else {
                        featureInfo.attributes
                    }
                    // Only editable fields are copied, so fields the table does not let callers
                    // edit keep their stored values.
                    featureLayer?.featureTable?.fields?.forEach { field ->
                        if (field.isEditable) {
                            feature.attributes[field.name] = attributes[field.name]
                        }
                    }
                    put(featureKey, feature)
                }
            }
        }

        // featuresByKey and keysById are updated only after the add finishes without throwing; on
        // failure the new features stay untracked and are created again on a later pass.
        if (toBeAdded.isNotEmpty()) {
            runCatching {
                loadedLayer.featureTable.addFeaturesAsync(toBeAdded.values)
                    .awaitCancelable()
                featuresByKey.putAll(toBeAdded)
                toBeAdded.forEach { (key, value) ->
                    value.attributes[featureIdKey]?.toString()?.let {
                        keysById[it] = key
                    }
                }
            }.onFailure {
                it.logThrowable("Responder")
            }
        }

        if (toBeUpdated.isNotEmpty()) {
            runCatching {
                loadedLayer.featureTable?.updateFeaturesAsync(toBeUpdated.values)
                    ?.awaitCancelable()
                featuresByKey.putAll(toBeUpdated)
            }.onFailure {
                it.logThrowable("Responder")
            }
        }

        // Features leave featuresByKey and selectedIds before the delete is attempted, so a failed
        // delete still leaves them untracked here.
        if (toBeDeleted.isNotEmpty()) {
            toBeDeleted.forEach { (key) ->
                featuresByKey.remove(key)
                selectedIds.remove(key)
            }
            runCatching {
                loadedLayer.featureTable?.deleteFeaturesAsync(toBeDeleted.values)
                    ?.awaitCancelable()
            }.onFailure {
                it.logThrowable("Responder")
            }
        }
        // A service table whose feature count does not match the items is reloaded from scratch, a limited number of times
        val featureTable = featureLayer?.featureTable
        // Only a ServiceFeatureTable is checked; for example, 5 items with a reported total of 4
        // clears the local maps and the table cache and runs addLayers again with every item as
        // new.
        if (featureTable is ServiceFeatureTable
            && featureTable.totalFeatureCount != newItems.size.toLong()
        ) {
            // The check is strictly greater, so a persistent mismatch triggers reloads at counts 0
            // to 3, four in all, before the counter resets and the method returns.
            if (retryCount > maxRetries) {
                retryCount = 0
                return
            }
            items = emptySet()
            keysById.clear()
            featuresByKey.clear()
            featureTable.clearCache(false)
            retryCount++
            addLayers(newItems)
        } else {
            retryCount = 0
        }
    }

    /**
     * Mirror of showLayer with visibility false; a mismatched item id in feature mode does
     * nothing.
     */
    override fun hideLayer(item: LayerItem) {
        val existingGraphicsOverlay = featureLayer
        val currentItem = currentItem
        if (existingGraphicsOverlay != null && currentItem != null && item.id == currentItem.id) {
            existingGraphicsOverlay.setVisible(false)
            val updated = currentItem.copy(
                visible = false
            )
            this.currentItem = updated
            stateFlow.emitWithContext(setOf(updated), AppDispatchers.mainDispatcher)
        } else if (featureLayer == null) {
            delegate.hideLayer(item)
            stateFlow.emitWithContext(
                delegate.getLayers().value,
                AppDispatchers.mainDispatcher
            )
        }
    }

    /**
     * Mirror of hideLabels: labels are enabled only if currently off, and the current item is
     * republished with VISIBLE.
     */
    override fun showLabels(item: LayerItem) {
        val existingGraphicsOverlay = featureLayer
        val currentItem = currentItem
        if (existingGraphicsOverlay != null && currentItem != null && item.id == currentItem.id) {
            if (!existingGraphicsOverlay.isLabelsEnabled) {
                existingGraphicsOverlay.setLabelsEnabled(true)
            }
            val updated = currentItem.copy(
                labelState = LabelState.VISIBLE
            )
            this.currentItem = updated
            stateFlow.emitWithContext(setOf(updated), AppDispatchers.mainDispatcher)
        } else if (featureLayer == null) {
            delegate.showLabels(item)
            stateFlow.emitWithContext(
                delegate.getLayers().value,
                AppDispatchers.mainDispatcher
            )
        }
    }

    /**
     * Hits are turned into item ids through each feature's featureIdKey attribute and keysById,
     * and unknown hits are dropped. The delegate answers whenever the chain yields null, as when
     * no feature layer is attached.
     */
    override suspend fun identifyLayers(mapView: MapViewWrapper, point: Point): Set<String> {
        return featureLayer?.let {
            mapView.identifyFeatures(
                it,
                point,
                10.0,
                99
            )
        }?.mapNotNull {
            it.attributes[featureIdKey]?.toString()?.let { id -> keysById[id] }
        }?.toSet() ?: delegate.identifyLayers(mapView, point)
    }

    /**
     * Returns null when no feature layer is attached or when the table's createFeature throws.
     * Attributes are converted against the table fields when the table exposes them.
     */
    fun createFeature(item: T): Feature? {
        val featureInfo = itemInfoProvider(item)
        return runCatching {
            featureLayer?.featureTable?.createFeature(
                if (featureLayer?.featureTable?.fields != null) {
                    featureInfo.attributes.convertAttributes(
                        featureLayer?.featureTable?.fields.orEmpty()
                    )
                } else {
                    featureInfo.attributes
                },
                featureInfo.geometry
            )
        }.getOrNull()
    }

    override fun clearSelection() {
        if (featureLayer == null) {
            delegate.clearSelection()
            selectedIds.addAll(items.map { idProvider(it) })
        } else {
            val items =
                featuresByKey.filterKeys { !selectedIds.contains(it) }
            if (items.isNotEmpty()) {
                featureLayer?.selectFeatures(items.values)
            }
            selectedIds.addAll(items.keys)
        }
    }

    /**
     * selectedIds is cleared in both modes; in feature mode every tracked feature is unselected on
     * the layer.
     */
    override fun reset() {
        selectedIds.clear()
        val overlay = featureLayer
        if (overlay == null) {
            delegate.reset()
        } else {
            overlay.unselectFeatures(featuresByKey.values)
        }
    }

    /**
     * An id with no tracked feature gives null; otherwise the feature geometry's extent goes
     * through unionWgs84Extent.
     */
    override fun getEnvelopeForLayer(id: String): Envelope? {
        return if (featureLayer == null) {
            delegate.getEnvelopeForLayer(id)
        } else {
            val feature = featuresByKey[id] ?: return null
            unionWgs84Extent(feature.geometry.extent)
        }
    }

    override fun removeLayers(layerIds: Collection<*>) {
        // Each element is cast to String, so a non-String id throws ClassCastException before any
        // state changes.
        val ids = layerIds.map { it as String }
        deselectIds(ids)
        val onLayer = featureLayer
        if (onLayer == null) {
            delegate.removeLayers(ids)
            selectedIds.addAll(ids)
        } else {
            val hashSet = ids.filter { !selectedIds.contains(it) }
                .mapNotNull { id -> featuresByKey[id]?.let { id to it } }
                .toMap()
            if (hashSet.isEmpty()) {
                return
            }
            onLayer.selectFeatures(hashSet.values)
            selectedIds.addAll(hashSet.keys)
        }
    }

    /**
     * Ids without a tracked feature or with a null geometry are skipped, and if none remain the
     * result is null rather than an empty envelope.
     */
    override fun getEnvelopeForLayers(ids: Collection<String>): Envelope? {
        return if (featureLayer == null) {
            delegate.getEnvelopeForLayers(ids)
        } else {
            val items =
                ids.mapNotNull { featuresByKey[it]?.geometry?.extent }
            if (items.isEmpty()) {
                null
            } else {
                unionWgs84Extent(*items.toTypedArray())
            }
        }
    }

    override fun getVisibleLayerIds(): Set<String> {
        return if (featureLayer == null) {
            delegate.getVisibleLayerIds()
        } else {
            selectedIds
        }
    }

    /**
     * In feature mode, the extents of all non-empty feature geometries are combined; with no such
     * geometry the value passed to nonEmptyEnvelope is null.
     */
    override fun getFullExtent(): Envelope? {
        return if (featureLayer == null) {
            delegate.getFullExtent()
        } else {
            featuresByKey.values.map { it.geometry }.filter {
                !it.isEmpty
            }.takeIf {
                it.isNotEmpty()
            }
                ?.let {
                    GeometryEngine.combineExtents(it)
                }
        }.nonEmptyEnvelope()
    }

    /**
     * In feature mode this only checks whether the id belongs to the current items; it does not
     * look at the layer's visibility flag.
     */
    override fun isLayerVisible(id: String): Boolean {
        return if (featureLayer == null) {
            delegate.isLayerVisible(id)
        } else {
            items.any {
                idProvider(it) == id
            }
        }
    }

    /**
     * In feature mode, an id with no tracked feature returns early and leaves selectedIds
     * unchanged.
     */
    override fun selectLayer(id: String) {
        if (featureLayer == null) {
            delegate.selectLayer(id)
            if (selectedIds.contains(id)) {
                return
            }
        } else {
            val item = featuresByKey[id] ?: return
            deselectIds(setOf(id))
            if (selectedIds.contains(id)) {
                return
            }
            featureLayer?.selectFeature(item)
        }
        selectedIds.add(id)
    }

    fun deselectIds(ids: Collection<String>) {
        val items = selectedIds - ids.toSet()
        selectedIds -= items
        featureLayer?.unselectFeatures(items.mapNotNull { featuresByKey[it] })
    }
}

// Suspends until the future is done; cancelling the coroutine removes the listener and cancels the future
private suspend inline fun <reified R> ListenableFuture<R>.awaitCancelable(): R? {
    // Only a Void future may finish with null without being treated as an error.
    val allowNull = R::class == Void::class
    return suspendCancellableCoroutine<R?> { continuation ->
        val listener = object : Runnable {
            override fun run() {
                // The listener removes itself first, so it handles completion at most once.
                this@awaitCancelable.removeDoneListener(this)
                // A cancelled continuation is not resumed; cancellation has already been handled
                // by invokeOnCancellation.
                if (continuation.isCancelled) {
                    return
                }
                var result = runCatching { this@awaitCancelable.get() }
                // A null result for a non-Void type is turned into a CryptoException so that it
                // follows the failure path below.
                if (result.isSuccess && result.getOrNull() == null && !allowNull) {
                    // With allowNull, an NPE or CryptoException resumes the continuation with
                    // null.
                    result = runCatching { throw CryptoException() }
                }
                if (result.isSuccess) {
                    continuation.resumeWith(result)
                }
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    val error = when (exception) {
                        is NullPointerException, is CryptoException -> {
                            if (allowNull) {
                                return continuation.resumeWith(Result.success(null))
                            }
                            exception.unwrapCause()
                        }
                        is ExecutionException, is InterruptedException -> UnknownHostException()
                        else -> exception.unwrapCause()
                    }
                    continuation.resumeWith(Result.failure(error))
                }
            }
        }
        this@awaitCancelable.addDoneListener(listener)
        // On coroutine cancellation, the listener is detached and the future is cancelled without
        // interrupting a running task.
        continuation.invokeOnCancellation {
            this@awaitCancelable.removeDoneListener(listener)
            this@awaitCancelable.cancel(false)
        }
    }
}
