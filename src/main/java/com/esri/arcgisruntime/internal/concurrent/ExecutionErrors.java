package com.esri.arcgisruntime.internal.concurrent;

/**
 * {@link ExceptionUtils} under the name that some callers use.
 */
public final class ExecutionErrors {

  private ExecutionErrors() {
  }

  public static Throwable unwrap(Throwable throwable) {
    return ExceptionUtils.unwrap(throwable);
  }
}
