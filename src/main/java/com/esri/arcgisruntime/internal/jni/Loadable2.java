package com.esri.arcgisruntime.internal.jni;

/**
 * A native loadable that may need requests made on its behalf while it loads; LoadableItem adds
 * the load calls. Absent from the first commit; written from its implementers and callers.
 */
public interface Loadable2 {

  void setRequestRequiredListener(RequestRequiredListener listener);
}
