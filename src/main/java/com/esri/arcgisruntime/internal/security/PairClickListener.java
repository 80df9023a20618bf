package com.esri.arcgisruntime.internal.security;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import app.taldera.channel.ChannelAction;
import channel.FrequencyChannel;

/**
 * argument's type depends on kind. Kind 0 toggles a CheckedTextView; any
 * other kind passes a channel that the taldeRa settings view removes.
 */
public final class PairClickListener implements DialogInterface.OnClickListener {

    // selects which click action runs
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Constructor order is target, argument, then kind.
     */
    public PairClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ((CheckedTextView) argument).toggle();
                return;
            default:
                TaldeRaSettingsView taldeRaSettingsView = (TaldeRaSettingsView) target;
                FrequencyChannel channel = (FrequencyChannel) argument;
                taldeRaSettingsView.dispatch(new ChannelAction.Remove(channel));
                return;
        }
    }
}
