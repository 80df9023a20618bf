package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>The atmosphere effect used when rendering a scene.</p>
 */
public enum AtmosphereEffect{
	/**
	 * No atmosphere effect is rendered.
	 */
	NONE(0),
	/**
	 * The atmosphere effect is applied only to the horizon.
	 */
	HORIZONONLY(1),
	/**
	 * A realistic atmosphere effect is rendered.
	 */
	REALISTIC(2)
	;

	private AtmosphereEffect(int value) {
		this.mValue = value;
	}

	/**
	 * Reverse of getValue over the three constants, so 2 returns REALISTIC.
	 */
	public static AtmosphereEffect fromValue(int value) {
		for (AtmosphereEffect r : AtmosphereEffect.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			// Unknown codes throw instead of defaulting to NONE.
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreAtmosphereEffect.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
