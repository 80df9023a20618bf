/*
 * Waits, makes one reconnect attempt to the mission, then settles the outcome. On success it
 * resets the server's flags. A ChatError hands the mission to the main coordinator, and any other
 * error schedules another attempt through tryReconnect.
 */
package app.mission4

import app.chat.errors.ChatError
import app.mission.model.Member
import app.mission.model.Mission
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Inner work for MissionServer.tryReconnect().
 */
class ReconnectRetryWork(
    private val delayMillis: Long,
    private val server: MissionServer,
    private val target: Mission,
    private val config: Member,
) {
    suspend fun run() {
        // delayMillis is multiplied by 1000, so a value of 2 waits 2000 ms.
        delay(1000 * delayMillis)
        // runCatching also catches a CancellationException thrown by reconnect, so the isActive
        // check below is what stops a cancelled attempt from retrying.
        val result = runCatching {
            server.reconnect(
                target,
                config
            )
        }
        if (result.isSuccess) {
            // On success both fields are reset, and exceptionOrNull below is null, so nothing else
            // runs.
            server.connectedFlag = null
            server.connectionState = 0
        }
        // Cancelled meanwhile (the link was cleared, MissionServer.disconnect): no retry, whatever the attempt threw.
        if (!currentCoroutineContext().isActive) return
        result.exceptionOrNull()?.let { error ->
            if (error is ChatError) {
                MainCoordinator.instance.bootFromMission(target)
            } else {
                server.tryReconnect(
                    target,
                    config
                )
            }
        }
    }
}
