package com.esri.arcgisruntime.io;

import android.app.DownloadManager;
import android.net.Uri;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.RequestHandler;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.security.Credential;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * A HTTP download request which supports authentication.
 *
 */
public final class ArcGISDownloadRequest extends DownloadManager.Request {

  /**
   * The credential is applied by RequestHandler.createUri. Any IOException from building the URI
   * escapes from the constructor.
   */
  private static Uri buildUri(String url, Credential credential) throws IOException {
    return Uri.parse(RequestHandler.createUri(url, credential));
  }

  /**
   * Factory method to create a new instance of {@link ArcGISDownloadRequest} without a credential.
   *
   * @param url the URL to download
   * @return the new request
   * @throws java.io.IOException if an exception occurs
   */
  public static ArcGISDownloadRequest createInstance(String url) throws IOException {
    return createInstance(url, null);
  }

  /**
   * Factory method to create a new instance of {@link ArcGISDownloadRequest}.
   *
   * @param url        the URL to download
   * @param credential the credential to access the URL
   * @return the new request
   * @throws java.io.IOException if an exception occurs
   */
  public static ArcGISDownloadRequest createInstance(String url, Credential credential) throws IOException {
    // A null or empty url is rejected before any URI is built.
    ArgumentChecks.checkNotEmpty(url, "url");
    return new ArcGISDownloadRequest(url, credential);
  }

  /**
   * Factory method to create a new instance of {@link ArcGISDownloadRequest} asynchronously.
   *
   * @param url the URL to download
   * @return a future delivering the new request
   */
  public static ListenableFuture<ArcGISDownloadRequest> createInstanceAsync(String url) {
    return createInstanceAsync(url, null);
  }

  /**
   * Factory method to create a new instance of {@link ArcGISDownloadRequest} asynchronously.
   *
   * @param url        the URL to download
   * @param credential the credential to access the URL
   * @return a future delivering the new request
   */
  public static ListenableFuture<ArcGISDownloadRequest> createInstanceAsync(final String url, final Credential credential) {
    CallableListenableFuture<ArcGISDownloadRequest> future;
    Callable<ArcGISDownloadRequest> callable;

    // Building the URI, which can throw IOException, runs on the background executor instead of
    // the caller's thread.
    callable = new Callable<ArcGISDownloadRequest>() {
      @Override
      public ArcGISDownloadRequest call() throws IOException {
        return new ArcGISDownloadRequest(url, credential);
      }
    };

    future = new CallableListenableFuture<>(callable);

    // The future is returned at once; the request becomes available through it once the callable
    // has run.
    BackgroundExecutor.getInstance().execute(future);

    return future;
  }

  /**
   * Instantiates a new ArcGIS download request.
   */
  private ArcGISDownloadRequest(String url, Credential credential) throws IOException {
    // DownloadManager.Request needs its Uri at construction time, so the URI is built in a static
    // helper before super runs.
    super(buildUri(url, credential));
  }
}
