package app.photopicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.attachments.PermissionUtils
import app.attachments.showToastOnUi
import app.mission.ExportFileType
import app.mission.common.FileStore
import b.l_2
import com.esri.responder.elevenone.R
import d1.v0_2

internal class TakePhotoAction(
    private val attachmentRepo: FileStore?,
    private val context: Context,
    private val onResult: l_2<Uri, Boolean>,
    private val photoUri: v0_2<Uri?>
) {
    suspend operator fun invoke() {
        val requestCameraPermissions = PermissionUtils.requestCameraPermission()

        // Without camera permission, the user gets a toast and photoUri is left unchanged.
        if (!requestCameraPermissions) {
            context.getString(R.string.permission_denied)
                .showToastOnUi()
            return
        }
        // Without a file store, onResult is never called.
        if (attachmentRepo != null) {
            val output = FileProvider.b(
                context,
                attachmentRepo.getFile(ExportFileType.IMAGE_JPG, null)
            )
            // Stored first, so onResult receives the Uri that was just created.
            photoUri.setValue(output)
            onResult.a(photoUri.getValue())
        }
    }
}
