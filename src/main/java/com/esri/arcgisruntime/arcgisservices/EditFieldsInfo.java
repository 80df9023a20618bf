/*
 * Exposes the four editor-tracking field names of a core object through getters. Each getter reads
 * the core object on every call and keeps no local copy, and the object can only be made through
 * createFromInternal.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreEditFieldsInfo;

/**
 * The names of the fields that record who created and edited features, and when.
 */
public final class EditFieldsInfo {

  /**
   * This is the only state, and every getter delegates to it.
   */
  private final CoreEditFieldsInfo mCoreEditFieldsInfo;

  private EditFieldsInfo(CoreEditFieldsInfo coreEditFieldsInfo) {
    mCoreEditFieldsInfo = coreEditFieldsInfo;
  }

  public static EditFieldsInfo createFromInternal(CoreEditFieldsInfo coreEditFieldsInfo) {
    // A null core gives a null result, so check the result before calling any getter.
    return coreEditFieldsInfo != null ? new EditFieldsInfo(coreEditFieldsInfo) : null;
  }

  public CoreEditFieldsInfo getInternal() {
    return mCoreEditFieldsInfo;
  }

  public String getCreationDateField() {
    return mCoreEditFieldsInfo.getCreationDateField();
  }

  public String getCreatorField() {
    return mCoreEditFieldsInfo.getCreatorField();
  }

  public String getEditDateField() {
    return mCoreEditFieldsInfo.getEditDateField();
  }

  public String getEditorField() {
    return mCoreEditFieldsInfo.getEditorField();
  }
}
