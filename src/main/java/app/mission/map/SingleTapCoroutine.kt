/*
 * Handles one tap at a map point and emits exactly one SelectionTarget on the view's selection
 * flow. Each layers2 layer drops the layers identified under the tap, or resets when none are hit.
 * The batch caches its items at the point, or is cleared when there are none. The visible ids of
 * the member, chat, task and custom report layers, plus the batch's selected map elements, then
 * pick an empty, single-kind or multiple target.
 */
package app.mission.map

import android.graphics.Point
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.map2.MapElement
import app.mission.map.NorneToItemsView.ItemType

class SingleTapCoroutine(
    private val listenerRef: NorneToItemsView,
    private val mapPoint: Point,
) {

    suspend operator fun invoke() {
        for (layer2 in listenerRef.layers2) {
            val ids = layer2.identifyLayers(listenerRef.itemsHost, mapPoint)
            if (ids.isNotEmpty()) {
                layer2.removeLayers(ids)
            } else {
                layer2.reset()
            }
        }

        val batch = listenerRef.batch
        val tappedElements = batch.findAndCacheItemsAtPoint(listenerRef.itemsHost, mapPoint, true)
        if (tappedElements.isEmpty()) {
            batch.clearAll()
        }

        // Gather data to discern which layers were tapped and which type of item
        // was tapped.
        val reportType = ItemType.REPORT
        val taskType = ItemType.TASK
        val sketchType = ItemType.CHAT_SKETCH
        val memberType = ItemType.MEMBER
        val selectionFlow = listenerRef.selectionTarget
        val memberIds = listenerRef.locationsLayer.getVisibleLayerIds()
        val sketchIds = listenerRef.chatLayer.getVisibleLayerIds()
        val taskIds = listenerRef.tasksLayer.getVisibleLayerIds()
        val reportIdList = mutableListOf<String>()

        // Reports can sit in several custom layers, so their visible ids are pooled and
        // deduplicated into one set.
        for (layer in listenerRef.customLayers.values) {
            val ids = layer.getVisibleLayerIds()
            reportIdList.addAll(ids)
        }
        val reportIds = reportIdList.toSet()

        val data = mapOf(
            memberType to memberIds,
            sketchType to sketchIds,
            taskType to taskIds,
            reportType to reportIds,
        )
        val elements = mutableListOf<MapElement>()
        for (id in batch.selectedIds) {
            // Selected ids with no cached info or no map element are skipped.
            val element = batch.infoById[id]?.mapElement
            if (element != null) {
                elements.add(element)
            }
        }
        val itemTypedIds = elements.toSet()
        val isEmpty =
            itemTypedIds.isEmpty() && data.all { (_: ItemType, ids: Set<String>) -> ids.isEmpty() }
        val size = data.values.sumOf { it.size }
        // True only when exactly one id exists across the four kinds and the map elements. For
        // example, one visible task and nothing else gives 0 + 1 = 1, so isTasks is true and every
        // other flag false.
        val isSingleElement = 1 == itemTypedIds.size + size
        val isMembers =
            isSingleElement && 1 == data.getValue(memberType).size
        val isMessages =
            isSingleElement && 1 == data.getValue(sketchType).size
        val isTasks = isSingleElement && 1 == data.getValue(taskType).size
        val isReports =
            isSingleElement && 1 == data.getValue(reportType).size
        val isMapElements = isSingleElement && 1 == itemTypedIds.size
        val target: SelectionTarget
        // When the total is one, exactly one of the five flags is set, so one single branch
        // applies. Any larger total falls to MultipleItems.
        if (isEmpty) {
            // An empty result also resets every layers2 layer and clears the batch again.
            listenerRef.layers2.forEach { it.reset() }
            batch.clearAll()
            target = SelectionTarget.EmptyTarget.INSTANCE
        } else if (isMembers && !isMessages && !isTasks && !isReports && !isMapElements) {
            target = SelectionTarget.SingleMember(data.getValue(memberType).first())
        } else if (!isMembers && isMessages && !isTasks && !isReports && !isMapElements) {
            target = SelectionTarget.SingleChatSketch(data.getValue(sketchType).first())
        } else if (!isMembers && !isMessages && isTasks && !isReports && !isMapElements) {
            target = SelectionTarget.SingleTask(data.getValue(taskType).first())
        } else if (!isMembers && !isMessages && !isTasks && isReports && !isMapElements) {
            target = SelectionTarget.SingleReport(data.getValue(reportType).first())
        } else if (!isMembers && !isMessages && !isTasks && !isReports && isMapElements) {
            target = SelectionTarget.SingleMapElement(itemTypedIds.first())
        } else {
            // Every kind's id set is passed, empty ones included, together with the selected map
            // elements.
            target = SelectionTarget.MultipleItems(
                data[ItemType.MEMBER] ?: emptySet(),
                data[ItemType.CHAT_SKETCH] ?: emptySet(),
                data[ItemType.TASK] ?: emptySet(),
                data[ItemType.REPORT] ?: emptySet(),
                itemTypedIds
            )
        }
        emitWithContext(selectionFlow, target, AppDispatchers.defaultDispatcher)
    }
}
