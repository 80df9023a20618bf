package app.selrera

import app.sync.SyncListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Forwards the status of a button's sync to the sketch service's status. */
class SnapshotCollector(
    val buttonSync: FlicButtonSync,
    val service: SketchService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        buttonSync.observeStatus().collect { status: SyncListener.SyncStatus -> service._status.value = status }
    }
}
