/*
 * Handles each settings action by updating the overview model's state and publishing it to
 * stateFlow. Most actions only set a pending one-shot event for the screen to act on. The
 * dark-mode, reporting-type and track-option actions first persist their value in sharedPrefRepo
 * and then mirror it in state. The button action hands off to unpairSensor.
 */
package app.settings

import mvi.Event
import app.settings.SettingsOverviewModel.SettingsEvent

internal suspend fun SettingsOverviewModel.settingsReduceActionCoroutine(action: SettingsAction) {
  when (action) {
    is SettingsAction.ClearAction -> {
      // Each event branch reassigns state before setting stateFlow.value, so the flow receives the
      // copy that holds the new pending event.
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.DismissError)); stateFlow.value = state
    }
    is SettingsAction.ReadAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.ConnectSensor)); stateFlow.value = state
    }
    is SettingsAction.ConnectAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.DisconnectSensor)); stateFlow.value = state
    }
    is SettingsAction.PairAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.PairTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.ResetAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.UnpairTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.RefreshAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.ConnectTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.StartAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.DisconnectTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.StopAction -> {
      state = state.copy(event = Event(Event.Status.Pending, SettingsEvent.RetryTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.ButtonAction -> {
      // This branch sets no state itself and only passes the action's button to unpairSensor.
      unpairSensor(action.button)
    }
    is SettingsAction.EnabledAction -> {
      // The preference is written before state changes, so the stored value and the displayed flag
      // already agree when stateFlow emits.
      sharedPrefRepo.put("settings_dark_mode_key", action.enabled)
      state = state.copy(darkModeActive = action.enabled)
      stateFlow.value = state
    }
    is SettingsAction.ReportingAction  -> {
      // Stored as the mission link reads it: "static" or "dynamic" under the track option key.
      sharedPrefRepo.put("settings_location_track_option", action.reportingType.name.lowercase())
      state = state.copy(locationReportingType = action.reportingType)
      stateFlow.value = state
    }
    is SettingsAction.TrackAction  -> {
      // Stored as the mission link reads it: the mode's code ("100".."400").
      sharedPrefRepo.put("settings_background_messages", action.trackOption.value)
      state = state.copy(locationTrackOption = action.trackOption)
      stateFlow.value = state
    }
  }
}
