/*
 * Turns map events into new view states: each handled event replaces model.viewState with a copy
 * and then emits that same state on stateFlow, so collectors see each change in order. Any other
 * event leaves the state unchanged and emits nothing.
 */
package app.droppoint

import mvi.Event

suspend fun reduceAction(action: MapEvent, model: DropPointViewModel) {
    when (action) {
        MapEvent.DismissEvent.instance -> {
            // Dismissing clears the stored location and queues a pending ClearAction for the view
            // to consume.
            model.viewState = DropPointViewModel.ViewState.copy(
                model.viewState, null, Event(
                    Event.Status.Pending,
                    DropPointViewModel.ViewAction.ClearAction.instance
                ), 1
            )
            model.stateFlow.emit(model.viewState)
        }

        is MapEvent.ShowLocationEvent -> {
            // Stores the shown location and sets no pending action.
            model.viewState = DropPointViewModel.ViewState.copy(model.viewState, action.location, null, 2)
            model.stateFlow.emit(model.viewState)
        }
        is MapEvent.PlacePointEvent -> {
            // Placing a point clears the stored location and hands the location over in a pending
            // LocationAction instead.
            model.viewState = DropPointViewModel.ViewState.copy(
                model.viewState, null, Event(
                    Event.Status.Pending,
                    DropPointViewModel.ViewAction.LocationAction(action.location)
                ), 1
            )
            model.stateFlow.emit(model.viewState)
        }

        else -> Unit
    }
}
