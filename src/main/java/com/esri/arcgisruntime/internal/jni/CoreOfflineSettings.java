/*
 * Wraps a native offline-settings object held by a raw handle. It reads the attachment sync
 * direction, online layers and tables, reference basemap file name, attachment return option and
 * schema-only flag. fromHandle gives the handle's ownership to the wrapper, and every getter
 * passes that handle to a static native call and converts the result. Finalization destroys the
 * native object at most once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings used when taking a map offline.
 * <p>
 * This class is for internal use only.
 */
public class CoreOfflineSettings {

	static {
		ArcGISRuntimeEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long handle;

	/**
	 * Zero yields null; any other value is adopted, so this wrapper must destroy it later.
	 */
	public static CoreOfflineSettings fromHandle(long handle) {
		CoreOfflineSettings CoreOfflineSettings = null;
		if (handle != 0) {
			CoreOfflineSettings = new CoreOfflineSettings();
			if (CoreOfflineSettings.handle != 0) {
				nativeDestroy(CoreOfflineSettings.handle);
			}
			CoreOfflineSettings.handle = handle;
		}
		return CoreOfflineSettings;
	}

	private void dispose() {
		// The flag prevents a second nativeDestroy on the same handle if dispose is reached again,
		// for example from two threads.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
	}

	public static native void nativeDestroy(long handle);

	private static native int nativeGetAttachmentSyncDirection(long handle);

	private static native long nativeGetOnlineLayers(long handle);

	private static native long nativeGetOnlineTables(long handle);

	private static native byte[] nativeGetReferenceBasemapFilename(long handle);

	private static native int nativeGetReturnLayerAttachmentOption(long handle);

	private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);

	public AttachmentSyncDirection getAttachmentSyncDirection() {
		return AttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
	}

	public long getHandle() {
		return handle;
	}

	public CoreArray getOnlineLayers() {
		// The native array handle is wrapped by CoreArray.fromHandle and returned without being
		// stored, so this object keeps no reference to it; getOnlineTables works the same way.
		return CoreArray.fromHandle(nativeGetOnlineLayers(getHandle()));
	}

	public CoreArray getOnlineTables() {
		return CoreArray.fromHandle(nativeGetOnlineTables(getHandle()));
	}

	public String getReferenceBasemapFilename() {
		// Native code returns the file name as UTF-8 bytes; a null array becomes a null string
		// instead of an exception.
		byte[] stringBytes = nativeGetReferenceBasemapFilename(getHandle());
		try {
			return stringBytes != null ? new String(stringBytes, "UTF-8") : null;
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// does, it is reported as an ArcGISRuntimeException with the user-defined failure
			// code.
			throw new ArcGISRuntimeException(
				ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null,
				null, e);
		}
	}

	@Override public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineSettings.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public ReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
		// The native integer is converted to its enum constant by
		// ReturnLayerAttachmentOption.fromValue.
		return ReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
	}

	public boolean isReturnSchemaOnlyForEditableLayers() {
		return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
	}
}
