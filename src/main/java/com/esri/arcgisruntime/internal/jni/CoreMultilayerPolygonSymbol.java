/*
 * Wraps a native multilayer polygon symbol that is created from a vector of symbol layers and
 * optional reference properties, and adds no accessors beyond those it inherits.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMultilayerPolygonSymbol extends CoreMultilayerSymbol {

	private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long layers, long props);

	private static native long nativeCreateWithSymbolLayers(long layers);

	private CoreMultilayerPolygonSymbol() {
	}

    public CoreMultilayerPolygonSymbol(CoreVector layers) {
        super();

        // Null arguments become handle 0 before the native create call.
        long nativeLayers = layers != null ? layers.getHandle() : 0;
        long nativeHandle = nativeCreateWithSymbolLayers(nativeLayers);
        this.handle = nativeHandle;
    }

    public CoreMultilayerPolygonSymbol(CoreVector layers, CoreSymbolReferenceProperties props) {
        super();

        long nativeLayers = layers != null ? layers.getHandle() : 0;
        long nativeProps = props != null ? props.getHandle() : 0;
        long nativeHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(nativeLayers, nativeProps);
        this.handle = nativeHandle;
    }

	/**
	 * Adopts an existing native symbol, and 0 gives null; any object left by the no-argument
	 * construction is destroyed first.
	 */
	public static CoreMultilayerPolygonSymbol fromHandle(long handle) {
		CoreMultilayerPolygonSymbol result = null;

		if (handle != 0) {
			result = new CoreMultilayerPolygonSymbol();
			if (result.handle != 0) {
				CoreSymbol.nativeDestroy(result.handle);
			}
			result.handle = handle;
		}
		return result;
	}
}
