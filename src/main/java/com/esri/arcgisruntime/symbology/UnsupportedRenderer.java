package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.jni.RendererHandle;
import com.esri.arcgisruntime.mapping.view.Graphic;

/**
 * Represents a renderer type that is not supported by the ArcGIS Runtime.
 */
public final class UnsupportedRenderer extends Renderer {

  /**
   * Kept only to carry the handle. This type cannot pick symbols.
   */
  private UnsupportedRenderer(RendererHandle rendererHandle) {
    super(rendererHandle);
  }

  /**
   * Creates a unsupported renderer using an internal RendererHandle. For internal use only.
   */
  public static UnsupportedRenderer createFromInternal(RendererHandle rendererHandle) {

    if (rendererHandle != null) {
      return new UnsupportedRenderer(rendererHandle);
    }

    return null;
  }

  /**
   * Always null for any feature, because this renderer type cannot be evaluated.
   */
  @Override
  public Symbol getSymbol(Feature feature) {
    return null;
  }

  @Override
  public Symbol getSymbol(Graphic graphic) {
    return null;
  }

}
