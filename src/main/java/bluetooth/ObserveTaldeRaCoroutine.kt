package bluetooth

import app.taldera.TaldeRaListener
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveTaldeRaCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    /**
     * Suspends for as long as the status flow runs. Each recognised status replaces only the scan
     * result and then publishes the whole state.
     */
    suspend operator fun invoke() = model.taldeRa.observeStatus().collect { status ->
        when(status){
            is TaldeRaListener.DeviceState.Connecting -> {
                // Connecting maps to SCANNING, not CONNECTING. Pairing maps to CONNECTING.
                model.state = model.state.copy(bluetoothScanResult = Event(
                        Event.Action.Default, BluetoothConnectModel.ScanStatus.SCANNING))
                // state is stored before stateFlow is set, so the flow carries the copy just
                // stored.
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Pairing  -> {
                model.state = model.state.copy(bluetoothScanResult = Event(
                        Event.Action.Default, BluetoothConnectModel.ScanStatus.CONNECTING))
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Connected ->{
                model.state = model.state.copy(bluetoothScanResult = Event(
                        Event.Action.Default, BluetoothConnectModel.ScanStatus.READY))
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.Disconnected ->{
                // A disconnect is reported as FAILED, just like an error.
                model.state = model.state.copy(bluetoothScanResult = Event(
                        Event.Action.Default, BluetoothConnectModel.ScanStatus.FAILED))
                model.stateFlow.value = model.state
            }
            is TaldeRaListener.DeviceState.ErrorState ->{
                // without an error the previous error event is kept
                status.error?.let { error ->
                    model.state = model.state.copy(bluetoothScanResult = Event(
                            Event.Action.Default, BluetoothConnectModel.ScanStatus.FAILED),
                            error = Event(Event.Action.Default, error))
                    // Both the scan result and the error event change in this one copy, so a
                    // single emission carries them together.
                    model.stateFlow.value = model.state
                } ?: run {
                    model.state = model.state.copy(bluetoothScanResult = Event(
                            Event.Action.Default, BluetoothConnectModel.ScanStatus.FAILED))
                    model.stateFlow.value = model.state
                }
            }
            else -> {
                //ignored
            }
        }
    }
}
