package app.droppoint

/**
 * Applies one map event to the model; events not listed here leave the state untouched and emit
 * nothing.
 */
suspend fun reduceAction(action: MapEvent, model: DropPointModel) {
    when (action) {
        // Dismiss and place-point are sent as one-shot Event updates, while a shown location is
        // kept as plain state.
        MapEvent.DismissEvent.instance -> {
            model.viewState = model.viewState.copy(
                event = Event(
                    Event.Action.Update,
                    DropPointModel.ViewAction.ClearAction.instance
                )
            )
            model.stateFlow.emit(model.viewState)
        }

        is MapEvent.ShowLocationEvent -> {
            model.viewState = model.viewState.copy(location = action.location)
            model.stateFlow.emit(model.viewState)
        }
        is MapEvent.PlacePointEvent -> {
            model.viewState = model.viewState.copy(
                event = Event(
                    Event.Action.Update,
                    DropPointModel.ViewAction.LocationAction(action.location)
                )
            )
            model.stateFlow.emit(model.viewState)
        }

        else -> Unit
    }
}
