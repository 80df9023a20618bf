/*
 * Holds one chunk of a ranged download: its bytes, the offset where the next chunk starts, the
 * whole size, and whether the server answered with a chunk at all.
 */
package com.esri.arcgisruntime.internal.io.handler.request;

/**
 * One chunk of a ranged download: its bytes, where the next one starts, and the whole size.
 */
public final class ChunkResponse {

  private final byte[] mData;
  private final long mNextOffset;
  private final long mTotalSize;
  private final boolean mChunkAvailable;

  public ChunkResponse(byte[] data, long nextOffset, long totalSize, boolean chunkAvailable) {
    mData = data;
    mNextOffset = nextOffset;
    mTotalSize = totalSize;
    mChunkAvailable = chunkAvailable;
  }

  public boolean isChunkAvailable() {
    return mChunkAvailable;
  }

  public boolean hasMoreChunks() {
    // For example, a first 1 MB chunk of a 2.5 MB file gives a next offset of 1048576, which is
    // below the total, so the result is true; an unavailable chunk always gives false.
    return mChunkAvailable && mNextOffset < mTotalSize;
  }

  public long getNextOffset() {
    return mNextOffset;
  }

  public long getTotalSize() {
    return mTotalSize;
  }

  public int getLength() {
    return mData != null ? mData.length : 0;
  }

  public byte[] getData() {
    return mData;
  }
}
