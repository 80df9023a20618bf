/*
 * Codes fence notifications as 0 for ENTERED and 1 for EXITED, and only the code-to-constant
 * direction exists, through fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum FenceNotificationType {

	ENTERED(0),
	EXITED(1);

	private final int mValue;

	FenceNotificationType(int value) {
		mValue = value;
	}

	/**
	 * Any code other than 0 or 1 raises UnsupportedOperationException rather than returning null.
	 */
	public static FenceNotificationType fromValue(int value) {
		FenceNotificationType enumItem = null;
		FenceNotificationType[] enumValues = values();
		for (FenceNotificationType enumValue : enumValues) {
			if (value == enumValue.mValue) {
				enumItem = enumValue;
				break;
			}
		}
		if (enumItem == null) {
			throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreFenceNotificationType.values()"));
		} else {
			return enumItem;
		}
	}

}
