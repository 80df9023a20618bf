/*
 * Maps integer codes to renderer kinds. UNKNOWN is -1 and the others run from 0 to 5, with
 * UNSUPPORTEDRENDERER as a separate constant at code 4. fromValue goes from code to constant only.
 */
package com.esri.arcgisruntime.internal.jni;

public enum RendererType {
  UNKNOWN(-1), CLASSBREAKSRENDERER(0), DICTIONARYRENDERER(1), SIMPLERENDERER(2),
  UNIQUEVALUERENDERER(3), UNSUPPORTEDRENDERER(4), HEATMAPRENDERER(5);

  public static RendererType fromValue(int value) {
    RendererType resultAsCoreRendererType = null;
    for(RendererType item: RendererType.values()) {
      if(value == item.mValue) {
        resultAsCoreRendererType = item;
        break;
      }
    }
    // Codes below -1 or above 5 throw; for example, 6 fails here.
    if(resultAsCoreRendererType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererType.values()");
    }
    return resultAsCoreRendererType;
  }

  private final int mValue;

  RendererType(int value) {
    mValue = value;
  }

}
