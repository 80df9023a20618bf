/*
 * Creates a JPEG file in the given store, asks the hosting activity to take a photo into it, and
 * publishes that path as the view's state, on the IO dispatcher; failures are logged, not
 * rethrown.
 */
package app.chat.sketch

import android.util.Log
import app.mission.ExportFileType
import app.mission.common.FileStore
import com.esri.responder.NavigationHostActivity
import com.esri.responder.screen.chat.createSketch.CreateSketchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateSketchView.cameraButtonCoroutine(fileStore: FileStore) {
    withContext(Dispatchers.IO) {
        runCatching {
            val file = fileStore.getFile(ExportFileType.IMAGE_JPG, null)
            val activity = this@cameraButtonCoroutine.activity as NavigationHostActivity
            activity.takePhoto(file)
            // Replaces any earlier selection rather than adding to it.
            stateFlow.value = setOf(file.absolutePath)
        }.onFailure {
            Log.e("CreateGeomessage", it.message.toString())
        }
    }
}
