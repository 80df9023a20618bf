package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreColorRamp;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Defines a color ramp that can be used to symbolize a raster dataset.
 */
public final class ColorRamp {

  /**
   * Specifies the type of color ramp.
   */
  public enum PresetType {

    NONE,

    ELEVATION,

    DEM_SCREEN,

    DEM_LIGHT
  }

  private final CoreColorRamp mCoreColorRamp;

  /**
   * Wraps an existing core ramp as given; reached only through createFromInternal, which filters
   * out null.
   */
  private ColorRamp(CoreColorRamp coreColorRamp) {
    mCoreColorRamp = coreColorRamp;
  }

  /**
   * Creates a color ramp with a predefined color ramp at the specified size.
   *
   * @param presetType the type of colors from {@link ColorRamp.PresetType}
   * @param numColors the number of colors to use for the color ramp
   */
  public ColorRamp(PresetType presetType, int numColors) {
    ArgumentChecks.checkNotNull(presetType, "colorRampType");
    // presetType must be non-null; numColors is passed to the core ramp without checks.
    mCoreColorRamp = CoreColorRamp.create(CoreTypeConverter.toCore(presetType), numColors);
  }

  /**
   * Constructs a color ramp from a <code>coreColorRamp</code>.
   *
   * @param coreColorRamp core color ramp
   * @return color ramp
   */
  public static ColorRamp createFromInternal(CoreColorRamp coreColorRamp) {
    // Returns null rather than a wrapper around nothing, so callers can pass an absent core ramp
    // straight through.
    return coreColorRamp != null ? new ColorRamp(coreColorRamp) : null;
  }

  /**
   * Gets core internal color ramp.
   *
   * @return internal color ramp
   */
  public CoreColorRamp getInternal() {
    return mCoreColorRamp;
  }
}
