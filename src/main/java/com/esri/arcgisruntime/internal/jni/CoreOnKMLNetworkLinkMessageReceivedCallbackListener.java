package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnetwork link message received callback listener.
 */
public interface CoreOnKMLNetworkLinkMessageReceivedCallbackListener {

  void a(CoreKMLNetworkLink kmlNetworkLink, String message);
}
