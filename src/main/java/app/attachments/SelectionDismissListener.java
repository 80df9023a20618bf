package app.attachments;

import android.content.DialogInterface;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Runs on every dismissal, whether or not a button was clicked, so the item always ends up in one
 * of the two result sets.
 */
public final class SelectionDismissListener implements DialogInterface.OnDismissListener {

    public final Collection<PermissionUtils.PermissionRequests.RequestInfo> selectedItems;
    public final Collection<PermissionUtils.PermissionRequests.RequestInfo> otherItems;
    public final gd.s_2 state;
    public final PermissionUtils.PermissionRequests.RequestInfo item;
    public final kotlin.coroutines.Continuation<tc.m_2<? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>>> callback;
    public final List<PermissionUtils.PermissionRequests.RequestInfo> itemList;

    public SelectionDismissListener(Collection<PermissionUtils.PermissionRequests.RequestInfo> selectedItems, Collection<PermissionUtils.PermissionRequests.RequestInfo> otherItems, gd.s_2 state, PermissionUtils.PermissionRequests.RequestInfo item, kotlin.coroutines.Continuation<? super tc.m_2<? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>>> callback, List<PermissionUtils.PermissionRequests.RequestInfo> itemList) {
        this.selectedItems = selectedItems;
        this.otherItems = otherItems;
        this.state = state;
        this.item = item;
        this.callback = (kotlin.coroutines.Continuation<tc.m_2<? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>, ? extends Collection<PermissionUtils.PermissionRequests.RequestInfo>>>) (kotlin.coroutines.Continuation) callback;
        this.itemList = itemList;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Set<PermissionUtils.PermissionRequests.RequestInfo> modifiedSelected = uc.t_2.V0(selectedItems);
        Set<PermissionUtils.PermissionRequests.RequestInfo> modifiedDenied = uc.t_2.V0(otherItems);
        // The item is added as selected only if state.a was set to true before the dialog closed;
        // otherwise it is added to the denied set.
        if (state.a) {
            modifiedSelected.add(item);
        } else {
            modifiedDenied.add(item);
        }
        // The callback receives the item list, then the selected set, then the denied set, with
        // the item added to exactly one of the last two.
        callback.s(new tc.m_2<>(uc.t_2.W0(itemList),
                modifiedSelected,
                modifiedDenied));
    }
}
