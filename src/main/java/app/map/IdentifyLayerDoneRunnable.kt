/*
 * Hands the result of a finished identify-layer future to a suspended coroutine. On completion the
 * runnable removes itself as listener and returns early if the continuation already completed.
 * Otherwise it resumes with the value. A null value with nullAllowed false, or any exception
 * thrown by get(), resumes with null rather than an exception, so callers only ever see null for
 * failure.
 */
package app.map

import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class IdentifyLayerDoneRunnable(
    private val future: ListenableFuture<*>,
    private val cont: CancellableContinuation<*>,
    private val nullAllowed: Boolean
) : Runnable
{
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        @Suppress("DEPRECATION")
        future.removeDoneListener(this)
        if (cont.isCompleted)
            return
        var result = runCatching {
            future.get()
        }
        if (result.isSuccess && result.getOrNull() == null && !nullAllowed) {
            result = Result.failure(CryptoException())
        }
        if (result.isSuccess) {
            (cont as CancellableContinuation<Any?>).resume(result.getOrNull())
        }
        if (result.isFailure) {
            (cont as CancellableContinuation<Any?>).resume(null)
        }
    }
}
