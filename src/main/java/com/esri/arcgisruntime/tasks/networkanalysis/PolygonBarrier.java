package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.jni.CorePolygonBarrier;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisEnumConverter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A barrier on the network defined by a polygon
 */
public final class PolygonBarrier {

	/**
	 * Holds the caller's polygon, or the geometry converted from the core barrier on first
	 * request. This class has no geometry setter, so once set it is never replaced.
	 */
	private Polygon mGeometry;
	private final CorePolygonBarrier mCorePolygonBarrier;

	/**
	 * Constructs a PolygonBarrier object
	 *
	 * @param polygon to create the barrier from
	 */
	public PolygonBarrier(Polygon polygon) {
		// The null check has to run inside createCoreBarrier because the delegating this(...) call
		// must come first. A null polygon fails before any core barrier exists.
		this(createCoreBarrier(polygon));
		// Keeps the passed polygon so getGeometry returns it without converting back from the core
		// barrier.
		mGeometry = polygon;
	}

	/**
	 * Constructs a PolygonBarrier from a CorePolygonBarrier
	 *
	 * @param corePolygonBarrier barrier to create the PolygonBarrier from
	 */
	private PolygonBarrier(CorePolygonBarrier corePolygonBarrier) {
		mCorePolygonBarrier = corePolygonBarrier;
	}

	/**
	 * Creates a CorePolygonBarrier from a polygon
	 *
	 * @param polygon to create the CorePolygonBarrier from
	 * @return the created CorePolygonBarrier
	 */
	private static CorePolygonBarrier createCoreBarrier(Polygon polygon) {
		ArgumentChecks.checkNotNull(polygon, "polygon");

		return new CorePolygonBarrier(polygon.getInternal());
	}

	/**
	 * Creates a PolygonBarrier from a CorePolygonBarrier object
	 *
	 * @param corePolygonBarrier the core barrier to wrap
	 * @return a new PolygonBarrier Object, or null if corePolygonBarrier is null
	 */
	public static PolygonBarrier createFromInternal(CorePolygonBarrier corePolygonBarrier) {
		// A null core barrier yields null rather than a wrapper around nothing.
		if (corePolygonBarrier != null) {
			return new PolygonBarrier(corePolygonBarrier);
		}

		return null;
	}

	/**
	 * Gets the ID assigned to the barrier
	 *
	 * @return the ID
	 */
	public int getBarrierId() {
		return mCorePolygonBarrier.getBarrierId();
	}

	/**
	 * Gets the polygon representing the barrier
	 *
	 * @return the geometry
	 */
	public Polygon getGeometry() {
		// Only barriers built by createFromInternal reach this branch. The converted polygon is
		// cached for later calls.
		if (mGeometry == null) {
			mGeometry = CoreTypeConverter.fromCore(mCorePolygonBarrier.getGeometry());
		}

		return mGeometry;
	}

	/**
	 * Returns the native backing object
	 *
	 * @return CorePolygonBarrier backing object
	 */
	public CorePolygonBarrier getInternal() {
		return mCorePolygonBarrier;
	}

	/**
	 * Gets the name of the barrier
	 *
	 * @return the name
	 */
	public String getName() {
		return mCorePolygonBarrier.getName();
	}

	/**
	 * Gets the scale factor for the given cost attribute
	 *
	 * @param costName that the scale factor needs to be retrieved from
	 * @return the scale factor
	 */
	public double getScaleFactorForCost(String costName) {
		// The cost name goes to the core barrier as given; it is not checked here.
		return mCorePolygonBarrier.getScaleFactorForCost(costName);
	}

	/**
	 * Indicate how the barrier behaves during the search
	 *
	 * @return the type of barrier behaviour
	 */
	public BarrierType getType() {
		return NetworkAnalysisEnumConverter.fromCore(mCorePolygonBarrier.getType());
	}

	/**
	 * Sets the ID assigned to the barrier
	 *
	 * @param barrierId the barrier ID
	 */
	public void setBarrierId(int barrierId) {
		mCorePolygonBarrier.setBarrierId(barrierId);
	}

	/**
	 * Sets the name of the barrier
	 *
	 * @param name the name of the barrier
	 */
	public void setName(String name) {
		mCorePolygonBarrier.setName(name);
	}

	/**
	 * Sets the scale factor for the given cost attribute
	 *
	 * @param costName    the name of the cost attribute
	 * @param scaleFactor the scale factor
	 */
	public void setScaleFactorForCost(String costName, double scaleFactor) {
		mCorePolygonBarrier.setScaleFactorForCost(costName, scaleFactor);
	}

	/**
	 * Sets the barrier behaviour during the search
	 *
	 * @param type the barrier behaviour
	 */
	public void setType(BarrierType type) {
		mCorePolygonBarrier.setType(NetworkAnalysisEnumConverter.toCore(type));
	}
}
