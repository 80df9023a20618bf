package com.esri.arcgisruntime.internal.jni;

/**
 * Interface allowing callback upon change in a Job's status.
 */

public interface JobStatusListener {
	/**
	 * Receives the status as a JobStatus constant rather than an integer code.
	 */
	public void onStatusChanged(JobStatus jobStatus);
}
