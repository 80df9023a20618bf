package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Defines the ways in which curved feature geometries from a service are loaded.</p>
 */
public enum ServiceCurveGeometryMode{
	/**
	 * Loads curve geometries using densified points.
	 */
	DENSIFYCURVES(0),
	/**
	 * Loads curve geometries using the actual curve types.
	 */
	FETCHCURVES(1),
	/**
	 * Loads curve geometries as a true curve client.
	 */
	TRUECURVECLIENT(2)
	;

	private ServiceCurveGeometryMode(int value) {
		this.mValue = value;
	}

	/**
	 * Maps a native integer back to its constant by linear search; 0 to 2 are accepted, so 1
	 * yields FETCHCURVES.
	 */
	public static ServiceCurveGeometryMode fromValue(int value) {
		for (ServiceCurveGeometryMode r : ServiceCurveGeometryMode.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			// Any other value, such as 3 or -1, throws rather than returning null.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreServiceCurveGeometryMode.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
