/*
 * Follows the TaldeRa device's status flow and mirrors each known state onto the shared model as a
 * pending scan status, storing model.state and then pushing it to stateFlow. Connecting maps to
 * SCANNING, Pairing to CONNECTING, Connected to READY and Disconnected to FAILED. ErrorState also
 * yields FAILED, and when it carries an error it adds a pending error event too. Other states are
 * dropped.
 */
package bluetooth

import app.taldera.TaldeRaListener
import bluetooth.BluetoothConnectModel.ViewState
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveTaldeRaCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    suspend operator fun invoke() = model.taldeRa.observeStatus().collect { status ->
        when(status){
            is TaldeRaListener.DeviceState.Connecting -> {
                // The device's Connecting state already shows SCANNING, so this mapping runs one
                // step ahead of the sensor path.
                model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.SCANNING), null, null, 6)
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Pairing  -> {
                model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.CONNECTING), null, null, 6)
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Connected ->{
                // Here READY comes straight from the device, while on the sensor path only a
                // Verified button status produces it.
                model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.READY), null, null, 6)
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Disconnected ->{
                model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.FAILED), null, null, 6)
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.ErrorState ->{
                // without an error the previous error event is kept
                status.error?.let { error ->
                    model.state = ViewState.copy(model.state, Event(
                            Event.Status.Pending, BluetoothConnectModel.ScanStatus.FAILED),
                            null, Event(Event.Status.Pending, error), 2)
                    model.stateFlow.value = model.state
                } ?: run {
                    // This branch writes the same state as Disconnected, so observers cannot tell
                    // a bare ErrorState from a disconnect.
                    model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.FAILED), null, null, 6)
                    model.stateFlow.value = model.state
                }
            }
            else -> {
                //ignored
            }
        }
    }
}
