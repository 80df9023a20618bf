package com.esri.arcgisruntime.internal.util;

import android.content.Context;

/**
 * Checks the context handed to constructors that need one.
 */
public final class ContextValidator {

  private ContextValidator() {
  }

  public static void checkContext(Context context) {
    ArgumentChecks.checkNotNull(context, "context");
  }
}
