/*
 * Adds three native operations to CoreArcGISFeatureTable on the handle stored in the inherited
 * handle field: building a table from another table and a relationship info, reading the
 * geodatabase the table belongs to, and asking whether it has local edits since a given date-time.
 * fromHandle, and c which calls it, adopt an existing handle.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreGeodatabaseFeatureTable extends CoreArcGISFeatureTable {

	private static native long nativeCreateFromTable(long nativeHandle, long nativeHandle1);

	private static native long nativeGetGeodatabase(long nativeHandle);

	private static native boolean nativeHasLocalEditsSince(long nativeHandle, long nativeHandle1);

	// Wraps an existing native handle; a zero handle yields null.
	public static CoreGeodatabaseFeatureTable fromHandle(long nativeHandle) {
		CoreGeodatabaseFeatureTable instance = null;
		if (nativeHandle != 0) {
			instance = new CoreGeodatabaseFeatureTable();
			// Releases any handle the base constructor may have set, through
			// CoreFeatureTable.nativeDestroy, before the given handle is adopted.
			if (instance.handle != 0) {
				CoreFeatureTable.nativeDestroy(instance.handle);
			}

			instance.handle = nativeHandle;
		}

		return instance;
	}

	public boolean hasLocalEditsSince(CoreDateTime coreDateTime) {

		// A null date-time is passed to native code as handle 0.
		return nativeHasLocalEditsSince(this.getHandle(), coreDateTime != null ? coreDateTime.getHandle() : 0);
	}

	public CoreGeodatabase getGeodatabase() {

		return CoreGeodatabase.fromHandle(nativeGetGeodatabase(this.getHandle()));
	}

	private CoreGeodatabaseFeatureTable() {
	}

	public CoreGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable geodatabaseFeatureTable, CoreRelationshipInfo relationshipInfo){
		// A null table or relationship info becomes handle 0; the handle native code returns
		// becomes this table's handle.
		this.handle = nativeCreateFromTable(geodatabaseFeatureTable != null ? geodatabaseFeatureTable.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
	}

  public static CoreGeodatabaseFeatureTable c(long handle) {
    return fromHandle(handle);
  }
}
