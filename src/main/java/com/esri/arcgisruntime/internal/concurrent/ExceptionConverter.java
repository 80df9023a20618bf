package com.esri.arcgisruntime.internal.concurrent;

/**
 * {@link ExceptionUtils} under the name that some callers use.
 */
public final class ExceptionConverter {

  private ExceptionConverter() {
  }

  public static Throwable convert(Throwable throwable) {
    return ExceptionUtils.unwrap(throwable);
  }
}
