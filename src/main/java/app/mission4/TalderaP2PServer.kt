/*
 * Implements the mission repository over a peer-to-peer link. Outgoing tasks, messages, reports
 * and location tracks are marked as not stored on the server and saved into the local data cache.
 * Location tracks are also serialized and posted to the device transport while the listener is
 * listening. setMission loads the local member and then starts coroutines in one job scope: they
 * turn device status into the connection and presence state flows, hand received messages to
 * processLocationTrack and run the periodic stale-member sweep. clearMission cancels that scope
 * and resets state, so status-driven updates happen only between setMission and clearMission.
 */
package app.mission4

import android.util.Log
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import app.attachments.FormatUtilsKt
import app.attachments.isAtOrBefore
import app.command.ErrorParser
import app.command.SendMessageRunnable
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.coroutine.emitWithContext
import app.entity.data.SyncState
import app.taldera.TaldeRaListener
import app.config.JsonCodec
import app.messaging.GidType
import app.messaging.MessageMetaData
import app.mission.ConnectionState
import app.mission.api.MissionRepository
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.MemberPresence.MemberState
import app.mission.model.MemberPresence.MemberType
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.MissionEvent
import app.mission.model.copy
import app.mission.model.Report
import app.mission.model.Task
import app.network.TrackSentListener
import app.startup.StartupException
import app.sync.SyncListener
import app.telemetry.ErrorInfo
import app.util.TrackErrorListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant

