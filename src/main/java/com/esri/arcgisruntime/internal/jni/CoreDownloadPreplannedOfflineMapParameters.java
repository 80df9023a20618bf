package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native download preplanned offline map parameters. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDownloadPreplannedOfflineMapParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDownloadPreplannedOfflineMapParameters fromHandle(long handle) {
    CoreDownloadPreplannedOfflineMapParameters value = null;
    if (handle != 0) {
      value = new CoreDownloadPreplannedOfflineMapParameters();
      if (value.handle != 0) {
        nativeDestroy(value.handle);
      }
      value.handle = handle;
    }
    return value;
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

  private static native long nativeGetPreplannedMapArea(long handle);

  public CorePreplannedMapArea getPreplannedMapArea() {
    return CorePreplannedMapArea.fromHandle(nativeGetPreplannedMapArea(getHandle()));
  }

  private static native void nativeSetPreplannedMapArea(long handle, long preplannedMapArea);

  public void setPreplannedMapArea(CorePreplannedMapArea preplannedMapArea) {
    nativeSetPreplannedMapArea(getHandle(), preplannedMapArea != null ? preplannedMapArea.getHandle() : 0);
  }

  private static native int nativeGetUpdateMode(long handle);

  public PreplannedUpdateMode2 getUpdateMode() {
    return PreplannedUpdateMode2.fromValue(nativeGetUpdateMode(getHandle()));
  }

  private static native void nativeSetUpdateMode(long handle, int updateMode);

  public void setUpdateMode(PreplannedUpdateMode2 updateMode) {
    nativeSetUpdateMode(getHandle(), updateMode != null ? updateMode.getValue() : -1);
  }

  private static native boolean nativeGetContinueOnErrors(long handle);

  public boolean getContinueOnErrors() {
    return nativeGetContinueOnErrors(getHandle());
  }

  private static native void nativeSetContinueOnErrors(long handle, boolean continueOnErrors);

  public void setContinueOnErrors(boolean continueOnErrors) {
    nativeSetContinueOnErrors(getHandle(), continueOnErrors);
  }

  private static native boolean nativeGetIncludeBasemap(long handle);

  public boolean getIncludeBasemap() {
    return nativeGetIncludeBasemap(getHandle());
  }

  private static native void nativeSetIncludeBasemap(long handle, boolean includeBasemap);

  public void setIncludeBasemap(boolean includeBasemap) {
    nativeSetIncludeBasemap(getHandle(), includeBasemap);
  }

  private static native String nativeGetReferenceBasemapDirectory(long handle);

  public String getReferenceBasemapDirectory() {
    return nativeGetReferenceBasemapDirectory(getHandle());
  }

  private static native void nativeSetReferenceBasemapDirectory(long handle, String directory);

  public void setReferenceBasemapDirectory(String directory) {
    nativeSetReferenceBasemapDirectory(getHandle(), directory);
  }

  private static native long nativeCreate();

  public CoreDownloadPreplannedOfflineMapParameters() {
    handle = nativeCreate();
  }
}
