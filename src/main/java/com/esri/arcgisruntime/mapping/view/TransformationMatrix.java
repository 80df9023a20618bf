/*
 * Thin wrapper around a core transformation matrix; the private constructor forces creation
 * through createFromInternal, which turns a null core into a null wrapper.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreTransformationMatrix;

/**
 * Wraps the runtime's CoreTransformationMatrix.
 */
public final class TransformationMatrix {

  private final CoreTransformationMatrix mCore;

  /**
   * Private, so every instance comes from createFromInternal and always holds a non-null core.
   */
  private TransformationMatrix(CoreTransformationMatrix core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static TransformationMatrix createFromInternal(CoreTransformationMatrix core) {
    return core != null ? new TransformationMatrix(core) : null;
  }

  public CoreTransformationMatrix getInternal() {
    return mCore;
  }
}
