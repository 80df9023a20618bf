/*
 * Sends a POST with a caller-supplied body and content type. The token is added to the URL's query
 * because the body is not a form. A null body is sent as an empty one.
 */
package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of a given body with its content type; the token goes in the URL's query.
 */
public final class RawPostRequestHandler extends DefaultRequestHandler {

  private final byte[] mBody;
  private final String mContentType;

  public RawPostRequestHandler(CoreRequest coreRequest, RemoteResource remoteResource, String url, byte[] body,
      String contentType) {
    super(coreRequest, remoteResource, url, null, true);
    // Replacing null with an empty array means RequestBody.create always receives bytes.
    mBody = body != null ? body : new byte[0];
    mContentType = contentType;
  }

  @Override
  protected Request buildRequest(RequestConfiguration configuration) throws IOException {
    // Building a non-POST request places the token parameters in the URL query; post() then
    // switches the method and attaches the raw body.
    Request request = ResponseUtils.buildRequest(mUrl, ResponseUtils.withToken(mUrl, null, mRemoteResource), false,
        configuration);
    MediaType type = mContentType != null ? MediaType.parse(mContentType) : null;
    return request.newBuilder().post(RequestBody.create(mBody, type)).build();
  }
}
