/*
 * Submits a sensor report over the mission network and then shows a notification for it, whether
 * or not the send succeeded. On success the notification uses the report returned by the network;
 * on failure the error is logged and the local report is used instead.
 */
package observers

import android.graphics.Bitmap
import app.attachments.getBitmapThumbnail
import app.attachments.logThrowable
import app.attachments.toReportFormSymbol
import app.mission.model.Report
import app.mission.model.ReportForm
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.elevenone.R

object SmartActionReporter {
    suspend fun ResponderService.report(
        report: Report,
        reportForm: ReportForm,
        actionSource: String
    ) {
        runCatching { missionNetwork.sendReport(report) }
            .onSuccess {
                sendNotification(it, reportForm, actionSource)
            }
            .onFailure {
                it.logThrowable("Responder")
                sendNotification(report, reportForm, actionSource)
            }
    }

    private suspend fun ResponderService.sendNotification(
        buttonSubmitted: Report,
        reportForm: ReportForm,
        actionSource: String
    ) {
        val incidentName = reportForm.title
        // If there is no member entry or the member has no full name, the raw creatorUsername is
        // shown.
        val userSubmitted =
            sessionStore.members.get(buttonSubmitted.creatorUsername)?.fullName
                ?: // If the user couldn't be found, use the raw name
                buttonSubmitted.creatorUsername
        // The report's symbol under this form is rendered to a bitmap for the notification.
        val symbol = buttonSubmitted.toReportFormSymbol(reportForm)
        val bitmap: Bitmap = symbol.getBitmapThumbnail()
        // The pending intent is built from the action source and the report id, which ties the
        // notification to this specific report.
        showNotification(
            R.drawable.icon_mission_idle,
            incidentName,
            userSubmitted,
            bitmap,
            ResponderService.createReportPendingIntent(
                this,
                actionSource,
                buttonSubmitted.id
            )
        )
    }
}
