/*
 * Removes one recent portal URL from the login screen's list by its position and offers an undo
 * through a short snackbar. The URL goes into the view's pendingUrl before the adapter drops it.
 * The same URL, one shared BooleanRef and the original position are handed to both the dismiss
 * callback and the undo listener, so the two coordinate through that one flag.
 */
package com.esri.responder.screen.portalLogin;

import android.content.Context;

import com.esri.responder.elevenone.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.materials.ui.UndoRemoveClickListener;

import app.portal3.PortalLinkAdapter;
import app.portal3.SnackbarDismissCallback;

public final class PortalLoginItemRemover extends Lambda implements Function1 {
    public final PortalLoginView view;

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument is the adapter position of the row being removed.
        int intValue = ((Number) obj).intValue();
        PortalLoginView portalLoginView = this.view;
        int defaultIndex = PortalLoginView.defaultIndex;
        // The URL is read before removal, because once the item is removed that index holds the
        // following row.
        portalLoginView.pendingUrl = (String) portalLoginView.getRecentAdapter().items.get(intValue);
        Ref.BooleanRef ref = new Ref.BooleanRef();
        PortalLinkAdapter recentAdapter = this.view.getRecentAdapter();
        recentAdapter.items.remove(intValue);
        // Only this one position is reported as removed, so the list need not be rebound as a
        // whole.
        recentAdapter.notifyItemRemoved(intValue);
        String str = this.view.pendingUrl;
        // A null entry is taken out of the list with no snackbar, so its removal offers no undo.
        if (str != null) {
            PortalLoginView portalLoginView2 = this.view;
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar snackbar = Snackbar.make(portalLoginView2.requireView(), portalLoginView2.getString(R.string.item_removed_from_list_message), -1);
            // Stored on the view, replacing any earlier snackbar reference.
            portalLoginView2.snackbar = snackbar;
            SnackbarDismissCallback snackbarDismissCallback = new SnackbarDismissCallback(ref, portalLoginView2, str);
            // The dismiss callback retries the removal unless undo set ref first.
            snackbar.addCallback(snackbarDismissCallback);
            // The undo listener gets the original position as well as the flag and URL.
            snackbar.setAction(portalLoginView2.getString(R.string.undo), new UndoRemoveClickListener(ref, portalLoginView2, str, intValue, 1));
            Context context = portalLoginView2.requireContext();
            // The action text is tinted by reaching the snackbar view's first child as a
            // SnackbarContentLayout, so this depends on that layout.
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
            snackbar.show();
        }
        return Unit.INSTANCE;
    }

    public PortalLoginItemRemover(PortalLoginView portalLoginView) {
        super(1);
        this.view = portalLoginView;
    }
}
