package app.portal3;

import com.esri.responder.screen.portalLogin.PortalLoginView;
import com.google.android.material.snackbar.Snackbar;

import gd.s_2;

final public class SnackbarDismissCallback extends Snackbar.a_2 {
    public final s_2 flagRef;
    public final PortalLoginView view;
    public final String portalUrl;

    @Override
    public final void a(Object obj) {
        Snackbar snackbar = (Snackbar) obj;

        // Retries only while flagRef.a is false. portalUrl was captured at construction, so
        // clearing pendingUrl afterwards does not change the URL being retried.
        if (!this.flagRef.a) {
            PortalLoginView view = this.view;
            view.dispatch(new PortalAction.RetryPortal(this.portalUrl));

            this.view.pendingUrl = null;
        }
    }

    public SnackbarDismissCallback(s_2 flagRef, PortalLoginView view, String portalUrl) {
        this.flagRef = flagRef;
        this.view = view;
        this.portalUrl = portalUrl;
    }
}
