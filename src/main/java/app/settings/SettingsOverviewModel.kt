/*
 * Holds the settings screen's state and keeps it current. The starting state comes from stored
 * preferences and the current session. Collectors in the `init` block then update it from sensor
 * status, TaldeRa status and snapshots, plus a one-time lookup of the BLE peer list. Every change
 * replaces `state` with a copy and then publishes it through `stateFlow`, so both must be set
 * together. Actions come in through `dispatch`, and `unpairSensor` turns `allowConnect` off around
 * removing the peer and its bond.
 */
package app.settings

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.ActivityHolder
import app.ble.BleManager
import app.ble.Peer
import app.ble.RemovePeerTask
import app.coroutine.cancellationHandler
import app.selrera.FlicButtonSync.ButtonStatus
import app.selrera.NoButtonSyncStatus
import app.taldera.TaldeRaListener
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.Member
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import app.sync.SyncListener
import java.lang.reflect.Method
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.BroadcastPolicy
import model.ShortcutType

/**
 * `sessionInfoRepo` and `db` are plain constructor parameters, read only while building the first
 * state. `smartButton` and `taldeRa` are collected for the whole life of the view model.
 */
class SettingsOverviewModel(
    sessionInfoRepo: Pageable,
    db: DataCache,
    internal val sharedPrefRepo: KeyValueStore,
    private val smartButton: SyncListener,
    private val taldeRa: SyncListener
) : ViewModel(), MviViewModel<SettingsOverviewModel.ViewState, Action> {
    companion object {
        /**
         * Shared status codes for sensorError and taldeRaError: DETECTING while a connect, pair or
         * unpair is in progress, FAILED after an attempt, NONE when idle.
         */
        private const val DETECTING = 2
        private const val FAILED = 1
        private const val NONE = 0

        /**
         * Read as a Boolean; when nothing is stored, dark mode counts as off.
         */
        private const val DARK_MODE_PREF_KEY = "settings_dark_mode_key"
        // The keys and values the mission link reads (BackgroundAggregateServer): the interval as
        // "static"/"dynamic", the broadcast mode as its code "100".."400".
        private const val LOCATION_REPORTING_TYPE_PREF_KEY = "settings_location_track_option"
        private const val LOCATION_TRACK_OPTION_PREF_KEY = "settings_background_messages"
    }

    /**
     * An immutable snapshot; every update goes through `copy`. `event` carries one-off
     * `SettingsEvent` commands for the UI.
     */
    data class ViewState(
        val currentUser: Member?,
        val currentMissionTitle: String?,
        val darkModeActive: Boolean,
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

    /**
     * Evaluated once, at construction, so later preference changes do not reach this state.
     */
    internal var state = run {
        val isDarkModeActive = sharedPrefRepo.get<Boolean>(DARK_MODE_PREF_KEY) ?: false
        // The preference holds the lowercase interval name written by ReportingAction.
        val locationReportingType = sharedPrefRepo.get<String>(LOCATION_REPORTING_TYPE_PREF_KEY)?.let {
            // Only the enum name is lowercased, so a stored value with any uppercase letter
            // matches nothing. An unmatched or absent value falls back to STATIC.
            ShortcutType.values().firstOrNull { type -> type.name.lowercase() == it }
        } ?: ShortcutType.STATIC
        // The broadcast mode's code, written by TrackAction.
        val locationTrackOption = sharedPrefRepo.get<String>(LOCATION_TRACK_OPTION_PREF_KEY)?.let {
            // Matches the stored string exactly against each policy's `value`; anything else falls
            // back to BROADCAST_BACKGROUND_ALWAYS.
            BroadcastPolicy.values().firstOrNull { policy -> policy.value == it }
        } ?: BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
        // When `page` is null, the user and mission title are null and `isSensorEnabled` is false.
        val sessionInfo = sessionInfoRepo.page
        ViewState(
            currentUser = sessionInfo?.currentUser,
            currentMissionTitle = sessionInfo?.currentMissionId?.let {
                // If the mission id has no entry in `records`, the title stays null.
                db.records[it]?.title
            },
            darkModeActive = isDarkModeActive,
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
     * Starts with the initial state and emits only when code assigns `value` after changing
     * `state`.
     */
    internal val stateFlow = MutableStateFlow(state)
    /**
     * Callers get the read-only view, so only this class can publish a new state.
     */
    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * Four coroutines run in `viewModelScope`, so they stop when the view model is cleared.
     */
    init {
        // Observe Sensor Connection Status
        viewModelScope.launch(cancellationHandler) {
            // Every status that names a button stores it as `sensor`. Unlisted statuses leave the
            // state alone and emit nothing.
            smartButton.observeStatus().collect { status ->
                when (status) {
                    is ButtonStatus.Connecting, is ButtonStatus.Pairing -> {
                        state = state.copy(sensor = status.button, sensorError = DETECTING)
                    }
                    is ButtonStatus.Verified -> {
                        state = state.copy(sensor = status.button, sensorError = NONE)
                    }
                    is ButtonStatus.Failed -> {
                        // The button is kept so the UI can show which device failed.
                        state = state.copy(sensor = status.button, sensorError = FAILED)
                    }
                    is ButtonStatus.Disconnected -> {
                        // A disconnected button stays in the state with no error.
                        // `NoButtonSyncStatus`, by contrast, clears the sensor.
                        state = state.copy(sensor = status.button, sensorError = NONE)
                    }
                    is NoButtonSyncStatus -> {
                        state = state.copy(sensor = null, sensorError = NONE)
                    }
                    else -> return@collect
                }
                // Reached only for the status kinds handled above.
                stateFlow.value = state
            }
        }

        // Observe TaldeRa Connection Status
        viewModelScope.launch(cancellationHandler) {
            // Only the error code changes here, except on disconnect, which also drops the
            // snapshot.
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
                        // A later snapshot from the collector below sets `taldeRa` again.
                        state = state.copy(taldeRa = null, taldeRaError = NONE)
                    }
                    else -> return@collect
                }
                stateFlow.value = state
            }
        }

        // Observe TaldeRa Nodes
        viewModelScope.launch(cancellationHandler) {
            // Each snapshot replaces the item, whatever the current connection status.
            taldeRa.observeSnapshots().collect { item ->
                state = state.copy(taldeRa = item)
                stateFlow.value = state
            }
        }

        // Find Sensor
        viewModelScope.launch(cancellationHandler) {
            // A one-time check at startup: it takes the first known peer, or null when none are
            // known.
            val item = if (BleManager.getInstance().peers.isEmpty()) {
                null
            } else {
                BleManager.getInstance().peers.first()
            }

            state = state.copy(sensor = item)
            stateFlow.value = state
        }
    }

    /**
     * `action` must be a `SettingsAction`, or the cast throws right here. Each action runs in its
     * own coroutine, so several can overlap.
     */
    override fun dispatch(action: Action) {
        (action as SettingsAction).let {
            viewModelScope.launch(cancellationHandler) {
                settingsReduceActionCoroutine(it)
            }
        }
    }

    /**
     * Forgets the sensor and removes its Bluetooth bond; connecting is blocked while this runs.
     *
     * @param sensor device we want to unpair/un-bond from
     */
    @SuppressLint("MissingPermission")
    internal suspend fun unpairSensor(sensor: Peer) {
        // This is published before any Bluetooth work so the UI blocks connecting straight away.
        state = state.copy(allowConnect = false)
        stateFlow.value = state

        // Any exception, including a failed reflection lookup or cancellation during the delay,
        // lands in `onFailure`.
        runCatching {
            // Call to unbond/unpair devices
            with(BleManager.getInstance()) {
                // The removal runs under the list's monitor. The task is posted and the peer
                // updated only if the sensor was actually in the list.
                val removed = synchronized(peers) { peers.remove(sensor) }
                if (removed) {
                    post(RemovePeerTask(this, sensor))
                    updatePeer(sensor, true)
                }
            }

            // `getRemoteDevice` throws for a malformed address, which ends in `onFailure`.
            val remoteDevice = (ActivityHolder.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                .getRemoteDevice(sensor.address)
            // `removeBond` is not in the public Android API, so it is found and called by
            // reflection on the device object.
            val m: Method = remoteDevice.javaClass.getMethod("removeBond")
            m.invoke(remoteDevice)

            // wait for OS to process un-bond request
            delay(1500)

            // Connecting is allowed again only after the wait, once the OS has had time to drop
            // the bond.
            state = state.copy(allowConnect = true)
            stateFlow.value = state
        }.onFailure {
            // No error code is set on this path, so a failed unpair shows only as connecting being
            // allowed again.
            state = state.copy(allowConnect = true)
            stateFlow.value = state
        }
    }
}
