package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for notifications from Geotriggers when a Geotrigger condition is triggered.
 */
public interface GeotriggerNotificationListener {

  /**
   * Called with the info of a geotrigger notification.
   *
   * @param info the Geotrigger notification info
   */
  void onNotification(CoreGeotriggerNotificationInfo info);
}
