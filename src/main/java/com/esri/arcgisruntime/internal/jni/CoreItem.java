package com.esri.arcgisruntime.internal.jni;

import java.util.List;

/**
 * Java peer of a native item. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetItemId(long handle);
  private static native void nativeSetItemId(long handle, String value);
  private static native String nativeGetTitle(long handle);
  private static native void nativeSetTitle(long handle, String value);
  private static native String nativeGetDescription(long handle);
  private static native void nativeSetDescription(long handle, String value);
  private static native String nativeGetSnippet(long handle);
  private static native List<String> nativeGetTags(long handle);
  private static native List<String> nativeGetTypeKeywords(long handle);
  private static native void nativeSetExtent(long handle, long envelope);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreItem fromHandle(long handle) {
    CoreItem value = null;
    if (handle != 0) {
      value = new CoreItem();
      value.handle = handle;
    }
    return value;
  }

  protected CoreItem() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreItem a(long handle) {
    return fromHandle(handle);
  }

  public String getItemId() {
    return nativeGetItemId(getHandle());
  }

  public void setItemId(String value) {
    nativeSetItemId(getHandle(), value);
  }

  public String getTitle() {
    return nativeGetTitle(getHandle());
  }

  public void setTitle(String value) {
    nativeSetTitle(getHandle(), value);
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  public String getSnippet() {
    return nativeGetSnippet(getHandle());
  }

  public List<String> getTags() {
    return nativeGetTags(getHandle());
  }

  public List<String> getTypeKeywords() {
    return nativeGetTypeKeywords(getHandle());
  }

  public void setExtent(CoreEnvelope envelope) {
    nativeSetExtent(getHandle(), envelope != null ? envelope.getHandle() : 0);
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

}
