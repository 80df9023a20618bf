package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Specifies the style of a font (italic, normal, or oblique).</p>
 */
public enum FontStyle{
	/**
	 * Italic style.
	 */
	ITALIC(0),
	/**
	 * Normal (or upright) style.
	 */
	NORMAL(1),
	/**
	 * Oblique style.
	 */
	OBLIQUE(2)
	;

	private FontStyle(int value) {
		this.mValue = value;
	}

	/**
	 * Codes follow declaration order, with ITALIC at 0 and NORMAL at 1, so 0 does not mean the
	 * normal style.
	 */
	public static FontStyle fromValue(int value) {
		for (FontStyle r : FontStyle.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreFontStyle.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
