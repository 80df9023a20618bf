/*
 * Done listener that resumes a suspended coroutine with the outcome of an ArcGIS future;
 * FutureCancelHandler detaches it if the coroutine is cancelled first. A null result counts as a
 * failure unless allowNull is set, and failures are mapped to other exceptions before resuming.
 */
package app.portal2

import app.attachments.unwrapCause
import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FutureResumeTask(
    private val future: ListenableFuture<*>,
    private val continuation: CancellableContinuation<Any?>,
    private val allowNull: Boolean
) : Runnable {
    override fun run() {
        // call get() on the future and remove this task from the callbacks for the future.
        future.removeDoneListener(this)

        if (continuation.isCancelled) {
            return
        }
        val result = runCatching { future.get() }.let {
            // Example: get() returns null with allowNull false, so a CryptoException is raised and
            // the caller receives its unwrapCause().
            if (it.isSuccess && it.getOrNull() == null && !allowNull) {
                Result.failure(CryptoException())
            } else {
                it
            }
        }.onSuccess { continuation.resume(it) }
        result.onFailure { throwable ->
            val exception = when (throwable) {
                is NullPointerException,
                is CryptoException -> {
                    if (allowNull) {
                        return continuation.resume(null)
                    }
                    throwable.unwrapCause()
                }
                is ExecutionException,
                is InterruptedException -> {
                    // Execution and interrupt failures reach the caller as a fresh
                    // UnknownHostException; the original exception is not passed on.
                    UnknownHostException()
                }
                else -> {
                    throwable.unwrapCause()
                }
            }
            continuation.resumeWithException(exception)
        }
    }
}
