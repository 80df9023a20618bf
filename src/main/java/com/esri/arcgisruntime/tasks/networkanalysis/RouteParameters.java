package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreRouteParameters;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.NetworkAnalysisEnumConverter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.SyncingCoreVectorList;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Input parameters for a RouteTask
 */
public final class RouteParameters {

	/**
	 * The state held here is what the task receives. The fields below are caches or Java-side
	 * mirror lists of it.
	 */
	private final CoreRouteParameters mCoreRouteParameters;

	private List<String> mAccumulateAttributeNames;
	private SpatialReference mOutputSpatialReference;
	private TravelMode mTravelMode;
	private Calendar mStartTime;
	/**
	 * These mirror lists stay null until the matching deprecated getter is called. The clear and
	 * set methods update them only once they exist.
	 */
	private CoreVectorList<Stop> mStops;
	private CoreVectorList<PointBarrier> mPointBarriers;
	private CoreVectorList<PolygonBarrier> mPolygonBarriers;
	private CoreVectorList<PolylineBarrier> mPolylineBarriers;

	/**
	 * Constructs a default RouteParameters object
	 */
	public RouteParameters() {
		mCoreRouteParameters = new CoreRouteParameters();
	}

	/**
	 * Constructs a RouteParameters object with a CoreRouteParameters
	 *
	 * @param coreRouteParameters the core parameters to wrap
	 */
	private RouteParameters(CoreRouteParameters coreRouteParameters) {
		mCoreRouteParameters = coreRouteParameters;
	}

	/**
	 * Returns the backing list of stops
	 *
	 * @return the list of stops
	 */
	public static CoreVectorList stopsOf(RouteParameters param) {
		// Returns null if getStops has not been called yet. The stops list's syncToCore uses it to
		// reach the vector it pushes to the core.
		return param.mStops;
	}

	/**
	 * Clears the backing collection, if there is one
	 *
	 * @param coll backing collection to be cleared
	 */
	private void clearCollection(CoreVectorList coll) {
		// Nothing to clear when no mirror list has been created.
		if (coll != null) {
			coll.clear();
		}
	}

	/**
	 * Replaces the elements in the backing collection, if there is one and it differs from the new elements
	 *
	 * @param currentElements the current backing collection
	 * @param newElements     the new elements to set
	 * @param <T>             the type of elements in newElements
	 */
	private <T> void replaceElements(CoreVectorList<T> currentElements, Iterable<T> newElements) {
		// Skips the rebuild when the mirror already equals the new elements. This covers a caller
		// passing the mirror itself back in, which would otherwise be cleared before being copied.
		if (currentElements != null && !currentElements.equals(newElements)) {
			currentElements.clear();

			// Copied in iteration order; duplicates are kept.
			for (T element : newElements) {
				currentElements.add(element);
			}
		}
	}

	/**
	 * Returns the backing list of polyline barriers
	 *
	 * @return the list of polyline barriers
	 */
	public static CoreVectorList polylineBarriersOf(RouteParameters param) {
		// Null until getPolylineBarriers has been called.
		return param.mPolylineBarriers;
	}

	/**
	 * Returns the backing list of polygon barriers
	 *
	 * @return the list of polygon barriers
	 */
	public static CoreVectorList polygonBarriersOf(RouteParameters param) {
		return param.mPolygonBarriers;
	}

	/**
	 * Returns the backing list of point barriers
	 *
	 * @return the list of point barriers
	 */
	public static CoreVectorList pointBarriersOf(RouteParameters param) {
		return param.mPointBarriers;
	}

	/**
	 * Extracts the core parameters from a {@link RouteParameters} object
	 *
	 * @param param the RouteParameters Object
	 * @return a CoreRouteParameters extracted from the given RouteParameters Object
	 */
	public static CoreRouteParameters coreParametersOf(RouteParameters param) {
		return param.mCoreRouteParameters;
	}

	/**
	 * Creates a new {@link RouteParameters} object from a {@link CoreRouteParameters}
	 *
	 * @param coreRouteParameters the CoreRouteParameters to use for the new RouteParameters object
	 * @return a new RouteParameters object, or null if coreRouteParameters is null
	 */
	public static RouteParameters createFromInternal(CoreRouteParameters coreRouteParameters) {
		if (coreRouteParameters != null) {
			return new RouteParameters(coreRouteParameters);
		}

		return null;
	}

