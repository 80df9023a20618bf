/*
 * Holds the settings for generating a geodatabase in a native object and exposes them as Java
 * getters and setters. Every accessor forwards the handle to a native method, so the Java object
 * stores no setting itself. Enum settings cross the native boundary as ints, via getValue() and
 * fromValue(). Geometry and spatial-reference arguments cross as native handles, with 0 for null.
 * The native object is released once, when the finalizer calls dispose(). The object also acts as
 * a LongProvider whose value is the native instance id, read once and then cached.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateGeodatabaseParameters implements LongProvider {
  /**
   * Makes dispose() destroy the native object at most once, even if it is reached from more than
   * one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Caches the native instance id for getValue(). It is volatile so that a value written by one
   * thread is seen by the others.
   */
  private volatile Long mInstanceId;
  /**
   * Instance initializers run after the static block below, so the runtime environment is
   * initialized before nativeCreate is called. Every instance, including the implicit public
   * constructor's, starts with a new native object.
   */
  public long handle = nativeCreate();

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeClone(long j);

  private static native long nativeCreate();

  private static native int nativeGetAttachmentSyncDirection(long j);

  private static native long nativeGetExtent(long j);

  private static native long nativeGetInstanceId(long j);

  private static native long nativeGetLayerOptions(long j);

  private static native long nativeGetOutSpatialReference(long j);

  private static native boolean nativeGetReturnAttachments(long j);

  private static native boolean nativeGetSyncAnnotations(long j);

  private static native boolean nativeGetSyncContingentValues(long j);

  private static native boolean nativeGetSyncDimensions(long j);

  private static native int nativeGetSyncModel(long j);

  private static native int nativeGetUtilityNetworkSyncMode(long j);

  private static native void nativeSetAttachmentSyncDirection(long j, int i);

  private static native void nativeSetExtent(long j, long j2);

  private static native void nativeSetOutSpatialReference(long j, long j2);

  private static native void nativeSetReturnAttachments(long j, boolean z);

  private static native void nativeSetSyncAnnotations(long j, boolean z);

  private static native void nativeSetSyncContingentValues(long j, boolean z);

  private static native void nativeSetSyncDimensions(long j, boolean z);

  private static native void nativeSetSyncModel(long j, int i);

  private static native void nativeSetUtilityNetworkSyncMode(long j, int i);

  public static native void nativeDestroy(long j);

  /**
   * The field initializer has already created a native object for the new wrapper. It is destroyed
   * before j is adopted; otherwise it would never be released. A zero handle yields null instead
   * of an empty wrapper.
   */
  public static CoreGenerateGeodatabaseParameters fromHandle(long j) {
    CoreGenerateGeodatabaseParameters coreGenerateGeodatabaseParameters;
    if (j != 0) {
      coreGenerateGeodatabaseParameters = new CoreGenerateGeodatabaseParameters();
      if (coreGenerateGeodatabaseParameters.handle != 0) {
        nativeDestroy(coreGenerateGeodatabaseParameters.handle);
      }
      coreGenerateGeodatabaseParameters.handle = j;
    } else {
      coreGenerateGeodatabaseParameters = null;
    }
    return coreGenerateGeodatabaseParameters;
  }

  @Override
  public CoreGenerateGeodatabaseParameters clone() {
    // The copy is a separate native object with its own Java wrapper, so changing or finalizing
    // the clone leaves this instance unaffected.
    return fromHandle(nativeClone(getHandle()));
  }

  public void setExtent(CoreGeometry coreGeometry) {
    // A null extent is passed as handle 0.
    nativeSetExtent(getHandle(), coreGeometry != null ? coreGeometry.getNativeHandle() : 0);
  }

  public void setOutSpatialReference(CoreSpatialReference coreSpatialReference) {
    nativeSetOutSpatialReference(getHandle(), coreSpatialReference != null ? coreSpatialReference.getNativeHandle() : 0);
  }

  public void setUtilityNetworkSyncMode(UtilityNetworkSyncMode utilityNetworkSyncMode) {
    // The enum's getValue() is called before the native call, so a null argument throws
    // NullPointerException and leaves the native side untouched. The same holds for the other enum
    // setters.
    nativeSetUtilityNetworkSyncMode(getHandle(), utilityNetworkSyncMode.getValue());
  }

  public void setAttachmentSyncDirection(AttachmentSyncDirection attachmentSyncDirection) {
    nativeSetAttachmentSyncDirection(getHandle(), attachmentSyncDirection.getValue());
  }

  public void setSyncModel(SyncModel syncModel) {
    nativeSetSyncModel(getHandle(), syncModel.getValue());
  }

  public void setReturnAttachments(boolean z) {
    nativeSetReturnAttachments(getHandle(), z);
  }

  public void setSyncAnnotations(boolean z) {
    nativeSetSyncAnnotations(getHandle(), z);
  }

  @Override // com.esri.arcgisruntime.internal.jni.LongProvider
  public Long getValue() {
    // Reads the instance id lazily on the first call. Two threads racing on the first call may
    // both query native code, but both store the same boxed id.
    if (this.mInstanceId == null) {
      this.mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return this.mInstanceId;
  }

  public void setSyncDimensions(boolean z) {
    nativeSetSyncDimensions(getHandle(), z);
  }

  public CoreGeometry getExtent() {
    return CoreGeometry.fromHandle(nativeGetExtent(getHandle()));
  }

  public long getHandle() {
    return this.handle;
  }

  private void dispose() {
    // compareAndSet lets only the first caller destroy the handle. Zeroing the field afterwards
    // means later accessors pass 0 rather than a freed handle.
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
    // Any exception from dispose() is printed to standard error and not thrown, and
    // super.finalize() still runs in the finally block.
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateGeodatabaseParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreVector getLayerOptions() {
    // Layer options come back as a generic CoreVector built from the native handle. Item types are
    // not checked here.
    return CoreVector.fromHandle(nativeGetLayerOptions(getHandle()));
  }

  public CoreSpatialReference getOutSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetOutSpatialReference(getHandle()));
  }

  public boolean getReturnAttachments() {
    return nativeGetReturnAttachments(getHandle());
  }

  public boolean getSyncAnnotations() {
    return nativeGetSyncAnnotations(getHandle());
  }

  public boolean getSyncContingentValues() {
    return nativeGetSyncContingentValues(getHandle());
  }

  public boolean getSyncDimensions() {
    return nativeGetSyncDimensions(getHandle());
  }

  public SyncModel getSyncModel() {
    // The native int is mapped back to the enum through SyncModel.fromValue. The other enum
    // getters follow the same pattern.
    return SyncModel.fromValue(nativeGetSyncModel(getHandle()));
  }

  public UtilityNetworkSyncMode getUtilityNetworkSyncMode() {
    return UtilityNetworkSyncMode.fromValue(nativeGetUtilityNetworkSyncMode(getHandle()));
  }

  public void setSyncContingentValues(boolean z) {
    nativeSetSyncContingentValues(getHandle(), z);
  }

  public AttachmentSyncDirection getAttachmentSyncDirection() {
    return AttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
  }
}
