package bluetooth

import app.selrera.FlicConnectionListener
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveSensorCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    /**
     * Null events are skipped. These statuses differ from the TaldeRa mapping: Connecting shows
     * CONNECTING and Pairing shows PAIRING.
     */
    suspend operator fun invoke() = model.scanCallback.stateChannelView.collect { event ->
        event?.let {
            when(it){
                is FlicConnectionListener.ButtonEvent.Connecting -> {
                    model.state = model.state.copy(bluetoothScanResult = Event(
                            Event.Action.Default, BluetoothConnectModel.ScanStatus.CONNECTING))
                    model.stateFlow.value = model.state
                }
                is FlicConnectionListener.ButtonEvent.Pairing  -> {
                    model.state = model.state.copy(bluetoothScanResult = Event(
                            Event.Action.Default, BluetoothConnectModel.ScanStatus.PAIRING))
                    model.stateFlow.value = model.state
                }
                is FlicConnectionListener.ButtonEvent.PeerFound ->{
                    // A found peer changes no state. The scanner is stored before connecting, so a
                    // later ClearAction stops scanning through this peer's manager.
                    model.run {
                        scanner = it.peer
                        smartButton.connect()
                    }
                }
                is FlicConnectionListener.ButtonEvent.Lost,
                is FlicConnectionListener.ButtonEvent.Failed ->{
                    // Lost and Failed both end as FAILED.
                    model.state = model.state.copy(bluetoothScanResult = Event(
                            Event.Action.Default, BluetoothConnectModel.ScanStatus.FAILED))
                    model.stateFlow.value = model.state
                }
                else -> {
                    //ignored
                }
            }
        }
    }
}
