/*
 * Wraps native parameters for a statistics query: the statistic definitions to compute plus an
 * optional geometry filter, spatial relationship, time extent and where clause. The vector
 * constructor creates the native object from a CoreVector of definitions. fromHandle instead
 * adopts an existing pointer. Object setters pass the argument's handle, or 0 for null, and object
 * getters wrap returned handles with each type's own fromHandle. Group-by and order-by field names
 * and the definitions are exposed only through getters, with no setter in this class.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryParameters {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreStatisticsQueryParameters() {
    handle = 0;
  }

  public CoreStatisticsQueryParameters(CoreVector statisticDefinitions) {
    // Only the vector's handle crosses to native code, and a null vector is sent as 0.
    long vStatisticDefinitions = statisticDefinitions != null ? statisticDefinitions.getHandle() : 0;
    long ptr = nativeCreateWith(vStatisticDefinitions);
    handle = ptr;
  }

  private static native long nativeCreateWith(long statisticDefinitions);

  /**
   * A null geometry is sent as handle 0; setTimeExtent follows the same rule.
   */
  public void setGeometry(CoreGeometry geometry) {
    long vGeometry = geometry != null ? geometry.getHandle() : 0;
    nativeSetGeometry(getHandle(), vGeometry);
  }

  private static native void nativeSetGeometry(long ptr, long geometry);

  public void setTimeExtent(CoreTimeExtent timeExtent) {
    long vTimeExtent = timeExtent != null ? timeExtent.getHandle() : 0;
    nativeSetTimeExtent(getHandle(), vTimeExtent);
  }

  private static native void nativeSetTimeExtent(long ptr, long timeExtent);

  /**
   * A null relationship throws NullPointerException at getValue before any native call.
   */
  public void setSpatialRelationship(SpatialRelationship spatialRelationship) {
    nativeSetSpatialRelationship(getHandle(), spatialRelationship.getValue());
  }

  private static native void nativeSetSpatialRelationship(long ptr, int spatialRelationship);

  public void setWhereClause(String whereClause) {
    nativeSetWhereClause(getHandle(), whereClause);
  }

  private static native void nativeSetWhereClause(long ptr, String whereClause);

  public static native void nativeDestroy(long ptr);

  public long handle;

  public long getHandle() {
    return handle;
  }

  /**
   * A 0 pointer gives null. Otherwise the new wrapper owns ptr and destroys it on finalization.
   */
  public static CoreStatisticsQueryParameters fromHandle(long ptr) {
    CoreStatisticsQueryParameters result = null;
    if (ptr != 0) {
      CoreStatisticsQueryParameters ret = new CoreStatisticsQueryParameters();

      if (ret.handle != 0) {
        nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }

  public CoreGeometry getGeometry() {
    CoreGeometry result = null;
    long value = nativeGetGeometry(getHandle());
    result = CoreGeometry.fromHandle(value);
    return result;
  }

  private static native long nativeGetGeometry(long ptr);

  /**
   * Returns the field list as a CoreVector wrapper; this class has no setter for group-by field
   * names.
   */
  public CoreVector getGroupByFieldNames() {
    CoreVector result = null;
    long value = nativeGetGroupByFieldNames(getHandle());
    result = CoreVector.fromHandle(value);
    return result;
  }

  private static native long nativeGetGroupByFieldNames(long ptr);

  public CoreVector getStatisticDefinitions() {
    CoreVector result = null;
    long value = nativeGetStatisticDefinitions(getHandle());
    result = CoreVector.fromHandle(value);
    return result;
  }

  private static native long nativeGetStatisticDefinitions(long ptr);

  public CoreTimeExtent getTimeExtent() {
    CoreTimeExtent result = null;
    long value = nativeGetTimeExtent(getHandle());
    result = CoreTimeExtent.fromHandle(value);
    return result;
  }

  private static native long nativeGetTimeExtent(long ptr);

  /**
   * The order-by fields likewise have only this getter and come back as a CoreVector wrapper.
   */
  public CoreVector getOrderByFields() {
    CoreVector result = null;
    long value = nativeGetOrderByFields(getHandle());
    result = CoreVector.fromHandle(value);
    return result;
  }

  private static native long nativeGetOrderByFields(long ptr);

  /**
   * The native int is mapped back through SpatialRelationship.fromValue.
   */
  public SpatialRelationship getSpatialRelationship() {
    SpatialRelationship result = null;
    int value = nativeGetSpatialRelationship(getHandle());
    result = SpatialRelationship.fromValue(value);
    return result;
  }

  private static native int nativeGetSpatialRelationship(long ptr);

  /**
   * Null bytes give null; otherwise they are decoded as UTF-8, and the encoding exception is
   * rethrown as ArcGISRuntimeException with the original as cause.
   */
  public String getWhereClause() {
    String result = null;
    byte[] value = nativeGetWhereClause(getHandle());
    try {
      if (value != null) {
        result = new String(value, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  private static native byte[] nativeGetWhereClause(long ptr);

  /**
   * compareAndSet makes only the first call destroy a non-zero handle, which is then set to 0.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }

  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticsQueryParameters.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the same value as getHandle.
   */
  public long d() {
    return getHandle();
  }
}
