/*
 * Event that carries only its PopupManager source; getSource narrows the EventObject source to
 * that type.
 */
package com.esri.arcgisruntime.mapping.popup;

import java.util.EventObject;

/**
 * Event sent by a PopupManager.
 */
public final class FeatureTypeChangedEvent extends EventObject {

  private static final long serialVersionUID = 1L;


  public FeatureTypeChangedEvent(PopupManager source) {
    super(source);
  }

  @Override
  public PopupManager getSource() {
    // The cast cannot fail, as the only constructor takes a PopupManager.
    return (PopupManager) super.getSource();
  }
}
