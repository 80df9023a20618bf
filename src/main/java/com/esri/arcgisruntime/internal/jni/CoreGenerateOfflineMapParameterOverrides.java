/*
 * Reads the override settings of an offline-map generation from a native object. They are grouped
 * as dictionaries of per-layer export-tile-cache, export-vector-tiles and generate-geodatabase
 * parameters, plus vectors of layers and tables that stay online. There are no setters. Callers
 * change the returned dictionaries and vectors instead. Instances come only from fromHandle, and
 * each owns its handle until the finalizer destroys it once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapParameterOverrides {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeGetExportTileCacheParameters(long j);

  private static native long nativeGetExportVectorTilesParameters(long j);

  private static native long nativeGetGenerateGeodatabaseParameters(long j);

  private static native long nativeGetOnlineLayers(long j);

  private static native long nativeGetOnlineTables(long j);

  public static native void nativeDestroy(long j);

  public static CoreGenerateOfflineMapParameterOverrides fromHandle(long j) {
    CoreGenerateOfflineMapParameterOverrides coreGenerateOfflineMapParameterOverrides;
    if (j != 0) {
      // The implicit constructor never assigns handle, so it is still 0 here and the destroy is
      // skipped. The check keeps this wrapper consistent with the other generated wrappers.
      coreGenerateOfflineMapParameterOverrides = new CoreGenerateOfflineMapParameterOverrides();
      if (coreGenerateOfflineMapParameterOverrides.handle != 0) {
        nativeDestroy(coreGenerateOfflineMapParameterOverrides.handle);
      }
      coreGenerateOfflineMapParameterOverrides.handle = j;
    } else {
      coreGenerateOfflineMapParameterOverrides = null;
    }
    return coreGenerateOfflineMapParameterOverrides;
  }

  public CoreDictionary getExportTileCacheParameters() {
    // Returns the dictionary of tile-cache export parameters under the native handle. It is not a
    // copy made on the Java side.
    return CoreDictionary.fromHandle(nativeGetExportTileCacheParameters(getHandle()));
  }

  public CoreDictionary getExportVectorTilesParameters() {
    return CoreDictionary.fromHandle(nativeGetExportVectorTilesParameters(getHandle()));
  }

  public CoreDictionary getGenerateGeodatabaseParameters() {
    return CoreDictionary.fromHandle(nativeGetGenerateGeodatabaseParameters(getHandle()));
  }

  public long getHandle() {
    return this.handle;
  }

  private void dispose() {
    // The AtomicBoolean guard makes a repeated call a no-op, and zeroing handle keeps later
    // getters off the freed native object.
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
    // Exceptions from dispose() are printed to standard error, not rethrown, so super.finalize()
    // still runs.
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameterOverrides.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreVector getOnlineLayers() {
    // Gives the online layers as a native-backed CoreVector. Contents are not converted to Java
    // objects here.
    return CoreVector.fromHandle(nativeGetOnlineLayers(getHandle()));
  }

  public CoreVector getOnlineTables() {
    return CoreVector.fromHandle(nativeGetOnlineTables(getHandle()));
  }
}
