/*
 * Joins two MissionRepository instances, a mission server and a peer-to-peer server, behind one
 * ServerMediator, and gives the mission to one of them at a time according to
 * network.observeOffline. setMission cancels earlier jobs and starts collectors that copy each
 * repository's connection state, presence and member set into this class's state flows, and
 * forward messages, tasks, reports and events into shared flows. On the main dispatcher it also
 * builds a LocationTrackTool, subscribes to activity recognition and stores location tracks that
 * could not be sent. Each send method picks the repository named by the current status, and on
 * failure or with no connection it caches a copy marked not stored. clearMission undoes what
 * setMission started.
 */
package app.mission4

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.core.content.ContextCompat
import app.analytics.troubleshoot.LogSink
import app.attachments.logThrowable
import app.config.JsonCodec
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.coroutine.emitWithContext
import app.di.koinApplication
import app.mission.ConnectionState
import app.mission.DiagnosticType
import app.mission.api.LocationTrackTool
import app.mission.api.MissionRepository
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.MissionEvent
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.copy
import app.platform.AppContextHolder
import app.mission5.MissionDataSource
import app.settings2.ServerSettings
import com.esri.responder.common.system.tool.AndroidUserActivityTool
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.ActivityRecognition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The status flow decides where every send goes, and it stays Disconnected until one of the
 * repositories reports CONNECTED after setMission has started its collectors.
 */
