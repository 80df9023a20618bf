/*
 * Hands the result of the zoom future for a non-adjusted zoom to a suspended coroutine. On
 * completion the runnable removes itself as listener and returns if the continuation already
 * completed. On success it resumes with the value. On failure it maps the throwable and throws it
 * into the coroutine, or resumes with null for null-related failures when nullAllowed is true.
 */
package app.map

import app.attachments.unwrapCause
import app.crypto.CryptoException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ZoomDoneRunnable(
    private val future: ListenableFuture<*>,
    private val cont: CancellableContinuation<*>,
    private val nullAllowed: Boolean) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        @Suppress("DEPRECATION")
        future.removeDoneListener(this)
        if (cont.isCompleted)
            return
        var result = runCatching {
            future.get()
        }
        // MapViewWrapper passes nullAllowed false, so a null Boolean becomes a CryptoException and
        // reaches the caller as an exception.
        if (result.isSuccess && result.getOrNull() == null && !nullAllowed) {
            result = Result.failure(CryptoException())
        }
        if (result.isSuccess) {
            (cont as CancellableContinuation<Any?>).resume(result.getOrNull())
        }
        // Traced: a failed navigation makes get() throw ExecutionException, which becomes
        // UnknownHostException; InterruptedException is treated likewise. NullPointerException and
        // CryptoException give null when nullAllowed is true and otherwise go through unwrapCause.
        // Any other throwable also goes through unwrapCause.
        result.exceptionOrNull()?.let { throwable ->
            val mappedThrowable = when(throwable) {
                is NullPointerException -> if (nullAllowed) null else throwable.unwrapCause()
                is CryptoException -> if (nullAllowed) null else throwable.unwrapCause()
                is ExecutionException, is InterruptedException -> UnknownHostException()
                else -> throwable.unwrapCause()
            }
            // A null mapping is an allowed null-related failure, so the coroutine resumes normally
            // with null.
            if (mappedThrowable != null) {
                cont.resumeWithException(mappedThrowable)
            } else {
                (cont as CancellableContinuation<Any?>).resume(null)
            }
        }
    }
}
