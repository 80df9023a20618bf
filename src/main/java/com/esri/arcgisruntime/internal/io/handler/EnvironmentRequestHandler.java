package com.esri.arcgisruntime.internal.io.handler;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * Runs the requests the native core raises for the environment itself (not for a resource): each
 * goes through a RequestDispatcher with a resource that stands for the request's own URL, no
 * credential of its own and the global request configuration.
 */
public final class EnvironmentRequestHandler {

  private static final RequestDispatcher DISPATCHER = new RequestDispatcher();

  private EnvironmentRequestHandler() {
  }

  public static void onRequestRequired(long requestHandle) {
    final CoreRequest request = CoreRequest.fromHandle(requestHandle);
    if (request == null) {
      return;
    }
    DISPATCHER.submit(request, new RemoteResource() {
      private Credential mCredential;
      private RequestConfiguration mRequestConfiguration = RequestConfiguration.getGlobalRequestConfiguration();

      @Override
      public String getUri() {
        return request.getUrl();
      }

      @Override
      public Credential getCredential() {
        return mCredential;
      }

      @Override
      public void setCredential(Credential credential) {
        mCredential = credential;
      }

      @Override
      public RequestConfiguration getRequestConfiguration() {
        return mRequestConfiguration;
      }

      @Override
      public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        mRequestConfiguration = requestConfiguration;
      }
    });
  }
}
