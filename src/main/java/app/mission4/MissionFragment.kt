/*
 * Connects mission features and their attachments with the local database and the server link.
 * SendServerMessageStep runs an import query and hands each emitted result to
 * AttachmentSendCollector. That collector swaps placeholder attachment records for the imported
 * ones, sends an attachment message and resumes the caller's continuation with a Result. Incoming
 * attachment updates and synced reports are written to the database before they are pushed on the
 * server's update flows. ConnectivityCollector reschedules a reconnect job on each connectivity
 * change, keeping the latest job in fragment.job.
 */
package app.mission4

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import app.mission5.MissionActions
import app.attachments.withoutPlaceholders
import app.attachments.logThrowable
import app.attachments.syncReport
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.mission2.AsyncResult
import app.mission2.MissionInfo
import app.entity.data.Attachment
import app.mission5.MissionDataSource
import app.event.SubscriptionData
import app.layers.layerTypeOf
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.MissionEvent.ReportAdded
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.copy
import app.portal.asServerMessage
import app.portal.formatLayerId
import model.ResourceType
import app.portal.parseLayerId
import app.settings2.AttachmentCallback
import app.tracking.ConnectivityMonitor.PortalState as TrackingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * Turns an import-query stream into a Result for a suspended caller. Success and Failure each
 * resume the continuation, while Progress emissions are ignored and leave the caller suspended.
 */
private class AttachmentSendCollector(
    private val fragment: MissionServer,
    private val existing: Set<Attachment>,
    private val item: Any,
    private val continuation: Continuation<MissionFragment.Result<*>>,
    private val callback: AttachmentCallback,
    private val messageCallback: AttachmentCallback,
    private val missionId: String,
    private val chatText: String,
) : FlowCollector<AsyncResult<Collection<Attachment>>> {

    override suspend fun emit(result: AsyncResult<Collection<Attachment>>) {
        when (result) {
            is AsyncResult.Success -> {
                val payload = result.result
                // The placeholder attachments are dropped from the cache before the new payload
                // is added, so after this step the cache holds the freshly imported records in
                // their place.
                fragment.database.attachments.removeAll(existing.map { it.id }.toSet())
                fragment.database.attachments.insertAll(payload.toList())
                // Both values are assigned in every branch of the when below, and the else branch
                // throws, so both are set once it completes.
                val featureId: Long
                val updated: Any
                // The feature type handled here is always Task.
                val featureType: KClass<*> = Task::class
                when (featureType) {
                    Message::class -> {
                        val message = item as Message
                        featureId = parseLayerId(message.id)
                        updated = message.copy(attachments = LinkedHashSet<String>(message.attachments.withoutPlaceholders()).apply {
                            addAll(payload.map { record -> Attachment.getAttachmentName(record) })
                        })
                    }
                    Task::class -> {
                        val task = item as Task
                        featureId = parseLayerId(task.taskId)
                        // The new set keeps the task's non-placeholder names in their order, then
                        // appends one name per imported record, and the LinkedHashSet drops
                        // repeats. For example, existing names a and b plus an imported b give a,
                        // b.
                        updated = task.copy(attachments = LinkedHashSet<String>(task.attachments.withoutPlaceholders()).apply {
                            addAll(payload.map { record -> Attachment.getAttachmentName(record) })
                        })
                    }
                    Report::class -> {
                        val report = item as Report
                        featureId = parseLayerId(report.id)
                        updated = report.copy(attachments = LinkedHashSet<String>(report.attachments.withoutPlaceholders()).apply {
                            addAll(payload.map { record -> Attachment.getAttachmentName(record) })
                        })
                    }
                    else -> throw IllegalArgumentException("${Task::class.java.simpleName} is not a supported feature type")
                }

                // A failure to build or send the attachment message is only logged. The database
                // changes above stay in place, and the caller still gets a successful Result.
                runCatching {
                    // featureId is the layer number parsed from the task id, and each message gets
                    // a fresh random UUID.
                    val attachmentMsg = payload.asServerMessage(messageCallback.content, missionId, featureId, UUID.randomUUID().toString())
                    Log.d("MissionServer", "Send • Attachment • Count == ${payload.size}")
                    fragment.sendMessage(attachmentMsg)
                }.onFailure {
                    it.logThrowable("Responder")
                }

                // The third Result field, error, is filled with callback.descriptor here. cause
                // stays null on success.
                continuation.resume(MissionFragment.Result(updated, payload.toSet(), callback.descriptor))
            }

            is AsyncResult.Failure -> {
                // On failure the cache is left untouched, and the original item comes back with
                // null attachments and the query error as cause.
                continuation.resume(
                    MissionFragment.Result(item, attachments = null, callback.descriptor, cause = result.error),
                )
            }

            is AsyncResult.Progress -> Unit
        }
    }
}

