package com.esri.arcgisruntime.internal.jni;

/**
 * <p>Defines the type of indicators to draw.</p>
 */
public enum GraticuleIndicatorType{
	/**
	 * <p>Draws latitude band indicators.</p>
	 */
	LATITUDEBANDINDICATORS(0),
	/**
	 * <p>Draws north/south indicators.</p>
	 */
	NORTHSOUTHINDICATORS(1)
	;

	private GraticuleIndicatorType(int value) {
		this.mValue = value;
	}

	/**
	 * Only the forward mapping exists; this enum has no fromValue lookup.
	 */
	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
