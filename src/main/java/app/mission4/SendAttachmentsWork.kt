/*
 * Imports the chosen attachments of a mission through a file-transfer query, then resumes a
 * suspended caller with the outcome. run() collects the import stream, and progress emissions are
 * ignored. On success, cached placeholders are swapped for the imported records and their names
 * are merged into the message's attachment set. A server message is then sent and the continuation
 * resumed. On failure, the continuation is resumed with the unchanged message and the error. Every
 * Success or Failure emission resumes the same continuation.
 */
package app.mission4

import android.util.Log
import app.attachments.logThrowable
import app.attachments.withoutPlaceholders
import app.entity.data.Attachment as Attachment2
import app.mission.model.Message
import app.mission.model.copy
import app.mission2.AsyncResult
import app.mission5.MissionActions
import app.portal.asServerMessage
import app.portal.parseLayerId
import app.settings2.AttachmentCallback
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inner work for MissionServer.sendAttachments().
 */
class SendAttachmentsWork(
    private val missionId: String,
    private val filter: Attachment2.Source,
    private val attachmentIds: Set<String>,
    private val server: MissionServer,
    private val attachments: Set<Attachment2>,
    private val mission: Message,
    private val collector: CancellableContinuation<MissionServer.Result<Message>>,
    private val request: AttachmentCallback,
    private val userName: String,
) {
    suspend fun run() {
        // The query is scoped by mission id, source filter and requested ids. Collection lasts as
        // long as the query stream keeps emitting.
        server.fileTransfer
            .observeQuery(
                MissionActions.Query.QueryResult.ImportFilesQuery(
                    missionId,
                    filter,
                    attachmentIds
                )
            )
            .collect(AttachmentCollector(server, attachments, mission, collector, request, missionId, userName))
    }

    class AttachmentCollector(
        private val server: MissionServer,
        private val attachments: Set<Attachment2>,
        private val mission: Message,
        private val collector: CancellableContinuation<MissionServer.Result<Message>>,
        private val request: AttachmentCallback,
        private val missionId: String,
        private val userName: String,
    ) : FlowCollector<AsyncResult<Collection<Attachment2>>> {
        override suspend fun emit(value: AsyncResult<Collection<Attachment2>>) {
            when (value) {
                is AsyncResult.Progress -> Unit
                is AsyncResult.Success -> {
                    val result = value.result
                    val cache = server.database.attachments
                    // The placeholders of the sent files are dropped first, then the imported
                    // results are stored.
                    cache.removeAll(attachments.map { it.id }.toSet())
                    server.database.attachments
                        .insertAll(result.toList())
                    // The layer id is parsed from the message id and passed to asServerMessage
                    // below.
                    val layerId = mission.id.parseLayerId()
                    // Starts from the message's attachment set with placeholders removed, so sent
                    // placeholders do not survive into the copy.
                    val preUpdates = mission.attachments
                        .withoutPlaceholders()
                        .toMutableSet()
                    // Imported attachment names are added to that set, so a name already present
                    // is kept only once.
                    val postUpdates = result.map { Attachment2.getAttachmentName(it) }
                    preUpdates.addAll(postUpdates)
                    val copy = mission.copy(
                        attachments = preUpdates
                    )
                    // A send failure is only logged. The caller is still resumed below with the
                    // updated message and attachments.
                    runCatching {
                        // Each send gets a fresh random UUID string as its identifier argument.
                        val combined = result.asServerMessage(request.content, missionId, layerId, UUID.randomUUID().toString())
                        Log.d("MissionServer", "Send • Attachment • Count == ${result.size}")
                        server.sendMessage(combined)
                    }.onFailure { error ->
                        error.logThrowable("Responder")
                    }
                    // The result carries the updated copy and the imported set, whether or not the
                    // send above threw.
                    collector.resume(
                        MissionServer.Result(
                            value = copy,
                            attachments = result.toSet(),
                            descriptor = request.descriptor
                        )
                    )
                }
                is AsyncResult.Failure -> {
                    // On failure the original message, placeholders included, is returned together
                    // with the query's error.
                    collector.resume(
                        MissionServer.Result(
                            value = mission,
                            descriptor = request.descriptor,
                            error = value.error
                        )
                    )
                }
            }
        }
    }
}
