/*
 * Every 30 seconds, rebuilds the mission server's member presences with location tracks older than
 * five minutes removed, then emits the result back into the same presences flow on the default
 * dispatcher. The loop has no exit, so it runs until its coroutine is cancelled.
 */
package app.mission4

import android.util.Log
import app.attachments.isAtOrBefore
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.copy
import app.mission.model.MemberPresence.MemberState
import app.mission.model.MemberPresence.MemberType
import kotlinx.coroutines.delay
import java.time.Instant

class ProcessStaleTimesCoroutine(
    private val missionServer: MissionServer
) {
    suspend fun run() {
        while (true) {
            // The wait comes first, so the first sweep runs 30 seconds after `run` starts, not
            // immediately.
            delay(30 * 1000)
            Log.d("MissionServer", "[Processing Stale Times]")
            val entries = missionServer.presences
            val current = entries.value
            val nowInstant = Instant.now()
            // Members without a track, or with a track that is still fresh, pass through
            // unchanged.
            val updates = current.map { member ->
                if (member.locationTrack != null) {
                    // A location goes stale five minutes after its timestamp
                    val expiration =
                        (member.locationTrack ?: return@map member).timestamp
                            .plusMillis(300000L)
                    // Two seconds of slack apply here: a track stamped 10:00:00 expires at
                    // 10:05:00 and is cleared once now reaches 10:04:58.
                    if (expiration.isAtOrBefore(nowInstant.plusSeconds(2))) {
                        when (member.memberType) {
                            // Only untyped members are also reset to CONNECTING and DISCONNECTED;
                            // every other type just loses its stale track.
                            MemberType.NONE -> {
                                member.copy(
                                    memberType = MemberType.NONE,
                                    memberState = MemberState.CONNECTING,
                                    memberConnectionType = MemberConnectionType.DISCONNECTED,
                                    locationTrack = null
                                )
                            }
                            MemberType.RESPONDER -> {
                                member.copy(
                                    locationTrack = null
                                )
                            }
                            // Setting MANAGER again keeps the type it already has, so only the
                            // track is removed, as for RESPONDER and BOTH.
                            MemberType.MANAGER -> {
                                member.copy(
                                    memberType = MemberType.MANAGER,
                                    locationTrack = null
                                )
                            }
                            MemberType.BOTH -> {
                                member.copy(
                                    locationTrack = null
                                )
                            }
                        }
                    } else {
                        member
                    }
                } else {
                    member
                }
            }.toSet()
            // The set is emitted even when no member changed, and members that become equal once
            // their tracks are cleared collapse into a single entry.
            entries.emitWithContext(updates, AppDispatchers.defaultDispatcher)
        }
    }
}
