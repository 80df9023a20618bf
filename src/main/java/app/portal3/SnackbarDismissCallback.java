package app.portal3;

import com.esri.responder.screen.portalLogin.PortalLoginView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Ref;

final public class SnackbarDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final Ref.BooleanRef flagRef;
    public final PortalLoginView view;
    public final String portalUrl;

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {

        // Retries only while flagRef.element is false. portalUrl was captured at construction, so
        // clearing pendingUrl afterwards does not change the URL being retried.
        if (!this.flagRef.element) {
            PortalLoginView view = this.view;
            view.dispatch(new PortalAction.RetryPortal(this.portalUrl));

            this.view.pendingUrl = null;
        }
    }

    public SnackbarDismissCallback(Ref.BooleanRef flagRef, PortalLoginView view, String portalUrl) {
        this.flagRef = flagRef;
        this.view = view;
        this.portalUrl = portalUrl;
    }
}