class MissionFragment {
    /** Set when the link is busy; [connectLoopCoroutine] waits for it. */
    val busy = AtomicBoolean()

    /**
     * value is the feature after the step, and attachments holds the imported records or null when
     * none were imported. In this code, error is filled positionally with the callback's
     * descriptor.
     */
    data class Result<out T: Any>(
        val value: T,
        val attachments: Set<Attachment>? = null,
        val error: Any?,
        val cause: Throwable? = null,
    )

    internal class ProcessReportContinuation(
        private val report: Report,
        private val fragment: MissionServer,
        private val reportForm: ReportForm,
        private val missionInfo: MissionInfo
    ) {
        // Syncs the report and stores the synced copy before announcing it, so by the time either
        // flow emits, the stored row already matches what is sent.
        suspend fun invoke() {
            val updatedReport = syncReport(report, true)
            fragment.database.reports.update(updatedReport)
            // Staleness is read from the report as passed in, not from the synced copy. Stale
            // reports are still stored and pushed to reportUpdates but raise no ReportAdded event.
            if (!report.isStale) {
                // The author is shown by the member's full name when the members table has an
                // entry; otherwise the raw creator username is used.
                val user = (fragment.database.members[updatedReport.creatorUsername] as Member?)?.fullName
                    ?: updatedReport.creatorUsername
                fragment.missionEvents.emitWithContext(
                    ReportAdded(
                        reportForm.title,
                        missionInfo.missionId,
                        updatedReport,
                        reportForm,
                        user
                    ),
                    coroutineContext = AppDispatchers.dispatcher
                )
            }
            fragment.reportUpdates.emitWithContext(
                action = updatedReport,
                coroutineContext = AppDispatchers.dispatcher
            )
        }
    }

    internal class AttachmentUpdateContinuation(
        private val event: MissionDataSource,
        private val missionInfo: MissionInfo,
        private val source: Attachment.Source,
        private val featureId: String,
        private val payload: Long,
        private val fragment: MissionServer,
        private val messageBody: String,
    ) {
        /**
         * Saves the received attachment source for the mission and, if any records result, merges
         * their names into the message, task or report that the feature id points to. The
         * attachment rows are inserted only when that feature is found locally.
         */
        suspend fun invoke() {
            val attachments = event.saveAttachment(missionInfo.missionId, source)
            // When the save produces nothing, the method ends here with no log and no write.
            if (attachments.isEmpty()) return
            val attachmentsFinal = attachments.map { Attachment.getAttachmentName(it) }.toSet()
            // The layer type chooses which table is searched, and payload is combined with
            // featureId to form the stored id looked up there.
            val layerType = missionInfo.layerTypeOf(featureId)
            when (layerType) {
                ResourceType.GeoMessage -> {
                    val messageId = payload.formatLayerId(featureId)
                    val message = fragment.database.messages.get(messageId)
                    if (message != null) {
                        Log.d(
                            "MissionServer",
                            "Received: Attachment Update • Message (${message.id} • ${attachmentsFinal.size}"
                        )
                        fragment.database.attachments.insertAll(attachments.toList())
                        val updatedMessage = message.copy(
                            attachments = message.attachments.toMutableSet().apply { addAll(attachmentsFinal) }
                        )
                        fragment.database.messages.update(updatedMessage)
                        // Only the message branch publishes its update. Tasks and reports are
                        // changed in the database alone, and a missing task or report is skipped
                        // without a log.
                        fragment.messageUpdates.emitWithContext(
                            action = updatedMessage,
                            coroutineContext = AppDispatchers.dispatcher
                        )
                    } else {
                        Log.d("MissionServer", "Received: Attachment Update • Message • Error Unknown Id: $messageId")
                    }
                }
                ResourceType.GeoTask -> {
                    val taskId = payload.formatLayerId(featureId)
                    val task = fragment.database.tasks.get(taskId)
                    if (task != null) {
                        Log.d("MissionServer", "Received: Attachment Update • Task • ${attachmentsFinal.size}")
                        fragment.database.attachments.insertAll(attachments.toList())
                        fragment.database.tasks.update(
                            task.copy(
                                attachments = task.attachments.toMutableSet().apply { addAll(attachmentsFinal) }
                            )
                        )
                    }
                }
                ResourceType.Report -> {
                    val reportId = payload.formatLayerId(featureId)
                    val report = fragment.database.reports.get(reportId)
                    if (report != null) {
                        Log.d("MissionServer", "Received: Attachment Update • Report • ${attachmentsFinal.size}")
                        fragment.database.attachments.insertAll(attachments.toList())
                        fragment.database.reports.update(
                            report.copy(
                                attachments = report.attachments.toMutableSet().apply { addAll(attachmentsFinal) }
                            )
                        )
                    }
                }
                else -> Log.e(
                    "MissionServer",
                    "onMessage: Attachments not supported $layerType Feature Type \n$messageBody"
                )
            }
        }
    }

