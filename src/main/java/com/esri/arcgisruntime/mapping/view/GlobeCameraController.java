/*
 * Wraps a native globe camera controller so it can serve as a CameraController, keeping its own
 * typed reference to the same native object the superclass receives.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreGlobeCameraController;

/**
 * <p>
 * A camera controller backed by an internal CoreGlobeCameraController.
 * </p>
 */

public final class GlobeCameraController extends CameraController {

  private final CoreGlobeCameraController mCoreGlobeCameraController;

  /**
   * Constructs a GlobeCameraController.
   */
  public GlobeCameraController() {
    this(new CoreGlobeCameraController());
  }

  private GlobeCameraController(CoreGlobeCameraController controller) {
    super(controller);
    // Stored separately so getInternal can return the narrower native type without a cast.
    mCoreGlobeCameraController = controller;
  }

  public static GlobeCameraController createFromInternal(CoreGlobeCameraController controller) {
    // A null handle yields null; otherwise each call builds a new wrapper.
    return controller != null ? new GlobeCameraController(controller) : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CoreGlobeCameraController getInternal() {
    return mCoreGlobeCameraController;
  }
}
