package app.portal3;

import com.esri.responder.screen.portalLogin.PortalLoginView;

import fd.Function0;

import gd.Lambda;

import tc.Unit;

final public class ResetErrorAction extends Lambda implements Function0 {
    public final PortalLoginView view;

    @Override
    public final Object invoke() {
        // Clears only the scanner flag and returns Unit; nothing is dispatched.
        this.view.showingScanner = false;
        return Unit.a;
    }

    public ResetErrorAction(PortalLoginView view) {
        super(0);
        this.view = view;
    }
}
