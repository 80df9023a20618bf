package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Status of a Job.
 */
public enum JobStatus {

	/**
	 * The job has not started yet.
	 */
	NOTSTARTED(0),

	/**
	 * The job is currently processing.
	 */
	STARTED(1),

	/**
	 * The job has been paused.
	 */
	PAUSED(2),

	/**
	 * The job has completed successfully
	 */
	SUCCEEDED(3),

	/**
	 * The job has failed
	 */
	FAILED(4),

	/**
	 * The job is being canceled.
	 */
	CANCELING(5);

	private final int mValue;

	JobStatus(int value) {
		mValue = value;
	}

	/**
	 * Decodes a status code from 0 to 5 by matching the stored code, not position in values().
	 */
	public static JobStatus fromValue(int value) {
		JobStatus enumItem = null;
		JobStatus[] enumValues = values();
		for (JobStatus enumValue : enumValues) {
			if (value == enumValue.mValue) {
				enumItem = enumValue;
				break;
			}
		}
		// Any other code, such as -1 or 6, throws UnsupportedOperationException.
		if (enumItem == null) {
			throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreJobStatus.values()"));
		} else {
			return enumItem;
		}
	}

}
