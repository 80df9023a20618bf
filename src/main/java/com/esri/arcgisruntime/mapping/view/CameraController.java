package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreCameraController;

/**
 * The base of the controllers that move a scene view's camera.
 */
public abstract class CameraController {

  private final CoreCameraController mCoreCameraController;

  protected CameraController(CoreCameraController coreCameraController) {
    mCoreCameraController = coreCameraController;
  }

  public CoreCameraController getInternal() {
    return mCoreCameraController;
  }
}
