package com.esri.arcgisruntime.tasks.vectortilecache;

/**
 * Which fonts a vector tiles download takes with it.
 */
public enum EsriVectorTilesDownloadOption {
  /** The default fonts of the style. */
  USE_ORIGINAL_SERVICE,
  /** A reduced set of fonts that covers Latin characters. */
  USE_REDUCED_FONTS_SERVICE
}
