/*
 * Delivers a completed ArcGIS future's result into a suspended coroutine. On run it removes itself
 * as the done listener, skips finished continuations, rejects null unless allowNull permits it,
 * then resumes with the value or with an exception picked by the failure's type.
 */
package app.portal2

import app.attachments.unwrapCause
import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resumeWithException

internal class RetryPublisherAlt(
    private val future: ListenableFuture<Any?>,
    private val deferred: CancellableContinuation<Any?>,
    private val allowNull: Boolean,
) : Runnable {
    override fun run() {
        future.removeDoneListener(this)
        // Guards against resuming twice when the coroutine was cancelled or resumed before the
        // future completed.
        if (deferred.isCompleted) { return }

        // Get result
        var result = runCatching { future.get() }

        // Allow/disallow null, as appropriate
        if (!result.isFailure && result.getOrNull() == null && !allowNull) {
            // Trace: a null value with allowNull false becomes this failure, and the
            // CryptoException branch then resumes with e.unwrapCause().
            result = runCatching { throw CryptoException() }
        }

        // Handle results and exceptions
        if (!result.isFailure) {
            deferred.resumeWith(result)
        }
        result.exceptionOrNull()?.let { e: Throwable ->
            when (e) {
                is CryptoException, is NullPointerException -> {
                    // With allowNull set, these exceptions stand for a null result, which the
                    // continuation is resumed with.
                    if (allowNull) {
                        return deferred.resumeWith(Result.success(null))
                    }
                    deferred.resumeWithException(e.unwrapCause())
                }
                is ExecutionException, is InterruptedException -> {
                    // The coroutine gets a fresh UnknownHostException; the original exception is
                    // not kept.
                    deferred.resumeWithException(UnknownHostException())
                }
                else -> deferred.resumeWithException(e.unwrapCause())
            }
        }
    }
}
