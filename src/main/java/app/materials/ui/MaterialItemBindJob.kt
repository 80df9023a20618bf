/*
 * Shows a row's download progress. run suspends while it collects the index flow of the row's
 * request, and each Int emitted becomes the progress bar's value.
 */
package app.materials.ui

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import app.map.request.MapRequest
import com.esri.responder.elevenone.R
import kotlinx.coroutines.flow.FlowCollector

class MaterialItemBindJob(
    private val item: MaterialsModel.MaterialItemState,
    private val itemView: View
) {

    suspend fun run() {

        // The request must be an IndexedRequest; any other type makes the cast below throw
        // ClassCastException.
        val request = item.downloadState

        (request as MapRequest.IndexedRequest).index.collect(
            MaterialDownloadProgressCollector(itemView)
        )
    }

    class MaterialDownloadProgressCollector(
        private val view: View
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // The bar is looked up in the row view again on every emission.
            view.findViewById<ContentLoadingProgressBar>(R.id.downloadable_item_progressBar).apply {
                progress = value
            }
        }
    }
}
