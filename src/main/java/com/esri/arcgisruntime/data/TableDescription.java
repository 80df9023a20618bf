/*
 * Builds the core table description once, in the constructor, from a table name, an optional
 * spatial reference and a geometry type. getInternal then always returns that same core object.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreTableDescription;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The description of a feature table to create in a geodatabase.
 */
public final class TableDescription {

  private final CoreTableDescription mCoreTableDescription;

  public TableDescription(String tableName, SpatialReference spatialReference, GeometryType geometryType) {
    ArgumentChecks.checkNotEmpty(tableName, "tableName");
    // A null spatial reference is passed to the core as null rather than rejected. The geometry
    // type goes through the converter into the core's own type.
    mCoreTableDescription = new CoreTableDescription(tableName,
        spatialReference != null ? spatialReference.getInternal() : null,
        CoreTypeConverter.toCoreGeometryType(geometryType));
  }

  public CoreTableDescription getInternal() {
    return mCoreTableDescription;
  }
}
