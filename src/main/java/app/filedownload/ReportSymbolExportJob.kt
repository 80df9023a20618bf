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
    // Callers must pass a ReportUpdate. Any other action fails here with ClassCastException before
    // any state is emitted.
    val download = downloadInput as ReportUpdate

    val bitmap = when (val update = download.action) {
        is ReportFormUpdate -> {
            // A form id with no registered layer, or a layer with no matching symbol, gives a null
            // bitmap rather than an exception.
            NorneToProvider.reportLayers[update.reportForm.id]?.symbolFor(
                reportToFeature(
                    report = update.report,
                    reportForm = update.reportForm,
                ),
            )
                ?.let { NorneToProvider.toBitmap(it) }
        }

        is ReportFieldUpdate -> NorneToProvider.reportLayers[update.type]?.symbolForValue(
            field = update.field,
            value = update.newValue,
        )
            ?.let { NorneToProvider.toBitmap(it) }

        is ReportFormClear -> NorneToProvider.reportLayers[update.type]?.symbolFor(attributes = null)
            ?.let { NorneToProvider.toBitmap(it) }

        else -> throw StartupException()
    }
    progressFlow.emit(25)
    // With no bitmap the job ends on a failure state. Progress stays at 25 and the jobs entry is
    // not removed.
    if (bitmap == null) {
        val state = transferImpl.buildState(
            rawAction = downloadInput,
            message = "No Symbol Available",
        )
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    // Exceptions from resolving the location or saving the file become a failure state instead of
    // propagating.
    val result = runCatching {
        val (key, fileName) = transferImpl.resolveLocation(
            rawAction = downloadInput,
        )
        progressFlow.emit(50)
        FileUtils.saveBitmapForShare(
            fileRepo = transferImpl.fileRepo,
            bitmap = bitmap,
            key = key,
            shareableFilename = fileName,
        )?.absolutePath.also {
            // This also runs when the save returned no file, so reaching 75 does not mean a path
            // exists.
            progressFlow.emit(75)
        }
    }
    result.exceptionOrNull()?.let {
        val state = transferImpl.buildState(
            rawAction = downloadInput,
            message = it.message ?: "Could not create file",
        )
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    val path = result.getOrNull()
    progressFlow.emit(100)
    // Reached only when saving did not throw, whether or not it produced a path.
    transferImpl.jobs.remove(transferImpl.fileNameFor(downloadInput))
    val newState = path?.let {
        MapRequest.FileKeyedRequest(
            key = path,
        )
    } ?: transferImpl.buildState(
        rawAction = downloadInput,
        message = "Could not create file",
    )
    resultFlow.emitWithContext(newState, AppDispatchers.dispatcher)
}
