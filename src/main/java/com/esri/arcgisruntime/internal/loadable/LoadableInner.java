/*
 * Adds nothing to LoadableDelegate; it only gives that behaviour another class name.
 */
package com.esri.arcgisruntime.internal.loadable;

import com.esri.arcgisruntime.internal.jni.LoadableItem;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * {@link LoadableDelegate} under the name some callers use.
 */
public final class LoadableInner extends LoadableDelegate {

  /**
   * Passes all three arguments on, so the core callbacks are registered as the delegate does.
   */
  public LoadableInner(Loadable loadable, LoadableItem coreLoadable, RequestRequiredListener requestRequiredListener) {
    super(loadable, coreLoadable, requestRequiredListener);
  }
}
