package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Represents the type of normalization to be used with a renderer.</p>
 */
public enum RendererNormalizationType{
	/**
	 * <p>Normalizes by a field.</p>
	 */
	BYFIELD(0),
	/**
	 * <p>The result is normalized by its logarithmic value.</p>
	 */
	BYLOG(1),
	/**
	 * <p>Normalizes as a percent of a total.</p>
	 */
	BYPERCENTOFTOTAL(2),
	/**
	 * <p>The renderer will not normalize its values.</p>
	 */
	NONE(3)
	;

	private RendererNormalizationType(int value) {
		this.mValue = value;
	}

	/**
	 * NONE is 3, not 0, so a zero code means BYFIELD; keep that in mind when defaulting an int.
	 * Values outside 0 to 3 throw.
	 */
	public static RendererNormalizationType fromValue(int value) {
		for (RendererNormalizationType r : RendererNormalizationType.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreRendererNormalizationType.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
