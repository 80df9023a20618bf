/*
 * Acts as a single app-wide coordinator for navigation, mission eviction, error logging and member
 * presence. Every lateinit property must be assigned before any method that reads it runs. For
 * presence, startMonitorPresence combines server status, presence and the two state flags, and
 * each combined emission goes to updatePresence, which sends a new state only when it differs from
 * the current one. For eviction, bootFromMission clears the mission's local state and then uses a
 * lifecycle observer, so the "not available" dialog and the move to the mission list happen only
 * while the activity is resumed.
 */
package com.esri.responder.architecture.coordinator.impl

import android.Manifest
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.esri.arcgisruntime.io.JsonEmbeddedException
import com.esri.responder.elevenone.R
import app.context.ActivityHolder.getActivity as getCurrentActivity
import app.context.ActivityHolder.getString
import app.analytics.troubleshoot.LogSink
import app.coordinator.CoordinatorBridge
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.common.DataCache
import app.mission.common.Pageable
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.mission.model.MemberPresence
import app.mission.model.Mission
import app.mission.model.MissionIdFilter
import app.mission.model.copy
import navigation.Destinations
import navigation.Navigator
import app.mission.api.MissionRepository
import app.mission.api.ServerMediator
import app.attachments.PermissionUtils
import app.attachments.hideKeyboard
import app.attachments.logThrowable
import app.attachments.showConfirmDialog

/**
 * Reading an unassigned lateinit property here throws UninitializedPropertyAccessException.
 */
object MainCoordinator : CoordinatorBridge {
    val scope = JobScopeHolder()
    lateinit var coordinatorNavigator: Navigator<Destinations>
    lateinit var aggregateServerMediator: ServerMediator
    lateinit var database: DataCache
    lateinit var sessionCache: MissionRepository
    lateinit var sessionRepo: Pageable
    lateinit var analyticsTool: LogSink
    /**
     * The object itself, exposed as a static field for Java callers.
     */
    @JvmField val instance = this
    /**
     * Holds the running presence collector so a restart can cancel it first.
     */
    var monitorJob: Job? = null
    /**
     * Both flags start false, so presence stays AWAY until both are set true.
     */
    val onMapState = MutableStateFlow(false)
    val inAppState = MutableStateFlow(false)

    suspend fun updatePresence(
        status: ServerMediator.ServerStatus,
        session: MemberPresence,
        inApp: Boolean,
        onMap: Boolean
    ) {
        // While disconnected nothing is sent, and nothing is retried here. The next serverStatus
        // emission runs this method again.
        if (status is ServerMediator.ServerStatus.Disconnected) {
            return
        }
        // For example, inApp true and onMap false gives AWAY. Only both true gives AVAILABLE.
        val desiredState =
            if (inApp && onMap) MemberPresence.MemberState.AVAILABLE else MemberPresence.MemberState.AWAY
        // Skips a redundant send when the presence already matches.
        if (session.memberState == desiredState) {
            return
        }
        Log.d("Presence Trigger", "[InApp: $inApp] [OnMap: $onMap] • ${desiredState.name}")
        // Errors are logged and swallowed, so the collector in startMonitorPresence keeps running.
        try {
            aggregateServerMediator.sendPresence(
                session.copy(
                    memberState = desiredState
                )
            )
        } catch (ex: Throwable) {
            ex.logThrowable("Responder")
        }
    }

