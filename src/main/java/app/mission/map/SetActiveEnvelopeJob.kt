package app.mission.map

import kotlinx.coroutines.flow.combine

/**
 * Refreshes the items whenever the member, task or chat sketch items change:
 *   combine(
 *     (locationsLayer).layers,
 *     (tasksLayer).layers,
 *     (chatLayer).layers,
 *   ){ _, _, _ -> }  ->  collect(SetActiveEnvelopeCollector($this))
 */
internal suspend fun NorneToItemsView.setActiveEnvelope() {
    // combine emits only after each of the three flows has emitted once, then on every later
    // emission of any of them.
    combine(
        /* flow1 */ locationsLayer.layers,
        /* flow2 */ tasksLayer.layers,
        /* flow3 */ chatLayer.layers,
    ) { _: Any?, _: Any?, _: Any? ->
        // Only the change itself matters, not the values.
    }.collect(SetActiveEnvelopeCollector(this))
}
