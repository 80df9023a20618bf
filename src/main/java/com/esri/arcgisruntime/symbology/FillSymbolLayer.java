package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreFillSymbolLayer;

/**
 * The base of the symbol layers that fill polygons.
 */
public abstract class FillSymbolLayer extends SymbolLayer {

  protected FillSymbolLayer(CoreFillSymbolLayer coreFillSymbolLayer) {
    super(coreFillSymbolLayer);
  }
}
