package com.esri.arcgisruntime.loadable;

/**
 * The load status of a {@link Loadable} resource.
 */
public enum LoadStatus {
  LOADED,
  LOADING,
  FAILED_TO_LOAD,
  NOT_LOADED
}
