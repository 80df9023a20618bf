package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Represents the status of a location in relation to a route.</p>
 */
public enum LocationStatus{
	/**
	 * The location has not been located.
	 */
	NOTLOCATED(0),
	/**
	 * The location is on the closest position.
	 */
	ONCLOSEST(1),
	/**
	 * The location is on the closest position, not restricted.
	 */
	ONCLOSESTNOTRESTRICTED(2),
	/**
	 * The location has not been reached.
	 */
	NOTREACHED(3)
	;

	private LocationStatus(int value) {
		this.mValue = value;
	}

	/**
	 * Uses the field directly because there is no getValue accessor. Accepted codes are 0 to 3,
	 * with NOTLOCATED at 0; others throw.
	 */
	public static LocationStatus fromValue(int value) {
		for (LocationStatus r : LocationStatus.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreLocationStatus.values()"));
	}

	private final int mValue;
}
