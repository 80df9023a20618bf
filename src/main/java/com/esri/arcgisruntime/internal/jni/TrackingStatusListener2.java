/*
 * Callback interface that delivers a CoreTrackingStatus together with a CoreError in one
 * onTrackingStatus call.
 */
package com.esri.arcgisruntime.internal.jni;

public interface TrackingStatusListener2 {

  abstract void onTrackingStatus(CoreTrackingStatus status, CoreError error);
}
