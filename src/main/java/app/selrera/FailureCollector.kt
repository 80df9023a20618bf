/*
 * Once invoked, it collects the failure markers of buttonSync and emits each one into the
 * service's marker flow, and the collect suspends until that flow ends.
 */
package app.selrera

import app.ble.Peer
import app.sync.SyncListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forwards the presses of a button to the sketch service's markers. */
class FailureCollector(
    val buttonSync: FlicButtonSync,
    val service: SketchService,
    val button: Peer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        buttonSync.observeFailures().collect { marker: SyncListener.Marker -> service._markers.emit(marker) }
    }
}