class TalderaP2PServer(
    private val db: DataCache,
    private val sessionInfoRepo: Pageable,
    private val taldeRa: SyncListener
) : MissionRepository {

    /**
     * Current mission, or null when none is active; set in setMission only after the member lookup
     * succeeds, and nulled by clearMission.
     */
    @JvmField var mission: Mission? = null
    /**
     * Local member profile loaded in setMission; always assigned together with mission and cleared
     * with it.
     */
    internal var connection: Member? = null

    /** Scope for all network operations; cancelled on disconnect. */
    private val scope = JobScopeHolder()

    // State flows
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    /**
     * Presence of the local member; rewritten by the device-status collector and by sendPresence,
     * and reset to empty on clearMission.
     */
    private val memberState = MutableStateFlow(MemberPresence.empty())
    private val uiState = MutableStateFlow<SyncState>(SyncState.Idle.INSTANCE)
    /**
     * Presences of other members; setMission resets it to an empty set and processStaleTimes
     * rewrites it every sweep.
     */
    internal val membersFlow = MutableStateFlow<Set<MemberPresence>>(emptySet<MemberPresence>())

    // Event flows
    private val taskEvents = MutableSharedFlow<Task>()
    /**
     * Event flows are created with no replay, so a collector only receives items emitted after it
     * subscribes.
     */
    private val reportEvents = MutableSharedFlow<Report>()
    private val messageEvents = MutableSharedFlow<Message>()
    internal val trackEvents = MutableSharedFlow<LocationTrack>()
    private val memberEvents = MutableSharedFlow<MemberPresence>()
    private val missionEvents = MutableSharedFlow<MissionEvent>()

    // Exposed state flows
    override fun getConnectionState(): StateFlow<ConnectionState> = connectionState
    override fun getPresence(): StateFlow<MemberPresence> = memberState
    override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = membersFlow
    override fun getTasks(): Flow<Task> = taskEvents
    override fun getMessages(): Flow<Message> = messageEvents
    override fun getReports(): Flow<Report> = reportEvents
    override fun getMissionEvents(): Flow<MissionEvent> = missionEvents
    val teamLocations: Flow<LocationTrack> get() = trackEvents
    val members: Flow<MemberPresence> get() = memberEvents

    /**
     * Rejects the CONNECTING state with UnsupportedOperationException, even though the exception
     * text names another state. Otherwise it copies only the new memberState onto the current
     * presence, keeping username, type, connection type and timestamp, then publishes and returns
     * that copy.
     */
    override suspend fun sendPresence(transition: MemberPresence): MemberPresence {
        if (transition.memberState == MemberState.CONNECTING) {
            throw UnsupportedOperationException("MemberState.NONE not supported")
        }
        val updatedMemberPresence = memberState.value.copy(memberState = transition.memberState)
        Log.d("GotennaP2PServer", "MemberPresence: ${updatedMemberPresence.memberConnectionType.name} - ${updatedMemberPresence.memberState.name}")
        memberState.value = updatedMemberPresence
        return updatedMemberPresence
    }

    /**
     * Order matters here: the member lookup runs first, any earlier session is cleared, and only
     * then are connection and mission assigned. If they were assigned earlier, clearMission would
     * null them again.
     */
    override fun setMission(mission: Mission) {
        // 1) Load the local member profile
        val member = runCatching {
            s_2.u(sessionInfoRepo)
        }.getOrNull()
        // A thrown lookup (caught by runCatching) and a null result are handled the same way: the
        // current session is torn down and nothing new is started.
        if (member == null) {
            clearMission()
            return
        }

        // Tear down any prior sessions
        if (this.mission != null) clearMission()

        // Record the new session
        this.connection = member
        this.mission = mission
        // 2) Observe the taldeRa device state (Connected vs any other state)
        scope.getCoroutineScope(AppDispatchers.defaultDispatcher).launch {
            // Only DeviceState values are acted on. Connected publishes CONNECTED and a fresh P2P
            // responder presence; every other device state falls through to the else branch.
            taldeRa.observeStatus().collect { deviceState ->
                if (deviceState is TaldeRaListener.DeviceState) {
                    when (deviceState) {
                        is TaldeRaListener.DeviceState.Connected -> {
                            emitWithContext(connectionState, ConnectionState.CONNECTED, AppDispatchers.ioDispatcher)
                            val memberPresence = MemberPresence.empty().copy(
                                memberUserName = member.userName,
                                memberType = MemberType.RESPONDER,
                                memberState = MemberState.CONNECTING,
                                memberConnectionType = MemberConnectionType.P2P,
                                timeStamp = Instant.now(),
                                locationTrack = null,
                                isStoredOnServer = true
                            )
                            emitWithContext(memberState, memberPresence, AppDispatchers.ioDispatcher)
                        }

                        else -> {
                            // On any non-connected state, the previous presence keeps only its
                            // username. The rest is rebuilt from MemberPresence.empty with a
                            // DISCONNECTED connection type and the current time.
                            val now = Instant.now()
                            emitWithContext(connectionState, ConnectionState.DISCONNECTED, AppDispatchers.ioDispatcher)
                            val memberPresence = memberState.value
                            val currentUserName = memberPresence.memberUserName

                            val updatedMemberPresence = MemberPresence.empty().copy(
                                memberUserName = currentUserName,
                                memberConnectionType = MemberConnectionType.DISCONNECTED,
                                timeStamp = now
                            )
                            emitWithContext(memberState, updatedMemberPresence, AppDispatchers.ioDispatcher)
                        }
                    }
                }
            }
        }
        // Starts each mission with no known other members; the stale sweep works only on whatever
        // this set holds afterwards.
        emitWithContext(membersFlow, emptySet<MemberPresence>(), AppDispatchers.ioDispatcher)

        scope.getCoroutineScope(AppDispatchers.ioDispatcher).launch {
            // Only ReceivedMessage events are passed on, and processing is switched onto the IO
            // dispatcher; all other event types on this flow are dropped.
            taldeRa.observeFailures().collect { marker ->
                when (marker) {
                    is TaldeRaListener.MessageEvent.ReceivedMessage -> {
                        marker.message.let { tracks ->
                            // Handle the received location track on the IO dispatcher
                            withContext(AppDispatchers.ioDispatcher) {
                                processLocationTrack(tracks)
                            }
                        }
                    }
                    else -> { /* ignore others on this path */ }
                }
            }
        }

        // Background loop
        scope.getCoroutineScope(AppDispatchers.defaultDispatcher).launch {
            // Runs until the scope is cancelled by clearMission, because processStaleTimes loops
            // forever and only stops at its delay when cancelled.
            processStaleTimes()
        }
    }

    /**
     * The fields are nulled first and the scope job is then cancelled, which stops the status,
     * message and stale-sweep coroutines. After that, both state flows are put back to their
     * defaults.
     */
    override fun clearMission() {
        connection = null
        mission    = null
        // Cancel all scoped work
        scope.cancelJob()
        // Reset state flows
        emitWithContext(connectionState, ConnectionState.DISCONNECTED, AppDispatchers.ioDispatcher)
        emitWithContext(memberState, MemberPresence.empty(), AppDispatchers.ioDispatcher)
    }

    override fun getMission() = mission

    /**
     * Nothing is transmitted here: the task is copied as read and not stored on the server,
     * inserted into the local cache, and that copy is returned.
     */
    override suspend fun sendTask(task: Task): Task {
        Log.d("GotennaP2PServer", "Stored Task:\nTitle: ${task.title}\nStatus: ${task.status}\nAttachments Size: ${task.attachments.size}\nLocation: ${FormatUtilsKt.coordinatesLabel(task.location)}")
        val t = task.copy(isUnread = false, isStoredOnServer = false)
        db.tasks.insert(t)

        return t
    }

    /**
     * Same pattern as sendTask: the message is marked read and not stored on the server, cached
     * locally, and the cached copy is returned.
     */
    override suspend fun sendMessage(message: Message): Message {

        Log.d("GotennaP2PServer", "Stored Message: ${message.messageType.name}")
        val msg = message.copy(
            isUnread = false,
            isMessageStoredOnServer = false
        )

        db.messages.insert(msg)
        return msg
    }

    /**
     * The track is always inserted into the local cache, whether or not it was posted to the
     * transport. When the listener is not listening, it is only stored.
     */
    override suspend fun sendLocationTrack(assignment: LocationTrack): LocationTrack {
        val messageType = GidType.BROADCAST
        Log.d("GotennaP2PServer", "Stored LocationTrack:\nTimeStamp: ${FormatUtilsKt.formatInstantWithType(assignment.timestamp, 4)}\nLocation: ${FormatUtilsKt.coordinatesLabel(assignment.location)}")
        val assignment = assignment.copy(isStoredOnServer = false)

        // taldeRa must also be a TaldeRaListener. Otherwise this cast throws and nothing is saved.
        val listener = taldeRa as TaldeRaListener

        if (listener.listening) {
            val meta = MessageMetaData()

            // Gson serializes this positional list as a JSON array, so the element order is the
            // payload layout. Reordering or inserting fields changes what ends up at each index.
            val trackJson = listOf(
                assignment.missionId,
                assignment.memberUsername,
                assignment.timestamp,
                assignment.location.altitude,
                assignment.location.latitude,
                assignment.location.longitude,
                assignment.location.source,
                assignment.speed,
                assignment.course,
                assignment.horizontalAccuracy,
                assignment.verticalAccuracy,
                assignment.batteryPercentage
            )
            val payloadJson = JsonCodec.gson.toJson(trackJson)
            val commandCenter = listener.getConnectionManager().transport
            val payloadBytes = payloadJson.encodeToByteArray()

            val callback = TrackSentListener()
            val error = TrackErrorListener()

            // Packet type depends on the GID type of the destination
            val packetType = when (messageType.ordinal) {
                0, 1 -> 14
                2, 3 -> 13
                else -> throw StartupException()
            }

            var readyToSend = false
            if (messageType.ordinal != 2) {
                val commandParseError = ErrorParser.parse(payloadBytes)
                val reservedGidError =
                    if (1111111111L == 1111111111L)
                        ErrorInfo("com.taldeRa.destinationGIDIsReservedGID", -106)
                    else null

                if (commandParseError != null) {
                    error.add(commandParseError)
                } else if (reservedGidError != null) {
                    error.add(reservedGidError)
                } else {
                    readyToSend = true
                }
            } else {
                // For ordinal 2, only the payload parse check decides whether the command is sent.
                val commandParseError = ErrorParser.parse(payloadBytes)
                if (commandParseError != null) {
                    error.add(commandParseError)
                } else {
                    readyToSend = true
                }
            }

            // Only send when no error was collected
            if (readyToSend) {
                val cmd = SendMessageRunnable(
                    commandCenter,
                    packetType,
                    meta,
                    payloadBytes,
                    callback,
                    error
                )

                // The command runs on the transport's main handler. Delivery results come back
                // through the callback and error listeners, not through this method's return
                // value.
                commandCenter.mainHandler.post(cmd)
            }
        }

        db.locationTracks.insert(assignment)

        return assignment
    }

    /**
     * The report is marked not stored on the server, cached locally and returned; no network send
     * happens.
     */
    override suspend fun sendReport(report: Report): Report {
        Log.d("GotennaP2PServer", "Stored Report:\nAnswers: ${report.answers.joinToString(", ")}\nLocation: ${FormatUtilsKt.coordinatesLabel(report.location)}")
        val r = report.copy(isStoredOnServer = false)
        db.reports.insert(r)
        return r
    }

    /**
     * Caches the task and then the report, each marked not stored on the server. If the report
     * insert throws, the task has already been stored.
     */
    override suspend fun sendTaskReport(task: Task, report: Report): Pair<Task, Report> {
        Log.d("GotennaP2PServer", "Stored TaskWithReport:\n=== Task ===\n\nTitle: ${task.title}\nStatus: ${task.status}\nAttachments Size: ${task.attachments.size}\nLocation: ${FormatUtilsKt.coordinatesLabel(task.location)}\n=== Report ===\n\nAnswers: ${report.answers.joinToString(", ")}\nLocation: ${FormatUtilsKt.coordinatesLabel(report.location)}")
        val t = task.copy(isUnread = false, isStoredOnServer = false)
        val r = report.copy(isStoredOnServer = false)
        db.tasks.insert(t)
        db.reports.insert(r)
       return Pair(t, r)
    }

    /**
     * Every 30 seconds, updates the members whose last location track
     * is older than 5 minutes and republishes [membersFlow].
     */
    private suspend fun processStaleTimes() {
        while (true) {
            // wait before checking again
            delay(30_000)

            // log
            Log.d("GotennaP2PServer", "[Processing Stale Times]")

            // now prune/update
            val now = Instant.now()
            // Worked example: a track stamped 12:00:00 gives a limit of 12:05:00. A sweep at
            // 12:04:59 compares that limit against 12:05:01 and treats the member as stale, so the
            // 2-second slack lets entries expire slightly early.
            val updated = membersFlow.value.map { member ->
                val last = member.locationTrack?.timestamp
                    ?.plusSeconds(300)              // 5 minutes

                if (last != null
                    && last.isAtOrBefore(now.plusSeconds(2))) {
                    // For stale members, the branch depends on the type ordinal. Ordinal 0 resets
                    // type, state and connection type; ordinals 1 and 3 only drop the track;
                    // ordinal 2 becomes MANAGER. Any other ordinal throws StartupException, which
                    // ends the sweep loop.
                    when (member.memberType.ordinal) {
                        0 -> member.copy(
                            memberType = MemberType.NONE,
                            memberState = MemberState.CONNECTING,
                            memberConnectionType = MemberConnectionType.DISCONNECTED,
                            locationTrack = null,
                        )
                        1, 3 -> member.copy(
                            locationTrack = null,
                        )
                        2 -> member.copy(
                            memberType = MemberType.MANAGER,
                            locationTrack = null,
                        )
                        else -> throw StartupException()
                    }
                } else member
            }.toSet()

            // Mapping and then calling toSet can merge members that become equal after their
            // tracks are cleared, so the published set may shrink.
            emitWithContext(membersFlow, updated, AppDispatchers.defaultDispatcher)
        }
    }

}
