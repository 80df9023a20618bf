package app.selrera;

import ag.x0_2;
import ag.y0_2;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.ble.b_2;
import app.ble.h_2;
import app.ble.r_2;

import app.text.d1_2;

public final class FlicConnectionListener implements r_2 {
    /**
     * Starts as null, so a collector sees null until the first callback emits.
     */
    public final x0_2 stateChannel = (x0_2) y0_2.a(null);
    public final x0_2 stateChannelView;

    public FlicConnectionListener() {
        // The view is the same object as stateChannel, not a copy.
        this.stateChannelView = this.stateChannel;
    }

    @Override
    public void a() {
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.Ready(), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void b(b_2 peer) {
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.PeerFound(), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void c(int result, b_2 button) {
        // Result 0 is reported as PeerError carrying the button; any other code becomes BleError
        // with the text from h_2.g.
        if (result == 0) {
            d1_2.e(button);
            CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.PeerError(button),
                    AppDispatchers.defaultDispatcher);
        } else {
            String errorString = h_2.g(result);
            d1_2.g(errorString, "errorCodeToString(result)");

            CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.BleError(errorString), AppDispatchers.defaultDispatcher);
        }
    }

    @Override
    public void d(String bdAddr) {
        d1_2.h(bdAddr, "bdAddr");
        // bdAddr is not carried into the event.
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.Message(), AppDispatchers.defaultDispatcher);
    }

    /**
     * peer is null for every event except PeerError.
     */
    public abstract static class ConnectionEvent {
        public final b_2 peer;

        public ConnectionEvent(b_2 button) {
            this.peer = button;
        }

        public static final class Ready extends ConnectionEvent {
            public Ready() {
                super(null);
            }
        }
        public static final class PeerFound extends ConnectionEvent {
            public PeerFound() {
                super(null);
            }
        }

        public static final class BleError extends ConnectionEvent {
            /**
             * The message argument is dropped, so a BleError carries neither text nor peer.
             */
            public BleError(String message) {
                super(null);
            }
        }
        public static final class PeerError extends ConnectionEvent {

            public PeerError(b_2 button) {
                super(button);
                d1_2.h(button, "button");
            }
        }

        public static final class Message extends ConnectionEvent {
            public Message() {
                super(null);
            }
        }
    }
}
