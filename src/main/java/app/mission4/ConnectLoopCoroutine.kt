package app.mission4

import kotlinx.coroutines.delay

/**
 * Suspends until [busy] is set, checking once per second.
 */
suspend fun MissionFragment.connectLoopCoroutine() {
    // Polling means a set can go unnoticed for up to a second.
    while (!busy.get()) {
        delay(1000)
    }
}
