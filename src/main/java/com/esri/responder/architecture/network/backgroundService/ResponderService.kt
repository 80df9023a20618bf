/*
 * Commands arrive through onStartCommand, which first re-posts the ongoing notification as
 * foreground and then hands the PAYLOAD bundle to the service branch or the network branch.
 * START_SERVICE keeps the caller's ResultReceiver and starts the stream collectors in scope.
 * CONNECT swaps the mission and restarts its presence collector and listener in missionScope. Each
 * send runs through answer, which reports an ack or a nack carrying the caller's RESULT_ID.
 * Results and updates reach the caller only through that receiver. The shared mBuilder backs the
 * ongoing notification under notificationId, while event notifications each take a fresh id and
 * respect notificationState.
 */
package com.esri.responder.architecture.network.backgroundService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.core.app.NotificationCompat
import app.di.koinApplication
import app.entity.data.NotificationState
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.MissionEvent
import app.mission.model.Report
import app.mission.model.Task
import app.settings2.ServerSettings
import app.sync.SyncListener
import com.esri.responder.elevenone.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import navigation.Destinations
import org.koin.core.qualifier.named
import observers.AggregateServerObserver.observe
import observers.ResponderServiceActions
import observers.BundleSerializer
import observers.MemberPresenceCollector
import observers.MissionEventCollector
import observers.MissionPresenceCollector
import observers.NotificationIconUpdater
import observers.PresenceUpdateCollector
import observers.ServiceStateBundle
import observers.SmartActionListener.listen
import observers.aggregateMessageCollectJob
import observers.aggregateStatusCollectJob
import observers.aggregateTaskCollectJob

/**
 * The foreground service that keeps the live mission link. BackgroundAggregateServer drives it
 * through ResponderServiceReceiver with intents whose action is ResponderServiceActions.action(1)
 * (a [ServiceCommand]) or ResponderServiceActions.action(2) (a [NetworkCommand]) and whose "PAYLOAD"
 * bundle carries "COMMAND" and the command's values under [ExtraKey] names. It runs the mission
 * servers of app.mission4 (the AggregateServer bound as ServerMediator "NonBackground", which joins
 * MissionServer and TalderaP2PServer) and answers through the receiver: result code 0 with an
 * [UpdateType], code 1 with a [NetworkResultType], each with its values in "PAYLOAD".
 */
class ResponderService : Service() {

    /**
     * START_SERVICE has to come first. Until it stores the receiver, sendUpdate and sendResult
     * have no one to send to and drop their bundles.
     */
    enum class ServiceCommand { START_SERVICE, STOP_SERVICE, SET_NOTIFICATION_STATE }

    /** The command type that ResponderServiceReceiver reads from a network command's bundle. */
    interface AggregateServerCommand {
        /**
         * This matches the name property every Kotlin enum already has, so NetworkCommand fulfils
         * the interface without extra code.
         */
        val name: String
    }

    enum class NetworkCommand : AggregateServerCommand {
        CONNECT, SEND_MEMBER_PRESENCE, SEND_MESSAGE, SEND_TASK, SEND_TASK_WITH_REPORT, SEND_REPORT, SET_SETTINGS
    }

    enum class ServiceState { NOT_RUNNING, RUNNING }

    enum class UpdateType { SERVICE_STATE, NOTIFICATION_STATE }

    /**
     * Each ACK/NACK pair belongs to one send command; answer picks the ACK on success and the NACK
     * on failure.
     */
    enum class NetworkResultType {
        MISSION_SERVER_STATUS, MISSION_MEMBER, MISSION_NETWORK_MEMBERS_UPDATE,
        MISSION_EVENT, MISSION_MESSAGE, MISSION_TASK, MISSION_REPORT,
        MISSION_TEAM_ACK, MISSION_MESSAGE_ACK, MISSION_TASK_ACK, MISSION_REPORT_ACK, MISSION_TASKWITHREPORT_ACK,
        MISSION_TEAM_NACK, MISSION_MESSAGE_NACK, MISSION_TASK_NACK, MISSION_REPORT_NACK, MISSION_TASKWITHREPORT_NACK;

