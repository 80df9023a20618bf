package app.mission.map

import kotlinx.coroutines.flow.FlowCollector

/**
 * Per-emission handler for the combined item flows: refreshes the view's items.
 */
internal class SetActiveEnvelopeCollector(private val `$this`: NorneToItemsView)
    : FlowCollector<kotlin.Unit>
{
    override suspend fun emit(value: Unit) {
        // Runs once per combined emission. The item values themselves are not passed along.
        `$this`.refreshItems()
    }
}
