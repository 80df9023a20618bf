package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreStretchParameters;

/**
 * How a stretch renderer stretches the values of a raster.
 */
public interface StretchParameters {

  CoreStretchParameters getInternal();
}
