package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreGeographicTransformation;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Represents one or more transformations between geographic coordinate systems (GCS) or geographic transformation steps. A
 * geographic transformation is composed of a sequence of one or more instances of GeographicTransformationStep.
 * <p>
 * The sequence of steps for a GeographicTransformation can be examined with {@link GeographicTransformation#getSteps()}, or
 * each step can be exercised individually.
 */
public final class GeographicTransformation extends DatumTransformation {
  /**
   * Kept in its specific core type so getInternal can return CoreGeographicTransformation without
   * a cast.
   */
  private final CoreGeographicTransformation mCoreGeographicTransformation;

  private GeographicTransformation mInverse;
  private List<GeographicTransformationStep> mGeographicTransformationSteps;

  // Get the core object to create a GeographicTransformation
  private static CoreGeographicTransformation buildCoreTransformation(
          Iterable<GeographicTransformationStep> geographicTransformationSteps) {

    // An empty sequence is rejected before any core array is built, so a transformation always has
    // at least one step.
    ArgumentChecks.requireNonEmptyIterable(geographicTransformationSteps, "geographicTransformationSteps");
    CoreArray coreGeographicTransformationSteps = CoreElementMapper
            .toCoreArray(geographicTransformationSteps, GeographicTransformationStep.class);

    return new CoreGeographicTransformation(coreGeographicTransformationSteps);
  }

  // Constructor for the core object
  private GeographicTransformation(CoreGeographicTransformation coreGeographicTransformation) {
    super(coreGeographicTransformation);
    mCoreGeographicTransformation = coreGeographicTransformation;
  }

  /**
   * Creates a new GeographicTransformation with the specified transformation step.
   *
   * @param geographicTransformationStep a single geographic transformation step.
   */
  public static GeographicTransformation create(GeographicTransformationStep geographicTransformationStep) {
    ArgumentChecks.requireNonNull(geographicTransformationStep, "geographicTransformationStep");
    // The single-step overload skips the array and passes the step's core object straight to the
    // core constructor.
    return createFromInternal(new CoreGeographicTransformation(geographicTransformationStep.getInternal()));
  }

  /**
   * Creates a new GeographicTransformation with the specified list of transformation steps.
   *
   * @param geographicTransformationSteps list of one or more geographic transformation steps.
   */
  public static GeographicTransformation create(Iterable<GeographicTransformationStep> geographicTransformationSteps) {
    return createFromInternal(buildCoreTransformation(geographicTransformationSteps));
  }

  /**
   * Creates a new GeographicTransformation object using the specified internal object.
   *
   * @param coreGeographicTransformation the internal object.
   *
   * @return the new GeographicTransformation object, or null if coreGeographicTransformation is null
   */
  public static GeographicTransformation createFromInternal(CoreGeographicTransformation coreGeographicTransformation) {
    // A null core object yields null, so the public create methods could return null only if a
    // core constructor produced null.
    return (coreGeographicTransformation != null) ? new GeographicTransformation(coreGeographicTransformation) : null;
  }

  @Override public CoreGeographicTransformation getInternal() {
    return mCoreGeographicTransformation;
  }

  /**
   * Gets a datum transformation that will do the reverse of this datum transformation.
   *
   * @return the inverse datum transformation
   */
  @Override public GeographicTransformation getInverse() {
    if (mInverse == null) {
      // The cast narrows the core inverse to the geographic type. If createFromInternal returns
      // null, nothing is cached and the core is asked again on the next call.
      mInverse = createFromInternal((CoreGeographicTransformation) mCoreGeographicTransformation.getInverse());
    }
    return mInverse;
  }

  /**
   * Gets one or more geographic transformation steps. These steps can be executed individually at a later time if
   * necessary.
   *
   * @return the geographic transformation steps.
   */
  public List<GeographicTransformationStep> getSteps() {
    if (mGeographicTransformationSteps == null) {
      // Built on the first call; every later call returns this same list object.
      mGeographicTransformationSteps = ResultListConverter
              .toList(mCoreGeographicTransformation.getSteps());
    }
    return mGeographicTransformationSteps;
  }
}
