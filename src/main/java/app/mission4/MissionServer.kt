package app.mission4

import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.s_2
import app.attachments.logError
import app.attachments.syncTask
import app.attachments.withoutPlaceholders
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.mission.model.Message
import app.mission.model.MissionEvent
import app.mission.model.Mission
import app.mission.model.Report
import app.mission.model.Task
import app.mission2.AsyncResult
import app.mission2.MissionInfo
import app.portal.asServerMessage
import app.portal.parseLayerId
import app.mission5.ImportFilesQuery
import app.entity.data.Attachment2
import app.entity.data.Attachment2.AttachmentSource
import app.entity.data.SyncState
import app.entity.data.SyncState.Idle
import app.entity.data.SyncState.SyncComplete
import app.entity.data.SyncState.Synchronizing
import app.destinations.Destinations
import app.ui.SyncRestoredDialog
import app.ui.SyncStatusCompleteDialog
import app.settings2.AttachmentCallback
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

class MissionServer {

    private suspend fun processMessageTask(task: Task, missionInfo: MissionInfo) {
        // The synced task is stored before it is emitted, so observers that read the database see
        // the new row.
        val syncMessageTask = syncTask(task, true)
        database.taskDao().upsert(syncMessageTask)
        emitWithContext(taskUpdates, syncMessageTask, AppDispatchers.background)

        // Falls back to the incoming task's title when the synced copy has none.
        val title = syncMessageTask.title ?: task.title
        emitWithContext(missionEvents, MissionEvent.TaskAddedOrUpdated(title, missionInfo.missionId, syncMessageTask), AppDispatchers.background)
    }

    private suspend fun delayedCoordinatorNotify(mission: Mission)
    {
        // Waits one second before clearing the mission from the coordinator.
        delay(1000)
        MainCoordinator.clearMission(mission)
    }

    private fun processSyncProgress(state: SyncState) {
        when (state) {
            is Synchronizing -> {
                // This dialog cannot be cancelled, so it stays until an Idle state dismisses it.
                val dialog = SyncRestoredDialog().also { it.isCancelable = false }
                showPresenterDialog(dialog)
            }
            is Idle -> {
                dismissDialogPresenter()
            }
            is SyncComplete -> {
                val dialog = SyncStatusCompleteDialog().apply {
                    state.syncedItems.also {
                            this.items = it
                            isCancelable = false
                            // The dialog arguments carry the mission id. mission!! throws if no
                            // mission is set.
                            arguments = Bundle().also { bundle ->
                                s_2.s(bundle, Destinations.ArgumentKeys.MISSION_ID, mission!!.id)
                            }
                        }
                    }
                showPresenterDialog(dialog)
            }
        }
    }

    private class Result<out T>(
            val value: T?,
            val attachments: Set<Attachment2>? = null,
            val descriptor: AttachmentCallback.Descriptor?,
            val error: Throwable? = null
    )

    /**
     * Runs the import query for importPending and resumes inv from its results: with the updated
     * parent on success, or with the unchanged feature and the error on failure.
     */
    private suspend fun sendServerMessageFlow(
            localRequestId: String,
            layerSource: AttachmentSource,
            importPending: Set<Attachment2>,
            exportPending: Set<Attachment2>,
            feature: Any,
            inv: Continuation<Result<Any?>>,
            attachmentsCallback: AttachmentCallback,
            assemblyCallback: AttachmentCallback,
            requestId: String
    ) = queryExecutor.emitCustomQuery(ImportFilesQuery(localRequestId, layerSource, importPending)).collect { response ->
        when (response) {
            is AsyncResult.Success -> {
                val imported = response.result
                // Drops the pending export rows before inserting the imported ones. Each row is
                // matched through Attachment2.copyOf.
                database.attachmentDao().delete(exportPending.map { Attachment2.copyOf(it) }.toSet())
                database.attachmentDao().insert(imported.toList())

                // The supported feature types are checked against the message type
                val featureType: KClass<*> = Message::class
                val layerId: Long
                // layerId is assigned in every branch that returns, and the else branch throws
                // instead.
                val parent: Message = when (featureType) {
                    Message::class -> {
                        val message = feature as Message
                        layerId = parseLayerId(message.layerUrl)
                        // Placeholders are removed and the imported copies are added. Being a set,
                        // equal attachments are kept once.
                        val additionsFromImport = mutableSetOf<Attachment2>().apply {
                            addAll(message.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.copyOf(it) })
                        }
                        message.copy(attachments = additionsFromImport)
                    }
                    Task::class -> {
                        val task = feature as Task
                        layerId = parseLayerId(task.layerUrl)
                        val additionsFromImport = mutableSetOf<Attachment2>().apply {
                            addAll(task.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.copyOf(it) })
                        }
                        task.copy(attachments = additionsFromImport) as Message
                    }
                    Report::class -> {
                        val report = feature as Report
                        layerId = parseLayerId(report.layerUrl)
                        val additionsFromImport = mutableSetOf<Attachment2>().apply {
                            addAll(report.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.copyOf(it) })
                        }
                        report.copy(attachments = additionsFromImport) as Message
                    }
                    else  -> {
                        throw IllegalArgumentException("${Message::class.java.simpleName} is not a supported feature type")
                    }
                }

                // A failure to build or send the server message must not stop the resume below, so
                // it is caught and logged here.
                try {
                    val serverMessage = imported.asServerMessage(assemblyCallback.content, localRequestId, layerId, requestId)
                    Log.d("MissionServer", "Send • Attachment • Count == ${imported.size}")
                    sendMessage(serverMessage)
                }
                catch (e: Throwable) {
                    e.logError("Responder")
                }
                // Resumes even when sending failed, because the send error is only logged. The
                // caller still gets the parent with the imported attachments.
                inv.resume(Result(parent, imported.toSet(), attachmentsCallback.descriptor))
            }
            is AsyncResult.Failure -> {
                // The feature is returned as it was, with attachments left null and the import
                // exception as error.
                inv.resume(Result(feature, descriptor = attachmentsCallback.descriptor, error = response.exception))
            }
            is AsyncResult.Loading -> {
                // Still importing; wait for the next result
            }
        }
    }


}
