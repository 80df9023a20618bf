/*
 * Pairs a core geoprocessing task with a request dispatcher of its own, created with each wrapper,
 * so requests the core raises can be passed back through handleRequest and submitted there.
 * Wrappers come only from createFromInternal.
 */
package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * A task that runs a geoprocessing service.
 */
public final class GeoprocessingTask {

  private final CoreGeoprocessingTask mCoreGeoprocessingTask;
  /**
   * One dispatcher per wrapper; a second wrapper around the same core task gets a different
   * dispatcher.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private GeoprocessingTask(CoreGeoprocessingTask coreGeoprocessingTask) {
    mCoreGeoprocessingTask = coreGeoprocessingTask;
  }

  public static GeoprocessingTask createFromInternal(CoreGeoprocessingTask coreGeoprocessingTask) {
    return coreGeoprocessingTask != null ? new GeoprocessingTask(coreGeoprocessingTask) : null;
  }

  /**
   * Submits a request that the core object of the given GeoprocessingTask raised.
   */
  public static void handleRequest(GeoprocessingTask target, CoreRequest coreRequest) {
    // The challenge info carries only the request's resource, with its other two arguments null; a
    // null target fails here with a NullPointerException.
    target.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreGeoprocessingTask getInternal() {
    return mCoreGeoprocessingTask;
  }
}
