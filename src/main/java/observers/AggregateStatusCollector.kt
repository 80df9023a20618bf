/*
 * Reacts to each mission report only by starting the service's transmit indicator; the report's
 * contents are neither read nor forwarded.
 */
package observers

import app.mission.model.Report
import com.esri.responder.architecture.network.backgroundService.ResponderService
import kotlinx.coroutines.flow.FlowCollector

class AggregateStatusCollector(private val responderService: ResponderService) : FlowCollector<Report> {

    override suspend fun emit(value: Report) {
        ResponderService.startTransmitIndicator(responderService)
    }

}
