/*
 * Loads an attachment's thumbnail into the row's attachment_item_imageView by wrapping it in an
 * AttachmentRef and passing that to ImageUtils.loadThumbnailDefault.
 */
package app.attachment

import android.view.View
import app.attachments.ImageUtils
import app.entity.data.Attachment as Attachment2
import app.mission5.MissionActions
import com.esri.responder.elevenone.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * Loads the thumbnail of [attachment] into the image view inside [view].
 */
suspend fun loadAttachmentThumbnail(view: View, attachment: Attachment2) {
    ImageUtils.loadThumbnailDefault(
        view.findViewById<ShapeableImageView>(R.id.attachment_item_imageView),
        MissionActions.MissionAction.MissionTarget.AttachmentRef(attachment),
        null
    )
}
