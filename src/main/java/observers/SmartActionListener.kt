/*
 * Turns button markers from the network source into sensor report submissions. In listen, one
 * mutable timestamp is shared by a DebounceFilter and a SmartActionCollector. The filter passes a
 * marker only if at least 1500 ms have passed since that timestamp, and the collector resets the
 * timestamp on each marker it handles. The collector maps the press to a trigger and selects the
 * active sensor report forms for the action source that list that trigger. It then hands them,
 * with the last known location, to ActionDispatch.
 */
package observers

import android.util.Log
import app.callbacks.ActionDispatch
import app.selrera.FlicButtonSync.ButtonPress
import app.sync.SyncListener
import app.mission.model.ReportForm
import app.mission.model.SensorIntegration
import com.google.android.gms.location.LocationServices
import com.esri.responder.architecture.network.backgroundService.ResponderService
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

object SmartActionListener {
    /**
     * Listens to button events and submits the matching sensor reports.
     */
    suspend fun ResponderService.listen(actionSource: String) {
        // Because the timestamp starts at now, markers arriving in the first 1500 ms of listening
        // are dropped by the filter.
        val lastEvent: Ref.ObjectRef<Instant> = Ref.ObjectRef<Instant>()
        lastEvent.element = Instant.now()
        // The paired button is connected and heard from while the service listens.
        networkSource.refresh()
        networkSource.observeFailures().collect(
            DebounceFilter(
                SmartActionCollector(
                    lastEvent,
                    this,
                    actionSource
                ),
                lastEvent
            )
        )
    }

    class SmartActionCollector(
        private val lastEvent: Ref.ObjectRef<Instant>,
        private val service: ResponderService,
        private val actionSource: String
    ) : FlowCollector<SyncListener.Marker> {
        override suspend fun emit(value: SyncListener.Marker) {
            // This is stamped before the type check, so even an unsupported marker that throws
            // still restarts the debounce window.
            lastEvent.element = Instant.now()
            val triggers = when (value) {
                is ButtonPress.SinglePress -> SensorIntegration.Trigger.SINGLE_PRESS
                is ButtonPress.DoublePress -> SensorIntegration.Trigger.DOUBLE_PRESS
                is ButtonPress.LongPress -> SensorIntegration.Trigger.LONG_PRESS
                else -> {
                    // The exception propagates out of the collect call in listen, which ends the
                    // listener.
                    throw IllegalArgumentException("$value type is not supported for this feature")
                }
            }

            val list: List<ReportForm> =
                service.sessionStore.reportForms.getList(actionSource).filter {
                    // For example, a DoublePress keeps only active SENSOR forms whose triggers
                    // include DOUBLE_PRESS. A form with null sensorInfo or triggers is skipped
                    // because null does not equal true.
                    it.isActive
                            && it.type == ReportForm.ReportType.SENSOR
                            && it.settings
                        .sensorInfo?.triggers
                        ?.contains(triggers) == true
                }
            Log.d("Sensor Report", "Sending ${list.size} Report(s)")
            // ActionDispatch runs only if the location task succeeds, and emit returns without
            // waiting for that task.
            LocationServices.getFusedLocationProviderClient(service).lastLocation.addOnSuccessListener(
                ActionDispatch(
                    list,
                    service,
                    value,
                    actionSource
                )
            )
        }
    }
}
