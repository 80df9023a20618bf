/*
 * Downloads the thumbnail of a layer attachment for an AttachmentRef action. The attachment source
 * decides the layer and feature id: Message and Task use getLayerInfo(4) from the mission's
 * database, Report looks up its report form, and Local has no layer. When a layer is found, the
 * image is written to a temporary JPG file and streamed through LayerDownloadCollector, which
 * stores it and publishes the outcome. Without a layer, the job is released here and an error
 * state is emitted at once.
 */
package app.filedownload

import app.entity.data.Attachment as Attachment2
import app.entity.data.Attachment.Source.Local
import app.entity.data.Attachment.Source.Message
import app.entity.data.Attachment.Source.Report
import app.entity.data.Attachment.Source.Task
import app.map.request.MapRequest
import app.mission.ExportFileType
import app.mission2.AsyncResult
import app.mission2.LayerInfo
import app.mission2.MissionInfo as MissionDatabase
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionActions.MissionAction.MissionTarget.AttachmentRef
import app.portal.downloadLayerAttachmentThumbnail
import app.portal.parseLayerId
import app.portal2.PortalNetworkMediator
import app.startup.StartupException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

internal suspend fun ThumbnailRepository.downloadLayer(
    fileAction: MissionAction,
    lookup: MissionAction,
    resultChannel: MutableStateFlow<MapRequest?>,
    progressChannel: MutableStateFlow<Int?>
) {
    // Throws ClassCastException for any action that is not an AttachmentRef.
    val attachment2 = (fileAction as AttachmentRef).attachment
    val pair: Pair<LayerInfo?, String> = when (val source = attachment2.source) {
        is Local -> {
            // The empty feature id is never used, because a null layer always leads to the error
            // branch.
            null to ""
        }
        is Message -> {
            val missionDatabase = PortalNetworkMediator.portalDatabase.findByMissionId(
                attachment2.missionId
            )
            // A mission missing from the portal database gives a null layer and so the error path.
            val layerInfo: LayerInfo? = missionDatabase?.getLayerInfo(4)
            val id: String = source.messageId.parseLayerId().toString()
            layerInfo to id
        }
        is Report -> {
            val missionDatabase: MissionDatabase? = PortalNetworkMediator.portalDatabase
                .findByMissionId(attachment2.missionId)
            val layerInfo: LayerInfo? = missionDatabase?.findLayerInfo(source.reportFormId)
            val id: String = source.reportId.parseLayerId().toString()
            layerInfo to id
        }
        is Task -> {
            val missionDatabase: MissionDatabase? = PortalNetworkMediator.portalDatabase
                .findByMissionId(attachment2.missionId)
            val layerInfo: LayerInfo? = missionDatabase?.getLayerInfo(4)
            val id: String = source.taskId.parseLayerId().toString()
            layerInfo to id
        }
        else -> throw StartupException()
    }
    val layerInfo: LayerInfo? = pair.first
    val featureId: String = pair.second
    if (layerInfo != null) {
        val fileTransfer = fileRepo.getFile(ExportFileType.IMAGE_JPG, null)
        val location = resolveLocation(fileAction)
        val fileKey = location.first
        val fileName = location.second
        // The numeric id is the text after the last underscore, so "x_42" gives 42; an id without
        // an underscore is parsed whole, and non-numeric text throws NumberFormatException.
        val attachmentId = attachment2.id.substringAfterLast('_').toLong()
        PortalNetworkMediator.portalWrapper
        val thumbnailFlow = (
            downloadLayerAttachmentThumbnail(
                layerInfo,
                featureId,
                attachmentId,
                fileTransfer.absolutePath
            )
        )
        // lookup is passed as the collector's job-key action and fileAction as its state item, so
        // the entry removed on success is fileNameFor(lookup), the same key released in the error
        // branch below.
        val collector: FlowCollector<AsyncResult<*>> =
            LayerDownloadCollector(
                this,
                lookup,
                fileKey,
                fileName,
                fileTransfer,
                resultChannel,
                fileAction,
                progressChannel
            )
        // Suspends until the thumbnail flow completes.
        thumbnailFlow.collect(collector)
    } else {
        // Local is tested again only to pick the message, since any source can yield a null layer.
        val msg = if (attachment2.source is Local) {
            "Download not available for Local Source"
        } else {
            "LayerInfo not found in DB"
        }
        // The job is released before the error is published, so a retry started from the state
        // finds no stale entry.
        jobs.remove(fileNameFor(lookup))
        val state = buildState(lookup, msg)
        resultChannel.emit(state)
    }
}
