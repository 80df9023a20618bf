/*
 * Builds a multipart form POST. Each non-null parameter, together with the token, becomes a form
 * field, and each added part becomes a file field. When no parts were added, an "f" field, taken
 * from the parameters or defaulting to "json", ensures the body is not empty. The URL is used
 * without a query, so every value travels in the body.
 */
package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A multipart form POST: the parameters (with the token) as fields, then the added file parts.
 */
public class MultipartRequest extends DefaultRequestHandler {

  /**
   * Parts are kept in the order they were added and sent in that order after the form fields.
   */
  private final List<Part> mParts = new ArrayList<>();

  public MultipartRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters) {
    super(coreRequest, remoteResource, url, parameters, true);
  }

  /** Adds a file part. */
  public void addPart(String name, String mimeType, String fileName, byte[] data) {
    mParts.add(new Part(name, mimeType, fileName, data));
  }

  @Override
  protected Request buildRequest(RequestConfiguration configuration) throws IOException {
    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    // Entries with a null key or value are skipped, since a form field needs both.
    for (Map.Entry<String, String> field : ResponseUtils.withToken(mUrl, mParameters, mRemoteResource).entrySet()) {
      if (field.getKey() != null && field.getValue() != null) {
        body.addFormDataPart(field.getKey(), field.getValue());
      }
    }
    for (Part part : mParts) {
      // Without a MIME type the part is sent with no content type.
      MediaType type = part.mMimeType != null ? MediaType.parse(part.mMimeType) : null;
      body.addFormDataPart(part.mName, part.mFileName, RequestBody.create(part.mData, type));
    }
    if (mParts.isEmpty()) {
      // a multipart body needs one part at least
      body.addFormDataPart("f", mParameters != null && mParameters.containsKey("f") ? mParameters.get("f") : "json");
    }
    // The request is first built as a plain request to the bare URL, and post() then replaces its
    // method with the multipart body.
    Request request = ResponseUtils.buildRequest(mUrl, null, false, configuration);
    return request.newBuilder().post(body.build()).build();
  }

  private static final class Part {
    final String mName;
    final String mMimeType;
    final String mFileName;
    final byte[] mData;

    Part(String name, String mimeType, String fileName, byte[] data) {
      mName = name;
      mMimeType = mimeType;
      mFileName = fileName;
      mData = data;
    }
  }
}
