package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for changes in the status of drawing operations.
 */
public interface DrawStatusListener {

  /**
   * The draw status has changed.
   *
   * @param drawStatus The current status of the in-progress drawing operation.
   */
  void onDrawStatusChanged(DrawStatus drawStatus);
}
