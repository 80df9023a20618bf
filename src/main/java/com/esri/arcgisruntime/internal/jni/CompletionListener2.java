package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for when an operation has completed.
 */
public interface CompletionListener2 {

  /**
   * The operation has completed.
   */
  void notifyCompleted();
}
