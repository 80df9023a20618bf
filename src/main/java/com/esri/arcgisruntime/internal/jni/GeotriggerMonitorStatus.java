/*
 * Lists four monitor states coded 0 to 3, from STOPPED to FAILEDTOSTART, and fromValue resolves a
 * code to its state.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum GeotriggerMonitorStatus {

	STOPPED(0),
	STARTING(1),
	STARTED(2),
	FAILEDTOSTART(3);

	private final int mValue;

	GeotriggerMonitorStatus(int value) {
		mValue = value;
	}

	/**
	 * For example, 2 gives STARTED, while 4 or any negative code matches nothing and throws.
	 */
	public static GeotriggerMonitorStatus fromValue(int value) {
		GeotriggerMonitorStatus enumItem = null;
		GeotriggerMonitorStatus[] enumValues = values();
		for (GeotriggerMonitorStatus enumValue : enumValues) {
			if (value == enumValue.mValue) {
				enumItem = enumValue;
				break;
			}
		}
		if (enumItem == null) {
			throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreGeotriggerMonitorStatus.values()"));
		} else {
			return enumItem;
		}
	}

}
