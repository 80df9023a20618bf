package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreServiceGeodatabase;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * The feature service that a service feature table belongs to, holding the tables that are edited
 * together.
 */
public final class ServiceGeodatabase {

  private final CoreServiceGeodatabase mCoreServiceGeodatabase;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private ServiceGeodatabase(CoreServiceGeodatabase coreServiceGeodatabase) {
    mCoreServiceGeodatabase = coreServiceGeodatabase;
  }

  public static ServiceGeodatabase createFromInternal(CoreServiceGeodatabase coreServiceGeodatabase) {
    return coreServiceGeodatabase != null ? new ServiceGeodatabase(coreServiceGeodatabase) : null;
  }

  /**
   * Submits a request that the core service geodatabase raised.
   */
  public static void handleRequest(ServiceGeodatabase serviceGeodatabase, CoreRequest coreRequest) {
    serviceGeodatabase.mRequestHandler.submit(coreRequest,
        new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreServiceGeodatabase getInternal() {
    return mCoreServiceGeodatabase;
  }
}
