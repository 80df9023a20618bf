/*
 * Handles a user action against the shared model, and only ClearAction has any effect. For SENSOR
 * it stops the BLE scan, and for TALDERA it cancels the TaldeRa operation. In both cases it then
 * stores a ViewState carrying a pending ClearAction event and publishes it on stateFlow.
 */
package bluetooth

import kotlinx.coroutines.CoroutineScope
import mvi.Event
import app.ble.BleManager
import app.ble.StopScanTask

class ReduceActionCoroutine(private val scope: CoroutineScope,
                              private val action: BluetoothAction,
                              private val model: BluetoothConnectModel) {

    suspend operator fun invoke() {
        if(action is BluetoothAction.ClearAction)
            when(model.device){
                BluetoothConnectFragment.DeviceType.SENSOR -> {
                    model.scanner?.let {
                        // The trailing Unit keeps the let result non-null, so the elvis fallback
                        // below runs only when no scanner is stored, whatever post returns.
                        it.manager.post(StopScanTask(it.manager))
                        Unit
                    }?: BleManager.getInstance().let { manager ->
                        // no scanner known: stop scanning through the shared manager
                        manager.log(null, "u stop scan", null)
                        manager.post(StopScanTask(manager))
                    }
                    model.state = BluetoothConnectModel.ViewState.copy(model.state, null, Event(
                            Event.Status.Pending, BluetoothAction.ClearAction.instance), null, 5)
                    model.stateFlow.value = model.state
                }
                BluetoothConnectFragment.DeviceType.TALDERA -> {
                    // The TaldeRa operation is cancelled before ClearAction is published.
                    model.taldeRa.cancel()
                    model.state = BluetoothConnectModel.ViewState.copy(model.state, null, Event(
                            Event.Status.Pending, BluetoothAction.ClearAction.instance), null, 5)
                    model.stateFlow.value = model.state

                }
            }
    }
}
