/*
 * Downloads a portal item's data into a local file and reports it as a flow of progress, success
 * and failure results, using a private bridge that suspends on the platform's listenable futures.
 * Progress is 0 before the item lookup, 50 after it, and 100 once the data stream arrives. The
 * stream is then copied to the file on the IO dispatcher and success is sent. Any exception in the
 * chain is rethrown and turned by catch into one Failure emission.
 */
package app.portal

import app.attachments.unwrapCause
import app.crypto.CryptoException
import app.mission2.AsyncResult
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

fun PortalWrapper.downloadPortalItemFile(
    itemId: String,
    filePath: String,
): Flow<AsyncResult<String>> = channelFlow {
    send(AsyncResult.Progress(0))
    val portalItem = getItem(itemId)
    send(AsyncResult.Progress(50))
    // channelFlow is used because its send may run inside this different coroutine context, which
    // plain flow's emit would reject.
    withContext(Dispatchers.IO) {
        runCatching { portalItem.fetchDataAsync().await() }
            .mapCatching { inputStream ->
                send(AsyncResult.Progress(100))
                inputStream
            }
            .mapCatching { inputStream ->
                val outputStream = FileOutputStream("$filePath")
                try {
                    // The stream is copied in 1024-byte chunks, so a 2500-byte stream is written
                    // as 1024, 1024 and 452 bytes before read signals the end.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read <= 0) break
                        outputStream.write(buffer, 0, read)
                    }
                } catch (e: Throwable) {
                    // Streams are closed here only on a failed copy; on success they are handed on
                    // as a pair and closed in the next step.
                    inputStream.close()
                    outputStream.close()
                    throw e
                }
                inputStream to outputStream
            }
            .mapCatching { (inputStream, outputStream) ->
                inputStream.close()
                outputStream.close()
                send(AsyncResult.Success(filePath))
            }
            .onFailure { throw it }
    }
}.catch { e ->
    emit(AsyncResult.Failure(e.localizedMessage.orEmpty(), Exception(e)))
}

/**
 * Suspends until the future completes, then resumes with its value or a mapped exception. A null
 * result counts as an error unless T is Void.
 */
private suspend inline fun <reified T : Any> ListenableFuture<T>.await(): T = suspendCancellableCoroutine { continuation ->
    // A null result is only acceptable when the future produces Void
    val isVoid = T::class == Void::class
    val listener = object : Runnable {
        override fun run() {
            // The listener removes itself first, so it handles completion once and does nothing
            // after the coroutine is cancelled.
            removeDoneListener(this)
            if (!continuation.isActive) return
            runCatching { get().also { if (it == null && !isVoid) throw CryptoException() } }
                .onSuccess(continuation::resume)
                .onFailure { throwable ->
                    val mappedThrowable = when (throwable) {
                        is NullPointerException,
                        is CryptoException -> if (isVoid) return (continuation as CancellableContinuation<T?>).resume(null) else throwable.unwrapCause()
                        is ExecutionException,
                        is InterruptedException -> UnknownHostException()
                        else -> throwable.unwrapCause()
                    }
                    // Null or CryptoException results resume with null for Void and otherwise pass
                    // through unwrapCause. ExecutionException and InterruptedException both become
                    // UnknownHostException.
                    continuation.resumeWithException(mappedThrowable)
                }
        }
    }
    addDoneListener(listener)
    // Cancelling the coroutine detaches the listener and cancels the future with false, which asks
    // not to interrupt a running task.
    continuation.invokeOnCancellation {
        removeDoneListener(listener)
        cancel(false)
    }
}
