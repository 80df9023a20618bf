/*
 * A Compose settings screen that renders the device settings UI from SettingsOverviewModel state
 * and reacts to the model's one-shot events. Content collects the state flow and passes it,
 * together with performAction, to DeviceSettingsScreen.showDeviceSettings. In a SideEffect it maps
 * each event to navigation, a help web page, a Bluetooth permission flow or a session reset. For
 * the Bluetooth events, the device type is parked in pendingSource before
 * checkBluetoothPermissions runs. If the permissions are already granted, that pending event is
 * handled through SettingsResultHandler; otherwise the permissions are requested instead.
 */
package com.esri.responder.screen.settings.settingsOverview

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope

import bluetooth.BluetoothConnectFragment
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.compose.ActionMapper
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.mission5.MissionActions
import mvi.Action
import mvi.Event
import navigation.Destinations
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.portal2.PortalNetworkMediator
import app.mission.api.ServerMediator
import app.settings.SettingsOverviewModel
import app.settings.DeviceSettingsScreen
import app.settings.SettingsResultHandler
import app.attachments.PermissionUtils
import app.attachments.toggleOrientationLock

class SettingsOverviewView : ActionMapper<SettingsOverviewModel, SettingsOverviewModel.ViewState>() {
    
    override val viewModel: SettingsOverviewModel by viewModel()
    
    @Composable
    override fun Content(state: StateFlow<SettingsOverviewModel.ViewState>, performAction: (Action) -> Unit) {
        val viewState = state.collectAsState().value
        
        // keeps the value from the first composition
        val shouldWatchSystemTheme by remember { mutableStateOf(viewState.darkModeActive) }
        // The remembered value is never reassigned. So once darkModeActive differs from its
        // first-composition value, the orientation lock is toggled after every recomposition until
        // the fragment is recreated.
        if (shouldWatchSystemTheme != viewState.darkModeActive) {
            SideEffect {
                requireActivity().toggleOrientationLock(viewState.darkModeActive)
            }
        }
        
        // Events are handled in SideEffect, which runs only after a composition succeeds.
        // getContentIfNotHandled keeps a recomposition with the same state from repeating a
        // navigation or reset.
        SideEffect {
            viewState.event.getContentIfNotHandled()?.let {
                when (it) {
                    SettingsOverviewModel.SettingsEvent.ConnectSensor -> {
                        MainCoordinator.navigate(Destinations.e, null)
                    }
                    SettingsOverviewModel.SettingsEvent.ConnectTaldeRa -> {
                        MainCoordinator.navigate(Destinations.p, null)
                    }
                    SettingsOverviewModel.SettingsEvent.PairTaldeRa -> {
                        MainCoordinator.navigate(Destinations.n, null)
                    }
                    SettingsOverviewModel.SettingsEvent.UnpairTaldeRa -> {
                        MainCoordinator.navigate(Destinations.o, null)
                    }
                    SettingsOverviewModel.SettingsEvent.DisconnectSensor -> {
                        val url = getString(R.string.web_help_url)
                        requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    SettingsOverviewModel.SettingsEvent.DisconnectTaldeRa -> {
                        // pendingSource has to be assigned before the permission check, because
                        // the already-granted path consumes it immediately.
                        pendingSource = Event(Event.Status.Pending, BluetoothConnectFragment.DeviceType.SENSOR)
                        checkBluetoothPermissions(this)
                    }
                    SettingsOverviewModel.SettingsEvent.RetryTaldeRa -> {
                        pendingSource = Event(Event.Status.Pending, BluetoothConnectFragment.DeviceType.TALDERA)
                        checkBluetoothPermissions(this)
                    }
                    SettingsOverviewModel.SettingsEvent.DismissError -> {
                        // The database, session repository, navigator and mission are cleared
                        // synchronously on the calling thread. Only the portal session clear is
                        // launched on the background dispatcher.
                        MainCoordinator.database.clear()
                        MainCoordinator.sessionRepo.clear()
                        MainCoordinator.coordinatorNavigator.reset()
                        MainCoordinator.aggregateServerMediator.clearMission()
                        // Holding the PortalNetworkMediator lock while cancelling its old job and
                        // launching the new one keeps other code synchronized on that object from
                        // running in between. clearSession itself may still be running after this
                        // block exits.
                        synchronized(PortalNetworkMediator) {
                            val scopeHolder = PortalNetworkMediator.scope
                            JobScopeHolder.cancelJob(scopeHolder)
                            scopeHolder.getCoroutineScope(AppDispatchers.backgroundDispatcher).launch {
                                PortalNetworkMediator.clearSession()
                            }
                        }
                    }
                }
            }
        }
        
        // ServerMediator presence and MissionActions are fetched from Koin on every recomposition
        // and handed to the screen along with the state.
        DeviceSettingsScreen.showDeviceSettings(
            viewState,
            performAction,
            get<ServerMediator>().presence,
            get<MissionActions>(),
            currentComposer, 0, 0
        )
    }
    
    companion object {
        /**
         * Builds one request for the location permission and one for the three Bluetooth
         * permissions, both under the sensor feature title, and then checks them together.
         */
        private fun checkBluetoothPermissions(fragment: SettingsOverviewView) {
            val activity = fragment.requireActivity()
            val requests = PermissionUtils.PermissionRequests()
            requests.addLocationRequest(
                activity.getString(R.string.v1_sensor_button),
                activity.getString(R.string.permission_denied_feature_message))
        
            requests.uniqueRequests.add(
                PermissionUtils.PermissionRequests.RequestInfo(
                    featureTitle = activity.getString(R.string.v1_sensor_button),
                    featureRationaleDescription = activity.getString(R.string.permission_denied_feature_message),
                    permissions = setOf(
                        android.Manifest.permission.BLUETOOTH,
                        android.Manifest.permission.BLUETOOTH_CONNECT,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    ),
                    isRequired = true
                )
            )
        
            // When every permission is granted, the pending device type goes to
            // SettingsResultHandler. Then, if the device has a Bluetooth adapter, the system is
            // asked to enable Bluetooth; a device without an adapter skips that request.
            if (with(PermissionUtils) { activity.areAllGranted(requests) }) {
                fragment.pendingSource.handle({ SettingsResultHandler(fragment).invoke(it) })
            
                // bluetooth settings
                val bluetooth = fragment.requireActivity()
                    .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            
                if (bluetooth.adapter != null) {
                    val bluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    fragment.startActivityForResult(bluetoothIntent, 1323)
                }
            
            } else {
                // Otherwise the request runs in a main-dispatcher coroutine tied to the fragment's
                // lifecycle, so it is cancelled if the fragment is destroyed. pendingSource is
                // left unhandled in this branch.
                fragment.lifecycleScope.launch(AppDispatchers.mainDispatcher) {
                    PermissionUtils.requestPermissions(activity, requests, false)
                }
            }
        }
    }
    
    /**
     * Holds the device type waiting on permissions. It starts as an empty Event and is replaced
     * whenever one of the two Bluetooth events arrives.
     */
    var pendingSource: Event<BluetoothConnectFragment.DeviceType> = Event()
}
