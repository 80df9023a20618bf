package com.esri.arcgisruntime.internal.util;

import android.content.Context;

/**
 * Holds the application context that SDK parts without their own context use.
 */
public final class ContextHolder {

  private static volatile Context sContext;

  private ContextHolder() {
  }

  public static void setContext(Context context) {
    sContext = context != null ? context.getApplicationContext() : null;
  }

  public static Context getContext() {
    return sContext;
  }
}
