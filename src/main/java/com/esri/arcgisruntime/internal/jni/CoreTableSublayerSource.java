/*
 * Wraps a native sublayer source that names a data source, and holds only the inherited native
 * handle. The constructor creates the native object from an ID and a data source name, while
 * fromHandle7 and fromPointer adopt an existing handle. After creation only the geodatabase
 * version can be set. The data source name, version and workspace ID are read back as UTF-8 byte
 * arrays and decoded, with null arrays giving null. The single-letter methods forward to these
 * accessors.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreTableSublayerSource extends CoreSublayerSource {

  private CoreTableSublayerSource() {
  }

  /**
   * Creates an instance of CoreTableSublayerSource.
   * 
   * @param id The ID of the sublayer source.
   * @param dataSourceName The name of the data source.
   */
  public CoreTableSublayerSource(String id, String dataSourceName) {
    // Both strings go to native code unchanged, and every later accessor passes the resulting
    // handle back.
    handle = nativeCreateWithIdAndName(id, dataSourceName);
  }

  /**
   * Constructs the CoreTableSublayerSource from a handle.
   *
   * @param handle The handle of the native core object
   *
   * @return The CoreTableSublayerSource
   */
  public static CoreTableSublayerSource fromHandle7(long handle) {
    // Ensure handle is valid
    if (handle != 0) {
      // Initialize CoreTableSublayerSource instance and update internal handle.
      CoreTableSublayerSource res = new CoreTableSublayerSource();
      // Any native object left by construction is destroyed before the caller's handle is adopted,
      // so each wrapper holds one handle.
      if (res.handle != 0)
        CoreSublayerSource.nativeDestroy(res.handle);
      res.handle = handle;
      return res;
    } else {
      // Zero is treated as no object, so callers get null rather than a wrapper.
      return null;
    }
  }

  private static native long nativeCreateWithIdAndName(String id, String name);
  private static native byte[] nativeGetDataSourceName(long nativeHandle);
  private static native byte[] nativeGetGeodatabaseVersion(long nativeHandle);
  private static native byte[] nativeGetWorkspaceId(long nativeHandle);
  private static native void nativeSetGeodatabaseVersion(long nativeHandle, String geodatabaseVersion);

  public void setGeodatabaseVersion(String geodatabaseVersion) {
    // The string is passed as is, so a null version reaches native code as null;
    // getGeodatabaseVersion reads the stored value back.
    nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
  }

  public String getDataSourceName() {
    // A null byte array from native code gives null. Otherwise the bytes are decoded as UTF-8, and
    // an encoding failure becomes an ArcGISRuntimeException carrying COMMONUSERDEFINEDFAILURE.
    byte[] dataSourceName = nativeGetDataSourceName(getHandle());
    String finalString = null;

    if (dataSourceName != null) {
      try {
        finalString = new String(dataSourceName, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public String getGeodatabaseVersion() {
    // Decoded the same way as getDataSourceName.
    byte[] version = nativeGetGeodatabaseVersion(getHandle());
    String finalString = null;

    if (version != null) {
      try {
        finalString = new String(version, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public String getWorkspaceId() {
    byte[] workspaceId = nativeGetWorkspaceId(getHandle());
    String finalString = null;

    if (workspaceId != null) {
      try {
        finalString = new String(workspaceId, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public static CoreTableSublayerSource fromPointer(long handle) {
    // Delegates to fromHandle7, so handle 0 also gives null here.
    return fromHandle7(handle);
  }

  public void a(String geodatabaseVersion) {
    setGeodatabaseVersion(geodatabaseVersion);
  }

  public String d() {
    return getDataSourceName();
  }

  public String e() {
    return getGeodatabaseVersion();
  }

  public String f() {
    return getWorkspaceId();
  }
}
