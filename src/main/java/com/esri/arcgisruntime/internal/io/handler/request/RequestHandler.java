package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A request for a remote resource: its URL and parameters, sent with the resource's credential and
 * request configuration; the subclass reads the answer into its result.
 *
 * @param <T> the type of the result
 */
public abstract class RequestHandler<T> {

  protected final CoreRequest mCoreRequest;
  protected final RemoteResource mRemoteResource;
  protected final String mUrl;
  protected final Map<String, String> mParameters;
  protected final boolean mPost;
  private boolean mFlagged;
  private boolean mHandleLoadErrors;

  protected RequestHandler(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, boolean post) {
    mCoreRequest = coreRequest;
    mRemoteResource = remoteResource;
    mUrl = url;
    mParameters = parameters;
    mPost = post;
  }

  /** The URL with the credential's token in its query, as a download manager can fetch it. */
  public static String createUri(String url, Credential credential) throws IOException {
    return ResponseUtils.buildUrl(url,
        ResponseUtils.withToken(url, null, new AuthChallengeInfo(url, credential, null)));
  }

  public void setFlagged(boolean flagged) {
    mFlagged = flagged;
  }

  public boolean isFlagged() {
    return mFlagged;
  }

  public void setHandleLoadErrors(boolean handleLoadErrors) {
    mHandleLoadErrors = handleLoadErrors;
  }

  public boolean isHandleLoadErrors() {
    return mHandleLoadErrors;
  }

  /** Runs the request on the background executor. */
  public ListenableFuture<T> execute() {
    CallableListenableFuture<T> future = new CallableListenableFuture<>(this::call);
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /** Runs the request on the calling thread. */
  public T call() throws IOException {
    RequestConfiguration configuration = ResponseUtils.getRequestConfiguration(mRemoteResource);
    return readResponse(ResponseUtils.execute(buildRequest(configuration), configuration));
  }

  /** The HTTP request: by default a GET or form POST of the parameters with the token. */
  protected Request buildRequest(RequestConfiguration configuration) throws IOException {
    return ResponseUtils.buildRequest(mUrl, ResponseUtils.withToken(mUrl, mParameters, mRemoteResource), mPost,
        configuration);
  }

  /** Reads the open answer into the result; implementations close it unless they hand on its stream. */
  protected abstract T readResponse(Response response) throws IOException;
}
