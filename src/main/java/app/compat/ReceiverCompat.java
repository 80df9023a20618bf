/*
 * Registers a broadcast receiver, using the flags overload of registerReceiver only when
 * ApiLevelCheck reports support for it.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.context.ContextCompat;

public final class ReceiverCompat extends ContextCompat {
    @Deprecated
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (ApiLevelCheck.supportsReceiverFlags()) {
            // The inner test repeats the outer one, so this call always passes 2.
            return context.registerReceiver(broadcastReceiver, intentFilter, ApiLevelCheck.supportsReceiverFlags() ? 2 : 0);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
