/*
 * Downloads one attachment of a mission edit from the portal into local file storage. The
 * attachment's source decides the layer info and feature ID. A temp file receives the bytes, and
 * DownloadFlowCollector handles each progress, success or failure result of the download flow.
 * When no layer info is found, the job entry is dropped and an error state goes to outputChannel
 * instead.
 */
package app.filedownload

import app.mission5.MissionActions.MissionAction
import app.entity.data.Attachment
import app.entity.data.Attachment.Source
import app.map.request.MapRequest
import app.portal2.PortalNetworkMediator
import app.portal.parseLayerId
import app.portal.downloadFeatureAttachment
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun ThumbnailRepository.downloadJob(
    arg: MissionAction.MissionEdit.AttachmentEdit,
    action: MissionAction,
    outputChannel: MutableStateFlow<MapRequest>,
    errorChannel: MutableStateFlow<Int>
) {
    val source = arg.attachment.source
    // Local sources yield no layer, so they always end in the error branch below, and any other
    // source subtype throws StartupException.
    val (layerInfo, sourceId) = when (source) {
        is Source.Local -> {
            null to ""
        }

        is Source.Message -> {
            val missionInfo = PortalNetworkMediator.portalDatabase.findByMissionId(arg.attachment.missionId)
            val layerInfo = missionInfo?.getLayerInfo(4)
            layerInfo to parseLayerId(source.messageId).toString()
        }

        is Source.Report -> {
            val missionInfo = PortalNetworkMediator.portalDatabase.findByMissionId(arg.attachment.missionId)
            // Report layers are looked up by report form ID, while messages and tasks both use
            // getLayerInfo(4).
            val layerInfo = missionInfo?.findLayerInfo(source.reportFormId)
            layerInfo to parseLayerId(source.reportId).toString()
        }

        is Source.Task -> {
            val missionInfo = PortalNetworkMediator.portalDatabase.findByMissionId(arg.attachment.missionId)
            val layerInfo = missionInfo?.getLayerInfo(4)
            layerInfo to parseLayerId(source.taskId).toString()
        }
        else -> throw app.startup.StartupException()
    }

    if (layerInfo != null) {

        val tempFile = fileRepo.getFile(arg.attachment.fileType, null)
        val (fileType, fileName) = resolveLocation(arg)
        // This is the text after the last underscore of the attachment ID, so "a_b_2048" gives
        // 2048. With no underscore the whole ID is parsed, and a non-numeric result throws
        // NumberFormatException.
        val maxFileSize = arg.attachment.id.substringAfterLast('_').toLong()

        val flow = PortalNetworkMediator.portalWrapper.downloadFeatureAttachment(
            layerInfo,
            sourceId,
            maxFileSize,
            tempFile.absolutePath
        )
        // The edit itself, not action, is passed as the collector's asyncChannel, so the error
        // states it builds come from the edit, while action keys the job.
        val collector = DownloadFlowCollector(
            this,
            action,
            fileType,
            fileName,
            tempFile,
            outputChannel,
            arg,
            errorChannel
        )
        flow.collect(collector)
    } else {
        val errorMsg = if (source !is Source.Local) {
            "LayerInfo not found in DB"
        } else {
            "Download not available for Local Source"
        }
        jobs.remove(fileNameFor(action))
        outputChannel.emit(
            buildState(
                action,
                errorMsg
            )
        )
    }
}
