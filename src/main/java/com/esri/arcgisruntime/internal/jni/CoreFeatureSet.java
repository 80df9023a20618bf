package com.esri.arcgisruntime.internal.jni;

/**
 * A view of a native feature set (a query result or a feature collection table) as core parameters
 * take it. The view does not own the handle: it keeps the peer that owns it alive instead.
 */
public final class CoreFeatureSet {

  private final long mHandle;
  private final Object mOwner;

  private CoreFeatureSet(long handle, Object owner) {
    mHandle = handle;
    mOwner = owner;
  }

  public static CoreFeatureSet viewOf(long handle, Object owner) {
    return new CoreFeatureSet(handle, owner);
  }

  public long getHandle() {
    return mHandle;
  }
}
