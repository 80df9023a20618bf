/*
 * Adapts the callbacks of one BLE peer into three Kotlin flows behind the `SyncListener`
 * interface. Connection callbacks emit `ButtonStatus` values into a state flow, and click
 * callbacks emit `ButtonPress` markers into a shared flow. Each value goes through
 * `CoroutineExtensionsKt.emitWithContext` on the default dispatcher. The snapshot flow starts at
 * null, and no code in this class writes to it. `refresh` calls into the held peer, and `cancel`
 * does nothing.
 */
package app.selrera;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import android.util.Log;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.ble.BleManager;
import app.ble.ConnectionListener2;
import app.ble.Peer;
import app.ble.SignalScore;

import app.sync.SyncException;
import app.sync.SyncListener;

import app.text.d1_2;


public final class FlicButtonSync extends ConnectionListener2 implements SyncListener {
    /**
     * The callback parameters are also named `button` and shadow this field. Emitted statuses and
     * presses therefore carry the `Peer` passed to the callback, not necessarily this one.
     */
    public final Peer button;
    public final MutableStateFlow pendingLabel;
    public final MutableStateFlow stateFlow;
    /**
     * With no replay and no extra buffer, a collector that subscribes late sees no earlier
     * presses. Each emission waits until every current subscriber has taken the value. With no
     * subscribers, an emission completes at once and the press is lost.
     */
    public final MutableSharedFlow eventFlow;

    /**
     * The three view fields refer to the same flow objects as the mutable fields, not to read-only
     * copies. Anyone holding them can emit.
     */
    public final MutableStateFlow labelFlow;
    public final MutableStateFlow stateFlowView;
    public final MutableSharedFlow eventFlowView;

    public FlicButtonSync(Peer button) {
        this.button = button;
        this.pendingLabel = StateFlowKt.MutableStateFlow(null);
        // Starts from ButtonStatus.of(button), the same call SketchService uses for its initial status.
        this.stateFlow = StateFlowKt.MutableStateFlow(ButtonStatus.of(button));
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.labelFlow = this.pendingLabel;
        this.stateFlowView = this.stateFlow;
        this.eventFlowView = this.eventFlow;
    }

    @Override
    public Flow<SyncListener.SyncItem> observeSnapshots() {
        return labelFlow;
    }

    @Override
    public Flow<SyncListener.SyncStatus> observeStatus() {
        return stateFlowView;
    }

    @Override
    public Flow<SyncListener.Marker> observeFailures() {
        return eventFlowView;
    }

