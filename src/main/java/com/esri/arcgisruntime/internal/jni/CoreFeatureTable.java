package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Supports viewing and editing of features in a feature service, feature collection, GeoPackage, shapefile, or
 * geodatabase.
 */

public class CoreFeatureTable implements a4_2, f6_2 {
	/**
	 * Native handle of the wrapped table. 0 means no native object, both before wrap assigns one
	 * and after dispose has run.
	 */
	public long handle;
	/**
	 * Guards dispose so the native object is destroyed at most once, even if dispose is reached
	 * twice or from two threads at once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Runs once when the class is first initialized, so the runtime environment is set up
		// before any static native method of this class can be called.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Creates an instance of a subclass given a handle to a native object
	 * @param h the handle of the native object
	 * @return Object of proper subclass or null if h is 0
	 */
	public static CoreFeatureTable wrapByType(long h) {
		// A zero handle yields null, so callers can pass a native result straight through without
		// checking it first.
		if (h == 0)
			return null;

		CoreFeatureTable result;
		// The native object type picks the wrapper subclass. A plain FEATURETABLE is wrapped by
		// this class itself.
		final FeatureTableType objectType = FeatureTableType.fromValue(nativeGetObjectType(h));
		switch (objectType) {
			case OGCFEATURECOLLECTIONTABLE:
				result = CoreOGCFeatureCollectionTable.c(h);
				break;
			case WFSFEATURETABLE:
				result = CoreWFSFeatureTable.c(h);
				break;
			case FEATURECOLLECTIONTABLE:
				result = CoreFeatureCollectionTable.c(h);
				break;
			case FEATURETABLE:
				result = wrap(h);
				break;
			case GEOPACKAGEFEATURETABLE:
				result = CoreGeoPackageFeatureTable.c(h);
				break;
			case GEODATABASEFEATURETABLE:
				result = CoreGeodatabaseFeatureTable.c(h);
				break;
			case SERVICEFEATURETABLE:
				result = CoreServiceFeatureTable.c(h);
				break;
			case SHAPEFILEFEATURETABLE:
				result = CoreShapefileFeatureTable.c(h);
				break;
			default:
				// Any type without a case here fails, rather than falling back to a base wrapper.
				// A new native table type therefore needs its own case.
				throw new UnsupportedOperationException(
					"Unable to create Java wrapper for handle of type: " + objectType.toString());
		}

		return result;
	}

	/**
	 * Creates an instance of the Java class based on a native object
	 * @param h the handle of the native object
	 * @return Object wrapping the native object or null if h is 0
	 */
	public static CoreFeatureTable wrap(long h) {
		if (h == 0)
			return null;

		// The new wrapper starts with handle 0, and the native handle is attached below.
		CoreFeatureTable result = new CoreFeatureTable();
		if (result.getHandle() != 0)
			result.nativeDestroy(result.handle);
		// From here the wrapper holds the handle, and its finalizer passes it to nativeDestroy.
		// The handle should therefore be one this wrapper is allowed to destroy.
		result.handle = h;

		return result;
	}

	public long getHandle() {
		return handle;
	}

	/**
	 * Releases every native callback registration of this table. Each release call takes the table
	 * handle, so this must run while the handle is still valid.
	 */
	private void clearCallbacks() {
		clearDoneLoadingCallback();
		clearLoadStatusChangedCallback();
		clearRequestRequiredCallback();
	}

	/**
	 * Only acts when a registration exists, so calling it again or with nothing registered does
	 * nothing. The listener reference is dropped together with the native registration.
	 */
	private void clearDoneLoadingCallback() {
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyFeatureTableDoneLoadingCallback(handle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	/**
	 * Callbacks are cleared before the table is destroyed, because their release calls need the
	 * live table handle, which is set to 0 right after.
	 */
	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			clearCallbacks();
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// Any later call on this wrapper passes handle 0 to the native side.
			handle = 0;
		}
	}

