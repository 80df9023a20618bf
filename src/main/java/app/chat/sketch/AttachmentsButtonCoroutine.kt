/*
 * Lets the user pick images through the hosting activity, copies each one into the file store as a
 * JPEG, and publishes the set of copied file paths on the view's state flow. The work runs on the
 * IO dispatcher, and any exception is logged and swallowed, leaving the state unchanged.
 */
package app.chat.sketch

import android.util.Log
import app.attachments.FileUtils
import app.mission.ExportFileType
import app.mission.common.FileStore
import com.esri.responder.NavigationHostActivity
import com.esri.responder.screen.chat.createSketch.CreateSketchView
import app.di.fragmentScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateSketchView.attachmentsButtonCoroutine() {
    withContext(Dispatchers.IO) {
        runCatching {
            val activity = this@attachmentsButtonCoroutine.activity as NavigationHostActivity
            val uris = activity.selectImages()
            // Picks whose copy returns null are dropped, and toSet merges duplicate paths; an
            // empty pick publishes an empty set.
            stateFlow.value = fragmentScope(this@attachmentsButtonCoroutine).get<FileStore>().let { fileStore ->
                uris.mapNotNull { uri ->
                    FileUtils.copyUriToFile(fileStore, uri, ExportFileType.IMAGE_JPG)?.absolutePath
                }.toSet()
            }
        }.onFailure {
            Log.e("CreateGeomessage", it.message.toString())
        }
    }
}
