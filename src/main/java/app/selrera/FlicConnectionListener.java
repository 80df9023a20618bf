/*
 * Turns BLE manager callbacks into `ConnectionEvent` objects published on a single state flow that
 * starts at null. Every callback emits a fresh event through `emitWithContext` on the default
 * dispatcher. Only `PeerError` carries a `Peer`; every other event passes null as its peer.
 */
package app.selrera;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.ble.BleManager;
import app.ble.ConnectionListener;
import app.ble.Peer;

import app.text.d1_2;

public final class FlicConnectionListener implements ConnectionListener {
    /**
     * A state flow keeps only its latest value, so a slow collector can miss intermediate events
     * and see only the newest.
     */
    public final MutableStateFlow stateChannel = StateFlowKt.MutableStateFlow(null);
    /**
     * This refers to the same object as `stateChannel`, so holders of the view can also emit.
     */
    public final MutableStateFlow stateChannelView;

    public FlicConnectionListener() {
        this.stateChannelView = this.stateChannel;
    }

    @Override
    public void onReady() {
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.Ready(), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onPeerFound(Peer peer) {
        // The found peer is not attached to the event, so collectors learn only that some peer was
        // found.
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.PeerFound(), AppDispatchers.defaultDispatcher);
    }

    @Override
    public void onError(int result, Peer button) {
        // Result 0 is reported as PeerError carrying the button; any other code becomes BleError
        // with the text from BleManager.errorCodeToString.
        if (result == 0) {
            d1_2.e(button);
            CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.PeerError(button),
                    AppDispatchers.defaultDispatcher);
        } else {
            String errorString = BleManager.errorCodeToString(result);
            d1_2.g(errorString, "errorCodeToString(result)");

            CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.BleError(errorString), AppDispatchers.defaultDispatcher);
        }
    }

    @Override
    public void onMessage(String bdAddr) {
        d1_2.h(bdAddr, "bdAddr");
        // Neither the address nor any peer is forwarded; the event only signals that a message
        // arrived.
        CoroutineExtensionsKt.emitWithContext(stateChannel, new ConnectionEvent.Message(), AppDispatchers.defaultDispatcher);
    }

    /**
     * `peer` is non-null only for `PeerError`. `Ready`, `PeerFound`, `BleError` and `Message` all
     * pass null, so collectors must check before using it.
     */
    public abstract static class ConnectionEvent {
        public final Peer peer;

        public ConnectionEvent(Peer button) {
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
            public BleError(String message) {
                super(null);
            }
        }
        public static final class PeerError extends ConnectionEvent {

            public PeerError(Peer button) {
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
