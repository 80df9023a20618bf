package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnetwork link message received callback listener. Absent from the first commit; written from its callers.
 */
public interface CoreOnKMLNetworkLinkMessageReceivedCallbackListener {
}
