package com.esri.arcgisruntime.arcgisservices;

import java.util.EventObject;

/**
 * Tells that the full time extent of its source has changed.
 */
public final class FullTimeExtentChangedEvent extends EventObject {

  public FullTimeExtentChangedEvent(TimeAware source) {
    super(source);
  }

  @Override
  public TimeAware getSource() {
    return (TimeAware) super.getSource();
  }
}
