package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeographicTransformationStep;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/** One or more steps that compose a geographic transformation. */
public final class GeographicTransformationStep {
  private final CoreGeographicTransformationStep mCoreGeographicTransformationStep;

  private GeographicTransformationStep mInverse;
  /**
   * Built on the first call to getProjectionEngineFilenames and returned unchanged after that.
   */
  private List<String> mProjectionEngineFilenames;

  // Constructor for the core object. This constructor is private and not called by users.
  private GeographicTransformationStep(CoreGeographicTransformationStep coreGeographicTransformationStep) {
    mCoreGeographicTransformationStep = coreGeographicTransformationStep;
  }

  /**
   * Creates a new GeographicTransformationStep from a transformation wkid (well-known ID).
   */
  public static GeographicTransformationStep create(int wkid) {
    // The wkid reaches the core constructor without any check on the Java side.
    return createFromInternal(new CoreGeographicTransformationStep(wkid));
  }

  /**
   * Creates a new instance from well known text.
   *
   * @param wkText The well known text string that represents a transformation.
   */
  public static GeographicTransformationStep create(String wkText) {
    // The text is checked before it reaches the core constructor.
    ArgumentChecks.requireNonEmptyString(wkText, "wkText");
    return createFromInternal(new CoreGeographicTransformationStep(wkText));
  }

  /**
   * Creates a new GeographicTransformationStep object using the specified internal object.
   *
   * @param coreGeographicTransformationStep the internal object.
   *
   * @return the new GeographicTransformationStep object, or null if coreGeographicTransformationStep is null
   */
  public static GeographicTransformationStep createFromInternal(
          CoreGeographicTransformationStep coreGeographicTransformationStep) {
    // A null core object yields null rather than a wrapper.
    return coreGeographicTransformationStep != null ?
            new GeographicTransformationStep(coreGeographicTransformationStep) :
            null;
  }

  /**
   * Determines if the current GeographicTransformationStep is equal to the specified GeographicTransformationStep using
   * the core type.
   *
   * @param transformationStep: the transformationStep to test
   *
   * @return true if the transformationStep is equal to the current transformationStep, false otherwise.
   */
  @Override public boolean equals(Object transformationStep) {
    // Checking if the reference to the current GeographicTransformationStep object is the same as the reference to the
    // transformationStep parameter. Returning true if they are the same address
    if (this == transformationStep) {
      return true;
    }
    // instanceof is false for null and for other types, so those return false without calling the
    // core.
    if (transformationStep instanceof GeographicTransformationStep) {
      // Retrieve the core type from the GeographicTransformationStep and check if it is equal using the core method
      CoreGeographicTransformationStep step = ((GeographicTransformationStep) transformationStep)
              .mCoreGeographicTransformationStep;
      // Equality is decided by the core step, not by wrapper identity, so two wrappers around
      // equal core steps compare equal.
      return mCoreGeographicTransformationStep.isEqualTo(step);
    }
    return false;
  }

  /**
   * Gets the internal object.
   *
   * @return the core geographic transformation step
   */
  public CoreGeographicTransformationStep getInternal() {
    return mCoreGeographicTransformationStep;
  }

  /**
   * Gets a transformation step to do the reverse of this step.
   *
   * @return the inverse of this transformation step.
   */
  public GeographicTransformationStep getInverse() {
    if (mInverse == null) {
      // If createFromInternal returns null, nothing is cached and the core is asked again on the
      // next call.
      mInverse = createFromInternal(mCoreGeographicTransformationStep.getInverse());
    }
    return mInverse;
  }

  /**
   * Gets the filenames required for the geographic transformation step to work properly.
   *
   * @return a list containing the required filenames.
   */
  public List<String> getProjectionEngineFilenames() {
    if (mProjectionEngineFilenames == null) {
      // The list is built once. Later calls return the same object and do not ask the core again.
      mProjectionEngineFilenames = ResultListConverter
              .toList(mCoreGeographicTransformationStep.getProjectionEngineFilenames());
    }
    return mProjectionEngineFilenames;
  }

  /**
   * Gets the well-known text representation of the transformation.
   *
   * @return The well-known string representation of the transformation.
   */
  public String getWkText() {
    return mCoreGeographicTransformationStep.getWkText();
  }

  /**
   * Gets the well known ID of the ArcGIS Datum Transformation.
   *
   * @return the wkid.
   */
  public int getWkid() {
    return mCoreGeographicTransformationStep.getWkid();
  }

  /**
   * Returns a hash code for this GeographicTransformationStep by using the hash code for the underlying object.
   *
   * @return a hash code for this GeographicTransformationStep
   */
  @Override public int hashCode() {
    // Returning the hash code for the underlying object as an int to satisfy the hashCode() method contract and return
    // type. High-order bits will be truncated when cast
    return (int) mCoreGeographicTransformationStep.getHash();
  }

  /**
   * Determines if this datum transformation is the inverse of the original transformation step.
   *
   * @return true if this transformation is the inverse of the original transformation step.
   */
  public boolean isInverse() {
    return mCoreGeographicTransformationStep.isInverse();
  }

  /**
   * Gets whether files to back this geographic transformation are missing.
   *
   * @return whether files to back this geographic transformation are missing.
   */
  public boolean isMissingProjectionEngineFiles() {
    // Not cached, unlike the filename list, so every call asks the core again.
    return mCoreGeographicTransformationStep.isMissingProjectionEngineFiles();
  }
}
