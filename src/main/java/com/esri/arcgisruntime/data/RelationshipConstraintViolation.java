/*
 * Wraps a core relationship constraint violation in a public type. The private constructor leaves
 * createFromInternal as the only way to build one, and getInternal returns that same core object.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreRelationshipConstraintViolation;

/**
 * A relationship rule that a feature breaks.
 */
public final class RelationshipConstraintViolation {

  private final CoreRelationshipConstraintViolation mCoreRelationshipConstraintViolation;

  private RelationshipConstraintViolation(CoreRelationshipConstraintViolation coreRelationshipConstraintViolation) {
    mCoreRelationshipConstraintViolation = coreRelationshipConstraintViolation;
  }

  public static RelationshipConstraintViolation createFromInternal(CoreRelationshipConstraintViolation coreRelationshipConstraintViolation) {
    // A null core violation maps to a null wrapper rather than to a wrapper holding null.
    return coreRelationshipConstraintViolation != null ? new RelationshipConstraintViolation(coreRelationshipConstraintViolation) : null;
  }

  public CoreRelationshipConstraintViolation getInternal() {
    return mCoreRelationshipConstraintViolation;
  }
}
