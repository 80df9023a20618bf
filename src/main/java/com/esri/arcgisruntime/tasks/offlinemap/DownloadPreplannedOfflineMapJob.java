/*
 * Extends Job around a core download job and remembers the task, parameters and map area it was
 * started with, so callers can read them back from the job. One of two factories is used,
 * depending on whether the job was started from parameters or from an area alone; the result is
 * wrapped on demand, and the URI is a plain field kept only on this side.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapJob;

/**
 * The job that downloads a preplanned map area into a mobile map package.
 */
public final class DownloadPreplannedOfflineMapJob extends Job {

  private final CoreDownloadPreplannedOfflineMapJob mCoreJob;
  private final OfflineMapTask mOfflineMapTask;
  private final DownloadPreplannedOfflineMapParameters mParameters;
  private final PreplannedMapArea mPreplannedMapArea;
  private DownloadPreplannedOfflineMapResult mResult;
  private String mUri;

  private DownloadPreplannedOfflineMapJob(CoreDownloadPreplannedOfflineMapJob coreJob, OfflineMapTask offlineMapTask,
      DownloadPreplannedOfflineMapParameters parameters, PreplannedMapArea preplannedMapArea) {
    super(coreJob);
    mCoreJob = coreJob;
    mOfflineMapTask = offlineMapTask;
    mParameters = parameters;
    // The area passed in wins; otherwise it is taken from the parameters once, here, so a later
    // setPreplannedMapArea on those parameters does not change the job's area. With neither, it
    // stays null.
    mPreplannedMapArea = preplannedMapArea != null ? preplannedMapArea
        : parameters != null ? parameters.getPreplannedMapArea() : null;
  }

  public static DownloadPreplannedOfflineMapJob createFromInternal(CoreDownloadPreplannedOfflineMapJob coreJob,
      OfflineMapTask offlineMapTask, DownloadPreplannedOfflineMapParameters parameters) {
    return coreJob != null ? new DownloadPreplannedOfflineMapJob(coreJob, offlineMapTask, parameters, null) : null;
  }

  public static DownloadPreplannedOfflineMapJob createFromInternal(CoreDownloadPreplannedOfflineMapJob coreJob,
      OfflineMapTask offlineMapTask, PreplannedMapArea preplannedMapArea) {
    return coreJob != null ? new DownloadPreplannedOfflineMapJob(coreJob, offlineMapTask, null, preplannedMapArea)
        : null;
  }

  public DownloadPreplannedOfflineMapParameters getDownloadPreplannedOfflineMapParameters() {
    return mParameters;
  }

  public OfflineMapTask getOfflineMapTask() {
    return mOfflineMapTask;
  }

  public PreplannedMapArea getPreplannedMapArea() {
    return mPreplannedMapArea;
  }

  /**
   * Gets the result once the job has succeeded; null before.
   */
  @Override
  public DownloadPreplannedOfflineMapResult getResult() {
    // Until the core reports a result each call asks it again; after the first non-null result the
    // same wrapper is returned.
    if (mResult == null) {
      mResult = DownloadPreplannedOfflineMapResult.createFromInternal(mCoreJob.getResult());
    }
    return mResult;
  }

  public String getUri() {
    return mUri;
  }

  public void setUri(String uri) {
    mUri = uri;
  }
}
