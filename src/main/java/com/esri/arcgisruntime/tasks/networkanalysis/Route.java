package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreRoute;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.Calendar;
import java.util.List;

/**
 * A route solved by a Route Task
 */
public final class Route {

	/**
	 * Every getter reads from this core route. The nullable fields below are caches filled on
	 * first request.
	 */
	private final CoreRoute mCoreRoute;

	private List<DirectionManeuver> mDirectionManeuvers;
	private Calendar mEndTime;
	private Polyline mRouteGeometry;
	private Calendar mStartTime;
	private List<Stop> mStops;

	/**
	 * Constructs a Route with a CoreRoute object
	 *
	 * @param coreRoute the core route to wrap
	 */
	private Route(CoreRoute coreRoute) {
		mCoreRoute = coreRoute;
	}

	/**
	 * Creates a new Route Object from an internal backing object
	 *
	 * @param coreRoute to create the Route object from
	 * @return a new Route, or null if coreRoute is null
	 */
	public static Route createFromInternal(CoreRoute coreRoute) {
		if (coreRoute != null) {
			return new Route(coreRoute);
		}
		return null;
	}

	/**
	 * Gets the total cost for a named impedance attribute of this Route
	 *
	 * @param costName the name of the impedance attribute
	 * @return the impedance attribute cost
	 */
	public double getCost(String costName) {
		// Null or empty cost names are rejected before the core route is asked.
		ArgumentChecks.checkNotNullOrEmpty(costName, "attributeName");

        return mCoreRoute.getCost(costName);
	}

	/**
	 * Gets the full set of driving directions for {@code this} Route
	 *
	 * @return the full set of driving directions
	 */
	public List<DirectionManeuver> getDirectionManeuvers() {
		// Built once; later calls return this same list instance.
		if (mDirectionManeuvers == null) {
			mDirectionManeuvers = ResultListConverter.toList(mCoreRoute.getDirectionManeuvers());
		}

		return mDirectionManeuvers;
	}

	/**
	 * Gets the latest arrival time at the end of this Route. If not available this value is null
	 *
	 * @return the latest arrival time
	 */
	public Calendar getEndTime() {
		if (mEndTime == null) {
			CoreDateTime coreEndTime = mCoreRoute.getEndTime();

			// A null core time leaves the cache null, so every call asks the core route again.
			if (coreEndTime != null) {
				try {
					mEndTime = CoreTypeConverter.fromCore(coreEndTime);
				} finally {
					// The native date-time is released whether or not conversion succeeds; only
					// the converted Calendar is kept.
					coreEndTime.dispose();
				}
			}
		}

		// The same Calendar instance is returned each time, so changes a caller makes to it show
		// up in later calls.
		return mEndTime;
	}

	/**
	 * Gets the shift of the end time of the Route
	 *
	 * @return the end time shift
	 */
	public double getEndTimeShift() {
		return mCoreRoute.getEndTimeShift();
	}

	/**
	 * Returns the native backing object for this Route
	 *
	 * @return CoreRoute backing object
	 */
	public CoreRoute getInternal() {
		return mCoreRoute;
	}

	/**
	 * Gets the polyline geometry representing the Route
	 *
	 * @return the route's polyline
	 */
	public Polyline getRouteGeometry() {
		if (mRouteGeometry == null) {
			// Converted once and cached; later calls return the same Polyline.
			mRouteGeometry = Polyline.createFromInternal(mCoreRoute.getRouteGeometry());
		}

		return mRouteGeometry;
	}

	/**
	 * Gets the name of the Route
	 *
	 * @return the route's name
	 */
	public String getRouteName() {
		return mCoreRoute.getRouteName();
	}

	/**
	 * Gets the earliest departure time from the beginning of the route
	 *
	 * @return the earliest departure time
	 */
	public Calendar getStartTime() {
		if (mStartTime == null) {
			CoreDateTime coreStartTime = mCoreRoute.getStartTime();

			// Same rule as getEndTime: a null core time is not cached and is fetched again on the
			// next call.
			if (coreStartTime != null) {
				try {
					mStartTime = CoreTypeConverter.fromCore(coreStartTime);
				} finally {
					// Released after conversion even if conversion throws.
					coreStartTime.dispose();
				}
			}
		}

		return mStartTime;
	}

	/**
	 * Gets the shift of the start time of the Route
	 *
	 * @return the start time shift
	 */
	public double getStartTimeShift() {
		return mCoreRoute.getStartTimeShift();
	}

	/**
	 * Gets the list of stops traversed on the Route
	 *
	 * @return the list of stops
	 */
	public List<Stop> getStops() {
		if (mStops == null) {
			mStops = ResultListConverter.toList(mCoreRoute.getStops());
		}

		return mStops;
	}

	/**
	 * Gets the total length of the Route
	 *
	 * @return the total length
	 */
	public double getTotalLength() {
        return mCoreRoute.getTotalLength();
	}

	/**
	 * Gets the total amount of time taken to traverse the Route
	 *
	 * @return the total traversal time
	 */
	public double getTotalTime() {
		return mCoreRoute.getTotalTime();
	}

	/**
	 * Gets the total time spent travelling along the Route
	 *
	 * @return the total travel time
	 */
	public double getTravelTime() {
		return mCoreRoute.getTravelTime();
	}

	/**
	 * Gets the total amount of violation time spent on the Route
	 *
	 * @return the total violation time
	 */
	public double getViolationTime() {
		return mCoreRoute.getViolationTime();
	}

	/**
	 * Gets the total amount of time waiting on barriers or at stops
	 *
	 * @return the total wait time
	 */
	public double getWaitTime() {
		return mCoreRoute.getWaitTime();
	}
}
