/*
 * A zero-argument callback that sets the portal login view's showingScanner flag to false and
 * returns Unit. It changes no other field.
 */
package app.portal3;

import com.esri.responder.screen.portalLogin.PortalLoginView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final public class ResetErrorAction extends Lambda implements Function0 {
    public final PortalLoginView view;

    @Override
    public final Object invoke() {
        this.view.showingScanner = false;
        return Unit.INSTANCE;
    }

    public ResetErrorAction(PortalLoginView view) {
        super(0);
        this.view = view;
    }
}
