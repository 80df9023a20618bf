package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupElement;

/**
 * An element of a popup, such as its fields, its media or its text.
 */
public abstract class PopupElement {

  private final CorePopupElement mCorePopupElement;

  protected PopupElement(CorePopupElement corePopupElement) {
    mCorePopupElement = corePopupElement;
  }

  public CorePopupElement getInternal() {
    return mCorePopupElement;
  }
}
