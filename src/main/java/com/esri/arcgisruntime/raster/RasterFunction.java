/*
 * Wraps a core raster function created either from a JSON file path or, through fromJson, from a
 * JSON template string. Both routes reject a null or empty argument before any core object is
 * built. getArguments wraps the core arguments on first use and keeps that wrapper.
 * createFromInternal maps null to null.
 */
package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreRasterFunction;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

public class RasterFunction {

  private RasterFunctionArguments mRasterFunctionArguments;
  private CoreRasterFunction mCoreRasterFunction;

  private static CoreRasterFunction createCoreRasterFunction(String jsonFilePath) {

    // The path is checked first, so an empty value fails here rather than inside the core
    // constructor.
    ArgumentChecks.checkNotEmpty(jsonFilePath, "jsonFilePath");
    return new CoreRasterFunction(jsonFilePath);
  }

  private RasterFunction(CoreRasterFunction coreRasterFunction) {

    mCoreRasterFunction = coreRasterFunction;
  }

  public RasterFunction(String jsonFilePath) {
    this(createCoreRasterFunction(jsonFilePath));
  }

  public RasterFunctionArguments getArguments() {

    // The cached wrapper stays null if the core returns no arguments, so the next call asks the
    // core again.
    if (mRasterFunctionArguments == null) {
      mRasterFunctionArguments = RasterFunctionArguments.createFromInternal(mCoreRasterFunction.getArguments());
    }
    return mRasterFunctionArguments;
  }

  public CoreRasterFunction getInternal() {

    return mCoreRasterFunction;
  }

  public static RasterFunction fromJson(String jsonFunctionTemplate) {

    ArgumentChecks.checkNotEmpty(jsonFunctionTemplate, "json");
    return createFromInternal(CoreRasterFunction.fromJson(jsonFunctionTemplate));
  }

  public static RasterFunction createFromInternal(CoreRasterFunction function) {
    // Null stays null, so callers can pass a core result straight through without checking it.
    return function != null ? new RasterFunction(function) : null;
  }
}
