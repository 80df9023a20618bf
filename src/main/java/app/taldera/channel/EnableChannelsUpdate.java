/*
 * Applies a Boolean outcome to the settings view model the same way as the disable callback,
 * except that success queues SelectChannel instead of Reset. On false, the current lists stay and
 * ShowError(4) is queued. The new state is stored on the model first and then emitted to its state
 * flow on the main dispatcher.
 */
package app.taldera.channel;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import channel.FrequencyChannel;
import mvi.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class EnableChannelsUpdate extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public EnableChannelsUpdate(TaldeRaSettingsModel viewModel, List<FrequencyChannel> channels) {
        super(1);
        this.viewModel = viewModel;
        this.channels = channels;
    }

    public final TaldeRaSettingsModel viewModel;
    public final List<FrequencyChannel> channels;

    @Override
    public final Unit invoke(Boolean result) {
        TaldeRaSettingsModel model;
        TaldeRaSettingsModel.ViewState newState;
        // Unboxing means a null outcome throws NullPointerException.
        if ((Boolean) result) {
            model = viewModel;
            TaldeRaSettingsModel.ViewState state = model.state;
            ArrayList<FrequencyChannel> secureChannels = new ArrayList<>();
            for (FrequencyChannel channel : channels) {
                if (channel.secure) {
                    secureChannels.add(channel);
                }
            }

            ArrayList<FrequencyChannel> otherChannels = new ArrayList<>();
            for (FrequencyChannel channel : channels) {
                if (!channel.secure) {
                    otherChannels.add(channel);
                }
            }

            // The positions match the getControlChannels and getDataChannels arguments of the
            // false branch. For [X plain, Y secure], the control list becomes [Y] and the data
            // list [X], each in the order of the captured channels.
            newState = state.copy(secureChannels, otherChannels,
                    new Event<>(Event.Status.Pending.INSTANCE, TaldeRaSettingsModel.Action.SelectChannel.INSTANCE));
        } else {
            model = viewModel;
            newState = model.state.copy(model.state.getControlChannels(), model.state.getDataChannels(),
                                           new Event<>(Event.Status.Pending.INSTANCE, new TaldeRaSettingsModel.Action.ShowError(4)));
        }

        // Assigning first matters, because the emit below reads current.state and would otherwise
        // send the previous state.
        model.state = newState;
        TaldeRaSettingsModel current = viewModel;
        MutableStateFlow stateFlow = current.stateFlow;
        TaldeRaSettingsModel.ViewState state = current.state;
        CoroutineExtensionsKt.emitWithContext(stateFlow, state, AppDispatchers.mainDispatcher);
        return Unit.INSTANCE;
    }
}
