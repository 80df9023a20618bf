package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetwork;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * A utility network: the network of the features of a utility (electric, gas, water...).
 */
public final class UtilityNetwork {

  private final CoreUtilityNetwork mCoreUtilityNetwork;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private UtilityNetwork(CoreUtilityNetwork coreUtilityNetwork) {
    mCoreUtilityNetwork = coreUtilityNetwork;
  }

  public static UtilityNetwork createFromInternal(CoreUtilityNetwork coreUtilityNetwork) {
    return coreUtilityNetwork != null ? new UtilityNetwork(coreUtilityNetwork) : null;
  }

  /**
   * Submits a request that the core object of the given UtilityNetwork raised.
   */
  public static void handleRequest(UtilityNetwork target, CoreRequest coreRequest) {
    target.mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  public CoreUtilityNetwork getInternal() {
    return mCoreUtilityNetwork;
  }
}
