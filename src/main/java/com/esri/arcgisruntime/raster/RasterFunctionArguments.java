package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreRasterFunctionArguments;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Arguments for functions that can be applied to rasters in order to define the output.
 */
public final class RasterFunctionArguments {

  private final CoreRasterFunctionArguments mCoreRasterFunctionArguments;
  private List<String> mArgumentNames;
  private List<String> mRasterNames;

  private RasterFunctionArguments(CoreRasterFunctionArguments coreRasterFunctionArguments) {

    mCoreRasterFunctionArguments = coreRasterFunctionArguments;
  }

  /**
   * Return names of all arguments available for this function.
   *
   * @return the argument names
   */
  public List<String> getArgumentNames() {

    // Converted on the first call and then reused, so the list reflects the core state at that
    // moment.
    if (mArgumentNames == null) {

      mArgumentNames = ResultListConverter.toList(mCoreRasterFunctionArguments.getArgumentNames());
    }
    return mArgumentNames;
  }

  public CoreRasterFunctionArguments getInternal() {

    return mCoreRasterFunctionArguments;
  }

  /**
   * Return names of all rasters available for this function.
   *
   * @return the raster names
   */
  public List<String> getRasterNames() {

    if (mRasterNames == null) {

      // Cached the same way as the argument names.
      mRasterNames = ResultListConverter.toList(mCoreRasterFunctionArguments.getRasterNames());
    }
    return mRasterNames;
  }

  /**
   * Set the specified argument to the specified value.
   *
   * @param name the name of the argument
   * @param argument the value of the argument
   */
  public void setArgument(String name, String argument) {

    ArgumentChecks.checkNotEmpty(name, "argumentName");
    // Only the name is checked. The value is passed to core unchanged, including null.
    mCoreRasterFunctionArguments.setArgument(name, argument);
  }

  public void setRaster(String name, Raster raster) {

    ArgumentChecks.checkNotEmpty(name, "rasterName");
    ArgumentChecks.checkNotNull(raster, "raster");
    // Only the core raster is handed over; this object keeps no reference to the Raster wrapper.
    mCoreRasterFunctionArguments.setRaster(name, raster.getInternal());
  }

  public static RasterFunctionArguments createFromInternal(CoreRasterFunctionArguments args) {
    return args != null ? new RasterFunctionArguments(args) : null;
  }
}
