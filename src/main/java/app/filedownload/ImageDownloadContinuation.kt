package app.filedownload

import app.mission.ExportFileType
import app.mission5.MissionActions.MissionAction
import app.map.request.MapRequest
import app.portal2.PortalNetworkMediator
import app.portal.downloadPortalItemThumbnail
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only GroupThumbnail actions work here; any other action fails the cast below with
 * ClassCastException.
 */
internal suspend fun ThumbnailRepository.downloadImage(
    arg: MissionAction,
    outputChannel: MutableStateFlow<MapRequest>,
    errorChannel: MutableStateFlow<Int>
) {
    val tempFile = fileRepo.getFile(ExportFileType.IMAGE_JPG, null)
    val (fileType, fileName) = resolveLocation(arg)
    // The same action serves both to clear the job and to build error states.
    PortalNetworkMediator.portalWrapper
        .downloadPortalItemThumbnail((arg as MissionAction.MissionTarget.TeamRef).team.teamId, tempFile.absolutePath)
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
