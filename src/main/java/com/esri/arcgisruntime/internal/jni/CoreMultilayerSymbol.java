/*
 * Holds the native accessors shared by the multilayer point, polygon and polyline symbol wrappers:
 * color, reference properties and the symbol layer vector.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultilayerSymbol extends CoreSymbol {

	private static native void nativeSetColor(long handle, long color);

	private static native void nativeSetReferenceProperties(long handle, long props);

	private static native long nativeGetColor(long handle);

	private static native long nativeGetReferenceProperties(long handle);

	private static native long nativeGetSymbolLayers(long handle);

	public void setColor(CoreColor color) {
		// A null color is sent as handle 0.
		nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
	}

	public void setReferenceProperties(CoreSymbolReferenceProperties props) {
		// Null properties are sent as handle 0.
		nativeSetReferenceProperties(getHandle(), props != null ? props.getHandle() : 0);
	}

	public CoreColor getColor() {
		long nativeNewValue = nativeGetColor(getHandle());
		// Each getter wraps the returned native handle through the matching type's fromHandle.
		return CoreColor.fromHandle(nativeNewValue);
	}

	public CoreSymbolReferenceProperties getReferenceProperties() {
		long nativeNewValue = nativeGetReferenceProperties(getHandle());
		return CoreSymbolReferenceProperties.fromHandle(nativeNewValue);
	}

	public CoreVector getSymbolLayers() {
		long nativeNewValue = nativeGetSymbolLayers(getHandle());
		return CoreVector.fromHandle(nativeNewValue);
	}
}