class AggregateServer(
    private val network: MissionDataSource,
    private val db: DataCache,
    internal val missionServer: MissionRepository,
    internal val p2pServer: MissionRepository,
    private val analyticsTool: LogSink,
) : ServerMediator {
    /**
     * Holds the jobs launched by setMission, so that one cancelJob call stops all of them.
     */
    private val scope = JobScopeHolder()
    /**
     * Kept here so that a LocationTrackTool built later gets the current settings at once.
     */
    private var dataSettings = ServerSettings()

    /**
     * Only a CONNECTED state from either repository changes this value, and clearMission is the
     * only place that sets it back to Disconnected. Other connection states leave the last
     * connected server in place.
     */
    private val serverStatusState = MutableStateFlow<ServerMediator.ServerStatus>(ServerMediator.ServerStatus.Disconnected.INSTANCE)
    /**
     * Both repositories write here, so whichever one emitted last decides the value.
     */
    private val locationState = MutableStateFlow(
        MemberPresence.empty().copy(memberConnectionType = MemberPresence.MemberConnectionType.DISCONNECTED)
    )
    private val serverUpdates = MutableStateFlow<Set<MemberPresence>>(emptySet())

    /**
     * Besides the events passed on by the Monitor* collectors, dispatchSelriNia also emits
     * SelriNiaSent events here.
     */
    internal val serverLocationUpdates = MutableSharedFlow<MissionEvent>()
    internal val messageUpdates = MutableSharedFlow<Message>()
    internal val eventUpdates = MutableSharedFlow<Task>()
    internal val reportUpdates = MutableSharedFlow<Report>()

    /**
     * Null until the main coroutine in setMission builds it, and set back to null by clearMission.
     */
    private var locationTrackTool: LocationTrackTool? = null

    override fun getServerStatus(): StateFlow<ServerMediator.ServerStatus> = serverStatusState

    /** The status and the location-track tool, as MonitorConnectionsCoroutine reads them. */
    val connectionState: StateFlow<ServerMediator.ServerStatus> get() = serverStatusState
    val session: LocationTrackTool? get() = locationTrackTool

    override fun getPresence(): StateFlow<MemberPresence> = locationState

    override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = serverUpdates

    override fun getMissionEvents(): Flow<MissionEvent> = serverLocationUpdates

    override fun getMessages(): Flow<Message> = messageUpdates

    override fun getTasks(): Flow<Task> = eventUpdates

    override fun getReports(): Flow<Report> = reportUpdates

    override fun getServerSettings(): ServerSettings = dataSettings

    /**
     * The settings are stored even when no tool exists yet. A tool built later gets them at the
     * step after it is created.
     */
    override fun setServerSettings(settings: ServerSettings) {
        dataSettings = settings
        locationTrackTool?.updateSettings(settings)
    }

    override fun setMission(mission: Mission) {
        // Cancelling first keeps a repeated setMission from leaving two sets of collectors that
        // both write the same flows.
        JobScopeHolder.cancelJob(scope)
        val workerScope = scope.getCoroutineScope(AppDispatchers.defaultDispatcher)

        // Forward the state and updates of both underlying servers
        workerScope.launch {
            missionServer.connectionState.collect { state ->
                if (state == ConnectionState.CONNECTED) serverStatusState.value = ServerMediator.ServerStatus.ResponderServer(mission)
            }
        }
        workerScope.launch {
            p2pServer.connectionState.collect { state ->
                if (state == ConnectionState.CONNECTED) serverStatusState.value = ServerMediator.ServerStatus.P2PServer(mission)
            }
        }
        // The collectors for the two repositories run side by side and overwrite each other, so
        // the last emission wins.
        workerScope.launch { missionServer.presence.collect { presence -> locationState.value = presence } }
        workerScope.launch { p2pServer.presence.collect { presence -> locationState.value = presence } }
        workerScope.launch { missionServer.memberPresences.collect { members -> serverUpdates.value = members } }
        workerScope.launch { p2pServer.memberPresences.collect { members -> serverUpdates.value = members } }
        // These shared flows have no replay or buffer, so emit waits for current subscribers, and
        // events sent while nobody collects are lost. The Monitor* collectors pass on only what
        // comes from the server in use (the status names it).
        workerScope.launch { MonitorConnectionsWork(this@AggregateServer).run() }
        workerScope.launch { MonitorUsersCoroutine(this@AggregateServer).run() }
        workerScope.launch { missionServer.messages.collect { message -> messageUpdates.emit(message) } }
        workerScope.launch { MonitorSourcesCoroutine(this@AggregateServer).run() }
        workerScope.launch { MonitorTargetsCoroutine(this@AggregateServer).run() }
        workerScope.launch { p2pServer.tasks.collect { task -> eventUpdates.emit(task) } }
        workerScope.launch { MonitorGroupsCoroutine(this@AggregateServer).run() }
        workerScope.launch { p2pServer.reports.collect { report -> reportUpdates.emit(report) } }

        val mainScope = scope.getCoroutineScope(AppDispatchers.mainDispatcher)

        // Runs on the main dispatcher. It builds the tracking tool, subscribes to activity
        // transitions and then stays suspended in the track collect until the scope is cancelled.
        mainScope.launch {
            val id = "Responder"
            val ds = s_2.u(koinApplication.koin.get<Pageable>())

            // A failed lookup is logged under the id tag and gives a null entry, so the tool is
            // built with a null call sign.
            val entry = runCatching {
                network.fetchEntry(mission.id, ds.userName)
            }.onFailure { cause ->
                cause.logThrowable(id)
            }.getOrNull()

            // Stops the tool from an earlier mission before the reference is replaced.
            locationTrackTool?.let { existing ->
                existing.applyState(existing.monitorState.copy(isRunning = false))
            }

            locationTrackTool = LocationTrackTool(mission, ds, entry?.callSign)

            locationTrackTool?.updateSettings(dataSettings)
            locationTrackTool?.let { tool ->
                tool.applyState(tool.monitorState.copy(isRunning = true))
            }

            val tracker = JsonCodec.userActivityTool
            // The listening flag is set only in the success listener, which runs later, so it
            // stays false if the request fails.
            if (!tracker.listening) {
                val ctx = AppContextHolder.context
                // 0 is PackageManager.PERMISSION_GRANTED here, and 0 from
                // isGooglePlayServicesAvailable is ConnectionResult.SUCCESS.
                val permitted = ContextCompat.checkSelfPermission(ctx, "android.permission.ACTIVITY_RECOGNITION") == 0
                // Play services are only checked once the permission is granted
                val playReady = permitted && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == 0

                if (!permitted || !playReady) {
                    val msg = if (!permitted) "Subscribe UserActivity -> Failed permission not granted" else "Subscribe UserActivity -> Failed no GooglePlayServicesAPI"
                    Log.d("AndroidUserActivityTool", msg)
                } else {
                    val receiverIntent = Intent(ctx, AndroidUserActivityTool.ActivityTransitionBroadcastReceiver::class.java).apply {
                        action = "com.esri.responder.elevenone.ACTION_PROCESS_ACTIVITY_TRANSITIONS"
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching
                    // PendingIntent and updates its extras instead of adding a second one.
                    val pending = PendingIntent.getBroadcast(ctx, 0, receiverIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                    val client = ActivityRecognition.getClient(ctx)
                    // Stored so that clearMission can remove the updates and cancel this same
                    // PendingIntent.
                    tracker.transitionIntent = client to pending

                    // The first argument is the detection interval in milliseconds, 2000 here.
                    val task = client.requestActivityUpdates(2000L, pending)
                    task.addOnSuccessListener {
                        tracker.listening = true
                        Log.d("AndroidUserActivityTool", "Subscribe UserActivity")
                    }
                    task.addOnFailureListener { Log.d("AndroidUserActivityTool", "Subscribe UserActivity -> Failed", it) }
                }
            }

            // This collect suspends until the scope is cancelled. A track that was not sent is
            // kept, and goes out with the stored items once the mission server link is back.
            locationTrackTool?.stateChannelView?.collect { track ->
                sendLocationTrack(track).takeIf { !it.isStoredOnServer }?.let { db.locationTracks.insert(it) }
            }
        }

        JsonCodec.typeAdapters.start()

        mainScope.launch { MonitorConnectionsCoroutine(this@AggregateServer).run() }

        mainScope.launch {
            // true selects the mission server, and false or null selects P2P. The other repository
            // is cleared before the chosen one gets the mission, so they do not both hold it at
            // once.
            network.observeOffline().collect { reachable ->
                val server: MissionRepository
                if (reachable == true) {
                    p2pServer.clearMission()
                    server = missionServer
                } else {
                    missionServer.clearMission()
                    server = p2pServer
                }

                server.setMission(mission)
            }
        }

        mainScope.launch {
            // Every status change is logged under one of three labels. A Disconnected status or
            // any other subtype is logged as "Disconnected".
            serverStatusState.collect { status ->
                val label = when (status) {
                    is ServerMediator.ServerStatus.P2PServer -> "P2P"
                    is ServerMediator.ServerStatus.ResponderServer -> "MissionServer"
                    else -> "Disconnected"
                }
                analyticsTool.logEvent(DiagnosticType.NETWORK_STATE, "MissionServer State", label)
            }
        }
    }

    /**
     * The result says whether the track reached a server. A copy marked not stored comes back when
     * the send throws or when there is no connection, and the collector in setMission then writes
     * it to db.locationTracks.
     */
    private suspend fun sendLocationTrack(track: LocationTrack): LocationTrack = when (serverStatusState.value) {
        is ServerMediator.ServerStatus.ResponderServer -> runCatching {
            missionServer.sendLocationTrack(track)
        }.getOrElse { track.copy(isStoredOnServer = false) }
        is ServerMediator.ServerStatus.P2PServer -> runCatching {
            p2pServer.sendLocationTrack(track)
        }.getOrElse { track.copy(isStoredOnServer = false) }
        else -> track.copy(isStoredOnServer = false)
    }

    /**
     * Presence is not stored locally. On failure, or with no connection, the member is returned
     * marked as not stored on the server.
     */
    override suspend fun sendPresence(member: MemberPresence): MemberPresence = when (serverStatusState.value) {
        is ServerMediator.ServerStatus.ResponderServer -> runCatching {
            missionServer.sendPresence(member)
        }.getOrDefault(member.copy(isStoredOnServer = false))
        is ServerMediator.ServerStatus.P2PServer -> runCatching {
            p2pServer.sendPresence(member)
        }.getOrDefault(member.copy(isStoredOnServer = false))
        else -> member.copy(isStoredOnServer = false)
    }

    /**
     * If the send fails, the return inside getOrElse leaves sendTask at once, so the also block
     * does not run and the unsent task stays cached whatever its status. After a send that works,
     * a COMPLETED result is removed from the cache and an ASSIGNED one is stored again.
     */
    override suspend fun sendTask(task: Task): Task {
        // Unsent tasks are stored locally as they are
        val fallback = {
            task.copy(isStoredOnServer = false).also { db.tasks.insert(it) }
        }
        return when (serverStatusState.value) {
            is ServerMediator.ServerStatus.ResponderServer -> runCatching {
                missionServer.sendTask(task)
            }.getOrElse { return fallback() }
            is ServerMediator.ServerStatus.P2PServer -> runCatching {
                p2pServer.sendTask(task)
            }.getOrElse { return fallback() }
            else -> return fallback()
        }.also { result ->
            if (shouldReportTask(result)) {
                db.tasks.remove(result.taskId)
            } else {
                db.tasks.insert(result)
            }
        }
    }

    /**
     * On failure both copies are cached and returned without the also block. On success the
     * destructured task hides the parameter, so shouldReportTask checks the task the server
     * returned.
     */
    override suspend fun sendTaskReport(task: Task, report: Report): Pair<Task, Report> {
        val fallback = {
            val unsentTask = task.copy(isStoredOnServer = false)
            val unsentReport = report.copy(isStoredOnServer = false)
            db.tasks.insert(unsentTask)
            db.reports.insert(unsentReport)
            unsentTask to unsentReport
        }
        return when (serverStatusState.value) {
            is ServerMediator.ServerStatus.ResponderServer -> runCatching {
                missionServer.sendTaskReport(task, report)
            }.getOrElse { return fallback() }
            is ServerMediator.ServerStatus.P2PServer -> runCatching {
                p2pServer.sendTaskReport(task, report)
            }.getOrElse { return fallback() }
            else -> return fallback()
        }.also { (task, sent) ->
            if (shouldReportTask(task)) {
                db.tasks.remove(task.taskId)
            } else {
                db.tasks.insert(task)
            }
            // The row is deleted before insert, so the returned report replaces the stored one,
            // under the name the server gave it.
            db.reports.remove(report.id)
            db.reports.insert(sent)
        }
    }

    /**
     * On success the cached row under the old id is deleted and the server's version is stored. On
     * failure the unsent copy is inserted without deleting first.
     */
    override suspend fun sendMessage(message: Message): Message {
        val fallback = {
            message.copy(isMessageStoredOnServer = false).also { db.messages.insert(it) }
        }
        return when (serverStatusState.value) {
            is ServerMediator.ServerStatus.ResponderServer -> runCatching {
                missionServer.sendMessage(message)
            }.getOrElse { return fallback() }
            is ServerMediator.ServerStatus.P2PServer -> runCatching {
                p2pServer.sendMessage(message)
            }.getOrElse { return fallback() }
            else -> return fallback()
        }.also { updated ->
            db.messages.remove(message.id)
            db.messages.insert(updated)
        }
    }

    /**
     * The flag passed to dispatchSelriNia is true only when the send threw. It is false both after
     * a send that worked and when there is no connection.
     */
    override suspend fun sendReport(report: Report): Report {
        val fallback = {
            report.copy(isStoredOnServer = false).also { db.reports.insert(it) }
        }
        return when (serverStatusState.value) {
            is ServerMediator.ServerStatus.ResponderServer -> runCatching {
                missionServer.sendReport(report)
            }.getOrElse {
                return fallback().also { dispatchSelriNia(it, true) }
            }
            is ServerMediator.ServerStatus.P2PServer -> runCatching {
                p2pServer.sendReport(report)
            }.getOrElse {
                return fallback().also { dispatchSelriNia(it, true) }
            }
            else -> return fallback().also { dispatchSelriNia(it, false) }
        }.also { result ->
            dispatchSelriNia(result, false)
            db.reports.remove(report.id)
            db.reports.insert(result)
        }
    }

    /**
     * Jobs are cancelled before the status is reset, so the collectors started in setMission
     * cannot write a connected status afterwards. Each repository is cleared only if it holds a
     * mission.
     */
    override fun clearMission() {
        JobScopeHolder.cancelJob(scope)
        serverStatusState.emitWithContext(ServerMediator.ServerStatus.Disconnected.INSTANCE, AppDispatchers.mainDispatcher)

        if (missionServer.mission != null) {
            missionServer.clearMission()
        }
        if (p2pServer.mission != null) {
            p2pServer.clearMission()
        }

        locationTrackTool?.let { existing ->
            existing.applyState(existing.monitorState.copy(isRunning = false))
        }

        val tracker = JsonCodec.userActivityTool
        if (tracker.listening) {
            // With no stored pair, both values are null and only the flags are reset.
            val (client, intent) = tracker.transitionIntent ?: (null to null)
            // Clearing the flag lets the next setMission subscribe again.
            tracker.listening = false
            tracker.transitionIntent = null

            if (client != null && intent != null) {
                client.removeActivityUpdates(intent)
                intent.cancel()
            }

            Log.d("AndroidUserActivityTool", "Unsubscribe UserActivity")
        }

        // Resets the shared activity state, so that the next mission does not start with the last
        // detected activity.
        AndroidUserActivityTool.defaultActivityState.emitWithContext(LocationTrack.UserActivity.UNKNOWN, AppDispatchers.mainDispatcher)
        // The next setMission builds a new tool, and until then session returns null.
        locationTrackTool = null
    }

    // Announces reports of sensor forms; errors are ignored
    fun dispatchSelriNia(report: Report, failure: Boolean) {
        // The lookup and the emit run inside runCatching, so a failure here never reaches
        // sendReport.
        runCatching {
            val form = db.reportForms.get(report.reportFormId)
            // This return leaves dispatchSelriNia, so reports without a stored form announce
            // nothing.
            if (form == null) return

            // Only forms of type SENSOR lead to an event. Any other type returns Unit and emits
            // nothing.
            if (form.type == ReportForm.ReportType.SENSOR) {
                val payload = MissionEvent.SelriNiaSent(
                    form.title,
                    report.missionId,
                    report,
                    form,
                    failure
                )
                serverLocationUpdates.emitWithContext(payload, AppDispatchers.mainDispatcher)
            }
        }
    }

    // Tasks in one of the closing states are dropped from the local store
    fun shouldReportTask(task: Task): Boolean = when (task.status) {
        // This when has no else branch, so a new Task.Status value will not compile until it is
        // given a branch here. Open states return false, so the task is kept in the cache.
        Task.Status.ASSIGNED -> false
        Task.Status.PAUSED -> false
        Task.Status.IN_PROGRESS -> false
        Task.Status.COMPLETED -> true
        Task.Status.UNSUPPORTED -> true
    }
}
