package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native element. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreElement {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native Long nativeGetCount(long handle);
  private static native long nativeGetFeatureQueryResult(long handle);
  private static native long nativeGetStatisticsQueryResult(long handle);
  private static native Long nativeGetInt64(long handle);
  private static native Long nativeGetUInt64(long handle);
  private static native long nativeGetArray(long handle);
  private static native void nativeGetRelationshipConstraintViolation(long handle);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLicenseInfo(long handle);
  private static native boolean nativeGetBoolean(long handle);
  private static native long nativeFromBoolean(boolean value);
  private static native void nativeDispose(long handle);
  private static native void nativeGetDownloadPreplannedOfflineMapParameters(long handle);
  private static native long nativeGetGenerateOfflineMapParameters(long handle);
  private static native void nativeGetGenerateOfflineMapParameterOverrides(long handle);
  private static native long nativeGetOfflineMapUpdatesInfo(long handle);
  private static native long nativeGetOfflineMapSyncParameters(long handle);
  private static native long nativeGetExportVectorTilesParameters(long handle);
  private static native long nativeA2(long handle);
  private static native long nativeG1(long handle);
  private static native long nativeF1(long handle);
  private static native byte[] nativeGetByteArray(long handle);
  private static native long nativeGetSymbolStyleSearchParameters(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetVector(long handle);
  private static native long nativeAsRequestAttachment(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreElement fromHandle(long handle) {
    CoreElement value = null;
    if (handle != 0) {
      value = new CoreElement();
      value.handle = handle;
    }
    return value;
  }

  protected CoreElement() {
  }

  public long getHandle() {
    return handle;
  }

  public Long getCount() {
    return nativeGetCount(getHandle());
  }

  public CoreFeatureQueryResult getFeatureQueryResult() {
    return CoreFeatureQueryResult.fromHandle(nativeGetFeatureQueryResult(getHandle()));
  }

  public CoreStatisticsQueryResult getStatisticsQueryResult() {
    return CoreStatisticsQueryResult.fromHandle(nativeGetStatisticsQueryResult(getHandle()));
  }

  public Long getInt64() {
    return nativeGetInt64(getHandle());
  }

  public Long getUInt64() {
    return nativeGetUInt64(getHandle());
  }

  public CoreArray getArray() {
    return CoreArray.fromHandle(nativeGetArray(getHandle()));
  }

  public void getRelationshipConstraintViolation() {
    nativeGetRelationshipConstraintViolation(getHandle());
  }

  public CoreImage getImage() {
    return CoreImage.fromHandle(nativeGetImage(getHandle()));
  }

  public CoreLicenseInfo getLicenseInfo() {
    return CoreLicenseInfo.fromHandle(nativeGetLicenseInfo(getHandle()));
  }

  public static CoreElement a(long handle) {
    return fromHandle(handle);
  }

  public boolean getBoolean() {
    return nativeGetBoolean(getHandle());
  }

  public static CoreElement fromBoolean(boolean value) {
    return CoreElement.fromHandle(nativeFromBoolean(value));
  }

  public void dispose() {
    nativeDispose(getHandle());
  }

  public void getDownloadPreplannedOfflineMapParameters() {
    nativeGetDownloadPreplannedOfflineMapParameters(getHandle());
  }

  public CoreGenerateOfflineMapParameters getGenerateOfflineMapParameters() {
    return CoreGenerateOfflineMapParameters.fromHandle(nativeGetGenerateOfflineMapParameters(getHandle()));
  }

  public void getGenerateOfflineMapParameterOverrides() {
    nativeGetGenerateOfflineMapParameterOverrides(getHandle());
  }

  public CoreOfflineMapUpdatesInfo getOfflineMapUpdatesInfo() {
    return CoreOfflineMapUpdatesInfo.fromHandle(nativeGetOfflineMapUpdatesInfo(getHandle()));
  }

  public CoreOfflineMapSyncParameters getOfflineMapSyncParameters() {
    return CoreOfflineMapSyncParameters.fromPointer(nativeGetOfflineMapSyncParameters(getHandle()));
  }

  public CoreExportVectorTilesParameters getExportVectorTilesParameters() {
    return CoreExportVectorTilesParameters.fromHandle(nativeGetExportVectorTilesParameters(getHandle()));
  }

  public CoreServiceFeatureTable a2() {
    return CoreServiceFeatureTable.fromHandle(nativeA2(getHandle()));
  }

  public CorePortalItem G1() {
    return CorePortalItem.fromHandle(nativeG1(getHandle()));
  }

  public CorePortal F1() {
    return CorePortal.fromHandle(nativeF1(getHandle()));
  }

  public byte[] getByteArray() {
    return nativeGetByteArray(getHandle());
  }

  public CoreSymbolStyleSearchParameters getSymbolStyleSearchParameters() {
    return CoreSymbolStyleSearchParameters.fromHandle(nativeGetSymbolStyleSearchParameters(getHandle()));
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public CoreArray getVector() {
    return CoreArray.fromHandle(nativeGetVector(getHandle()));
  }

  public long getNativeHandle() {
    return handle;
  }

  public static CoreElement createFromHandle(long handle) {
    return fromHandle(handle);
  }

  public CoreRequestAttachment asRequestAttachment() {
    return CoreRequestAttachment.fromHandle(nativeAsRequestAttachment(getHandle()));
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
}
