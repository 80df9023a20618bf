package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreCoordinateFormatter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Utility methods for converting between points in various coordinate formats.
 */
public final class CoordinateFormatter {

	/**
	 * Modes that influence GARS (Global Area Reference System) conversion behavior.
	 */
	public enum GarsConversionMode {
		/**
		 * Denotes the lower left (south west) corner of the grid square containing the point.
		 */
		LOWER_LEFT,
		/**
		 * Denotes the center of the grid square containing the point.
		 */
		CENTER
	}

	/**
	 * Format options for latitude-longitude.
	 */
	public enum LatitudeLongitudeFormat {
		/**
		 * Degrees decimal.
		 */
		DECIMAL_DEGREES,
		/**
		 * Degrees minutes decimal.
		 */
		DEGREES_DECIMAL_MINUTES,
		/**
		 * Degrees minutes seconds.
		 */
		DEGREES_MINUTES_SECONDS
	}

	/**
	 * Modes that influence MGRS conversion behavior.
	 */
	public enum MgrsConversionMode {
		/**
		 * Use applicable conversion behavior mode for point.
		 */
		AUTOMATIC,

		/**
		 * Use type 1 behavior for point on 180 degree boundary. Place in zone 01.
		 */
		NEW_180_IN_ZONE_01,

		/**
		 * Use type 1 behavior for point on 180 degree boundary. Place in zone 60.
		 */
		NEW_180_IN_ZONE_60,

		/**
		 * Use type 0 behavior for point on 180 degree boundary. Place in zone 01.
		 */
		OLD_180_IN_ZONE_01,

		/**
		 * Use type 0 behavior for point on 180 degree boundary. Place in zone 60.
		 */
		OLD_180_IN_ZONE_60
	}

	/**
	 * Modes that influence UTM conversion behavior.
	 */
	public enum UtmConversionMode {
		/**
		 * Latitude band letter.
		 */
		LATITUDE_BAND_INDICATORS,
		/**
		 * North/south indicator.
		 */
		NORTH_SOUTH_INDICATORS
	}

	/**
	 * Parses a GARS string into a point. The coordinates and mode are checked before any core
	 * call. A null spatial reference is passed on as null.
	 */
	public static final Point fromGars(String coordinates, SpatialReference spatialReference,
		GarsConversionMode conversionMode) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		ArgumentChecks.checkNotNull(conversionMode, "conversionMode");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromGars(coordinates, spatialReference == null ? null : spatialReference.getInternal(),
				CoreTypeConverter.toCoreGarsConversionMode(conversionMode)));
	}

	/**
	 * Parses a GEOREF string. Only the coordinates are checked; a null spatial reference is passed
	 * on as null.
	 */
	public static final Point fromGeoRef(String coordinates, SpatialReference spatialReference) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromGeoRef(coordinates, spatialReference == null ? null : spatialReference.getInternal()));
	}

	/**
	 * Parses a latitude-longitude string. Only the coordinates are checked; a null spatial
	 * reference is passed on as null.
	 */
	public static final Point fromLatitudeLongitude(String coordinates, SpatialReference spatialReference) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromLatitudeLongitude(coordinates,
				spatialReference == null ? null : spatialReference.getInternal()));
	}

	/**
	 * Parses an MGRS string. The coordinates and mode must not be null, and a null spatial
	 * reference is passed on as null.
	 */
	public static final Point fromMgrs(String coordinates, SpatialReference spatialReference,
		MgrsConversionMode conversionMode) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		ArgumentChecks.checkNotNull(conversionMode, "conversionMode");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromMgrs(coordinates, spatialReference == null ? null : spatialReference.getInternal(),
				CoreTypeConverter.toCoreMgrsConversionMode(conversionMode)));
	}

	/**
	 * Parses a USNG string. Only the coordinates are checked; a null spatial reference is passed
	 * on as null.
	 */
	public static final Point fromUsng(String coordinates, SpatialReference spatialReference) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromUsng(coordinates, spatialReference == null ? null : spatialReference.getInternal()));
	}

	/**
	 * Parses a UTM string. The coordinates and mode must not be null, and a null spatial reference
	 * is passed on as null.
	 */
	public static final Point fromUtm(String coordinates, SpatialReference spatialReference,
		UtmConversionMode conversionMode) {
		ArgumentChecks.checkNotNull(coordinates, "coordinates");
		ArgumentChecks.checkNotNull(conversionMode, "conversionMode");
		return Point.createFromInternal(
			CoreCoordinateFormatter.fromUtm(coordinates, spatialReference == null ? null : spatialReference.getInternal(),
				CoreTypeConverter.toCoreUtmConversionMode(conversionMode)));
	}

	public static final String toGars(Point point) {
		ArgumentChecks.checkNotNull(point, "point");
		return CoreCoordinateFormatter.toGars(point.getInternal());
	}

	public static final String toGeoRef(Point point, int numDigitsXY) {
		ArgumentChecks.checkNotNull(point, "point");
		// numDigitsXY is bounded by 0 and 9. A failure is reported under the name "precision", not
		// the parameter name.
		ArgumentChecks.checkInRange(numDigitsXY, "precision", 0L, 9L);
		return CoreCoordinateFormatter.toGeoRef(point.getInternal(), numDigitsXY);
	}

	public static final String toLatitudeLongitude(Point point, LatitudeLongitudeFormat format, int numDigits) {
		ArgumentChecks.checkNotNull(point, "point");
		ArgumentChecks.checkNotNull(format, "latitudeLongitudeFormat");
		// numDigits is bounded by 0 and 16. A failure is reported under the name "decimalPlaces".
		ArgumentChecks.checkInRange(numDigits, "decimalPlaces", 0L, 16L);
		return CoreCoordinateFormatter.toLatitudeLongitude(point.getInternal(),
			CoreTypeConverter.toCoreLatitudeLongitudeFormat(format), numDigits);
	}

	public static final String toMgrs(Point point, MgrsConversionMode conversionMode, int numDigitsXY,
		boolean addSpaces) {
		ArgumentChecks.checkNotNull(point, "point");
		ArgumentChecks.checkNotNull(conversionMode, "conversionMode");
		// numDigitsXY is bounded by 0 and 8, one less than the upper bound for GEOREF. A failure
		// is reported as "precision".
		ArgumentChecks.checkInRange(numDigitsXY, "precision", 0L, 8L);
		return CoreCoordinateFormatter
			.toMgrs(point.getInternal(), CoreTypeConverter.toCoreMgrsConversionMode(conversionMode), numDigitsXY,
				addSpaces);
	}

	public static final String toUsng(Point point, int numDigitsXY, boolean addSpaces) {
		ArgumentChecks.checkNotNull(point, "point");
		// Same bounds as MGRS: 0 and 8, reported as "precision".
		ArgumentChecks.checkInRange(numDigitsXY, "precision", 0L, 8L);
		return CoreCoordinateFormatter.toUsng(point.getInternal(), numDigitsXY, addSpaces);
	}

	/**
	 * UTM output takes no digit count, so only the point and mode are checked.
	 */
	public static final String toUtm(Point point, UtmConversionMode conversionMode, boolean addSpaces) {
		ArgumentChecks.checkNotNull(point, "point");
		ArgumentChecks.checkNotNull(conversionMode, "conversionMode");
		return CoreCoordinateFormatter.toUtm(point.getInternal(),
			CoreTypeConverter.toCoreUtmConversionMode(conversionMode), addSpaces);
	}
}
