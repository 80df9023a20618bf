package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Determines how a symbol's anchor is placed.</p>
 */
public enum SymbolAnchorPlacementMode{
	/**
	 * <p>The symbol's anchor is placed relatively.</p>
	 */
	RELATIVE(0),
	/**
	 * <p>The symbol's anchor is placed absolutely.</p>
	 */
	ABSOLUTE(1)
	;

	private SymbolAnchorPlacementMode(int value) {
		this.mValue = value;
	}

	/**
	 * 0 is RELATIVE and 1 is ABSOLUTE. These differ from SurfacePlacement, where ABSOLUTE is 1 and
	 * RELATIVE is 2.
	 */
	public static SymbolAnchorPlacementMode fromValue(int value) {
		for (SymbolAnchorPlacementMode r : SymbolAnchorPlacementMode.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreSymbolAnchorPlacementMode.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
