/*
 * Turns a task field mission action into a symbol bitmap from the tasks layer, saves it as a
 * shareable file and publishes the outcome. Progress moves through 0, 25, 50, 75 and 100 on
 * progressFlow. resultFlow finally holds either a FileKeyedRequest with the saved path or an error
 * state from buildState. Only a successful run reaches 100 and removes the job entry from
 * transferImpl.jobs.
 */
package app.filedownload

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.map.request.MapRequest
import app.attachments.FileUtils
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind.ClearFieldUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind.NamedFieldUpdate
import app.mission5.MissionActions.MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind.TaskFieldUpdate
import app.portal.symbolFor
import app.portal.symbolForValue
import app.portal.taskToFeature
import app.portal2.NorneToProvider
import app.startup.StartupException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Renders the tasks layer symbol for [downloadInput] into a shareable file,
 * reporting progress on [progressFlow] and the outcome on [resultFlow].
 */
suspend fun exportTaskSymbol(
    progressFlow: MutableStateFlow<Int>,
    downloadInput: MissionAction,
    resultFlow: MutableStateFlow<MapRequest?>,
    transferImpl: ThumbnailRepository,
) {
    progressFlow.emit(0)
    // The cast throws if the action is not a FieldUpdate, so only task field updates may be passed
    // in.
    val download = downloadInput as FieldUpdate

    // With no tasks layer or no matching symbol, each branch yields null rather than throwing;
    // unmatched kinds throw StartupException.
    val bitmap = when (val update = download.kind) {
        is TaskFieldUpdate -> NorneToProvider.tasksLayer?.symbolFor(
            taskToFeature(update.task),
        )?.let { with(NorneToProvider) { it.toBitmap() } }

        is NamedFieldUpdate -> NorneToProvider.tasksLayer?.symbolForValue(update.fieldName, update.value)?.let { with(NorneToProvider) { it.toBitmap() } }

        // ClearFieldUpdate is matched by equality with its single instance and renders the layer's
        // symbol for no feature.
        ClearFieldUpdate.INSTANCE -> NorneToProvider.tasksLayer?.symbolFor(null)?.let { with(NorneToProvider) { it.toBitmap() } }

        else -> throw StartupException()
    }
    progressFlow.emit(25)
    // A missing symbol ends the job with an error state, leaving progress at 25 and the job entry
    // in place.
    if (bitmap == null) {
        val state = transferImpl.buildState(downloadInput, "No Symbol Available")
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    val result = runCatching {
        val (key, fileName) = transferImpl.resolveLocation(downloadInput)
        progressFlow.emit(50)
        FileUtils.saveBitmapForShare(transferImpl.fileRepo, bitmap, key, fileName)?.absolutePath.also {
            progressFlow.emit(75)
        }
    }
    // A thrown error's message becomes the error text, falling back to a fixed message when it has
    // none.
    result.exceptionOrNull()?.let {
        val state = transferImpl.buildState(downloadInput, it.message ?: "Could not create file")
        resultFlow.emitWithContext(state, AppDispatchers.dispatcher)
        return
    }
    val path = result.getOrNull()
    progressFlow.emit(100)
    // Removal uses the same file-name key, so a failed run leaves its entry in place.
    transferImpl.jobs.remove(transferImpl.fileNameFor(downloadInput))
    val newState = path?.let {
        MapRequest.FileKeyedRequest(path, null)
    } ?: transferImpl.buildState(downloadInput, "Could not create file")
    resultFlow.emitWithContext(newState, AppDispatchers.dispatcher)
}
