package app.command

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Runs while the radio reports back pressure: outgoing messages wait in the command center's
 * back-pressure queue (its busy flag is set), then go to the command queue one every [pacing]
 * seconds.
 */
class AlertCoroutine(
    val commandCenter: CommandCenter,
    val pacing: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!commandCenter.busyFlag.compareAndSet(false, true)) return
        try {
            delay(pacing * 1000L)
            commandCenter.releaseBackPressureQueue(pacing)
        } finally {
            commandCenter.busyFlag.set(false)
        }
    }
}
