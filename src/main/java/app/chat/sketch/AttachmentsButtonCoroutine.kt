package app.chat.sketch

import android.util.Log
import app.attachments.copyUriToFile
import app.mission.ExportFileType
import app.mission.common.FileStore
import com.esri.responder.NavigationHostActivity
import com.esri.responder.screen.chat.createSketch.CreateSketchView
import di.FragmentScopeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateSketchView.attachmentsButtonCoroutine() {
    withContext(Dispatchers.IO) {
        runCatching {
            val activity = this@attachmentsButtonCoroutine.activity as NavigationHostActivity
            val uris = activity.pickAttachments()
            // Replaces any earlier selection. URIs that fail to copy are dropped, and the set
            // collapses duplicate paths.
            attachmentPaths.value = FragmentScopeProvider.scopeOf(this@attachmentsButtonCoroutine).get<FileStore>().let { fileStore ->
                uris.mapNotNull { uri ->
                    fileStore.copyUriToFile(uri, ExportFileType.IMAGE_JPG)?.absolutePath
                }.toSet()
            }
        }.onFailure {
            // Any failure, including a host activity of another type, is only logged, and
            // attachmentPaths stays unchanged.
            Log.e("CreateGeomessage", it.message.toString())
        }
    }
}
