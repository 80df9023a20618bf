/*
 * Asks for camera permission and, if granted, creates a JPG file from the file store and turns it
 * into a content URI through FileProvider. It stores that URI in state and launches the camera
 * launcher with it. A denial shows a toast and launches nothing; a null store returns without
 * doing anything.
 */
package app.photopicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.attachments.PermissionUtils
import app.attachments.showToastOnUi
import app.mission.ExportFileType
import app.mission.common.FileStore
import androidx.activity.compose.ManagedActivityResultLauncher as l_2
import com.esri.responder.elevenone.R
import androidx.compose.runtime.MutableState as v0_2

internal class TakePhotoAction(
    private val attachmentRepo: FileStore?,
    private val context: Context,
    private val onResult: l_2<Uri, Boolean>,
    private val photoUri: v0_2<Uri?>
) {
    suspend operator fun invoke() {
        val requestCameraPermissions = PermissionUtils.requestCameraPermission()

        if (!requestCameraPermissions) {
            showToastOnUi(context.getString(R.string.permission_denied))
            return
        }
        if (attachmentRepo != null) {
            // The authority must match the provider declared for this package; getUriForFile
            // throws IllegalArgumentException for files outside the provider's configured paths.
            val output = FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider",
                attachmentRepo.getFile(ExportFileType.IMAGE_JPG, null)
            )
            // Stored before launch so the result callback can tell which file received the photo.
            photoUri.value = output
            onResult.launch(photoUri.value!!)
        }
    }
}
