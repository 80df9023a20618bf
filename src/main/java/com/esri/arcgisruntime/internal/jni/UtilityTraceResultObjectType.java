package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Represents the type of a trace result object.</p>
 */
public enum UtilityTraceResultObjectType{
	/**
	 * Specifies that the result is an element trace result.
	 */
	UTILITYELEMENTTRACERESULT(0),
	/**
	 * Specifies that the result is a function trace result.
	 */
	UTILITYFUNCTIONTRACERESULT(1),
	/**
	 * Specifies that the result is a geometry trace result.
	 */
	UTILITYGEOMETRYTRACERESULT(2)
	;

	private UtilityTraceResultObjectType(int value) {
		this.mValue = value;
	}

	/**
	 * Reads the field because no getValue exists. 0 yields UTILITYELEMENTTRACERESULT, and values
	 * outside 0 to 2 throw UnsupportedOperationException.
	 */
	public static UtilityTraceResultObjectType fromValue(int value) {
		for (UtilityTraceResultObjectType r : UtilityTraceResultObjectType.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreUtilityTraceResultObjectType.values()"));
	}

	private final int mValue;
}