        /** The names the observers send these results under. */
        companion object {
            /**
             * These aliases are the same enum instances, not new values, so a result sent as
             * SERVER_STATUS_UPDATE arrives as MISSION_SERVER_STATUS.
             */
            val SERVER_STATUS_UPDATE = MISSION_SERVER_STATUS
            val PRESENCE_STATE_UPDATE = MISSION_MEMBER
            val MISSION_MEMBER_PRESENCE_UPDATE = MISSION_NETWORK_MEMBERS_UPDATE
            val MISSION_EVENT_UPDATE = MISSION_EVENT
            val MESSAGE_UPDATE = MISSION_MESSAGE
            val TASK_UPDATE = MISSION_TASK
        }
    }

    /**
     * RESULT_ID is looked up through its name string, so renaming a constant changes the bundle
     * key the other side must read.
     */
    enum class ExtraKey {
        SERVICE_STATE, NOTIFICATION_STATE, MISSION, MEMBER_PRESENCE, RESULT_ID, ERROR,
        MISSION_NETWORK_SERVER_STATUS, MISSION_NETWORK_MEMBER_PRESENCE, MISSION_NETWORK_SERVER_SETTINGS,
        MISSION_EVENT, MISSION_MESSAGE, MISSION_TASK, MISSION_REPORT
    }

    /** The keys the observers send their values under. */
    object ResultDataType {
        val MEMBER_PRESENCE = ExtraKey.MEMBER_PRESENCE
        val MISSION_NETWORK_MEMBER_PRESENCE = ExtraKey.MISSION_NETWORK_MEMBER_PRESENCE
        val MISSION_EVENT = ExtraKey.MISSION_EVENT
    }

    /**
     * Each by lazy delegate defers its Koin lookup to the first read. A lookup that fails throws
     * at that read, not when the service is constructed.
     */
    val missionNetwork: ServerMediator by lazy { koinApplication.koin.get<ServerMediator>(named("NonBackground")) }
    val sessionStore: DataCache by lazy { koinApplication.koin.get<DataCache>() }
    val preferenceStore: Pageable by lazy { koinApplication.koin.get<Pageable>() }
    val networkSource: SyncListener by lazy { koinApplication.koin.get<SyncListener>(named("Flic2")) }

