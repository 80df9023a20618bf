package com.esri.arcgisruntime.tasks.vectortilecache;

import com.esri.arcgisruntime.internal.jni.SimpleCallback2;

/**
 * Callback from the core objects that refreshes the portal item of an {@link ExportVectorTilesJob}
 * (kind 0) or an {@link ExportVectorTilesTask} (any other kind).
 */
public final class ExportCallback implements SimpleCallback2 {

  public final Object target;
  /**
   * 0 marks a job target and any other value marks a task target. A mismatched kind fails the cast
   * in onComplete.
   */
  public final int kind;

  public ExportCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onComplete() {
    switch(kind) {
      case 0:
        ExportVectorTilesJob.onCoreJobUpdated((ExportVectorTilesJob)target);
        return;
      // Every kind other than 0 is treated as a task, and a non-task target throws
      // ClassCastException here.
      default:
        ExportVectorTilesTask.onCoreTaskUpdated((ExportVectorTilesTask)target);
        return;
    }
  }
}
