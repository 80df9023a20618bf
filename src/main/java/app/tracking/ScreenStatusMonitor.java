/*
 * Follows whether the screen is on or off in a state flow. subscribe registers the receiver for
 * the SCREEN_ON and SCREEN_OFF broadcasts through ActivityHolder's context, the receiver passes
 * each matching state with the default dispatcher to emitWithContext, and unsubscribe unregisters
 * it. The subscribed flag makes repeated calls of either method do nothing, and the receiver's own
 * registered flag guards the unregister.
 */
package app.tracking;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.context.ActivityHolder;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import app.screen.ScreenState;

import app.text.d1_2;

public final class ScreenStatusMonitor {

    public boolean subscribed = false;
    /**
     * Starts at SCREEN_ON, so the flow reports on until a SCREEN_OFF broadcast arrives, even if
     * the screen was already off.
     */
    public final MutableStateFlow<ScreenState> screenState = StateFlowKt.MutableStateFlow(ScreenState.SCREEN_ON);

    public final MutableStateFlow<ScreenState> screenStateFlow = screenState;

    public final ScreenStateReceiver receiver = new ScreenStateReceiver();

    public final void subscribe() {
        if (!subscribed) {
            subscribed = true;

            ScreenStateReceiver r = receiver;

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            // unsubscribe unregisters through ActivityHolder.getContext() again, and Android needs
            // that to be the context used here.
            ActivityHolder.getContext().registerReceiver(r, intentFilter);
            // Set only after registerReceiver returns, so a failed registration is never
            // unregistered.
            r.registered = true;

            Log.d("ScreenStatusTool", "Subscribe screen state");
        }
    }

    public final void unsubscribe() {
        if (subscribed) {
            subscribed = false;

            ScreenStateReceiver r = receiver;
            if (r.registered) {
                ActivityHolder.getContext().unregisterReceiver(r);
                r.registered = false;

                Log.d("ScreenStatusTool", "Unsubscribe screen state");
            }
        }
    }

    private final class ScreenStateReceiver extends BroadcastReceiver {

        public boolean registered = false;

        @Override
        public final void onReceive(Context ctx, Intent intent) {
            d1_2.h(ctx, "context");
            d1_2.h(intent, "intent");
            String action = intent.getAction();
            if (action != null) {
                // A null action or any other action is ignored.
                switch (action) {
                    case "android.intent.action.SCREEN_ON":
                        CoroutineExtensionsKt.emitWithContext(screenState, ScreenState.SCREEN_ON, AppDispatchers.defaultDispatcher);
                        return;
                    case "android.intent.action.SCREEN_OFF":
                        CoroutineExtensionsKt.emitWithContext(screenState, ScreenState.SCREEN_OFF, AppDispatchers.defaultDispatcher);
                        return;
                }
            }
        }
    }
}
