package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * A GET or form POST whose answer is handed on as bytes, after the check for an error object.
 */
public class DefaultRequestHandler extends RequestHandler<byte[]> {

  public DefaultRequestHandler(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, boolean post) {
    super(coreRequest, remoteResource, url, parameters, post);
  }

  @Override
  protected byte[] readResponse(Response response) throws IOException {
    return ResponseUtils.checkJsonError(ResponseUtils.readBytes(response));
  }
}
