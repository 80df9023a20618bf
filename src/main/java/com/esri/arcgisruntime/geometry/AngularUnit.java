package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreAngularUnit;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A representation of an angle unit of measure.
 */
public final class AngularUnit extends Unit {

	/**
	 * The shared core instance, typed as a core angular unit.
	 */
	private final CoreAngularUnit mCoreAnglarUnit;

	/**
	 * Keeps the given core unit both as the base-class handle and as the typed field, so the two
	 * always refer to the same object.
	 */
	private AngularUnit(CoreAngularUnit internal) {
		super(internal);
		mCoreAnglarUnit = internal;
	}

	/**
	 * Creates an AngularUnit from an AngularUnitId. OTHER cannot be used to create an AngularUnit instance.
	 *
	 * @param unitId the angular unit id of the units to create
	 * @throws IllegalArgumentException if unitId is null or OTHER
	 */
	public AngularUnit(AngularUnitId unitId) {
		// The id is checked in a static helper because no statement may run before super(). A null
		// or OTHER id throws before any core unit is created.
		super(createCoreUnit(unitId));
		// This cast holds only while mCoreUnit is the object passed to super above, which is
		// always a CoreAngularUnit from createCoreUnit.
		mCoreAnglarUnit = (CoreAngularUnit) mCoreUnit;
	}

	/**
	 * Creates and initializes an instance of {@link CoreAngularUnit} with values corresponding to the provided angular
	 * unit ID.
	 *
	 * @param id the ID that determines values for the units
	 * @return a new instance of CoreAngularUnit
	 * @throws IllegalArgumentException if id is null or {@link AngularUnitId#OTHER}
	 */
	private static CoreAngularUnit createCoreUnit(AngularUnitId id) {
		if (id == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "unitId"));
		}
		// OTHER is refused, so this constructor can only produce units with a concrete id.
		if (id == AngularUnitId.OTHER) {
			throw new IllegalArgumentException("unitId cannot be AngularUnitId.OTHER");
		}
		return new CoreAngularUnit(CoreTypeConverter.toCoreAngularUnitId(id));
	}

	/**
	 * Creates a new instance of {@link AngularUnit} wrapped around the specified core value.
	 *
	 * @param coreEnum the value with which to wrap an AngularUnit
	 * @return an instance of AngularUnit or null if the parameter was null
	 */
	public static AngularUnit createFromInternal(CoreAngularUnit coreEnum) {
		// A null core unit gives null, never a wrapper around nothing.
		return coreEnum != null ? new AngularUnit(coreEnum) : null;
	}

	/**
	 * Returns the given value, measured in the provided unit, converted to this unit.
	 *
	 * @param fromUnit the unit the value is measured in
	 * @param val      the value, in the specified units, to be converted
	 * @return the value converted to this unit
	 * @throws IllegalArgumentException if fromUnit is null
	 */
	public double convertFrom(AngularUnit fromUnit, double val) {
		if (fromUnit == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fromUnit"));
		}
		// Both units are unwrapped, and the core unit does the arithmetic, so no conversion factor
		// is kept on the Java side.
		return mCoreAnglarUnit.convertFrom(fromUnit.mCoreAnglarUnit, val);
	}

	/**
	 * Returns the given value, measured in this unit, converted to the specified unit.
	 *
	 * @param toUnit the unit to be converted to
	 * @param val    the value in this unit
	 * @return the value provided converted to the specified unit
	 * @throws IllegalArgumentException if toUnit is null
	 */
	public double convertTo(AngularUnit toUnit, double val) {
		if (toUnit == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "toUnit"));
		}
		return mCoreAnglarUnit.convertTo(toUnit.mCoreAnglarUnit, val);
	}

	/**
	 * Converts the given value from radians to this unit.
	 *
	 * @param val the value in radians
	 * @return the value measured in this AngularUnit
	 */
	public double fromRadians(double val) {
		return mCoreAnglarUnit.fromRadians(val);
	}

	/**
	 * Returns the AngularUnitId for this AngularUnit.
	 *
	 * @return the AngularUnitId of this AngularUnit
	 */
	public AngularUnitId getAngularUnitId() {
		// The id is read from the core unit and converted on every call. It is not stored.
		return CoreTypeConverter.toAngularUnitId(mCoreAnglarUnit.getUnitId2());
	}

	@Override
	public CoreAngularUnit getInternal() {
		return mCoreAnglarUnit;
	}

	/**
	 * Converts the given value, measured in this unit, to radians.
	 *
	 * @param val the value to be converted to radians
	 * @return the radian variant of the given value
	 */
	public double toRadians(double val) {
		return mCoreAnglarUnit.toRadians(val);
	}
}
