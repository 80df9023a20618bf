/*
 * A function object that fills a LazyListScope with one item per attachment. On invoke it copies
 * the collection into a list, builds a key accessor and the per-item content over that same list,
 * and wraps the content in a composable lambda. It then registers as many items as the list holds.
 * The companion supplies small read and write helpers for MutableState values.
 */
package app.photopicker

import app.entity.data.Attachment as Attachment2
import app.map.request.MapRequest
import app.mission5.MissionActions
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState as v0_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope as f0_2

internal class LazyRowContent(
    items: Collection<Attachment2>,
    onAttachmentClick: (Attachment2) -> Unit,
    canDelete: Boolean,
    append: Int,
    attachmentRepo: MissionActions?
) :
    (f0_2) -> Unit {
    val items = items
    val onAttachmentClick = onAttachmentClick
    val canDelete = canDelete
    val append = append
    val attachmentRepo = attachmentRepo

    override fun invoke(scope: f0_2) {
        // The copy keeps the item count and the index lookups by the accessor and the content
        // consistent during this pass.
        val attachments = this.items.toList()
        val size = attachments.size
        val keyProvider = ListItemAccessor(attachments)
        val context = this.append
        val contentAdapter = this.attachmentRepo
        val clickHandler = this.onAttachmentClick
        val removalCallback = this.canDelete
        val contentComposable = AttachmentItemContent(
            attachments,
            clickHandler,
            removalCallback,
            context,
            contentAdapter
        )
        // Wrapping the content as a tracked composable lambda lets Compose recompose each item
        // with its index.
        val composableLambda = composableLambdaInstance(
            -632812321,
            true,
            contentComposable)
        // With the standard parameter order, a null key slot means items are identified by
        // position, so reordering attachments reuses item state by index.
        scope.items(
            size,
            null,
            keyProvider,
            // A composable lambda is no Function4 to a Kotlin cast (its arity reads 2): it is invoked instead.
            { index: Int -> composableLambda(this, index, currentComposer, 0) }
        )
    }

    companion object {
        @JvmStatic
        fun readImageState(state: v0_2<MapRequest>): MapRequest {
            return state.value
        }

        @JvmStatic
        fun readFlag(state: v0_2<Boolean>): Boolean {
            return state.value
        }

        /**
         * Writing through the state object makes any composition that reads it recompose.
         */
        @JvmStatic
        fun writeFlag(state: v0_2<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
