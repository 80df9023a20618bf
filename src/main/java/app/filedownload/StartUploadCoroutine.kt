/*
 * Starts an attachment upload for an import-files request and relays the outcome into
 * responseChannel. The request's source picks the target. Message and Task sources use a layer
 * from layerProvider.getLayerInfo, Report sources use the layer found for their form id, and Local
 * sources fail at once. Each upload flow from PortalNetworkMediator.portalWrapper is collected by
 * one of UploadCollector1 to 3. These forward progress and the final result, then clear the job
 * stored under uploadId in scope.formJobs.
 */
package app.filedownload

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.entity.data.Attachment as Attachment2
import app.mission2.AsyncResult
import app.mission2.MissionInfo
import app.mission5.MissionActions
import app.mission5.MissionActions.Query.QueryResult.ImportFilesQuery
import app.portal.parseLayerId
import app.portal2.PortalNetworkMediator
import kotlinx.coroutines.flow.MutableStateFlow

class StartUploadCoroutine(
    private val request: MissionActions.Query<Any>,
    private val layerProvider: MissionInfo,
    private val responseChannel: MutableStateFlow<AsyncResult<Any>>,
    private val scope: ThumbnailRepository,
    private val uploadId: String
) {

    suspend fun run() {
        // request must be an ImportFilesQuery; any other query makes this cast throw before
        // anything is emitted.
        val q = request as ImportFilesQuery
        when (val source = q.source) {
            is Attachment2.Source.Local -> {
                // A Local source ends in a Failure with no upload, and this path leaves
                // scope.formJobs unchanged.
                emitWithContext(
                    responseChannel,
                    AsyncResult.Failure("Can't upload to local source", null),
                    AppDispatchers.dispatcher
                )
            }
            is Attachment2.Source.Message -> {
                // The message id goes through parseLayerId and toString before being passed,
                // together with the layer info from getLayerInfo(4) and the request's filePaths.
                val attachmentFlow =
                    PortalNetworkMediator.portalWrapper.uploadFeatureAttachments(
                        source.messageId.parseLayerId().toString(),
                        layerProvider.getLayerInfo(4),
                        q.filePaths
                    )

                // collect suspends until the upload flow completes, so run returns only after the
                // collector has handled the final result.
                attachmentFlow.collect(
                    UploadCollector1(
                        responseChannel,
                        scope,
                        uploadId,
                        request
                    )
                )
            }
            is Attachment2.Source.Task -> {
                val attachmentFlow =
                    PortalNetworkMediator.portalWrapper.uploadFeatureAttachments(
                        source.taskId.parseLayerId().toString(),
                        layerProvider.getLayerInfo(3),
                        q.filePaths
                    )

                attachmentFlow.collect(
                    UploadCollector2(
                        responseChannel,
                        scope,
                        uploadId,
                        request
                    )
                )
            }
            is Attachment2.Source.Report -> {
                // Unlike Message and Task, the layer is looked up by reportFormId and may be
                // missing; null leads to the Failure below instead of an upload.
                val layer = layerProvider.findLayerInfo(source.reportFormId)
                if (layer != null) {
                    val attachmentFlow =
                        PortalNetworkMediator.portalWrapper.uploadFeatureAttachments(
                            source.reportId.parseLayerId().toString(),
                            layer,
                            q.filePaths
                        )

                    attachmentFlow.collect(
                        UploadCollector3(
                            responseChannel,
                            scope,
                            uploadId,
                            request
                        )
                    )
                } else {
                    emitWithContext(
                        responseChannel,
                        AsyncResult.Failure("No LayerInfo found for reportId: ${source.reportFormId}", null),
                        AppDispatchers.dispatcher
                    )
                }
            }
        }
    }
}
