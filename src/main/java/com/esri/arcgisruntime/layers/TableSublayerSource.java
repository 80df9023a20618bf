package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreTableSublayerSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * An implementation of a sublayer sourced from a table in a workspace. To create a TableSublayerSource instance:
 *
 * <ul>
 * <li>Create an instance of this class passing in the
 * required parameters.</li>
 *
 * <li>Create a sublayer using the source.</li>
 * </ul>
 */
public final class TableSublayerSource extends SublayerSource {

  private final CoreTableSublayerSource mCoreTableSublayerSource;

  /**
   * Used by createFromInternal to wrap an existing core source.
   */
  private TableSublayerSource(CoreTableSublayerSource coreTableSublayerSource) {
    super(coreTableSublayerSource);
    mCoreTableSublayerSource = coreTableSublayerSource;
  }

  /**
   * Creates an instance of a TableSublayerSource.
   *
   * @param workspaceId    The id of the workspace containing the table.
   * @param dataSourceName The name of the table.
   */
  public TableSublayerSource(String workspaceId, String dataSourceName) {
    this(createCoreSource(workspaceId, dataSourceName));
  }

  private static CoreTableSublayerSource createCoreSource(String workspaceId, String dataSourceName) {
    // Both strings go through f_2.a before the core source is built.
    ArgumentChecks.checkNotEmpty(workspaceId, "workspaceId");
    ArgumentChecks.checkNotEmpty(dataSourceName, "dataSourceName");
    return new CoreTableSublayerSource(workspaceId, dataSourceName);
  }

  public static TableSublayerSource createFromInternal(CoreTableSublayerSource coreTableSublayerSource) {
    // A new wrapper on each call, no cache. Null in gives null out.
    return coreTableSublayerSource != null ? new TableSublayerSource(coreTableSublayerSource) : null;
  }

  /**
   * The name of the table.
   *
   * @return The data source name.
   */
  public String getDataSourceName() {
    return mCoreTableSublayerSource.d();
  }

  /**
   * SublayerSource version for geodatabase that supports versioning.
   *
   * @return The geodatabase version.
   */
  public String getGeodatabaseVersion() {
    // Read from the core on every call, so it reflects the latest set value.
    return mCoreTableSublayerSource.e();
  }

  /**
   * The id of the workspace containing the table.
   *
   * @return The workspace ID.
   */
  public String getWorkspaceId() {
    return mCoreTableSublayerSource.f();
  }

  /**
   * SublayerSource version for geodatabase that supports versioning.
   *
   * @param geodatabaseVersion The new geodatabase version.
   */
  public void setGeodatabaseVersion(String geodatabaseVersion) {
    // Passed straight through, unchecked, unlike the constructor arguments. Null is forwarded as
    // is.
    mCoreTableSublayerSource.a(geodatabaseVersion);
  }

}
