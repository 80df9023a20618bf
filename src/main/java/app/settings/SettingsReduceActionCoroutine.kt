package app.settings

import app.event.Event
import app.settings.SettingsOverviewModel.SettingsEvent

/**
 * Each branch copies state and then assigns it to stateFlow, so collectors always receive the
 * updated copy.
 */
internal suspend fun SettingsOverviewModel.settingsReduceActionCoroutine(action: SettingsAction) {
  when (action) {
    is SettingsAction.ClearAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.DismissError)); stateFlow.value = state
    }
    is SettingsAction.ReadAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.ConnectSensor)); stateFlow.value = state
    }
    is SettingsAction.ConnectAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.DisconnectSensor)); stateFlow.value = state
    }
    is SettingsAction.PairAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.PairTaldeRa)); stateFlow.value = state
    }
    // ResetAction is matched by equality, not by type.
    SettingsAction.ResetAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.UnpairTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.RefreshAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.ConnectTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.StartAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.DisconnectTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.StopAction -> {
      state = state.copy(event = Event(Event.Type.Default, SettingsEvent.RetryTaldeRa)); stateFlow.value = state
    }
    is SettingsAction.ButtonAction -> {
      // This branch neither copies state nor publishes it here.
      unpairSensor(action.button)
    }
    is SettingsAction.EnabledAction -> {
      sharedPrefRepo.put("settings_dark_mode_key", action.enabled)
      state = state.copy(darkModeActive = action.enabled)
      stateFlow.value = state
    }
    is SettingsAction.ReportingAction  -> {
      // The stored value is the enum ordinal, so reordering the constants changes what previously
      // saved numbers mean.
      sharedPrefRepo.put("settings_location_reporting_type", action.reportingType.ordinal)
      state = state.copy(locationReportingType = action.reportingType)
      stateFlow.value = state
    }
    is SettingsAction.TrackAction  -> {
      // The ordinal is stored here too, with the same reordering rule.
      sharedPrefRepo.put("settings_location_track_option", action.trackOption.ordinal)
      state = state.copy(locationTrackOption = action.trackOption)
      stateFlow.value = state
    }
  }
}
