package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native related query parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRelatedQueryParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRelatedQueryParameters fromHandle(long handle) {
    CoreRelatedQueryParameters value = null;
    if (handle != 0) {
      value = new CoreRelatedQueryParameters();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRelatedQueryParameters() {
  }

  public long getHandle() {
    return handle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreate(long relationshipInfo);

  public CoreRelatedQueryParameters(CoreRelationshipInfo relationshipInfo) {
    handle = nativeCreate(relationshipInfo != null ? relationshipInfo.getHandle() : 0);
  }
}
