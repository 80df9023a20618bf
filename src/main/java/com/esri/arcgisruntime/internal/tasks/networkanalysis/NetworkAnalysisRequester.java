package com.esri.arcgisruntime.internal.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * The remote-resource side of a network analysis task: its service URI, credential and request
 * configuration, and the submission of the requests that its core task raises.
 */
public abstract class NetworkAnalysisRequester implements RemoteResource {

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private final String mUri;
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;

  protected NetworkAnalysisRequester(String uri) {
    mUri = uri;
  }

  /**
   * Submits a request that the core task of the given requester raised, with the requester's
   * credential and request configuration.
   */
  public static void handleRequest(NetworkAnalysisRequester requester, CoreRequest coreRequest) {
    requester.mRequestHandler.submit(coreRequest, requester);
  }

  @Override
  public String getUri() {
    return mUri;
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
}