	/**
	 * Clears the point barriers from this RouteParameters object
	 */
	public void clearPointBarriers() {
		// The mirror list and the core parameters are both cleared, so neither keeps barriers the
		// other lacks.
		clearCollection(mPointBarriers);
		mCoreRouteParameters.clearPointBarriers();
	}

	/**
	 * Clears the polygon barriers from this RouteParameters object
	 */
	public void clearPolygonBarriers() {
		clearCollection(mPolygonBarriers);
		mCoreRouteParameters.clearPolygonBarriers();
	}

	/**
	 * Clears the polyline barriers from this RouteParameters object
	 */
	public void clearPolylineBarriers() {
		clearCollection(mPolylineBarriers);
		mCoreRouteParameters.clearPolylineBarriers();
	}

	/**
	 * Clears the stops from this RouteParameters object
	 */
	public void clearStops() {
		clearCollection(mStops);
		mCoreRouteParameters.clearStops();
	}

	/**
	 * Gets the list of attributes collected on the Route
	 *
	 * @return the list of attribute names
	 */
	public List<String> getAccumulateAttributeNames() {
		if (mAccumulateAttributeNames == null) {
			// Wraps the core vector once; later calls return this same list.
			mAccumulateAttributeNames = new CoreVectorList<>(mCoreRouteParameters.getAccumulateAttributeNames());
		}

		return mAccumulateAttributeNames;
	}

	/**
	 * Gets the length units for generation of driving directions
	 *
	 * @return the length units for driving directions
	 */
	public UnitSystem getDirectionsDistanceUnits() {
		return CoreTypeConverter.fromCore(mCoreRouteParameters.getDirectionsDistanceUnits());
	}

	/**
	 * Gets the desired language for driving directions
	 *
	 * @return the language for driving directions
	 */
	public String getDirectionsLanguage() {
		return mCoreRouteParameters.getDirectionsLanguage();
	}

	/**
	 * Gets the driving directions style
	 *
	 * @return the driving directions style
	 */
	public DirectionsStyle getDirectionsStyle() {
		return NetworkAnalysisEnumConverter.fromCore(mCoreRouteParameters.getDirectionsStyle());
	}

	/**
	 * Returns the native backing object for this RouteParameters
	 *
	 * @return the CoreRouteParameters backing object
	 */
	public CoreRouteParameters getInternal() {
		return mCoreRouteParameters;
	}

	/**
	 * Gets the spatial reference of the output geometry for the Route Task
	 *
	 * @return the spatial reference of the output geometry
	 */
	public SpatialReference getOutputSpatialReference() {
		if (mOutputSpatialReference == null) {
			// Cached after the first read. setOutputSpatialReference replaces the cache so reads
			// return what was set.
			mOutputSpatialReference = SpatialReference.createFromInternal(mCoreRouteParameters.getOutputSpatialReference());

		}

		return mOutputSpatialReference;
	}

	/**
	 * Gets the point barriers to be considered by this RouteTask
	 *
	 * @return the list of point barriers
	 */
	@Deprecated
	public List<PointBarrier> getPointBarriers() {
		if (mPointBarriers == null) {
			// The list starts from a core vector made from an empty ArrayList. Barriers already
			// set on the core parameters are not copied into it.
			mPointBarriers = new SyncingCoreVectorList<PointBarrier>(
					CoreElementMapper.toCoreVector(new ArrayList<PointBarrier>(), PointBarrier.class)) {

				@Override
				public void syncToCore() {
					// Replaces the core parameters' point barriers with this list's core vector,
					// reached through the enclosing RouteParameters.
					RouteParameters.coreParametersOf(RouteParameters.this).setPointBarriers(
							RouteParameters.pointBarriersOf(RouteParameters.this).getCoreVector());
				}
			};
		}

		return mPointBarriers;
	}

	/**
	 * Gets the polygon barriers to be considered by this RouteTask
	 *
	 * @return the list of polygon barriers
	 */
	@Deprecated
	public List<PolygonBarrier> getPolygonBarriers() {
		if (mPolygonBarriers == null) {
			// Same construction as getPointBarriers, for polygon barriers; the list starts empty.
			mPolygonBarriers = new SyncingCoreVectorList<PolygonBarrier>(
					CoreElementMapper.toCoreVector(new ArrayList<PolygonBarrier>(), PolygonBarrier.class)) {

				@Override
				public void syncToCore() {
					// Replaces the core polygon barriers with this list's vector.
					RouteParameters.coreParametersOf(RouteParameters.this).setPolygonBarriers(
							RouteParameters.polygonBarriersOf(RouteParameters.this).getCoreVector());
				}
			};
		}

		return mPolygonBarriers;
	}

