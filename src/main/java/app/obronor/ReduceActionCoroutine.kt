package app.obronor

import app.attachments.toUploadRequest
import app.mission5.MissionActions
import app.gardavo.viewmodel.Event

/**
 * Every branch that changes the view state assigns `state` first and then publishes it through
 * `stateFlow`, so observers get the same snapshot the model holds.
 */
private suspend fun ObroNorModel.reduceAction(action: MapAreaAction) {
    when (action) {
        is MapAreaAction.Load -> {
            loadInBackground()
        }

        is MapAreaAction.ViewOnlineMap -> {
            state = state.withMissionTitle(action.item)
                .copy(viewOnlineMapTransientAction = Event(Event.Status.Pending, mission))
            stateFlow.value = state
        }

        is MapAreaAction.SelectOnlineMap -> {
            state = state.withMissionTitle(action.item)
            stateFlow.value = state
        }

        is MapAreaAction.ViewOfflineMapArea -> {
            // Unlike the Select variant, View also raises a pending one-shot event that carries
            // the area.
            state = state.withMissionTitle(action.mapArea.toUploadRequest(fileTransfer))
                .copy(viewOfflineMapAreaTransientAction = Event(Event.Status.Pending, action.mapArea))
            stateFlow.value = state
        }

        is MapAreaAction.SelectOfflineMapArea -> {
            state = state.withMissionTitle(action.mapArea.toUploadRequest(fileTransfer))
            stateFlow.value = state
        }

        is MapAreaAction.DownloadAll -> {
            // Toggles run only outside offline mode, and only for offline area items. Online items
            // in the list are skipped.
            if (!state.isOfflineMode) {
                state.mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OfflineMapItem>()
                    .forEach { toggleAreaDownload(it.offlineMapArea) }
            }
        }

        is MapAreaAction.ToggleDownload -> {
            if (!state.isOfflineMode) {
                toggleAreaDownload(action.mapArea)
            }
        }

        is MapAreaAction.ToggleDefaultDownload -> {
            if (!state.isOfflineMode) {
                toggleAreaDownload(null)
            }
        }

        is MapAreaAction.CancelDownload -> {
            // The transfer is cancelled whether or not this area is the current map.
            fileTransfer.cancel(MissionActions.MissionAction.MissionEdit.MapAreaEdit(action.mapArea))

            // When the cancelled area is the current map, fall back to the online map.
            if (splitMapNames(mapRepository.loadSelection(mission.key())).second == action.mapArea.id) {
                val onlineMapItem =
                    state.mapItems.filterIsInstance<ObroNorModel.ViewState.MapItem.OnlineMapItem>()
                // Collects every online map type currently listed. It is empty if there are none.
                val availableMapTypes = onlineMapItem.map { it.onlineMapType }

                state = state.withMissionTitle(uc.t_2.o0(availableMapTypes))
                stateFlow.value = state
            }
        }

        is MapAreaAction.StartDownload -> {
            // This dispatches without the offline-mode check the toggle actions use.
            fileTransfer.dispatch(MissionActions.MissionAction.MissionEdit.MapAreaEdit(action.mapArea))
        }
    }
}
