package com.esri.arcgisruntime.internal.mapping.view;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * Carries out the requests that the core raises for a view part.
 */
public final class ViewRequester {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public static void onRequestRequired(ViewRequester owner, CoreRequest request) {
    owner.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }
}
