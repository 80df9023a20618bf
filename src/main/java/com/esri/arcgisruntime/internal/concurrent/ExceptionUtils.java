package com.esri.arcgisruntime.internal.concurrent;

import java.util.concurrent.ExecutionException;

/**
 * Finds the error that made a future fail.
 */
public final class ExceptionUtils {

  private ExceptionUtils() {
  }

  /**
   * The cause of an ExecutionException (the error thrown by the task), else the throwable itself.
   */
  public static Throwable unwrap(Throwable throwable) {
    if (throwable instanceof ExecutionException && throwable.getCause() != null) {
      return throwable.getCause();
    }
    return throwable;
  }
}
