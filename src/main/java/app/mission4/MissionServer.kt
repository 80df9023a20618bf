package app.mission4

import android.os.Bundle
import android.util.Log
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import app.mission.model.copy
import app.attachments.logThrowable
import app.attachments.syncTask
import app.attachments.withoutPlaceholders
import app.attachments.findPlaceholderAttachments
import app.attachments.toMessageSource
import app.attachments.toTaskSource
import app.attachments.toReportSource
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
import app.portal.formatLayerId
import app.portal.parseReportForm
import app.geo.MessageField
import app.geo.TaskReportField
import app.geo.TaskField
import app.layers.layerTypeOf
import app.config.JsonCodec
import model.ResourceType
import kotlinx.coroutines.flow.drop
import app.mission5.MissionActions.Query.QueryResult.ImportFilesQuery
import app.entity.data.Attachment as Attachment2
import app.entity.data.Attachment.Source as AttachmentSource
import app.entity.data.SyncItem
import app.entity.data.SyncState
import app.entity.data.SyncState.Idle
import app.entity.data.SyncState.SyncComplete
import app.entity.data.SyncState.Synchronizing
import navigation.Destinations
import app.ui.SyncRestoredDialog
import app.ui.SyncStatusCompleteDialog
import app.settings2.AttachmentCallback
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.context.ActivityHolder
import kotlinx.coroutines.delay
import app.attachments.getFederatedToken
import app.attachments.getServerListInfo
import app.event.EventUpdate
import app.event.SubscriptionData
import app.mission.ConnectionState
import app.mission.api.MissionRepository
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.net.ServiceFactory
import app.mission5.MissionActions
import app.mission5.MissionDataSource
import app.portal2.PortalNetworkMediator
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.coroutines.resumeWithException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass

/**
 * The live link to the mission server: the mission server REST service (ServiceFactory) hands out
 * the push link's address and token (connectionInfo); the push link (a WebSocket) carries the
 * member's presence, messages, tasks, reports and tracks out, with an ack or nack for each, and
 * the other members' edits and keep-alives in. A lost link is retried with a growing delay, and
 * what was stored while offline is sent again once the link is back.
 *
 * Push frames (JSON): out {"action":"subscribe","subscriptions":[...]}, {"type":"keepAlive"} and
 * {"id","type","operation","layerUrl","feature":{"attributes":<the item's JSON>}}; in
 * {"type":"ack","id","feature"}, {"type":"nack","id","error":{"code","message"}}, {"type":"keepAlive"}
 * and {"type","operation","layerUrl","feature"} for another member's edit.
 */
