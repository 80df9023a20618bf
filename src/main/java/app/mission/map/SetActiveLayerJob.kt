package app.mission.map

/**
 * Collects the load state of the map wrapper and lets every layer manager react to it.
 */
internal suspend fun NorneToItemsView.setActiveLayer() {
    // Handles each load state in order with one collector for this view, for as long as the flow
    // emits.
    itemsHost.mapWrapper.loadStateAlias.collect(SetActiveLayerCollector(this))
}
