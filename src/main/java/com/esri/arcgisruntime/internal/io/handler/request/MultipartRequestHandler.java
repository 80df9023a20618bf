package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.io.RemoteResource;

import java.util.Map;

/**
 * The multipart POST of a core request: its parameters as fields and its attachment as the file part.
 */
public final class MultipartRequestHandler extends MultipartRequest {

  public MultipartRequestHandler(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, CoreRequestAttachment attachment) {
    super(coreRequest, remoteResource, url, parameters);
    // the attachment's data is copied now, as its owner disposes it once the request has started
    addPart(attachment.getName(), attachment.getContentType(), attachment.getFileName(), attachment.getData());
  }
}