	/**
	 * Gets the polyline barriers to be considered by this RouteTask
	 *
	 * @return the list of polyline barriers
	 */
	@Deprecated
	public List<PolylineBarrier> getPolylineBarriers() {
		if (mPolylineBarriers == null) {
			// Same construction as getPointBarriers, for polyline barriers; the list starts empty.
			mPolylineBarriers = new SyncingCoreVectorList<PolylineBarrier>(
					CoreElementMapper.toCoreVector(new ArrayList<PolylineBarrier>(), PolylineBarrier.class)) {

				@Override
				public void syncToCore() {
					// Replaces the core polyline barriers with this list's vector.
					RouteParameters.coreParametersOf(RouteParameters.this).setPolylineBarriers(
							RouteParameters.polylineBarriersOf(RouteParameters.this).getCoreVector());
				}
			};
		}

		return mPolylineBarriers;
	}

	/**
	 * Gets the RouteShapeType indicating whether there should be any associated geometry with the returned routes
	 *
	 * @return the associated geometry with returned routes
	 */
	public RouteShapeType getRouteShapeType() {
		return NetworkAnalysisEnumConverter.fromCore(mCoreRouteParameters.getRouteShapeType());
	}

	/**
	 * Gets a SQL query to be applied to a set of input features
	 *
	 * @param featureSetParameterName the name of the FeatureSet parameter to query against
	 * @return the SQL query
	 */
	public String getSearchWhereClause(String featureSetParameterName) {
		return mCoreRouteParameters.getSearchWhereClause(featureSetParameterName);
	}

	/**
	 * Gets the start time of travel, as a Calendar
	 *
	 * @return the start time of travel
	 */
	public Calendar getStartTime() {
		if (mStartTime == null) {
			CoreDateTime coreTime = mCoreRouteParameters.getStartTime();

			// A null core time leaves the cache null, so later calls read the core again.
			if (coreTime != null) {
				try {
					mStartTime = CoreTypeConverter.fromCore(coreTime);
				} finally {
					// The native date-time is disposed after conversion, even if conversion
					// throws.
					coreTime.dispose();
				}
			}

		}

		return mStartTime;
	}

	/**
	 * Gets the stops to be considered by this RouteTask
	 *
	 * @return the list of stops
	 */
	@Deprecated
	public List<Stop> getStops() {
		if (mStops == null) {
			// Starts from a core vector made from an empty list, like the barrier lists. Stops
			// already on the core parameters are not copied in.
			CoreVector backingVector = CoreElementMapper.toCoreVector(new ArrayList<Stop>(), com.esri.arcgisruntime.tasks.networkanalysis.Stop.class);

			mStops = new SyncingCoreVectorList<Stop>(backingVector) {
				@Override
				public void syncToCore() {
					// Replaces the core stops with this list's vector.
					RouteParameters.coreParametersOf(RouteParameters.this).setStops(
							RouteParameters.stopsOf(RouteParameters.this).getCoreVector());
				}
			};
		}

		return mStops;
	}

	/**
	 * Gets the object containing the attribute parameters which model the travel mode
	 *
	 * @return the TravelMode object
	 */
	public TravelMode getTravelMode() {
		if (mTravelMode == null) {
			// Wrapped once. setTravelMode replaces this cache with the object it was given.
			mTravelMode = TravelMode.createFromInternal(mCoreRouteParameters.getTravelMode());
		}

		return mTravelMode;
	}

	/**
	 * Returns true if the order of the stops should be re-sequenced to minimize travel time
	 *
	 * @return true if the order of the stops should be re-sequenced to minimize travel time
	 */
	public boolean isFindBestSequence() {
		return mCoreRouteParameters.getFindBestSequence();
	}

	/**
	 * Returns true if the first stop of the sequence remains in place while re-ordering stops
	 *
	 * @return true if the first stop of the sequence remains in place while re-ordering stops
	 */
	public boolean isPreserveFirstStop() {
		return mCoreRouteParameters.getPreserveFirstStop();
	}

