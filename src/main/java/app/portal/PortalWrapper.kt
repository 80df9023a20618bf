package app.portal

import app.attachments.FileUtils.getMimeType
import app.attachments.unwrapCause
import app.portal.QueryBuilder.featureIdClause
import app.crypto.CryptoException as NullResultException
import app.mission.ExportFileType as FileType
import app.mission2.AsyncResult
import app.mission2.LayerInfo
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.data.ArcGISFeature
import com.esri.arcgisruntime.data.Attachment
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.portal.PortalGroup
import com.esri.arcgisruntime.portal.PortalInfo
import com.esri.arcgisruntime.portal.PortalItem
import com.esri.arcgisruntime.portal.PortalQueryParameters
import com.esri.arcgisruntime.portal.PortalQueryResultSet
import com.esri.arcgisruntime.portal.PortalUser
import com.esri.arcgisruntime.security.Credential
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.time.Instant
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt

/**
 * Wrap a [Portal] instance to alter some functionality.
 * Note: This class requires that the passed-in [Portal] has a [Credential]
 * to function properly.
 */
class PortalWrapper(val portal: Portal) {

	/**
	 * Construction fails at once without a credential, so later calls never run on an anonymous
	 * portal.
	 */
	init {
		if (portal.credential == null) {
			throw UnsupportedOperationException("PortalWrapper cannot wrap a portal without a Credential")
		}
	}

	/**
	 * Cache of groups queried
	 */
	val groupCache = LinkedHashMap<String, PortalGroup>()

	/**
	 * Cache of items queried
	 */
	val itemCache = LinkedHashMap<String, PortalItem>()

	/** The portal's load status as a flow, made by setPortalCoroutine on its first run. */
	var loadStatusFlow: MutableStateFlow<LoadStatus>? = null
	/** Running offline map downloads and their folders, by download id. */
	val downloadJobs = LinkedHashMap<String, com.esri.arcgisruntime.concurrent.Job>()
	val downloadPaths = LinkedHashMap<String, String>()

	/**
	 * Retrieves the user's thumbnail and downloads it to [path] on the filesystem.
	 */
	fun downloadUserThumbnail(userName: String, path: String): Flow<AsyncResult<String>> = flow<AsyncResult<String>> {
		emit(AsyncResult.Progress(0))

		val user = getUser(userName)
		emit(AsyncResult.Progress(50))
		// request the byte array representing the thumbnail image then write it to the filesystem
		runCatching { user.fetchThumbnailAsync().await() }
			.mapCatching { bytes ->
				val stream = FileOutputStream(path)
				stream.use { it.write(bytes) }
			}
			.mapCatching { emit(AsyncResult.Progress(100)) }
			.mapCatching { emit(AsyncResult.Success(path)) }
			.getOrThrow()
	}.catch {
		// Any error in the flow becomes a Failure emission instead of ending the collector with an
		// exception.
		emit(AsyncResult.Failure(it.localizedMessage ?: "", Exception(it)))
	}

	/**
	 * Proceed with the request only if the portal loaded properly, otherwise throws [UnknownHostException].
	 */
	fun <T> checkLoadStatus(block: () -> T): T {
		// Any status other than LOADED (not loaded, loading or failed) is reported as an unknown
		// host, so callers treat it like being offline.
		if (portal.loadStatus != LoadStatus.LOADED) {
			throw UnknownHostException()
		}

		return block()
	}

	/**
	 * Retrieve the credential for the current portal
	 */
	val credential: Credential
		get() = checkLoadStatus { portal.credential }

	/**
	 * Retrieve the portal information for the current portal
	 */
	val portalInfo: PortalInfo
		get() = checkLoadStatus { portal.portalInfo }

	/**
	 * Retrieve the uri for the current portal
	 */
	fun getUri(): String = portal.uri

	/**
	 * Search for a portal group based on the provided [PortalQueryParameters]
	 */
	fun groupQuery(queryParameters: PortalQueryParameters): ListenableFuture<PortalQueryResultSet<PortalGroup>> {
		return checkLoadStatus { portal.findGroupsAsync(queryParameters) }
	}

	/**
	 * Searches for a portal item based on the provided [PortalQueryParameters]
	 */
	fun findItems(queryParameters: PortalQueryParameters): ListenableFuture<PortalQueryResultSet<PortalItem>> {
		return checkLoadStatus { portal.findItemsAsync(queryParameters) }
	}

	/**
	 * Retrieves the item from the portal [PortalItem.PortalItem]
	 */
	fun getItem(itemId: String): PortalItem {
		return checkLoadStatus { PortalItem(portal, itemId) }
	}

	/**
	 * Retrieves the user object [PortalUser.PortalUser].
	 */
	fun getUser(userName: String): PortalUser {
		return checkLoadStatus { PortalUser(portal, userName) }
	}

	/**
	 * Send a request to the Portal
	 */
	fun sendRequest(requestUrl: String): ListenableFuture<String> {
		return checkLoadStatus { portal.sendRequestAsync(requestUrl) }
	}

