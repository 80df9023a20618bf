/*
 * Callback with one method that receives a CoreTrackingStatus.
 */
package com.esri.arcgisruntime.internal.jni;

public interface TrackingStatusListener {

	public void onStatusChanged(CoreTrackingStatus status);

}
