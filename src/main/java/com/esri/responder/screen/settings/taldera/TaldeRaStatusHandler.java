package com.esri.responder.screen.settings.taldera;

import gotennamodel.TaldeRaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaldeRaStatusHandler extends Lambda implements Function1 {
    public final TaldeRaSettingsView view;

    @Override // Function1
    public final Object invoke(Object obj) {
        TaldeRaItem item = (TaldeRaItem) obj;
        // Throws on a null item before the confirmation is requested.
        Intrinsics.checkNotNullParameter(item, "it");
        // Same action as TaldeRaDeviceHandler: opens the remove confirmation for the given item.
        TaldeRaSettingsView.showRemoveConfirmation(this.view, item);
        return Unit.INSTANCE;
    }

    public TaldeRaStatusHandler(TaldeRaSettingsView taldeRaSettingsView) {
        super(1);
        this.view = taldeRaSettingsView;
    }
}
