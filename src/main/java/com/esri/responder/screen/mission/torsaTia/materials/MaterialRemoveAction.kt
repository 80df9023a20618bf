/*
 * Removes a material entry from a MaterialsView's list at a given position and offers an undo. The
 * removed item is stored in view.pendingState, taken out of the adapter's items and announced with
 * notifyItemRemoved. A Snackbar is then stored in view.snackbar and shown, with a dismiss callback
 * and an undo listener that share one BooleanRef. Only MaterialItemState entries are removed,
 * other entries are left alone, and a position outside items throws.
 */
package com.esri.responder.screen.mission.torsaTia.materials

import com.esri.responder.elevenone.R
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import app.materials.ui.MaterialsModel
import app.materials.ui.SnackbarDismissCallback
import app.materials.ui.UndoRemoveClickListener

class MaterialRemoveAction(private val view: MaterialsView) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val adapterItems = view.adapter.items

        if (adapterItems[position] is MaterialsModel.MaterialItemState) {

            // pendingState and snackbar live on the view, so a second removal before the first
            // Snackbar ends overwrites both.
            view.pendingState =
                view.adapter.items[position] as MaterialsModel.MaterialItemState

            // Shared between the dismiss callback and the undo listener.
            val isCanceled = Ref.BooleanRef()

            with(view.adapter) {
                if (items[position] is MaterialsModel.MaterialItemState) {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
            // state is captured here, so both callbacks get this removal's item, not whatever
            // pendingState holds later.
            view.pendingState?.let { state ->
                view.snackbar = Snackbar.make(
                    view.requireView(),
                    view.getString(R.string.item_removed_from_list_message),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    // Subscribe to the Snackbar dismiss event to detect when it was dismissed.
                    addCallback(SnackbarDismissCallback(isCanceled, this@MaterialRemoveAction.view, state))
                    // Handle user undo action.
                    setAction(
                        context.getText(R.string.undo),
                        UndoRemoveClickListener(isCanceled, this@MaterialRemoveAction.view, state, position, 0)
                    )
                }
                // The undo listener was given the original position, the index the item was
                // removed from.
                view.snackbar?.show()
            }
        }
    }
}
