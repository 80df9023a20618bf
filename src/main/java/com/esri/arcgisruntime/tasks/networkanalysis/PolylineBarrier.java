package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.internal.jni.CorePolylineBarrier;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisEnumConverter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A barrier on the network defined by a polyline
 */
public final class PolylineBarrier {

	/**
	 * Holds the caller's polyline, or the geometry converted from the core barrier on first
	 * request. With no geometry setter in this class, it is never replaced once set.
	 */
	private Polyline mGeometry;
	private final CorePolylineBarrier mCorePolylineBarrier;

	/**
	 * Constructs a PolylineBarrier object
	 *
	 * @param polyline to create the barrier from
	 */
	public PolylineBarrier(Polyline polyline) {
		// The null check sits in createCoreBarrier because the delegating this(...) call must come
		// first. A null polyline fails before a core barrier is created.
		this(createCoreBarrier(polyline));
		// Keeps the passed polyline so getGeometry can skip the conversion back from core.
		mGeometry = polyline;
	}

	/**
	 * Constructs a PolylineBarrier from a CorePolylineBarrier
	 *
	 * @param corePolylineBarrier barrier to create the PolylineBarrier from
	 */
	private PolylineBarrier(CorePolylineBarrier corePolylineBarrier) {
		mCorePolylineBarrier = corePolylineBarrier;
	}

	/**
	 * Create a core polyline barrier
	 */
	private static CorePolylineBarrier createCoreBarrier(Polyline barrier) {
		// The message names "polyline", the public constructor's parameter, not this method's
		// local name.
		ArgumentChecks.checkNotNull(barrier, "polyline");

		return new CorePolylineBarrier(barrier.getInternal());
	}

	/**
	 * Creates a PolylineBarrier from a CorePolylineBarrier object
	 *
	 * @param corePolylineBarrier the core barrier to wrap
	 * @return a new PolylineBarrier Object, or null if corePolylineBarrier is null
	 */
	public static PolylineBarrier createFromInternal(CorePolylineBarrier corePolylineBarrier) {
		// A null core barrier yields null instead of an empty wrapper.
		if (corePolylineBarrier != null) {
			return new PolylineBarrier(corePolylineBarrier);
		}

		return null;
	}

	/**
	 * Gets the ID assigned to the barrier
	 *
	 * @return the ID
	 */
	public int getBarrierId() {
		return mCorePolylineBarrier.getBarrierId();
	}

	/**
	 * Gets the polyline representing the barrier
	 *
	 * @return the geometry
	 */
	public Polyline getGeometry() {
		// Only reached for barriers made by createFromInternal. The result is cached.
		if (mGeometry == null) {
			mGeometry = CoreTypeConverter.fromCore(mCorePolylineBarrier.getGeometry());
		}

		return mGeometry;
	}

	/**
	 * Returns the native backing object
	 *
	 * @return CorePolylineBarrier backing object
	 */
	public CorePolylineBarrier getInternal() {
		return mCorePolylineBarrier;
	}

	/**
	 * Gets the name of the barrier
	 *
	 * @return the name
	 */
	public String getName() {
		return mCorePolylineBarrier.getName();
	}

	/**
	 * Gets the scale factor for the given cost attribute
	 *
	 * @param costName that the scale factor needs to be retrieved from
	 * @return the scale factor
	 */
	public double getScaleFactorForCost(String costName) {
		// The cost name is passed through unchecked.
		return mCorePolylineBarrier.getScaleFactorForCost(costName);
	}

	/**
	 * Indicate how the barrier behaves during the search
	 *
	 * @return the type of barrier behaviour
	 */
	public BarrierType getType() {
		return NetworkAnalysisEnumConverter.fromCore(mCorePolylineBarrier.getType());
	}

	/**
	 * Sets the ID assigned to the barrier
	 *
	 * @param barrierId the barrier ID
	 */
	public void setBarrierId(int barrierId) {
		mCorePolylineBarrier.setBarrierId(barrierId);
	}

	/**
	 * Sets the name of the barrier
	 *
	 * @param name the name of the barrier
	 */
	public void setName(String name) {
		mCorePolylineBarrier.setName(name);
	}

	/**
	 * Sets the scale factor for the given cost attribute
	 *
	 * @param costName    the name of the cost attribute
	 * @param scaleFactor the scale factor
	 */
	public void setScaleFactorForCost(String costName, double scaleFactor) {
		mCorePolylineBarrier.setScaleFactorForCost(costName, scaleFactor);
	}

	/**
	 * Sets the barrier behaviour during the search
	 *
	 * @param type the barrier behaviour
	 */
	public void setType(BarrierType type) {
		mCorePolylineBarrier.setType(NetworkAnalysisEnumConverter.toCore(type));
	}
}
