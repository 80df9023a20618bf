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
 * Handles the boolean outcome of disabling channels. It matches EnableChannelsUpdate except that
 * success queues Reset instead of SelectChannel.
 */
public final class DisableChannelsUpdate extends gd.j_2 implements fd.l_2 {
    public DisableChannelsUpdate(TaldeRaSettingsModel viewModel, List<Channel> channels) {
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
        // The cast throws if the result isn't a Boolean, and a null result fails on unboxing.
        if ((Boolean) result) {
            model = viewModel;
            TaldeRaSettingsModel.ViewState state = model.state;
            ArrayList<Channel> secureChannels = new ArrayList<>();
            // Each channel goes into exactly one of the two lists, in input order.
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

            newState = state.copyState(secureChannels, otherChannels,
                    new Event<>(Event.Type.None.INSTANCE, TaldeRaSettingsModel.Action.Reset.INSTANCE));
        } else {
            model = viewModel;
            newState = TaldeRaSettingsModel.ViewState.withEvent(model.state,
                                           new Event<>(Event.Type.None.INSTANCE, new TaldeRaSettingsModel.Action.ShowError(4)));
        }

        // The state is set before emitting, so the flow carries the new state.
        model.state = newState;
        TaldeRaSettingsModel current = viewModel;
        x0_2 stateFlow = current.stateFlow;
        TaldeRaSettingsModel.ViewState state = current.state;
        CoroutineExtensionsKt.emitOn(stateFlow, state, AppDispatchers.mainDispatcher);
        return t_2.a;
    }
}
