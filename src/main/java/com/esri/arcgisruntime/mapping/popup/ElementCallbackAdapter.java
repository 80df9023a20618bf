/*
 * Routes a native element callback to a Popup or an OfflineMapSyncJob, picked by an integer kind
 * that is fixed at construction along with the target object.
 */
package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.ElementCallback;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncJob;

public final class ElementCallbackAdapter implements ElementCallback {

  public final int callbackKind;
  /**
   * Must be a Popup when callbackKind is 0 and an OfflineMapSyncJob otherwise, or the cast in
   * invoke throws ClassCastException.
   */
  public final Object target;

  public ElementCallbackAdapter(Object target, int callbackKind) {
    this.callbackKind = callbackKind;
    this.target = target;
  }

  @Override
  public final void invoke(long callerId, CoreElement coreElement) {
    // Kind 0 forwards to a Popup, any other kind to an OfflineMapSyncJob.
    switch (callbackKind) {

      case 0:
        Popup.forwardRequestable((Popup) target, callerId, coreElement);
        return;

      default:
        OfflineMapSyncJob.notifyPortalItemAdded((OfflineMapSyncJob) target, callerId, coreElement);
        return;
    }
  }
}
