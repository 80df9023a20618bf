/*
 * Wraps a native multilayer polyline symbol built from symbol layers and optional reference
 * properties, and adds a float width that is read and written directly through native code.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultilayerPolylineSymbol extends CoreMultilayerSymbol {

	private static native long nativeCreateWithSymbolLayers(long layers);

	private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long layers, long props);

	private static native float nativeGetWidth(long handle);

	private static native void nativeSetWidth(long handle, float value);

	private CoreMultilayerPolylineSymbol() {
	}

	public CoreMultilayerPolylineSymbol(CoreVector layers) {
		super();

		long handle = nativeCreateWithSymbolLayers(layers != null ? layers.getHandle() : 0);
		this.handle = handle;
	}

	public CoreMultilayerPolylineSymbol(CoreVector layers, CoreSymbolReferenceProperties props) {
		super();

		// Null layers or properties are sent as handle 0.
		long handle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(layers != null ? layers.getHandle() : 0, props != null ? props.getHandle() : 0);
		this.handle = handle;
	}

	/**
	 * Adopts an existing native symbol, and 0 gives null; any object left by the no-argument
	 * construction is destroyed before the replacement.
	 */
	public static CoreMultilayerPolylineSymbol fromHandle(long handle) {
		CoreMultilayerPolylineSymbol result = null;

		if (handle != 0) {
			result = new CoreMultilayerPolylineSymbol();
			if (result.handle != 0) {
				CoreSymbol.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public void setWidth(float value) {
		nativeSetWidth(getHandle(), value);
	}

	public float getWidth() {
		float nativeNewValue = nativeGetWidth(getHandle());
		return nativeNewValue;
	}

	/**
	 * Delegates to fromHandle, so it returns null for 0.
	 */
	public static CoreMultilayerPolylineSymbol b(long handle) {
		return fromHandle(handle);
	}
}
