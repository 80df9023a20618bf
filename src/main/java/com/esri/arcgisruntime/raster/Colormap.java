package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreColormap;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

/**
 * Defines a map of colors to be used to symbolize raster data.
 */
public final class Colormap {

  private final CoreColormap mCoreColormap;

  /**
   * Wraps the core colormap as given; createFromInternal filters out null before calling this.
   */
  private Colormap(CoreColormap coreColormap) {
    mCoreColormap = coreColormap;
  }

  /**
   * Creates the colormap from the given color array.
   *
   * @param colors The specific colors to use in the colormap
   * @return the colormap defined by a colors array
   */
  public static Colormap create(Iterable<Integer> colors) {
    // colors must be non-null; the color values are converted to a core list without further
    // checks.
    ArgumentChecks.checkNotNull(colors, "colors");
    return new Colormap(CoreColormap.create(CoreElementMapper.toCoreList(colors)));
  }

  /**
   * Constructs a colormap from a <code>coreColormap</code>.
   *
   * @param coreColormap core colormap
   * @return colormap
   */
  public static Colormap createFromInternal(CoreColormap coreColormap) {
    // Returns null for a null core colormap instead of an empty wrapper.
    return coreColormap != null ? new Colormap(coreColormap) : null;
  }

  /**
   * Gets core internal colormap.
   *
   * @return internal colormap
   */
  public CoreColormap getInternal() {
    return mCoreColormap;
  }
}
