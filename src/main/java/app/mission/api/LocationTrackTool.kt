package app.mission.api

import android.location.Location
import app.attachments.toLocationUpdate
import app.config.JsonCodec
import app.coroutine.AppDispatchers
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.Mission
import app.settings2.ServerSettings
import com.esri.responder.common.system.tool.AndroidUserActivityTool
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import model.BroadcastPolicy
import model.ShortcutType

/**
 * Makes the member's location tracks for [mission] from the device's location fixes while it runs.
 * STATIC reporting sends one track per static report frequency; DYNAMIC sends one once the member
 * has moved the distance threshold, no sooner than the lower bound and at the latest with the
 * first fix after the upper bound. BROADCAST_DISABLED sends none.
 */
class LocationTrackTool(private val mission: Mission, private val member: Member, private val callSign: String?) {

    data class MonitorState(val isRunning: Boolean = false)

    var monitorState = MonitorState()
        private set

    /** Which server carries the tracks (1 mission server, 2 radio, 3 none): the radio has its own pace. */
    var serverType = 1
    private var settings = ServerSettings()
    private val scope = CoroutineScope(SupervisorJob() + AppDispatchers.defaultDispatcher)
    private var job: Job? = null
    private var lastSent: Location? = null
    private var lastSentAt: Instant? = null

    private val tracks = MutableSharedFlow<LocationTrack>(0, 1, BufferOverflow.DROP_OLDEST)
    val stateChannelView: Flow<LocationTrack> = tracks

    fun updateSettings(settings: ServerSettings) {
        this.settings = settings
    }

    fun applyState(state: MonitorState) {
        monitorState = state
        job?.cancel()
        job = if (state.isRunning) scope.launch { JsonCodec.typeAdapters.locationFlow.collect { onFix(it) } } else null
    }

    private suspend fun onFix(fix: Location) {
        val now = Instant.now()
        val elapsed = lastSentAt?.let { Duration.between(it, now).toMillis() } ?: Long.MAX_VALUE
        if (!isDue(fix, elapsed)) return
        lastSent = fix
        lastSentAt = now
        val activity = AndroidUserActivityTool.defaultActivityState.value
        tracks.emit(fix.toLocationUpdate(member.userName, mission.id, now, callSign, activity))
    }

    private fun isDue(fix: Location, elapsed: Long): Boolean = when {
        settings.locationTrackOption == BroadcastPolicy.BROADCAST_DISABLED -> false
        settings.locationReportingType == ShortcutType.STATIC -> elapsed >= settings.getStaticReportFrequencyInMilliseconds(serverType)
        elapsed < settings.getLowerBoundInMilliseconds(serverType) -> false
        else -> elapsed >= settings.getUpperBoundInMilliseconds(serverType) ||
            (lastSent?.distanceTo(fix) ?: Float.MAX_VALUE) >= settings.dynamicDistanceThresholdInMeters
    }
}
