/*
 * Wraps a native facility object through the long handle. A facility is built from a point or
 * adopted from an existing handle. Its id, name, bearing, curb approach, impedance cutoff,
 * navigation values, per-attribute added costs and network location are then read and written by
 * passing that handle to static native calls. Getters that return objects hand the native result
 * to the factory method of CorePoint, CoreNetworkLocation or the matching enum. The handle is
 * destroyed at most once, by dispose from the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFacility {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long handle;
        
	static {
    	// Sets up the runtime environment on class load, before any of the native methods below
    	// can run.
    	ArcGISRuntimeEnvironment.initialize();
    }

    public CoreFacility(CorePoint pointFacility) {
        // A null point is sent to native code as handle 0. The resulting handle is owned by this
        // wrapper and destroyed in dispose.
        this.handle = nativeCreateWithPoint(pointFacility != null ? pointFacility.getHandle() : 0);
    }

    /**
     * Leaves handle at 0. fromHandle builds an empty wrapper with this constructor and then
     * assigns the handle it adopts.
     */
    public CoreFacility()
    {

    }

    /**
     * Takes ownership of a nonzero native handle and gives null for 0. For example, clone returns
     * null when the native clone yields 0.
     */
    public static CoreFacility fromHandle(long handle) {
        CoreFacility instance = null;
        if (handle != 0) {
            instance = new CoreFacility();
            if (instance.handle != 0) {
                CoreFacility.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    private void dispose() {
        // Guarded by the atomic flag, so the native destroy runs at most once, after which handle
        // is zeroed.
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
    }

    private static native double nativeGetAddedCost(long handle, String attributeName);

    private static native long nativeClone(long handle);

    private static native void nativeSetCurrentBearing(long handle, double value);

    private static native void nativeSetFacilityId(long handle, int value);

    private static native void nativeSetNetworkLocation(long handle, long location);

    private static native void nativeSetCurbApproach(long handle, int value);

    private static native void nativeSetAddedCost(long handle, String attributeName, double value);

    private static native void nativeSetCurrentBearingTolerance(long handle, double value);

    private static native void nativeSetName(long handle, String value);

    private static native int nativeGetCurbApproach(long handle);

    private static native void nativeSetImpedanceCutoff(long handle, double value);

    private static native double nativeGetCurrentBearing(long handle);

    private static native void nativeSetNavigationLatency(long handle, double value);

    private static native double nativeGetCurrentBearingTolerance(long handle);

    private static native void nativeSetNavigationSpeed(long handle, double value);

    private static native double nativeGetDistanceToNetworkLocation(long handle);

    private static native int nativeGetFacilityId(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native double nativeGetImpedanceCutoff(long handle);

    private static native int nativeGetLocationStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native double nativeGetNavigationLatency(long handle);

    private static native double nativeGetNavigationSpeed(long handle);

    private static native long nativeGetNetworkLocation(long handle);

    public static native void nativeDestroy(long handle);

    private static native long nativeCreateWithPoint(long pointFacility);

    /**
     * Added costs are stored per cost attribute, so attributeName selects which value is read.
     * setAddedCost writes the same keyed value.
     */
    public double getAddedCost(String attributeName) {
        return nativeGetAddedCost(this.getHandle(),attributeName);
    }

    @Override
    public CoreFacility clone() {
        // The copy gets its own native handle and its own wrapper, so it is freed independently of
        // this facility.
        return CoreFacility.fromHandle(nativeClone(this.getHandle()));
    }

    public void setCurrentBearing(double value) {
        nativeSetCurrentBearing(this.getHandle(), value);
    }

    public void setFacilityId(int value) {
        nativeSetFacilityId(this.getHandle(), value);
    }

    public void setNetworkLocation(CoreNetworkLocation location) {
        // A null location is sent as handle 0. Otherwise only the location's handle crosses to
        // native code, not the Java wrapper.
        nativeSetNetworkLocation(this.getHandle(), location != null ? location.getHandle() : 0);
    }

    public void setCurbApproach(CoreCurbApproach value) {
        // Requires a non-null value, since its integer code is read with getValue before the
        // native call.
        nativeSetCurbApproach(this.getHandle(), value.getValue());
    }

    public void setAddedCost(String attributeName, double value) {
        nativeSetAddedCost(this.getHandle(),attributeName, value);
    }

    public void setCurrentBearingTolerance(double value) {
        nativeSetCurrentBearingTolerance(this.getHandle(), value);
    }

    public void setName(String value) {
        nativeSetName(this.getHandle(),value);
    }

    public CoreCurbApproach getCurbApproach() {
        // The native integer code is mapped back to the enum with CoreCurbApproach.fromValue.
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(this.getHandle()));
    }

    public void setImpedanceCutoff(double value) {
        nativeSetImpedanceCutoff(this.getHandle(), value);
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(this.getHandle());
    }

    public void setNavigationLatency(double value) {
        nativeSetNavigationLatency(this.getHandle(), value);
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(this.getHandle());
    }

    public void setNavigationSpeed(double value) {
        nativeSetNavigationSpeed(this.getHandle(), value);
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(this.getHandle());
    }

    public int getFacilityId() {
        return nativeGetFacilityId(this.getHandle());
    }

    public CorePoint getGeometry() {
        // The native point handle is wrapped through CorePoint.createPointFromHandle rather than a
        // fromHandle method.
        return CorePoint.createPointFromHandle(nativeGetGeometry(this.getHandle()));
    }

    public long getHandle() {
        return handle;
    }

    public double getImpedanceCutoff() {
        return nativeGetImpedanceCutoff(this.getHandle());
    }

    public LocationStatus getLocationStatus() {
        return LocationStatus.fromValue(nativeGetLocationStatus(this.getHandle()));
    }

    public String getName() {
        String value = null;
        // Native code returns the name as UTF-8 bytes, and a null array yields a null name. The
        // encoding exception cannot occur, because every Java platform supports UTF-8; it would be
        // rethrown as ArcGISRuntimeException.
        byte[] _nativeValue = nativeGetName(this.getHandle());
        // Convert byte array to String
        if(_nativeValue != null) {
            try {
                value = new String(_nativeValue, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), com.esri.arcgisruntime.ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
            }
		}
        return value;
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(this.getHandle());
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(this.getHandle());
    }

    public CoreNetworkLocation getNetworkLocation() {
        // The returned location comes from the native object and is wrapped by
        // CoreNetworkLocation.fromHandle.
        return CoreNetworkLocation.fromHandle(nativeGetNetworkLocation(this.getHandle()));
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions from dispose are printed to standard error instead of propagating, and
        // super.finalize always runs in the finally block.
        try {
			dispose();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreFacility.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
