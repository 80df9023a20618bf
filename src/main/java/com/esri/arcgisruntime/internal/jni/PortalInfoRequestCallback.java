package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native portal info request callback. Absent from the first commit; written from its callers.
 */
public interface PortalInfoRequestCallback extends PortalInfoRequestListener {

  void onRequest();

  @Override
  default void onPortalInfoRequest() {
    onRequest();
  }
}
