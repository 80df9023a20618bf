package com.esri.arcgisruntime.ogc.wms;

/**
 * The kinds of WmsVersion.
 */
public enum WmsVersion {
  V110,
  V111,
  V130
}
