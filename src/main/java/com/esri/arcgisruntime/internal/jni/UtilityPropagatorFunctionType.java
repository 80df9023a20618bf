/*
 * Codes propagator functions as 1 BITWISEAND, 2 MAX and 3 MIN. fromValue converts a code to its
 * constant and getValue converts back.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum UtilityPropagatorFunctionType {

	BITWISEAND(1),
	MAX(2),
	MIN(3);

	private final int mValue;

	UtilityPropagatorFunctionType(int value) {
		mValue = value;
	}

	/**
	 * Codes begin at 1, so 0 throws, and 3 resolves to MIN.
	 */
	public static UtilityPropagatorFunctionType fromValue(int value) {
		UtilityPropagatorFunctionType enumItem = null;
		UtilityPropagatorFunctionType[] enumValues = values();
		for (UtilityPropagatorFunctionType enumValue : enumValues) {
			if (value == enumValue.mValue) {
				enumItem = enumValue;
				break;
			}
		}
		if (enumItem == null) {
			throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreUtilityPropagatorFunctionType.values()"));
		} else {
			return enumItem;
		}
	}

	public int getValue() {
		return mValue;
	}
}
