package app.photopicker

import ag.e_2
import android.graphics.drawable.Drawable
import app.attachments.wrapBitmap
import app.map.request.MapRequest
import app.mission5.MissionActions
import app.mission5.MissionActions.ThumbnailSource.MissionTarget
import d1.v0_2
import w1.a_2
import w1.b_2

/**
 * Collects thumbnail updates for one attachment and writes the decoded image into imageState.
 */
internal class ThumbnailLoader(
    private val attachmentRepo: MissionActions?,
    private val attachment: MissionTarget,
    private val thumbnailSize: Int,
    private val imageState: v0_2<b_2?>
) {

    suspend operator fun invoke() {
        // Without a repository nothing is loaded and imageState is left as it is.
        val actions = attachmentRepo ?: return
        // A null flow means nothing is collected. Otherwise this suspends for as long as the flow
        // keeps emitting.
        actions.getThumbnail(this.attachment)?.a(
            ThumbnailCollector(
                size = this.thumbnailSize,
                actions = actions,
                target = this.attachment,
                imageState = this.imageState
            )
        )
    }

    private class ThumbnailCollector(
        private val size: Int,
        private val actions: MissionActions,
        private val target: MissionTarget,
        private val imageState: v0_2<b_2?>
    ) : e_2<MapRequest> {
        override suspend fun b(newValue: MapRequest) {
            // File-backed requests set the image. FileRequest and KeyedRequest also ask for a
            // fresh thumbnail. IndexedRequest and any other kind are ignored.
            when (newValue) {
                is MapRequest.FileKeyedRequest -> this.imageState.setValue(getImageBitmap(newValue.zipFilePath))
                is MapRequest.FileRequest -> {
                    this.imageState.setValue(getImageBitmap(newValue.filePath))
                    // refresh the thumbnail
                    this.actions.fetchThumbnail(this.target)
                }
                is MapRequest.IndexedRequest -> {}
                is MapRequest.KeyedRequest -> {
                    this.actions.fetchThumbnail(this.target)
                }
                else -> {}
            }
        }

        private fun getImageBitmap(filePath: String): b_2? {
            // An unreadable file yields null, which clears the image in imageState.
            val drawable = Drawable.createFromPath(filePath) ?: return null

            // Scaled to a square of size by size.
            return a_2(
                wrapBitmap(
                    da.c_2.o(
                        drawable,
                        this.size,
                        this.size,
                        4
                    )
                )
            )
        }
    }
}
