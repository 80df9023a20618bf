package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreGeometricEffect;

/**
 * The base of the effects that change the geometry a stroke symbol layer draws.
 */
public abstract class GeometricEffect {

  private final CoreGeometricEffect mCoreGeometricEffect;

  protected GeometricEffect(CoreGeometricEffect coreGeometricEffect) {
    mCoreGeometricEffect = coreGeometricEffect;
  }

  public CoreGeometricEffect getInternal() {
    return mCoreGeometricEffect;
  }
}
