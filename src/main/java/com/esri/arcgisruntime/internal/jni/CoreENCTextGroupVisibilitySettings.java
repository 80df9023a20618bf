package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper over one native handle. It holds ten boolean text-group flags, each with a getter
 * and a setter. No flag is stored in Java, so reads always reflect native state.
 */
public class CoreENCTextGroupVisibilitySettings {

	public long nativeHandle;

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Handle 0 yields null. Any other handle is adopted, and this wrapper destroys it at
	 * finalization.
	 */
	public static CoreENCTextGroupVisibilitySettings fromHandle(long handle) {
		CoreENCTextGroupVisibilitySettings result;
		if (handle != 0) {
            result = new CoreENCTextGroupVisibilitySettings();
            // The default constructor allocates no native object, so this check does not fire
            // here.
            if (result.nativeHandle != 0) {
                nativeDestroy(result.nativeHandle);
            }
            result.nativeHandle = handle;
        } else {
            result = null;
        }
		return result;
	}

	private static native boolean nativeGetBerthNumber(long nativeHandle);

	private static native boolean nativeGetCurrentVelocity(long nativeHandle);

	private static native boolean nativeGetGeographicNames(long nativeHandle);

	private static native boolean nativeGetHeightOfIsletOrLandFeature(long nativeHandle);

	private static native boolean nativeGetImportantText(long nativeHandle);

	private static native boolean nativeGetLightDescription(long nativeHandle);

	private static native boolean nativeGetMagneticVariationAndSweptDepth(long nativeHandle);

	private static native boolean nativeGetNamesForPositionReporting(long nativeHandle);

	private static native boolean nativeGetNatureOfSeabed(long nativeHandle);

	private static native boolean nativeGetNoteOnChartData(long nativeHandle);

	private static native void nativeSetBerthNumber(long nativeHandle, boolean value);

	private static native void nativeSetCurrentVelocity(long nativeHandle, boolean value);

	private static native void nativeSetGeographicNames(long nativeHandle, boolean value);

	private static native void nativeSetHeightOfIsletOrLandFeature(long nativeHandle, boolean value);

	private static native void nativeSetImportantText(long nativeHandle, boolean value);

	private static native void nativeSetLightDescription(long nativeHandle, boolean value);

	private static native void nativeSetMagneticVariationAndSweptDepth(long nativeHandle, boolean value);

	private static native void nativeSetNamesForPositionReporting(long nativeHandle, boolean value);

	private static native void nativeSetNatureOfSeabed(long nativeHandle, boolean value);

	private static native void nativeSetNoteOnChartData(long nativeHandle, boolean value);

	private static native void nativeResetToDefaults(long nativeHandle);

	public static native void nativeDestroy(long nativeHandle);

	/**
	 * Sets whether or not to show berth numbers.
	 */
	public void setBerthNumber(boolean value) {
		// Setters write straight through to native code. A getter called afterwards reads the new
		// value back from native code.
		nativeSetBerthNumber(getHandle(), value);
	}

	/**
	 * Sets whether or not to show current velocity.
	 */
	public void setCurrentVelocity(boolean value) {
		nativeSetCurrentVelocity(getHandle(), value);
	}

	/**
	 * Gets whether or not to show berth numbers.
	 */
	public boolean getBerthNumber() {
		return nativeGetBerthNumber(getHandle());
	}

	/**
	 * Gets whether or not to show geographic names.
	 */
	public boolean getGeographicNames() {
		return nativeGetGeographicNames(getHandle());
	}

	/**
	 * Sets whether or not to show geographic names.
	 */
	public void setGeographicNames(boolean value) {
		nativeSetGeographicNames(getHandle(), value);
	}

	/**
	 * Gets whether or not to show current velocity.
	 */
	public boolean getCurrentVelocity() {
		return nativeGetCurrentVelocity(getHandle());
	}

	/**
	 * Sets whether or not to show the height of islets and land features.
	 */
	public void setHeightOfIsletOrLandFeature(boolean value) {
		nativeSetHeightOfIsletOrLandFeature(getHandle(), value);
	}

	/**
	 * Gets whether or not to show the height of islets and land features.
	 */
	public boolean getHeightOfIsletOrLandFeature() {
		return nativeGetHeightOfIsletOrLandFeature(getHandle());
	}

	public long getHandle() {
		// Returns 0 after dispose. Calls made after that pass 0 to native code.
		return nativeHandle;
	}

	/**
	 * Sets whether or not to show important text.
	 */
	public void setImportantText(boolean value) {
		nativeSetImportantText(getHandle(), value);
	}

	/**
	 * Sets whether or not to show light description.
	 */
	public void setLightDescription(boolean value) {
		nativeSetLightDescription(getHandle(), value);
	}

	/**
	 * Gets whether or not to show important text.
	 */
	public boolean getImportantText() {
		return nativeGetImportantText(getHandle());
	}

	/**
	 * Sets whether or not to show magnetic variation and swept depth.
	 */
	public void setMagneticVariationAndSweptDepth(boolean value) {
		nativeSetMagneticVariationAndSweptDepth(getHandle(), value);
	}

	/**
	 * Gets whether or not to show light description.
	 */
	public boolean getLightDescription() {
		return nativeGetLightDescription(getHandle());
	}

	/**
	 * Sets whether or not to show names for position reporting.
	 */
	public void setNamesForPositionReporting(boolean value) {
		nativeSetNamesForPositionReporting(getHandle(), value);
	}

	/**
	 * Sets whether or not to show the nature of the seabed.
	 */
	public void setNatureOfSeabed(boolean value) {
		nativeSetNatureOfSeabed(getHandle(), value);
	}

	/**
	 * Gets whether or not to show magnetic variation and swept depth.
	 */
	public boolean getMagneticVariationAndSweptDepth() {
		return nativeGetMagneticVariationAndSweptDepth(getHandle());
	}

	/**
	 * Sets whether or not to show notes on chart data.
	 */
	public void setNoteOnChartData(boolean value) {
		nativeSetNoteOnChartData(getHandle(), value);
	}

	/**
	 * Gets whether or not to show names for position reporting.
	 */
	public boolean getNamesForPositionReporting() {
		return nativeGetNamesForPositionReporting(getHandle());
	}

	/**
	 * Gets whether or not to show the nature of the seabed.
	 */
	public boolean getNatureOfSeabed() {
		return nativeGetNatureOfSeabed(getHandle());
	}

	/**
	 * Gets whether or not to show notes on chart data.
	 */
	public boolean getNoteOnChartData() {
		return nativeGetNoteOnChartData(getHandle());
	}

	/**
	 * Resets the text group visibility settings to default options and values.
	 */
	public void resetToDefaults() {
		// Because no flags are cached in Java, the getters return the defaults right after this
		// call without any refresh.
		nativeResetToDefaults(getHandle());
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		// compareAndSet lets only the first caller destroy the native object, even if dispose is
		// reached twice or from two threads.
		if (mDisposed.compareAndSet(false, true)) {
			if (this.getHandle() != 0)
				nativeDestroy(this.getHandle());
			nativeHandle = 0;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable {
		try {
			// Exceptions are printed rather than thrown, so one failing wrapper does not abort
			// finalization. super.finalize still runs.
			this.dispose();
		} catch (Exception e) {
			System.err.println(
			  "Error - exception thrown in finalizer of CoreENCTextGroupVisibilitySettings.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

}
