/*
 * Starts an import of the named files from a source for one message. Each result the import flow
 * emits goes to a SendMessageContinuation, which updates the database, notifies the server and
 * resumes the caller's continuation. The function suspends until the flow completes.
 */
package app.mission4

import app.entity.data.Attachment
import app.mission5.MissionActions
import app.settings2.AttachmentCallback
import kotlin.coroutines.Continuation

suspend fun MissionServer.sendServerMessageCoroutine(
    messageId: String,
    source: Attachment.Source,
    fileNames: Set<String>,
    attachments: Set<Attachment>,
    feature: Any,
    continuation: Continuation<MissionFragment.Result<*>>,
    callback: AttachmentCallback,
    attachmentCallback: AttachmentCallback,
    title: String,
) {
    // The query ties the import to messageId, so the resulting server message refers to the same
    // message.
    val query = MissionActions.Query.QueryResult.ImportFilesQuery(messageId, source, fileNames)
    fileTransfer.observeQuery(query).collect(
        SendMessageContinuation(
            mission = this,
            attachments = attachments,
            feature = feature,
            continuation = continuation,
            callback = callback,
            attachmentCallback = attachmentCallback,
            messageId = messageId,
            title = title,
        ),
    )
}
