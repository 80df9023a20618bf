package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native table join sublayer source. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTableJoinSublayerSource extends CoreSublayerSource {
  private static native int nativeD(long handle);
  private static native String nativeE(long handle);
  private static native long nativeF(long handle);
  private static native String nativeG(long handle);
  private static native long nativeH(long handle);
  private static native int nativeGetJoinType(long handle);
  private static native long nativeGetLeftTableSource(long handle);
  private static native long nativeGetRightTableSource(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTableJoinSublayerSource fromHandle(long handle) {
    CoreTableJoinSublayerSource value = null;
    if (handle != 0) {
      value = new CoreTableJoinSublayerSource();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTableJoinSublayerSource() {
  }

  public static CoreTableJoinSublayerSource fromPointer(long handle) {
    return fromHandle(handle);
  }

  public CoreJoinType d() {
    return CoreJoinType.fromValue(nativeD(getHandle()));
  }

  public String e() {
    return nativeE(getHandle());
  }

  public CoreSublayerSource f() {
    return CoreSublayerSource.fromHandle(nativeF(getHandle()));
  }

  public String g() {
    return nativeG(getHandle());
  }

  public CoreSublayerSource h() {
    return CoreSublayerSource.fromHandle(nativeH(getHandle()));
  }

  public CoreJoinType getJoinType() {
    return CoreJoinType.fromValue(nativeGetJoinType(getHandle()));
  }

  public CoreSublayerSource getLeftTableSource() {
    return CoreSublayerSource.fromHandle(nativeGetLeftTableSource(getHandle()));
  }

  public CoreSublayerSource getRightTableSource() {
    return CoreSublayerSource.fromHandle(nativeGetRightTableSource(getHandle()));
  }

  private static native long nativeCreate(String leftTableKey, long leftTableSource, String rightTableKey, long rightTableSource, int joinType);

  public CoreTableJoinSublayerSource(String leftTableKey, CoreSublayerSource leftTableSource, String rightTableKey, CoreSublayerSource rightTableSource, CoreJoinType joinType) {
    handle = nativeCreate(leftTableKey, leftTableSource != null ? leftTableSource.getHandle() : 0, rightTableKey, rightTableSource != null ? rightTableSource.getHandle() : 0, joinType != null ? joinType.getValue() : -1);
  }
}
