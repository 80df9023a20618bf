package com.esri.arcgisruntime.internal.requestable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExceptionUtils;
import com.esri.arcgisruntime.internal.io.handler.request.DefaultRequestHandler;
import com.esri.arcgisruntime.internal.io.handler.request.MultipartRequestHandler;
import com.esri.arcgisruntime.internal.io.handler.request.RawPostRequestHandler;
import com.esri.arcgisruntime.internal.io.handler.request.RequestHandler;
import com.esri.arcgisruntime.internal.io.util.FileDownloader;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreFileRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.internal.jni.HttpOperation;
import com.esri.arcgisruntime.internal.jni.RequestType;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.io.RemoteResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs core requests against their remote resources and keeps each running execution in a pending
 * list until its future finishes.
 */
public final class RequestDispatcher {

  /**
   * A list to track pending requests.
   */
  private final List<RequestExecution> mPendingRequests = new ArrayList<>();

  /**
   * Submits the request to execute. A handler is attached to the request on completion to report the result and status
   * to {@link CoreRequest}.
   *
   * @param coreRequest               request to execute.
   * @param remoteResource            remote resource associated with this request.
   */
  public void submit(CoreRequest coreRequest, RemoteResource remoteResource) {
    ArgumentChecks.checkNotNull(coreRequest, "coreRequest");
    ArgumentChecks.checkNotNull(remoteResource, "remoteResource");

    // Each submission gets its own execution. The only difference from submitFlagged is the flag
    // handed to the request handler.
    RequestExecution requestExecution = new RequestExecution(coreRequest, remoteResource);
    requestExecution.execute(false);
  }

  /**
   * Submits the flagged request to execute. A handler is attached to the request on completion to report the result and
   * status to {@link CoreRequest}.
   *
   * @param coreRequest    request to execute.
   * @param remoteResource remote resource associated with this request.
   */
  public void submitFlagged(CoreRequest coreRequest, RemoteResource remoteResource) {
    ArgumentChecks.checkNotNull(coreRequest, "coreRequest");
    ArgumentChecks.checkNotNull(remoteResource, "remoteResource");

    // File requests ignore the flag because startFileDownload is never given it.
    RequestExecution requestExecution = new RequestExecution(coreRequest, remoteResource);
    requestExecution.execute(true);
  }

  /**
   * Delegate for executing a request.
   */
  public final class RequestExecution {
    /**
     * core request being executed.
     */
    private final CoreRequest mCoreRequest;

    /**
     * remote resource associated with the request.
     */
    private final RemoteResource mRemoteResource;

    /**
     * handler for file downloads.
     */
    private FileDownloader mFileDownloadHelper = null;

    /**
     * Constructor.
     *
     * @param coreRequest    request being tracked.
     * @param remoteResource remote resource associated to the request.
     */
    public RequestExecution(CoreRequest coreRequest, RemoteResource remoteResource) {


      mCoreRequest = coreRequest;
      mRemoteResource = remoteResource;
    }

    /**
     * Starts the request handler and completes the core request when the handler is done.
     *
     * @param handler     request handler used to serve the request.
     * @param coreRequest core request that the handler is servicing.
     * @return handler start request handle
     */
    private ListenableFuture<?> startHandlerRequest(RequestHandler<byte[]> handler, CoreRequest coreRequest) {
      ListenableFuture<byte[]> future = handler.execute();
      // This listener runs on success, failure and cancellation alike, so the core request is
      // always handed an outcome.
      future.addDoneListener(() -> onRequestFutureDone(future, coreRequest));
      return future;
    }

    /**
     * Starts a file download request.
     *
     * @param coreFileRequest core file request.
     * @param params          parameters for the request.
     * @return file download handle
     */
    private ListenableFuture<?> startFileDownload(final CoreFileRequest coreFileRequest, Map<String, String> params) {
      // The URL comes from the request and the target path from the file request. The parameters
      // are the ones converted in execute.
      mFileDownloadHelper = new FileDownloader(mCoreRequest, mRemoteResource, mCoreRequest.getUrl(), params,
          coreFileRequest.getFilePath());
      // The downloader reports (total, downloaded), and both values are copied onto the file
      // request.
      mFileDownloadHelper.setProgressListener((total, downloaded) -> reportProgress(coreFileRequest, total, downloaded));
      ListenableFuture<?> future = mFileDownloadHelper.downloadAsync();
      // A file request completes with no response data, only with success or the unwrapped error.
      future.addDoneListener(() -> completeFileRequest(future, coreFileRequest));
      return future;
    }

