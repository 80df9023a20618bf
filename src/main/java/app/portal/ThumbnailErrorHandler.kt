package app.portal

import app.mission2.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

object ThumbnailErrorHandler {
    // Turns an error of the thumbnail flow into a Failure result
    suspend fun FlowCollector<AsyncResult<Any>>.handle(throwable: Throwable) {
        // A null localized message becomes an empty string, and the original throwable is kept as
        // the cause.
        emit(AsyncResult.Failure(throwable.localizedMessage ?: "", Exception(throwable)))
    }
}
