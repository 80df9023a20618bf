package com.esri.arcgisruntime.tasks.geocode;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreLocatorTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * A task that finds the locations of addresses and places, and the addresses of locations.
 */
public final class LocatorTask {

  private final CoreLocatorTask mCoreLocatorTask;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private LocatorTask(CoreLocatorTask coreLocatorTask) {
    mCoreLocatorTask = coreLocatorTask;
  }

  public static LocatorTask createFromInternal(CoreLocatorTask coreLocatorTask) {
    return coreLocatorTask != null ? new LocatorTask(coreLocatorTask) : null;
  }

  /**
   * Submits a request that the core object of the given LocatorTask raised.
   */
  public static void handleRequest(LocatorTask target, CoreRequest coreRequest) {
    target.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreLocatorTask getInternal() {
    return mCoreLocatorTask;
  }
}