	private void clearLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyFeatureTableLoadStatusChangedCallback(handle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void clearRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyFeatureTableRequestRequiredCallback(handle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	private static native long nativeAddFeature(long h, long feature);
	private static native long nativeAddFeatures(long h, long features);
	private static native boolean nativeCanAdd(long h);
	private static native boolean nativeCanDelete(long h, long feature);
	private static native boolean nativeCanEditGeometry(long h);
	private static native boolean nativeCanUpdate(long h, long feature);
	private static native void nativeCancelLoad(long h);
	private static native long nativeCreateFeature(long h);
	private static native long nativeCreateFeatureWithAttributes(long h, long attributes, long geometry);
	private static native long nativeDeleteFeature(long h, long feature);
	private static native long nativeDeleteFeatures(long h, long features);

	/**
	 * Destroys a native object and cleans up its resources
	 * @param h the handle of the native object
	 */
	public static native void nativeDestroy(long h);
	private static native void nativeDestroyFeatureTableDoneLoadingCallback(long h, long callback);
	private static native void nativeDestroyFeatureTableLoadStatusChangedCallback(long h, long callback);
	private static native void nativeDestroyFeatureTableRequestRequiredCallback(long h, long callback);
	private static native byte[] nativeGetDisplayName(long h);
	private static native long nativeGetExtent(long h);
	private static native long nativeGetFeatureLayer(long h);
	private static native long nativeGetField(long h, String fieldName);
	private static native long nativeGetFields(long h);
	private static native int nativeGetGeometryType(long h);
	private static native boolean nativeGetHasGeometry(long h);
	private static native boolean nativeGetHasM(long h);
	private static native boolean nativeGetHasZ(long h);
	private static native boolean nativeGetIsEditable(long h);
	private static native boolean nativeGetIsPopupEnabled(long h);
	private static native long nativeGetLayer(long h);
	private static native long nativeGetLoadError(long h);
	private static native int nativeGetLoadStatus(long h);
	private static native long nativeGetNumberOfFeatures(long h);
	private static native int nativeGetObjectType(long h);
	private static native long nativeGetPopupDefinition(long h);
	private static native long nativeGetSpatialReference(long h);
	private static native byte[] nativeGetTableName(long h);
	private static native void nativeLoad(long h);
	private static native long nativeQueryExtent(long h, long parameters);
	private static native long nativeQueryFeatureCount(long h, long parameters);
	private static native long nativeQueryFeatures(long h, long parameters);
	private static native long nativeQueryStatistics(long h, long parameters);
	private static native void nativeRetryLoad(long h);
	private static native void nativeSetDisplayName(long h, String displayName);
	private static native long nativeSetDoneLoadingCallback(long h, Object callback);
	private static native void nativeSetIsPopupEnabled(long h, boolean enabled);
	private static native long nativeSetLoadStatusChangedCallback(long h, Object callback);
	private static native void nativeSetPopupDefinition(long h, long definition);
	private static native long nativeSetRequestRequiredCallback(long h, Object callback);
	private static native long nativeUpdateFeature(long h, long feature);
	private static native long nativeUpdateFeatures(long h, long features);

	/**
	 * Returns the popup definition for this feature table.
	 * @return the popup definition for this feature table
	 */
	public CorePopupDefinition getPopupDefinition() {
		CorePopupDefinition result = CorePopupDefinition.a(nativeGetPopupDefinition(getHandle()));
		return result;
	}

	/**
	 * Returns the spatial reference for the features in the feature table.
	 * @return the spatial reference for the features in the feature table
	 */
	public CoreSpatialReference getSpatialReference() {
		CoreSpatialReference result = CoreSpatialReference.a(nativeGetSpatialReference(getHandle()));
		return result;
	}

	/**
	 * Returns the table's name.
	 * @return the table's name
	 */
	public String getTableName() {
		// A null byte array from the native side gives a null name, not an empty string. The bytes
		// are decoded as UTF-8.
		final byte[] v = nativeGetTableName(getHandle());
		String result = null;
		try {
			if (v != null)
				result = new String(v, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			// Every Java platform is required to support UTF-8, so this branch is not expected to
			// run. If it does, the failure is rethrown as an ArcGISRuntimeException.
			throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
		}
		return result;
	}

	/**
	 * Creates a new feature based on a set of attributes and a geometry.
	 * @param attributes the attributes of the feature
	 * @param geometry the geometry of the feature
	 * @return returns the newly created feature
	 */
	public CoreFeature createFeatureWithAttributes(CoreDictionary attributes, CoreGeometry geometry) {
		// A null attributes or geometry argument is passed to the native side as handle 0.
		CoreFeature result = CoreFeature.b(nativeCreateFeatureWithAttributes(getHandle(), 
			attributes == null ? 0 : attributes.c(), 
			geometry == null ? 0 : geometry.d()));
		return result;
	}

	/**
	 * Adds a feature to the feature table.
	 * @param feature The feature to add.
	 * @return the task of the add operation
	 */
	public CoreTask addFeature(CoreFeature feature) {
		// A null feature is passed as handle 0. The returned task wraps the native add operation
		// and does not hold its result yet.
		CoreTask result = CoreTask.a(nativeAddFeature(getHandle(), 
			feature == null ? 0 : feature.i()));
		return result;
	}

	/**
	 * Queries the extent of the result set specified by Query Parameters. 
	 * @param parameters the query parameters
	 * @return the task of the query
	 */
	public CoreTask queryExtent(CoreQueryParameters parameters) {
		CoreTask result = CoreTask.a(nativeQueryExtent(getHandle(), 
			parameters == null ? 0 : parameters.c()));
		return result;
	}

	/**
	 * Queries statistics for the result set specified by Statistics Query Parameters. 
	 * @param parameters the parameters to apply to the operation
	 * @return the task of the query
	 */
	public CoreTask queryStatistics(CoreStatisticsQueryParameters parameters) {
		CoreTask result = CoreTask.a(nativeQueryStatistics(getHandle(), 
			parameters == null ? 0 : parameters.d()));
		return result;
	}

	/**
	 * Adds the specified features to the feature table.
	 * @param features The features to add.
	 * @return the task of the add operation
	 */
	public CoreTask addFeatures(CoreVector features) {
		CoreTask result = CoreTask.a(nativeAddFeatures(getHandle(), 
			features == null ? 0 : features.f()));
		return result;
	}

	/**
	 * Sets the popup definition for the feature table.
	 * @param definition the definition for the feature table
	 */
	public void setPopupDefinition(CorePopupDefinition definition) {
		nativeSetPopupDefinition(getHandle(), definition == null ? 0 : definition.j());
	}

	/**
	 * 0 means no done-loading callback is registered with the native side.
	 */
	private long mDoneLoadingCallbackHandle = 0;
	private WeakReference<ErrorCallback2> mDoneLoadingCallbackListener;

	/**
	 * Sets the listener called when loading is done, replacing any previous one. The listener is held by a weak
	 * reference.
	 * @param callback the callback to add
	 */
	@Override
	public void a(ErrorCallback2 callback) {
		// Any earlier registration is released first, so at most one is active. Passing null
		// therefore only removes the current callback.
		clearDoneLoadingCallback();
		if (callback != null) {
			// Held weakly, so this table does not keep the listener alive. Once the listener is
			// collected, onDoneLoading no longer reaches it.
			mDoneLoadingCallbackListener = new WeakReference<ErrorCallback2>(callback);
			// The native side is given this wrapper, not the listener. It calls back onDoneLoading
			// here, which then forwards to the listener.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(handle, this);
		}
	}

	private long mLoadStatusChangedCallbackHandle = 0;
	private WeakReference<LoadStatusCallback> mLoadStatusChangedCallbackListener;

	/**
	 * Sets the listener called when the load status changes, replacing any previous one. The listener is held by a
	 * weak reference.
	 * @param callback the callback to add
	 */
	@Override
	public void a(LoadStatusCallback callback) {
		// Same replace-then-register order as the done-loading callback: null clears, and at most
		// one registration is active.
		clearLoadStatusChangedCallback();
		if (callback != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<LoadStatusCallback>(callback);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(handle, this);
		}
	}

	private long mRequestRequiredCallbackHandle = 0;
	private WeakReference<RequestRequiredListener> mRequestRequiredCallbackListener;

	/**
	 * Sets the listener called when the table requires a request, replacing any previous one. The listener is held
	 * by a weak reference.
	 * @param onSuccess the callback to add
	 */
	@Override
	public void a(RequestRequiredListener onSuccess) {
		// Same replace-then-register order: a null argument only clears, and at most one
		// request-required registration exists.
		clearRequestRequiredCallback();
		if (onSuccess != null) {
			mRequestRequiredCallbackListener = new WeakReference<RequestRequiredListener>(onSuccess);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(handle, this);
		}
	}

	/**
	 * Enables or disables feature popups for the feature table.
	 * @param enabled flag indicating whether feature popups should be enabled or not for the feature table
	 */
	public void setPopupEnabled(boolean enabled) {
		nativeSetIsPopupEnabled(getHandle(), enabled);
	}

	/**
	 * If True, features can be added to this FeatureTable.
	 * @return If True, features can be added to this FeatureTable.
	 */
	public boolean canAdd() {
		return nativeCanAdd(getHandle());
	}

	/**
	 * Returns the Field object for the field with the specified name.
	 * @param fieldName the name of the field
	 * @return the field object
	 */
	public CoreField getField(String fieldName) {
		CoreField result = CoreField.a(nativeGetField(getHandle(), 
			fieldName));
		return result;
	}

	/**
	 * Queries for the feature count for the result set specified by Query Parameters. 
	 * @param parameters the parameters to apply to the operation
	 * @return the task of the query
	 */
	public CoreTask queryFeatureCount(CoreQueryParameters parameters) {
		CoreTask result = CoreTask.a(nativeQueryFeatureCount(getHandle(), 
			parameters == null ? 0 : parameters.c()));
		return result;
	}

	/**
	 * Deletes the specified features from the feature table.
	 * @param features The features to delete.
	 * @return the task of the delete operation
	 */
	public CoreTask deleteFeatures(CoreVector features) {
		CoreTask result = CoreTask.a(nativeDeleteFeatures(getHandle(), 
			features == null ? 0 : features.f()));
		return result;
	}

	/**
	 * Indicates whether edits to this table can change the geometry.
	 * @return true if geometry can be edited
	 */
	public boolean canEditGeometry() {
		return nativeCanEditGeometry(getHandle());
	}

	/**
	 * If True, the given Feature can be deleted from this FeatureTable.
	 * @param feature The feature to be deleted.
	 * @return If True, the given Feature can be deleted from this FeatureTable.
	 */
	public boolean canDelete(CoreFeature feature) {
		return nativeCanDelete(getHandle(), 
			feature == null ? 0 : feature.i());
	}

	/**
	 * Creates a new empty feature.
	 * @return returns the newly created feature
	 */
	public CoreFeature createFeature() {
		CoreFeature result = CoreFeature.b(nativeCreateFeature(getHandle()));
		return result;
	}

	/**
	 * Queries the features for the result set specified by Query Parameters. 
	 * @param parameters the query parameters
	 * @return the task of the query
	 */
	public CoreTask queryFeatures(CoreQueryParameters parameters) {
		CoreTask result = CoreTask.a(nativeQueryFeatures(getHandle(), 
			parameters == null ? 0 : parameters.c()));
		return result;
	}

	/**
	 * Updates the specified features in the feature table.
	 * @param features The features to update.
	 * @return the task of the update operation
	 */
	public CoreTask updateFeatures(CoreVector features) {
		CoreTask result = CoreTask.a(nativeUpdateFeatures(getHandle(), 
			features == null ? 0 : features.f()));
		return result;
	}

	/**
	 * Sets the name of the feature table as it should be displayed to the user.
	 * @param displayName the display name
	 */
	public void setDisplayName(String displayName) {
		nativeSetDisplayName(getHandle(), displayName);
	}

	/**
	 * If True, the given Feature can be updated in this FeatureTable.
	 * @param feature The feature to be updated.
	 * @return If True, the given Feature can be updated in this FeatureTable.
	 */
	public boolean canUpdate(CoreFeature feature) {
		return nativeCanUpdate(getHandle(), 
			feature == null ? 0 : feature.i());
	}

	/**
	 * Cancels the load operation.
	 */
	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	/**
	 * Deletes the specified feature from the feature table.
	 * @param feature The feature to delete.
	 * @return the task of the delete operation
	 */
	public CoreTask deleteFeature(CoreFeature feature) {
		CoreTask result = CoreTask.a(nativeDeleteFeature(getHandle(), 
			feature == null ? 0 : feature.i()));
		return result;
	}

	/**
	 * null means the id has not been fetched yet. volatile makes a fetched value visible to other
	 * threads without locking.
	 */
	private volatile Long mInstanceId = null;

	/**
	 * Returns the instance id of the native object, fetched once and then cached.
	 * @return the instance id
	 */
	@Override
	public Long d() {
		// Two threads may both see null here and both call the native getter. Each then stores its
		// result, and the last write wins.
		if (mInstanceId == null) {
			mInstanceId = nativeGetInstanceId(getHandle());
		}
		return mInstanceId;
	}

	private static native long nativeGetInstanceId(long handle);

	/**
	 * Updates the specified feature in the feature table.
	 * @param feature The feature to update.
	 * @return the task of the update operation
	 */
	public CoreTask updateFeature(CoreFeature feature) {
		CoreTask result = CoreTask.a(nativeUpdateFeature(getHandle(), 
			feature == null ? 0 : feature.i()));
		return result;
	}

	/**
	 * Loads the table.
	 */
	@Override
	public void e() {
		nativeLoad(getHandle());
	}

	/**
	 * Retries this load operation.
	 */
	@Override
	public void f() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Native memory is released only here, when the wrapper is finalized; no public method in this
	 * class frees it.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			// An exception from dispose is printed and not rethrown, so super.finalize still runs.
			dispose();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureTable.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Returns the error that occurred while loading the feature table.
	 * @return the error that occurred while loading the feature table
	 */
	@Override
	public CoreError getLoadError() {
		CoreError result = CoreError.a(nativeGetLoadError(getHandle()));
		return result;
	}

	/**
	 * Gets the Load Status.
	 * @return The Load Status
	 */
	@Override
	public LoadStatus2 getLoadStatus() {
		LoadStatus2 result = LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
		return result;
	}

	/**
	 * Gets the name of the feature table as it should be displayed to the user.
	 * @return the display name
	 */
	public String getDisplayName() {
		final byte[] v = nativeGetDisplayName(getHandle());
		String result = null;
		try {
			if (v != null)
				result = new String(v, "UTF-8");
		}
		catch(UnsupportedEncodingException e) {
			throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
				ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
		}
		return result;
	}

	/**
	 * Gets the table's extent.
	 * @return the extent of the table
	 */
	public CoreEnvelope getExtent() {
		CoreEnvelope result = CoreEnvelope.b(nativeGetExtent(getHandle()));
		return result;
	}

	/**
	 * Get the feature layer for this table.
	 * @return the feature layer
	 */
	public CoreFeatureLayer getFeatureLayer() {
		// The cast assumes the native side returns a feature layer. Any other layer type would
		// throw ClassCastException here.
		CoreFeatureLayer result = (CoreFeatureLayer) CoreLayer.a(nativeGetFeatureLayer(getHandle()));
		return result;
	}

	/**
	 * Called when done loading.
	 * @param errorHandle the error handle
	 */
	public void onDoneLoading(long errorHandle) {
		ErrorCallback2 listener = null;
		// The error handle is wrapped before the listener is looked up, so a non-zero handle
		// always gets a Java wrapper. If no live listener exists, a() is called on that wrapper
		// instead of delivering it.
		final CoreError onSuccessResult = CoreError.a(errorHandle);
		if (mDoneLoadingCallbackListener != null)
			listener = mDoneLoadingCallbackListener.get();
		if (listener != null)
			listener.onError(onSuccessResult);
		else if (onSuccessResult != null)
			onSuccessResult.a();
	}

	/**
	 * Called when the load status changes.
	 * @param status the new load status value
	 */
	public void onLoadStatusChanged(int status) {
		LoadStatusCallback listener = null;
		if (mLoadStatusChangedCallbackListener != null)
			listener = mLoadStatusChangedCallbackListener.get();
		// With no listener set, or after it has been collected, the status change is dropped.
		if (listener != null)
			listener.onLoadStatusChanged(LoadStatus2.fromValue(status));
	}

	/**
	 * Called when the table requires a request.
	 * @param requestHandle the request handle
	 */
	public void onRequestRequired(long requestHandle) {
		RequestRequiredListener listener = null;
		// As in onDoneLoading, the request is wrapped first. Without a live listener, the request
		// wrapper's a() is called instead.
		final CoreRequest requestResult = CoreRequest.b(requestHandle);
		if (mRequestRequiredCallbackListener != null)
			listener = mRequestRequiredCallbackListener.get();
		if (listener != null)
			listener.onRequestRequired(requestResult);
		else if (requestResult != null)
			requestResult.a();
	}

	/**
	 * Returns the array of fields (columns) for this table.
	 * @return the array of fields
	 */
	public CoreArray getFields() {
		CoreArray result = CoreArray.c(nativeGetFields(getHandle()));
		return result;
	}

	/**
	 * Gets the FeatureTable geometry type.
	 * @return The FeatureTable geometry type.
	 */
	public GeometryType2 getGeometryType() {
		GeometryType2 result = GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
		return result;
	}

	/**
	 * Returns whether the features in the table have a geometry.
	 * @return whether features have a geometry
	 */
	public boolean hasGeometry() {
		return nativeGetHasGeometry(getHandle());
	}

	/**
	 * Returns whether the features in the table have Measures
	 * @return flag indicating presense of Measures
	 */
	public boolean hasM() {
		return nativeGetHasM(getHandle());
	}

	/**
	 * Returns whether the features in the table have Z-values.
	 * @return flag indicating presense of Z-values
	 */
	public boolean hasZ() {
		return nativeGetHasZ(getHandle());
	}

	/**
	 * Gets if the FeatureTable is editable.
	 * @return If the FeatureTable is editable. 
	 */
	public boolean isEditable() {
		return nativeGetIsEditable(getHandle());
	}

	/**
	 * Returns whether feature popups are enabled for the feature table.
	 * @return whether feature popups are enabled or not for the feature table
	 */
	public boolean isPopupEnabled() {
		return nativeGetIsPopupEnabled(getHandle());
	}

	/**
	 * Returns the layer that this table belongs to.
	 * @return returns this table's layer
	 */
	public CoreLayer getLayer() {
		CoreLayer result = CoreLayer.a(nativeGetLayer(getHandle()));
		return result;
	}

	/**
	 * Gets the total number of Features in the FeatureTable.
	 * @return Total number of Features
	 */
	public long getNumberOfFeatures() {
		return nativeGetNumberOfFeatures(getHandle());
	}

	/**
	 * Gets the Object Type of this FeatureTable.
	 * @return the Object Type of this FeatureTable.
	 */
	public FeatureTableType getObjectType() {
		// Uses the same type mapping that wrapByType switches on.
		FeatureTableType result = FeatureTableType.fromValue(nativeGetObjectType(getHandle()));
		return result;
	}
}
