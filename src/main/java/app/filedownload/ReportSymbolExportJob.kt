/*
 * Turns a report-related mission action into a symbol bitmap, saves it as a shareable file and
 * publishes the outcome. Progress on progressFlow moves through 0, 25, 50, 75 and 100 as the
 * symbol is rendered, the location resolved and the file written. The outcome on resultFlow is
 * either a FileKeyedRequest with the saved path or an error state from buildState. Early error
 * returns leave progress below 100 and keep the job entry in transferImpl.jobs.
 */
package app.filedownload

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.map.request.MapRequest
import app.attachments.FileUtils
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind.ReportFieldUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormClear
import app.mission5.MissionActions.MissionAction.MissionTarget.ReportUpdate.ReportUpdateKind.ReportFormUpdate
import app.portal.reportToFeature
import app.portal.symbolFor
import app.portal.symbolForValue
import app.portal2.NorneToProvider
import app.startup.StartupException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Renders the report layer symbol for [downloadInput] into a shareable file,
 * reporting progress on [progressFlow] and the outcome on [resultFlow].
 */
suspend fun exportReportSymbol(
    progressFlow: MutableStateFlow<Int>,
    downloadInput: MissionAction,
    resultFlow: MutableStateFlow<MapRequest?>,
    transferImpl: ThumbnailRepository,
) {
    progressFlow.emit(0)
    // The cast throws if the action is not a ReportUpdate, so callers must route only report
    // updates here.
    val download = downloadInput as ReportUpdate

    // Each branch looks up the report layer by form id, so an unknown form or a missing symbol
    // gives a null bitmap instead of an exception; any other kind throws StartupException.
    val bitmap = when (val update = download.kind) {
        is ReportFormUpdate -> {
            NorneToProvider.reportLayers[update.reportForm.id]?.symbolFor(
                reportToFeature(update.report, update.reportForm),
            )
                ?.let { with(NorneToProvider) { it.toBitmap() } }
        }

        is ReportFieldUpdate -> NorneToProvider.reportLayers[update.reportFormId]?.symbolForValue(update.fieldName, update.value)
            ?.let { with(NorneToProvider) { it.toBitmap() } }

        is ReportFormClear -> NorneToProvider.reportLayers[update.reportFormId]?.symbolFor(null)
            ?.let { with(NorneToProvider) { it.toBitmap() } }

        else -> throw StartupException()
    }
    progressFlow.emit(25)
    // With no bitmap, the error state is published and progress stays at 25.
    if (bitmap == null) {
        val state = transferImpl.buildState(downloadInput, "No Symbol Available")
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    // Failures while resolving the location or saving are caught here and become an error state
    // rather than propagating.
    val result = runCatching {
        val (key, fileName) = transferImpl.resolveLocation(downloadInput)
        progressFlow.emit(50)
        FileUtils.saveBitmapForShare(transferImpl.fileRepo, bitmap, key, fileName)?.absolutePath.also {
            progressFlow.emit(75)
        }
    }
    result.exceptionOrNull()?.let {
        val state = transferImpl.buildState(downloadInput, it.message ?: "Could not create file")
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    val path = result.getOrNull()
    progressFlow.emit(100)
    // The job entry, keyed by the file name, is removed only on this path.
    transferImpl.jobs.remove(transferImpl.fileNameFor(downloadInput))
    // A null path from saveBitmapForShare falls back to the same "Could not create file" error
    // state used for exceptions without a message.
    val newState = path?.let {
        MapRequest.FileKeyedRequest(path, null)
    } ?: transferImpl.buildState(downloadInput, "Could not create file")
    resultFlow.emitWithContext(newState, AppDispatchers.dispatcher)
}
