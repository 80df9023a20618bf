/*
 * Describes how a single layer is included when data is generated, holding the layer id, where
 * clause, query option, related-record flag and geometry-use flag in a native object. Each
 * constructor picks a native factory matching the arguments it receives. Every accessor forwards
 * to native code through the stored handle. Where clauses go in as Java strings and come back as
 * UTF-8 bytes, which are decoded here. The native object is destroyed once, from the finalizer,
 * through an AtomicBoolean-guarded dispose().
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateLayerOption {
  /**
   * Makes the native destroy run at most once per wrapper.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeClone(long j);

  private static native long nativeCreate();

  private static native long nativeCreateWithLayerId(long j);

  private static native long nativeCreateWithLayerIdIncludeRelated(long j, boolean z);

  private static native long nativeCreateWithLayerIdWhereClause(long j, String str);

  private static native boolean nativeGetIncludeRelated(long j);

  private static native long nativeGetLayerId(long j);

  private static native int nativeGetQueryOption(long j);

  private static native boolean nativeGetUseGeometry(long j);

  private static native byte[] nativeGetWhereClause(long j);

  private static native void nativeSetIncludeRelated(long j, boolean z);

  private static native void nativeSetLayerId(long j, long j2);

  private static native void nativeSetQueryOption(long j, int i);

  private static native void nativeSetUseGeometry(long j, boolean z);

  private static native void nativeSetWhereClause(long j, String str);

  public static native void nativeDestroy(long j);

  public CoreGenerateLayerOption() {
    this.handle = nativeCreate();
  }

  /**
   * Creates the option with a layer id and where clause in one native call. A separate setter is
   * not needed for either value.
   */
  public CoreGenerateLayerOption(long j, String str) {
    this.handle = nativeCreateWithLayerIdWhereClause(j, str);
  }

  /**
   * With a boolean second argument, overload resolution selects this constructor, which sets
   * include-related instead of a where clause.
   */
  public CoreGenerateLayerOption(long j, boolean z) {
    this.handle = nativeCreateWithLayerIdIncludeRelated(j, z);
  }

  public CoreGenerateLayerOption(long j) {
    this.handle = nativeCreateWithLayerId(j);
  }

  /**
   * The no-argument constructor has already made a native object, which is destroyed before j is
   * adopted. A zero handle returns null.
   */
  public static CoreGenerateLayerOption fromHandle(long j) {
    CoreGenerateLayerOption coreGenerateLayerOption;
    if (j != 0) {
      coreGenerateLayerOption = new CoreGenerateLayerOption();
      if (coreGenerateLayerOption.handle != 0) {
        nativeDestroy(coreGenerateLayerOption.handle);
      }
      coreGenerateLayerOption.handle = j;
    } else {
      coreGenerateLayerOption = null;
    }
    return coreGenerateLayerOption;
  }

  @Override
  public CoreGenerateLayerOption clone() {
    // Produces an independent native copy wrapped in its own object.
    return fromHandle(nativeClone(getHandle()));
  }

  public void setQueryOption(GenerateLayerQueryOption generateLayerQueryOption) {
    // A null query option throws NullPointerException from getValue() before any native call is
    // made.
    nativeSetQueryOption(getHandle(), generateLayerQueryOption.getValue());
  }

  public void setWhereClause(String str) {
    nativeSetWhereClause(getHandle(), str);
  }

  public void setIncludeRelated(boolean z) {
    nativeSetIncludeRelated(getHandle(), z);
  }

  public void setLayerId(long j) {
    nativeSetLayerId(getHandle(), j);
  }

  public void setUseGeometry(boolean z) {
    nativeSetUseGeometry(getHandle(), z);
  }

  public long getHandle() {
    return this.handle;
  }

  public boolean getIncludeRelated() {
    return nativeGetIncludeRelated(getHandle());
  }

  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  public GenerateLayerQueryOption getQueryOption() {
    return GenerateLayerQueryOption.fromValue(nativeGetQueryOption(getHandle()));
  }

  private void dispose() {
    // After the first dispose, the handle is 0, so later calls to native accessors receive 0
    // instead of a freed pointer.
    if (this.mDisposed.compareAndSet(false, true)) {
      long handle2 = getHandle();
      if (handle2 != 0) {
        nativeDestroy(handle2);
      }
      this.handle = 0;
    }
  }

  @Override // java.lang.Object
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateLayerOption.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public boolean getUseGeometry() {
    return nativeGetUseGeometry(getHandle());
  }

  public String getWhereClause() {
    // A null array from native code becomes null here rather than an empty string, so callers can
    // tell "no clause" apart from "".
    byte[] nativeGetWhereClause = nativeGetWhereClause(getHandle());
    if (nativeGetWhereClause == null) {
      return null;
    }
    try {
      // UTF-8 is a charset every Java platform must support, so the catch below only satisfies the
      // checked exception.
      return new String(nativeGetWhereClause, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Any decoding failure is rethrown as an unchecked ArcGISRuntimeException in the runtime's
      // error domain, with the original exception kept as the cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }
}
