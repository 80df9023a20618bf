/*
 * Maps the integer codes 1 and 2 to datum transformation kinds; fromValue scans the constants in
 * order and returns the one whose code matches.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>The type of datum transformations to list.</p>
 */
public enum DatumTransformationType{
	/**
	 * Geographic transformations.
	 */
	GEOGRAPHICTRANSFORMATION(1),
	/**
	 * Horizontal and vertical transformations.
	 */
	HORIZONTALVERTICALTRANSFORMATION(2)
	;

	private DatumTransformationType(int value) {
		this.mValue = value;
	}

	public static DatumTransformationType fromValue(int value) {
		for (DatumTransformationType r : DatumTransformationType.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			// Reached only when no constant matches, for example 0 or 3, so callers get an
			// exception rather than null.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreDatumTransformationType.values()"));
	}

	/**
	 * fromValue reads this directly because the enum has no getter for its code.
	 */
	private final int mValue;
}
