package com.esri.arcgisruntime.internal.jni;

/**
 * Told when the native side needs a request (a URL fetch, a credential) made on its behalf.
 *
 */
public interface RequestRequiredListener {

  void onRequestRequired(CoreRequest request);
}
