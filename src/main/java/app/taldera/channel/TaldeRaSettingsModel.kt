/*
 * A ViewModel that holds a device's custom channels, split by their secure flag into control and
 * data lists, and turns channel actions into a ViewState whose event tells the view to submit,
 * show an error code or go idle. Each dispatched action runs in a viewModelScope coroutine:
 * frequencyStatus checks the frequency, a candidate list is built, and mergeChannels pairs or
 * drops channels. A changed list then goes through applyChannels to TaldeRaListener.setChannels,
 * with an update object as the callback. The mutable state field is the single source; every
 * change assigns it and then publishes it to stateFlow, and the status observer writes to the same
 * field.
 */
package app.taldera.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import channel.FrequencyChannel as Channel
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.coroutine.cancellationHandler as launchContext
import app.taldera.TaldeRaListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mvi.Event
import mvi.Action as MviAction
import mvi.MviViewModel
import app.sync.SyncListener

/**
 * The listener is taken as a plain SyncListener, so the channel list is only read and applied when
 * it is also a TaldeRaListener.
 */
class TaldeRaSettingsModel(private val taldeRa: SyncListener) : ViewModel(), MviViewModel<TaldeRaSettingsModel.ViewState, MviAction> {
    data class ViewState(
        val controlChannels: List<Channel>,
        val dataChannels: List<Channel>,
        val event: Event<Action>
    ) : MviViewModel.State

    /**
     * ShowError carries either a code from frequencyStatus (1 to 3) or the code 4 used for device
     * errors and for updates that change nothing.
     */
    sealed class Action {
        object Submit : Action()
        object SelectChannel : Action()
        object Reset : Action()
        class ShowError(val error: Int) : Action()
        object Idle : Action()
    }

    /**
     * Kotlin runs initializers in declaration order, so this must be set by the init block below
     * before stateFlow is created from it.
     */
    @JvmField var state: ViewState

    init {
        // A SyncListener that is not a TaldeRaListener starts with no channels.
        val controlChannels = (taldeRa as? TaldeRaListener)?.customChannels.orEmpty()
            .filter { channel -> channel.secure }
        val dataChannels = (taldeRa as? TaldeRaListener)?.customChannels.orEmpty()
            .filter { channel -> !channel.secure }

        state = ViewState(controlChannels, dataChannels, Event())
    }

    /**
     * Only this initial value is copied in; later changes reach collectors only where code assigns
     * stateFlow.value or calls emitWithContext after updating state.
     */
    @JvmField val stateFlow = MutableStateFlow(state)

    override fun getState(): StateFlow<ViewState> = stateFlow

    init {
        // Runs for the ViewModel's lifetime; only ErrorState produces an event, and the channel
        // lists are never changed here.
        viewModelScope.launch(launchContext) {
            taldeRa.observeStatus().collect { status ->
                if (status is TaldeRaListener.DeviceState.ErrorState) {
                    state = state.copy(event = Event(Event.Status.Pending, Action.ShowError(error = 4)))
                    stateFlow.value = state
                }
            }
        }
    }

    override fun dispatch(action: MviAction) {
        // The cast throws ClassCastException for any MviAction that is not a ChannelAction.
        action as ChannelAction
        viewModelScope.launch(launchContext) {
            when (action) {
                is ChannelAction.FrequencyChanged -> {
                    // This branch only validates: with code 0 it emits Submit and changes no
                    // channel.
                    val errorCode = frequencyStatus(action.frequency, action.secure)
                    if (errorCode != 0) {
                        state = state.copy(
                            event = Event(Event.Status.Pending, Action.ShowError(error = errorCode))
                        )
                    } else {
                        state = state.copy(event = Event(Event.Status.Pending, Action.Submit))
                    }
                    stateFlow.value = state
                }

                is ChannelAction.AddChannel -> {
                    val errorCode = frequencyStatus(action.frequency, action.secure)
                    if (errorCode != 0) {
                        state = state.copy(
                            event = Event(Event.Status.Pending, Action.ShowError(error = errorCode))
                        )
                        stateFlow.value = state
                    } else {
                        // Control channels come first and then data channels, the same order
                        // mergeChannels returns, so the list comparison below is not thrown off by
                        // ordering.
                        val previousChannels = state.controlChannels + state.dataChannels
                        val enableChannels = previousChannels +
                            Channel(frequency = action.frequency, secure = action.secure)

                        // Example: with no channels, adding secure 150.0 gives next [150 secure];
                        // mergeChannels adds a data channel at 150.0, the result differs, and both
                        // are applied.
                        val activeChannels = mergeChannels(previousChannels, enableChannels)
                        if (activeChannels != previousChannels) {
                            applyChannels(
                                activeChannels,
                                EnableChannelsUpdate(this@TaldeRaSettingsModel, activeChannels)
                            )
                        } else {
                            state = state.copy(event = Event(Event.Status.Pending, Action.ShowError(error = 4)))
                            stateFlow.emitWithContext(state, AppDispatchers.mainDispatcher)
                        }
                    }
                }

                is ChannelAction.Remove -> {
                    val previousChannels = state.controlChannels + state.dataChannels
                    // Channels are matched by equality and only the first match is removed; if
                    // none matches, the list stays the same and the error branch is taken.
                    val disableChannel = previousChannels
                        .firstOrNull { channel -> channel == action.channel }
                    val disableChannels = if (disableChannel != null) {
                        previousChannels - disableChannel
                    } else {
                        previousChannels
                    }

                    // Example: previous [A secure, B data], removing B leaves no data channel, so
                    // mergeChannels clears everything and an empty list is applied.
                    val activeChannels = mergeChannels(previousChannels, disableChannels)
                    if (activeChannels != previousChannels) {
                        applyChannels(
                            activeChannels,
                            DisableChannelsUpdate(this@TaldeRaSettingsModel, activeChannels)
                        )
                    } else {
                        state = state.copy(event = Event(Event.Status.Pending, Action.ShowError(error = 4)))
                        stateFlow.emitWithContext(state, AppDispatchers.mainDispatcher)
                    }
                }

                is ChannelAction.Clear -> {
                    // The stored channel lists are kept; only the event changes to Idle.
                    taldeRa.cancel()
                    state = state.copy(event = Event(Event.Status.Pending, Action.Idle))
                    stateFlow.value = state
                }
            }
        }
    }

