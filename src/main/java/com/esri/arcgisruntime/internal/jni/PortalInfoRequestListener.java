package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native portal info request listener.
 */
public interface PortalInfoRequestListener {

  void onPortalInfoRequest();
}
