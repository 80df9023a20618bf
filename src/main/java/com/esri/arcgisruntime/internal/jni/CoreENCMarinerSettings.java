package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper over one native mariner settings handle. It holds no copies of the settings, so
 * every getter reads current native state, including after resetToDefaults.
 */
public class CoreENCMarinerSettings {

	public long nativeHandle;

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * Handle 0 yields null. Any other handle is adopted, and this wrapper destroys it at
	 * finalization.
	 */
	public static CoreENCMarinerSettings fromHandle(long handle) {
		CoreENCMarinerSettings result;
		if (handle != 0) {
            result = new CoreENCMarinerSettings();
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

	private static native boolean nativeGetDataQuality(long nativeHandle);

	private static native double nativeGetDeepContour(long nativeHandle);

	private static native boolean nativeGetDisplayNOBJNM(long nativeHandle);

	private static native long nativeGetDisplayCategories(long nativeHandle);

	private static native int nativeGetDisplayDepthUnits(long nativeHandle);

	private static native boolean nativeGetHonorSCAMIN(long nativeHandle);

	private static native boolean nativeGetIsolatedDangers(long nativeHandle);

	private static native boolean nativeGetLabelContours(long nativeHandle);

	private static native boolean nativeGetLabelSafetyContours(long nativeHandle);

	private static native boolean nativeGetLowAccuracy(long nativeHandle);

	private static native int nativeGetPointSymbolizationType(long nativeHandle);

	private static native int nativeGetAreaSymbolizationType(long nativeHandle);

	private static native double nativeGetSafetyContour(long nativeHandle);

	private static native double nativeGetShallowContour(long nativeHandle);

	private static native boolean nativeGetShallowDepthPattern(long nativeHandle);

	private static native boolean nativeGetTwoDepthShades(long nativeHandle);

	private static native int nativeGetColorScheme(long nativeHandle);

	private static native void nativeSetDisplayDepthUnits(long nativeHandle, int value);

	private static native void nativeSetPointSymbolizationType(long nativeHandle, int value);

	private static native void nativeSetAreaSymbolizationType(long nativeHandle, int value);

	private static native void nativeSetDataQuality(long nativeHandle, boolean value);

	private static native void nativeSetDeepContour(long nativeHandle, double value);

	private static native void nativeSetDisplayNOBJNM(long nativeHandle, boolean value);

	private static native void nativeSetHonorSCAMIN(long nativeHandle, boolean value);

	private static native void nativeSetIsolatedDangers(long nativeHandle, boolean value);

	private static native void nativeSetLabelContours(long nativeHandle, boolean labelOn);

	private static native void nativeSetLabelSafetyContours(long nativeHandle, boolean labelOn);

	private static native void nativeSetLowAccuracy(long nativeHandle, boolean value);

	private static native void nativeSetSafetyContour(long nativeHandle, double value);

	private static native void nativeSetShallowContour(long nativeHandle, double value);

	private static native void nativeSetShallowDepthPattern(long nativeHandle, boolean value);

	private static native void nativeSetTwoDepthShades(long nativeHandle, boolean value);

	private static native void nativeSetColorScheme(long nativeHandle, int value);

	private static native void nativeResetToDefaults(long nativeHandle);

	public static native void nativeDestroy(long nativeHandle);

	/**
	 * Sets the deep contour value.
	 */
	public void setDeepContour(double value) {
		// The value is passed to native code unchanged. No range or ordering against the shallow
		// and safety contours is checked here.
		nativeSetDeepContour(getHandle(), value);
	}

	/**
	 * Sets the area symbolization type
	 */
	public void setAreaSymbolizationType(ENCAreaSymbolizationType value) {
		// value.getValue() is read before the native call, so a null argument throws
		// NullPointerException before native state changes.
		nativeSetAreaSymbolizationType(getHandle(), value.getValue());
	}

	/**
	 * Sets the color scheme.
	 */
	public void setColorScheme(ENCColorScheme value) {
		// A null scheme throws NullPointerException before any native call is made.
		nativeSetColorScheme(getHandle(), value.getValue());
	}

	/**
	 * Sets the display depth units.
	 */
	public void setDisplayDepthUnits(ENCDisplayDepthUnits value) {
		// A null unit throws NullPointerException before any native call is made.
		nativeSetDisplayDepthUnits(getHandle(), value.getValue());
	}

	/**
	 * Sets the point symbolization type.
	 */
    public void setPointSymbolizationType(CoreENCPointSymbolizationType value) {
        // A null type throws NullPointerException before any native call is made.
        nativeSetPointSymbolizationType(getHandle(), value.getValue());
    }

	/**
	 * Sets whether or not to use data quality.
	 */
	public void setDataQuality(boolean value) {
		nativeSetDataQuality(getHandle(), value);
	}

	/**
	 * Sets whether or not to display NOBJNM.
	 */
	public void setDisplayNOBJNM(boolean value) {
		nativeSetDisplayNOBJNM(getHandle(), value);
	}

	/**
	 * Sets whether or not to honor SCAMIN.
	 */
	public void setHonorSCAMIN(boolean value) {
		nativeSetHonorSCAMIN(getHandle(), value);
	}

	/**
	 * Sets whether or not to show isolated dangers.
	 */
	public void setIsolatedDangers(boolean value) {
		nativeSetIsolatedDangers(getHandle(), value);
	}

	/**
	 * Sets whether or not to label contours.
	 */
	public void setLabelContours(boolean value) {
		nativeSetLabelContours(getHandle(), value);
	}

	/**
	 * Sets whether or not to label safety contours.
	 */
	public void setLabelSafetyContours(boolean value) {
		nativeSetLabelSafetyContours(getHandle(), value);
	}

	/**
	 * Sets whether or not to show low accuracy.
	 */
	public void setLowAccuracy(boolean value) {
		nativeSetLowAccuracy(getHandle(), value);
	}

	/**
	 * Sets whether or not to use the shallow depth pattern.
	 */
	public void setShallowDepthPattern(boolean value) {
		nativeSetShallowDepthPattern(getHandle(), value);
	}

	/**
	 * Sets the safety contour value.
	 */
	public void setSafetyContour(double value) {
		// The value is passed to native code unchanged, with no check against the shallow and deep
		// contours.
		nativeSetSafetyContour(getHandle(), value);
	}

	/**
	 * Sets the shallow contour value.
	 */
	public void setShallowContour(double value) {
		// The value is passed to native code unchanged, with no check against the other contour
		// values.
		nativeSetShallowContour(getHandle(), value);
	}

	/**
	 * Sets whether or not to use two depth shades.
	 */
	public void setTwoDepthShades(boolean value) {
		nativeSetTwoDepthShades(getHandle(), value);
	}

	/**
	 * Gets the ENCAreaSymbolizationType used when rendering.
	 */
	public ENCAreaSymbolizationType getAreaSymbolizationType() {
		int result = nativeGetAreaSymbolizationType(getHandle());
		// The native int is mapped back through the enum's fromValue.
		return ENCAreaSymbolizationType.fromValue(result);
	}

	/**
	 * Gets the color scheme.
	 */
	public ENCColorScheme getColorScheme() {
		int result = nativeGetColorScheme(getHandle());
		return ENCColorScheme.fromValue(result);
	}

	/**
	 * Gets the display categories.
	 */
	public CoreENCDisplayCategories getDisplayCategories() {
		long result = nativeGetDisplayCategories(getHandle());
		// Each call wraps the handle that native code returns, so repeated calls yield separate
		// wrapper objects.
		return CoreENCDisplayCategories.fromHandle(result);
	}

	/**
	 * Gets the ENCDisplayDepthUnits used for depth display on the map/chart.
	 */
	public ENCDisplayDepthUnits getDisplayDepthUnits() {
		int result = nativeGetDisplayDepthUnits(getHandle());
		return ENCDisplayDepthUnits.fromValue(result);
	}

	/**
	 * Gets the symbolization type for point symbols.
	 */
    public CoreENCPointSymbolizationType getPointSymbolizationType() {
        int result = nativeGetPointSymbolizationType(getHandle());
        return CoreENCPointSymbolizationType.fromValue(result);
    }

	/**
	 * Gets whether or not data quality is used.
	 */
	public boolean getDataQuality() {
		return nativeGetDataQuality(getHandle());
	}

	/**
	 * Gets whether or not NOBJNM is displayed.
	 */
	public boolean getDisplayNOBJNM() {
		return nativeGetDisplayNOBJNM(getHandle());
	}

	/**
	 * Gets whether or not SCAMIN is honored.
	 */
	public boolean getHonorSCAMIN() {
		return nativeGetHonorSCAMIN(getHandle());
	}

	/**
	 * Gets whether or not isolated dangers are shown.
	 */
	public boolean getIsolatedDangers() {
		return nativeGetIsolatedDangers(getHandle());
	}

	/**
	 * Gets whether or not contours are labeled.
	 */
	public boolean getLabelContours() {
		return nativeGetLabelContours(getHandle());
	}

	/**
	 * Gets whether or not safety contours are labeled.
	 */
	public boolean getLabelSafetyContours() {
		return nativeGetLabelSafetyContours(getHandle());
	}

	/**
	 * Gets whether or not low accuracy is shown.
	 */
	public boolean getLowAccuracy() {
		return nativeGetLowAccuracy(getHandle());
	}

	/**
	 * Gets the safety contour value.
	 */
	public double getSafetyContour() {
		return nativeGetSafetyContour(getHandle());
	}

	/**
	 * Gets the shallow contour value.
	 */
	public double getShallowContour() {
		return nativeGetShallowContour(getHandle());
	}

	/**
	 * Gets whether or not the shallow depth pattern is used.
	 */
	public boolean getShallowDepthPattern() {
		return nativeGetShallowDepthPattern(getHandle());
	}

	/**
	 * Gets whether or not two depth shades are used.
	 */
	public boolean getTwoDepthShades() {
		return nativeGetTwoDepthShades(getHandle());
	}

	/**
	 * Resets ENCMarinerSettings to default options and values.
	 */
	public void resetToDefaults() {
		// Because no values are cached in Java, the getters return the defaults right after this
		// call.
		nativeResetToDefaults(getHandle());
	}

	/**
	 * Gets the deep contour value.
	 */
	public double getDeepContour() {
		return nativeGetDeepContour(getHandle());
	}

	public long getHandle() {
		// Returns 0 after dispose. Calls made after that pass 0 to native code.
		return nativeHandle;
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void dispose() {
		// Ensures that native destroy runs at most once for this wrapper.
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
			// Exceptions are printed rather than thrown. super.finalize still runs.
			this.dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreENCMarinerSettings.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

}