    override fun bootFromMission(mission: Mission) {
        getCurrentActivity().hideKeyboard()
        // With no page loaded, the login state is left alone, but the unsynced local data below is
        // still removed.
        sessionRepo.page?.also {
            val missionId = mission.id
            val missionLoginSet = it.missionLoginSet.toMutableSet()
            // Drops the login entries matched by MissionIdFilter for this id, and the next line
            // also clears currentMissionId.
            missionLoginSet.removeIf(MissionIdFilter(missionId))
            sessionRepo.setPage(
                it.copy(missionLoginSet = missionLoginSet).copy(currentMissionId = null)
            )
        }
        // Only items whose isStoredOnServer is false are removed. Items already on the server stay
        // cached.
        val tasks = database.tasks.getList(mission.id).filter { !it.isStoredOnServer }
        val reports = database.reports.getList(mission.id).filter { !it.isStoredOnServer }
        database.tasks.removeAll(tasks.map { it.taskId }.toSet())
        database.reports.removeAll(reports.map { it.id }.toSet())
        aggregateServerMediator.clearMission()
        scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
            // Throws ClassCastException if the current activity is not a FragmentActivity.
            val activity = getCurrentActivity() as FragmentActivity
            val presenter = BootMissionEventPresenter(mission)
            // addObserver brings the observer up to the current state at once. If the activity is
            // resumed, ON_RESUME arrives here, so show() displays the dialog right away. Otherwise
            // show() only marks it for the next resume.
            activity.lifecycle.addObserver(presenter)
            presenter.show()
            // A resumed activity has shown the dialog already, so the presenter is no longer needed.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.lifecycle.removeObserver(presenter)
            }
        }
    }

    /**
     * Returns false only for non-Destinations values. It returns true even when navigation waits
     * on a permission check.
     */
    override fun navigate(destination: Navigator.Destination, bundle: Bundle?): Boolean {
        val activity = getCurrentActivity()
        activity.hideKeyboard()
        if (destination !is Destinations) {
            return false
        }
        // Tracking destinations need location and activity recognition permissions first.
        if (destination == Destinations.TRACKS || destination == Destinations.TRACKING) {
            // Builds one request set: the location request plus ACTIVITY_RECOGNITION with its own
            // title and message.
            with(PermissionUtils.PermissionRequests()) {
                addLocationRequest(
                    activity.getString(R.string.permission_denied_location_tracks_feature_title),
                    activity.getString(R.string.permission_denied_location_tracks_feature_message)
                )
                val title =
                    activity.getString(R.string.permission_denied_user_activity_feature_title)
                val message =
                    activity.getString(R.string.permission_denied_user_activity_feature_message)
                val permissions = setOf(Manifest.permission.ACTIVITY_RECOGNITION)
                val requestInfo =
                    PermissionUtils.PermissionRequests.RequestInfo(title, message, permissions, false)
                uniqueRequests.add(requestInfo)
                // If any permission is missing, the check runs on the main dispatcher and this
                // call skips navigation but still reports true.
                if (!PermissionUtils.run { activity.areAllGranted(this@with) }) {
                    scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                        RequiredLocationPermissionCheck(
                            activity,
                            this@with
                        )()
                    }
                    return true
                }
            }
        }
        coordinatorNavigator.navigate(destination, bundle)
        return true
    }

    override fun startMonitorPresence() {
        // Cancelling first ensures at most one collector from this method updates presence.
        monitorJob?.cancel()
        monitorJob = scope.getCoroutineScope(AppDispatchers.defaultDispatcher).launch {
            // combine emits only after each of the four flows has emitted once. After that, any
            // change re-emits the latest values of all four.
            combine(
                aggregateServerMediator.serverStatus,
                aggregateServerMediator.presence,
                inAppState,
                onMapState
            ) { serverStatus, session, inApp, onMap ->
                val state = (serverStatus to session)
                // The nested pairs carry the four values through one lambda and are destructured
                // below.
                val mapState = (inApp to onMap)
                state to mapState
            }.collect { (state, mapState) ->
                val (serverStatus, session) = state
                val (inApp, onMap) = mapState
                updatePresence(serverStatus, session, inApp, onMap)
            }
        }
    }

    /**
     * A null key throws NullPointerException. The cast to A is unchecked, so a wrong type fails
     * only where the caller uses it.
     */
    override fun <A> lookupArgument(key: String?): A = coordinatorNavigator.takeResult<A>(key!!) as A

    override fun reportError(error: Throwable) {
        // Network-related failures are wrapped with the portal connection message, and the
        // original error is kept as the cause.
        when (error) {
            is JsonEmbeddedException, is UnknownHostException -> {
                (
                    Throwable(
                        message = getString(R.string.portal_connection_error_message),
                        cause = error
                    )
                ).logThrowable("Responder")
            }
            else -> {
                error.logThrowable("Responder")
            }
        }
    }

    /**
     * Despite its name, this hides the keyboard and returns whatever goBack reports.
     */
    override fun isDestinationCurrent(): Boolean {
        getCurrentActivity().hideKeyboard()
        return coordinatorNavigator.goBack()
    }

    override fun <A> setArgumentAndCheck(key: String?, argument: A): Boolean {
        getCurrentActivity().hideKeyboard()
        // Stores the argument for the previous destination, which reads it through lookupArgument,
        // then navigates back.
        coordinatorNavigator.putResult(key!!, argument)
        return isDestinationCurrent()
    }

    /**
     * Defers the eviction dialog until the activity is resumed, then removes itself after a
     * deferred show.
     */
    private class BootMissionEventPresenter(private val mission: Mission) : LifecycleEventObserver {
        /**
         * Tracks RESUMED versus PAUSED; it is set only by lifecycle events.
         */
        private var isCurrentResumed = false
        /**
         * True while a show() call is waiting for the next ON_RESUME.
         */
        private var resumeObserverSet = false

        fun show() {
            if (isCurrentResumed) {
                scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                    val activity = getCurrentActivity()
                    showConfirmDialog(
                        context = activity,
                        message = activity.getString(R.string.mission_not_available_error_message),
                        onConfirm = { },
                        message2 = mission.title
                    )
                    // Navigate after timeout.
                    delay(1000)
                    // Runs one second after the dialog appears, whether or not it was confirmed,
                    // because onConfirm does nothing.
                    coordinatorNavigator.navigate(Destinations.MISSION_LIST, null)
                }
            } else {
                // Not resumed, so the dialog waits for onStateChanged to call show() again.
                resumeObserverSet = true
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    isCurrentResumed = true
                    // A deferred show runs once on resume, and the observer is then removed so
                    // later resumes don't repeat it.
                    if (resumeObserverSet) {
                        show()
                        source.lifecycle.removeObserver(this)
                    }
                    resumeObserverSet = false
                }
                Lifecycle.Event.ON_PAUSE -> {
                    // After a pause, any later show() defers again.
                    isCurrentResumed = false
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // A destroyed activity drops the pending show, but the observer stays
                    // registered.
                    resumeObserverSet = false
                }
                else -> {
                }
            }
        }
    }
}