    /**
     * Maps a subscription action to its label.
     */
    private object ItemValueSelector : Function1<SubscriptionData.Action, String> {
        override fun invoke(action: SubscriptionData.Action): String {
            return action.label
        }
    }

    internal class ConnectivityCollector(
        private val fragment: MissionServer,
        private val scope: CoroutineScope,
        private val mission: Mission,
        private val member: Member,
    ) : FlowCollector<TrackingStatus> {

        /**
         * Each connectivity emission cancels the pending reconnect job and launches a new one, so
         * at most one retry started here is pending at a time.
         */
        override suspend fun emit(isConnected: TrackingStatus) {
            fragment.job?.cancel()
            val wasConnected: Boolean? = fragment.connectedFlag
            fragment.connectedFlag = isConnected.isConnected
            // Only a false-to-true change counts as restored, and it retries with zero delay.
            // Every other case backs off by connectionState times five, capped at 60. This
            // includes a first emission while the flag is null, and any loss of connection. For
            // example, state 3 gives 15, and state 13 gives 65, cut to 60.
            val delaySecs: Long = when {
                wasConnected == false && isConnected.isConnected -> {
                    Log.d("MissionServer", "Connectivity Restored. Attempting reconnect...")
                    // Resetting the flag to null and the counter to 0 means the next emission
                    // falls into the back-off branch rather than counting as another restoration.
                    fragment.connectedFlag = null
                    fragment.connectionState = 0
                    0L
                }
                else -> with(fragment) {
                    val secs: Int = connectionState  * 5
                    if (secs > 60) 60L else secs.toLong()
                }
            }
            // The delay value is handed to ReconnectRetryWork together with the mission and
            // member, and the work runs inside the collector's scope.
            fragment.job = scope.launch {
                ReconnectRetryWork(
                    delayMillis = delaySecs,
                    server = fragment,
                    target = mission,
                    config = member
                ).run()
            }
        }
    }

    internal class SendServerMessageStep(
        private val missionId: String,
        private val source: Attachment.Source,
        private val files: Set<String>,
        private val fragment: MissionServer,
        private val existing: Set<Attachment>,
        private val item: Any,
        private val continuation: Continuation<Result<*>>,
        private val callback: AttachmentCallback,
        private val messageCallback: AttachmentCallback,
        private val chatText: String,
    ) {
        /**
         * Runs the import query for the files and feeds its results to AttachmentSendCollector.
         * Because invoke is typed Nothing, it ends only by exception or cancellation, and the
         * outcome reaches the caller through the continuation.
         */
        suspend fun invoke(): Nothing {
            // The query carries the mission id, the attachment source and the set of file names to
            // import.
            val query = MissionActions.Query.QueryResult.ImportFilesQuery(missionId, source, files)
            fragment.fileTransfer.observeQuery(query).collect(
                collector = AttachmentSendCollector(
                    fragment = fragment,
                    existing = existing,
                    item = item,
                    continuation = continuation,
                    callback = callback,
                    messageCallback = messageCallback,
                    missionId = missionId,
                    chatText = chatText
                )
            )
        }
    }
}
