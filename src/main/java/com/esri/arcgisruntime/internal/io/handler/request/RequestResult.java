package com.esri.arcgisruntime.internal.io.handler.request;

/**
 * The answer of a request: its bytes and the ETag header the server sent with them.
 */
public final class RequestResult {

  private final byte[] mBytes;
  private final String mETag;

  public RequestResult(byte[] bytes, String eTag) {
    mBytes = bytes;
    mETag = eTag;
  }

  public byte[] getBytes() {
    return mBytes;
  }

  public String getETag() {
    return mETag;
  }
}
