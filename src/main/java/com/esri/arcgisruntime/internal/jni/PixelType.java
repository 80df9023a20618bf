package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>A set of valid values for the pixel type.</p>
 */
public enum PixelType{
	/**
	 * <p>Specifies that an unknown pixel type is used.</p>
	 */
	UNKNOWN(-1),
	/**
	 * 1-bit unsigned integer per pixel.
	 */
	UINT1(0),
	/**
	 * 2-bit unsigned integer per pixel.
	 */
	UINT2(1),
	/**
	 * 4-bit unsigned integer per pixel.
	 */
	UINT4(2),
	/**
	 * 8-bit unsigned integer per pixel.
	 */
	UINT8(3),
	/**
	 * 8-bit signed integer per pixel.
	 */
	INT8(4),
	/**
	 * 16-bit unsigned integer per pixel.
	 */
	UINT16(5),
	/**
	 * <p>16-bit signed integer per pixel.</p>
	 */
	INT16(6),
	/**
	 * <p>32-bit unsigned integer per pixel.</p>
	 */
	UINT32(7),
	/**
	 * <p>32-bit signed integer per pixel.</p>
	 */
	INT32(8),
	/**
	 * 32-bit floating point value per pixel.
	 */
	FLOAT32(9),
	/**
	 * 64-bit floating point value per pixel.
	 */
	FLOAT64(10)
	;

	private PixelType(int value) {
		this.mValue = value;
	}

	/**
	 * UNKNOWN is a real code at -1 and is returned, not thrown. Each value is its ordinal minus
	 * one, so FLOAT64 is ordinal 11 with value 10, and ordinal() cannot stand in for the code.
	 */
	public static PixelType fromValue(int value) {
		for (PixelType r : PixelType.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			// Anything below -1 or above 10 throws.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CorePixelType.values()"));
	}

	private final int mValue;
}
