package app.photopicker

import app.entity.data.Attachment2
import app.map.request.MapRequest
import app.mission5.MissionActions
import d1.v0_2
import k1.b_2
import t0.f0_2

/**
 * Row content that registers one item for each attachment.
 */
internal class LazyRowContent(
    items: Collection<Attachment2>,
    onAttachmentClick: (Attachment2) -> Unit,
    canDelete: Boolean,
    append: Int,
    attachmentRepo: MissionActions
) :
    (f0_2) -> Unit {
    val items = items
    val onAttachmentClick = onAttachmentClick
    val canDelete = canDelete
    val append = append
    val attachmentRepo = attachmentRepo

    override fun invoke(scope: f0_2) {
        // Copied to a list so items can be reached by index; the item count and key provider both
        // use this same snapshot.
        val attachments = this.items.toList()
        val size = attachments.size
        val keyProvider = ListItemAccessor(attachments)
        val context = this.append
        val contentAdapter = this.attachmentRepo
        val clickHandler = this.onAttachmentClick
        val removalCallback = this.canDelete
        val contentComposable = AttachmentItemContent(
            attachments = attachments,
            onAttachmentClick = clickHandler,
            canDelete = removalCallback,
            append = context,
            attachmentRepo = contentAdapter
        )
        val composableLambda = b_2(
            -632812321,
            true,
        )
        composableLambda.f(contentComposable)
        // The count is the snapshot size, so every index given to the item content is within
        // range.
        scope.a(
            size,
            keyProvider,
            composableLambda
        )
    }

    companion object {
        @JvmStatic
        fun readImageState(state: v0_2<MapRequest>): MapRequest {
            return state.getValue()
        }

        @JvmStatic
        fun readFlag(state: v0_2<Boolean>): Boolean {
            return state.getValue()
        }

        @JvmStatic
        fun writeFlag(state: v0_2<Boolean>, value: Boolean) {
            state.setValue(value)
        }
    }
}
