package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreHatchFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSolidFillSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSolidStrokeSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreVectorMarkerSymbolLayer;

/**
 * Symbol layers are the independent layers used to build multi-layer symbols.
 */
public class SymbolLayer {

  /**
   * Base holder of the core layer. Subclasses keep their own typed reference to the same object.
   */
  private final CoreSymbolLayer mCoreSymbolLayer;

  public SymbolLayer(CoreSymbolLayer coreSymbolLayer) {
    mCoreSymbolLayer = coreSymbolLayer;
  }

  /**
   * Create a Symbol Layer from the internal Core Symbol Layer.
   *
   * @param coreSymbolLayer the internal symbol layer
   */
  public static SymbolLayer createFromInternal(CoreSymbolLayer coreSymbolLayer) {
    if (coreSymbolLayer instanceof CoreSolidFillSymbolLayer) {
      return SolidFillSymbolLayer.createFromInternal((CoreSolidFillSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer instanceof CoreHatchFillSymbolLayer) {
      return HatchFillSymbolLayer.createFromInternal((CoreHatchFillSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer instanceof CorePictureFillSymbolLayer) {
      return PictureFillSymbolLayer.createFromInternal((CorePictureFillSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer instanceof CoreSolidStrokeSymbolLayer) {
      return SolidStrokeSymbolLayer.createFromInternal((CoreSolidStrokeSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer instanceof CorePictureMarkerSymbolLayer) {
      return PictureMarkerSymbolLayer.createFromInternal((CorePictureMarkerSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer instanceof CoreVectorMarkerSymbolLayer) {
      return VectorMarkerSymbolLayer.createFromInternal((CoreVectorMarkerSymbolLayer) coreSymbolLayer);
    }
    if (coreSymbolLayer != null) {
      // A core layer of no wrapped subtype gets a plain SymbolLayer.
      return new SymbolLayer(coreSymbolLayer);
    }
    return null;
  }

  /**
   * Returns the corresponding Core Symbol Layer.
   *
   * @return the corresponding symbol layer
   */
  public CoreSymbolLayer getInternal() {
    return mCoreSymbolLayer;
  }

  /**
   * Returns true if the color of the Symbol Layer is locked.
   *
   * @return true if the symbol layer color is locked, false otherwise.
   */
  public boolean isColorLocked() {
    return mCoreSymbolLayer.isColorLocked();
  }

  /**
   * Returns true if the Symbol Layer is enabled.
   *
   * @return true if the symbol layer is enabled, false otherwise.
   */
  public boolean isEnabled() {
    return mCoreSymbolLayer.isEnabled();
  }

  /**
   * Sets the color lock for a Symbol Layer.
   *
   * @param enabled true if the symbol layer color is locked, false otherwise
   */
  public void setColorLocked(boolean enabled) {
    // Despite the parameter name, this value sets the color lock, not the enabled state.
    mCoreSymbolLayer.setColorLocked(enabled);
  }

  /**
   * Sets the enabled state of the Symbol Layer.
   *
   * @param enabled true if the Symbol Layer is enabled, false otherwise.
   */
  public void setEnabled(boolean enabled) {
    mCoreSymbolLayer.setEnabled(enabled);
  }
}
