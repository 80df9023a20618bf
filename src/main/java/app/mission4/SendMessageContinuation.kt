/*
 * Handles each result of an attachment import and resumes a suspended caller with a
 * MissionFragment.Result. On success, it replaces the caller's placeholder attachment rows in the
 * database with the imported ones. It then builds a copy of the feature whose attachment names are
 * filtered by withoutPlaceholders and extended with the imported names. Next, it sends a server
 * message describing the imports, and only then resumes. On failure, it resumes with the unchanged
 * feature and the failure cause, without touching the database. Any other emitted result is
 * ignored and does not resume the caller.
 */
package app.mission4

import android.util.Log
import app.attachments.logThrowable
import app.attachments.withoutPlaceholders
import app.entity.data.Attachment
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.Task
import app.mission2.AsyncResult
import app.portal.asServerMessage
import app.mission.model.copy
import java.util.UUID
import app.portal.parseLayerId
import app.settings2.AttachmentCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector

/**
 * attachments holds the rows to remove on success, callback supplies the descriptor put in the
 * error field of every Result, and attachmentCallback supplies the content of the server message.
 */
class SendMessageContinuation(
    private val mission: MissionServer,
    private val attachments: Set<Attachment>,
    private val feature: Any,
    private val continuation: Continuation<MissionFragment.Result<*>>,
    private val callback: AttachmentCallback,
    private val attachmentCallback: AttachmentCallback,
    private val messageId: String,
    private val title: String,
) : FlowCollector<AsyncResult<Collection<Attachment>>> {
    override suspend fun emit(value: AsyncResult<Collection<Attachment>>) {
        when (value) {
            is AsyncResult.Success -> {
                val attachmentResult = value.result
                // The caller's placeholder entries are dropped before the imported results are
                // saved in their place.
                mission.database.attachments.removeAll(attachments.map { it.id }.toSet())
                mission.database.attachments.insertAll(attachmentResult.toList())
                // Declared without a value: every branch assigns it or throws, which satisfies
                // definite assignment.
                val layerId: Long
                // The feature type is fixed to Report; the other branches are never taken.
                val featureCopy: Any = when (Report::class) {
                    Message::class -> {
                        val messageFeature = feature as Message
                        layerId = parseLayerId(messageFeature.id)
                        val newAttachments =
                            messageFeature.attachments
                                .withoutPlaceholders()
                                .toSet() +
                                attachmentResult.map { Attachment.getAttachmentName(it) }
                        messageFeature.copy(attachments = newAttachments)
                    }
                    Task::class -> {
                        val taskFeature = feature as Task
                        layerId = parseLayerId(taskFeature.taskId)
                        val newAttachments =
                            taskFeature.attachments
                                .withoutPlaceholders()
                                .toSet() +
                                attachmentResult.map { Attachment.getAttachmentName(it) }
                        taskFeature.copy(attachments = newAttachments)
                    }
                    Report::class -> {
                        val reportFeature = feature as Report
                        layerId = parseLayerId(reportFeature.id)
                        // Set union collapses duplicate names, so existing {"a"} plus imports
                        // named "a" and "b" gives {"a", "b"}.
                        val newAttachments =
                            reportFeature.attachments
                                .withoutPlaceholders()
                                .toSet() +
                                attachmentResult.map { Attachment.getAttachmentName(it) }
                        reportFeature.copy(attachments = newAttachments)
                    }
                    else -> throw IllegalArgumentException(
                        "${Report::class.java.simpleName} is not a supported feature type",
                    )
                }
                // A failed send is only logged; the database changes stay and the caller is still
                // resumed with the new feature.
                try {
                    // Each send gets a fresh random id, so a retry produces a distinct message.
                    val message = attachmentResult.asServerMessage(
                        attachmentCallback.content,
                        messageId,
                        layerId,
                        UUID.randomUUID().toString(),
                    )
                    Log.d("MissionServer", "Send • Attachment • Count == ${attachmentResult.size}")
                    mission.sendMessage(message)
                } catch (e: Throwable) {
                    e.logThrowable("Responder")
                }
                // The result carries the updated feature copy and the imported attachments as a
                // set.
                return continuation.resume(
                    MissionFragment.Result(
                        value = featureCopy,
                        attachments = attachmentResult.toSet(),
                        error = callback.descriptor,
                    ),
                )
            }
            is AsyncResult.Failure -> {
                val error = value.error
                val message = callback.descriptor
                // The original feature is returned as-is, since nothing was imported.
                return continuation.resume(
                    MissionFragment.Result(
                        value = feature,
                        error = message,
                        cause = error,
                    ),
                )
            }
            else -> Unit
        }
    }
}
