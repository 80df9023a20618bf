/*
 * Wraps a native sublayer source that is defined by an SQL query, and holds only the native handle
 * inherited from CoreSublayerSource. Instances come from the public constructor, which creates the
 * native object from an ID, a query and object ID field names. They can also come from fromHandle6
 * or fromPointer, which adopt an existing handle. Each accessor passes the current handle to a
 * static native method and converts the result: geometry types through GeometryType2.fromValue,
 * handles through the wrappers' fromHandle factories, and byte arrays into UTF-8 strings. The
 * single-letter methods forward to the named accessors.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreTableQuerySublayerSource extends CoreSublayerSource {

  private CoreTableQuerySublayerSource() {
  }

  /**
   * Creates an instance of CoreTableQuerySublayerSource.
   *
   * @param id The ID of the sublayer source.
   * @param sqlQuery A SQL SELECT Statement.
   * @param objectIdFieldNames A collection of object ID field names.
   */
  public CoreTableQuerySublayerSource(String id, String sqlQuery, CoreArray objectIdFieldNames) {
    // A null field-name array is sent as handle 0; otherwise the array's own handle is handed to
    // native code.
    handle = nativeCreateWithIdQueryAndObjectIdFieldNames(id, sqlQuery, objectIdFieldNames != null ? objectIdFieldNames.getHandle() : 0);
  }

  /**
   * Constructs the CoreTableQuerySublayerSource from a handle.
   *
   * @param handle The handle of the native core object
   *
   * @return The CoreTableQuerySublayerSource
   */
  public static CoreTableQuerySublayerSource fromHandle6(long handle) {
    // Ensure handle is valid
    if (handle != 0) {
      // Initialize CoreTableQuerySublayerSource instance and update internal handle.
      CoreTableQuerySublayerSource res = new CoreTableQuerySublayerSource();
      // The private constructor sets nothing itself. If base-class construction left a native
      // object, it is destroyed here so that adopting the given handle does not leak it.
      if (res.handle != 0)
        CoreSublayerSource.nativeDestroy(res.handle);
      res.handle = handle;
      return res;
    } else {
      // A zero handle means there is no native object, so callers get null rather than a wrapper
      // around 0.
      return null;
    }
  }

  private static native long nativeCreateWithIdQueryAndObjectIdFieldNames(String id, String sqlQuery, long objectIdFieldNames);
  private static native int nativeGetGeometryType(long nativeHandle);
  private static native long nativeGetObjectIdFieldNames(long nativeHandle);
  private static native byte[] nativeGetSQLQuery(long nativeHandle);
  private static native long nativeGetSpatialReference(long nativeHandle);
  private static native byte[] nativeGetWorkspaceId(long nativeHandle);
  private static native void nativeSetGeometryType(long nativeHandle, int geometryType);
  private static native void nativeSetSpatialReference(long nativeHandle, long spatialReference);

  public void setSpatialReference(CoreSpatialReference coreSpatialReference) {
    // A null spatial reference is sent as handle 0.
    nativeSetSpatialReference(getHandle(), coreSpatialReference != null ? coreSpatialReference.getHandle() : 0);
  }

  public void setGeometryType(GeometryType2 geometryType) {
    // geometryType must be non-null because getValue is called on it. Native code stores its
    // integer value, and getGeometryType maps that back with fromValue.
    nativeSetGeometryType(getHandle(), geometryType.getValue());
  }

  public GeometryType2 getGeometryType() {
    return GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
  }

  public CoreArray getObjectIdFieldNames() {
    return CoreArray.fromHandle(nativeGetObjectIdFieldNames(getHandle()));
  }

  public String getSQLQuery() {
    // Native code returns the query as UTF-8 bytes. A null array gives null, and a decoding
    // failure is rethrown as an ArcGISRuntimeException carrying the COMMONUSERDEFINEDFAILURE code.
    byte[] sqlQuery = nativeGetSQLQuery(getHandle());
    String finalString = null;

    if (sqlQuery != null) {
      try {
        finalString = new String(sqlQuery, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return finalString;
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
  }

  public String getWorkspaceId() {
    // Decoded the same way as getSQLQuery, so null bytes give null.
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

  public static CoreTableQuerySublayerSource fromPointer(long handle) {
    // Gives the same result as fromHandle6, including null for handle 0.
    return fromHandle6(handle);
  }

  public void a(GeometryType2 geometryType) {
    setGeometryType(geometryType);
  }

  public void a(CoreSpatialReference spatialReference) {
    setSpatialReference(spatialReference);
  }

  public GeometryType2 d() {
    return getGeometryType();
  }

  public CoreArray e() {
    return getObjectIdFieldNames();
  }

  public String f() {
    return getSQLQuery();
  }

  public CoreSpatialReference g() {
    return getSpatialReference();
  }

  public String h() {
    return getWorkspaceId();
  }
}
