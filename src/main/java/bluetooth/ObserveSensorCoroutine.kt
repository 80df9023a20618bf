/*
 * Maps each non-null connection event from the scan callback's channel onto the shared model.
 * Message, Ready and both error kinds replace model.state with a copied ViewState that carries a
 * pending scan status, then push it to stateFlow. PeerFound only records the peer and refreshes
 * the smart button. The Nothing return type means the call ends only by exception or cancellation.
 */
package bluetooth

import app.selrera.FlicConnectionListener
import bluetooth.BluetoothConnectModel.ViewState
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveSensorCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    /**
     * Null events are skipped. These statuses differ from the TaldeRa mapping: Connecting shows
     * CONNECTING and Pairing shows PAIRING.
     */
    suspend operator fun invoke(): Nothing = model.scanCallback.stateChannelView.collect { event ->
        event?.let {
            when(it){
                is FlicConnectionListener.ConnectionEvent.Message -> {
                    // The new state is stored first and that same object is then published, so
                    // model.state and stateFlow collectors agree.
                    model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.CONNECTING), null, null, 6)
                    model.stateFlow.value = model.state
                }
                is FlicConnectionListener.ConnectionEvent.Ready  -> {
                    model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.PAIRING), null, null, 6)
                    model.stateFlow.value = model.state
                }
                is FlicConnectionListener.ConnectionEvent.PeerFound ->{
                    model.run {
                        // ReduceActionCoroutine later uses this stored peer to stop the scan
                        // through the peer's own manager.
                        scanner = it.peer
                        smartButton.refresh()
                    }
                }
                is FlicConnectionListener.ConnectionEvent.BleError,
                is FlicConnectionListener.ConnectionEvent.PeerError ->{
                    // Both error kinds become FAILED with no error payload, unlike the TaldeRa
                    // path, which can carry one.
                    model.state = ViewState.copy(model.state, Event(Event.Status.Pending, BluetoothConnectModel.ScanStatus.FAILED), null, null, 6)
                    model.stateFlow.value = model.state
                }
                else -> {
                    //ignored
                }
            }
        }
    }
}
