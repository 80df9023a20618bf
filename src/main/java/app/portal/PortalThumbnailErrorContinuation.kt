/*
 * Emits a thumbnail failure into a flow, wrapping the error and turning a null message into an
 * empty string.
 */
package app.portal

import app.mission2.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun <T> FlowCollector<AsyncResult<T>>.reportThumbnailError(error: Throwable) {
    val exception = Exception(error)
    emit(AsyncResult.Failure(error.localizedMessage ?: "", exception))
}
