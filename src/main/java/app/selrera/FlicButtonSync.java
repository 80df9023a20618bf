package app.selrera;

import ag.d_2;
import ag.n0_2;
import ag.o0_2;
import ag.x0_2;
import ag.y0_2;

import android.util.Log;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.ble.b_2;
import app.ble.e_2;
import app.ble.h_2;

import app.sync.SyncException;
import app.sync.SyncListener;

import app.text.d1_2;

import z.k_2;

/**
 * Turns button callbacks into three flows: status in stateFlow, presses in eventFlow, and
 * snapshots in pendingLabel, which nothing in this class writes after it starts as null.
 */
public final class FlicButtonSync extends e_2 implements SyncListener {
    public final b_2 button;
    public final x0_2 pendingLabel;
    public final x0_2 stateFlow;
    public final n0_2 eventFlow;

    public final x0_2 labelFlow;
    public final x0_2 stateFlowView;
    public final n0_2 eventFlowView;

    public FlicButtonSync(b_2 button) {
        this.button = button;
        this.pendingLabel = (x0_2) y0_2.a(null);
        // Starts from k_2.k(button), the same call SketchService uses for its initial status.
        this.stateFlow = (x0_2) y0_2.a(k_2.k(button));
        this.eventFlow = (n0_2) o0_2.a(0, 0, null, 7);
        // Each view field is the same object as its source, not a copy.
        this.labelFlow = this.pendingLabel;
        this.stateFlowView = this.stateFlow;
        this.eventFlowView = this.eventFlow;
    }

    @Override
    public d_2<SyncListener.SyncItem> observeSnapshots() {
        return labelFlow;
    }

    @Override
    public d_2<SyncListener.SyncStatus> observeStatus() {
        return stateFlowView;
    }

    @Override
    public d_2<SyncListener.Marker> observeFailures() {
        return eventFlowView;
    }

    @Override
    public void refresh() {
        // Only calls button.a(); no flow is reset.
        button.a();
    }

    @Override
    public void cancel() {
    }

    @Override
    public void l(b_2 button) {
        d1_2.h(button, "button");
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Connecting(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void q(b_2 button, long time) {
        d1_2.h(button, "button");
        // The time argument is not kept.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Pairing(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void r(b_2 button) {
        d1_2.h(button, "button");
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Verified(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void j(b_2 button, boolean wasWaitingForDoubleClick, boolean wasQueued, long timeDiff, boolean isSingleClick, boolean isDoubleClick, boolean isHold) {
        d1_2.h(button, "button");
        // Presses are reported only when wasWaitingForDoubleClick is false. The three flags are
        // checked independently, so one callback can emit several presses, in the order single,
        // double, long.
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
    public void m(b_2 button) {
        d1_2.h(button, "button");
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Disconnected(button), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void n(b_2 button, int errorCode, int extra) {
        d1_2.h(button, "button");
        // The text comes from h_2.g(errorCode); extra is dropped, and Failed does not keep the
        // BleException.
        CoroutineExtensionsKt.emitWithContext(stateFlow, new ButtonStatus.Failed(button, new BleException(h_2.g(errorCode))), AppDispatchers.defaultDispatcher);
    }

    /**
     * This and the following callbacks emit nothing; only j produces presses, and only l, q, r, m
     * and n change status.
     */
    @Override
    public void f(b_2 button) {
        d1_2.h(button, "button");
    }

    @Override
    public void p(b_2 button, String text) {
        d1_2.h(button, "button");
    }

    @Override
    public void o(b_2 button, int value) {
        d1_2.h(button, "button");
    }

    @Override
    public void k(b_2 button, boolean wasWaitingForDoubleClick, boolean wasQueued, long timeDiff, boolean isClick, boolean isHold) {
        d1_2.h(button, "button");
    }

    @Override
    public void g(b_2 button, sc.a_2 update) {
        d1_2.h(button, "button");
    }

    public static final class BleException extends SyncException {
        public final String message;

        public BleException(String message) {
            super(message);
            this.message = message;
        }

        /**
         * Final, so the text passed to the constructor is always what getMessage returns.
         */
        @Override
        public final String getMessage() {
            return this.message;
        }
    }

    // Marker for button press events
    public abstract static class ButtonPress implements SyncListener.Marker {
        public final b_2 button;

        public ButtonPress(b_2 button) {
            this.button = button;
        }

        public static final class SinglePress extends ButtonPress {
            public SinglePress(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class DoublePress extends ButtonPress {
            public DoublePress(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class LongPress extends ButtonPress {
            public LongPress(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
    }

    public abstract static class ButtonStatus implements SyncListener.SyncStatus {
        public final b_2 button;

        public ButtonStatus(b_2 button) {
            this.button = button;
        }

        public static final class Connecting extends ButtonStatus {
            public Connecting(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        /**
         * Pairing counts as Idle, Disconnected as Loaded and Failed as Error; Connecting and
         * Verified implement none of these sub-types.
         */
        public static final class Pairing extends ButtonStatus
                implements SyncListener.SyncStatus.Idle {
            public Pairing(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        public static final class Verified extends ButtonStatus {
            public Verified(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }
        public static final class Disconnected extends ButtonStatus
                implements SyncListener.SyncStatus.Loaded {
            public Disconnected(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class Failed extends ButtonStatus
                implements SyncListener.SyncStatus.Error {

            /**
             * error is not stored, so a Failed status carries only the button.
             */
            public Failed(b_2 button, BleException error) {
                super(button);
                d1_2.h(button, "button");
            }
        }
    }
}
