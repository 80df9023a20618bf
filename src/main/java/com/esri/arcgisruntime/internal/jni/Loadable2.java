package com.esri.arcgisruntime.internal.jni;

/**
 * A native loadable that may need requests made on its behalf while it loads; LoadableItem adds
 * the load calls.
 */
public interface Loadable2 {

  void setRequestRequiredListener(RequestRequiredListener listener);
}
