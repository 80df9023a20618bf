package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Used to define the orientation of labels.</p>
 */
public enum LabelTextOrientation{
	/**
	 * <p>Chooses the orientation automatically.</p>
	 */
	AUTOMATIC(0),
	/**
	 * <p>Orients labels along a direction.</p>
	 */
	DIRECTION(1),
	/**
	 * <p>Orients labels to the screen.</p>
	 */
	SCREEN(2)
	;

	private LabelTextOrientation(int value) {
		this.mValue = value;
	}

	/**
	 * Scans the three constants. 0 maps to AUTOMATIC, and any value outside 0 to 2 throws.
	 */
	public static LabelTextOrientation fromValue(int value) {
		for (LabelTextOrientation r : LabelTextOrientation.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreLabelTextOrientation.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
