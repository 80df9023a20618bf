/*
 * Holds the configuration for taking a map offline in a native object: the area of interest, the
 * min and max scale, basemap inclusion or a reference basemap file, item info, update mode,
 * attachment and row-filter options, vector-tile and online-only service choices, and the
 * continue-on-errors flag. Every getter and setter forwards the stored handle to native code.
 * Enums cross as ints and geometries as handles, with 0 for null. The two string getters decode
 * UTF-8 bytes. A wrapper is built by one of two constructors or adopts an existing handle through
 * fromHandle. It destroys its native object once, when finalized.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapParameters {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    // Runs when the class is initialized, before any constructor, so the runtime environment is
    // set up before the first nativeCreate.
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeCreate();

  /**
   * The first double is the minimum scale and the second is the maximum, following the order in
   * the native method's name.
   */
  private static native long nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(long j, double d, double d2);

  private static native long nativeGetAreaOfInterest(long j);

  private static native int nativeGetAttachmentSyncDirection(long j);

  private static native boolean nativeGetContinueOnErrors(long j);

  private static native int nativeGetDestinationTableRowFilter(long j);

  private static native int nativeGetEsriVectorTilesDownloadOption(long j);

  private static native boolean nativeGetIncludeBasemap(long j);

  private static native boolean nativeGetIsDefinitionExpressionFilterEnabled(long j);

  private static native long nativeGetItemInfo(long j);

  private static native double nativeGetMaxScale(long j);

  private static native double nativeGetMinScale(long j);

  private static native int nativeGetOnlineOnlyServicesOption(long j);

  private static native byte[] nativeGetReferenceBasemapDirectory(long j);

  private static native byte[] nativeGetReferenceBasemapFilename(long j);

  private static native int nativeGetReturnLayerAttachmentOption(long j);

  private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long j);

  private static native int nativeGetUpdateMode(long j);

  private static native void nativeSetAreaOfInterest(long j, long j2);

  private static native void nativeSetAttachmentSyncDirection(long j, int i);

  private static native void nativeSetContinueOnErrors(long j, boolean z);

  private static native void nativeSetDestinationTableRowFilter(long j, int i);

  private static native void nativeSetEsriVectorTilesDownloadOption(long j, int i);

  private static native void nativeSetIncludeBasemap(long j, boolean z);

  private static native void nativeSetIsDefinitionExpressionFilterEnabled(long j, boolean z);

  private static native void nativeSetItemInfo(long j, long j2);

  private static native void nativeSetMaxScale(long j, double d);

  private static native void nativeSetMinScale(long j, double d);

  private static native void nativeSetOnlineOnlyServicesOption(long j, int i);

  private static native void nativeSetReferenceBasemapDirectory(long j, String str);

  private static native void nativeSetReferenceBasemapFilename(long j, String str);

  private static native void nativeSetReturnLayerAttachmentOption(long j, int i);

  private static native void nativeSetReturnSchemaOnlyForEditableLayers(long j, boolean z);

  private static native void nativeSetUpdateMode(long j, int i);

  public static native void nativeDestroy(long j);

  public CoreGenerateOfflineMapParameters() {
    this.handle = nativeCreate();
  }

  public CoreGenerateOfflineMapParameters(CoreGeometry coreGeometry, double d, double d2) {
    // A null area of interest is passed as handle 0. The scales are forwarded unchanged, with no
    // check on their order or range.
    this.handle = nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(coreGeometry != null ? coreGeometry.getNativeHandle() : 0, d, d2);
  }

  public static CoreGenerateOfflineMapParameters fromHandle(long j) {
    CoreGenerateOfflineMapParameters coreGenerateOfflineMapParameters;
    if (j != 0) {
      // The no-argument constructor has already allocated a native object. It is destroyed before
      // j is adopted so that it does not outlive the wrapper. A zero j returns null.
      coreGenerateOfflineMapParameters = new CoreGenerateOfflineMapParameters();
      if (coreGenerateOfflineMapParameters.handle != 0) {
        nativeDestroy(coreGenerateOfflineMapParameters.handle);
      }
      coreGenerateOfflineMapParameters.handle = j;
    } else {
      coreGenerateOfflineMapParameters = null;
    }
    return coreGenerateOfflineMapParameters;
  }

  public void setMaxScale(double d) {
    nativeSetMaxScale(getHandle(), d);
  }

  public void setAreaOfInterest(CoreGeometry coreGeometry) {
    // Null clears the area of interest by passing handle 0, as setItemInfo does below.
    nativeSetAreaOfInterest(getHandle(), coreGeometry != null ? coreGeometry.getNativeHandle() : 0);
  }

  public void setItemInfo(CoreOfflineMapItemInfo coreOfflineMapItemInfo) {
    nativeSetItemInfo(getHandle(), coreOfflineMapItemInfo != null ? coreOfflineMapItemInfo.getNativeHandle() : 0);
  }

  public void setOnlineOnlyServicesOption(CoreOnlineOnlyServicesOption coreOnlineOnlyServicesOption) {
    // The enum's getValue() runs first, so a null option throws NullPointerException and the
    // native setter is never called. The same holds for the other enum setters.
    nativeSetOnlineOnlyServicesOption(getHandle(), coreOnlineOnlyServicesOption.getValue());
  }

  public void setAttachmentSyncDirection(AttachmentSyncDirection attachmentSyncDirection) {
    nativeSetAttachmentSyncDirection(getHandle(), attachmentSyncDirection.getValue());
  }

  public void setDestinationTableRowFilter(DestinationTableRowFilter destinationTableRowFilter) {
    nativeSetDestinationTableRowFilter(getHandle(), destinationTableRowFilter.getValue());
  }

  public void setUpdateMode(GenerateOfflineMapUpdateMode generateOfflineMapUpdateMode) {
    nativeSetUpdateMode(getHandle(), generateOfflineMapUpdateMode.getValue());
  }

  public void setReturnLayerAttachmentOption(ReturnLayerAttachmentOption returnLayerAttachmentOption) {
    nativeSetReturnLayerAttachmentOption(getHandle(), returnLayerAttachmentOption.getValue());
  }

  public void setEsriVectorTilesDownloadOption(EsriVectorTilesDownloadOption2 esriVectorTilesDownloadOption2) {
    // The option is stored by its int value, and getEsriVectorTilesDownloadOption maps it back
    // through EsriVectorTilesDownloadOption2.fromValue.
    nativeSetEsriVectorTilesDownloadOption(getHandle(), esriVectorTilesDownloadOption2.getValue());
  }

  public void setReferenceBasemapDirectory(String str) {
    // The directory string is passed straight to native code, and getReferenceBasemapDirectory
    // reads it back as UTF-8 bytes.
    nativeSetReferenceBasemapDirectory(getHandle(), str);
  }

  public void setContinueOnErrors(boolean z) {
    nativeSetContinueOnErrors(getHandle(), z);
  }

  public CoreGeometry getAreaOfInterest() {
    return CoreGeometry.fromHandle(nativeGetAreaOfInterest(getHandle()));
  }

  public void setMinScale(double d) {
    nativeSetMinScale(getHandle(), d);
  }

  public void setReferenceBasemapFilename(String str) {
    nativeSetReferenceBasemapFilename(getHandle(), str);
  }

  public void setIncludeBasemap(boolean z) {
    nativeSetIncludeBasemap(getHandle(), z);
  }

  public AttachmentSyncDirection getAttachmentSyncDirection() {
    return AttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
  }

  public void setIsDefinitionExpressionFilterEnabled(boolean z) {
    nativeSetIsDefinitionExpressionFilterEnabled(getHandle(), z);
  }

  public void setReturnSchemaOnlyForEditableLayers(boolean z) {
    nativeSetReturnSchemaOnlyForEditableLayers(getHandle(), z);
  }

  public long getHandle() {
    return this.handle;
  }

  public boolean getContinueOnErrors() {
    return nativeGetContinueOnErrors(getHandle());
  }

  public DestinationTableRowFilter getDestinationTableRowFilter() {
    return DestinationTableRowFilter.fromValue(nativeGetDestinationTableRowFilter(getHandle()));
  }

  public EsriVectorTilesDownloadOption2 getEsriVectorTilesDownloadOption() {
    return EsriVectorTilesDownloadOption2.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
  }

  public boolean getIncludeBasemap() {
    return nativeGetIncludeBasemap(getHandle());
  }

  public boolean getIsDefinitionExpressionFilterEnabled() {
    return nativeGetIsDefinitionExpressionFilterEnabled(getHandle());
  }

  public CoreOfflineMapItemInfo getItemInfo() {
    // Item info is wrapped through CoreOfflineMapItemInfo.fromPointer, not through a fromHandle
    // factory as the other object getters are.
    return CoreOfflineMapItemInfo.fromPointer(nativeGetItemInfo(getHandle()));
  }

  public double getMaxScale() {
    // The scale is returned exactly as stored natively. It is not recomputed from the area of
    // interest.
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public CoreOnlineOnlyServicesOption getOnlineOnlyServicesOption() {
    return CoreOnlineOnlyServicesOption.fromValue(nativeGetOnlineOnlyServicesOption(getHandle()));
  }

  public String getReferenceBasemapDirectory() {
    // A null array from native code becomes a null directory rather than an empty string.
    byte[] nativeGetReferenceBasemapDirectory = nativeGetReferenceBasemapDirectory(getHandle());
    if (nativeGetReferenceBasemapDirectory == null) {
      return null;
    }
    try {
      return new String(nativeGetReferenceBasemapDirectory, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // UTF-8 must be supported by every Java platform, so this wrapper exists only for the
      // checked exception. It keeps the original exception as the cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public String getReferenceBasemapFilename() {
    byte[] nativeGetReferenceBasemapFilename = nativeGetReferenceBasemapFilename(getHandle());
    // Handled the same way as the directory: null bytes give null, and other bytes are decoded as
    // UTF-8.
    if (nativeGetReferenceBasemapFilename == null) {
      return null;
    }
    try {
      return new String(nativeGetReferenceBasemapFilename, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public ReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
    return ReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
  }

  public boolean getReturnSchemaOnlyForEditableLayers() {
    return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
  }

  public GenerateOfflineMapUpdateMode getUpdateMode() {
    return GenerateOfflineMapUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
  }

  private void dispose() {
    // Only the first call passes compareAndSet, so the native object is destroyed at most once.
    // Afterwards handle reads 0.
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
    // A failure in dispose() is printed to standard error and swallowed, and super.finalize() runs
    // in the finally block in either case.
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
