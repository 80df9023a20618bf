/*
 * Creates a native OpenStreetMap tiled layer, or adopts an existing handle, and relies on
 * CoreWebTiledLayer for its other behaviour.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * A layer showing OpenStreetMap tiles.
 */
public class CoreOpenStreetMapLayer extends CoreWebTiledLayer {

	/**
	 * Creates a new openstreetmap layer
	 */
	public CoreOpenStreetMapLayer() {
		handle = nativeCreate();
	}

	private static native long nativeCreate();

	public static CoreOpenStreetMapLayer fromHandle5(long handle) {
		CoreOpenStreetMapLayer CoreOpenStreetMapLayer = null;
		if (handle != 0) {
			// The public constructor already allocates a native layer, so that new handle is
			// destroyed through CoreLayer.nativeDestroy before the given one is adopted; without
			// this step it would leak.
			CoreOpenStreetMapLayer = new CoreOpenStreetMapLayer();
			if (CoreOpenStreetMapLayer.handle != 0) {
				CoreLayer.nativeDestroy(CoreOpenStreetMapLayer.handle);
			}
			CoreOpenStreetMapLayer.handle = handle;
		}
		return CoreOpenStreetMapLayer;
	}
}
