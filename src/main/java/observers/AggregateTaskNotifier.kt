/*
 * For each mission task emitted, starts the transmit indicator and sends the task through
 * sendResult as a TASK_UPDATE under the MISSION_TASK key; unlike messages, tasks never raise a
 * notification.
 */
package observers

import app.mission.model.Task
import com.esri.responder.architecture.network.backgroundService.ResponderService
import kotlinx.coroutines.flow.FlowCollector

class AggregateTaskNotifier(private val responderService: ResponderService) : FlowCollector<Task> {

    override suspend fun emit(value: Task) {
        ResponderService.startTransmitIndicator(responderService)

        responderService.sendResult(
                ResponderService.NetworkResultType.TASK_UPDATE,
                ResponderService.ExtraKey.MISSION_TASK,
                value
        )
    }

}
