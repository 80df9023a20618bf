package com.esri.arcgisruntime.tasks.vectortilecache;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.jni.CoreExportVectorTilesParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Parameters for control over the vector tiles generation by an {@link ExportVectorTilesTask}.
 */
public final class ExportVectorTilesParameters {

  /**
   * Java-side copy of the core area of interest. setAreaOfInterest updates both, so the getter
   * returns the caller's own instance.
   */
  private Geometry mAreaOfInterest;
  private final CoreExportVectorTilesParameters mCoreExportVectorTilesParameters;

  /**
   * Starts from a fresh core object, so all defaults come from the core.
   */
  public ExportVectorTilesParameters() {
    this(new CoreExportVectorTilesParameters());
  }

  private ExportVectorTilesParameters(CoreExportVectorTilesParameters parameters) {
    mCoreExportVectorTilesParameters = parameters;
  }

  public static ExportVectorTilesParameters createFromInternal(
      CoreExportVectorTilesParameters parameters) {
    return parameters != null ? new ExportVectorTilesParameters(parameters) : null;
  }

  /**
   * Returns the area of interest, which defines the extent of the exported vector tiles.
   * 
   * @return area of interest
   */
  public Geometry getAreaOfInterest() {
    // The converted geometry is cached only when non-null. An unset area is converted again on
    // every call.
    if (mAreaOfInterest == null) {
      mAreaOfInterest = CoreTypeConverter.toGeometry(mCoreExportVectorTilesParameters.getAreaOfInterest());
    }
    return mAreaOfInterest;
  }

  /**
   * Returns the download option used for "Esri" vector tiles.
   *
   * @return the Esri vector tiles download option
   */
  public EsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
    return CoreTypeConverter.toEsriVectorTilesDownloadOption(
        mCoreExportVectorTilesParameters.getEsriVectorTilesDownloadOption());
  }

  /**
   * The backing core object, which the task passes to the core export calls. The cached area of
   * interest is never read there.
   */
  public CoreExportVectorTilesParameters getInternal() {
    return mCoreExportVectorTilesParameters;
  }

  /**
   * Returns the maximum level of detail to be exported.
   * 
   * @return the maximum level of detail to be exported
   */
  public int getMaxLevel() {
    return mCoreExportVectorTilesParameters.getMaxLevel();
  }

  /**
   * Specifies the area of interest for which to define the vector tiles extents. It may be null,
   * otherwise it must be an Envelope or a Polygon.
   * 
   * @param areaOfInterest the area of interest for which to define the vector tiles extents
   * @throws IllegalArgumentException if areaOfInterest is neither null, an Envelope nor a Polygon
   */
  public void setAreaOfInterest(Geometry areaOfInterest) {
    // Null clears the area. Any other type throws before either field changes, so a rejected call
    // keeps the previous value.
    if (areaOfInterest != null
        && !(areaOfInterest instanceof Envelope || areaOfInterest instanceof Polygon)) {
      throw new IllegalArgumentException("areaOfInterest must be an Envelope or Polygon");
    }
    // The Java field and the core value are set together so that they never disagree.
    mAreaOfInterest = areaOfInterest;
    mCoreExportVectorTilesParameters
        .setAreaOfInterest(areaOfInterest != null ? areaOfInterest.getInternal() : null);
  }

  /**
   * Sets the download option used for "Esri" vector tiles.
   *
   * @param esriVectorTilesDownloadOption the Esri vector tiles download option
   */
  public void setEsriVectorTilesDownloadOption(
          EsriVectorTilesDownloadOption esriVectorTilesDownloadOption) {
    // Null is rejected, so this setter cannot clear the option.
    ArgumentChecks.checkNotNull(esriVectorTilesDownloadOption, "esriVectorTilesDownloadOption");
    mCoreExportVectorTilesParameters.setEsriVectorTilesDownloadOption(
        CoreTypeConverter.toCoreEsriVectorTilesDownloadOption(esriVectorTilesDownloadOption));
  }

  /**
   * Specifies the maximum level of detail you want to export.
   * 
   * @param maxLevel the maximum level of detail
   */
  public void setMaxLevel(int maxLevel) {
    // Zero is accepted and negatives are rejected before they reach the core.
    ArgumentChecks.checkNotNegative(maxLevel, "maxLevel");
    mCoreExportVectorTilesParameters.setMaxLevel(maxLevel);
  }
}
