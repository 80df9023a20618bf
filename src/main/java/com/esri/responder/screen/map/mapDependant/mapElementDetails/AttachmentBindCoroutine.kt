/*
 * Starts the attachment download chain by moving onto the IO dispatcher and passing every argument
 * to attachmentFetch, which fetches, saves, and then shows or flags the result.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.view.View
import app.map.MapElementViewMediator
import app.map2.MapElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachmentBind(
    attachmentCache: MapElementViewMediator,
    viewHolder: MapElement.Attachment2,
    rootView: View,
    detailsView: MapElementDetailsView
) = withContext(Dispatchers.IO) {
    attachmentFetch(
        attachmentCache,
        viewHolder,
        rootView,
        detailsView)
}