    /**
     * SET_NOTIFICATION_STATE replaces this object as a whole. showNotification checks its
     * isEnabled before every event notification.
     */
    var notificationState = NotificationState()
    /**
     * Volatile makes the flag's writes visible across dispatcher threads. startTransmitIndicator
     * tests and sets it while holding the service's monitor.
     */
    @Volatile
    var isTransmitting = false
    /**
     * This is the id of the ongoing foreground notification. updateNotification and
     * startTransmitIndicator post under it, so they replace that notification instead of adding
     * one.
     */
    val notificationId = 1
    // Each shown notification gets an id of its own, counting on from the service's start time (two in one millisecond must not replace each other).
    private val shownIds = java.util.concurrent.atomic.AtomicInteger((System.currentTimeMillis() % Int.MAX_VALUE).toInt())
    /**
     * The builder is set in onCreate. Reading it before the service is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBuilder: NotificationCompat.Builder
    var notificationManager: NotificationManager? = null

    /**
     * START_SERVICE sets this from the payload's "SERVICE_RECEIVER" parcelable and STOP_SERVICE
     * clears it. While it is null, every update and result is dropped.
     */
    private var receiver: ResultReceiver? = null
    /**
     * scope holds the observers, the sends and the icon updater. missionScope holds only the
     * current mission's jobs, so CONNECT can cancel those alone. SupervisorJob keeps one failing
     * child from cancelling its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val missionScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The service is only started, never bound; returning null refuses binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NotificationManager::class.java)
        // Notification channels exist only from API 26. NotificationCompat ignores the channel id
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // This one builder backs the ongoing notification for the service's whole life. Later
        // calls change it and rebuild it rather than making a new builder.
        mBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_mission_idle)
            .setColor(getColor(R.color.colorPrimaryDark))
            .setContentTitle(getString(R.string.app_name))
            .setContentIntent(createDeepLinkIntent(Bundle()))
            .setOngoing(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start from startForegroundService must call startForeground whatever the command.
        startForeground(notificationId, mBuilder.build())
        // A null intent, or one without PAYLOAD, ends here. START_NOT_STICKY means the system does
        // not recreate the service after killing it.
        val payload = intent?.getBundleExtra("PAYLOAD") ?: return START_NOT_STICKY
        when (intent.action) {
            // COMMAND must hold the enum type that matches the action, or the cast throws. An
            // unknown action is ignored.
            ResponderServiceActions.action(1) -> onServiceCommand(payload.getSerializable("COMMAND") as ServiceCommand, payload)
            ResponderServiceActions.action(2) -> onNetworkCommand(payload.getSerializable("COMMAND") as NetworkCommand, payload)
        }
        return START_NOT_STICKY
    }

    /**
     * Only the children are cancelled, which stops every collector, listener and pending send. The
     * scopes themselves stay open.
     */
    override fun onDestroy() {
        scope.coroutineContext.cancelChildren()
        missionScope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    private fun onServiceCommand(command: ServiceCommand, payload: Bundle) {
        when (command) {
            ServiceCommand.START_SERVICE -> {
                @Suppress("DEPRECATION")
                receiver = payload.getParcelable("SERVICE_RECEIVER")
                // A repeated START_SERVICE replaces the receiver and restarts every observer,
                // because startObservers cancels the old ones first.
                startObservers()
                sendUpdate(UpdateType.SERVICE_STATE, ExtraKey.SERVICE_STATE, ServiceState.RUNNING)
            }
            ServiceCommand.STOP_SERVICE -> {
                // Order matters here. The jobs stop before the mission is cleared, and the
                // NOT_RUNNING update goes out before receiver is nulled; otherwise that update
                // would be dropped.
                missionScope.coroutineContext.cancelChildren()
                scope.coroutineContext.cancelChildren()
                missionNetwork.clearMission()
                sendUpdate(UpdateType.SERVICE_STATE, ExtraKey.SERVICE_STATE, ServiceState.NOT_RUNNING)
                receiver = null
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            ServiceCommand.SET_NOTIFICATION_STATE -> {
                // The payload must hold a NotificationState under NOTIFICATION_STATE. The new
                // state is echoed back to the receiver as a NOTIFICATION_STATE update.
                notificationState = ServiceStateBundle.get(payload, ExtraKey.NOTIFICATION_STATE) as NotificationState
                sendUpdate(UpdateType.NOTIFICATION_STATE, ExtraKey.NOTIFICATION_STATE, notificationState)
            }
        }
    }

    /** The mission network's streams go back to the receiver for as long as the service runs. */
    private fun startObservers() {
        // Without this cancel, a repeated START_SERVICE would run two copies of each collector and
        // send every result twice.
        scope.coroutineContext.cancelChildren()
        scope.launch { observe() }
        scope.launch { PresenceUpdateCollector(this@ResponderService).run() }
        scope.launch { MissionPresenceCollector(this@ResponderService).run() }
        scope.launch { MissionEventCollector(this@ResponderService).run() }
        scope.launch { aggregateMessageCollectJob(this@ResponderService) }
        scope.launch { aggregateTaskCollectJob(this@ResponderService) }
        scope.launch { aggregateStatusCollectJob(this@ResponderService) }
    }

    private fun onNetworkCommand(command: NetworkCommand, payload: Bundle) {
        // RESULT_ID is optional. When it is absent, id is null, and answer still passes that null
        // into the ack or nack.
        val id = if (payload.containsKey(ExtraKey.RESULT_ID.name)) BundleSerializer.read<Number>(payload, ExtraKey.RESULT_ID) else null
        when (command) {
            // SET_SETTINGS assigns the settings on the calling thread and sends no answer.
            NetworkCommand.SET_SETTINGS ->
                missionNetwork.serverSettings = BundleSerializer.read<ServerSettings>(payload, ExtraKey.MISSION_NETWORK_SERVER_SETTINGS)
            NetworkCommand.CONNECT -> {
                val mission = BundleSerializer.read<Mission>(payload, ExtraKey.MISSION)
                // The previous mission's presence collector and listener are cancelled before the
                // switch, so connecting to a second mission leaves only the new pair running.
                missionScope.coroutineContext.cancelChildren()
                missionNetwork.setMission(mission)
                val member = s_2.u(preferenceStore)
                missionScope.launch { MemberPresenceCollector(this@ResponderService, member, mission).run() }
                missionScope.launch { listen(mission.id) }
            }
            // The lambda runs inside answer's coroutine, not here. Reading the payload therefore
            // happens there too, and a payload that cannot be read is reported as a nack.
            NetworkCommand.SEND_MEMBER_PRESENCE -> answer(id, NetworkResultType.MISSION_TEAM_ACK, NetworkResultType.MISSION_TEAM_NACK) {
                listOf(ExtraKey.MEMBER_PRESENCE to missionNetwork.sendPresence(BundleSerializer.read<MemberPresence>(payload, ExtraKey.MEMBER_PRESENCE)))
            }
            NetworkCommand.SEND_MESSAGE -> answer(id, NetworkResultType.MISSION_MESSAGE_ACK, NetworkResultType.MISSION_MESSAGE_NACK) {
                listOf(ExtraKey.MISSION_MESSAGE to missionNetwork.sendMessage(BundleSerializer.read<Message>(payload, ExtraKey.MISSION_MESSAGE)))
            }
            NetworkCommand.SEND_TASK -> answer(id, NetworkResultType.MISSION_TASK_ACK, NetworkResultType.MISSION_TASK_NACK) {
                listOf(ExtraKey.MISSION_TASK to missionNetwork.sendTask(BundleSerializer.read<Task>(payload, ExtraKey.MISSION_TASK)))
            }
            NetworkCommand.SEND_REPORT -> answer(id, NetworkResultType.MISSION_REPORT_ACK, NetworkResultType.MISSION_REPORT_NACK) {
                listOf(ExtraKey.MISSION_REPORT to missionNetwork.sendReport(BundleSerializer.read<Report>(payload, ExtraKey.MISSION_REPORT)))
            }
            NetworkCommand.SEND_TASK_WITH_REPORT -> answer(id, NetworkResultType.MISSION_TASKWITHREPORT_ACK, NetworkResultType.MISSION_TASKWITHREPORT_NACK) {
                // The task and the report go out in one call and come back as a pair. Both
                // returned values go into the ack.
                val (task, report) = missionNetwork.sendTaskReport(
                    BundleSerializer.read<Task>(payload, ExtraKey.MISSION_TASK),
                    BundleSerializer.read<Report>(payload, ExtraKey.MISSION_REPORT)
                )
                listOf(ExtraKey.MISSION_TASK to task, ExtraKey.MISSION_REPORT to report)
            }
        }
    }

    /** Runs a send and answers the waiting caller (by its RESULT_ID) with the ack or, on failure, the nack. */
    private fun answer(id: Number?, ack: NetworkResultType, nack: NetworkResultType, send: suspend () -> List<Pair<ExtraKey, Any?>>) {
        // Each send runs in its own child of scope, so sends can overlap and finish in any order.
        // RESULT_ID is what lets the caller match an answer to its request.
        scope.launch {
            // The indicator lights before the send starts, whatever the outcome.
            startTransmitIndicator(this@ResponderService)
            // On success the returned pairs plus RESULT_ID form one payload; for example,
            // SEND_TASK with id 7 yields MISSION_TASK_ACK carrying MISSION_TASK and RESULT_ID 7.
            // On any exception, the nack carries RESULT_ID and the Throwable under ERROR.
            runCatching { send() }
                .onSuccess { values -> sendResult(ack, *(values + (ExtraKey.RESULT_ID to id)).toTypedArray()) }
                .onFailure { error -> sendResult(nack, ExtraKey.RESULT_ID to id, ExtraKey.ERROR to error) }
        }
    }

    /**
     * This overload takes a single key/value pair and forwards it to the vararg form.
     */
    fun sendResult(type: NetworkResultType, key: ExtraKey, value: Any?) = sendResult(type, key to value)

    /**
     * Network results go out with result code 1, the type under "RESULT", and every value written
     * into one PAYLOAD bundle through BundleSerializer.
     */
    fun sendResult(type: NetworkResultType, vararg values: Pair<ExtraKey, Any?>) {
        val payload = Bundle()
        values.forEach { (key, value) -> BundleSerializer.write(payload, key, value) }
        receiver?.send(1, Bundle().apply {
            putSerializable("RESULT", type)
            putBundle("PAYLOAD", payload)
        })
    }

    /**
     * Service updates use result code 0 and ServiceStateBundle, which keeps them apart from
     * network results on code 1.
     */
    private fun sendUpdate(type: UpdateType, key: ExtraKey, value: Any) {
        val payload = Bundle()
        ServiceStateBundle.putSerializableEx(payload, key, value)
        receiver?.send(0, Bundle().apply {
            putSerializable("RESULT", type)
            putBundle("PAYLOAD", payload)
        })
    }

    /** Opens the app with the deep link in [args] (NavigationHostActivity reads the "DeepLink" bundle). */
    fun createDeepLinkIntent(args: Bundle): PendingIntent {
        val intent = Intent().setClassName(this, "com.esri.responder.NavigationHostActivity")
            .putExtra("DeepLink", args)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Using args.hashCode() as the request code keeps PendingIntents for different bundles
        // apart. When two codes match, FLAG_UPDATE_CURRENT makes the later extras replace the
        // earlier ones. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        return PendingIntent.getActivity(this, args.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun showNotification(smallIcon: Int, title: String?, text: String?, largeIcon: Bitmap?, intent: PendingIntent) {
        // When notifications are disabled, the event notification is not posted at all; the
        // ongoing notification is unaffected.
        if (!notificationState.isEnabled) return
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(largeIcon)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        // Each call takes a fresh id and sets auto-cancel, so event notifications stack up and
        // each one disappears when tapped.
        notificationManager?.notify(shownIds.incrementAndGet(), notification)
    }

    /** A new task opens it on the mission map, a new report opens the report (as a smart-button report does); other events show no notification but a map's update and a sensor report. */
    fun showEventNotification(event: MissionEvent) = when (event) {
        is MissionEvent.TaskAddedOrUpdated -> showNotification(R.drawable.icon_mission_idle, getString(R.string.app_name), event.title, null,
            createDeepLinkIntent(Bundle().apply {
                // The deep link nests its values under "args". createReportPendingIntent builds
                // the same shape for REPORT_DETAILS.
                putBundle("args", Bundle().apply {
                    putSerializable("screen", Destinations.TASK_DETAILS)
                    putString("missionId", event.missionId)
                    putString("taskId", event.task.taskId)
                })
            }))
        is MissionEvent.ReportAdded -> showNotification(R.drawable.icon_mission_idle, event.title, event.creatorMemberName, null,
            createReportPendingIntent(this, event.missionId, event.report.id, event.report.reportFormId))
        is MissionEvent.MapUpdated -> showNotification(R.drawable.icon_mission_idle, getString(R.string.app_name), getString(R.string.map_updated_message), null, createDeepLinkIntent(Bundle()))
        is MissionEvent.SelriNiaSent -> showNotification(R.drawable.icon_mission_idle, getString(R.string.app_name), event.title, null, createDeepLinkIntent(Bundle()))
        else -> Unit
    }

    /** The ongoing notification shows the member's connection state and avatar. */
    fun updateNotification(contentText: String, contentTitle: String, smallIcon: Bitmap) {
        // The shared builder keeps these texts and the bitmap, so later rebuilds, including the
        // one startTransmitIndicator posts, show them too.
        mBuilder.setContentText(contentText).setContentTitle(contentTitle).setLargeIcon(smallIcon)
        notificationManager?.notify(notificationId, mBuilder.build())
    }

    companion object {
        /**
         * Both the ongoing notification and the event notifications use this channel id; onCreate
         * registers it at low importance.
         */
        private const val CHANNEL_ID = "responder_service"

        /** Lights the ongoing notification while something goes out or comes in; it turns idle a second later. */
        fun startTransmitIndicator(service: ResponderService) {
            // Locking on the service makes the check and the set atomic, so overlapping sends
            // light the indicator only once. The early return releases the lock and launches no
            // second updater.
            synchronized(service) {
                if (service.isTransmitting) return
                service.isTransmitting = true
                service.mBuilder.setColor(service.getColor(R.color.colorAccent))
                service.notificationManager?.notify(service.notificationId, service.mBuilder.build())
            }
            // The updater is launched in scope, outside the lock. STOP_SERVICE and onDestroy
            // therefore cancel it along with the sends.
            service.scope.launch { NotificationIconUpdater.setNotificationIconAsTransceiving(service) }
        }

        /** Opens the report that a smart-button press sent, in the mission [missionId]. */
        fun createReportPendingIntent(service: ResponderService, missionId: String, reportId: String?, reportFormId: String? = null): PendingIntent =
            service.createDeepLinkIntent(Bundle().apply {
                // reportId and reportFormId may be null and are stored as null strings.
                // reportFormId is null when callers leave it out.
                putBundle("args", Bundle().apply {
                    putSerializable("screen", Destinations.REPORT_DETAILS)
                    putString("missionId", missionId)
                    putString("reportId", reportId)
                    putString("reportFormId", reportFormId)
                })
            })
    }
}
