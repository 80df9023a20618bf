/*
 * Wraps a native statistic definition (a field name, a statistic type and an output alias) behind
 * a long handle. The three-argument constructor asks native code to create the object. The
 * no-argument constructor leaves the handle at 0 so that fromHandle can adopt a pointer made
 * elsewhere. Setters and getters pass the handle to static native methods; enums cross as their
 * int values and strings come back as UTF-8 bytes. The handle is released once, by dispose, when
 * the finalizer runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticDefinition {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Set by the first dispose call, so the native object is destroyed at most once even if
   * finalization runs more than once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreStatisticDefinition() {
    handle = 0;
  }

  /**
   * The statistic type is turned into its int value before the native call, so a null type throws
   * NullPointerException here and no native object is created.
   */
  public CoreStatisticDefinition(String onFieldName, StatisticType statisticType, String outputAlias) {
    long ptr = nativeCreateWith(onFieldName, statisticType.getValue(), outputAlias);
    handle = ptr;
  }

  private static native long nativeCreateWith(String onFieldName, int statisticType, String outputAlias);

  public void setStatisticType(StatisticType statisticType) {
    nativeSetStatisticType(getHandle(), statisticType.getValue());
  }

  private static native void nativeSetStatisticType(long ptr, int statisticType);

  public void setOnFieldName(String onFieldName) {
    nativeSetOnFieldName(getHandle(), onFieldName);
  }

  private static native void nativeSetOnFieldName(long ptr, String onFieldName);

  public static native void nativeDestroy(long ptr);

  /**
   * Raw native pointer, where 0 means no native object. It is public and non-final, so fromHandle
   * and dispose assign it directly.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  /**
   * A 0 pointer gives null rather than an empty wrapper. Otherwise the new wrapper takes ownership
   * of ptr, and that pointer is destroyed when the wrapper is finalized.
   */
  public static CoreStatisticDefinition fromHandle(long ptr) {
    CoreStatisticDefinition result = null;
    if (ptr != 0) {
      CoreStatisticDefinition ret = new CoreStatisticDefinition();

      if (ret.handle != 0) {
        nativeDestroy(ret.handle);
      }
      ret.handle = ptr;
      result = ret;
    }
    return result;
  }

  public void setOutputAlias(String outputAlias) {
    nativeSetOutputAlias(getHandle(), outputAlias);
  }

  private static native void nativeSetOutputAlias(long ptr, String outputAlias);

  /**
   * Native code returns UTF-8 bytes, and a null array yields null rather than an empty string. The
   * checked encoding exception is rethrown as ArcGISRuntimeException with the common user-defined
   * failure code, keeping the original as cause.
   */
  public String getOnFieldName() {
    String result = null;
    byte[] value = nativeGetOnFieldName(getHandle());
    try {
      if (value != null) {
        result = new String(value, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  private static native byte[] nativeGetOnFieldName(long ptr);

  /**
   * Decoded the same way as getOnFieldName, including null for a null byte array.
   */
  public String getOutputAlias() {
    String result = null;
    byte[] value = nativeGetOutputAlias(getHandle());
    try {
      if (value != null) {
        result = new String(value, "UTF-8");
      }
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  private static native byte[] nativeGetOutputAlias(long ptr);

  /**
   * The native int is mapped back to a StatisticType through fromValue.
   */
  public StatisticType getStatisticType() {
    StatisticType result = null;
    int value = nativeGetStatisticType(getHandle());
    result = StatisticType.fromValue(value);
    return result;
  }

  private static native int nativeGetStatisticType(long ptr);

  /**
   * compareAndSet lets only the first call destroy the native object; the handle is then zeroed,
   * so getHandle returns 0 afterwards.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  /**
   * Any exception from dispose is printed to standard error instead of thrown, and super.finalize
   * runs in every case through the finally block.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticDefinition.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
