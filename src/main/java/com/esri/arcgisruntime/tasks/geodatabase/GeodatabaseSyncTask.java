package com.esri.arcgisruntime.tasks.geodatabase;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeodatabaseSyncTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * A task that generates, syncs and unregisters geodatabases of a sync-enabled feature service.
 */
public final class GeodatabaseSyncTask {

  private final CoreGeodatabaseSyncTask mCoreGeodatabaseSyncTask;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private GeodatabaseSyncTask(CoreGeodatabaseSyncTask coreGeodatabaseSyncTask) {
    mCoreGeodatabaseSyncTask = coreGeodatabaseSyncTask;
  }

  public static GeodatabaseSyncTask createFromInternal(CoreGeodatabaseSyncTask coreGeodatabaseSyncTask) {
    return coreGeodatabaseSyncTask != null ? new GeodatabaseSyncTask(coreGeodatabaseSyncTask) : null;
  }

  /**
   * Submits a request that the core object of the given GeodatabaseSyncTask raised.
   */
  public static void onRequestRequired(GeodatabaseSyncTask target, CoreRequest coreRequest) {
    target.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreGeodatabaseSyncTask getInternal() {
    return mCoreGeodatabaseSyncTask;
  }
}
