/*
 * Wraps a native map sublayer source that is identified by a sublayer id and carries a geodatabase
 * version string. Strings go to native code as Java strings but come back as UTF-8 byte arrays,
 * which getGeodatabaseVersion decodes. An instance is built either from an id through the public
 * constructor, which asks native code for a new object, or around an existing pointer through
 * fromPointer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreMapSublayerSource extends CoreSublayerSource
{
  private static native long nativeCreateWithId(long paramLong);

  private static native byte[] nativeGetGeodatabaseVersion(long paramLong);

  private static native long nativeGetMapSublayerId(long paramLong);

  private static native void nativeSetGeodatabaseVersion(long paramLong, String paramString);

  public void setGeodatabaseVersion(String paramString)
  {
    nativeSetGeodatabaseVersion(getHandle(), paramString);
  }

  public String getGeodatabaseVersion() {
    // A null array from native code comes back as a null string, not an empty one.
    byte[] arrayOfByte = nativeGetGeodatabaseVersion(getHandle());
    String str = null;
    if (arrayOfByte != null) {
      try {
        str = new String(arrayOfByte, "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        // The checked encoding exception is rethrown as ArcGISRuntimeException with the
        // user-defined failure code. Java platforms are required to support UTF-8, so this branch
        // is not expected to run.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE
          .getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, localUnsupportedEncodingException);
      }
    }

    return str;
  }

  public long getMapSublayerId()
  {
    return nativeGetMapSublayerId(getHandle());
  }

  // Wraps a native handle, releasing any handle the new instance already held.
  public static CoreMapSublayerSource fromPointer(long paramLong) {
    // A zero pointer returns null rather than a wrapper.
    if (paramLong != 0L) {
      CoreMapSublayerSource localCoreMapSublayerSource;
      localCoreMapSublayerSource = new CoreMapSublayerSource();
      long previousHandle = localCoreMapSublayerSource.handle;
      if (previousHandle != 0L) {
        CoreSublayerSource.nativeDestroy(previousHandle);
      }
      localCoreMapSublayerSource.handle = paramLong;
      return localCoreMapSublayerSource;
    }
    return null;
  }

  private CoreMapSublayerSource() {
  }

  /**
   * The id is handed to nativeCreateWithId, and the handle it returns is the one every later
   * accessor uses.
   */
  public CoreMapSublayerSource(long paramLong) {
    this.handle = nativeCreateWithId(paramLong);
  }
}
