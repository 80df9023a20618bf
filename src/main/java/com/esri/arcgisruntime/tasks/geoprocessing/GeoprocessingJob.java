package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingJob;

/**
 * A geoprocessing job to execute a geoprocessing task.
 */
public final class GeoprocessingJob extends Job {

  private final CoreGeoprocessingJob mCoreGeoprocessingJob;

  /**
   * Either supplied when the job is created or fetched from the core job on the first call to
   * getParameters.
   */
  private GeoprocessingParameters mParameters;
  /**
   * Filled on the first call to getResult and reused after that.
   */
  private GeoprocessingResult mResult;

  /**
   * Internal core GeoprocessingJob constructor.
   *
   * @param coreGeoprocessingJob core geoprocessing job to wrap
   */
  private GeoprocessingJob(CoreGeoprocessingJob coreGeoprocessingJob) {
    super(coreGeoprocessingJob);
    mCoreGeoprocessingJob = coreGeoprocessingJob;
  }

  /**
   * Internal core GeoprocessingJob constructor.
   *
   * @param coreGeoprocessingJob   core geoprocessing job to wrap
   * @param geoprocessingParameters the parameters of the job
   */
  private GeoprocessingJob(CoreGeoprocessingJob coreGeoprocessingJob, GeoprocessingParameters geoprocessingParameters) {
    this(coreGeoprocessingJob);
    // Parameters given here are returned by getParameters as they are, without asking the core
    // job.
    mParameters = geoprocessingParameters;
  }

  /**
   * Creates a GeoprocessingJob object wrapping the Core GeoprocessingJob object.
   *
   * @param coreGeoprocessingJob Core GeoprocessingJob to wrap
   * @return a geoprocessing job object wrapping the core object
   */
  public static GeoprocessingJob createFromInternal(CoreGeoprocessingJob coreGeoprocessingJob) {
    return (coreGeoprocessingJob != null) ? new GeoprocessingJob(coreGeoprocessingJob) : null;
  }

  /**
   * Creates a GeoprocessingJob object wrapping the Core GeoprocessingJob object. Takes the parameters used to
   * create the geoprocessing job.
   *
   * @param coreGeoprocessingJob   Core GeoprocessingJob to wrap
   * @param geoprocessingParameters the parameters used to create the geoprocessing job
   * @return the GeoprocessingJob wrapping the core object
   */
  public static GeoprocessingJob createFromInternal(CoreGeoprocessingJob coreGeoprocessingJob, GeoprocessingParameters geoprocessingParameters) {
    return (coreGeoprocessingJob != null) ? new GeoprocessingJob(coreGeoprocessingJob, geoprocessingParameters) : null;
  }

  /**
   * Returns the parameters used to create this geoprocessing job.
   *
   * @return the parameters used to create this geoprocessing job
   */
  public GeoprocessingParameters getParameters() {
    if (mParameters == null) {
      // Reached only when no parameters were supplied at creation. A null result is not cached, so
      // a later call asks the core job again.
      mParameters = GeoprocessingParameters.createFromInternal(mCoreGeoprocessingJob.getParameters());
    }
    return mParameters;
  }

  /**
   * Returns the result of the geoprocessing job.
   *
   * @return the result of this geoprocessing job
   */
  @Override
  public GeoprocessingResult getResult() {
    if (mResult == null) {
      // A null result is not cached, so later calls query the core job again until a result is
      // returned.
      mResult = GeoprocessingResult.createFromInternal(mCoreGeoprocessingJob.getResult());
    }
    return mResult;
  }
}
