package com.esri.arcgisruntime.ogc.wms;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * Carries out the requests that the core raises for a WMS service.
 */
public final class WmsService {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public static void handleRequest(WmsService owner, CoreRequest request) {
    owner.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }
}
