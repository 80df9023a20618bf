package com.esri.responder.screen.portalLogin;

import com.esri.responder.elevenone.R;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortalLoginUrlSetter extends Lambda implements Function1 {
    public final PortalLoginView view;

    @Override // Function1
    public final Object invoke(Object obj) {
        String url = (String) obj;
        Intrinsics.checkNotNullParameter(url, "it");
        PortalLoginView portalLoginView = this.view;
        int defaultIndex = PortalLoginView.defaultIndex;
        // The text field is written only when the view exists. A URL that arrives without a view is
        // dropped, not kept for later.
        if (portalLoginView.getView() != null) {
            ((TextInputEditText) portalLoginView.findCachedView(R.id.portal_url_editText)).setText(url);
        }
        return Unit.INSTANCE;
    }

    public PortalLoginUrlSetter(PortalLoginView portalLoginView) {
        super(1);
        this.view = portalLoginView;
    }
}
