package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Types of functions that can be defined on a trace to calculate results.</p>
 */
public enum UtilityTraceFunctionType{
	/**
	 * Specifies a function that calculates the sum.
	 */
	ADD(1),
	/**
	 * Specifies a function that calculates the average.
	 */
	AVERAGE(2),
	/**
	 * Specifies a function that counts.
	 */
	COUNT(3),
	/**
	 * Specifies a function that calculates the maximum.
	 */
	MAX(4),
	/**
	 * Specifies a function that calculates the minimum.
	 */
	MIN(5),
	/**
	 * Specifies a function that calculates the difference between two values.
	 */
	SUBTRACT(6)
	;

	/**
	 * Values start at 1, so each value is its ordinal plus one; MIN is ordinal 4 with value 5.
	 */
	private UtilityTraceFunctionType(int value) {
		this.mValue = value;
	}

	/**
	 * Zero is not a valid code here and throws like any other unmatched value, as does 7.
	 */
	public static UtilityTraceFunctionType fromValue(int value) {
		for (UtilityTraceFunctionType r : UtilityTraceFunctionType.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreUtilityTraceFunctionType.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
