package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreTableQuerySublayerSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.j_2;

import java.util.List;

/**
 * An implementation of a sublayer sourced from a query of a table in a workspace. To create a TableQuerySublayerSource
 * instance:
 *
 * <ul>
 * <li>Create an instance of this class passing in the
 * required parameters.</li>
 *
 * <li>Create a sublayer using the source.</li>
 * </ul>
 */
public final class TableQuerySublayerSource extends SublayerSource {

  private final CoreTableQuerySublayerSource mCoreTableQuerySublayerSource;
  /**
   * Filled on first read from the core, never from the constructor argument.
   */
  private List<String> mOidFields;

  private TableQuerySublayerSource(CoreTableQuerySublayerSource coreTableQuerySublayerSource) {
    super(coreTableQuerySublayerSource);
    mCoreTableQuerySublayerSource = coreTableQuerySublayerSource;
  }

  /**
   * Creates an instance of a TableQuerySublayerSource.
   *
   * @param workspaceId The id of the workspace containing the table.
   * @param sqlQuery    The SQL statement that specifies the data for the sublayer.
   * @param oidFields   The object ID field names.
   */
  public TableQuerySublayerSource(String workspaceId, String sqlQuery, Iterable<String> oidFields) {
    // oidFields is consumed while building the core source and not kept. Reads come back from the
    // core.
    this(createCoreSource(workspaceId, sqlQuery, oidFields));
  }

  private static CoreTableQuerySublayerSource createCoreSource(String workspaceId, String sqlQuery, Iterable<String> oidFields) {
    // All three arguments, the Iterable included, go through f_2.a before the core source is
    // built.
    ArgumentChecks.checkNotEmpty(workspaceId, "workspaceId");
    ArgumentChecks.checkNotEmpty(sqlQuery, "query");
    ArgumentChecks.checkIterableNotEmpty(oidFields, "oidFieldNames");
    return new CoreTableQuerySublayerSource(workspaceId, sqlQuery, CoreElementMapper.toCoreVector(oidFields, String.class));
  }

  public static TableQuerySublayerSource createFromInternal(
      CoreTableQuerySublayerSource coreTableQuerySublayerSource) {
    // A new wrapper on each call. Null in gives null out.
    return coreTableQuerySublayerSource != null ? new TableQuerySublayerSource(coreTableQuerySublayerSource) : null;
  }

  /**
   * The type of geometry of features included in the sublayer.
   *
   * @return The geometry type.
   */
  public GeometryType getGeometryType() {
    // Read from the core each time, unlike the object ID names.
    return j_2.a(mCoreTableQuerySublayerSource.d());
  }

  /**
   * The object ID field names.
   *
   * @return The object ID field names.
   */
  public List<String> getObjectIdFieldNames() {
    // Cached on first call. This class has no setter for the names, so nothing here changes them
    // afterward.
    if (mOidFields == null)
      mOidFields = ResultListConverter.toList(mCoreTableQuerySublayerSource.e());
    return mOidFields;
  }

  /**
   * The default spatial reference of features in the sublayer.
   *
   * @return The default spatial reference.
   */
  public SpatialReference getSpatialReference() {
    return SpatialReference.createFromInternal(mCoreTableQuerySublayerSource.g());
  }

  /**
   * The SQL statement that specifies the data for the sublayer.
   *
   * @return The sql query.
   */
  public String getSqlQuery() {
    return mCoreTableQuerySublayerSource.f();
  }

  /**
   * The id of the workspace containing the table.
   *
   * @return The workspace ID.
   */
  public String getWorkspaceId() {
    return mCoreTableQuerySublayerSource.h();
  }

  /**
   * The type of geometry of features included in the sublayer.
   *
   * @param geometryType Value from GeometryType.
   */
  public void setGeometryType(GeometryType geometryType) {
    ArgumentChecks.checkNotNull(geometryType, "geometryType");
    // Required, unlike the spatial reference, which accepts null.
    mCoreTableQuerySublayerSource.a(j_2.a(geometryType));
  }

  /**
   * The default spatial reference of features in the sublayer.
   *
   * @param spatialReference The new spatial reference.
   */
  public void setSpatialReference(SpatialReference spatialReference) {
    // A null spatial reference is forwarded to the core as null.
    mCoreTableQuerySublayerSource.a(spatialReference != null ? spatialReference.getInternal() : null);
  }
}
