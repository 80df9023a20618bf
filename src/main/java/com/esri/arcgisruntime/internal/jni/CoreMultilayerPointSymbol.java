/*
 * Wraps a native multilayer point symbol built from a vector of symbol layers, optionally with
 * symbol reference properties, and exposes its angle, angle alignment and size. Float values pass
 * straight through to native code, while the alignment crosses as an int code that
 * SymbolAngleAlignment converts.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultilayerPointSymbol extends CoreMultilayerSymbol {

	private static native long nativeCreateWithSymbolLayers(long layers);

	private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long layers, long props);

	private static native float nativeGetAngle(long handle);

	private static native int nativeGetAngleAlignment(long handle);

	private static native float nativeGetSize(long handle);

	private static native void nativeSetAngle(long handle, float value);

	private static native void nativeSetAngleAlignment(long handle, int value);

	private static native void nativeSetSize(long handle, float value);

	private CoreMultilayerPointSymbol() {
	}

	public CoreMultilayerPointSymbol(CoreVector layers) {
		super();

		// A null layer vector is sent as handle 0.
		long handle = nativeCreateWithSymbolLayers(layers != null ? layers.getHandle() : 0);
		this.handle = handle;
	}

	public CoreMultilayerPointSymbol(CoreVector layers, CoreSymbolReferenceProperties props) {
		super();

		// Null layers or properties are each sent as handle 0.
		long handle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(layers != null ? layers.getHandle() : 0, props != null ? props.getHandle() : 0);
		this.handle = handle;
	}

	/**
	 * Wraps an existing native symbol, and 0 yields null. Any native object left by the
	 * no-argument construction is destroyed before the given handle replaces it.
	 */
	public static CoreMultilayerPointSymbol fromHandle(long handle) {
		CoreMultilayerPointSymbol result = null;

		if (handle != 0) {
			result = new CoreMultilayerPointSymbol();
			if (result.handle != 0) {
				CoreSymbol.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}

	public void setAngle(float value) {
		nativeSetAngle(getHandle(), value);
	}

	public void setAngleAlignment(SymbolAngleAlignment value) {
		// value must not be null, because its int code is read here.
		nativeSetAngleAlignment(getHandle(), value.getValue());
	}

	public void setSize(float value) {
		nativeSetSize(getHandle(), value);
	}

	public float getAngle() {
		float nativeNewValue = nativeGetAngle(getHandle());
		return nativeNewValue;
	}

	public SymbolAngleAlignment getAngleAlignment() {
		int nativeNewValue = nativeGetAngleAlignment(getHandle());
		// The int code returned by native code is mapped back through
		// SymbolAngleAlignment.fromValue.
		return SymbolAngleAlignment.fromValue(nativeNewValue);
	}

	public float getSize() {
		float nativeNewValue = nativeGetSize(getHandle());
		return nativeNewValue;
	}
}
