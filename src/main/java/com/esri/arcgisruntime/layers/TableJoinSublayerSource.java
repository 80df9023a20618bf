package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreTableJoinSublayerSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.j_2;

/**
 * An implementation of a sublayer table joined to another layer table. To create a TableJoinSublayerSource instance:
 * <ul>
 *   <li>Create an instance of this class passing in the required parameters. Here you provide a key for the left table
 *   and the right table that are used to associate rows. Additionally, you provide a SublayerSource instance for the
 *   left table and one for the right table.</li>
 *   <li>Create a sublayer using the source.</li>
 * </ul>
 */
public final class TableJoinSublayerSource extends SublayerSource {

  /**
   * The two source fields hold the objects given to the public constructor, or are filled lazily
   * from the core.
   */
  private final CoreTableJoinSublayerSource mCoreTableJoinSublayerSource;
  private SublayerSource mLeftTableSublayerSource;
  private SublayerSource mRightTableSublayerSource;

  /**
   * Used by createFromInternal. Both source fields start null there.
   */
  private TableJoinSublayerSource(CoreTableJoinSublayerSource coreTableJoinSublayerSource) {
    super(coreTableJoinSublayerSource);
    mCoreTableJoinSublayerSource = coreTableJoinSublayerSource;
  }

  /**
   * Creates an instance of a TableJoinSublayerSource.
   *
   * @param leftTableKey A key in the left table used in the join.
   * @param leftTableSublayerSource A sublayer source used for the left table of the join.
   * @param rightTableKey A key in the right table used in the join.
   * @param rightTableSublayerSource A sublayer source used for the right table of the join.
   * @param joinType A value to indicate how to perform the join between source layers.
   */
  public TableJoinSublayerSource(String leftTableKey, SublayerSource leftTableSublayerSource, String rightTableKey,
    SublayerSource rightTableSublayerSource, JoinType joinType) {
    // Keeping the given sources makes the getters return the same instances the caller passed, not
    // new wrappers.
    this(createCoreSource(leftTableKey, leftTableSublayerSource, rightTableKey, rightTableSublayerSource, joinType));
    mLeftTableSublayerSource = leftTableSublayerSource;
    mRightTableSublayerSource = rightTableSublayerSource;
  }

  private static CoreTableJoinSublayerSource createCoreSource(String leftTableKey,
    SublayerSource leftTableSublayerSource, String rightTableKey, SublayerSource rightTableSublayerSource,
    JoinType joinType) {
    // Both keys go through f_2.a and the other three arguments through f_2.b, all before the core
    // source is built.
    ArgumentChecks.checkNotEmpty(leftTableKey, "leftTableKey");
    ArgumentChecks.checkNotNull(leftTableSublayerSource, "leftTableSublayerSource");
    ArgumentChecks.checkNotEmpty(rightTableKey, "rightTableKey");
    ArgumentChecks.checkNotNull(rightTableSublayerSource, "rightTableSublayerSource");
    ArgumentChecks.checkNotNull(joinType, "joinType");
    // This j_2 is the internal.util helper, not the concurrent one the layer classes use for their
    // caches.
    return new CoreTableJoinSublayerSource(leftTableKey, leftTableSublayerSource.getInternal(), rightTableKey,
      rightTableSublayerSource.getInternal(), j_2.a(joinType));
  }

  public static TableJoinSublayerSource createFromInternal(CoreTableJoinSublayerSource
    coreTableJoinSublayerSource) {
    // No cache: each call makes a new wrapper, and lazily built source fields are not shared
    // between them.
    return coreTableJoinSublayerSource != null ? new TableJoinSublayerSource(coreTableJoinSublayerSource) : null;
  }

  /**
   * A value to indicate how to perform the join between source layers.
   *
   * @return the joinType
   */
  public JoinType getJoinType() {
    // Converted from the core on every call, not cached.
    return j_2.a(mCoreTableJoinSublayerSource.getJoinType());
  }

  /**
   * Specifies the field name in the left table used to perform the join.
   *
   * @return the left table join field name
   */
  public String getLeftFieldName() {
    return mCoreTableJoinSublayerSource.e();
  }

  /**
   * SublayerSource used when querying for rows to use as the left side of the join.
   *
   * @return the left table sublayer source
   */
  public SublayerSource getLeftTableSublayerSource() {
    if (mLeftTableSublayerSource == null) {
      // Reached only on the createFromInternal path. The result is kept for later calls.
      mLeftTableSublayerSource = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toSublayerSource(mCoreTableJoinSublayerSource.getLeftTableSource());
    }
    return mLeftTableSublayerSource;
  }

  /**
   * Specifies the field name in the right table used to perform the join.
   *
   * @return the right table join field name
   */
  public String getRightFieldName() {
    return mCoreTableJoinSublayerSource.g();
  }

  /**
   * SublayerSource used when querying for rows to use as the right side of the join.
   *
   * @return the right table sublayer source
   */
  public SublayerSource getRightTableSublayerSource() {
    if (mRightTableSublayerSource == null) {
      // As with the left side, built from the core once and then reused.
      mRightTableSublayerSource = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toSublayerSource(mCoreTableJoinSublayerSource.getRightTableSource());
    }
    return mRightTableSublayerSource;
  }

  /**
   * Join types supported for a table join sublayer source.
   */
  public enum JoinType {

    /**
     * Combine the left table with rows in the right table that have a matching value for the right field name.
     */
    INNER_JOIN,

    /**
     * Add matching right table row data records to left table rows by left field name.
     */
    LEFT_OUTER_JOIN,

    /**
     * Join type is unknown.
     */
    UNKNOWN
  }
}
