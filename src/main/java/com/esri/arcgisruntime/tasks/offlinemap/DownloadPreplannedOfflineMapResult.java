/*
 * Wraps a core download result and exposes its error flag, its per-layer and per-table errors and
 * the mobile map package. The error flag is read from the core on each call; the two error maps
 * and the package are wrapped on first use, and the same objects are returned afterwards.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapResult;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.MobileMapPackage;

import java.util.Collections;
import java.util.Map;

/**
 * The outcome of a preplanned map area download: the mobile map package, and the layers and tables
 * that failed to be taken offline with their errors.
 */
public final class DownloadPreplannedOfflineMapResult {

  private final CoreDownloadPreplannedOfflineMapResult mCoreResult;
  private Map<Layer, ArcGISRuntimeException> mLayerErrors;
  private Map<FeatureTable, ArcGISRuntimeException> mTableErrors;
  private MobileMapPackage mMobileMapPackage;

  private DownloadPreplannedOfflineMapResult(CoreDownloadPreplannedOfflineMapResult coreResult) {
    mCoreResult = coreResult;
  }

  public static DownloadPreplannedOfflineMapResult createFromInternal(CoreDownloadPreplannedOfflineMapResult coreResult) {
    return coreResult != null ? new DownloadPreplannedOfflineMapResult(coreResult) : null;
  }

  /**
   * Whether any layer or table failed to be taken offline.
   */
  public boolean hasErrors() {
    // Comes straight from the core flag, not from checking whether either error map is empty.
    return mCoreResult.getHasErrors();
  }

  public Map<Layer, ArcGISRuntimeException> getLayerErrors() {
    if (mLayerErrors == null) {
      // The wrapped map is made read-only with Collections.unmodifiableMap, so put, remove or
      // clear on it throw UnsupportedOperationException.
      mLayerErrors = Collections.unmodifiableMap(new CoreMapWrapper<Layer, ArcGISRuntimeException>(
          mCoreResult.getLayerErrors()));
    }
    return mLayerErrors;
  }

  public Map<FeatureTable, ArcGISRuntimeException> getTableErrors() {
    if (mTableErrors == null) {
      mTableErrors = Collections.unmodifiableMap(new CoreMapWrapper<FeatureTable, ArcGISRuntimeException>(
          mCoreResult.getTableErrors()));
    }
    return mTableErrors;
  }

  public MobileMapPackage getMobileMapPackage() {
    // A null package is not cached, so the core is asked again on the next call.
    if (mMobileMapPackage == null) {
      mMobileMapPackage = MobileMapPackage.createFromInternal(mCoreResult.getMobileMapPackage());
    }
    return mMobileMapPackage;
  }

  public CoreDownloadPreplannedOfflineMapResult getInternal() {
    return mCoreResult;
  }
}
