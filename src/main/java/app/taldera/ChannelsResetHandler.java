/*
 * Result callback that ConnectedStateHandler gives to setChannels when it resends the stored
 * channels after connecting. True changes nothing, because the success path has already stored
 * them. False empties customChannels but leaves the saved preference sets untouched.
 */
package app.taldera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class ChannelsResetHandler extends Lambda implements Function1 {
    public final TaldeRaListener listener;

    // A failed channel update drops the stored channels
    @Override
    public final Object invoke(Object o) {
        if (!(Boolean) o) {
            this.listener.customChannels = CollectionsKt.emptyList();
        }
        return Unit.INSTANCE;
    }

    public ChannelsResetHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }
}
