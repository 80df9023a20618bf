/*
 * Copies each progress value from the request's index flow onto an item's progress bar, suspending
 * until that flow completes.
 */
package app.obronor

import android.util.Log
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import app.map.request.MapRequest
import com.esri.responder.elevenone.R

internal suspend fun showDownloading(item: MapRequest.IndexedRequest, view: View) {
    item.index.collect {
        // The bar is looked up in the view again for every emitted value.
        val progressBar = view.findViewById<ContentLoadingProgressBar>(R.id.downloadable_item_progressBar)
        progressBar.progress = it
        Log.d("ProgressTest", "Progress: $it")
    }
}
