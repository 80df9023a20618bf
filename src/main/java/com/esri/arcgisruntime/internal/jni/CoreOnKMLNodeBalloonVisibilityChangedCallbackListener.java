package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnode balloon visibility changed callback listener.
 */
public interface CoreOnKMLNodeBalloonVisibilityChangedCallbackListener {

  void a(CoreKMLNode kmlNode, boolean shouldShowBalloon);
}
