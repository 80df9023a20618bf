/*
 * Bridges mission networking calls to a background service: every request is packed into a Bundle
 * with a COMMAND entry and handed to the receiver, and the service's replies arrive on the
 * receiver's result flow. setMission waits for the service to run, starts the result collector,
 * pushes the current settings and sends CONNECT with the mission. Suspending send methods park
 * their continuation in a pending map under a fresh result id, and the collector resumes it when
 * an ACK or NACK carrying that id comes back. Status, own presence and member sets land in state
 * flows, while events, messages, tasks and reports are re-emitted on shared flows. Answers are
 * delivered only while the collector started by setMission is running, and clearMission tears all
 * of this down.
 */
package app.mission4

import android.os.Bundle
import app.coroutine.AppDispatchers
import app.coroutine.CoroutineRunner
import app.coroutine.JobScopeHolder
import app.coroutine.ScopeUtils
import app.coroutine.emitWithContext
import app.mission.api.ServerMediator
import app.mission.common.KeyValueStore
import model.BroadcastPolicy
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.MissionEvent
import app.mission.model.Mission
import app.mission.model.Report
import model.ShortcutType
import app.mission.model.Task
import app.context.ActivityHolder
import app.settings2.ServerSettings
import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.elevenone.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import observers.BundleSerializer
import observers.ResponderServiceReceiver
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

