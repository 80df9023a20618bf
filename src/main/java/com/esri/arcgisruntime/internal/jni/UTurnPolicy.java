package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Specifies whether to allow a U-turn at junctions or dead ends.</p>
 */
public enum UTurnPolicy{
	/**
	 * A U-turn is not allowed.
	 */
	NOTALLOWED(0),
	/**
	 * A U-turn is allowed only at a dead end.
	 */
	ALLOWEDATDEADENDS(1),
	/**
	 * A U-turn is allowed only at an intersection.
	 */
	ALLOWEDATINTERSECTIONS(2),
	/**
	 * A U-turn is allowed at both dead ends and intersections.
	 */
	ALLOWEDATDEADENDSANDINTERSECTIONS(3)
	;

	private UTurnPolicy(int value) {
		this.mValue = value;
	}

	/**
	 * Any value outside 0 to 3 throws. 3 is its own constant, matched exactly like the others.
	 */
	public static UTurnPolicy fromValue(int value) {
		for (UTurnPolicy r : UTurnPolicy.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreUTurnPolicy.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
