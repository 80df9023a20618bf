package com.esri.arcgisruntime.mapping.popup;

/**
 * Content whose elements can be shown in popups: it has a popup definition that can be enabled.
 */
public interface PopupSource {

  PopupDefinition getPopupDefinition();

  void setPopupDefinition(PopupDefinition popupDefinition);

  boolean isPopupEnabled();

  void setPopupEnabled(boolean popupEnabled);
}
