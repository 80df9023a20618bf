package com.esri.arcgisruntime.internal.concurrent;

import android.os.Looper;

/**
 * Thread helpers.
 */
public final class ThreadUtils {

  private ThreadUtils() {
  }

  /** True on the thread of the main Looper, where listeners created there get their events. */
  public static boolean isMainThread() {
    return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
  }
}
