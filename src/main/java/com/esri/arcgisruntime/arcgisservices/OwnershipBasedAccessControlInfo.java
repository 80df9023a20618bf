/*
 * Wraps a core ownership-based access control object; createFromInternal is the only way to build
 * one, and getInternal hands the same core object back to callers that talk to the core.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreOwnershipBasedAccessControlInfo;

/**
 * Who may query, update and delete features owned by others.
 */
public final class OwnershipBasedAccessControlInfo {

  private final CoreOwnershipBasedAccessControlInfo mCoreOwnershipBasedAccessControlInfo;

  private OwnershipBasedAccessControlInfo(CoreOwnershipBasedAccessControlInfo coreOwnershipBasedAccessControlInfo) {
    mCoreOwnershipBasedAccessControlInfo = coreOwnershipBasedAccessControlInfo;
  }

  public static OwnershipBasedAccessControlInfo createFromInternal(CoreOwnershipBasedAccessControlInfo coreOwnershipBasedAccessControlInfo) {
    // Returns null for a null core object, so a wrapper always holds a non-null one.
    return coreOwnershipBasedAccessControlInfo != null ? new OwnershipBasedAccessControlInfo(coreOwnershipBasedAccessControlInfo) : null;
  }

  public CoreOwnershipBasedAccessControlInfo getInternal() {
    return mCoreOwnershipBasedAccessControlInfo;
  }
}
