package bluetooth

import kotlinx.coroutines.CoroutineScope
import mvi.Event
import scan.ScanManager
import scan.StopScanTask

class ReduceActionCoroutine(private val scope: CoroutineScope,
                              private val action: BluetoothAction,
                              private val model: BluetoothConnectModel) {

    suspend operator fun invoke() {
        // Only ClearAction is handled; any other action does nothing.
        if(action is BluetoothAction.ClearAction)
            when(model.device){
                BluetoothConnectModel.Device.SMARTBUTTON -> {
                    model.scanner?.let {
                        it.manager.stopScan(it, false)
                        // Unit makes the let non-null, so the fallback runs only when scanner is
                        // null, whatever stopScan returns.
                        Unit
                    }?: ScanManager.getInstance().let { manager ->
                        // no scanner known: stop scanning through the shared manager
                        manager.log(null, "u stop scan", null)
                        manager.post(StopScanTask(manager))
                    }
                    // ClearAction is published after the scan is stopped, on either path.
                    model.state = model.state.copy(action = Event(
                            Event.Action.Default, BluetoothAction.ClearAction))
                    model.stateFlow.value = model.state
                }
                BluetoothConnectModel.Device.TALDERA -> {
                    // The TaldeRa operation is cancelled before ClearAction is published.
                    model.taldeRa.cancel()
                    model.state = model.state.copy(action = Event(
                            Event.Action.Default, BluetoothAction.ClearAction))
                    model.stateFlow.value = model.state

                }
            }
    }
}
