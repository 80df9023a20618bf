/*
 * Dismiss listener that finishes a suspended permission request flow. When the dialog for one
 * request item closes, it puts that item into the selected or denied set and resumes the waiting
 * coroutine with all items, the selected set and the denied set. The choice is read from a boolean
 * holder shared with the dialog's confirm handler, which ConfirmClickListener can set before
 * dismissal; if nothing sets it, the item counts as denied.
 */
package app.attachments;

import android.content.DialogInterface;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SelectionDismissListener implements DialogInterface.OnDismissListener {

    public final Collection<PermissionUtils.PermissionRequests.RequestInfo> selectedItems;
    public final Collection<PermissionUtils.PermissionRequests.RequestInfo> otherItems;
    public final kotlin.jvm.internal.Ref.BooleanRef state;
    public final PermissionUtils.PermissionRequests.RequestInfo item;
    public final kotlin.coroutines.Continuation<kotlin.Triple<Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>>> callback;
    public final List<PermissionUtils.PermissionRequests.RequestInfo> itemList;

    public SelectionDismissListener(Collection<PermissionUtils.PermissionRequests.RequestInfo> selectedItems, Collection<PermissionUtils.PermissionRequests.RequestInfo> otherItems, kotlin.jvm.internal.Ref.BooleanRef state, PermissionUtils.PermissionRequests.RequestInfo item, kotlin.coroutines.Continuation<? super kotlin.Triple<Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>>> callback, List<PermissionUtils.PermissionRequests.RequestInfo> itemList) {
        this.selectedItems = selectedItems;
        this.otherItems = otherItems;
        this.state = state;
        this.item = item;
        // The unchecked cast narrows the wildcard continuation type so it can be stored;
        // resumeWith is still given a Triple of the expected shape.
        this.callback = (kotlin.coroutines.Continuation<kotlin.Triple<Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>, Set<PermissionUtils.PermissionRequests.RequestInfo>>>) (kotlin.coroutines.Continuation) callback;
        this.itemList = itemList;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Mutable copies are made, so the item is added without changing the caller's collections,
        // and any duplicates collapse into one entry.
        Set<PermissionUtils.PermissionRequests.RequestInfo> modifiedSelected = kotlin.collections.CollectionsKt.toMutableSet(selectedItems);
        Set<PermissionUtils.PermissionRequests.RequestInfo> modifiedDenied = kotlin.collections.CollectionsKt.toMutableSet(otherItems);
        // The item is added as selected only if state.element was set to true before the dialog closed;
        // otherwise it is added to the denied set.
        if (state.element) {
            modifiedSelected.add(item);
        } else {
            modifiedDenied.add(item);
        }
        // The triple's order is all items, then selected, then denied; passing the plain Triple to
        // resumeWith resumes the coroutine normally with that value.
        callback.resumeWith(new kotlin.Triple<>(kotlin.collections.CollectionsKt.toSet(itemList),
                modifiedSelected,
                modifiedDenied));
    }
}
