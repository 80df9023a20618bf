@file:JvmName("LoadAwaits")

package app.crypto

import app.map.CancelFutureHandler
import app.map.FutureCompletionRunnable
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.loadable.Loadable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The Kotlin callers' forms of the load helpers: LoadingHelpers (Java) holds them as statics that
// take the continuation; the future's await is FutureCompletionRunnable with CancelFutureHandler.

/** Suspends until the future is done; a null result fails unless [T] is nullable. */
@Suppress("UNCHECKED_CAST")
suspend inline fun <reified T> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val completion = FutureCompletionRunnable(this, continuation, null is T)
    addDoneListener(completion)
    continuation.invokeOnCancellation(CancelFutureHandler(this, completion) as (Throwable?) -> Unit)
}

/** Loads (a failed loadable is retried, five times at most) and returns it loaded, else fails with its load error. */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Loadable> T.awaitLoad(): T =
    suspendCoroutineUninterceptedOrReturn<Any?> { LoadingHelpers.awaitLoad(this, it) } as T

/** Loads and returns the status that loading ends in, failure included. */
suspend fun <T : Loadable> T.awaitLoadStatus(): LoadStatus =
    suspendCoroutineUninterceptedOrReturn<LoadStatus> { LoadingHelpers.awaitLoadStatus(this, it) }

/** The envelope, or null when there is none or it is empty. */
fun Envelope?.nonEmptyEnvelope(): Envelope? = LoadingHelpers.nonEmptyEnvelope(this)
