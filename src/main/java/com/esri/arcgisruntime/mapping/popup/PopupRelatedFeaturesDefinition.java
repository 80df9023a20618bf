package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupRelatedFeaturesDefinition;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Contains properties that describe how related features should be shown.
 */
public final class PopupRelatedFeaturesDefinition {
  /**
   * The only stored state besides the cached sort-order list.
   */
  private final CorePopupRelatedFeaturesDefinition mCorePopupRelatedFeaturesDefinition;
  /**
   * Declared as CoreVectorList but returned as List, so callers depend only on the List contract.
   */
  private CoreVectorList<PopupRelatedFeaturesSortOrder> mSortOrder;

  /**
   * Constructs a PopupRelatedFeaturesDefinition with no parameters.
   */
  public PopupRelatedFeaturesDefinition() {
    // Builds its own core object directly instead of delegating to the private constructor.
    mCorePopupRelatedFeaturesDefinition = new CorePopupRelatedFeaturesDefinition();
  }

  private PopupRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition corePopupRelatedFeaturesDefinition) {
    mCorePopupRelatedFeaturesDefinition = corePopupRelatedFeaturesDefinition;
  }

  public static PopupRelatedFeaturesDefinition createFromInternal(CorePopupRelatedFeaturesDefinition
      corePopupRelatedFeaturesDefinition) {
    // Null in gives null out, which is why PopupDefinition.getRelatedFeaturesDefinition can return
    // null.
    return corePopupRelatedFeaturesDefinition != null ?
        new PopupRelatedFeaturesDefinition(corePopupRelatedFeaturesDefinition) :
        null;
  }

  public CorePopupRelatedFeaturesDefinition getInternal() {
    return mCorePopupRelatedFeaturesDefinition;
  }

  /**
   * Returns the list of PopupRelatedFeaturesSortOrder definitions.
   *
   * @return the list of PopupRelatedFeaturesSortOrder definitions
   */
  public List<PopupRelatedFeaturesSortOrder> getSortOrder() {
    // Created once and then reused, so all callers share one list over the core sort order.
    if (mSortOrder == null) {
      mSortOrder = new CoreVectorList<>(mCorePopupRelatedFeaturesDefinition.getSortOrder());
    }

    return mSortOrder;
  }

  /**
   * Returns if related features should be shown.
   *
   * @return true if related features should be shown, false otherwise
   */
  public boolean isShowRelatedFeatures() {
    return mCorePopupRelatedFeaturesDefinition.getShowRelatedFeatures();
  }

  /**
   * Sets if related features should be shown.
   *
   * @param b true if related features should be shown, false otherwise
   */
  public void setShowRelatedFeatures(boolean b) {
    mCorePopupRelatedFeaturesDefinition.setShowRelatedFeatures(b);
  }

}
