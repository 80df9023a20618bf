/*
 * Extends Job around a core offline map generation job and keeps the task, parameters and
 * per-layer overrides it was created with, returning them exactly as given. The download directory
 * and the result are read from the core job on each call, while the URI is a plain field set and
 * read only on this side.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreGenerateOfflineMapJob;

/**
 * The job that takes an area of an online map offline into a mobile map package.
 */
public final class GenerateOfflineMapJob extends Job {

  private final CoreGenerateOfflineMapJob mCoreJob;
  private final OfflineMapTask mOfflineMapTask;
  private final GenerateOfflineMapParameters mParameters;
  private final GenerateOfflineMapParameterOverrides mParameterOverrides;
  private String mUri;

  private GenerateOfflineMapJob(CoreGenerateOfflineMapJob coreJob, OfflineMapTask offlineMapTask,
      GenerateOfflineMapParameters parameters, GenerateOfflineMapParameterOverrides parameterOverrides) {
    super(coreJob);
    mCoreJob = coreJob;
    mOfflineMapTask = offlineMapTask;
    mParameters = parameters;
    mParameterOverrides = parameterOverrides;
  }

  /**
   * A null core job gives null; the other three arguments are stored unchecked and may be null.
   */
  public static GenerateOfflineMapJob createFromInternal(CoreGenerateOfflineMapJob coreJob,
      OfflineMapTask offlineMapTask, GenerateOfflineMapParameters parameters,
      GenerateOfflineMapParameterOverrides parameterOverrides) {
    return coreJob != null ? new GenerateOfflineMapJob(coreJob, offlineMapTask, parameters, parameterOverrides) : null;
  }

  public String getDownloadDirectoryPath() {
    return mCoreJob.getDownloadDirectoryPath();
  }

  public OfflineMapTask getOfflineMapTask() {
    return mOfflineMapTask;
  }

  public GenerateOfflineMapParameters getParameters() {
    return mParameters;
  }

  public GenerateOfflineMapParameterOverrides getParameterOverrides() {
    return mParameterOverrides;
  }

  /**
   * Gets the core result once the job has succeeded; null before.
   */
  @Override
  public Object getResult() {
    // Returns the raw core result with no wrapping or caching, typed as Object.
    return mCoreJob.getResult();
  }

  public String getUri() {
    return mUri;
  }

  public void setUri(String uri) {
    mUri = uri;
  }
}
