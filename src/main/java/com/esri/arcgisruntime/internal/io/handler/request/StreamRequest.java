package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests a whole resource and hands on its content as a stream; the caller closes it. The
 * listener sees the answer's headers before the content is read.
 */
public final class StreamRequest {

  private final RequestHandler<InputStream> mHandler;

  public StreamRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, boolean post, final Consumer<Response> responseListener) {
    mHandler = new RequestHandler<InputStream>(coreRequest, remoteResource, url, parameters, post) {
      @Override
      protected InputStream readResponse(Response response) throws IOException {
        if (responseListener != null) {
          responseListener.accept(response);
        }
        ResponseBody body = response.body();
        if (body == null) {
          response.close();
          throw new IOException("Empty response from " + mUrl);
        }
        return body.byteStream();
      }
    };
  }

  public InputStream execute() throws IOException {
    return mHandler.call();
  }
}
