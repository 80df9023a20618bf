/*
 * Downloads a team's portal group thumbnail into a JPEG temp file and lets ImageDownloadCollector
 * finish the file and report the outcome. downloadGroupThumbnail wraps ThumbnailDownloadCoroutine
 * in a cold flow and turns any thrown exception into a Failure. Because of this, the collector
 * receives failures as values rather than exceptions.
 */
package app.filedownload

import app.mission.ExportFileType
import app.mission5.MissionActions.MissionAction
import app.map.request.MapRequest
import app.portal2.PortalNetworkMediator
import app.mission2.AsyncResult
import app.portal.PortalWrapper
import app.portal.ThumbnailDownloadCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun ThumbnailRepository.downloadImage(
    arg: MissionAction,
    outputChannel: MutableStateFlow<MapRequest>,
    errorChannel: MutableStateFlow<Int>
) {
    val tempFile = fileRepo.getFile(ExportFileType.IMAGE_JPG, null)
    val (fileType, fileName) = resolveLocation(arg)
    // arg must be a TeamRef, and any other action throws ClassCastException here. The same arg
    // serves as both the job key and the source of error states.
    PortalNetworkMediator.portalWrapper
        .downloadGroupThumbnail((arg as MissionAction.MissionTarget.TeamRef).team.teamId, tempFile.absolutePath)
        .collect(
            ImageDownloadCollector(
                this,
                arg,
                fileType,
                fileName,
                tempFile,
                outputChannel,
                arg,
                errorChannel
            )
        )
}

/** The thumbnail of portal group [groupId] written to [filePath]: Progress, then Success(path) or Failure. */
@Suppress("UNCHECKED_CAST")
private fun PortalWrapper.downloadGroupThumbnail(groupId: String, filePath: String): Flow<AsyncResult<String>> =
    (flow<AsyncResult<Any>> { with(ThumbnailDownloadCoroutine(this@downloadGroupThumbnail, groupId, filePath)) { invoke() } } as Flow<AsyncResult<String>>)
        .catch { emit(AsyncResult.Failure(it.message.orEmpty(), Exception(it))) }