    /**
     * Returns 0 when the frequency may be added, 3 when it is already in use,
     * 2 when it is outside the band of the existing channels and 1 when no supported band contains it.
     */
    private fun frequencyStatus(frequency: Double, secure: Boolean): Int {
        // Duplicates and bands are checked only against channels of the same secure kind, with
        // exact Double equality.
        val channels = if (secure) state.controlChannels else state.dataChannels
        val frequencies = channels.map { channel -> channel.frequency }
        if (frequency in frequencies) return 3

        // Example: adding 150.0 when the data list is [460.0] returns 2. With an empty list, all()
        // is true, so any in-band frequency returns 0, and 300.0 returns 1.
        if (frequency.isHighBand()) {
            if (channels.all { channel -> channel.frequency.isHighBand() }) return 0
            return 2
        }

        if (frequency in 445.0..480.0) {
            if (channels.all { channel -> channel.frequency in 445.0..480.0 }) return 0
            return 2
        }

        return 1
    }

    /**
     * Both ends are inclusive, so 142.0 and 175.0 count as high band.
     */
    private fun Double.isHighBand() = this in 142.0..175.0

    // Pairs a lone first channel with a counterpart and drops all channels if one kind would run out.
    private fun mergeChannels(
        previousChannels: List<Channel>,
        nextChannels: List<Channel>
    ): List<Channel> {
        val previousControlChannels = previousChannels.filter { channel -> channel.secure }
        val previousDataChannels = previousChannels.filter { channel -> !channel.secure }
        val nextControlChannels = nextChannels.filter { channel -> channel.secure }.toMutableList()
        val nextDataChannels = nextChannels.filter { channel -> !channel.secure }.toMutableList()

        // When the first channel ever is added, a counterpart of the other kind with the same
        // frequency is added, so both lists start non-empty.
        if (previousControlChannels.isEmpty() &&
            previousDataChannels.isEmpty() &&
            nextControlChannels.size == 1 &&
            nextDataChannels.isEmpty()
        ) {
            nextDataChannels += Channel(frequency = nextControlChannels.first().frequency, secure = false)
        } else if (previousControlChannels.isEmpty() &&
            previousDataChannels.isEmpty() &&
            nextControlChannels.isEmpty() &&
            nextDataChannels.size == 1
        ) {
            nextControlChannels += Channel(frequency = nextDataChannels.first().frequency, secure = true)
        } else if (previousControlChannels.isNotEmpty() &&
            previousDataChannels.isNotEmpty()
        ) {
            // If both kinds existed before and either would be left empty, all channels are
            // dropped; other cases pass through unchanged.
            if (nextControlChannels.isEmpty() || nextDataChannels.isEmpty()) {
                nextControlChannels.clear()
                nextDataChannels.clear()
            }
        }

        return nextControlChannels + nextDataChannels
    }

    private fun applyChannels(
        activeChannels: List<Channel>,
        onResult: (Boolean) -> Unit
    ) {
        if (taldeRa is TaldeRaListener) {
            // The success flag from setChannels is passed on as-is; no state is changed here.
            taldeRa.setChannels(activeChannels) { success -> onResult(success) }
        } else {
            // Without a TaldeRaListener the update always reports failure.
            onResult(false)
        }
    }
}
