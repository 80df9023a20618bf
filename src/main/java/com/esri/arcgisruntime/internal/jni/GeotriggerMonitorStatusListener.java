package com.esri.arcgisruntime.internal.jni;

/**
 * Listens for the monitor status.
 *
 */
public interface GeotriggerMonitorStatusListener {

	/**
	 * Notifies listeners that the status has changed.
	 *
	 * @param monitorStatus the new monitor status.
	 *
	 */
	public void onStatusChanged(GeotriggerMonitorStatus monitorStatus);

}
