package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreColormapRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

import java.util.List;

/**
 * Defines a colormap renderer for raster data.
 */
public final class ColormapRenderer extends RasterRenderer {

  private final CoreColormapRenderer mCoreColormapRenderer;

  private Colormap mColormap;

  private ColormapRenderer(CoreColormapRenderer coreColormapRenderer) {
    super(coreColormapRenderer);
    mCoreColormapRenderer = coreColormapRenderer;
  }

  /**
   * Creates a renderer using the given colormap.
   *
   * @param colormap A colormap
   */
  public ColormapRenderer(Colormap colormap) {
    // Keeps the caller's colormap so getColormap returns that same instance.
    this(createCoreRendererFromColormap(colormap));
    mColormap = colormap;
  }

  /**
   * Creates a renderer using the given colors.
   *
   * @param colors An array of colors to use with the renderer
   */
  public ColormapRenderer(List<Integer> colors) {
    // No colormap is cached here; the first getColormap call wraps the one held by the core
    // renderer.
    this(createCoreRendererFromColors(colors));
  }

  /**
   * Static because it must run before the delegated constructor; a null colormap is rejected
   * before getInternal is called on it.
   */
  private static CoreColormapRenderer createCoreRendererFromColormap(Colormap colormap) {
    ArgumentChecks.checkNotNull(colormap, "colormap");
    return new CoreColormapRenderer(colormap.getInternal());
  }

  private static CoreColormapRenderer createCoreRendererFromColors(List<Integer> colors) {
    ArgumentChecks.checkNotNull(colors, "colors");
    return new CoreColormapRenderer(CoreElementMapper.toCoreList(colors));
  }

  /**
   * Constructs a colormap renderer from a <code>coreColormapRenderer</code>.
   *
   * @param coreColormapRenderer core colormap renderer
   * @return colormap renderer
   */
  public static ColormapRenderer createFromInternal(CoreColormapRenderer coreColormapRenderer) {
    return coreColormapRenderer == null ? null : new ColormapRenderer(coreColormapRenderer);
  }

  /**
   * Gets the colormap.
   *
   * @return the colormap
   */
  public Colormap getColormap() {
    // Wrapped on first call and cached; if the core renderer has no colormap, each call queries it
    // again.
    if (mColormap == null) {
      mColormap = Colormap.createFromInternal(mCoreColormapRenderer.getColormap());
    }
    return mColormap;
  }

  @Override
  public CoreColormapRenderer getInternal() {
    return mCoreColormapRenderer;
  }
}
