package com.esri.arcgisruntime.arcgisservices;

/**
 * The kind of service that a feature layer's metadata came from, as the core reports it.
 */
public enum ServiceSourceType {
  UNKNOWN
}
