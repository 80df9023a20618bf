/*
 * Submits each request the core raises for a symbol through the owner's own dispatcher. Every
 * submitted request carries no credential and no request configuration.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

/**
 * Carries out the requests that the core raises for a symbol.
 */
public final class SymbologyRequester {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public static void handleRequest(SymbologyRequester owner, CoreRequest request) {
    owner.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }
}
