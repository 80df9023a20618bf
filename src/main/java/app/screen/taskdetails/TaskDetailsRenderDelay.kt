/*
 * Waits one second, then asks the main coordinator whether its destination is current.
 */
package app.screen.taskdetails

import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import kotlinx.coroutines.delay

private suspend fun renderDelay() {
    delay (1000L)

    MainCoordinator.instance.isDestinationCurrent()
}
