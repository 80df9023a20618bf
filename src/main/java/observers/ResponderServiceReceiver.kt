/*
 * Bridges app code and ResponderService in both directions. Outgoing commands go through
 * sendCommand, which checks the last reported service state and only then starts the service with
 * an intent whose action depends on the command type. The first START_SERVICE carries this
 * receiver in its payload. Results arriving in onReceiveResult either update serviceState or
 * notificationState, or are re-emitted whole on resultEvents. Because every command other than
 * START_SERVICE is dropped until the state reads RUNNING, sendCommand depends on SERVICE_STATE
 * updates having arrived.
 */
package observers

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.entity.data.NotificationState
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.architecture.network.backgroundService.ResponderService.AggregateServerCommand
import com.esri.responder.architecture.network.backgroundService.ResponderService.ExtraKey
import com.esri.responder.architecture.network.backgroundService.ResponderService.ServiceCommand
import com.esri.responder.architecture.network.backgroundService.ResponderService.ServiceState
import com.esri.responder.architecture.network.backgroundService.ResponderService.UpdateType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handler() with no argument binds to the Looper of the thread that constructs the receiver, so
 * results are delivered on that thread.
 */
class ResponderServiceReceiver : ResultReceiver(Handler()) {

    val serviceClass = ResponderService::class.java

    private val serviceState = MutableStateFlow(ServiceState.NOT_RUNNING)
    val serviceStateFlow = serviceState
    private val resultEvents = MutableSharedFlow<Bundle>()
    val resultEventsFlow = resultEvents

    /**
     * Replaced wholesale on each NOTIFICATION_STATE update; unlike serviceState it is a plain
     * field, so readers see the latest value only when they read it.
     */
    var notificationState = NotificationState()

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        super.onReceiveResult(resultCode, resultData)
        // Every result must carry a PAYLOAD bundle, or the non-null assertion throws before the
        // switch.
        val payload = resultData.getBundle("PAYLOAD")!!
        // resultCode 0 carries a state update, 1 carries an event
        when (resultCode) {
            0 -> when (resultData.getSerializable("RESULT") as UpdateType) {
                UpdateType.SERVICE_STATE -> {
                    serviceState.emitWithContext(ServiceStateBundle.get(payload, ExtraKey.SERVICE_STATE) as ServiceState, AppDispatchers.backgroundDispatcher)
                }
                UpdateType.NOTIFICATION_STATE -> {
                    notificationState = ServiceStateBundle.get(payload, ExtraKey.NOTIFICATION_STATE) as NotificationState
                }
            }

            1 -> {
                // Events are forwarded as the whole resultData, not just the payload.
                resultEvents.emitWithContext(resultData, AppDispatchers.backgroundDispatcher)
            }
        }
    }

    // commandType 1 carries a ServiceCommand, 2 an AggregateServerCommand
    fun sendCommand(commandType: Int, payload: Bundle) {
        // For example, while the state is NOT_RUNNING only START_SERVICE is sent; once it is
        // RUNNING, START_SERVICE is logged and ignored and every other command goes through.
        val isRunning = serviceStateFlow.value == ServiceState.RUNNING
        when (commandType) {
            1 -> {
                val command = payload.getSerializable("COMMAND") as ServiceCommand
                if (command.equals(ServiceCommand.START_SERVICE) && !isRunning) {
                    Log.d("ResponderServiceReceiver", "Sent ${command.name}")
                    payload.putParcelable("SERVICE_RECEIVER", this)
                    startCommandService(ActivityHolder.getActivity(), commandType, payload)
                } else if (command.equals(ServiceCommand.START_SERVICE) && isRunning) {
                    Log.d("ResponderServiceReceiver", "Tried ${command.name}, but service not in state ${ServiceState.RUNNING}")
                } else if (isRunning) {
                    Log.d("ResponderServiceReceiver", "Sent ${command.name}")
                    startCommandService(ActivityHolder.getActivity(), commandType, payload)
                } else {
                    Log.d("ResponderServiceReceiver", "Tried ${command.name}, but service not in state ${ServiceState.RUNNING}")
                }
            }

            2 -> {
                val command = payload.getSerializable("COMMAND") as AggregateServerCommand
                if (isRunning) {
                    Log.d("ResponderServiceReceiver", "Sent ${command.name}")
                    startCommandService(ActivityHolder.getActivity(), commandType, payload)
                } else {
                    Log.d("ResponderServiceReceiver", "Tried ${command.name}, but service not in state ${ServiceState.RUNNING}")
                }
            }
        }
    }

    fun startCommandService(context: Activity, resultCode: Int, payload: Bundle) {
        val startIntent = Intent(context, serviceClass)
        // The command type doubles as the result code that selects the intent action.
        startIntent.action = ResponderServiceActions.action(resultCode)
        startIntent.putExtra("PAYLOAD", payload)

        // From Android O, starting a service from the background requires startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent)
        } else {
            context.startService(startIntent)
        }
    }

    fun sendNotificationState(notificationState: NotificationState) {
        val startBundle = Bundle()
        startBundle.putSerializable("COMMAND", ServiceCommand.SET_NOTIFICATION_STATE)
        ServiceStateBundle.putSerializableEx(startBundle, ExtraKey.NOTIFICATION_STATE, notificationState)
        // This is routed as a type 1 command, so it is dropped unless the service is RUNNING.
        sendCommand(1, startBundle)
    }

}
