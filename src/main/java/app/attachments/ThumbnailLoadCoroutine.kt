package app.attachments

import android.graphics.Bitmap
import android.widget.ImageView
import app.coroutine.AppDispatchers
import app.map.request.MapRequest as NorneToUpdate
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction.MissionTarget
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Shows a mission target's thumbnail in one ImageView. Each update from the repository switches
 * the view to a decoded bitmap, the placeholder or the error image.
 */
class ThumbnailLoadCoroutine(
    private val repository: MissionActions,
    private val request: MissionTarget,
    private val placeholderRes: Int?,
    private val errorRes: Int?,
    private val imageView: ImageView
) {

    suspend fun load() {
        // load suspends for as long as the collection runs. Every value from observeUpdates is
        // handled in turn by one ThumbnailEmitter.
        repository.observeUpdates(request)
            .collect(ThumbnailEmitter(placeholderRes, errorRes, repository, request, imageView))
    }

    /**
     * Holds no state of its own, only the values passed on from the outer class.
     */
    private class ThumbnailEmitter(
        private val placeholderRes: Int?,
        private val errorRes: Int?,
        private val repository: MissionActions,
        private val request: MissionTarget,
        private val imageView: ImageView,
    ) : FlowCollector<NorneToUpdate> {


        // The image view is only updated on the main dispatcher.
        override suspend fun emit(value: NorneToUpdate) {
            // A null resource id leaves the view unchanged in every branch. For FileKeyedRequest,
            // the !! turns a null decode result into an exception, so both a null and a thrown
            // error reach onFailure.
            when (value) {
                is NorneToUpdate.FileKeyedRequest -> runCatching { decodeOrientedBitmap(value.filePath)!! }
                    .onSuccess { bitmap: Bitmap ->
                        withContext(AppDispatchers.main) { imageView.setImageBitmap(bitmap) }
                    }
                    .onFailure {
                        // If errorRes is null, a failed decode keeps whatever image was shown
                        // before.
                        withContext(AppDispatchers.main) { errorRes?.let { imageView.setImageResource(it) } }
                    }
                is NorneToUpdate.IndexedRequest -> placeholderRes?.let {
                    withContext(AppDispatchers.main) { imageView.setImageResource(it) }
                }
                is NorneToUpdate.KeyedRequest -> {
                    // A non-null key counts as the error case. A null key shows the placeholder,
                    // then calls observeResult for the same request.
                    if (value.key != null) {
                        errorRes?.let { withContext(AppDispatchers.main) { imageView.setImageResource(it) } }
                        // This return ends only the current emit, and collection goes on with the
                        // next value.
                        return
                    } else {
                        placeholderRes?.let { withContext(AppDispatchers.main) { imageView.setImageResource(it) } }
                        repository.observeResult(request)
                    }
                }
                is NorneToUpdate.FileRequest -> {
                    // Handled exactly like KeyedRequest.
                    if (value.key != null) {
                        errorRes?.let { withContext(AppDispatchers.main) { imageView.setImageResource(it) } }
                        return
                    } else {
                        placeholderRes?.let { withContext(AppDispatchers.main) { imageView.setImageResource(it) } }
                        repository.observeResult(request)
                    }
                }
                // Matched by equality with the single instance rather than by type. Any other
                // value reaches else and is ignored.
                NorneToUpdate.EmptyRequest.instance -> placeholderRes?.let {
                    withContext(AppDispatchers.main) { imageView.setImageResource(it) }
                }
                else -> return
            }
        }
    }
}
