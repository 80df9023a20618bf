package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreDatumTransformation;

/**
 * A transformation between the datums of two spatial references.
 */
public abstract class DatumTransformation {

  private final CoreDatumTransformation mCoreDatumTransformation;

  DatumTransformation(CoreDatumTransformation coreDatumTransformation) {
    mCoreDatumTransformation = coreDatumTransformation;
  }

  /**
   * Gets the transformation that does the reverse of this one.
   */
  public abstract DatumTransformation getInverse();

  public CoreDatumTransformation getInternal() {
    return mCoreDatumTransformation;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DatumTransformation
        && mCoreDatumTransformation.isEqualTo(((DatumTransformation) other).mCoreDatumTransformation);
  }

  @Override
  public int hashCode() {
    return (int) mCoreDatumTransformation.getHash();
  }
}
