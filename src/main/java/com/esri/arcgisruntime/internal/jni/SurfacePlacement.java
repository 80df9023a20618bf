package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Determines how graphics are placed relative to the surface of the scene.</p>
 */
public enum SurfacePlacement{
	/**
	 * <p>Graphics are draped on the surface of the scene.</p>
	 */
	DRAPED(0),
	/**
	 * Shares the value of {@link #DRAPED}; looking up that value yields {@link #DRAPED}.
	 */
	DRAPEDBILLBOARDED(0),
	/**
	 * <p>Graphics are placed at an absolute elevation.</p>
	 */
	ABSOLUTE(1),
	/**
	 * <p>Graphics are placed at a relative elevation.</p>
	 */
	RELATIVE(2),
	/**
	 * <p>Graphics are placed at an elevation relative to the scene.</p>
	 */
	RELATIVETOSCENE(3),
	/**
	 * <p>Graphics are draped flat on the surface of the scene.</p>
	 */
	DRAPEDFLAT(4)
	;

	private SurfacePlacement(int value) {
		this.mValue = value;
	}

	/**
	 * Returns the first constant in declaration order whose value matches, so 0 always yields
	 * DRAPED; reordering the constants would change that result.
	 */
	public static SurfacePlacement fromValue(int value) {
		for (SurfacePlacement r : SurfacePlacement.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			// Values outside 0 to 4 throw.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreSurfacePlacement.values()"));
	}

	/**
	 * DRAPEDBILLBOARDED also reports 0, so this value alone cannot tell it apart from DRAPED.
	 */
	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
