package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>Specifies the type of a KML graphic.</p>
 */
public enum KMLGraphicType{
	/**
	 * The graphic type is unknown.
	 */
	UNKNOWN(-1),
	/**
	 * No graphic type.
	 */
	NONE(0),
	/**
	 * The graphic type is a point.
	 */
	POINT(1),
	/**
	 * The graphic type is a polyline.
	 */
	POLYLINE(2),
	/**
	 * The graphic type is a polygon.
	 */
	POLYGON(3),
	/**
	 * The graphic type is an extruded point.
	 */
	EXTRUDEDPOINT(4),
	/**
	 * The graphic type is an extruded polyline.
	 */
	EXTRUDEDPOLYLINE(5),
	/**
	 * The graphic type is an extruded polygon.
	 */
	EXTRUDEDPOLYGON(6),
	/**
	 * The graphic type is a model.
	 */
	MODEL(7),
	/**
	 * The graphic type is a multigeometry.
	 */
	MULTIGEOMETRY(8)
	;

	/**
	 * Each value is its ordinal minus one, so MODEL is ordinal 8 with value 7.
	 */
	private KMLGraphicType(int value) {
		this.mValue = value;
	}

	/**
	 * Reads the field directly because there is no getValue. -1 is a real code that returns
	 * UNKNOWN, and 0 returns NONE; only values outside -1 to 8 throw.
	 */
	public static KMLGraphicType fromValue(int value) {
		for (KMLGraphicType r : KMLGraphicType.values()) {
			if (value == r.mValue) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreKMLGraphicType.values()"));
	}

	private final int mValue;
}
