package app.settings

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ActivityHolder
import app.ble.BleManager
import app.ble.Peer
import app.ble.RemovePeerTask
import app.coroutine.cancellationHandler
import app.selrera.FlicButtonModel
import app.taldera.TaldeRaListener
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.Member
import app.mvi.Action
import app.mvi.Event
import app.mvi.MviViewModel
import app.sync.SyncListener
import java.lang.reflect.Method
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.BroadcastPolicy
import model.ShortcutType

class SettingsOverviewModel(
    sessionInfoRepo: Pageable,
    db: DataCache,
    private val sharedPrefRepo: KeyValueStore,
    private val smartButton: SyncListener,
    private val taldeRa: SyncListener
) : ViewModel(), MviViewModel {
    companion object {
        /**
         * Shared status codes for sensorError and taldeRaError: DETECTING while a connect, pair or
         * unpair is in progress, FAILED after an attempt, NONE when idle.
         */
        private const val DETECTING = 2
        private const val FAILED = 1
        private const val NONE = 0

        private const val DARK_MODE_PREF_KEY = "settings_dark_mode_key"
        private const val LOCATION_REPORTING_TYPE_PREF_KEY = "settings_location_reporting_type"
        private const val LOCATION_TRACK_OPTION_PREF_KEY = "settings_location_track_option"
    }

    data class ViewState(
        val currentUser: Member?,
        val currentMissionTitle: String?,
        val isDarkModeActive: Boolean,
        val locationReportingType: ShortcutType,
        val locationTrackOption: BroadcastPolicy,
        val isSensorEnabled: Boolean,
        val allowConnect: Boolean,
        val sensor: Peer?,
        val sensorError: Int,
        val taldeRa: SyncListener.SyncItem?,
        val taldeRaError: Int,
        val event: Event<SettingsEvent>
    ) : MviViewModel.State

    sealed class SettingsEvent {
        object DismissError : SettingsEvent()
        object ConnectSensor : SettingsEvent()
        object DisconnectSensor : SettingsEvent()
        object ConnectTaldeRa : SettingsEvent()
        object PairTaldeRa : SettingsEvent()
        object UnpairTaldeRa : SettingsEvent()
        object DisconnectTaldeRa : SettingsEvent()
        object RetryTaldeRa : SettingsEvent()
    }

    private var state = run {
        // A missing key gives false; a stored non-Boolean value throws ClassCastException.
        val isDarkModeActive = sharedPrefRepo[DARK_MODE_PREF_KEY] as Boolean? ?: false
        // The preference holds the enum ordinal written by ToggleReportingType, so reordering
        // ShortcutType changes what stored values mean, and an out-of-range value throws here.
        val locationReportingType = (sharedPrefRepo[LOCATION_REPORTING_TYPE_PREF_KEY] as Int?)?.let {
            ShortcutType.values()[it]
        } ?: ShortcutType.STATIC
        // Same ordinal rule as above, for BroadcastPolicy values written by SelectBroadcastPolicy.
        val locationTrackOption = (sharedPrefRepo[LOCATION_TRACK_OPTION_PREF_KEY] as Int?)?.let {
            BroadcastPolicy.values()[it]
        } ?: BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
        // When page is null, user and mission title stay null and isSensorEnabled is false.
        val sessionInfo = sessionInfoRepo.page
        ViewState(
            currentUser = sessionInfo?.currentUser,
            currentMissionTitle = sessionInfo?.currentMissionId?.let {
                // Title stays null when the team is not in the cache.
                db.teamDao[it]?.title
            },
            isDarkModeActive = isDarkModeActive,
            locationReportingType = locationReportingType,
            locationTrackOption = locationTrackOption,
            isSensorEnabled = sessionInfo?.currentDataServerInfo?.sensorIntegrations?.let { list ->
                list.isNotEmpty() && list.any { it.isEnabled }
            } ?: false,
            allowConnect = true,
            sensor = null,
            sensorError = NONE,
            taldeRa = null,
            taldeRaError = NONE,
            event = Event()
        )
    }

    /**
     * Every change copies state and then publishes it here; state alone is not seen by observers
     * until the next publish.
     */
    private val stateFlow = MutableStateFlow(state)
    override val viewStateFlow: StateFlow<ViewState>
        get() = stateFlow

    init {
        // Observe Sensor Connection Status
        viewModelScope.launch(cancellationHandler) {
            smartButton.observeStatus().collect { status ->
                when (status) {
                    is FlicButtonModel.Status.Pending -> {
                        state = state.copy(sensor = status.button, sensorError = DETECTING)
                    }
                    is FlicButtonModel.Status.Connected -> {
                        state = state.copy(sensor = status.button, sensorError = NONE)
                    }
                    is FlicButtonModel.Status.Error -> {
                        state = state.copy(sensor = status.button, sensorError = FAILED)
                    }
                    is FlicButtonModel.Status.Disconnected -> {
                        state = state.copy(sensor = status.button, sensorError = NONE)
                    }
                    is FlicButtonModel.Status.Reset -> {
                        // Reset drops the button, while Disconnected keeps it with no error.
                        state = state.copy(sensor = null, sensorError = NONE)
                    }
                    else -> return@collect
                }
                // Only reached for handled statuses; other statuses return early and publish
                // nothing.
                stateFlow.value = state
            }
        }

        // Observe TaldeRa Connection Status
        viewModelScope.launch(cancellationHandler) {
            taldeRa.observeStatus().collect { status ->
                when (status) {
                    is TaldeRaListener.DeviceState.Connecting, is TaldeRaListener.DeviceState.Pairing -> {
                        state = state.copy(taldeRaError = DETECTING)
                    }
                    is TaldeRaListener.DeviceState.Connected -> {
                        state = state.copy(taldeRaError = NONE)
                    }
                    is TaldeRaListener.DeviceState.ErrorState -> {
                        state = state.copy(taldeRaError = FAILED)
                    }
                    is TaldeRaListener.DeviceState.Disconnected -> {
                        // Only Disconnected clears the node; the other states keep the last
                        // snapshot.
                        state = state.copy(taldeRa = null, taldeRaError = NONE)
                    }
                    else -> return@collect
                }
                stateFlow.value = state
            }
        }

        // Observe TaldeRa Nodes
        viewModelScope.launch(cancellationHandler) {
            taldeRa.observeSnapshots().collect { item ->
                state = state.copy(taldeRa = item)
                stateFlow.value = state
            }
        }

        // Find Sensor
        viewModelScope.launch(cancellationHandler) {
            // With no known buttons the sensor is cleared to null.
            val item = if (BleManager.getInstance().buttons.isEmpty()) {
                null
            } else {
                uc.t_2.m0(BleManager.getInstance().buttons)
            }

            state = state.copy(sensor = item)
            stateFlow.value = state
        }
    }

    /**
     * Any action that is not a SettingsAction throws ClassCastException; each action is reduced in
     * its own coroutine.
     */
    override fun onAction(action: Action) {
        (action as SettingsAction).let {
            viewModelScope.launch(cancellationHandler) {
                reduce(it)
            }
        }
    }

    private suspend fun reduce(action: SettingsAction) {
        when (action) {
            // Team's dataset updated while showing
            is SettingsAction.UpdateTeamName -> {
                state = state.copy(
                    currentMissionTitle = action.missionName
                )
                stateFlow.value = state
            }
            // Dark Mode is On/Off
            is SettingsAction.ToggleDarkMode -> {
                state = state.copy(
                    isDarkModeActive = action.isOn
                )
                sharedPrefRepo[DARK_MODE_PREF_KEY] = action.isOn
                // processTask runs two seconds after the preference is written.
                delay(2000L)
                action.processTask()
            }
            // User has set when the app broadcasts its location
            is SettingsAction.SelectBroadcastPolicy -> {
                state = state.copy(
                    locationTrackOption = action.policy
                )
                sharedPrefRepo[LOCATION_TRACK_OPTION_PREF_KEY] = action.policy.ordinal
            }
            // User has selected the location reporting type
            is SettingsAction.ToggleReportingType -> {
                state = state.copy(
                    locationReportingType = action.reportingType
                )
                sharedPrefRepo[LOCATION_REPORTING_TYPE_PREF_KEY] = action.reportingType.ordinal
            }
            // Dismiss the error message
            is SettingsAction.ClearError -> {
                // If there are any errors, change the status back to normal
                val hadError = state.sensorError != NONE || state.taldeRaError != NONE
                if (state.sensorError != NONE) {
                    state = state.copy(sensorError = NONE)
                }

                if (state.taldeRaError != NONE) {
                    state = state.copy(taldeRaError = NONE)
                }

                // hadError was read before clearing, so DismissError is sent only when an error
                // was actually cleared.
                if (hadError) {
                    // One-shot events go only on the published copy, so state keeps an empty Event
                    // and later publishes do not repeat it.
                    stateFlow.value = state.copy(event = Event(SettingsEvent.DismissError))
                }
            }
            // User has chosen a pairing method
            is SettingsAction.OpenSyncDevice -> {
                when (action.syncModel) {
                    is FlicButtonModel -> {
                        if (action.syncModel == state.sensor) {
                            state = state.copy(sensorError = DETECTING)
                            stateFlow.value = state.copy(
                                event = Event(SettingsEvent.PairTaldeRa)
                            )
                        } else if (state.allowConnect) stateFlow.value =
                            state.copy(event = Event(SettingsEvent.ConnectSensor))
                    }
                    is TaldeRaListener.TaldeRaNode -> {
                        // Read before the update below, so the when acts on the earlier value.
                        // NONE sends PairTaldeRa and then disconnects the button. DETECTING sends
                        // no event and resets to NONE. FAILED only sends PairTaldeRa.
                        val taldeRaError = state.taldeRaError
                        // If the selected device is the same found
                        if (action.syncModel == state.taldeRa) {
                            // Make sure the pairing and reset events aren't queued at the same time
                            if (taldeRaError != DETECTING) {
                                state = state.copy(taldeRaError = DETECTING)
                                stateFlow.value = state.copy(
                                    event = Event(SettingsEvent.PairTaldeRa)
                                )
                            }
                            when (taldeRaError) {
                                NONE -> {
                                    disconnectFlicDevice()
                                }
                                DETECTING -> {
                                    state = state.copy(taldeRaError = NONE)
                                    stateFlow.value = state
                                }
                            }
                        } else {
                            // A different node clears any error and asks to connect; allowConnect
                            // is not checked here.
                            if (taldeRaError != NONE) {
                                state = state.copy(taldeRaError = NONE)
                            }
                            stateFlow.value =
                                state.copy(event = Event(SettingsEvent.ConnectTaldeRa))
                        }
                    }
                    else -> return
                }
            }
            // User has canceled the prompt to reset the pairing
            is SettingsAction.CancelSyncDeviceDisconnect -> {
                state = state.copy(sensorError = NONE, taldeRaError = NONE)
                stateFlow.value = state
            }
            // User has confirmed the sync device prompt
            is SettingsAction.AcknowledgeSyncResponse -> {
                // Turn the button Off
                when (action.syncItem) {
                    is FlicButtonModel -> {
                        disconnectFlicDevice()
                    }
                    is Peer -> {
                        action.syncItem.let {
                            // Unpairing runs in its own coroutine, so the button disconnect below
                            // does not wait for bond removal.
                            viewModelScope.launch(cancellationHandler) {
                                unpairSensor(sensor = it)
                            }
                        }
                        disconnectFlicDevice()
                    }
                    else -> {
                        disconnectFlicDevice()
                    }
                }
            }
            // User wants to connect a sync device
            is SettingsAction.ConnectSyncDevice -> {
                // Launched separately, so reduce returns before connect, pair or unpair finish.
                viewModelScope.launch(cancellationHandler) {
                    when (action.event) {
                        is SettingsEvent.ConnectTaldeRa -> {
                            // allowConnect set false here is set back to true only by
                            // unpairSensor.
                            state = state.copy(allowConnect = false, taldeRaError = DETECTING)
                            stateFlow.value = state

                            taldeRa.taldeRaDevice()
                            taldeRa.connect()
                            delay(500)

                            // This value reaches observers with the next publish, unless a status
                            // update replaces it first.
                            state = state.copy(taldeRaError = FAILED)
                        }
                        is SettingsEvent.PairTaldeRa -> {
                            state = state.copy(allowConnect = false, sensorError = DETECTING)
                            stateFlow.value = state

                            taldeRa.pair()

                            state = state.copy(sensorError = FAILED)
                        }
                        is SettingsEvent.UnpairTaldeRa -> {
                            state = state.copy(allowConnect = false, taldeRaError = DETECTING)
                            stateFlow.value = state

                            taldeRa.unpair()
                            delay(500)

                            state = state.copy(taldeRaError = FAILED)
                        }
                        is SettingsEvent.ConnectSensor -> {
                            state = state.copy(allowConnect = false, sensorError = DETECTING)
                            stateFlow.value = state
                            smartButton.connect()
                        }
                        else -> Unit
                    }
                }
            }
            // User has clicked Cancel
            is SettingsAction.CancelSyncConnect -> {
                // Checked before the reset below, which would otherwise hide the FAILED value.
                if (state.sensorError == FAILED) {
                    state = state.copy(sensor = null)
                }
                state = state.copy(sensorError = NONE, taldeRaError = NONE)
                stateFlow.value = state
            }
        }
    }

    /**
     * Forgets the sensor and removes its Bluetooth bond; connecting is blocked while this runs.
     *
     * @param sensor device we want to unpair/un-bond from
     */
    @SuppressLint("MissingPermission")
    private suspend fun unpairSensor(sensor: Peer) {
        // Connecting stays blocked for the whole unpair; the success and failure paths both
        // restore allowConnect.
        state = state.copy(allowConnect = false)
        stateFlow.value = state

        runCatching {
            // Call to unbond/unpair devices
            with(BleManager.getInstance()) {
                // Removal is done under the peers lock, and the remove task and update run only if
                // the peer was present, so a repeated unpair posts nothing.
                val removed = synchronized(peers) { peers.remove(sensor) }
                if (removed) {
                    post(RemovePeerTask(this, sensor))
                    updatePeer(sensor, true)
                }
            }

            // getRemoteDevice throws IllegalArgumentException for an invalid address; runCatching
            // turns that into the failure path.
            val remoteDevice = (ActivityHolder.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                .getRemoteDevice(sensor.address)
            // removeBond is reached by reflection; a missing method or a failed invoke also ends
            // in onFailure.
            val m: Method = remoteDevice.javaClass.getMethod("removeBond")
            m.invoke(remoteDevice)

            // wait for OS to process un-bond request
            delay(1500)

            // Reached after the 1.5 s wait for the OS to process the un-bond request.
            state = state.copy(allowConnect = true)
            stateFlow.value = state
        }.onFailure {
            state = state.copy(allowConnect = true)
            stateFlow.value = state
        }
    }

    private fun disconnectFlicDevice(): Unit? {
        // Turn the Button back Off
        return with(state) {
            // A FlicButtonModel sensor is disconnected and cleared. Any other sensor is cleared
            // only when its error is FAILED.
            if (sensor as? FlicButtonModel != null) {
                (sensor as? FlicButtonModel)?.disconnect?.call()

                state = copy(
                    sensor = null,
                    sensorError = NONE
                )
                stateFlow.value = state
            } else {
                if (sensorError == FAILED) {
                    state = copy(
                        sensor = null,
                        sensorError = NONE
                    )
                    stateFlow.value = state
                }
            }
        }
    }
}