/*
|
|   AggregateServer
|
|   Sends mission network commands to [ResponderService] as [Bundle]s through the
|   [ResponderServiceReceiver] and exposes the results the service reports back
|   through read-only [StateFlow]s and [Flow]s.
|
|   Command "what" values: 1 = service lifecycle command, 2 = network command.
|
*/
internal class BackgroundAggregateServer(
    internal val responderServiceReceiver: ResponderServiceReceiver,
    internal val sharedPrefRepo: KeyValueStore
) : ServerMediator {

    /**
     * Holds the job that every coroutine launched by setMission runs under, so a single cancelJob
     * call in setMission or clearMission stops the state collector, the result collector and
     * observeResults together.
     */
    private val scope = JobScopeHolder()

    override fun getPresence(): StateFlow<MemberPresence> = memberPresenceState

    override fun getServerStatus(): StateFlow<ServerMediator.ServerStatus> = mutableServerStatus

    override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = networkMembers

    /**
     * The backing shared flows are typed Any?, so filterIsInstance drops a null payload or one of
     * another type instead of failing the collector. For example, a MISSION_EVENT whose payload
     * reads as null is emitted but never reaches collectors of this flow.
     */
    override fun getMissionEvents(): Flow<MissionEvent> = missionEvents.filterIsInstance()

    override fun getMessages(): Flow<Message> = missionMessages.filterIsInstance()

    override fun getTasks(): Flow<Task> = missionTasks.filterIsInstance()

    override fun getReports(): Flow<Report> = missionReports.filterIsInstance()

    /**
     * Starts as Disconnected and is put back to Disconnected by clearMission. In between it only
     * changes when the service reports MISSION_SERVER_STATUS.
     */
    private val mutableServerStatus = MutableStateFlow<ServerMediator.ServerStatus>(ServerMediator.ServerStatus.Disconnected.INSTANCE)
    private val memberPresenceState = MutableStateFlow(MemberPresence.empty())

    /**
     * Replaced as a whole set on each MISSION_NETWORK_MEMBERS_UPDATE, never merged with the
     * previous value.
     */
    private val networkMembers = MutableStateFlow(setOf<MemberPresence>())

    /**
     * These flows have no replay or buffer. A value emitted while nobody collects is lost, and
     * while there are collectors, emit suspends the result collector until they have taken the
     * value.
     */
    private val missionEvents = MutableSharedFlow<Any?>()
    private val missionMessages = MutableSharedFlow<Any?>()
    private val missionTasks = MutableSharedFlow<Any?>()
    private val missionReports = MutableSharedFlow<Any?>()

    // Continuations waiting for the service's answer, keyed by the request's result id. clearMission
    // cancels those still waiting, as its answer no longer reaches them.
    private val pendingPresence = mutableMapOf<Long, CancellableContinuation<MemberPresence>>()
    private val pendingMessages = mutableMapOf<Long, CancellableContinuation<Message>>()
    private val pendingTasks = mutableMapOf<Long, CancellableContinuation<Task>>()
    private val pendingReports = mutableMapOf<Long, CancellableContinuation<Report>>()
    private val pendingTaskReports = mutableMapOf<Long, CancellableContinuation<Pair<Task, Report>>>()

    /**
     * Starts at 0, so the first id is simply the current epoch millisecond.
     */
    private val lastResultId = AtomicLong()

    // Returns the current time in milliseconds, or one above the last id handed out if that is higher.
    private fun nextResultId(): Long =
        lastResultId.updateAndGet { maxOf(it + 1, Instant.now().toEpochMilli()) }

    /**
     * Built once at construction from the stored preferences. setServerSettings overwrites it,
     * including the defaults written by clearMission, so a later setMission resends whatever was
     * stored last rather than rereading the preferences.
     */
    private var settings = ServerSettings(
        getBroadcastPolicy(),
        getTrackOption(), 16377
    )

    /**
     * Suspends until the collector sees MISSION_TEAM_ACK or MISSION_TEAM_NACK with this id. No
     * cancellation handler is installed, so a cancelled caller's entry stays in pendingPresence
     * until its answer arrives or clearMission runs.
     */
    override suspend fun sendPresence(member: MemberPresence): MemberPresence = suspendCancellableCoroutine { cont ->
        val data = Bundle()
        // The request id is the send time in milliseconds, raised above any earlier id. The
        // service echoes it back under RESULT_ID in the matching ACK or NACK, and the result
        // collector uses it to find this caller.
        val id = nextResultId()
        data.putSerializable(
            "COMMAND",
            ResponderService.NetworkCommand.SEND_MEMBER_PRESENCE
        )
        BundleSerializer.write(data, ResponderService.ExtraKey.MEMBER_PRESENCE, member)
        BundleSerializer.write(data, ResponderService.ExtraKey.RESULT_ID, id)
        pendingPresence[id] = cont
        // What 2 marks a network command, as opposed to the lifecycle commands sent with 1.
        responderServiceReceiver.sendCommand(2, data)
    }

    override fun setMission(mission: Mission) {
        // Cancels the collectors of any earlier mission before new ones start, so two result
        // collectors never resume the same pending maps.
        scope.cancelJob()

        CoroutineRunner.launch(scope.getCoroutineScope(AppDispatchers.dispatcher)) {
            // Reacts to every service state the receiver reports. This is why a START_SERVICE sent
            // here is followed by the RUNNING branch once the receiver reports that state.
            responderServiceReceiver.serviceStateFlow.collect {
                when (it) {
                    // Only asks the service to start. The connection work waits for a later
                    // RUNNING value on this same flow.
                    ResponderService.ServiceState.NOT_RUNNING -> {
                        val data = Bundle()
                        data.putSerializable(
                            "COMMAND",
                            ResponderService.ServiceCommand.START_SERVICE
                        )
                        responderServiceReceiver.sendCommand(1, data)
                    }

                    //we have a connection go on.
                    ResponderService.ServiceState.RUNNING -> {

                        // The result collector runs in its own coroutine under the same scope, so
                        // it keeps collecting while the outer coroutine goes on to send settings
                        // and CONNECT.
                        CoroutineRunner.launch(scope.getCoroutineScope(AppDispatchers.dispatcher)) {
                            responderServiceReceiver.resultEventsFlow.collect { event ->
                                val payload = event.getBundle("PAYLOAD")!!
                                val result = event.getSerializable("RESULT")!! as ResponderService.NetworkResultType
                                when (result) {
                                    // The result type selects which ExtraKey the payload is read
                                    // from and which flow or pending map receives the value. Types
                                    // not listed here are ignored by the else branch.
                                    ResponderService.NetworkResultType.MISSION_SERVER_STATUS -> {
                                        val status =
                                            BundleSerializer.read<ServerMediator.ServerStatus>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_NETWORK_SERVER_STATUS
                                            )
                                        mutableServerStatus.value = status
                                    }

                                    ResponderService.NetworkResultType.MISSION_MEMBER -> {
                                        val result =
                                            BundleSerializer.read<MemberPresence>(
                                                payload,
                                                ResponderService.ExtraKey.MEMBER_PRESENCE
                                            )
                                        memberPresenceState.value = result
                                    }

                                    ResponderService.NetworkResultType.MISSION_NETWORK_MEMBERS_UPDATE -> {
                                        val result =
                                            BundleSerializer.read<Set<MemberPresence>>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_NETWORK_MEMBER_PRESENCE
                                            )
                                        networkMembers.value = result
                                    }

                                    // Read as Any? and emitted unchanged. The typed getters filter
                                    // by type on the way out.
                                    ResponderService.NetworkResultType.MISSION_EVENT -> {
                                        val result =
                                            BundleSerializer.read<Any?>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_EVENT
                                            )
                                        missionEvents.emit(result)
                                    }

                                    ResponderService.NetworkResultType.MISSION_MESSAGE -> {
                                        val result =
                                            BundleSerializer.read<Any?>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_MESSAGE
                                            )
                                        missionMessages.emit(result)
                                    }

                                    ResponderService.NetworkResultType.MISSION_TASK -> {
                                        val result =
                                            BundleSerializer.read<Any?>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_TASK
                                            )
                                        missionTasks.emit(result)
                                    }

                                    ResponderService.NetworkResultType.MISSION_REPORT -> {
                                        val result =
                                            BundleSerializer.read<Any?>(
                                                payload,
                                                ResponderService.ExtraKey.MISSION_REPORT
                                            )
                                        missionReports.emit(result)
                                    }

                                    // The id is read as Number and widened with toLong so that it
                                    // matches the Long keys written by nextResultId, whatever
                                    // numeric type the payload holds.
                                    ResponderService.NetworkResultType.MISSION_TEAM_ACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        )
                                        val member = BundleSerializer.read<MemberPresence>(
                                            payload,
                                            ResponderService.ExtraKey.MEMBER_PRESENCE
                                        )
                                        // Removing the entry before resuming means a second answer
                                        // for the same id finds no entry. The !! requires every
                                        // ACK to carry an id still registered in this map, which
                                        // no longer holds after clearMission has emptied the maps.
                                        val tmp = pendingPresence.remove(id.toLong())!!
                                        // A continuation already cancelled by its caller is
                                        // removed but not resumed, because resuming a cancelled
                                        // continuation would have no caller to reach.
                                        if (tmp.isActive) tmp.resume(member)
                                    }

                                    ResponderService.NetworkResultType.MISSION_MESSAGE_ACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val message = BundleSerializer.read<Message>(
                                            payload, ResponderService.ExtraKey.MISSION_MESSAGE
                                        )
                                        val tmp = pendingMessages.remove(id)!!
                                        if (tmp.isActive) tmp.resume(message)
                                    }

                                    // The task, report and task-with-report ACKs follow the same
                                    // pattern as the team ACK: take the id, read the returned
                                    // value, remove the entry, and resume it if it is still
                                    // active.
                                    ResponderService.NetworkResultType.MISSION_TASK_ACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val task = BundleSerializer.read<Task>(
                                            payload, ResponderService.ExtraKey.MISSION_TASK
                                        )
                                        val tmp = pendingTasks.remove(id)!!
                                        if (tmp.isActive) tmp.resume(task)
                                    }

                                    ResponderService.NetworkResultType.MISSION_REPORT_ACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val report = BundleSerializer.read<Report>(
                                            payload, ResponderService.ExtraKey.MISSION_REPORT
                                        )
                                        val tmp = pendingReports.remove(id)!!
                                        if (tmp.isActive) tmp.resume(report)
                                    }

                                    ResponderService.NetworkResultType.MISSION_TASKWITHREPORT_ACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val report = BundleSerializer.read<Report>(
                                            payload, ResponderService.ExtraKey.MISSION_REPORT
                                        )
                                        val task = BundleSerializer.read<Task>(
                                            payload, ResponderService.ExtraKey.MISSION_TASK
                                        )
                                        val tmp = pendingTaskReports.remove(id)!!
                                        if (tmp.isActive) tmp.resume(Pair(task, report))
                                    }

                                    // A NACK carries a Throwable under ERROR. resumeWithException
                                    // makes the suspended send call throw that error in its caller
                                    // instead of returning.
                                    ResponderService.NetworkResultType.MISSION_TEAM_NACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val error =
                                            BundleSerializer.read<Throwable>(
                                                payload,
                                                ResponderService.ExtraKey.ERROR
                                            )
                                        val tmp = pendingPresence.remove(id)!!
                                        if (tmp.isActive) tmp.resumeWithException(error)
                                    }

                                    ResponderService.NetworkResultType.MISSION_MESSAGE_NACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val error =
                                            BundleSerializer.read<Throwable>(
                                                payload,
                                                ResponderService.ExtraKey.ERROR
                                            )
                                        val tmp = pendingMessages.remove(id)!!
                                        if (tmp.isActive) tmp.resumeWithException(error)
                                    }

                                    ResponderService.NetworkResultType.MISSION_TASK_NACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val error =
                                            BundleSerializer.read<Throwable>(
                                                payload,
                                                ResponderService.ExtraKey.ERROR
                                            )
                                        val tmp = pendingTasks.remove(id)!!
                                        if (tmp.isActive) tmp.resumeWithException(error)
                                    }

                                    ResponderService.NetworkResultType.MISSION_REPORT_NACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val error =
                                            BundleSerializer.read<Throwable>(
                                                payload,
                                                ResponderService.ExtraKey.ERROR
                                            )
                                        val tmp = pendingReports.remove(id)!!
                                        if (tmp.isActive) tmp.resumeWithException(error)
                                    }

                                    ResponderService.NetworkResultType.MISSION_TASKWITHREPORT_NACK -> {
                                        val id = BundleSerializer.read<Number>(
                                            payload,
                                            ResponderService.ExtraKey.RESULT_ID
                                        ).toLong()
                                        val error =
                                            BundleSerializer.read<Throwable>(
                                                payload,
                                                ResponderService.ExtraKey.ERROR
                                            )
                                        val tmp = pendingTaskReports.remove(id)!!
                                        if (tmp.isActive) tmp.resumeWithException(error)
                                    }

                                    else -> Unit
                                }
                            }
                        }.also { CoroutineRunner.launch (scope.getCoroutineScope(AppDispatchers.defaultDispatcher)) { observeResults(this@BackgroundAggregateServer) }; }

                        // By now the result collector and observeResults, which runs on the
                        // default dispatcher, have been launched. The stored settings are sent
                        // before CONNECT in command order, so the service has them when the
                        // connect request follows.
                        setServerSettings(settings)

                        val data = Bundle()
                        data.putSerializable(
                            "COMMAND",
                            ResponderService.NetworkCommand.CONNECT
                        )
                        // The mission being connected travels with CONNECT. The earlier
                        // NOT_RUNNING branch sends no mission data.
                        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION, mission)
                        responderServiceReceiver.sendCommand(2, data)

                        ScopeUtils.finish(this)
                    }

                    else -> Unit
                }
            }


        }
    }

    override fun clearMission() {
        // Stops the result collector first. After this no ACK or NACK will ever resume the pending
        // continuations, so they are cancelled next.
        scope.cancelJob()
        listOf(pendingPresence, pendingMessages, pendingTasks, pendingReports, pendingTaskReports)
            .forEach { pending -> pending.values.forEach { it.cancel() }; pending.clear() }
        // Pushes default settings to the service and stores them in settings, replacing the
        // preference-based values built at construction.
        setServerSettings(ServerSettings())

        val data = Bundle()
        data.putSerializable(
            "COMMAND",
            ResponderService.ServiceCommand.STOP_SERVICE
        )

        // What 1 marks a lifecycle command, the same channel setMission uses for START_SERVICE.
        responderServiceReceiver.sendCommand(1, data)

        // Resets the status and own presence that the stopped collector can no longer update. Both
        // are emitted on the app dispatcher.
        emitWithContext(
            mutableServerStatus,
            ServerMediator.ServerStatus.Disconnected.INSTANCE,
            dispatcher = AppDispatchers.dispatcher
        )
        emitWithContext(
            memberPresenceState,
            MemberPresence.empty(),
            dispatcher = AppDispatchers.dispatcher
        )
    }

    /**
     * Same request pattern as sendPresence. The id links the collector's MISSION_TASK_ACK or
     * MISSION_TASK_NACK to this caller through pendingTasks.
     */
    override suspend fun sendTask(task: Task): Task = suspendCancellableCoroutine { cont ->
        val data = Bundle()
        val id = nextResultId()
        data.putSerializable("COMMAND", ResponderService.NetworkCommand.SEND_TASK)
        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION_TASK, task)
        BundleSerializer.write(data, ResponderService.ExtraKey.RESULT_ID, id)
        pendingTasks[id] = cont
        responderServiceReceiver.sendCommand(2, data)
    }

    /**
     * Sends the task and report together under one id. The matching ACK returns both, read back as
     * a Pair of task first and report second.
     */
    override suspend fun sendTaskReport(
        task: Task,
        report: Report
    ): Pair<Task, Report> = suspendCancellableCoroutine { cont ->
        val data = Bundle()
        val id = nextResultId()
        data.putSerializable(
            "COMMAND",
            ResponderService.NetworkCommand.SEND_TASK_WITH_REPORT
        )
        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION_TASK, task)
        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION_REPORT, report)
        BundleSerializer.write(data, ResponderService.ExtraKey.RESULT_ID, id)
        pendingTaskReports[id] = cont
        responderServiceReceiver.sendCommand(2, data)
    }

    /**
     * Resolved by MISSION_MESSAGE_ACK, which returns the message the service reports back, or by
     * MISSION_MESSAGE_NACK, which throws its error in the caller.
     */
    override suspend fun sendMessage(message: Message): Message = suspendCancellableCoroutine { cont ->
        val data = Bundle()
        val id = nextResultId()
        data.putSerializable("COMMAND", ResponderService.NetworkCommand.SEND_MESSAGE)
        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION_MESSAGE, message)
        BundleSerializer.write(data, ResponderService.ExtraKey.RESULT_ID, id)
        pendingMessages[id] = cont
        responderServiceReceiver.sendCommand(2, data)
    }


    /**
     * Resolved through pendingReports by MISSION_REPORT_ACK or MISSION_REPORT_NACK, in the same
     * way as the other send methods.
     */
    override suspend fun sendReport(report: Report): Report = suspendCancellableCoroutine { cont ->
        val data = Bundle()
        val id = nextResultId()
        data.putSerializable("COMMAND", ResponderService.NetworkCommand.SEND_REPORT)
        BundleSerializer.write(data, ResponderService.ExtraKey.MISSION_REPORT, report)
        BundleSerializer.write(data, ResponderService.ExtraKey.RESULT_ID, id)
        pendingReports[id] = cont
        responderServiceReceiver.sendCommand(2, data)
    }



    /**
     * Stores the settings and sends them at once as a SET_SETTINGS network command, without
     * checking the service state. setMission sends the stored copy again before every CONNECT.
     */
    override fun setServerSettings(settings: ServerSettings) {
        this.settings = settings
        val data = Bundle()
        data.putSerializable(
            "COMMAND",
            ResponderService.NetworkCommand.SET_SETTINGS
        )
        BundleSerializer.write(
            data,
            ResponderService.ExtraKey.MISSION_NETWORK_SERVER_SETTINGS, settings
        )
        responderServiceReceiver.sendCommand(2, data)
    }

    /**
     * Returns the last stored copy, which is the preference-based settings until setServerSettings
     * or clearMission replaces them.
     */
    override fun getServerSettings(): ServerSettings {
        return settings
    }

    // Maps the stored background messages preference to a broadcast policy.
    private fun getBroadcastPolicy() : BroadcastPolicy {
        // The preference key name comes from a string resource. An absent value falls back to
        // "100".
        val value = sharedPrefRepo.getString(
            ActivityHolder.getString(
                R.string.settings_background_messages_key
            )
        ) ?: "100"

        // For example, a stored "300" gives BROADCAST_WHEN_USING_APP. Any unknown value such as
        // "500" falls back to the same policy as a missing one.
        return when (value) {
            "100" -> BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
            "200" -> BroadcastPolicy.BROADCAST_BACKGROUND_PHONE_OPEN
            "300" -> BroadcastPolicy.BROADCAST_WHEN_USING_APP
            "400" -> BroadcastPolicy.BROADCAST_DISABLED
            else -> BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS
        }
    }

    // Maps the stored location track preference to a track mode.
    private fun getTrackOption() : ShortcutType {
        // The key name comes from a string resource, and a missing value is treated as "static".
        val value = sharedPrefRepo.getString(
            ActivityHolder.getString(
                R.string.settings_location_track_option_key
            )
        ) ?: "static"
        // Only the exact value "dynamic" selects DYNAMIC. Every other stored value, including
        // unexpected ones, yields STATIC.
        return when (value) {
            "dynamic" -> ShortcutType.DYNAMIC
            "static" -> ShortcutType.STATIC
            else -> ShortcutType.STATIC
        }
    }
}
