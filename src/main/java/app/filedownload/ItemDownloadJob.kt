/*
 * Runs the download of a member's image. It obtains a temp JPG file and resolves the file key and
 * name from the request. It then collects the portal wrapper's user thumbnail flow with
 * ItemDownloadCollector. The collector passes each progress value to progressChannel. On a
 * terminal success or failure it deletes the temp file and writes one result into resultChannel.
 */
package app.filedownload

import app.attachments.logThrowable
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.crypto.CryptoException
import app.map.request.MapRequest
import app.mission.ExportFileType
import app.mission.common.FileStore.FileKey
import app.mission2.AsyncResult
import app.mission5.MissionActions.MissionAction
import app.portal2.PortalNetworkMediator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Downloads the image for a member reference into a temp file, forwards progress,
 * stores the downloaded file in the file store, then emits either
 * [MapRequest.FileKeyedRequest] or an error result.
 */
suspend fun itemDownloadJob(
    request: MissionAction,
    fileTransfer: ThumbnailRepository,
    resultChannel: MutableStateFlow<MapRequest>,
    progressChannel: MutableStateFlow<Int>,
) {
    val tempFile: java.io.File = fileTransfer.fileRepo.getFile(ExportFileType.IMAGE_JPG, null)
    val (fileKey, fileName) = fileTransfer.resolveLocation(request)
    // The cast is a precondition: a request that is not a MemberRef throws ClassCastException
    // here, after the temp file has already been obtained.
    val thumbnailRef = (request as MissionAction.MissionTarget.MemberRef).member
    PortalNetworkMediator.portalWrapper
        .downloadUserThumbnail(thumbnailRef.userName, tempFile.absolutePath)
        .collect(ItemDownloadCollector(fileTransfer, request, fileKey, fileName, tempFile, resultChannel, progressChannel))
}

/**
 * Flow collector that handles AsyncResult emissions for the member image download.
 */
private class ItemDownloadCollector(
    private val repo: ThumbnailRepository,
    private val request: MissionAction,
    private val key: FileKey,
    private val fileName: String?,
    private val tempFile: java.io.File,
    private val resultChannel: MutableStateFlow<MapRequest>,
    private val progressChannel: MutableStateFlow<Int>,
) : FlowCollector<AsyncResult<String>> {

    override suspend fun emit(value: AsyncResult<String>) {
        when (value) {
            is AsyncResult.Success -> {
                // The job entry keyed by the request's file name is dropped on every success
                // before storing, so it is gone even when storing fails; failures leave it in
                // place.
                repo.jobs.remove(repo.fileNameFor(request))
                if (repo.fileRepo.removeFile(key, value.result, fileName, false)) {
                    tempFile.delete()
                    val filePath: String? = repo.fileRepo.openFile(key, fileName)?.filePath
                    if (filePath != null) {
                        resultChannel.emitWithContext(MapRequest.FileKeyedRequest(filePath, null), AppDispatchers.dispatcher)
                        // This return is what keeps a stored, openable file from also emitting the
                        // error state below.
                        return
                    }
                    resultChannel.emitWithContext(repo.buildState(request, "Could not create file"), AppDispatchers.dispatcher)
                } else {
                    tempFile.delete()
                    resultChannel.emitWithContext(repo.buildState(request, "Could not create file"), AppDispatchers.dispatcher)
                }
            }
            is AsyncResult.Progress -> progressChannel.emit(value.progress)
            is AsyncResult.Failure -> {
                tempFile.delete()
                // A null error is replaced with a generic throwable. A non-null error with a null
                // message still yields the text "null" through toString() below.
                val cause: Throwable = value.error ?: Throwable("Could not download file")
                // Failures caused by a CryptoException skip logging; only other failures reach
                // logThrowable.
                if (value.error?.cause is CryptoException) {
                    repo.fileRepo.hasFile(key, fileName)
                } else {
                    cause.logThrowable("ResponderFileTransferImpl")
                }
                resultChannel.emitWithContext(repo.buildState(request, cause.message.toString()), AppDispatchers.dispatcher)
            }
        }
    }
}