    /**
     * Executes a core request and tracks the execution.
     */
    public void execute(boolean isFlagged) {
      // This stays null if building or starting a handler throws. In that case nothing is tracked
      // and the catch completes the request.
      ListenableFuture<?> future = null;
      // build parameters
      CoreDictionary coreParams = mCoreRequest.getParameters();
      // Convert the parameters to a Java map before disposing the core dictionary. Handlers only
      // ever see this map.
      Map<String, String> params = CoreElementMapper.toMap(coreParams);
      if (coreParams != null) {
        coreParams.dispose();
      }

      try {
        if (mCoreRequest.getRequestType() == RequestType.FILEREQUEST) {
          // The FILEREQUEST type is relied on to mean the object is a CoreFileRequest.
          future = startFileDownload((CoreFileRequest) mCoreRequest, params);
        } else {
          RequestHandler handler;
          CoreRequest coreRequest;
          switch (mCoreRequest.getMethod()) {
            case RAWPOST:
              // The raw body and content type are sent as-is. The converted parameters are not
              // passed to this handler.
              handler = new RawPostRequestHandler(mCoreRequest, mRemoteResource, mCoreRequest.getUrl(),
                  mCoreRequest.getRawBody().getData(), mCoreRequest.getContentType());
              handler.setFlagged(isFlagged);
              coreRequest = mCoreRequest;
              break;
            case MULTIPARTPOST:
              CoreArray attachmentArray = mCoreRequest.getAttachments();
              try {
                // support single attachment
                if (attachmentArray != null && attachmentArray.getSize() > 0) {
                  CoreRequestAttachment attachment = attachmentArray.getElement(0).asRequestAttachment();
                  handler = new MultipartRequestHandler(mCoreRequest, mRemoteResource, mCoreRequest.getUrl(),
                      params, attachment);
                  handler.setFlagged(isFlagged);
                  // Start here, while the attachment array is still alive, because the finally
                  // below disposes it. The outer finally still runs on the early return, so this
                  // future is tracked like the others.
                  future = startHandlerRequest(handler, mCoreRequest);
                } else {
                  // The outer catch turns this into a failed completion of the core request.
                  throw new UnsupportedOperationException("A MULTIPARTPOST request must have an attachment");
                }
              } finally {
                if (attachmentArray != null) {
                  attachmentArray.dispose();
                }
              }
              // the handler has already been started while the attachments were still held
              return;
            default:
              // Every other method uses the default handler, which is told only whether the method
              // is POST.
              handler = new DefaultRequestHandler(mCoreRequest, mRemoteResource, mCoreRequest.getUrl(), params,
                  mCoreRequest.getMethod() == HttpOperation.POST);
              handler.setFlagged(isFlagged);
              coreRequest = mCoreRequest;
              break;
          }
          future = startHandlerRequest(handler, coreRequest);
        }
      } catch (Exception e) {
        // Failures before a future exists are reported with status -1 and no data.
        mCoreRequest.complete(null, "", -1, e);
      } finally {
        if (future != null) {
          trackFuture(future);
        }
      }
    }

    /**
     * Completes a file request. If the future returns with an exception that exception is reported to the core request.
     *
     * @param future      future to use to complete the file request.
     * @param coreRequest request to complete.
     */
    private static void completeFileRequest(ListenableFuture<?> future, CoreFileRequest coreRequest) {
      Throwable throwable = null;
      try {
        future.get();
      } catch (Exception e) {
        // future.get wraps the failure, so the wrapper is unwrapped to report the underlying
        // cause.
        throwable = ExceptionUtils.unwrap(e);
      }
      RequestUtils.completeRequest(coreRequest, null, throwable);
    }

    /**
     * Completes a request. If the future returns a byte array of response data that is reported back to the
     * CoreRequest. If the future returns with an exception that exception is reported to the core request.
     *
     * @param future      the future to complete.
     * @param coreRequest the request to complete.
     */
    private static void onRequestFutureDone(ListenableFuture<?> future, CoreRequest coreRequest) {
      byte[] data = null;
      Throwable throwable = null;
      try {
        // Handler futures produce byte arrays. If the future was cancelled, get throws and
        // completeRequest skips canceled requests.
        data = (byte[]) future.get();
      } catch (Exception e) {
        throwable = ExceptionUtils.unwrap(e);
      }
      RequestUtils.completeRequest(coreRequest, data, throwable);
    }

    /**
     * Remove this request from the pending requests list.
     */
    private void removeFromPending() {
      // Done listeners may run on another thread than the one that added the entry, so every
      // access to the list locks it.
      synchronized (RequestDispatcher.this.mPendingRequests) {
        RequestDispatcher.this.mPendingRequests.remove(this);
      }
    }

    /**
     * Cancels the provided future.
     *
     * @param future the future to cancel.
     */
    private static void cancelFuture(ListenableFuture<?> future) {
      // Passing true interrupts the work if it is already running.
      future.cancel(true);
    }

    /**
     * Reports request progress.
     *
     * @param coreFileRequest the request to report progress for.
     * @param total           the total progress.
     * @param progress        the progress.
     */
    private static void reportProgress(CoreFileRequest coreFileRequest, long total, long progress) {
      coreFileRequest.setProgress(progress);
      coreFileRequest.setTotal(total);
    }

    /**
     * Set up tracking on the future.
     *
     * @param future the future to track.
     */
    private void trackFuture(ListenableFuture<?> future) {
      synchronized (RequestDispatcher.this.mPendingRequests) {
        // Added before the done listener is registered, so removal never precedes the add.
        RequestDispatcher.this.mPendingRequests.add(this);
      }
      future.addDoneListener(this::removeFromPending);
      // Cancelling the core request cancels the running download or HTTP future.
      mCoreRequest.setCancelListener(() -> cancelFuture(future));
    }
  }
}
