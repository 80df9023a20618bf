package app.filedownload

import app.mission.ExportFileType
import app.mission5.MissionAction
import app.map.request.MapRequest
import app.portal2.PortalNetworkMediator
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
    val tempFile = fileRepo.createFile(ExportFileType.IMAGE_JPG)
    val (fileType, fileName) = resolveLocation(arg)
    // The same action serves both to clear the job and to build error states.
    PortalNetworkMediator.getPortalWrapper()
        .downloadThumbnail((arg as MissionAction.Download.GroupThumbnail).group.id, tempFile.absolutePath)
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
