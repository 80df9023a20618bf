package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.jni.CoreTileRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;

import okhttp3.Response;

/**
 * Fetches one tile of a tiled service on the calling thread: its bytes and ETag.
 */
public final class TileRequestExecutor {

  private final RequestHandler<RequestResult> mHandler;
  private final Object mTileKey;

  public TileRequestExecutor(CoreTileRequest tileRequest, RemoteResource remoteResource, String url, Object tileKey) {
    mTileKey = tileKey;
    mHandler = new RequestHandler<RequestResult>(tileRequest, remoteResource, url, null, false) {
      @Override
      protected RequestResult readResponse(Response response) throws IOException {
        String eTag = response.header("ETag");
        return new RequestResult(ResponseUtils.readBytes(response), eTag);
      }
    };
  }

  public Object getTileKey() {
    return mTileKey;
  }

  /** The tile; a failure (an IOException too) is thrown as it is to the caller's future. */
  public RequestResult execute() {
    try {
      return mHandler.call();
    } catch (IOException e) {
      throw ResponseUtils.rethrow(e);
    }
  }
}
