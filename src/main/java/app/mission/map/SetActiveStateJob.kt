package app.mission.map

/**
 * Collects the model's view state and moves the map camera and the item selection
 * to follow the action of each state.
 */
internal suspend fun NorneToItemsView.setActiveState() {
    // Suspends for as long as the view state keeps emitting, and handles each state in order.
    model.stateFlow.collect(SetActiveStateCollector(this))
}
