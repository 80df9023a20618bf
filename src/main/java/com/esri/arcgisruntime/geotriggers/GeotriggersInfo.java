/*
 * Wraps core geotriggers info and carries a request dispatcher for the network requests its core
 * object raises. Unlike the service geodatabase, it holds no credential or request configuration
 * of its own.
 */
package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggersInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * The geotriggers that a map defines.
 */
public final class GeotriggersInfo {

  private final CoreGeotriggersInfo mCoreGeotriggersInfo;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private GeotriggersInfo(CoreGeotriggersInfo coreGeotriggersInfo) {
    mCoreGeotriggersInfo = coreGeotriggersInfo;
  }

  public static GeotriggersInfo createFromInternal(CoreGeotriggersInfo coreGeotriggersInfo) {
    return coreGeotriggersInfo != null ? new GeotriggersInfo(coreGeotriggersInfo) : null;
  }

  /**
   * Submits a request that the core object of the given GeotriggersInfo raised.
   */
  public static void onRequestRequired(GeotriggersInfo target, CoreRequest coreRequest) {
    // Builds the auth challenge info from the request's resource and two nulls. A null target
    // throws before anything is submitted.
    target.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreGeotriggersInfo getInternal() {
    return mCoreGeotriggersInfo;
  }
}
