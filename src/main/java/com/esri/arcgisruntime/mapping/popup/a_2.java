package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.ElementCallback;

/**
 * Hands an element that the core added to a popup's requestables on to the popup (kind 0).
 */
public final class a_2 implements ElementCallback {

  private final Popup mPopup;
  private final int mKind;

  public a_2(Popup popup, int kind) {
    mPopup = popup;
    mKind = kind;
  }

  @Override
  public void invoke(long index, CoreElement element) {
    if (mKind == 0) {
      Popup.forwardRequestable(mPopup, index, element);
    }
  }
}
