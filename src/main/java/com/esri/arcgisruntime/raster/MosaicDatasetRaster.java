package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Geodatabase;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreMosaicDatasetRaster;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Represents a raster originating from a mosaic dataset stored in a geodatabase.
 */
public final class MosaicDatasetRaster extends Raster {

  private final CoreMosaicDatasetRaster mCoreMosaicDatasetRaster;

  private MosaicDatasetRaster(CoreMosaicDatasetRaster coreMosaicDatasetRaster) {
    super(coreMosaicDatasetRaster);
    mCoreMosaicDatasetRaster = coreMosaicDatasetRaster;
  }

  /**
   * Constructs a raster from a mosaic dataset stored in a geodatabase.
   *
   * @param path full path to the geodatabase
   * @param name name of the mosaic dataset
   */
  public MosaicDatasetRaster(String path, String name) {
    this(createCoreRasterFromPath(path, name));
    // Only this constructor records the path; the static create methods do not set it.
    mPath = path;
  }

  /**
   * All three arguments are required and checked in order, so the first missing one is the one
   * reported.
   */
  private static CoreMosaicDatasetRaster createCoreRasterFromGeodatabase(
      Geodatabase geodatabase, String name, SpatialReference spatialReference) {
    ArgumentChecks.checkNotNull(geodatabase, "geodatabase");
    ArgumentChecks.checkNotEmpty(name, "rasterName");
    ArgumentChecks.checkNotNull(spatialReference, "spatialReference");

    return CoreMosaicDatasetRaster.createWithGeodatabaseAndName(
        geodatabase.getInternal(), name, spatialReference.getInternal());
  }

  /**
   * Path and name must be non-null and non-empty; no spatial reference is given to the core raster
   * on this path.
   */
  private static CoreMosaicDatasetRaster createCoreRasterFromPath(String path, String name) {
    ArgumentChecks.checkNotEmpty(path, "databasePath");
    ArgumentChecks.checkNotEmpty(name, "rasterName");

    return new CoreMosaicDatasetRaster(path, name);
  }

  private static CoreMosaicDatasetRaster createCoreRasterFromPathAndReference(
      String path, String name, SpatialReference spatialReference) {
    ArgumentChecks.checkNotEmpty(path, "databasePath");
    ArgumentChecks.checkNotEmpty(name, "rasterName");
    ArgumentChecks.checkNotNull(spatialReference, "spatialReference");

    return CoreMosaicDatasetRaster.createWithDatabasePathAndName(
        path, name, spatialReference.getInternal());
  }

  /**
   * Goes through createFromInternal, so a null from the core factory gives a null result rather
   * than an empty wrapper.
   */
  public static MosaicDatasetRaster create(
      Geodatabase geodatabase, String name, SpatialReference spatialReference) {
    return MosaicDatasetRaster.createFromInternal(
        MosaicDatasetRaster.createCoreRasterFromGeodatabase(geodatabase, name, spatialReference));
  }

  public static MosaicDatasetRaster create(
      String path, String name, SpatialReference spatialReference) {
    return MosaicDatasetRaster.createFromInternal(
        MosaicDatasetRaster.createCoreRasterFromPathAndReference(path, name, spatialReference));
  }

  public static MosaicDatasetRaster createFromInternal(
      CoreMosaicDatasetRaster coreMosaicDatasetRaster) {
    return coreMosaicDatasetRaster != null ? new MosaicDatasetRaster(coreMosaicDatasetRaster) : null;
  }

  /**
   * Gets a list of names of all mosaic datasets within a geodatabase.
   *
   * @param path full path to a geodatabase
   * @return list of names from geodatabases
   */
  public static List<String> getNames(String path) {
    // Static, so no raster instance is needed to list the mosaic datasets at a path.
    ArgumentChecks.checkNotEmpty(path, "databasePath");
    return ResultListConverter.toJavaList(CoreMosaicDatasetRaster.getNames(path));
  }

  public static void remove(Geodatabase geodatabase, String name) {
    ArgumentChecks.checkNotNull(geodatabase, "geodatabase");
    ArgumentChecks.checkNotEmpty(name, "rasterName");

    // The arguments are checked first, so the core call never gets a null geodatabase or an empty
    // name.
    CoreMosaicDatasetRaster.remove(geodatabase.getInternal(), name);
  }

  /**
   * Adds raster files to a <code>MosaicDatasetRaster</code>.
   *
   * @param addRastersParameters parameters that will be used
   * @return a future that completes when the operation is done
   */
  public ListenableFuture<Void> addRastersAsync(AddRastersParameters addRastersParameters) {
    ArgumentChecks.checkNotNull(addRastersParameters, "parameters");
    // The future carries no value; convertElement ignores the core result and always yields null,
    // so callers only learn of completion or failure.
    return new CoreResultFuture<Void>(mCoreMosaicDatasetRaster.addRasters(addRastersParameters.getInternal())) {
      @Override
      public Void convertElement(CoreElement coreElement) {
        return null;
      }
    };
  }

  @Override
  public CoreMosaicDatasetRaster getInternal() {
    return mCoreMosaicDatasetRaster;
  }
}
