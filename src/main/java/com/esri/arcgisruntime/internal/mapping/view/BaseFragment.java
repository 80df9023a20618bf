package com.esri.arcgisruntime.internal.mapping.view;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * Carries out the requests that the core raises for a view part.
 */
public final class BaseFragment {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public static void onRequestRequired(BaseFragment owner, CoreRequest request) {
    owner.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }
}
