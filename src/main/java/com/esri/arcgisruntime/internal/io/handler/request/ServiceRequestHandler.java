package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Response;

/**
 * A request of a service (a feature service's query, edits...): its answer is read with the ETag,
 * and the core request that asked for it is completed when it is done.
 */
public final class ServiceRequestHandler extends RequestHandler<RequestResult> {

  public ServiceRequestHandler(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, boolean post) {
    super(coreRequest, remoteResource, url, parameters, post);
  }

  @Override
  protected RequestResult readResponse(Response response) throws IOException {
    String eTag = response.header("ETag");
    return new RequestResult(ResponseUtils.checkJsonError(ResponseUtils.readBytes(response)), eTag);
  }

  /**
   * Completes the core request with the future's result once it is done: the bytes and ETag, or the
   * error with the data the server sent and its status code. A canceled request is left untouched.
   */
  public static void bindFutureToRequest(final ListenableFuture<RequestResult> future, final CoreRequest request) {
    if (future == null) {
      return;
    }
    future.addDoneListener(() -> {
      if (request.isCanceled() || future.isCancelled()) {
        return;
      }
      try {
        RequestResult result = future.get();
        request.complete(result.getBytes(), result.getETag() != null ? result.getETag() : "", 200, (Throwable) null);
      } catch (InterruptedException | ExecutionException e) {
        Throwable cause = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
        byte[] data = null;
        if (cause instanceof HttpResponseException) {
          data = ((HttpResponseException) cause).getResponseData();
        } else if (cause instanceof JsonEmbeddedException) {
          data = ((JsonEmbeddedException) cause).getResponseData();
        }
        request.complete(data, "", RequestUtils.getStatusCode(cause), cause);
      }
    });
  }
}
