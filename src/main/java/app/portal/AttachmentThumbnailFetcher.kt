/*
 * Downloads one attachment of a layer feature and turns it into a thumbnail file at filePath,
 * reporting the work as a flow of AsyncResult values. The feature is found by an id query, its
 * attachments are searched for attachmentId, and the attachment's data future is awaited through a
 * suspending bridge. The stream is written to filePath, decoded with orientation applied and
 * recompressed, with Progress steps of 0, 25, 50, 90 and 100 along the way. Any error thrown ends
 * the run in a single Failure; otherwise Success carries filePath.
 */
package app.portal

import app.attachments.FileUtils
import app.attachments.ImageUtils
import app.attachments.unwrapCause
import app.crypto.CryptoException
import app.mission2.AsyncResult
import app.mission2.LayerInfo
import java.io.File
import java.io.InputStream
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

internal fun downloadLayerAttachmentThumbnail(
    layerInfo: LayerInfo,
    featureId: String,
    attachmentId: Long,
    filePath: String
) = flow<AsyncResult<String>> {
    runCatching {
        emit(AsyncResult.Progress(0))
        // Only the first feature the query returns is used, and an empty result throws, which ends
        // the flow in a Failure.
        val clause = QueryBuilder.featureIdClause(featureId, layerInfo)
        val feature = layerInfo.queryAllFeatures(clause)
            .second.firstOrNull() ?: throw Exception("No Feature with id:\"$featureId\" found in layer")
        emit(AsyncResult.Progress(25))
        val association = getArcGISAttachments(feature)
        val attachment = association.firstOrNull {
            it.id == attachmentId
        } ?: throw Exception("No attachment with id:\"$attachmentId\" found in layer for Feature with id: $featureId")
        emit(AsyncResult.Progress(50))
        val futureStream= attachment.fetchDataAsync()
        // Suspends until the future completes, cancelling the future if the coroutine is cancelled
        val bytes = suspendCancellableCoroutine<InputStream?> { continuation ->
            val resultClass: KClass<*> = InputStream::class
            val isVoidResult = resultClass == Void::class
            val doneListener = object : Runnable {
                override fun run() {
                    // The listener removes itself first, so a completed future is handled only
                    // once.
                    futureStream.removeDoneListener(this)
                    if (continuation.isCancelled) {
                        return
                    }
                    var result = runCatching<InputStream?> { futureStream.get() }
                    // A successful but null stream is turned into a CryptoException failure, so
                    // the caller is never resumed with null.
                    if (result.isSuccess && result.getOrNull() == null && !isVoidResult) {
                        result = runCatching { throw CryptoException() }
                    }
                    result.onSuccess { continuation.resume(it) }
                    val error = result.exceptionOrNull() ?: return
                    // ExecutionException and InterruptedException are reported as
                    // UnknownHostException, so the Failure message comes from that exception;
                    // other errors are unwrapped with unwrapCause.
                    val mappedError = when (error) {
                        is NullPointerException, is CryptoException -> {
                            if (isVoidResult) {
                                return continuation.resume(null)
                            }
                            error.unwrapCause()
                        }
                        is ExecutionException, is InterruptedException -> UnknownHostException()
                        else -> error.unwrapCause()
                    }
                    continuation.resumeWithException(mappedError)
                }
            }
            futureStream.addDoneListener(doneListener)
            // When the coroutine is cancelled, the listener is detached and the pending future is
            // cancelled.
            continuation.invokeOnCancellation {
                futureStream.removeDoneListener(doneListener)
                futureStream.cancel(false)
            }
        }
        emit(AsyncResult.Progress(90))
        // The non-null assertion holds because a null stream was already turned into a failure
        // above.
        val file = FileUtils.writeStreamToFile(bytes!!, File(filePath))
            ?: throw Exception("Could not create temp file")
        val bitmap = ImageUtils.decodeOrientedBitmap(file) ?: throw Exception("Could not create bitmap")
        FileUtils.compressBitmapToFile(bitmap, File(file)) ?: throw Exception("Could not create thumbnail file")
        emit(AsyncResult.Progress(100))
    }.onSuccess {
        emit(AsyncResult.Success(filePath))
    }.onFailure {
        // A null message becomes the empty string, and the original error is wrapped in a new
        // Exception.
        emit(AsyncResult.Failure(it.message.orEmpty(), Exception(it)))
    }
}
