package app.arcgis

import app.portal2.FutureCancelHandler
import app.portal2.FutureResumeTask
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.loadable.Loadable
import com.esri.arcgisruntime.mapping.MobileMapPackage
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the future is done; a null result, an interrupt or an execution failure fail as
 * [FutureResumeTask] maps them. Cancelling the coroutine cancels the future.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val task = FutureResumeTask(this, continuation as CancellableContinuation<Any?>, false)
    addDoneListener(task)
    continuation.invokeOnCancellation(FutureCancelHandler(this, task))
}

/** Awaits every future in order. */
suspend fun <T> List<ListenableFuture<T>>.awaitAll(): List<T> = map { it.await() }

/** Awaits the future of each key. */
suspend fun <K, V> Map<K, ListenableFuture<V>>.awaitValues(): Map<K, V> = mapValues { it.value.await() }

/**
 * Loads the loadable and returns it once loading is done, loaded or failed (the caller reads
 * [Loadable.getLoadStatus]). Cancelling the coroutine cancels the load.
 */
suspend fun <T : Loadable> T.awaitLoad(): T {
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : Runnable {
            override fun run() {
                removeDoneLoadingListener(this)
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
        addDoneLoadingListener(listener)
        continuation.invokeOnCancellation {
            removeDoneLoadingListener(listener)
            cancelLoad()
        }
        loadAsync()
    }
    return this
}

/** Loads each loadable in turn. */
suspend fun <T : Loadable> Collection<T>.loadAll(): List<T> = map { it.awaitLoad() }

/** Loads the package; a failed load throws its load error. */
suspend fun MobileMapPackage.loadPackage() {
    if (awaitLoad().loadStatus != LoadStatus.LOADED) throw loadError
}
