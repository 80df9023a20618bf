/*
 * Zero-argument callback bound to one TaldeRa settings view. Each invoke opens that view's add
 * channel form and returns Unit, so it can be passed as a Kotlin () -> Unit.
 */
package com.esri.responder.screen.settings.taldera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaldeRaAddDataChannelHandler extends Lambda implements Function0 {
    public final TaldeRaSettingsView view;

    @Override // Function0
    public final Object invoke() {
        // Passes false. TaldeRaAddControlChannelHandler makes the same call with true.
        this.view.showAddChannelForm(false);
        return Unit.INSTANCE;
    }

    public TaldeRaAddDataChannelHandler(TaldeRaSettingsView taldeRaSettingsView) {
        // super(0) records an arity of zero.
        super(0);
        this.view = taldeRaSettingsView;
    }
}
