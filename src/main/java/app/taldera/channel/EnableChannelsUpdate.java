package app.taldera.channel;

import ag.x0_2;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import app.taldera.firmware.Channel;
import app.mvi.Event;
import tc.t_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the boolean outcome of enabling channels. The cast throws if the result isn't a Boolean,
 * and a null result fails on unboxing.
 */
public final class EnableChannelsUpdate extends gd.j_2 implements fd.l_2 {
    public EnableChannelsUpdate(TaldeRaSettingsModel viewModel, List<Channel> channels) {
        super(1);
        this.viewModel = viewModel;
        this.channels = channels;
    }

    public final TaldeRaSettingsModel viewModel;
    public final List<Channel> channels;

    @Override
    public final Object I(Object result) {
        TaldeRaSettingsModel model;
        TaldeRaSettingsModel.ViewState newState;
        if ((Boolean) result) {
            model = viewModel;
            TaldeRaSettingsModel.ViewState state = model.state;
            ArrayList<Channel> secureChannels = new ArrayList<>();
            // The two passes keep each list in input order. Every channel lands in exactly one
            // list.
            for (Channel channel : channels) {
                if (channel.secure) {
                    secureChannels.add(channel);
                }
            }

            ArrayList<Channel> otherChannels = new ArrayList<>();
            for (Channel channel : channels) {
                if (!channel.secure) {
                    otherChannels.add(channel);
                }
            }

            // Success stores the split lists and queues a SelectChannel event.
            newState = state.copyState(secureChannels, otherChannels,
                    new Event<>(Event.Type.None.INSTANCE, TaldeRaSettingsModel.Action.SelectChannel.INSTANCE));
        } else {
            model = viewModel;
            // Failure leaves the channel lists unchanged and only queues ShowError(4).
            newState = TaldeRaSettingsModel.ViewState.withEvent(model.state,
                                           new Event<>(Event.Type.None.INSTANCE, new TaldeRaSettingsModel.Action.ShowError(4)));
        }

        // The state is assigned before it is read back for emission, so observers get the new
        // state on the main dispatcher.
        model.state = newState;
        TaldeRaSettingsModel current = viewModel;
        x0_2 stateFlow = current.stateFlow;
        TaldeRaSettingsModel.ViewState state = current.state;
        CoroutineExtensionsKt.emitOn(stateFlow, state, AppDispatchers.mainDispatcher);
        return t_2.a;
    }
}