	/**
	 * Returns true if the last stop of the sequence remains in place while re-ordering stops
	 *
	 * @return if the last stop of the sequence remains in place while re-ordering stops
	 */
	public boolean isPreserveLastStop() {
		return mCoreRouteParameters.getPreserveLastStop();
	}

	/**
	 * Returns true if driving directions are returned with the solved routes
	 *
	 * @return true if driving directions are returned
	 */
	public boolean isReturnDirections() {
		return mCoreRouteParameters.getReturnDirections();
	}

	/**
	 * Returns true, if input point barriers are returned
	 *
	 * @return true if input point barriers are returned
	 */
	public boolean isReturnPointBarriers() {
		return mCoreRouteParameters.getReturnPointBarriers();
	}

	/**
	 * Returns true if input polygon barriers are returned
	 *
	 * @return true if input polygon barriers are returned
	 */
	public boolean isReturnPolygonBarriers() {
		return mCoreRouteParameters.getReturnPolygonBarriers();
	}

	/**
	 * Returns true if the input polyline barriers are returned
	 *
	 * @return true if the input polyline barriers are returned
	 */
	public boolean isReturnPolylineBarriers() {
		return mCoreRouteParameters.getReturnPolylineBarriers();
	}

	/**
	 * Returns true, if routes are returned
	 *
	 * @return true, if routes are returned
	 */
	public boolean isReturnRoutes() {
		return mCoreRouteParameters.getReturnRoutes();
	}

	/**
	 * Returns true, if input stops are returned
	 *
	 * @return true if input stops are returned
	 */
	public boolean isReturnStops() {
		return mCoreRouteParameters.getReturnStops();
	}

	/**
	 * Sets the length units for generation of the driving directions
	 *
	 * @param unitSystem the unit system (metric or imperial)
	 */
	public void setDirectionsDistanceUnits(UnitSystem unitSystem) {
		// Null is rejected before conversion to the core unit type.
		ArgumentChecks.checkNotNull(unitSystem, "directionsDistanceUnits");
		mCoreRouteParameters.setDirectionsDistanceUnits(CoreTypeConverter.toCore(unitSystem));
	}

	/**
	 * Sets the language for the driving directions
	 *
	 * @param directionsLanguage the language of the driving directions
	 */
	public void setDirectionsLanguage(String directionsLanguage) {
		mCoreRouteParameters.setDirectionsLanguage(directionsLanguage);
	}

	/**
	 * Sets the style of the driving directions to be returned with the Route
	 *
	 * @param directionsStyle the style of the driving directions to be returned with the Route
	 */
	public void setDirectionsStyle(DirectionsStyle directionsStyle) {
		mCoreRouteParameters.setDirectionsStyle(NetworkAnalysisEnumConverter.toCore(directionsStyle));
	}

	/**
	 * If enabled, the order of the stops should be re-sequenced to minimize travel time
	 *
	 * @param findBestSequence true to reorder the stops to minimize travel time, false to preserve the input order
	 */
	public void setFindBestSequence(boolean findBestSequence) {
		mCoreRouteParameters.setFindBestSequence(findBestSequence);
	}

	/**
	 * Sets the spatial reference of the output geometry for the Route Task
	 *
	 * @param spatialReference of the output geometry
	 */
	public void setOutputSpatialReference(SpatialReference spatialReference) {
		ArgumentChecks.checkNotNull(spatialReference, "outputSpatialReference");
		mCoreRouteParameters.setOutputSpatialReference(spatialReference.getInternal());
		// Caches the caller's object so the getter returns it without wrapping the core value
		// again.
		mOutputSpatialReference = spatialReference;
	}

	/**
	 * Sets the point barriers for this Route Task
	 *
	 * @param featureTable with the collection of barriers
	 * @param queryParams  the query selecting the barrier features
	 */
	public void setPointBarriers(ArcGISFeatureTable featureTable, QueryParameters queryParams) {
		ArgumentChecks.checkNotNull(featureTable, "featureTable");
		ArgumentChecks.checkNotNull(queryParams, "queryParameters");

		// Barriers now come from the feature table query, so the mirror list is emptied; it never
		// holds the queried features.
		clearCollection(mPointBarriers);
		mCoreRouteParameters.setPointBarriers(featureTable.getInternal(), queryParams.getInternal());
	}

