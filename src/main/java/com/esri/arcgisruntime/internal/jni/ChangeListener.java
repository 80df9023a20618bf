package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for changes to objects.
 */
public interface ChangeListener {

  /**
   * Notified when this object has changed.
   */
  void notifyChanged();
}
