package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFieldGroup;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A named group of fields whose values are constrained together by contingent values.
 */
public final class FieldGroup {

  private final CoreFieldGroup mCoreFieldGroup;
  private List<String> mFields;

  private FieldGroup(CoreFieldGroup coreFieldGroup) {
    mCoreFieldGroup = coreFieldGroup;
  }

  public static FieldGroup createFromInternal(CoreFieldGroup coreFieldGroup) {
    return coreFieldGroup != null ? new FieldGroup(coreFieldGroup) : null;
  }

  /**
   * Gets the names of the fields in this group.
   */
  public List<String> getFields() {
    if (mFields == null) {
      mFields = ResultListConverter.toList(mCoreFieldGroup.getFields());
    }
    return mFields;
  }

  public String getName() {
    return mCoreFieldGroup.getName();
  }

  public boolean isEditingRestrictive() {
    return mCoreFieldGroup.isEditingRestrictive();
  }

  public CoreFieldGroup getInternal() {
    return mCoreFieldGroup;
  }
}