class MissionServer(
    val network: MissionDataSource,
    val database: DataCache,
    private val sessionInfoRepo: Pageable,
    val fileTransfer: MissionActions,
) : MissionRepository {

    @JvmField var mission: Mission? = null
    var currentTeam: Member? = null
    var connectedFlag: Boolean? = null
    var connectionState = 0
    var job: Job? = null

    private val linkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val pushClient = OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build()
    private var socket: WebSocket? = null
    private var keepAlive: Job? = null
    private var staleTimes: Job? = null
    private var connectivity: Job? = null
    private var linkLost: Instant? = null
    private val pending = ConcurrentHashMap<String, CancellableContinuation<JsonObject>>()
    private val json = Json { ignoreUnknownKeys = true }

    private val linkState = MutableStateFlow(ConnectionState.DISCONNECTED)
    private val presenceState = MutableStateFlow(MemberPresence.empty())
    internal val presences = MutableStateFlow<Set<MemberPresence>>(emptySet())
    private val taskUpdates = MutableSharedFlow<Task>()
    internal val messageUpdates = MutableSharedFlow<Message>()
    internal val reportUpdates = MutableSharedFlow<Report>()
    internal val missionEvents = MutableSharedFlow<MissionEvent>()

    override fun getConnectionState(): StateFlow<ConnectionState> = linkState
    override fun getPresence(): StateFlow<MemberPresence> = presenceState
    override fun getMemberPresences(): StateFlow<Set<MemberPresence>> = presences
    override fun getTasks(): Flow<Task> = taskUpdates
    override fun getMessages(): Flow<Message> = messageUpdates
    override fun getReports(): Flow<Report> = reportUpdates
    override fun getMissionEvents(): Flow<MissionEvent> = missionEvents
    override fun getMission(): Mission? = mission

    override fun setMission(mission: Mission) {
        if (this.mission != null) clearMission()
        connectionState = 0
        val member = s_2.u(sessionInfoRepo)
        this.mission = mission
        this.currentTeam = member
        job = linkScope.launch { tryConnect(mission, member) }
        staleTimes = linkScope.launch { ProcessStaleTimesCoroutine(this@MissionServer).run() }
        // The network's first state is the connect above; when it comes back, the link is tried at
        // once (ConnectivityCollector). Its flow needs a current activity: without one it stays off.
        connectivity = linkScope.launch {
            runCatching { JsonCodec.connectivityTool.connectivity.drop(1).collect(MissionFragment.ConnectivityCollector(this@MissionServer, linkScope, mission, member)) }
        }
    }

    override fun clearMission() = disconnect()

    fun disconnect() {
        job?.cancel()
        keepAlive?.cancel()
        staleTimes?.cancel()
        connectivity?.cancel()
        mission = null
        linkLost = null
        socket?.close(1000, null)
        socket = null
        pending.values.forEach { it.cancel() }
        pending.clear()
        linkState.value = ConnectionState.DISCONNECTED
        presenceState.value = MemberPresence.empty()
    }

    /** One connection attempt; a failure schedules the next one. */
    private suspend fun tryConnect(mission: Mission, member: Member) {
        runCatching { reconnect(mission, member) }.onFailure {
            if (it is CancellationException) throw it // disconnected: no retry
            if (!currentCoroutineContext().isActive) return // disconnected while the attempt failed: no retry
            Log.d("MissionServer", "Connect failed: ${it.message}")
            tryReconnect(mission, member)
        }
    }

    /** Retries after connectionState × 5 seconds (at most 60), counting the attempts. */
    fun tryReconnect(mission: Mission, member: Member) {
        this.mission = mission
        this.currentTeam = member
        val delaySecs = (connectionState * 5).coerceAtMost(60).toLong()
        connectionState++
        job = linkScope.launch { ReconnectRetryWork(delaySecs, this@MissionServer, mission, member).run() }
    }

    /** Asks the mission server for the push link and opens it; returns once the link is open. */
    suspend fun reconnect(mission: Mission, member: Member) {
        val portal = PortalNetworkMediator.portalWrapper
        val servers = getServerListInfo(null).servers
        val missionHost = servers.first { it.serverFunction == "MissionServer" }
        val hostingServer = servers.first { it.serverRole == "HOSTING_SERVER" }
        val token = getFederatedToken(null, missionHost, hostingServer).token
        val service = ServiceFactory.createService(missionHost.lowercaseUrl + "/", portal.credential)
        val info = service.getConnectionInfo(mission.id, token, "Bearer $token")
        val url = Request.Builder().url(info.getUrl(null)).build().url.newBuilder().addQueryParameter("token", info.token).build()
        suspendCancellableCoroutine { cont ->
            socket = pushClient.newWebSocket(Request.Builder().url(url).build(), PushListener(mission, member, cont))
        }
    }

    private inner class PushListener(
        private val target: Mission,
        private val member: Member,
        private val opened: CancellableContinuation<Unit>,
    ) : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // OkHttp may open the link before newWebSocket has returned it to reconnect.
            socket = webSocket
            val subscriptions = JsonArray().apply {
                SubscriptionData.Action.values().filter { it.label.isNotEmpty() }.forEach { add(it.label) }
            }
            webSocket.send(JsonObject().apply {
                addProperty("action", "subscribe")
                add("subscriptions", subscriptions)
            }.toString())
            connectedFlag = true
            connectionState = 0
            linkState.value = ConnectionState.CONNECTED
            presenceState.value = presenceState.value.copy(
                memberUserName = member.userName,
                memberConnectionType = MemberPresence.MemberConnectionType.SERVER,
                timeStamp = Instant.now()
            )
            restartKeepAlive()
            if (opened.isActive) opened.resume(Unit)
            linkScope.launch { sendStored(target) }
            linkScope.launch { fetchMissionsCoroutine(target) }
            linkScope.launch { fetchMissedMessages(target) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            restartKeepAlive()
            val frame = JsonParser.parseString(text).asJsonObject
            val id = frame.get("id")?.takeIf { !it.isJsonNull }?.asString
            when (val type = frame.get("type")?.asString) {
                "keepAlive" -> Unit
                "attachment" -> linkScope.launch { attachmentUpdate(frame, text) }
                "event" -> linkScope.launch { itemChanged(JsonCodec.gson.fromJson(frame.get("feature"), EventUpdate::class.java)) }
                "ack" -> pending.remove(id)?.resume(frame.getAsJsonObject("feature"))
                "nack" -> pending.remove(id)?.resumeWithException(
                    IOException(frame.getAsJsonObject("error")?.get("message")?.asString ?: "Refused")
                )
                else -> linkScope.launch { received(type, frame.getAsJsonObject("feature")?.getAsJsonObject("attributes")) }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket, t)

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            lost(webSocket, IOException("Push link closed: $code $reason"))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost(webSocket, IOException(reason))

        private fun lost(webSocket: WebSocket, cause: Throwable) {
            // A link that never opened is retried by the connect attempt that waits for it.
            if (opened.isActive) return opened.resumeWithException(cause)
            if (socket !== webSocket) return
            socket = null
            linkLost = linkLost ?: Instant.now()
            keepAlive?.cancel()
            pending.values.forEach { it.resumeWithException(cause) }
            pending.clear()
            linkState.value = ConnectionState.DISCONNECTED
            connectedFlag = false
            if (mission == target) tryReconnect(target, member)
        }
    }

    /** With no frame for 90 seconds the link counts as lost (ProcessKeepAliveCoroutine). */
    private fun restartKeepAlive() {
        keepAlive?.cancel()
        keepAlive = linkScope.launch { ProcessKeepAliveCoroutine(this@MissionServer).run() }
    }

    /** Another member's edit, decoded from the attributes the push link carries, stored, then handed on. */
    private suspend fun received(type: String?, attributes: JsonObject?) {
        attributes ?: return
        // A chat, task or report is named by its feature, as the reads of its layer and this app's own sends name it.
        featureId(type, attributes)?.let { attributes.addProperty("id", it) }
        when (type) {
            // Another member's message or task is stored unread, and a report stored, before it is handed on.
            "chat" -> messageUpdates.emit(decode<Message>(attributes).copy(isMessageStoredOnServer = true, isUnread = true).also { database.messages.insert(it) })
            "task" -> decode<Task>(attributes).copy(isUnread = true, isStoredOnServer = true).also { database.tasks.insert(it) }.let { task ->
                // A task of a known mission is synced and announced (processMessageTask), as a report is.
                PortalNetworkMediator.portalDatabase.findByMissionId(task.missionId)?.let { processMessageTask(task, it) } ?: taskUpdates.emit(task)
            }
            "report" -> processReport(decode<Report>(attributes).copy(isStoredOnServer = true).also { database.reports.insert(it) })
            "presence" -> {
                val presence = decode<MemberPresence>(attributes)
                presences.update { members -> members.filter { it.memberUserName != presence.memberUserName }.toSet() + presence }
            }
            // Another member's track moves that member (as TalderaP2PServer.processLocationTrack does for a radio's), one not yet known joins.
            "track" -> decode<LocationTrack>(attributes).takeIf { it.memberUsername != currentTeam?.userName }?.let { track ->
                presences.update { members ->
                    val member = members.find { it.memberUserName == track.memberUsername } ?: MemberPresence.empty().copy(memberUserName = track.memberUsername,
                        memberType = MemberPresence.MemberType.RESPONDER, memberState = MemberPresence.MemberState.AVAILABLE, memberConnectionType = MemberPresence.MemberConnectionType.SERVER)
                    members - member + member.copy(locationTrack = track)
                }
            }
        }
    }

    /**
     * The id of the feature that another member's chat, task or report is (buildFeatureId): the object id the server
     * stored, the layer's URL from the mission's layer infos, as sendMessage and sendReport find it; null where either is unknown.
     */
    private fun featureId(type: String?, attributes: JsonObject): String? {
        val objectId = attributes.get(TaskField.ID.fieldName)?.takeIf { !it.isJsonNull }?.asLong ?: return null
        val info = PortalNetworkMediator.portalDatabase.findByMissionId(attributes.get("missionId")?.asString ?: return null) ?: return null
        val layer = when (type) {
            "chat" -> info.getLayerInfo(4)
            "task" -> info.getLayerInfo(3)
            "report" -> info.findLayerInfo(attributes.get("reportFormId")?.asString)
            else -> null
        }
        return layer?.serviceUrl?.let { objectId.formatLayerId(it) }
    }

    /** Another member's report, synced, stored and announced (ProcessReportContinuation) when its form is known. */
    private suspend fun processReport(report: Report) {
        val form = database.reportForms.get(report.reportFormId)
        val info = PortalNetworkMediator.portalDatabase.findByMissionId(report.missionId)
        if (form == null || info == null) return reportUpdates.emit(report)
        MissionFragment.ProcessReportContinuation(report, this, form, info).invoke()
    }

    /**
     * Files added to a message, task or report of the mission: the frame names the item's layer
     * (layerUrl) and object id (attributes.objectId); AttachmentUpdateContinuation fetches them.
     */
    private suspend fun attachmentUpdate(frame: JsonObject, text: String) {
        val layerUrl = frame.get("layerUrl")?.asString ?: return
        val objectId = frame.getAsJsonObject("feature")?.getAsJsonObject("attributes")?.get("objectId")?.asLong ?: return
        val info = PortalNetworkMediator.portalDatabase.findByMissionId(mission?.id ?: return) ?: return
        val id = objectId.formatLayerId(layerUrl)
        val source = when (info.layerTypeOf(layerUrl)) {
            ResourceType.GeoMessage -> AttachmentSource.Message(id)
            ResourceType.GeoTask -> AttachmentSource.Task(id)
            else -> AttachmentSource.Report(id, database.reports.get(id)?.reportFormId.orEmpty())
        }
        MissionFragment.AttachmentUpdateContinuation(network, info, source, layerUrl, objectId, this, text).invoke()
    }

    /**
     * The server's event about a changed item of the mission (source item): a web map's change is MapUpdated, a form's
     * addition, change or removal the ReportForm event of the form that its data (else the stored form) defines.
     */
    private suspend fun itemChanged(event: EventUpdate) {
        val target = mission ?: return
        val properties = event.properties
        val item = properties.data?.item?.takeIf { properties.sourceType == 3 } ?: return
        if (item.itemType == 3) return missionEvents.emit(MissionEvent.MapUpdated.INSTANCE)
        if (item.type != "Form") return
        val form = runCatching { parseReportForm(properties.data.itemData.toString(), target.id) }.getOrNull()
            ?: database.reportForms.get(item.id) ?: return
        missionEvents.emit(when (properties.operationType) {
            1 -> MissionEvent.ReportFormAdded(form)
            2 -> MissionEvent.ReportFormUpdated(form)
            3, 4 -> MissionEvent.ReportFormRemoved(form)
            else -> return
        })
    }

    /** The items stored while the link was down (not stored on the server) go out again. */
    private suspend fun sendStored(target: Mission) {
        runCatching {
            val messages = database.messages.getList(target.id).filter { !it.isMessageStoredOnServer }
            val tasks = database.tasks.getList(target.id).filter { !it.isStoredOnServer }
            val reports = database.reports.getList(target.id).filter { !it.isStoredOnServer && it.draft == null }
            val stored = messages.size + tasks.size + reports.size > 0
            // The sync dialogs show while stored items go out, then the summary (chat, report, task counts).
            if (stored) withContext(AppDispatchers.main) { processSyncProgress(Synchronizing.INSTANCE) }
            // A sent message is stored under the name the server gave it; only a stored one has a feature to upload files to.
            val sentMessages = messages.count { runCatching { sendMessage(it).also { sent -> database.messages.remove(it.id); database.messages.insert(sent) } }.isSuccess }
            database.messages.getList(target.id).filter { it.isMessageStoredOnServer && !it.isAttachmentStoredOnServer }.forEach {
                runCatching { database.messages.update(sendAttachments(it)) }.onFailure { e ->
                    if (e is CancellationException) throw e
                    Log.d("MissionServer", "Sending the files of a stored message failed: ${e.message}")
                }
            }
            // Likewise the placeholder files of a report already on the server.
            database.reports.getList(target.id).filter { it.isStoredOnServer && database.findPlaceholderAttachments(it.attachments).isNotEmpty() }.forEach {
                runCatching { database.reports.update(sendReportAttachments(it)) }.onFailure { e -> if (e is CancellationException) throw e }
            }
            // Reports go first, so a task goes out linking its report under the name the server gave it (as sendTaskReport).
            val sentReports = reports.count { runCatching { sendReport(it).also { sent -> database.reports.remove(it.id); database.reports.insert(sent) } }.isSuccess }
            val sentTasks = tasks.count { task -> runCatching { database.tasks.update(sendTask(task.copy(reportId = database.reports.getList(target.id)
                .firstOrNull { it.linkedTaskId == task.taskId && it.isStoredOnServer }?.id ?: task.reportId))) }.isSuccess }
            if (stored) withContext(AppDispatchers.main) {
                processSyncProgress(SyncComplete(listOf(SyncItem.UploadedSyncItem(sentMessages, messages.size - sentMessages, messages.size),
                    SyncItem.FailedSyncItem(sentReports, reports.size - sentReports, reports.size), SyncItem.PendingSyncItem(sentTasks, tasks.size - sentTasks, tasks.size))))
            }
            val tracks = database.locationTracks.getList(target.id).filter { !it.isStoredOnServer }
            if (tracks.isNotEmpty()) ConnectToMissionServerCoroutine(this@MissionServer, target, tracks).run()
        }.onFailure { Log.d("MissionServer", "Sending stored items failed: ${it.message}") }
    }

    /** The messages sent while the link was down are fetched, unread, and stored (MissionDataSource.loadMessages). */
    private suspend fun fetchMissedMessages(mission: Mission) {
        val start = linkLost ?: return
        val end = Instant.now()
        runCatching { network.loadMessages(mission.id, start, end, false, true) }
            .onSuccess { linkLost = null }
            .onFailure { Log.d("MissionServer", "Fetching the messages from $start to $end failed: ${it.message}") }
    }

    /** Sends one edit (an update of the feature [objectId] where one is given) and waits for its ack; the stored feature comes back. */
    private suspend fun push(type: String, item: Any, objectId: Long? = null): JsonObject {
        val webSocket = socket ?: throw IOException("Mission server not connected")
        val id = UUID.randomUUID().toString()
        val frame = JsonObject().apply {
            addProperty("id", id)
            addProperty("type", type)
            addProperty("operation", if (objectId == null) "add" else "update")
            add("feature", JsonObject().apply { add("attributes", encode(item).asJsonObject.apply { objectId?.let { addProperty(TaskField.ID.fieldName, it) } }) })
        }
        return suspendCancellableCoroutine { cont ->
            pending[id] = cont
            cont.invokeOnCancellation { pending.remove(id) }
            if (!webSocket.send(frame.toString())) pending.remove(id)?.resumeWithException(IOException("Push link closed"))
        }
    }

    private fun encode(item: Any): JsonElement =
        JsonParser.parseString(json.encodeToString(serializer(item.javaClass), item))

    private inline fun <reified T : Any> decode(attributes: JsonObject): T =
        json.decodeFromString(serializer(T::class.java), attributes.toString()) as T

    override suspend fun sendPresence(presence: MemberPresence): MemberPresence {
        push("presence", presence)
        return presence.copy(isStoredOnServer = true).also { presenceState.value = it }
    }

    /**
     * Pushes the message; from then on it is named by the feature that the server stored (the chat layer's URL and the
     * feature's object id, as the messages loaded from that layer are), and its placeholder files are uploaded to it.
     */
    override suspend fun sendMessage(message: Message): Message {
        val objectId = push("chat", message).getAsJsonObject("attributes")?.get(MessageField.ID.fieldName)?.asLong
        val layerUrl = PortalNetworkMediator.portalDatabase.findByMissionId(message.missionId)?.getLayerInfo(4)?.serviceUrl
        val id = if (objectId != null && layerUrl != null) objectId.formatLayerId(layerUrl) else message.id
        val pushed = message.copy(isMessageStoredOnServer = true, id = id)
        // The message stands on the server now; files that fail to upload are tried again later.
        return runCatching { sendAttachments(pushed) }.getOrElse {
            if (it is CancellationException) throw it
            pushed.copy(isAttachmentStoredOnServer = false)
        }
    }

    /**
     * Uploads the message's files that are still placeholders (SendAttachmentsWork); the message
     * comes back naming the uploaded attachments, marked whether they reached the server.
     */
    suspend fun sendAttachments(message: Message): Message {
        val placeholders = database.findPlaceholderAttachments(message.attachments)
        val target = mission ?: return message
        // With no placeholder left, nothing is still to upload: the attachments stand on the server.
        if (placeholders.isEmpty()) return message.copy(isAttachmentStoredOnServer = true)
        val paths = placeholders.mapNotNull { (it.source as? AttachmentSource.Local)?.filePath }.toSet()
        var work: Job? = null
        val sent = suspendCancellableCoroutine<Result<Message>> { cont ->
            work = linkScope.launch {
                runCatching {
                    SendAttachmentsWork(target.id, message.toMessageSource(), paths, this@MissionServer, placeholders, message, cont,
                        AttachmentCallback(message.chatText.orEmpty(), null), currentTeam?.userName.orEmpty()).run()
                }.onFailure { if (cont.isActive) cont.resumeWithException(it) }
            }
        }
        work?.cancel()
        return sent.value!!.copy(isAttachmentStoredOnServer = sent.attachments != null)
    }

    /** A task is a feature the server holds: an edit goes out as an update of it. */
    override suspend fun sendTask(task: Task): Task = sendTaskAttachments(task).also { push("task", it, parseLayerId(it.taskId)) }.copy(isStoredOnServer = true)

    /** Uploads the task's files that are still placeholders (SendServerMessageStep), as sendAttachments a message's. */
    suspend fun sendTaskAttachments(task: Task): Task {
        val placeholders = database.findPlaceholderAttachments(task.attachments)
        val target = mission ?: return task
        if (placeholders.isEmpty()) return task
        val paths = placeholders.mapNotNull { (it.source as? AttachmentSource.Local)?.filePath }.toSet()
        val callback = AttachmentCallback(task.title.orEmpty(), null)
        var work: Job? = null
        val sent = suspendCancellableCoroutine<MissionFragment.Result<*>> { cont ->
            work = linkScope.launch {
                runCatching {
                    MissionFragment.SendServerMessageStep(target.id, task.toTaskSource(), paths, this@MissionServer, placeholders, task,
                        cont, callback, callback, task.title.orEmpty()).invoke()
                }.onFailure { if (cont.isActive) cont.resumeWithException(it) }
            }
        }
        work?.cancel()
        return sent.value as Task
    }

    /** As sendMessage: pushed first, named by the feature the mission server stored (the form's layer URL + object id), then its files uploaded to it. */
    override suspend fun sendReport(report: Report): Report {
        val objectId = push("report", report).getAsJsonObject("attributes")?.get(TaskReportField.ID.fieldName)?.asLong
        val layerUrl = PortalNetworkMediator.portalDatabase.findByMissionId(report.missionId)?.findLayerInfo(report.reportFormId)?.serviceUrl
        val id = if (objectId != null && layerUrl != null) objectId.formatLayerId(layerUrl) else report.id
        val pushed = report.copy(isStoredOnServer = true, id = id)
        // The report stands on the server now; files that fail to upload keep their placeholders and
        // are tried again later (sendStored).
        return runCatching { sendReportAttachments(pushed) }.getOrElse {
            if (it is CancellationException) throw it
            pushed
        }
    }

    /** Uploads the report's files that are still placeholders (sendServerMessageCoroutine), as sendTaskAttachments a task's. */
    suspend fun sendReportAttachments(report: Report): Report {
        val placeholders = database.findPlaceholderAttachments(report.attachments)
        val target = mission ?: return report
        if (placeholders.isEmpty()) return report
        val paths = placeholders.mapNotNull { (it.source as? AttachmentSource.Local)?.filePath }.toSet()
        val callback = AttachmentCallback("", null)
        var work: Job? = null
        val sent = suspendCancellableCoroutine<MissionFragment.Result<*>> { cont ->
            work = linkScope.launch {
                runCatching { sendServerMessageCoroutine(target.id, report.toReportSource(), paths, placeholders, report, cont, callback, callback, "") }
                    .onFailure { if (cont.isActive) cont.resumeWithException(it) }
            }
        }
        work?.cancel()
        return sent.value as Report
    }

    override suspend fun sendTaskReport(task: Task, report: Report): Pair<Task, Report> = sendReport(report).let { sendTask(task.copy(reportId = it.id)) to it }

    override suspend fun sendLocationTrack(track: LocationTrack): LocationTrack =
        track.also { push("track", it) }.copy(isStoredOnServer = true)

    private suspend fun processMessageTask(task: Task, missionInfo: MissionInfo) {
        // The synced task is stored before it is emitted, so observers that read the database see
        // the new row.
        val syncMessageTask = syncTask(task, true)
        database.tasks.update(syncMessageTask)
        emitWithContext(taskUpdates, syncMessageTask, AppDispatchers.background)

        // Falls back to the incoming task's title when the synced copy has none.
        val title = syncMessageTask.title ?: task.title
        emitWithContext(missionEvents, MissionEvent.TaskAddedOrUpdated(title, missionInfo.missionId, syncMessageTask), AppDispatchers.background)
    }

    private suspend fun delayedCoordinatorNotify(mission: Mission)
    {
        // Waits one second before clearing the mission from the coordinator.
        delay(1000)
        MainCoordinator.bootFromMission(mission)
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

    private var presenterDialog: DialogFragment? = null

    /** Shows a sync dialog over the current screen, in place of the one shown before. */
    private fun showPresenterDialog(dialog: DialogFragment) {
        val activity = ActivityHolder.getActivity() as? FragmentActivity ?: return
        dismissDialogPresenter()
        presenterDialog = dialog.also { it.show(activity.supportFragmentManager, "MissionServer") }
    }

    private fun dismissDialogPresenter() {
        presenterDialog?.dismissAllowingStateLoss()
        presenterDialog = null
    }

    class Result<out T>(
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
    ): Nothing = fileTransfer.observeQuery(ImportFilesQuery(localRequestId, layerSource, importPending.mapNotNull { (it.source as? AttachmentSource.Local)?.filePath }.toSet())).collect { response ->
        when (response) {
            is AsyncResult.Success -> {
                val imported = response.result
                // Drops the pending export rows before inserting the imported ones. Each row is
                // matched through Attachment2.copyOf.
                database.attachments.removeAll(exportPending.map { it.id }.toSet())
                database.attachments.insertAll(imported.toList())

                // The supported feature types are checked against the message type
                val featureType: KClass<*> = Message::class
                val layerId: Long
                // layerId is assigned in every branch that returns, and the else branch throws
                // instead.
                val parent: Message = when (featureType) {
                    Message::class -> {
                        val message = feature as Message
                        layerId = parseLayerId(message.id)
                        // Placeholders are removed and the imported copies are added. Being a set,
                        // equal attachments are kept once.
                        val additionsFromImport = mutableSetOf<String>().apply {
                            addAll(message.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.getAttachmentName(it) })
                        }
                        message.copy(attachments = additionsFromImport)
                    }
                    Task::class -> {
                        val task = feature as Task
                        layerId = parseLayerId(task.taskId)
                        val additionsFromImport = mutableSetOf<String>().apply {
                            addAll(task.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.getAttachmentName(it) })
                        }
                        task.copy(attachments = additionsFromImport) as Message
                    }
                    Report::class -> {
                        val report = feature as Report
                        layerId = parseLayerId(report.id)
                        val additionsFromImport = mutableSetOf<String>().apply {
                            addAll(report.attachments.withoutPlaceholders())
                            addAll(imported.map { Attachment2.getAttachmentName(it) })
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
                    e.logThrowable("Responder")
                }
                // Resumes even when sending failed, because the send error is only logged. The
                // caller still gets the parent with the imported attachments.
                inv.resume(Result(parent, imported.toSet(), attachmentsCallback.descriptor))
            }
            is AsyncResult.Failure -> {
                // The feature is returned as it was, with attachments left null and the import
                // exception as error.
                inv.resume(Result(feature, descriptor = attachmentsCallback.descriptor, error = response.error))
            }
            is AsyncResult.Progress -> {
                // Still importing; wait for the next result
            }
        }
    }


}
