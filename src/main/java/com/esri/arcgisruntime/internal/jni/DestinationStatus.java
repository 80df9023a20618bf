package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Status of a location relative to the target destination.</p>
 */
public enum DestinationStatus{
	/**
	 * The target destination has not been reached yet.
	 */
	NOTREACHED(0),
	/**
	 * Approaching the target destination.
	 */
	APPROACHING(1),
	/**
	 * Reached the target destination.
	 */
	REACHED(2)
	;

	private DestinationStatus(int value) {
		this.mValue = value;
	}

	/**
	 * Compares the field directly, as there is no getValue. 0 is NOTREACHED and 2 is REACHED;
	 * other codes throw.
	 */
	public static DestinationStatus fromValue(int value) {
		for (DestinationStatus r : DestinationStatus.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreDestinationStatus.values()"));
	}

	private final int mValue;
}
