package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Specifies the position of the grid labels.</p>
 */
public enum GridLabelPosition{
	/**
	 * positions the label at its geographic position.
	 */
	GEOGRAPHIC(0),
	/**
	 * positions the label at the bottom left.
	 */
	BOTTOMLEFT(1),
	/**
	 * positions the label at the bottom right.
	 */
	BOTTOMRIGHT(2),
	/**
	 * positions the label at the top left.
	 */
	TOPLEFT(3),
	/**
	 * positions the label at the top right.
	 */
	TOPRIGHT(4),
	/**
	 * positions the label in the center.
	 */
	CENTER(5),
	/**
	 * positions the labels on all sides.
	 */
	ALLSIDES(6)
	;

	private GridLabelPosition(int value) {
		this.mValue = value;
	}

	/**
	 * Accepts 0 to 6. GEOGRAPHIC is 0, and 6 yields ALLSIDES, which covers every side rather than
	 * a single corner.
	 */
	public static GridLabelPosition fromValue(int value) {
		for (GridLabelPosition r : GridLabelPosition.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			// Out-of-range values throw; nothing falls back to GEOGRAPHIC.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreGridLabelPosition.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
