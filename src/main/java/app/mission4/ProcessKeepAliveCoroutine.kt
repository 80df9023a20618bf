/*
 * Waits 90 seconds, then disconnects the mission server and, if a mission and team are set,
 * reconnects to them.
 */
package app.mission4

import android.util.Log
import kotlinx.coroutines.delay

class ProcessKeepAliveCoroutine(
    private val missionServer: MissionServer
) {
    suspend fun run() {
        delay(90000L)
        Log.d("MissionServer", "Expired: Keep Alive \u2022 MISSION SERVER")
        // Both are captured before disconnect, so the reconnect uses the values held when the
        // timer expired.
        val mission = missionServer.mission
        val team = missionServer.currentTeam
        missionServer.disconnect()
        if (mission != null && team != null)
            missionServer.tryReconnect(mission, team)
    }
}
