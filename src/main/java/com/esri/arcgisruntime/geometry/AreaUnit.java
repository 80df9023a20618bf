package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreAreaUnit;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnit;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A representation of an area unit of measure.
 */
public final class AreaUnit extends Unit {

	/**
	 * The shared core instance, typed as a core area unit.
	 */
	private final CoreAreaUnit mCoreAreaUnit;

	/**
	 * Keeps the given core unit both as the base-class handle and as the typed field, so the two
	 * always refer to the same object.
	 */
	private AreaUnit(CoreAreaUnit internal) {
		super(internal);
		mCoreAreaUnit = internal;
	}

	/**
	 * Creates an AreaUnit from an areal unit id.
	 *
	 * @param unitId the areal unit id the unit will be created from
	 * @throws IllegalArgumentException if unitId is null or OTHER
	 */
	public AreaUnit(AreaUnitId unitId) {
		// The id is checked in a static helper because no statement may run before super(). A null
		// or OTHER id throws before any core unit is created.
		super(createCoreUnit(unitId));
		// This cast holds only while mCoreUnit is the object passed to super, which is always a
		// CoreAreaUnit from a createCoreUnit helper.
		mCoreAreaUnit = (CoreAreaUnit) mCoreUnit;
	}

	/**
	 * Creates an AreaUnit from a LinearUnit.
	 *
	 * @param linearUnit the linear unit the area unit will be created from
	 * @throws IllegalArgumentException if linearUnit is null
	 */
	public AreaUnit(LinearUnit linearUnit) {
		// The linear unit is checked and unwrapped in a static helper, since nothing may run
		// before super().
		super(createCoreUnitFromLinear(linearUnit));
		mCoreAreaUnit = (CoreAreaUnit) mCoreUnit;
	}

	/**
	 * Creates and initializes an instance of {@link CoreAreaUnit} with values corresponding to the provided areal unit
	 * ID.
	 *
	 * @param areaUnitId the ID that determines values for the units
	 * @return a new instance of CoreAreaUnit
	 * @throws IllegalArgumentException if areaUnitId is null or {@link AreaUnitId#OTHER}
	 */
	private static CoreAreaUnit createCoreUnit(AreaUnitId areaUnitId) {
		if (areaUnitId == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "unitId"));
		}
		// OTHER is refused, so this constructor can only produce units with a concrete id.
		if (areaUnitId == AreaUnitId.OTHER) {
			throw new IllegalArgumentException(String.format("unitId cannot be AreaUnitId.OTHER"));
		}
		return new CoreAreaUnit(CoreTypeConverter.toCoreAreaUnitId(areaUnitId));
	}

	/**
	 * Creates a new core area unit from the provided linear unit. The provided linear unit must not be null.
	 *
	 * @param linearUnit the linear unit from which to create the area unit
	 * @return a new instance of CoreAreaUnit
	 * @throws IllegalArgumentException if linearUnit is null
	 */
	private static CoreAreaUnit createCoreUnitFromLinear(LinearUnit linearUnit) {
		if (linearUnit == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "linearUnit"));
		}
		// Reads the linear unit's base-class handle directly. The cast relies on that handle being
		// a CoreLinearUnit.
		return new CoreAreaUnit((CoreLinearUnit) linearUnit.mCoreUnit);
	}

	/**
	 * Creates a new instance of AreaUnit around the specified core value.
	 *
	 * @param coreEnum the value to wrap
	 * @return an instance of AreaUnit or null if the value is null
	 */
	public static AreaUnit createFromInternal(CoreAreaUnit coreEnum) {
		// A null core unit gives null, never a wrapper around nothing.
		return coreEnum != null ? new AreaUnit(coreEnum) : null;
	}

	/**
	 * Returns the value, measured in the given AreaUnit, converted to this unit.
	 *
	 * @param fromUnit the AreaUnit that the given value is measured in
	 * @param val      the value being converted from the given AreaUnit
	 * @return the value provided converted to this unit from the given units
	 * @throws IllegalArgumentException if {@code fromUnit} is null
	 */
	public double convertFrom(AreaUnit fromUnit, double val) {
		if (fromUnit == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "fromUnit"));
		}
		// Both units are unwrapped, and the core unit does the arithmetic, so no conversion factor
		// is kept on the Java side.
		return mCoreAreaUnit.convertFrom(fromUnit.mCoreAreaUnit, val);
	}

	/**
	 * Returns the provided area, converted from this AreaUnit to the specified AreaUnit.
	 *
	 * @param toUnit the AreaUnit to convert the given value into
	 * @param val    the value to be converted to the given AreaUnit
	 * @return the value provided converted to the specified AreaUnit
	 * @throws IllegalArgumentException if toUnit is null
	 */
	public double convertTo(AreaUnit toUnit, double val) {
		if (toUnit == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "toUnit"));
		}
		return mCoreAreaUnit.convertTo(toUnit.mCoreAreaUnit, val);
	}

	/**
	 * Converts the given value from square meters to this AreaUnit.
	 *
	 * @param val the value in square meters
	 * @return the given value measured in this AreaUnit
	 */
	public double fromSquareMeters(double val) {
		return mCoreAreaUnit.fromSquareMeters(val);
	}

	/**
	 * Returns the AreaUnitId for this AreaUnit.
	 *
	 * @return the areal unit id based on the current AreaUnit
	 */
	public AreaUnitId getAreaUnitId() {
		// The id is read from the core unit and converted on every call. It is not stored.
		return CoreTypeConverter.toAreaUnitId(mCoreAreaUnit.getUnitId2());
	}

	/**
	 * Returns the core instance that backs this AreaUnit.
	 *
	 * @return the core unit instance that backs this AreaUnit
	 */
	@Override
	public CoreAreaUnit getInternal() {
		return mCoreAreaUnit;
	}

	/**
	 * Converts the given value, measured in this AreaUnit, to square meters.
	 *
	 * @param val the value to be converted to square meters
	 * @return the value in square meters
	 */
	public double toSquareMeters(double val) {
		return mCoreAreaUnit.toSquareMeters(val);
	}
}
