package com.esri.arcgisruntime.tasks.vectortilecache;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreExportVectorTilesJob;
import com.esri.arcgisruntime.portal.PortalItem;

/**
 * A job to generate vector tiles (VTPK cache) and the related item resource cache (style item resources), as
 * defined by its {@link ExportVectorTilesParameters}.
 */
public final class ExportVectorTilesJob extends Job {

  private ExportVectorTilesResult mResult;
  private ExportVectorTilesParameters mExportVectorTilesParameters;
  private PortalItem mPortalItem;

  private final CoreExportVectorTilesJob mCoreExportVectorTilesJob;

  private ExportVectorTilesJob(CoreExportVectorTilesJob job) {
    super(job);
    mCoreExportVectorTilesJob = job;
    // Kind 0 makes ExportCallback route core portal-item changes back to this job through
    // onCoreJobUpdated.
    mCoreExportVectorTilesJob.setPortalItemChangedCallback(new ExportCallback(this, 0));
  }

  /**
   * Returns null for a null core job, so the task's export methods can hand back null.
   */
  public static ExportVectorTilesJob createFromInternal(CoreExportVectorTilesJob coreJob) {
    return coreJob != null ? new ExportVectorTilesJob(coreJob) : null;
  }

  private void refreshPortalItem() {
    mPortalItem = PortalItem.createFromInternal(mCoreExportVectorTilesJob.getPortalItem());
  }

  /**
   * Called from ExportCallback when the core reports a portal item change. It replaces the cached
   * wrapper with a new one.
   */
  public static void onCoreJobUpdated(ExportVectorTilesJob self) {
    self.refreshPortalItem();
  }

  /**
   * Gets the style item resources cache path.
   *
   * @return the item resource cache path
   */
  public String getItemResourceCachePath() {
    return mCoreExportVectorTilesJob.getItemResourceCachePath();
  }

  /**
   * Gets the job's generation parameters.
   * 
   * @return the job's generation parameters
   */
  public ExportVectorTilesParameters getParameters() {
    // The wrapper is cached only once it is non-null. While the core returns no parameters, each
    // call asks the core again.
    if (mExportVectorTilesParameters == null) {
      mExportVectorTilesParameters =
          ExportVectorTilesParameters.createFromInternal(mCoreExportVectorTilesJob.getParameters());
    }
    return mExportVectorTilesParameters;
  }

  /**
   * Gets the result of an ExportVectorTiles Job.
   * 
   * @return result of an ExportVectorTiles Job
   */
  @Override
  public ExportVectorTilesResult getResult() {
    // A null result is never cached, so later calls query the core again until it supplies a
    // result.
    if (mResult == null) {
      mResult = ExportVectorTilesResult.createFromInternal(mCoreExportVectorTilesJob.getResult());
    }
    return mResult;
  }

  /**
   * Gets the vector tile package (VTPK) cache path.
   * 
   * @return the job's download path
   */
  public String getVectorTileCachePath() {
    return mCoreExportVectorTilesJob.getVectorTileCachePath();
  }

}
