package com.esri.arcgisruntime.internal.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * R8's name for {@link LoadErrors} in the map classes.
 */
public final class d_2 {

  private d_2() {
  }

  public static Throwable a(ArcGISRuntimeException loadError) {
    return LoadErrors.toThrowable(loadError);
  }
}
