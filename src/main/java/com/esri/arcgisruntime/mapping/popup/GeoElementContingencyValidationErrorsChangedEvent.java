/*
 * Event that carries only the PopupManager it came from; it holds no error data itself, and
 * getSource returns that manager.
 */
package com.esri.arcgisruntime.mapping.popup;

import java.util.EventObject;

/**
 * Event sent by a PopupManager.
 */
public final class GeoElementContingencyValidationErrorsChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;


  public GeoElementContingencyValidationErrorsChangedEvent(PopupManager source) {
    super(source);
  }

  @Override
  public PopupManager getSource() {
    // The cast cannot fail, as the only constructor takes a PopupManager.
    return (PopupManager) super.getSource();
  }
}
