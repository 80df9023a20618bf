/*
 * Resolves an attachment from the mediator's info map, first by map element id and then by
 * attachment id. It starts the attachment's asynchronous data fetch and waits for it without
 * blocking a thread. A non-null stream is handed to attachmentSave on the IO dispatcher; otherwise
 * the function returns without changing any view.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.view.View
import app.map.CancelFutureHandler
import app.map.FutureCompletionRunnable
import app.map.MapElementViewMediator
import app.map2.MapElement
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

suspend fun attachmentFetch(
    attachmentCache: MapElementViewMediator,
    viewHolder: MapElement.Attachment2,
    rootView: View,
    detailsView: MapElementDetailsView
) {
    val temp = attachmentCache.infoById.get(viewHolder.mapElementId)
    val attachment = temp?.attachmentIdMap?.get(viewHolder.id)
    // If any link in the lookup chain is missing, the future is null, so no fetch starts, nothing
    // is saved and the progress bar is left as it is.
    val future = attachment?.fetchDataAsync()
    // Suspends until the future is done; cancelling the coroutine cancels the future
    val inputStream = if (future != null) {
        suspendCancellableCoroutine<InputStream?> { continuation ->
            val isVoid = InputStream::class == Void::class
            val doneListener = FutureCompletionRunnable(future, continuation, isVoid)
            future.addDoneListener(doneListener)
            continuation.invokeOnCancellation(CancelFutureHandler(future, doneListener) as (Throwable?) -> Unit)
        }
    } else null

    if (inputStream != null) {
    withContext(Dispatchers.IO) {
        attachmentSave(
            viewHolder,
            inputStream,
            rootView,
            detailsView
            )
    }
    }
}
