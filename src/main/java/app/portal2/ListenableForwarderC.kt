/*
 * Resumes a suspended coroutine from a finished ListenableFuture, either with its value or with an
 * exception mapped by type; allowNull decides whether null counts as a value.
 */
package app.portal2

import app.attachments.unwrapCause
import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ListenableForwarderC(
    private val future: ListenableFuture<*>,
    private val continuation: CancellableContinuation<Any?>,
    private val allowNull: Boolean
) : Runnable {
    override fun run() {
        future.removeDoneListener(this)
        // A cancelled continuation is left alone, and the future's result is never read.
        if (continuation.isCancelled) return
        // With allowNull false, a null result throws CryptoException, which sends it to the
        // failure branch below.
        val result: Result<Any?> =
            runCatching { future.get() ?: if (allowNull) null else throw CryptoException() }
        when {
            // ExecutionException or InterruptedException from get() becomes a new
            // UnknownHostException; every other cause goes through unwrapCause.
            result.isFailure -> continuation.resumeWithException(
                when (val cause = result.exceptionOrNull()!!) {
                    is NullPointerException, is CryptoException -> {
                        // When null results are allowed, the continuation is resumed with null
                        if (allowNull) return continuation.resume(null)
                        cause.unwrapCause()
                    }

                    is ExecutionException, is InterruptedException -> UnknownHostException()
                    else -> cause.unwrapCause()
                }
            )

            else -> continuation.resume(result.getOrNull())
        }
    }
}
