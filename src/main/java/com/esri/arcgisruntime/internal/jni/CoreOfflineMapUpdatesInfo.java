/*
 * Wraps a native handle that describes the updates pending for an offline map. It reports download
 * and upload availability, the scheduled download size, and whether a mobile map package must be
 * reopened. Instances are built by fromHandle, and each getter passes the stored handle to one
 * static native call. Finalization releases the native object at most once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about the updates available for an offline map.
 * <p>
 * This class is for internal use only.
 */
public class CoreOfflineMapUpdatesInfo {

	static {
		// Runs when the class loads, so the runtime environment is initialized before any native
		// method of this class can be reached.
		ArcGISRuntimeEnvironment.initialize();
	}

	/**
	 * The first dispose call sets this flag, and compareAndSet turns every later or concurrent
	 * call into a no-op, so a handle is never destroyed twice.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long handle;

	/**
	 * A zero handle yields null; any other value is adopted, and this wrapper becomes responsible
	 * for destroying it when finalized.
	 */
	public static CoreOfflineMapUpdatesInfo fromHandle(long handle) {
		CoreOfflineMapUpdatesInfo CoreOfflineMapUpdatesInfo = null;
		if (handle != 0) {
			CoreOfflineMapUpdatesInfo = new CoreOfflineMapUpdatesInfo();
			if (CoreOfflineMapUpdatesInfo.handle != 0) {
				nativeDestroy(CoreOfflineMapUpdatesInfo.handle);
			}
			CoreOfflineMapUpdatesInfo.handle = handle;
		}
		return CoreOfflineMapUpdatesInfo;
	}

	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	public static native void nativeDestroy(long handle);

	private static native int nativeGetDownloadAvailability(long handle);

	private static native boolean nativeGetIsMobileMapPackageReopenRequired(long handle);

	private static native long nativeGetScheduledUpdatesDownloadSize(long handle);

	private static native int nativeGetUploadAvailability(long handle);

	public OfflineUpdateAvailability getDownloadAvailability() {
		// fromValue maps the integer code returned by native code onto an
		// OfflineUpdateAvailability constant; getUploadAvailability does the same for uploads.
		return OfflineUpdateAvailability.fromValue(nativeGetDownloadAvailability(getHandle()));
	}

	public long getHandle() {
		return handle;
	}

	public boolean isMobileMapPackageReopenRequired() {
		return nativeGetIsMobileMapPackageReopenRequired(getHandle());
	}

	public long getScheduledUpdatesDownloadSize() {
		return nativeGetScheduledUpdatesDownloadSize(getHandle());
	}

	public OfflineUpdateAvailability getUploadAvailability() {
		return OfflineUpdateAvailability.fromValue(nativeGetUploadAvailability(getHandle()));
	}

	@Override public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdatesInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
}
