/*
 * Downloads one attachment of one feature into a local file, reporting progress, success or
 * failure as a Flow of AsyncResult values. The collector extension queries the layer for the
 * feature, picks the attachment by id, suspends on its data fetch through FutureCompletion, and
 * writes the stream to the file path. Exceptions at any step become a Failure emission rather than
 * escaping the flow.
 */
package app.portal

import app.attachments.FileUtils
import app.attachments.unwrapCause
import app.crypto.CryptoException
import app.mission2.AsyncResult
import app.mission2.LayerInfo
import com.esri.arcgisruntime.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.InputStream
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AttachmentDownloader(
	private val layer: LayerInfo,
	private val featureId: String,
	private val attachmentId: Long,
	private val filePath: String
) {

	/**
	 * Done listener that bridges a ListenableFuture to a coroutine: once the future finishes it
	 * detaches itself and resumes the continuation with the value or a mapped exception, and it
	 * does nothing if the coroutine was already cancelled.
	 */
	private class FutureCompletion<T>(
		private val future: ListenableFuture<T>,
		private val continuation: CancellableContinuation<T>,
		private val isVoid: Boolean
	) : Runnable {

		override fun run() {
			future.removeDoneListener(this)

			if (continuation.isCancelled) {
				return
			}

			// The future is already done here, so get() returns its outcome; a thrown failure is
			// captured in the Result instead.
			var result = runCatching { future.get() }

			// A null result is only acceptable when the awaited type is Void
			if (result.isSuccess && result.getOrNull() == null && !isVoid) {
				result = Result.failure(CryptoException())
			}

			if (result.isSuccess) {
				continuation.resume(result.getOrThrow())
				return
			}

			// NullPointerException and CryptoException resume with null for Void futures;
			// ExecutionException and InterruptedException surface as UnknownHostException;
			// anything else is unwrapped.
			val throwable = when (val cause = result.exceptionOrNull()!!) {
				is NullPointerException, is CryptoException -> {
					if (isVoid) {
						return (continuation as CancellableContinuation<T?>).resume(null)
					}

					cause.unwrapCause()
				}

				is ExecutionException, is InterruptedException -> UnknownHostException()
				else -> cause.unwrapCause()
			}

			continuation.resumeWithException(throwable)
		}
	}

	suspend operator fun FlowCollector<AsyncResult<String>>.invoke() {
		kotlin.runCatching {
			// Progress runs 0, 25, 50, 90, 100 as feature lookup, attachment lookup, fetch and
			// file write complete.
			emit(AsyncResult.Progress(0))

			// Get feature by id
			val queryFeature = QueryBuilder.featureIdClause(featureId, layer)
			val queryResult = layer.queryAllFeatures(queryFeature)

			val currentFeature = queryResult.second.firstOrNull()
				?: throw Exception("No Feature with id:\"${featureId}\" found in layer")

			emit(AsyncResult.Progress(25))

			// Get attachments
			val attachments = getArcGISAttachments(currentFeature)
			val currentAttachment = attachments.firstOrNull { it.id == attachmentId }
				?: throw Exception("No attachment with id:\"${attachmentId}\" found in layer for Feature with id: $featureId")
			emit(AsyncResult.Progress(50))

			// Fetch attachment to inputStream with a coroutine approach
			val future = currentAttachment.fetchDataAsync()
			// InputStream is never Void, so isVoid is false and a null stream fails with
			// CryptoException.
			val inputStream = suspendCancellableCoroutine<InputStream> { continuation ->
				val completion = FutureCompletion(
					future,
					continuation,
					isVoid = InputStream::class == Void::class
				)

				future.addDoneListener(completion)
				// Coroutine cancellation detaches the listener and cancels the fetch without
				// interrupting it.
				continuation.invokeOnCancellation {
					future.removeDoneListener(completion)
					future.cancel(false)
				}
			}
			emit(AsyncResult.Progress(90))

			// Write stream to file
			FileUtils.writeStreamToFile(inputStream, File(filePath))
				?: throw Exception("Could not create file")
			emit(AsyncResult.Progress(100))
		}.onSuccess {
			emit(AsyncResult.Success(filePath))
		}.onFailure {
			// A throwable without a message yields an empty message string.
			emit(
				AsyncResult.Failure(
					it.message ?: "",
					Exception(it)
				)
			)
		}
	}
}

/** Writes attachment [attachmentId] of feature [featureId] on [layer] to [filePath]: Progress, then Success(path) or Failure. */
fun PortalWrapper.downloadFeatureAttachment(layer: LayerInfo, featureId: String, attachmentId: Long, filePath: String): Flow<AsyncResult<String>> =
	flow { with(AttachmentDownloader(layer, featureId, attachmentId, filePath)) { invoke() } }
