package bluetooth

import app.selrera.FlicButtonManager
import kotlinx.coroutines.CoroutineScope
import mvi.Event

class ObserveSensorStatusCoroutine(private val scope: CoroutineScope,
                              private val model: BluetoothConnectModel) {

    /**
     * Only Error and Ready change anything. Any other status returns before the copy, leaving
     * state and stateFlow untouched.
     */
    suspend operator fun invoke() = model.smartButton.observeStatus().collect { status ->
        model.state = model.state.copy(bluetoothScanResult = Event(
                Event.Action.Default, when(status){
            is FlicButtonManager.Status.Error -> BluetoothConnectModel.ScanStatus.FAILED
            is FlicButtonManager.Status.Ready -> BluetoothConnectModel.ScanStatus.READY
            else -> return@collect
        }))
        model.stateFlow.value = model.state
    }
}
