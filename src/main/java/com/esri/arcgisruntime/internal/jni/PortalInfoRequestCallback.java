package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native portal info request callback.
 */
public interface PortalInfoRequestCallback extends PortalInfoRequestListener {

  void onRequest();

  @Override
  default void onPortalInfoRequest() {
    onRequest();
  }
}
