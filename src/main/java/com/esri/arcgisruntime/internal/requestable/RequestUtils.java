package com.esri.arcgisruntime.internal.requestable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Static helpers for completing, tracking and configuring core requests.
 */
public final class RequestUtils {

  /**
   * Returns the status code for the passed throwable.
   *
   * @param throwable the exception to extract a status code from.
   * @return the HTTP status code.
   */
  public static int getStatusCode(Throwable throwable) {
    // No error maps to 200, HTTP errors to their status, and JSON-embedded errors to their code.
    // Anything else, for example an IOException, maps to 0.
    if (throwable == null) {
      return HttpURLConnection.HTTP_OK;
    } else if (throwable instanceof HttpResponseException) {
      return ((HttpResponseException) throwable).getStatusCode();
    } else if (throwable instanceof JsonEmbeddedException) {
      return ((JsonEmbeddedException) throwable).getCode();
    } else {
      return 0;
    }
  }

  /**
   * Returns an request configuration for the provided core request.
   *
   * @param coreRequest request to return configuration.
   * @param portalItem  portal item the request should track.
   * @return authChallengeInfo auth configuration.
   */
  public static AuthChallengeInfo createRequestConfig(CoreRequest coreRequest, PortalItem portalItem) {
    // portalItem may be null, and then both the credential and the configuration stay null.
    ArgumentChecks.checkNotNull(coreRequest, "coreRequest");

    Credential credential = null;
    RequestConfiguration requestConfig = null;
    if (portalItem != null) {
      // if the request is pointing to a portal item get the credential and request configuration
      if (UrlUtils.isSameHost(coreRequest.getUrl(), portalItem.getPortal().getUri())) {
        credential = portalItem.getPortal().getCredential();
      }

      requestConfig = portalItem.getPortal().getRequestConfiguration();
    }
    return new AuthChallengeInfo(coreRequest.getUrl(), credential, requestConfig);
  }

  /**
   * Tracks a request.
   *
   * @param coreRequest    request to track.
   * @param future         future to track.
   * @param requestsTarget the list to add the request to.
   */
  public static void trackRequest(final CoreRequest coreRequest, final ListenableFuture<?> future,
      List<CoreRequest> requestsTarget) {
    // Anyone reading requestsTarget must lock on the same list.
    synchronized (requestsTarget) {
      requestsTarget.add(coreRequest);
    }

    // The request leaves the list however the future ends.
    future.addDoneListener(() -> untrackRequest(requestsTarget, coreRequest));

    coreRequest.setCancelListener(() -> cancelFuture(future));
  }

  /**
   * A helper method to complete a core request. Requests that have been canceled are left untouched.
   *
   * @param coreRequest    core request being completed.
   * @param requestResult data to report.
   * @param throwable exception the request failed with, or null on success.
   */
  public static void completeRequest(CoreRequest coreRequest, byte[] requestResult, Throwable throwable) {
    ArgumentChecks.checkNotNull(coreRequest, "coreRequest");

    // A canceled request is not completed again.
    if (coreRequest.isCanceled()) {
      return;
    }
    // exceptions carrying response data report that data instead
    byte[] responseData;
    // Errors that carry a response body report that body, and requestResult is discarded.
    if (throwable instanceof HttpResponseException) {
      responseData = ((HttpResponseException) throwable).getResponseData();
    } else if (throwable instanceof JsonEmbeddedException) {
      responseData = ((JsonEmbeddedException) throwable).getResponseData();
    } else {
      responseData = requestResult;
    }
    coreRequest.complete(responseData, "", getStatusCode(throwable), throwable);
  }

  /**
   * Cancels the provided future.
   *
   * @param future the future to cancel.
   */
  private static void cancelFuture(ListenableFuture<?> future) {
    future.cancel(true);
  }

  /**
   * Untracks the provided request.
   *
   * @param requestsTarget the target list.
   * @param coreRequest    request to untrack.
   */
  private static void untrackRequest(List<CoreRequest> requestsTarget, CoreRequest coreRequest) {
    synchronized (requestsTarget) {
      requestsTarget.remove(coreRequest);
    }
  }
}
