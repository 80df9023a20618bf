package com.esri.arcgisruntime.ogc.wmts;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * Carries out the requests that the core raises for a WMTS service.
 */
public final class WmtsService {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public static void onRequestRequired(WmtsService owner, CoreRequest request) {
    owner.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }
}