    @Override
    public void refresh() {
        // This delegates to the held peer's `a()` and changes none of the flows.
        button.a();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onConnected(Peer button) {
        d1_2.h(button, "button");
        // A connect callback is reported as `Connecting`. `Verified` comes only from `onStart`, or
        // from `ButtonStatus.of` when the link state is 5.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Connecting(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onTimeout(Peer button, long time) {
        d1_2.h(button, "button");
        // A timeout is reported as `Pairing`, the one status here that implements
        // `SyncStatus.Idle`.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Pairing(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onStart(Peer button) {
        d1_2.h(button, "button");
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Verified(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onParamsC(Peer button, boolean wasWaitingForDoubleClick, boolean wasQueued, long timeDiff, boolean isSingleClick, boolean isDoubleClick, boolean isHold) {
        d1_2.h(button, "button");
        // Clicks that arrive while `wasWaitingForDoubleClick` is set emit nothing. Otherwise the
        // three flags are checked independently, so one callback can emit several markers in the
        // order single, double, long. For example, `isSingleClick` and `isHold` both true give
        // `SinglePress` and then `LongPress`.
        if (!wasWaitingForDoubleClick) {
            if (isSingleClick) {
                Log.d("Flic2Button", "Single Press");
                CoroutineExtensionsKt.emitWithContext(eventFlow, new ButtonPress.SinglePress(button), AppDispatchers.defaultDispatcher);
            }

            if (isDoubleClick) {
                Log.d("Flic2Button", "Double Press");
                CoroutineExtensionsKt.emitWithContext(eventFlow, new ButtonPress.DoublePress(button), AppDispatchers.defaultDispatcher);
            }

            if (isHold) {
                Log.d("Flic2Button", "Long Press");
                CoroutineExtensionsKt.emitWithContext(eventFlow, new ButtonPress.LongPress(button), AppDispatchers.defaultDispatcher);
            }
        }
    }

    @Override
    public void onDisconnected(Peer button) {
        d1_2.h(button, "button");
        // `Disconnected` implements `SyncStatus.Loaded`, so status consumers see a disconnect as
        // that category.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Disconnected(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onError(Peer button, int errorCode, int extra) {
        d1_2.h(button, "button");
        // The text comes from BleManager.errorCodeToString(errorCode); extra is dropped, and Failed does not keep the
        // BleException.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Failed(button, new BleException(BleManager.errorCodeToString(errorCode))), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onRelease(Peer button) {
        // This and the remaining callbacks only pass their button to `d1_2.h` and emit nothing.
        // Release, message, status, the six-argument click form and signal updates therefore never
        // reach any flow.
        d1_2.h(button, "button");
    }

    @Override
    public void onMessage(Peer button, String text) {
        d1_2.h(button, "button");
    }

    @Override
    public void onStatus(Peer button, int value) {
        d1_2.h(button, "button");
    }

    @Override
    public void onParamsA(Peer button, boolean wasWaitingForDoubleClick, boolean wasQueued, long timeDiff, boolean isClick, boolean isHold) {
        d1_2.h(button, "button");
    }

    @Override
    public void onSignal(Peer button, SignalScore update) {
        d1_2.h(button, "button");
    }

    /**
     * The text is stored in its own field, and `getMessage` is final and returns it. Callers
     * therefore see exactly the string given to the constructor.
     */
    public static final class BleException extends SyncException {
        public final String message;

        public BleException(String message) {
            super(message);
            this.message = message;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }
    }

    // Marker for button press events
    public abstract static class ButtonPress implements SyncListener.Marker {
        public final Peer button;

        public ButtonPress(Peer button) {
            this.button = button;
        }

        public static final class SinglePress extends ButtonPress {
            public SinglePress(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class DoublePress extends ButtonPress {
            public DoublePress(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class LongPress extends ButtonPress {
            public LongPress(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
    }

    /**
     * Consumers can sort statuses by the marker interfaces: `Pairing` is `Idle`, `Disconnected` is
     * `Loaded` and `Failed` is `Error`. `Connecting` and `Verified` implement only the base
     * `SyncStatus`.
     */
    public abstract static class ButtonStatus implements SyncListener.SyncStatus {
        public final Peer button;

        public ButtonStatus(Peer button) {
            this.button = button;
        }

        /** The status of a button as its link stands: open, opening, or none. */
        public static ButtonStatus of(Peer button) {
            // A peer without a link is `Disconnected`. A link in state 5 gives `Verified`, and a
            // link in any other state, for example 3, gives `Connecting`.
            if (button.link == null) {
                return new Disconnected(button);
            }
            return button.link.state == 5 ? new Verified(button) : new Connecting(button);
        }

        public static final class Connecting extends ButtonStatus {
            public Connecting(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        public static final class Pairing extends ButtonStatus
                implements SyncListener.SyncStatus.Idle {
            public Pairing(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        public static final class Verified extends ButtonStatus {
            public Verified(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        public static final class Disconnected extends ButtonStatus
                implements SyncListener.SyncStatus.Loaded {
            public Disconnected(Peer button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class Failed extends ButtonStatus
                implements SyncListener.SyncStatus.Error {

            public Failed(Peer button, BleException error) {
                super(button);
                d1_2.h(button, "button");
            }
        }
    }
}
