package com.esri.arcgisruntime.internal.concurrent;

import java.util.concurrent.CancellationException;

/**
 * Lets long work on a background thread stop once its task has been cancelled.
 */
public final class ConcurrencyHelper {

  private ConcurrencyHelper() {
  }

  /**
   * Throws a CancellationException when the current thread has been interrupted, that is when the future it
   * runs for has been cancelled.
   */
  public static void checkCancelled() {
    if (Thread.currentThread().isInterrupted()) {
      throw new CancellationException();
    }
  }
}
