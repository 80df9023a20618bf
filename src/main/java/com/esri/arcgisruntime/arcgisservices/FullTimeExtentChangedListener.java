package com.esri.arcgisruntime.arcgisservices;

/**
 * Hears when the full time extent of a {@link TimeAware} changes.
 */
public interface FullTimeExtentChangedListener {

  void fullTimeExtentChanged(FullTimeExtentChangedEvent event);
}
