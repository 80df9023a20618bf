/*
 * Handles the events of a portal item file download and publishes one MapRequest per Success or
 * Failure on resultChannel, forwarding Progress to progressChannel. The temporary reportAssetFile
 * is deleted on every Success and Failure path. On Success the job keyed by
 * fileNameFor(fileAction) is released, the result goes to fileRepo.removeFile, and a
 * FileKeyedRequest for the opened file's path follows. A buildState error for item is published
 * instead when removeFile returns false or no path is found. All result states go through
 * emitWithContext on AppDispatchers.dispatcher.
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

internal class PortalItemDownloadCollector(
    private val repo: ThumbnailRepository,
    private val fileAction: MissionAction,
    private val fileKey: FileStore.FileKey,
    private val fileName: String,
    private val reportAssetFile: File,
    private val resultChannel: MutableStateFlow<MapRequest?>,
    private val item: MissionAction,
    private val progressChannel: MutableStateFlow<Int?>
) : FlowCollector<AsyncResult<*>> {

    override suspend fun emit(value: AsyncResult<*>) {
        if (value is AsyncResult.Success) {
            // The job is released before the file work, so it is gone even if a later step throws.
            repo.jobs.remove(repo.fileNameFor(fileAction))
            // The result is cast to String, so any other type throws ClassCastException.
            if (repo.fileRepo.removeFile(
                    fileKey,
                    value.result as String,
                    fileName, false
                )
            ) {
                reportAssetFile.delete()
                val fileInfo = repo.fileRepo.openFile(fileKey, fileName)
                val path = fileInfo?.filePath
                if (path != null) {
                    val state = MapRequest.FileKeyedRequest(path, null)
                    resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
                } else {
                    // Deleting again returns false with no effect if the file is already gone.
                    reportAssetFile.delete()
                    val state = repo.buildState(item, "Could not create file")
                    resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
                }
            } else {
                reportAssetFile.delete()
                val state = repo.buildState(item, "Could not create file")
                resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
            }
        } else if (value is AsyncResult.Failure) {
            reportAssetFile.delete()
            val throwable = value.error ?: Throwable("Could not download file")
            // Only a CryptoException cause leads to hasFile; every other failure is logged under
            // the tag.
            if (value.error?.cause is CryptoException) {
                repo.fileRepo.hasFile(fileKey, fileName)
            } else {
                throwable.logThrowable("ResponderFileTransferImpl")
            }
            // A throwable with a null message yields the text "null".
            val state = repo.buildState(item, throwable.message.toString())
            resultChannel.emitWithContext(state, AppDispatchers.dispatcher)
        } else if (value is AsyncResult.Progress) {
            // Progress is emitted on the caller's context.
            progressChannel.emit(value.progress)
        }
    }
}
