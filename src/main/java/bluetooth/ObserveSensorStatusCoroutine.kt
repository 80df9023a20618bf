/*
 * Turns smart-button status updates into scan statuses on the shared model: Failed becomes FAILED
 * and Verified becomes READY.
 */
package bluetooth

import app.selrera.FlicButtonSync.ButtonStatus
import bluetooth.BluetoothConnectModel.ViewState
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveSensorStatusCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    /**
     * For any other status, return@collect leaves the when early, so neither model.state nor
     * stateFlow changes.
     */
    suspend operator fun invoke() = model.smartButton.observeStatus().collect { status ->
        model.state = ViewState.copy(model.state, Event(
                Event.Status.Pending, when(status){
            is ButtonStatus.Failed -> BluetoothConnectModel.ScanStatus.FAILED
            is ButtonStatus.Verified -> BluetoothConnectModel.ScanStatus.READY
            else -> return@collect
        }), null, null, 6)
        model.stateFlow.value = model.state
    }
}
