/*
 * Applies a Boolean outcome to the settings view model. On true, it rebuilds the channel lists
 * from the captured channels and queues a Reset action. On false, it keeps the current lists and
 * queues ShowError(4). Either way the new state is stored in the model and then emitted to its
 * state flow on the main dispatcher.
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

public final class DisableChannelsUpdate extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public DisableChannelsUpdate(TaldeRaSettingsModel viewModel, List<FrequencyChannel> channels) {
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
        // The argument is unboxed, so a null outcome throws NullPointerException.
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

            // The false branch passes the current control and data lists in these two positions,
            // so secure channels become the control list and the rest the data list. For [A
            // secure, B plain, C secure] that gives [A, C] and [B], with order kept.
            newState = state.copy(secureChannels, otherChannels,
                    new Event<>(Event.Status.Pending.INSTANCE, TaldeRaSettingsModel.Action.Reset.INSTANCE));
        } else {
            model = viewModel;
            newState = model.state.copy(model.state.getControlChannels(), model.state.getDataChannels(),
                                           new Event<>(Event.Status.Pending.INSTANCE, new TaldeRaSettingsModel.Action.ShowError(4)));
        }

        // The state is assigned before it is read back for emission, so the flow receives the new
        // state and not the old one.
        model.state = newState;
        TaldeRaSettingsModel current = viewModel;
        MutableStateFlow stateFlow = current.stateFlow;
        TaldeRaSettingsModel.ViewState state = current.state;
        CoroutineExtensionsKt.emitWithContext(stateFlow, state, AppDispatchers.mainDispatcher);
        return Unit.INSTANCE;
    }
}
