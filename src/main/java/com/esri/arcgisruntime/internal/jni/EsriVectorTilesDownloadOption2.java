package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native esri vector tiles download option2, as the callers use them.
 */
public enum EsriVectorTilesDownloadOption2 {
  ;

  private final int mValue;

  EsriVectorTilesDownloadOption2(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static EsriVectorTilesDownloadOption2 fromValue(int value) {
    for (EsriVectorTilesDownloadOption2 v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in EsriVectorTilesDownloadOption2.values()"));
  }
}
