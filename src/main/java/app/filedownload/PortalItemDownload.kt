/*
 * Downloads the file of a portal item for a MaterialEdit action into a temporary file of the
 * material's type. Exceptions thrown by the download flow become Failure events, and every event
 * is handled by PortalItemDownloadCollector, which stores the file and publishes the outcome.
 */
package app.filedownload

import app.map.request.MapRequest
import app.mission2.AsyncResult
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionEdit
import app.portal.downloadPortalItemFile
import app.portal2.PortalNetworkMediator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

internal suspend fun ThumbnailRepository.downloadPortalItemFile(
    fileAction: MissionAction,
    resultChannel: MutableStateFlow<MapRequest?>,
    progressChannel: MutableStateFlow<Int?>
) {
    // Throws ClassCastException for any action that is not a MaterialEdit.
    val fileTransfer =
        (fileAction as MissionEdit.MaterialEdit).material
    val fileType = fileTransfer.type
    val reportAssetFile = fileRepo.getFile(fileType, null)
    val location = resolveLocation(fileAction)
    val fileKey = location.first
    val fileName = location.second
    // The thrown exception is wrapped in a new Exception, so the original becomes its cause, which
    // is what the collector's CryptoException check inspects.
    val itemFlow: Flow<AsyncResult<String>> = PortalNetworkMediator.portalWrapper.downloadPortalItemFile(
            fileTransfer.id,
            reportAssetFile.absolutePath
    ).catch { emit(AsyncResult.Failure(it.message.orEmpty(), Exception(it))) }
    // The same action serves as both the job-key source and the state item.
    val collector: FlowCollector<AsyncResult<*>> = PortalItemDownloadCollector(
        this,
        fileAction,
        fileKey,
        fileName,
        reportAssetFile,
        resultChannel,
        fileAction,
        progressChannel
    )
    itemFlow.collect(collector)
}
