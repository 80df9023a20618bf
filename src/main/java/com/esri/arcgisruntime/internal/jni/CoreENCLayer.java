package com.esri.arcgisruntime.internal.jni;

/**
 * nativeHandle and its disposal are inherited from CoreLayer.
 */
public class CoreENCLayer extends CoreLayer {

	/**
	 * Constructs a {@code CoreENCLayer}.
	 */
	public CoreENCLayer() {
		// Every use of this constructor, including fromHandle, creates a new native layer.
		handle = nativeCreate();
	}

	/**
	 * Constructs a {@code CoreENCLayer}.
	 *
	 * @param cell The ENCCell that is the source of data for the layer
	 */
	public CoreENCLayer(CoreENCCell cell) {
		// A null cell is passed to native code as handle 0.
		handle = nativeCreateWithCell(cell != null ? cell.getHandle() : 0);
	}

	/**
	 * Gets the global settings that affect all ENCLayer instances.
	 *
	 * @return settings that affect all ENCLayer instances
	 */
	public static CoreENCEnvironmentSettings getEnvironmentSettings() {
		long result = nativeGetEnvironmentSettings();
		return CoreENCEnvironmentSettings.fromHandle(result);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithCell(long cellHandle);

	private static native long nativeGetCell(long nativeHandle);

	private static native long nativeGetEnvironmentSettings();

	private static native void nativeSelectFeature(long nativeHandle, long featureHandle);

	private static native void nativeClearSelection(long nativeHandle);

	public static CoreENCLayer fromHandle(long handle) {
		CoreENCLayer result;
		if (handle != 0) {
			// Unlike the other fromHandle methods, this default constructor does create a native
			// layer. It must be destroyed before the handle is replaced, or it would leak.
			result = new CoreENCLayer();
			if (result.handle != 0) {
				nativeDestroy(result.handle);
			}
			result.handle = handle;
		} else {
			result = null;
		}
		return result;
	}

	public void clearSelection() {
		nativeClearSelection(getHandle());
	}

	/**
	 * Gets the ENCCell that provides data for this layer.
	 *
	 * @return the ENC cell data source
	 */
	public CoreENCCell getCell() {
		long result = nativeGetCell(getHandle());
		return CoreENCCell.fromHandle(result);
	}

	public void selectFeature(CoreENCFeature feature) {
		// A null feature is passed to native code as handle 0.
		nativeSelectFeature(getHandle(), feature != null ? feature.getHandle() : 0);
	}

}