	/**
	 * Sets the point barriers for this RouteTask
	 *
	 * @param barriers the point barriers for the Route Task
	 */
	public void setPointBarriers(Iterable<PointBarrier> barriers) {
		ArgumentChecks.checkNotNull(barriers, "barriers");

		//replace existing point barriers with new ones
		replaceElements(mPointBarriers, barriers);
		// The core gets a fresh vector built from the same iterable. If the mirror exists it holds
		// the same barriers, in the same order.
		mCoreRouteParameters.setPointBarriers(CoreElementMapper.toCoreVector(barriers, PointBarrier.class));
	}

	/**
	 * Sets the polygon barriers for this Route Task
	 *
	 * @param featureTable with the collection of barriers
	 * @param queryParams  the query selecting the barrier features
	 */
	public void setPolygonBarriers(ArcGISFeatureTable featureTable, QueryParameters queryParams) {
		ArgumentChecks.checkNotNull(featureTable, "featureTable");
		ArgumentChecks.checkNotNull(queryParams, "queryParameters");

		// The polygon mirror list is emptied because the barriers now come from the table query.
		clearCollection(mPolygonBarriers);
		mCoreRouteParameters.setPolygonBarriers(featureTable.getInternal(), queryParams.getInternal());
	}

	/**
	 * Sets the polygon barriers for this Route Task
	 *
	 * @param barriers the polygon barriers for the Route Task
	 */
	public void setPolygonBarriers(Iterable<PolygonBarrier> barriers) {
		ArgumentChecks.checkNotNull(barriers, "barriers");

		//replace existing polygon barriers with new ones
		replaceElements(mPolygonBarriers, barriers);
		// A fresh core vector is built from the same elements the mirror was filled from.
		mCoreRouteParameters.setPolygonBarriers(CoreElementMapper.toCoreVector(barriers, PolygonBarrier.class));
	}

	/**
	 * Sets the polyline barriers for this Route Task
	 *
	 * @param featureTable with the collection of barriers
	 * @param queryParams  the query selecting the barrier features
	 */
	public void setPolylineBarriers(ArcGISFeatureTable featureTable, QueryParameters queryParams) {
		ArgumentChecks.checkNotNull(featureTable, "featureTable");
		ArgumentChecks.checkNotNull(queryParams, "queryParameters");

		// The polyline mirror list is emptied because the barriers now come from the table query.
		clearCollection(mPolylineBarriers);
		mCoreRouteParameters.setPolylineBarriers(featureTable.getInternal(), queryParams.getInternal());
	}

	/**
	 * Sets the polyline barriers for this Route Task
	 *
	 * @param barriers the polyline barriers for the Route Task
	 */
	public void setPolylineBarriers(Iterable<PolylineBarrier> barriers) {
		ArgumentChecks.checkNotNull(barriers, "barriers");

		//replace existing polyline barriers with new ones
		replaceElements(mPolylineBarriers, barriers);
		// A fresh core vector is built from the same elements the mirror was filled from.
		mCoreRouteParameters.setPolylineBarriers(CoreElementMapper.toCoreVector(barriers, PolylineBarrier.class));
	}

	/**
	 * Sets a value indicating whether the first stop of the sequence is to be left in place while re-ordering the set
	 * of stops
	 *
	 * @param preserveFirstStop true to make the first stop stationary, false to allow the first stop to be re-ordered
	 */
	public void setPreserveFirstStop(boolean preserveFirstStop) {
		mCoreRouteParameters.setPreserveFirstStop(preserveFirstStop);
	}

	/**
	 * Sets a value indicating whether the last stop of the sequence is to be left in place while re-ordering the set of
	 * stops
	 *
	 * @param preserveLastStop true to make the last stop stationary, false to allow the last stop to be re-ordered
	 */
	public void setPreserveLastStop(boolean preserveLastStop) {
		mCoreRouteParameters.setPreserveLastStop(preserveLastStop);
	}

	/**
	 * Sets whether the driving directions for the Route are to be returned
	 *
	 * @param returnDirections true to return the driving directions
	 */
	public void setReturnDirections(boolean returnDirections) {
		mCoreRouteParameters.setReturnDirections(returnDirections);
	}

	/**
	 * Sets whether the input point barriers are to be returned in the output
	 *
	 * @param returnBarriers true to return the point barriers
	 */
	public void setReturnPointBarriers(boolean returnBarriers) {
		mCoreRouteParameters.setReturnPointBarriers(returnBarriers);
	}