	/**
	 * Uploads the file paths of new attachments to the given [featureId] on [layerInfo] on the server
	 */
	fun uploadFeatureAttachments(
		featureId: String,
		layerInfo: LayerInfo,
		filePaths: Set<String>
	): Flow<AsyncResult<Map<String, Attachment>>> = flow<AsyncResult<Map<String, Attachment>>> {
		runCatching {
			emit(AsyncResult.Progress(0))

			val query = featureIdClause(featureId, layerInfo)
			val queryResult = layerInfo.queryAllFeatures(query)
			emit(AsyncResult.Progress(5))
			val (table, features) = queryResult
			val feature = features.firstOrNull() as? ArcGISFeature
				?: throw Exception("No Feature with id:\"$featureId\" found in layer")

			// attachment name -> file path of every uploaded file
			val attachmentMap = LinkedHashMap<String, String>()
			// file path -> failure of every file that could not be uploaded
			val failedUploads = LinkedHashMap<String, Exception>()

			var progress = 10
			// The per-file step spreads 80 points between 10 and about 90; for 3 files the step is
			// 27, ending at 91.
			val progressStep = (80f / filePaths.size).roundToInt()
			emit(AsyncResult.Progress(progress))

			// One timestamp prefixes every key in this call, so the names looked up after the
			// fetch are exactly the ones added here.
			val timestamp = Instant.now().toEpochMilli()

			// upload each attachment, adding it to the feature's attachments on the server
			filePaths.forEach { filePath ->
				val file = File(filePath)
				// The extension must match exactly; anything else is uploaded as UNKNOWN.
				val fileType = FileType.values().firstOrNull { it.extension == file.extension } ?: FileType.UNKNOWN
				val mimeType = getMimeType(fileType)

				try {
					val key = "${timestamp}_${file.name}"

					feature.addAttachmentAsync(
						file.readBytes(),
						mimeType,
						key
					).await()

					attachmentMap[key] = filePath
					progress += progressStep
					emit(AsyncResult.Progress(progress))
				} catch (e: Exception) {
					// A failed file does not stop the others; it is reported as "path: error"
					// alongside the successful ones.
					failedUploads[filePath] = e
				}
			}

			// The feature update comes before applying edits so the added attachments are part of
			// what gets sent to the server.
			table.updateFeatureAsync(feature).await()
			table.applyEditsAsync().await()

			// map the attachments stored on the feature back to the file paths they were uploaded from
			val fileStringToAttachmentMap = getArcGISAttachments(feature)
				.mapNotNull { attachment -> attachmentMap[attachment.name]?.let { it to attachment } }
				.toMap()

			emit(AsyncResult.Progress(100))

			emit(AsyncResult.Success(fileStringToAttachmentMap, failedUploads.map { (key, value) -> "$key: $value" }.toSet()))
		}.getOrThrow()
	}.catch {
		emit(AsyncResult.Failure(it.message ?: "", Exception(it)))
	}

	/**
	 * Stores a [MutableStateFlow] instance of [RequestState].
	 */
	private var stateFlow: MutableStateFlow<RequestState>? = null

	enum class ErrorType {
		LAYER_ERRORS,
		TABLE_ERRORS
	}
}

/**
 * Suspends until the future completes and returns its result.
 * A null result fails unless [T] is [Void]; interruptions and execution failures are reported as [UnknownHostException].
 */
private suspend inline fun <reified T : Any> ListenableFuture<T>.await(): T {
	val future = this
	return suspendCancellableCoroutine { continuation ->
		val isVoid = T::class == Void::class
		val listener = object : Runnable {
			override fun run() {
				// Removing itself first keeps the listener from running more than once for this
				// continuation.
				future.removeDoneListener(this)
				// After cancellation the continuation must not be resumed again.
				if (continuation.isCancelled) {
					return
				}

				var result = runCatching { future.get() }
				// A null result counts as a failure unless T is Void.
				if (result.isSuccess && result.getOrNull() == null && !isVoid) {
					result = runCatching { throw NullResultException() }
				}
				result.onSuccess { continuation.resume(it) }

				// After a successful resume there is no error, so this returns.
				val error = result.exceptionOrNull() ?: return
				val failure = when (error) {
					is NullPointerException, is NullResultException -> {
						if (isVoid) {
							return (continuation as CancellableContinuation<T?>).resume(null)
						}
						error.unwrapCause()
					}
					is ExecutionException, is InterruptedException -> UnknownHostException()
					else -> error.unwrapCause()
				}
				continuation.resumeWithException(failure)
			}
		}
		future.addDoneListener(listener)
		// Cancelling the coroutine also cancels the future without interrupting it, and drops the
		// listener so it cannot resume a cancelled continuation.
		continuation.invokeOnCancellation {
			future.removeDoneListener(listener)
			future.cancel(false)
		}
	}
}
