package app.callbacks

import android.location.Location
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import app.entity.data.Location2
import app.mission.model.Report
import app.mission.model.ReportForm
import app.portal.generateId
import app.sync.SyncListener
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.launch
import observers.SmartActionReporter.report
import java.time.Instant

/**
 * Answers a smart-button press once the device's last location is known: one report of each
 * sensor form in [forms], by the signed-in member, at that location, goes out through the service.
 */
class ActionDispatch(
    private val forms: List<ReportForm>,
    private val service: ResponderService,
    press: SyncListener.Marker,
    private val missionId: String,
) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        val member = s_2.u(service.preferenceStore)
        val now = Instant.now()
        val place = location?.let { Location2(it.longitude, it.latitude, null, it.provider) }
            ?: Location2(0.0, 0.0, null, "No Known Location")
        forms.forEach { form ->
            val report = Report(
                // The report form's default stale time, as a report submitted from its form gets.
                generateId(), missionId, form.id, null, emptyList(), Instant.ofEpochMilli(2384424000000L),
                member.userName, now, member.userName, now, place, emptySet(), false, null
            )
            service.scope.launch { service.report(report, form, missionId) }
        }
    }
}