	/**
	 * Sets whether the input polygon barriers are to be returned in the output
	 *
	 * @param returnBarriers true to return the polygon barriers
	 */
	public void setReturnPolygonBarriers(boolean returnBarriers) {
		mCoreRouteParameters.setReturnPolygonBarriers(returnBarriers);
	}

	/**
	 * Sets whether the input polyline barriers are to be returned in the output
	 *
	 * @param returnBarriers true to return the polyline barriers
	 */
	public void setReturnPolylineBarriers(boolean returnBarriers) {
		mCoreRouteParameters.setReturnPolylineBarriers(returnBarriers);
	}

	/**
	 * Sets whether the solved routes are to be returned
	 *
	 * @param returnRoutes true to return the routes
	 */
	public void setReturnRoutes(boolean returnRoutes) {
		mCoreRouteParameters.setReturnRoutes(returnRoutes);
	}

	/**
	 * Sets whether the input stops are to be returned
	 *
	 * @param returnStops true to return stops
	 */
	public void setReturnStops(boolean returnStops) {
		mCoreRouteParameters.setReturnStops(returnStops);
	}

	/**
	 * Sets the associated geometry with the returned routes
	 *
	 * @param routeShapeType the route shape type
	 */
	public void setRouteShapeType(RouteShapeType routeShapeType) {
		mCoreRouteParameters.setRouteShapeType(NetworkAnalysisEnumConverter.toCore(routeShapeType));
	}

	/**
	 * Sets a SQL query to be applied to a set of input features
	 *
	 * @param featureSetParameterName the name of the FeatureSet parameter to query against
	 * @param whereClause the SQL query
	 */
	public void setSearchWhereClause(String featureSetParameterName, String whereClause) {
		mCoreRouteParameters.setSearchWhereClause(featureSetParameterName, whereClause);
	}

	/**
	 * Sets the start time of travel, as a Calendar
	 *
	 * @param startTime the start time for the Route Task
	 */
	public void setStartTime(Calendar startTime) {
		if (startTime != null) {
			// Only the instant in milliseconds reaches the core; the Calendar's time zone is not
			// passed on.
			CoreDateTime coreStartTime = CoreDateTime.fromMillis(startTime.getTimeInMillis());

			if (coreStartTime != null) {
				try {
					mCoreRouteParameters.setStartTime(coreStartTime);
				} finally {
					// The temporary core date-time is disposed right after the call, whether or
					// not it succeeds.
					coreStartTime.dispose();
				}
			}
		} else {
			// Null clears the start time on the core parameters.
			mCoreRouteParameters.setStartTime((CoreDateTime) null);
		}

		// Caches the caller's Calendar itself. getStartTime returns that object, time zone
		// included, and later edits to it show there without reaching the core.
		mStartTime = startTime;
	}

	/**
	 * Sets the stops for the Route Task
	 *
	 * @param featureTable with the collection of stops
	 * @param queryParams  the query selecting the stop features
	 */
	public void setStops(ArcGISFeatureTable featureTable, QueryParameters queryParams) {
		ArgumentChecks.checkNotNull(featureTable, "featureTable");
		ArgumentChecks.checkNotNull(queryParams, "queryParameters");

		// The stops mirror list is emptied because the stops now come from the table query.
		clearCollection(mStops);
		mCoreRouteParameters.setStops(featureTable.getInternal(), queryParams.getInternal());
	}

	/**
	 * Sets the stops for this RouteTask
	 *
	 * @param stops the stops for the Route Task
	 */
	public void setStops(Iterable<Stop> stops) {
		ArgumentChecks.checkNotNull(stops, "stops");

		//replace existing stops with new ones
		replaceElements(mStops, stops);

		// A fresh core vector is built from the same stops, so an existing mirror and the core
		// list the same stops in order.
		mCoreRouteParameters.setStops(CoreElementMapper.toCoreVector(stops, Stop.class));
	}

	/**
	 * Sets the object containing the attribute parameters which model the travel mode
	 *
	 * @param travelMode the TravelMode object to use
	 */
	public void setTravelMode(TravelMode travelMode) {
		ArgumentChecks.checkNotNull(travelMode, "travelMode");
		mCoreRouteParameters.setTravelMode(travelMode.getInternal());
		// Caches the passed object so getTravelMode returns it instead of wrapping the core travel
		// mode again.
		mTravelMode = travelMode;
	}
}
