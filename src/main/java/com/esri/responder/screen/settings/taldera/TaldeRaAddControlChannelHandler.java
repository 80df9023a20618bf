/*
 * Zero-argument callback bound to one TaldeRa settings view. Each invoke asks that view to open
 * its add channel form and returns Unit, so it fits wherever a Kotlin () -> Unit is expected.
 */
package com.esri.responder.screen.settings.taldera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaldeRaAddControlChannelHandler extends Lambda implements Function0 {
    public final TaldeRaSettingsView view;

    @Override // Function0
    public final Object invoke() {
        // Passes true. TaldeRaAddDataChannelHandler makes the same call with false.
        this.view.showAddChannelForm(true);
        return Unit.INSTANCE;
    }

    public TaldeRaAddControlChannelHandler(TaldeRaSettingsView taldeRaSettingsView) {
        // super(0) records an arity of zero.
        super(0);
        this.view = taldeRaSettingsView;
    }
}
