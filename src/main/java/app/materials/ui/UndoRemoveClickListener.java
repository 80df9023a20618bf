/*
 * Undo handler for a removal shown in a snackbar, used by two screens chosen by kind: 0 restores a
 * row state in the materials list, any other value restores a recent portal URL in the login
 * screen. Either way it sets the shared isCancelled flag so the dismiss callback skips committing
 * the removal, then reinserts the item at its old index, notifies the adapter and scrolls the list
 * there.
 */
package app.materials.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.location2.MviViewFragment;

import app.portal3.PortalLinkAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView;
import com.esri.responder.screen.portalLogin.PortalLoginView;

import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.Objects;

public final class UndoRemoveClickListener implements View.OnClickListener {
    /**
     * For any non-zero kind, target and item must be a PortalLoginView and a String or the casts
     * fail.
     */
    public final int kind;
    public final BooleanRef isCancelled;
    public final MviViewFragment target;
    /**
     * Typed as Object because its type depends on kind.
     */
    public final Object item;
    /**
     * Position held before removal; add throws IndexOutOfBoundsException if it now exceeds the
     * list size, e.g. index 5 on a list that shrank to 3 items.
     */
    public final int index;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final BooleanRef isCancelled = this.isCancelled;
                final MaterialsView target = (MaterialsView)this.target;
                final MaterialsModel.MaterialItemState item = (MaterialsModel.MaterialItemState)this.item;
                final int index = this.index;
                final int defaultValue = MaterialsView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object)isCancelled, "$isCancelled");
                Intrinsics.checkNotNullParameter((Object)target, "this$0");
                Intrinsics.checkNotNullParameter((Object)item, "$item");
                // Set before the list is touched so the dismiss callback, which reads this flag,
                // does not dispatch the removal.
                isCancelled.element = true;
                final MaterialItemAdapter adapter = target.getAdapter();
                Objects.requireNonNull(adapter);
                // put the removed item back where it was
                adapter.items.add(index, item);
                adapter.notifyItemInserted(index);
                ((RecyclerView)target.requireView().findViewById(R.id.materials_screen_recyclerView)).scrollToPosition(index);
                return;
            default:
                final BooleanRef isCancelled2 = this.isCancelled;
                final PortalLoginView target2 = (PortalLoginView)this.target;
                final String item2 = (String)this.item;
                final int index2 = this.index;
                final int defaultIndex = PortalLoginView.defaultIndex;
                Intrinsics.checkNotNullParameter((Object)isCancelled2, "$isCancelled");
                Intrinsics.checkNotNullParameter((Object)target2, "this$0");
                Intrinsics.checkNotNullParameter((Object)item2, "$item");
                isCancelled2.element = true;
                final PortalLinkAdapter adapter2 = target2.getRecentAdapter();
                Objects.requireNonNull(adapter2);
                adapter2.items.add(index2, item2);
                adapter2.notifyItemInserted(index2);
                ((RecyclerView)target2.requireView().findViewById(R.id.portal_url_recent_recyclerView)).scrollToPosition(index2);
                return;
        }
    }
    
    public UndoRemoveClickListener(final BooleanRef isCancelled, final MviViewFragment target, final Object item, final int index, final int kind) {
        this.kind = kind;
        this.isCancelled = isCancelled;
        this.target = target;
        this.item = item;
        this.index = index;
    }
}
