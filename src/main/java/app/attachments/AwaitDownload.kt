/*
 * Waits on a StateFlow of map requests, skipping IndexedRequest values, and passes the first other
 * request to a continuation before cancelling the scope that collects.
 */
package app.attachments

import app.map.request.MapRequest.IndexedRequest
import app.map.request.MapRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal suspend fun CoroutineScope.awaitDownload(
	input: StateFlow<MapRequest>,
	continuation: Continuation<MapRequest>
) {
	// A StateFlow never completes, so this collect ends only when ResultCollector cancels this
	// scope.
	input.collect(ResultCollector(continuation, this))
}

// Resumes with the first value that is not an IndexedRequest, then cancels the collecting scope.
private class ResultCollector(
	private val continuation: Continuation<MapRequest>,
	private val scope: CoroutineScope
) : FlowCollector<MapRequest> {
	override suspend fun emit(value: MapRequest) {
		if (value !is IndexedRequest) {
			continuation.resume(value)
			scope.cancel()
		}
	}
}
