/*
 * Finishes a swipe-to-remove on the materials screen when its undo snackbar is dismissed: unless
 * the shared isCancelled flag was set, it dispatches ItemRemoved for the item and clears the
 * view's pendingState.
 */
package app.materials.ui;

import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView;
import com.google.android.material.snackbar.Snackbar;

import app.location2.MviViewFragment;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class SnackbarDismissCallback extends Snackbar.Callback {
    /**
     * Shared with UndoRemoveClickListener, which sets it to true when undo is tapped.
     */
    public final BooleanRef isCancelled;
    public final MaterialsView view;
    public final MaterialsModel.MaterialItemState item;

    @Override
    public final void onDismissed(final Snackbar o, final int event) {
        final Snackbar snackbar = (Snackbar) o;
        // the removal is only committed when undo was not pressed
        if (!isCancelled.element) {
            final MviViewFragment fragment = this.view;
            final MaterialsUiEvent.ItemRemoved itemRemoved = new MaterialsUiEvent.ItemRemoved(item.material);
            final int defaultValue = MaterialsView.DEFAULT_VALUE;
            fragment.dispatch(itemRemoved);
            // Cleared only on the committed path, after the dispatch.
            view.pendingState = null;
        }
    }

    public SnackbarDismissCallback(BooleanRef isCancelled, MaterialsView view, MaterialsModel.MaterialItemState item) {
        this.isCancelled = isCancelled;
        this.view = view;
        this.item = item;
    }
}
