package com.esri.arcgisruntime.ogc.wfs;

/**
 * The kinds of OgcAxisOrder.
 */
public enum OgcAxisOrder {
  AUTO,
  SWAP,
  NO_SWAP
}
