package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * CoreKMLIcon Wraps a native KML icon, identified by a URI, together with its refresh settings.
 *
 */
public class CoreKMLIcon {
  /**
   * Raw native handle. 0 means no native object: either none was ever created, or dispose has
   * already destroyed it. fromHandle assigns it directly.
   */
  public long handle;

  static {
    // Class initialization runs this before any static or instance method, so the runtime
    // environment is initialized before the first native call of this class.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Leaves handle at 0. fromHandle uses this constructor and installs an existing handle
   * afterwards.
   */
  public CoreKMLIcon() {
  }

  /**
   *
   * CoreKMLIcon overload constructor
   *
   * @param uri java.lang.String
   */
  public CoreKMLIcon(String uri) {
    // This wrapper owns the native object created here, and dispose destroys it when the wrapper
    // is finalized.
    this.handle = CoreKMLIcon.nativeCreateWithURI(uri);
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLIcon, or null if the handle is 0
   */
  public static CoreKMLIcon fromHandle(long handle) {
    CoreKMLIcon ret = null;
    if (handle != 0) {
      // The no-arg constructor leaves handle at 0. A nonzero value would be destroyed first, so
      // replacing it cannot leak a native object.
      ret = new CoreKMLIcon();
      if (ret.handle != 0) {
        CoreKMLIcon.nativeDestroy(ret.handle);
      }

      // From here the wrapper owns the given handle, and dispose, run from the finalizer, destroys
      // it.
      ret.handle = handle;
    }

    return ret;
  }

  /**
   * Guards dispose so nativeDestroy runs at most once, even if dispose is reached from more than
   * one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void dispose() {
    // Only the first caller gets past this test. The handle is then reset to 0, so later reads see
    // no native object.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreKMLIcon.nativeDestroy(getHandle());
      }

      this.handle = 0;
    }
  }

  /**
   *
   * nativeCreateWithURI - creates a native icon for the given URI
   *
   * @param uri java.lang.String
   * @return long
   */
  private static native long nativeCreateWithURI(String uri);

  /**
   *
   * nativeDestroy - to delete an instance of CoreKMLIcon
   *
   * @param handle The handle of the instance to be deleted.
   */
  public static native void nativeDestroy(long handle);

  /**
   *
   * nativeGetRefreshInterval - to get the refresh interval
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetRefreshInterval(long handle);

  /**
   * nativeGetRefreshMode - to get the refresh mode
   *
   * @param handle
   * @return int
   */
  private static native int nativeGetRefreshMode(long handle);

  /**
   *
   * nativeGetURI - to get the URI as UTF-8 bytes
   *
   * @param handle
   * @return byte[]
   */
  private static native byte[] nativeGetURI(long handle);

  /**
   * nativeGetViewRefreshMode - to get the view refresh mode
   *
   * @param handle
   * @return int
   */
  private static native int nativeGetViewRefreshMode(long handle);

  /**
   * nativeGetViewRefreshTime - to get the view refresh time
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetViewRefreshTime(long handle);

  /**
   *
   * nativeSetRefreshMode: method used to specify the refresh mode
   *
   * @param handle
   * @param mode
   */
  private static native void nativeSetRefreshMode(long handle, int mode);

  /**
   *
   * nativeSetViewRefreshMode: method is to set the view refresh mode
   *
   * @param handle
   * @param viewRefreshMode
   */
  private static native void nativeSetViewRefreshMode(long handle, int viewRefreshMode);

  /**
   * getHandle: returns the handle of the native icon
   *
   * @return long
   */
  public long getHandle() {
    return this.handle;
  }

  /**
   *
   * nativeSetRefreshInterval: to set the refresh interval
   *
   * @param handle
   * @param refreshInterval
   */
  private static native void nativeSetRefreshInterval(long handle, long refreshInterval);

  /**
   * nativeSetViewRefreshTime: used to set the view refresh time
   *
   * @param handle
   * @param viewRefreshTime
   */
  private static native void nativeSetViewRefreshTime(long handle, long viewRefreshTime);

  /**
   * setRefreshMode: sets the refresh mode
   *
   * @param refreshMode KmlRefreshMode
   */
  public void setRefreshMode(KmlRefreshMode refreshMode) {
    // A null refreshMode throws NullPointerException here, before any native call is made.
    CoreKMLIcon.nativeSetRefreshMode(getHandle(), refreshMode.getValue());
  }

  /**
   * setViewRefreshMode Method to set view refresh mode
   *
   * @param viewRefreshMode KmlViewRefreshMode
   */
  public void setViewRefreshMode(KmlViewRefreshMode viewRefreshMode) {
    CoreKMLIcon.nativeSetViewRefreshMode(getHandle(), viewRefreshMode.getValue());
  }

  /**
   * setRefreshInterval: sets the refresh interval
   *
   * @param refreshInterval long
   */
  public void setRefreshInterval(long refreshInterval) {
    CoreKMLIcon.nativeSetRefreshInterval(getHandle(), refreshInterval);
  }

  /**
   * getRefreshInterval: gets the refresh interval
   *
   * @return long
   */
  public long getRefreshInterval() {
    return CoreKMLIcon.nativeGetRefreshInterval(getHandle());
  }

  /**
   * setViewRefreshTime: set function for view refresh time
   *
   * @param viewRefreshTime long
   */
  public void setViewRefreshTime(long viewRefreshTime) {
    CoreKMLIcon.nativeSetViewRefreshTime(getHandle(), viewRefreshTime);
  }

  /**
   * getRefreshMode: Method to get Refresh Mode
   *
   * @return KmlRefreshMode
   */
  public KmlRefreshMode getRefreshMode() {
    return KmlRefreshMode.fromValue(CoreKMLIcon.nativeGetRefreshMode(getHandle()));
  }

  /**
   *
   * getURI Method to get CoreKMLIcon URI
   *
   * @return java.lang.String (string URI), or null if there is none
   */
  public String getURI() {
    String ret = null;
    // The URI arrives as UTF-8 bytes. Null bytes give a null result, not an empty string.
    byte[] bytes = CoreKMLIcon.nativeGetURI(getHandle());
    if (null != bytes) {
      try {
        ret = new String(bytes, "UTF-8");
      } catch (UnsupportedEncodingException e) { // Should never happen
        // Every Java platform must support UTF-8. The checked exception is wrapped so this method
        // need not declare it.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }

    return ret;
  }

  /**
   *
   * getViewRefreshMode: the Method to get View Refresh Mode
   *
   * @return KmlViewRefreshMode
   */
  public KmlViewRefreshMode getViewRefreshMode() {
    return KmlViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
  }

  /**
   *
   * getViewRefreshTime: Method to get view refresh time
   *
   * @return long
   */
  public long getViewRefreshTime() {
    return nativeGetViewRefreshTime(getHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // dispose is idempotent, so finalizing after an earlier dispose does nothing more.
      this.dispose();
    } catch (Exception ex) {
      // Report the failure; the superclass finalizer still runs.
      System.err.println("Error - exception thrown in finalizer of CoreKMLIcon.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
