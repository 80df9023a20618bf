package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;

/**
 * A {@link CoreVectorList} whose owner writes the vector back to its core object after each change: through
 * {@link #onListChanged()}, which by default calls {@link #syncToCore()}.
 */
public class SyncingCoreVectorList<E> extends NotifyingCoreVectorList<E> {

  public SyncingCoreVectorList(CoreVector coreVector) {
    super(coreVector);
  }

  @Override
  public final void onChanged() {
    onListChanged();
  }

  /**
   * Called after each change made through this list.
   */
  public void onListChanged() {
    syncToCore();
  }

  /**
   * Writes the vector back to the owner's core object.
   */
  public void syncToCore() {
  }
}
