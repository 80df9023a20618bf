package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSceneSymbol;

/**
 * The base of the symbols drawn in 3D in a scene.
 */
public abstract class SceneSymbol extends Symbol {

  protected SceneSymbol(CoreSceneSymbol coreSceneSymbol) {
    super(coreSceneSymbol);
  }

  /**
   * The point of a scene symbol that sits on its location.
   */
  public enum AnchorPosition {
    TOP,
    BOTTOM,
    CENTER,
    ORIGIN
  }
}
