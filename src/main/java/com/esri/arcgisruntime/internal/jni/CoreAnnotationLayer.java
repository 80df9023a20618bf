/*
 * Java peer for a native annotation layer, built from a feature table, from an item plus layer id,
 * or from a URI, or adopted from an existing handle. Selection, per-feature visibility, the
 * definition expression, the label barrier weight and the reference scale are all forwarded to
 * native code. Null object arguments are passed as handle 0, while enum arguments are dereferenced
 * for their int value. Async operations return a CoreTask that wraps the native task handle, and
 * string getters decode UTF-8 bytes, passing null through.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreAnnotationLayer extends CoreLayer {

	/**
	 * Used only by fromHandle, which destroys any handle the construction already set before
	 * storing the adopted one.
	 */
	private CoreAnnotationLayer() {
	}

	private static native long nativeCreateWithFeatureTable(long featureTable);

	private static native long nativeCreateWithItem(long item, long layerId);

	private static native long nativeCreateWithURI(String uri);

	private static native int nativeGetBarrierWeight(long handle);

	private static native byte[] nativeGetDefinitionExpression(long handle);

	private static native long nativeGetFeatureTable(long handle);

	private static native long nativeGetLayerId(long handle);

	private static native double nativeGetReferenceScale(long handle);

	private static native long nativeGetSelectedFeaturesAsync(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeClearSelection(long handle);

	private static native void nativeResetFeaturesVisible(long handle);

	private static native void nativeSetFeatureVisible(long handle, long feature, boolean visible);

	private static native void nativeSetFeaturesVisible(long handle, long featureId, boolean visible);

	private static native long nativeSelectFeaturesAsync(long nativeHandle, long featureQueryParameters,
														 int editOperationType);

	private static native void nativeSelectFeature(long handle, long feature);

	private static native void nativeSelectFeatures(long handle, long featureIds);

	private static native void nativeUnselectFeature(long handle, long feature);

	private static native void nativeUnselectFeatures(long handle, long featureIds);

	private static native void nativeSetBarrierWeight(long handle, int labelBarrierWeight);

	private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);

	/**
	 * A 0 handle yields null; otherwise the new instance takes ownership of the given native layer
	 * handle.
	 */
	public static CoreAnnotationLayer fromHandle(long handle) {
		CoreAnnotationLayer value = null;
		if (handle != 0) {
			value = new CoreAnnotationLayer();
			if (value.handle != 0) {
				nativeDestroy(value.handle);
			}
			value.handle = handle;
		}
		return value;
	}

	public CoreAnnotationLayer(CoreArcGISFeatureTable featureTable) {
		// A null feature table passes handle 0 to native code.
		handle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0);
	}

	public CoreAnnotationLayer(CoreItem item, long layerId) {
		// The item handle and the layer id are passed together, and a null item passes 0.
		handle = nativeCreateWithItem(item != null ? item.getHandle() : 0, layerId);
	}

	public CoreAnnotationLayer(String uri) {
		handle = nativeCreateWithURI(uri);
	}

	public void clearSelection() {
		nativeClearSelection(getHandle());
	}

	public LabelBarrierWeight2 getBarrierWeight() {
		// The native int is mapped to LabelBarrierWeight2 with fromValue.
		return LabelBarrierWeight2.fromValue(nativeGetBarrierWeight(getHandle()));
	}

	public String getDefinitionExpression() {
		// Native UTF-8 bytes are decoded here; a null array returns null, not an empty string.
		byte[] arg = nativeGetDefinitionExpression(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public CoreArcGISFeatureTable getFeatureTable() {
		// The wrapper returned by wrapByType is cast, so a wrapper of any other type throws
		// ClassCastException.
		return (CoreArcGISFeatureTable) CoreFeatureTable.wrapByType(nativeGetFeatureTable(getHandle()));
	}

	public long getLayerId() {
		return nativeGetLayerId(getHandle());
	}

	public double getReferenceScale() {
		return nativeGetReferenceScale(getHandle());
	}

	public CoreTask getSelectedFeaturesAsync() {
		// The selected features are read asynchronously, and the native task handle is wrapped in
		// a CoreTask.
		return CoreTask.fromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
	}

	public String getUri() {
		// Decoded the same way as getDefinitionExpression, with null passed through.
		byte[] arg = nativeGetURI(getHandle());
		String value = null;
		if (arg != null) {
			try {
				value = new String(arg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
						ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
			}
		}
		return value;
	}

	public void resetFeaturesVisible() {
		nativeResetFeaturesVisible(getHandle());
	}

	public CoreTask selectFeaturesAsync(CoreQueryParameters featureQueryParameters, EditOperationType editOperationType) {
		// editOperationType is dereferenced for its int value, so a null one throws
		// NullPointerException; null query parameters pass 0.
		return CoreTask.fromHandle(nativeSelectFeaturesAsync(getHandle(), featureQueryParameters != null ?
						featureQueryParameters.getHandle() : 0, editOperationType.getValue()));
	}

	public void selectFeatures(CoreArray featureIds) {
		nativeSelectFeatures(getHandle(), featureIds != null ? featureIds.getHandle() : 0);
	}

	public void setFeaturesVisible(CoreArray featureId, boolean visible) {
		// One visibility flag is applied to every feature id in the array, and a null array passes
		// 0.
		nativeSetFeaturesVisible(getHandle(), featureId != null ? featureId.getHandle() : 0, visible);
	}

	public void selectFeature(CoreFeature feature) {
		nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
	}

	public void setFeatureVisible(CoreFeature feature, boolean visible) {
		nativeSetFeatureVisible(getHandle(), feature != null ? feature.getHandle() : 0, visible);
	}

	public void setBarrierWeight(LabelBarrierWeight2 labelBarrierWeight) {
		// labelBarrierWeight is dereferenced for its int value, so a null one throws
		// NullPointerException.
		nativeSetBarrierWeight(getHandle(), labelBarrierWeight.getValue());
	}

	public void unselectFeatures(CoreArray featureIds) {
		nativeUnselectFeatures(getHandle(), featureIds != null ? featureIds.getHandle() : 0);
	}

	public void unselectFeature(CoreFeature feature) {
		nativeUnselectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
	}

	public void setDefinitionExpression(String definitionExpression) {
		nativeSetDefinitionExpression(getHandle(), definitionExpression);
	}

}
