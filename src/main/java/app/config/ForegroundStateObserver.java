/*
 * Listens for lifecycle events and emits true into JsonCodec.offlineState on ON_START and false on
 * ON_STOP, using emitWithContext on the app's default dispatcher. One shared INSTANCE exists,
 * which JsonCodec also stores as foregroundObserver.
 */
package app.config;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

public final class ForegroundStateObserver implements LifecycleEventObserver {
    public static final ForegroundStateObserver INSTANCE = new ForegroundStateObserver();

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        MutableStateFlow<Boolean> mutableStateFlow;
        Boolean bool;
        JsonCodec jsonCodec = JsonCodec.INSTANCE;
        switch (event) {
            case ON_START:
                mutableStateFlow = JsonCodec.offlineState;
                bool = true;
                break;
            case ON_STOP:
                mutableStateFlow = JsonCodec.offlineState;
                bool = false;
                break;
            // Every other event, such as ON_RESUME or ON_PAUSE, returns before emitting, so the
            // flow changes only at start and stop.
            default:
                return;
        }
        CoroutineExtensionsKt.emitWithContext(mutableStateFlow, bool, AppDispatchers.INSTANCE.defaultDispatcher);
    }
}
