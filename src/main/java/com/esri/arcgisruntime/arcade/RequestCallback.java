package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;

/**
 * Forwards a required core request to its owner, as {@link RequestDispatcher} does for the same
 * owner kinds.
 */
public final class RequestCallback implements RequestRequiredListener {

  private final RequestDispatcher mDispatcher;

  public RequestCallback(final Object owner, final int requestKind) {
    mDispatcher = new RequestDispatcher(owner, requestKind);
  }

  @Override
  public void onRequestRequired(final CoreRequest coreRequest) {
    mDispatcher.onRequestRequired(coreRequest);
  }
}
