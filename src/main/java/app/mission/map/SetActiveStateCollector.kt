/*
 * Turns each view state either into a render or into a camera move plus selection change. When the
 * state carries no pending action, a render is launched and nothing else happens. Otherwise the
 * branch for the ShareEvent subtype asks the matching layer manager for an envelope and moves the
 * host's camera to it. When the action's flag is set, that branch also resets every entry of
 * layers2 except the target layer, sometimes clears the batch, and then selects the target item.
 * All branches share the view's layers2, batch and itemsHost.
 */
package app.mission.map

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.getMapExtent
import app.crypto.nonEmptyEnvelope
import app.crypto.unionWgs84Extent
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.AnimationCurve
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Applies the action of each emitted [NorneToItemsModel.ViewState]: moves the camera to the
 * items the action names and, when the action asks for it, selects them and resets the other layers.
 */
internal class SetActiveStateCollector(private val `$this`: NorneToItemsView)
    : FlowCollector<NorneToItemsModel.ViewState>
{
    override suspend fun emit(state: NorneToItemsModel.ViewState) {
        val action = state.action.getContentIfNotHandled()

        if (action == null) {
            // Rendering runs in a new coroutine on the main-dispatcher scope, so emit returns
            // without waiting for it and the collector can take the next state.
            val scope = `$this`.scope.getCoroutineScope(AppDispatchers.mainDispatcher)
            scope.launch { NorneToRender(this, `$this`, state)() }
            return
        }

        // Every branch moves the camera first and only then changes the selection, so the camera
        // still moves when the selection flag is false.
        when (action) {
            is ShareEvent.EmptyShareEvent -> {
                // This branch resets every layer with no exception, clears the batch, and
                // publishes the empty selection target on the background dispatcher.
                `$this`.layers2.forEach { it.reset() }
                `$this`.batch.clearAll()
                `$this`.selectionTarget.emitWithContext(SelectionTarget.EmptyTarget.INSTANCE, AppDispatchers.backgroundDispatcher)
            }

            is ShareEvent.ClearAll -> {
                // Fit the camera to the device location and the member items; fall back to the whole map.
                val fitExtents = mutableListOf<Envelope>()
                val locationExtent = `$this`.itemsHost.mapView.locationDisplay?.location?.position?.extent
                    .nonEmptyEnvelope()
                // nonEmptyEnvelope is applied before this check, so a location with an unusable
                // extent is left out the same way as a missing one.
                if (locationExtent != null) {
                    fitExtents.add(locationExtent)
                }
                val membersLayer = `$this`.locationsLayer
                val membersExtent = membersLayer.getFullExtent()
                if (membersExtent != null) {
                    fitExtents.add(membersExtent)
                }

                // With neither a location nor member items, the camera falls back to the map's own
                // extent, and no reset happens even if action.reset is set.
                if (fitExtents.isEmpty()) {
                    val host = `$this`.itemsHost
                    val map = host.mapView.map
                    if (map != null) {
                        val mapExtent = map.getMapExtent()
                        if (mapExtent != null) {
                            host.setViewpointToEnvelope(mapExtent)
                        }
                    }
                } else {
                    // For example, with no location but member items present, the list holds one
                    // envelope and the union is just the members' extent.
                    `$this`.itemsHost.setViewpointToEnvelope(unionWgs84Extent(*fitExtents.toTypedArray()))

                    // The members layer is kept out of the reset because it is the target. Its
                    // selection is cleared separately so no member stays highlighted.
                    if (action.reset) {
                        `$this`.layers2
                            .filterNot { it == membersLayer }
                            .forEach { it.reset() }
                        `$this`.batch.clearAll()
                        membersLayer.clearSelection()
                    }
                }
            }

            is ShareEvent.DefaultChange -> {
                val tasksExtent = `$this`.tasksLayer.getFullExtent()
                if (tasksExtent != null) {
                    `$this`.itemsHost.setViewpointToEnvelope(tasksExtent)
                }
                // The camera moves only when the tasks layer reports a full extent, but the reset
                // below depends only on isDefault.
                if (action.isDefault) {
                    `$this`.layers2
                        .filterNot { it == `$this`.tasksLayer }
                        .forEach { it.reset() }
                    `$this`.batch.clearAll()
                    `$this`.tasksLayer.clearSelection()
                }
            }

            is ShareEvent.ChatSketchChange -> {
                val chatExtent = `$this`.chatLayer.getEnvelopeForLayer(action.chatSketchId)
                if (chatExtent != null) {
                    // Animated move to the sketch.
                    val host = `$this`.itemsHost
                    // Unlike the other branches, this move is animated. It uses a 0.5 second
                    // ease-in-out curve, and the returned future is handed to the host.
                    val future = host.mapView.setViewpointAsync(
                        Viewpoint(chatExtent),
                        0.5f,
                        AnimationCurve.EASE_IN_OUT_QUAD,
                    )
                    host.onViewpointDone(future)
                }
                if (action.isChatSketch) {
                    `$this`.layers2
                        .filterNot { it == `$this`.chatLayer }
                        .forEach { it.reset() }
                    `$this`.batch.clearAll()
                    `$this`.chatLayer.selectLayer(action.chatSketchId)
                }
            }

            is ShareEvent.MapElementChange -> {
                // The extent comes from the element's own geometry JSON, not from a layer manager,
                // so this works even when no layer knows the element.
                val envelope = Geometry.fromJson(action.mapElement.geometryJson).extent
                `$this`.itemsHost.setViewpointToEnvelope(envelope)
                if (action.isMapElement) {
                    // Unlike the other selection branches, every layer is reset here, because the
                    // selection lives in the batch.
                    `$this`.layers2.forEach { it.reset() }

                    // Select the element and deselect every other selected element.
                    val batch = `$this`.batch
                    val id = action.mapElement.id
                    val item = batch.infoById[id]
                    // If the id is not in infoById, nothing is selected and the id is not added,
                    // but the loop below still deselects everything else.
                    if (item != null) {
                        batch.selectElement(item)
                        batch.selectedIds.add(id)
                    }
                    val keptIds = listOf(id)
                    if (batch.selectedIds.isNotEmpty()) {
                        // The loop walks a snapshot of selectedIds, so clearing a selection inside
                        // the loop cannot disturb it. Only entries that still have layerContent
                        // are cleared.
                        for (selectedId in batch.selectedIds.toList()) {
                            if (selectedId !in keptIds) {
                                val layerContent = batch.infoById[selectedId]?.layerContent
                                if (layerContent != null) {
                                    with(batch) { layerContent.clearSelection() }
                                }
                            }
                        }
                    }
                }
            }

            is ShareEvent.MemberChange -> {
                // The camera moves and selectLayer is called, but unlike the chat and map-element
                // branches the batch is not cleared here.
                val memberExtent = `$this`.locationsLayer.getEnvelopeForLayer(action.memberUsername)
                if (memberExtent != null) {
                    `$this`.itemsHost.setViewpointToEnvelope(memberExtent)
                }
                if (action.isAdd) {
                    `$this`.layers2
                        .filterNot { it == `$this`.locationsLayer }
                        .forEach { it.reset() }
                    `$this`.locationsLayer.selectLayer(action.memberUsername)
                }
            }

            is ShareEvent.ReportChange -> {
                // The report can live in any of the custom layers.
                val host = `$this`.customLayers.entries.firstOrNull { entry ->
                    entry.value.isLayerVisible(action.reportId)
                }?.value

                if (host != null) {
                    val envelope = host.getEnvelopeForLayer(action.reportId)
                    if (envelope != null) {
                        `$this`.itemsHost.setViewpointToEnvelope(envelope)
                    }
                }

                if (action.isReport) {
                    // When host is null, filterNot keeps every layer, so all of them are reset and
                    // nothing is selected.
                    `$this`.layers2.filterNot { it == host }.forEach { it.reset() }
                    host?.selectLayer(action.reportId)
                }
            }

            is ShareEvent.TaskChange -> {
                val taskExtent = `$this`.tasksLayer.getEnvelopeForLayer(action.taskId)
                if (taskExtent != null) {
                    `$this`.itemsHost.setViewpointToEnvelope(taskExtent)
                }
                if (action.isTask) {
                    `$this`.layers2
                        .filterNot { it == `$this`.tasksLayer }
                        .forEach { it.reset() }
                    `$this`.tasksLayer.selectLayer(action.taskId)
                }
            }

            is ShareEvent.TeamChange -> {
                val membersLayer = `$this`.locationsLayer
                // One envelope covers all the named team members. If none of them has an extent,
                // the camera stays where it is.
                val teamExtent = membersLayer.getEnvelopeForLayers(action.teamMemberNames)
                if (teamExtent != null) {
                    `$this`.itemsHost.setViewpointToEnvelope(teamExtent)
                }
                if (action.isTeam) {
                    `$this`.layers2
                        .filterNot { it == `$this`.locationsLayer }
                        .forEach { it.reset() }
                    // When isTeam is set, the named members are removed from the members layer,
                    // whereas the single-member branch selects them.
                    membersLayer.removeLayers(action.teamMemberNames)
                }
            }

            is ShareEvent.MultipleChange -> {
                val memberIds = action.memberUsernames
                val chatIds = action.chatSketchIds
                val taskIds = action.taskIds
                val reportIds = action.reportIds

                val idsByType = mutableMapOf<NorneToItemsView.ItemType, Collection<String>>()
                idsByType[NorneToItemsView.ItemType.MEMBER] = memberIds
                idsByType[NorneToItemsView.ItemType.CHAT_SKETCH] = chatIds
                idsByType[NorneToItemsView.ItemType.TASK] = taskIds
                idsByType[NorneToItemsView.ItemType.REPORT] = reportIds

                // The camera target is the union of the member, chat and task extents that exist.
                // For example, with members and tasks present but no chat sketches, two envelopes
                // are merged.
                val extents = mutableListOf<Envelope>()
                `$this`.locationsLayer.getEnvelopeForLayers(memberIds)?.let { extents.add(it) }
                `$this`.chatLayer.getEnvelopeForLayers(chatIds)?.let { extents.add(it) }
                `$this`.tasksLayer.getEnvelopeForLayers(taskIds)?.let { extents.add(it) }

                if (extents.isNotEmpty()) {
                    `$this`.itemsHost.setViewpointToEnvelope(unionWgs84Extent(*extents.toTypedArray()))
                }

                // When isMultiple is set, only the member and chat sketch entries are removed.
                // Task and report layers are left untouched, and no reset or batch clear happens.
                if (action.isMultiple) {
                    `$this`.locationsLayer.removeLayers(memberIds)
                    `$this`.chatLayer.removeLayers(chatIds)
                }
            }
        }
    }
}
