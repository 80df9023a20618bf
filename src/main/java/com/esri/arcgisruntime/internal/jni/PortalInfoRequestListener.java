package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native portal info request listener. Absent from the first commit; written from its callers.
 */
public interface PortalInfoRequestListener {

  void onPortalInfoRequest();
}
