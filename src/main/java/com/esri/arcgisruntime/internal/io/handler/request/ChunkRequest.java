package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests one byte range of a resource. A server that answers with the whole resource instead of a
 * partial answer gives a chunk that is not available, so the caller falls back to one full request.
 */
public final class ChunkRequest {

  /** The size of one chunk, 1 MB. */
  public static final long CHUNK_SIZE = 1024 * 1024;

  private final RequestHandler<ChunkResponse> mHandler;

  public ChunkRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url,
      Map<String, String> parameters, boolean post, final long offset) {
    mHandler = new RequestHandler<ChunkResponse>(coreRequest, remoteResource, url, parameters, post) {
      @Override
      protected Request buildRequest(RequestConfiguration configuration) throws IOException {
        return super.buildRequest(configuration).newBuilder()
            .header("Range", "bytes=" + offset + "-" + (offset + CHUNK_SIZE - 1)).build();
      }

      @Override
      protected ChunkResponse readResponse(Response response) throws IOException {
        if (response.code() != 206) {
          response.close();
          return new ChunkResponse(null, offset, -1, false);
        }
        long total = ResponseUtils.getDownloadSize(response);
        byte[] data = ResponseUtils.readBytes(response);
        return new ChunkResponse(data, offset + data.length, total, true);
      }
    };
  }

  public ChunkResponse execute() throws IOException {
    return mHandler.call();
  }
}
