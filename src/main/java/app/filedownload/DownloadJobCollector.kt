/*
 * Turns the events of a preplanned offline map download into UI states: every Success or Failure
 * ends in exactly one MapRequest on resultChannel, and Progress values go to progressChannel. On
 * Success the job entry keyed by fileNameFor(fileAction) is dropped from repo.jobs. The result is
 * handed to fileRepo.removeFile, and only when that returns true and openFile yields a path is a
 * FileKeyedRequest for the stored file published. Every other success outcome publishes a
 * buildState error for item. The temporary map directory is deleted on both Success and Failure,
 * after the state has been chosen.
 */
package app.filedownload

import app.attachments.logThrowable
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.CryptoException
import app.map.request.MapRequest
import app.mission.common.FileStore
import app.mission2.AsyncResult
import app.mission5.MissionActions.MissionAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

internal class DownloadJobCollector(
    private val repo: ThumbnailRepository,
    private val fileAction: MissionAction,
    private val fileKey: FileStore.FileKey,
    private val fileName: String,
    private val resultChannel: MutableStateFlow<MapRequest?>,
    private val item: MissionAction,
    private val mapTempDirectory: File,
    private val progressChannel: MutableStateFlow<Int?>
) : FlowCollector<AsyncResult<*>> {

    override suspend fun emit(value: AsyncResult<*>) {
        if (value is AsyncResult.Success) {
            // The job entry is removed before any file work, so it is already gone if a later step
            // throws.
            repo.jobs.remove(repo.fileNameFor(fileAction))
            // The result is cast to String, so a Success carrying any other type throws
            // ClassCastException here.
            if (repo.fileRepo.removeFile(fileKey, value.result as String, fileName, false)) {
                val fileInfo = repo.fileRepo.openFile(fileKey, fileName)
                val path = fileInfo?.filePath
                if (path != null) {
                    val state = MapRequest.FileKeyedRequest(path, null)
                    // resultChannel is a StateFlow, so a request equal to the current value does
                    // not notify collectors again.
                    resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
                } else {
                    val state = repo.buildState(item, "Could not create file")
                    resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
                }
            } else {
                val state = repo.buildState(item, "Could not create file")
                resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
            }
            // Runs after the state is emitted and whether or not the file was stored.
            mapTempDirectory.deleteRecursively()
        } else if (value is AsyncResult.Failure) {
            mapTempDirectory.delete()
            // The fallback text is used only when the failure carries no throwable.
            val throwable = value.error ?: Throwable("Could not download file")
            // A failure caused by a CryptoException is checked with hasFile; all other failures
            // are logged under the tag.
            if (value.error?.cause is CryptoException) {
                repo.fileRepo.hasFile(fileKey, fileName)
            } else {
                throwable.logThrowable("ResponderFileTransferImpl")
            }
            // A throwable with a null message yields the text "null" as the error.
            val state = repo.buildState(item, throwable.message.toString())
            resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
        } else if (value is AsyncResult.Progress) {
            // Progress is emitted on the caller's context, unlike the result states.
            progressChannel.emit(value.progress)
        }
    }
}
