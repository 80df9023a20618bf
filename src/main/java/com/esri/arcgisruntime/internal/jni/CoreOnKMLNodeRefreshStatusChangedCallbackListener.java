package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnode refresh status changed callback listener.
 */
public interface CoreOnKMLNodeRefreshStatusChangedCallbackListener {

  void a(CoreKMLNode kmlNode, KmlRefreshStatus refreshStatus);
}
