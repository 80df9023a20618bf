package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreRasterSublayerSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A sublayer source containing raster data from a data store, identified by a workspace ID and a
 * {@link #getDataSourceName data source name}.
 */
public final class RasterSublayerSource extends SublayerSource {

  private final CoreRasterSublayerSource mCoreRasterSublayerSource;

  /**
   * Initializes a new instance of {@link RasterSublayerSource} with a given internal {@code Core} raster sublayer
   * source.
   *
   * @param coreRasterSublayerSource the internal {@code Core} raster sublayer source
   */
  private RasterSublayerSource(CoreRasterSublayerSource coreRasterSublayerSource) {

    super(coreRasterSublayerSource);
    mCoreRasterSublayerSource = coreRasterSublayerSource;
  }

  /**
   * Constructs a {@code RasterSublayerSource} with the provided {@code dataSourceName} which will reference a
   * dataset in the workspace specified by {@code workspaceId}.
   *
   * @param workspaceId the identifier of the workspace for the dataset referenced by the layer
   * @param dataSourceName the dataset name used to create the layer source
   */
  public RasterSublayerSource(String workspaceId, String dataSourceName) {

    // Both strings are validated in createCoreSource before the core source is constructed.
    this(createCoreSource(workspaceId, dataSourceName));
  }

  /**
   * Validates parameters and creates an internal {@code Core} raster sublayer source.
   *
   * @param workspaceId the identifier of the workspace for the dataset referenced by the layer
   * @param dataSourceName the dataset name used to create the layer source
   * @return the internal {@code Core} raster sublayer source
   */
  private static CoreRasterSublayerSource createCoreSource(String workspaceId, String dataSourceName) {

    // Each argument is checked in turn, so workspaceId is reported before dataSourceName when both
    // fail.
    ArgumentChecks.checkString(workspaceId, "workspaceId");
    ArgumentChecks.checkString(dataSourceName, "dataSourceName");
    return new CoreRasterSublayerSource(workspaceId, dataSourceName);
  }

  /**
   * Initializes a new instance of {@link RasterSublayerSource} from a given internal {@code Core} raster sublayer
   * source.
   *
   * @param coreRasterSublayerSource the internal {@code Core} raster sublayer source
   * @return a new instance of {@link RasterSublayerSource}
   */
  public static RasterSublayerSource createFromInternal(CoreRasterSublayerSource coreRasterSublayerSource) {

    // No wrapper cache is used here. Every call with a non-null core source returns a new wrapper,
    // and a null core source gives null.
    RasterSublayerSource rasterSublayerSource = null;
    if (coreRasterSublayerSource != null) {
      rasterSublayerSource = new RasterSublayerSource(coreRasterSublayerSource);
    }
    return rasterSublayerSource;
  }

  /**
   * Read from the core source on each call. Nothing is cached in this wrapper.
   */
  public String getDataSourceName() {

    return mCoreRasterSublayerSource.getDataSourceName();
  }

  /**
   * Read from the core source on each call.
   */
  public String getWorkspaceId() {

    return mCoreRasterSublayerSource.getWorkspaceId();
  }
}
