package com.esri.arcgisruntime.internal.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * {@link LoadErrors} under the name some callers use.
 */
public final class ItemContentCheck {

  private ItemContentCheck() {
  }

  public static Throwable toThrowable(ArcGISRuntimeException loadError) {
    return LoadErrors.toThrowable(loadError);
  }
}
