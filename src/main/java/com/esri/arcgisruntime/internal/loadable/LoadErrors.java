package com.esri.arcgisruntime.internal.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * Turns a load error into the Throwable that callers wrap in their own exception.
 */
public final class LoadErrors {

  private LoadErrors() {
  }

  /** The failure behind the load error when it has one (e.g. an IOException of a request), else the error itself. */
  public static Throwable toThrowable(ArcGISRuntimeException loadError) {
    if (loadError != null && loadError.getCause() != null) {
      return loadError.getCause();
    }
    return loadError;
  }
}
