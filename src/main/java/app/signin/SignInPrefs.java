/*
 * Keeps one lazily created instance per process, built under a static lock, and reads strings from
 * a private preferences file under a separate per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPrefs {
    public static final ReentrantLock staticLock = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInPrefs instance;
    public final ReentrantLock lock = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences prefs;

    public static SignInPrefs getInstance(Context context) {
        // A null context throws NullPointerException with the message "null reference" before any
        // lock is taken.
        Objects.requireNonNull(context, "null reference");
        staticLock.lock();
        SignInPrefs signInPrefs;
        try {
            if (instance == null) {
                // The application context is used so the shared instance holds no shorter-lived
                // context.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            signInPrefs = instance;
            return signInPrefs;
        } finally {
            staticLock.unlock();
        }
    }

    public SignInPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public final String readString(String str) {
        this.lock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }
}
