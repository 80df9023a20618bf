/*
 * Collects updates for one mission target and keeps a square thumbnail painter in state. Each
 * emitted request decides what happens. File-backed requests decode their file into a bitmap
 * painter of thumbnailSize on each side. FileRequest and KeyedRequest also call observeResult on
 * the same target. A null repository returns at once and leaves the state untouched.
 */
package app.photopicker

import kotlinx.coroutines.flow.FlowCollector
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.attachments.ImageConversionsKt.wrapBitmap
import app.map.request.MapRequest
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction.MissionTarget
import androidx.compose.runtime.MutableState as v0_2
import androidx.compose.ui.graphics.painter.BitmapPainter as a_2
import androidx.compose.ui.graphics.painter.Painter as b_2

internal class ThumbnailLoader(
    private val attachmentRepo: MissionActions?,
    private val attachment: MissionTarget,
    private val thumbnailSize: Int,
    private val imageState: v0_2<b_2?>
) {

    suspend operator fun invoke() {
        val actions = attachmentRepo ?: return
        // Suspends until the update flow completes or the calling coroutine is cancelled.
        actions.observeUpdates(this.attachment).collect(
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
    ) : FlowCollector<MapRequest> {
        override suspend fun emit(newValue: MapRequest) {
            // IndexedRequest and any other request type leave the current thumbnail unchanged.
            when (newValue) {
                is MapRequest.FileKeyedRequest -> this.imageState.value = getImageBitmap(newValue.filePath)
                is MapRequest.FileRequest -> {
                    this.imageState.value = getImageBitmap(newValue.filePath)
                    // refresh the thumbnail
                    this.actions.observeResult(this.target)
                }
                is MapRequest.IndexedRequest -> {}
                is MapRequest.KeyedRequest -> {
                    this.actions.observeResult(this.target)
                }
                else -> {}
            }
        }

        private fun getImageBitmap(filePath: String): b_2? {
            // When the file cannot be decoded the result is null, so the state is set to null and
            // the previous thumbnail is cleared.
            val drawable = Drawable.createFromPath(filePath) ?: return null

            // toBitmap scales to a square regardless of aspect ratio: a 200 by 100 image with size
            // 64 becomes 64 by 64.
            return a_2(
                wrapBitmap(
                    drawable.toBitmap(
                        this.size,
                        this.size,
                    )
                )
            )
        }
    }
}
