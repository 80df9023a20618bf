package app.taldera;

import fd.l_2;

import gd.j_2;

import tc.t_2;

import uc.v_2;

/**
 * Callback for the channel update at the end of setup. Success needs nothing here, because
 * setChannels has already stored the channels.
 */
public final class ChannelsResetHandler extends j_2 implements l_2 {
    public final TaldeRaListener listener;

    // A failed channel update drops the stored channels
    @Override
    public final Object I(Object o) {
        if (!(Boolean) o) {
            this.listener.customChannels = v_2.a;
        }
        return t_2.a;
    }

    public ChannelsResetHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }
}
