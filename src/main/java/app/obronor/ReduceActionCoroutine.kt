/*
 * Applies map-area actions to ObroNorModel's state. Branches that change the map selection rebuild
 * state with withMissionTitle, then assign it to stateFlow so collectors see the same value.
 * Download branches call toggleAreaDownload only when the model is not in offline mode. Removing
 * an area cancels its transfer first and, if that area is the current map, switches to the first
 * online map type.
 */
package app.obronor

import app.attachments.ImageConversionsKt
import app.mission5.MissionActions
import mvi.Event

internal suspend fun ObroNorModel.reduceAction(action: MapAreaAction) {
    when (action) {
        is MapAreaAction.Reset -> {
            loadInBackground()
        }

        is MapAreaAction.ItemUpdated -> {
            // Adds a Pending event that carries the mission, so the online-map view can act on it
            // once.
            state = withMissionTitle(state, action.item)
                .copy(viewOnlineMapTransientAction = Event(Event.Status.Pending, mission))
            stateFlow.value = state
        }

        is MapAreaAction.ItemRemoved -> {
            state = withMissionTitle(state, action.item)
            stateFlow.value = state
        }

        is MapAreaAction.MapAreaUpdated -> {
            state = withMissionTitle(state, ImageConversionsKt.toUploadRequest(action.mapArea, fileTransfer))
                .copy(viewOfflineMapAreaTransientAction = Event(Event.Status.Pending, action.mapArea))
            stateFlow.value = state
        }

        is MapAreaAction.MapAreaTapped -> {
            state = withMissionTitle(state, ImageConversionsKt.toUploadRequest(action.mapArea, fileTransfer))
            stateFlow.value = state
        }

        is MapAreaAction.Clear -> {
            if (!state.isOfflineMode) {
                // Clear toggles the download of every offline item, while Empty below toggles only
                // the first selected one.
                state.mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OfflineMapItem>()
                    .forEach { toggleAreaDownload(it.offlineMapArea) }
            }
        }

        is MapAreaAction.MapAreaAdded -> {
            if (!state.isOfflineMode) {
                toggleAreaDownload(action.mapArea)
            }
        }

        is MapAreaAction.Empty -> {
            if (!state.isOfflineMode) {
                state.mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OfflineMapItem>().firstOrNull { it.selected }?.let { toggleAreaDownload(it.offlineMapArea) }
            }
        }

        is MapAreaAction.MapAreaRemoved -> {
            // The transfer is cancelled whether or not the removed area is the current map.
            fileTransfer.cancel(MissionActions.MissionAction.MissionEdit.MapAreaEdit(action.mapArea))

            // When the cancelled area is the current map, fall back to the online map.
            if (splitMapNames(mapRepo.getRecord(mission.id)).second == action.mapArea.id) {
                val onlineMapItem =
                    state.mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OnlineMapItem>()
                // With no online map items this list is empty, so firstOrNull gives null to
                // withMissionTitle.
                val availableMapTypes = onlineMapItem.map { it.onlineMapType }

                state = withMissionTitle(state, availableMapTypes.firstOrNull())
                stateFlow.value = state
            }
        }

        is MapAreaAction.MapAreaChanged -> {
            // Stops the running download (the cancel button); no offline-mode check is needed.
            fileTransfer.dispatch(MissionActions.MissionAction.MissionEdit.MapAreaEdit(action.mapArea))
        }
    }
}
