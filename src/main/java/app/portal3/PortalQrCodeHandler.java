/*
 * A callback that receives a scanned QR code string on the portal login view. It clears the view's
 * scanner reference and its showingScanner flag, writes the string into the portal URL field, and
 * then dispatches LoadPortal with that same string.
 */
package app.portal3;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.portalLogin.PortalLoginView;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

final public class PortalQrCodeHandler extends Lambda implements Function1 {
    public final PortalLoginView view;

    @Override
    public final Object invoke(Object obj) {
        String qrCodeString = (String) obj;
        Intrinsics.checkNotNullParameter(qrCodeString, "qrCodeString");

        PortalLoginView view = this.view;

        view.qrScanner = null;
        view.showingScanner = false;

        ((TextInputEditText) view.findCachedView(R.id.portal_url_editText)).setText(qrCodeString);

        // The text field is filled before the dispatch, so the field already shows the URL whose
        // load is starting.
        this.view.dispatch(new PortalAction.LoadPortal(qrCodeString));

        return Unit.INSTANCE;
    }

    public PortalQrCodeHandler(PortalLoginView view) {
        super(1);
        this.view = view;
    }
}
