/*
 * Binds and unbinds Android services while remembering which ServiceConnection objects it bound.
 * bind refuses packages flagged as stopped and records the connection in connectionMap. It then
 * binds through bindService and drops the record again if binding fails or throws; connections of
 * type a1_2 skip the map. unbind uses the map to pick its path, and both paths ignore
 * IllegalArgumentException, IllegalStateException and NoSuchElementException from unbindService.
 */
package app.servicebinding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import t9.a1_2;

import z9.c_2;

public final class ConnectionTracker {

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // a1_2 connections are never recorded, so they always take the direct path below.
        if (!(serviceConnection instanceof a1_2) && this.connectionMap.containsKey(serviceConnection)) {
            try {
                ServiceConnection tracked = (ServiceConnection) this.connectionMap.get(serviceConnection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    RuntimeException e1 = e;
                }
            } finally {
                // This is in finally, so the record is removed even when unbindService throws an
                // exception the catch does not handle.
                this.connectionMap.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

    public final boolean bind(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Refuses to bind to a service in a stopped package
                if ((c_2.a(context).a.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean result;
        if (serviceConnection instanceof a1_2) {
            result = ConnectionTracker.bindService(context, intent, serviceConnection, flags, executor);
        } else {
            // The connection is both key and value; the warning fires only when an equal but
            // distinct connection is already stored, not when the same object binds twice.
            ServiceConnection existing = (ServiceConnection) this.connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            try {
                result = ConnectionTracker.bindService(context, intent, serviceConnection, flags, executor);
            } catch (Throwable e) {
                // The two-argument remove deletes the record only while it still maps to this
                // connection; the exception is then rethrown unchanged.
                this.connectionMap.remove(serviceConnection, serviceConnection);
                throw e;
            }
            // A refused bind leaves no record, so a later unbind takes the direct path.
            if (!result) {
                this.connectionMap.remove(serviceConnection, serviceConnection);
            }
        }
        return result;
    }

    public static final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int n, @Nullable Executor executor) {
        // The executor overload needs API 29; below that, or with no executor, the executor is
        // dropped and the plain overload is used.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            return context.bindService(intent, n, executor, serviceConnection);
        }
        return context.bindService(intent, serviceConnection, n);
    }


    public ConcurrentHashMap connectionMap;
    @Nullable
    public static volatile ConnectionTracker instance;
    public static final Object lock;

    static {
        lock = new Object();
    }

    public ConnectionTracker() {
        this.connectionMap = new ConcurrentHashMap();
    }
}
