/*
 * One-argument callback that takes a FrequencyChannel and asks the bound TaldeRa settings view to
 * confirm its removal. It returns Unit, so it can stand in for a Kotlin (FrequencyChannel) ->
 * Unit.
 */
package com.esri.responder.screen.settings.taldera;

import channel.FrequencyChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TaldeRaRemoveControlChannelHandler extends Lambda implements Function1 {
    public final TaldeRaSettingsView view;

    @Override // Function1
    public final Object invoke(Object obj) {
        // An argument of any other type fails here with ClassCastException.
        FrequencyChannel item = (FrequencyChannel) obj;
        // A null item fails Kotlin's parameter null check before any dialog is requested.
        Intrinsics.checkNotNullParameter(item, "it");
        // Same action as TaldeRaRemoveDataChannelHandler: opens the remove confirmation for the given item.
        this.view.showRemoveChannelDialog(item);
        return Unit.INSTANCE;
    }

    public TaldeRaRemoveControlChannelHandler(TaldeRaSettingsView taldeRaSettingsView) {
        super(1);
        this.view = taldeRaSettingsView;
    }
}
