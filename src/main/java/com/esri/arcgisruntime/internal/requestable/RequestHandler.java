package com.esri.arcgisruntime.internal.requestable;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

/**
 * {@link RequestDispatcher} under the name its callers create it with.
 */
public final class RequestHandler {

  private final RequestDispatcher mDispatcher = new RequestDispatcher();

  public void submit(CoreRequest coreRequest, RemoteResource remoteResource) {
    mDispatcher.submit(coreRequest, remoteResource);
  }
}
