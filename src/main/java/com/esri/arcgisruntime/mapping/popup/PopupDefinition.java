package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupDefinition;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.mapping.GeoElement;

import java.util.List;

/**
 * Defines the content of a Popup using a collection of elements and formatting properties.
 */
public final class PopupDefinition {

  /**
   * Holds no state of its own except cached wrappers. Every scalar getter and setter goes straight
   * to this core object, so wrappers around the same core object see each other's changes.
   */
  private final CorePopupDefinition mCorePopupDefinition;
  /**
   * The list fields below start null and are filled on first access. After that, every call
   * returns the same list instance.
   */
  private List<PopupElement> mElements;
  private List<PopupExpression> mPopupExpressions;
  private List<PopupField> mPopupFields;
  private List<PopupMedia> mPopupMedia;
  private PopupRelatedFeaturesDefinition mPopupRelatedFeaturesDefinition;

  /**
   * Constructs a popup definition.
   */
  public PopupDefinition() {
    this(new CorePopupDefinition());
  }

  /**
   * All public constructors end here. The core object is stored as given, so it must not be null;
   * no check is made at this point.
   */
  private PopupDefinition(CorePopupDefinition corePopupDefinition) {
    mCorePopupDefinition = corePopupDefinition;
  }

  /**
   * Constructs a popup definition from the provided GeoElement.
   *
   * @param geoElement to obtain fields from
   */
  public PopupDefinition(GeoElement geoElement) {
    // The null check runs inside the static helper because this(...) must be the first statement.
    // A null geoElement is rejected before any core object is built.
    this(fromGeoElement(geoElement));
  }

  /**
   * Constructs a popup definition from the provided PopupSource.
   *
   * @param popupSource to obtain fields from
   */
  public PopupDefinition(PopupSource popupSource) {
    this(fromPopupSource(popupSource));
  }

  private static CorePopupDefinition fromGeoElement(GeoElement geoElement) {
    ArgumentChecks.checkNotNull(geoElement, "geoElement");
    return CorePopupDefinition.fromGeoElement(CoreElementMapper.toCoreElement(geoElement));
  }

  private static CorePopupDefinition fromPopupSource(PopupSource popupSource) {
    ArgumentChecks.checkNotNull(popupSource, "popupSource");
    return CorePopupDefinition.fromPopupSource(CoreElementMapper.toCoreElement(popupSource));
  }

  /**
   * Null in gives null out, so an absent core definition maps to an absent wrapper rather than to
   * an empty one.
   */
  public static PopupDefinition createFromInternal(CorePopupDefinition corePopupDefinition) {
    return corePopupDefinition == null ? null : new PopupDefinition(corePopupDefinition);
  }

  /**
   * Returns the description of this popup definition.
   *
   * @return the description of this popup definition
   */
  public String getDescription() {
    return mCorePopupDefinition.getDescription();
  }

  /**
   * Returns the collection of visual elements that define the popup.
   *
   * @return the collection of visual elements that define the popup
   */
  public List<PopupElement> getElements() {
    // Created once and cached, so the core collection is only wrapped on the first call. Changes
    // made through the returned list are seen by later callers, because they get the same
    // instance.
    if (mElements == null) {
      mElements = new CoreVectorList<>(mCorePopupDefinition.getElements());
    }

    return mElements;
  }

  /**
   * Returns the collection of expressions that define content in the popup.
   *
   * @return the collection of expressions that define content in the popup
   */
  public List<PopupExpression> getExpressions() {
    if (mPopupExpressions == null) {
      mPopupExpressions = new CoreVectorList<>(mCorePopupDefinition.getExpressions());
    }

    return mPopupExpressions;
  }

  /**
   * Returns the collection of fields that define content in the popup.
   *
   * @return the collection of fields that define content in the popup
   */
  public List<PopupField> getFields() {
    if (mPopupFields == null) {
      mPopupFields = new CoreVectorList<>(mCorePopupDefinition.getFields());
    }

    return mPopupFields;
  }

  public CorePopupDefinition getInternal() {
    return mCorePopupDefinition;
  }

  /**
   * Returns the collection of media that define content in the popup.
   *
   * @return the collection of media that define content in the popup
   */
  public List<PopupMedia> getMedia() {
    if (mPopupMedia == null) {
      mPopupMedia = new CoreVectorList<>(mCorePopupDefinition.getMedia());
    }

    return mPopupMedia;
  }

  /**
   * Returns the PopupRelatedFeaturesDefinition of this PopupDefinition.
   *
   * @return the PopupRelatedFeaturesDefinition of this PopupDefinition
   */
  public PopupRelatedFeaturesDefinition getRelatedFeaturesDefinition() {
    // Only a non-null result is cached. If the core object has no related-features definition,
    // createFromInternal returns null and the lookup is repeated on every call.
    if (mPopupRelatedFeaturesDefinition == null) {
      mPopupRelatedFeaturesDefinition = PopupRelatedFeaturesDefinition
          .createFromInternal(mCorePopupDefinition.getRelatedFeaturesDefinition());
    }
    return mPopupRelatedFeaturesDefinition;
  }

  /**
   * Returns the popup definition's title.
   *
   * @return the popup definition's title
   */
  public String getTitle() {
    return mCorePopupDefinition.getTitle();
  }

  /**
   * Returns whether the popup definition supports deleting the geoelement.
   *
   * @return true if popup definition supports deleting the geoelement, otherwise false
   */
  public boolean isAllowDelete() {
    return mCorePopupDefinition.getAllowDelete();
  }

  /**
   * Returns if the popup definition supports editing the attribute fields.
   *
   * @return true if popup definition supports editing the attribute fields
   */
  public boolean isAllowEdit() {
    return mCorePopupDefinition.getAllowEdit();
  }

  /**
   * Returns if the popup definition supports editing the geometry of a GeoElement.
   *
   * @return true if popup definition supports editing the geometry of a GeoElement
   */
  public boolean isAllowEditGeometry() {
    return mCorePopupDefinition.getAllowEditGeometry();
  }

  /**
   * Returns if the popup definition has attachment content.
   *
   * @return true if popup definition has attachment content
   */
  public boolean isShowAttachments() {
    return mCorePopupDefinition.getShowAttachments();
  }

  /**
   * Returns whether or not the edit summary associated with a GeoElement should be displayed in the popup.
   *
   * @return true if the edit summary associated with a GeoElement should be displayed in the popup, otherwise false
   */
  public boolean isShowEditSummary() {
    return mCorePopupDefinition.getShowEditSummary();
  }

  /**
   * Returns whether the PopupDefinition should show related records.
   *
   * @return true if the PopupDefinition should show related records
   */
  @Deprecated
  public boolean isShowRelatedRecords() {
    return mCorePopupDefinition.getShowRelatedRecords();
  }

  /**
   * Sets whether the popup definition supports deleting the GeoElement.
   *
   * @param allowDelete whether the popup definition supports deleting the GeoElement
   */
  public void setAllowDelete(boolean allowDelete) {
    mCorePopupDefinition.setAllowDelete(allowDelete);
  }

  /**
   * Sets whether the popup definition supports editing the attribute fields.
   *
   * @param allowEdit if popup definition supports editing the attribute fields
   */
  public void setAllowEdit(boolean allowEdit) {
    mCorePopupDefinition.setAllowEdit(allowEdit);
  }

  /**
   * Sets whether the popup definition supports editing the geometry of a GeoElement.
   *
   * @param allowEditGeometry true if popup definition supports editing the geometry of a GeoElement
   */
  public void setAllowEditGeometry(boolean allowEditGeometry) {
    mCorePopupDefinition.setAllowEditGeometry(allowEditGeometry);
  }

  /**
   * Sets the description of this popup definition.
   *
   * @param description of this popup definition
   */
  public void setDescription(String description) {
    mCorePopupDefinition.setDescription(description);
  }

  /**
   * Sets the PopupRelatedFeaturesDefinition of this PopupDefinition.
   *
   * @param popupRelatedFeaturesDefinition the definition to set, may be null
   */
  public void setRelatedFeaturesDefinition(PopupRelatedFeaturesDefinition popupRelatedFeaturesDefinition) {
    // The wrapper is cached before the core object is updated, so the getter returns the very
    // object passed in. Passing null clears both the cache and the core value.
    mPopupRelatedFeaturesDefinition = popupRelatedFeaturesDefinition;
    mCorePopupDefinition.setRelatedFeaturesDefinition(mPopupRelatedFeaturesDefinition != null ?
        mPopupRelatedFeaturesDefinition.getInternal() : null);
  }

  /**
   * Sets whether the popup definition has attachment content.
   *
   * @param showAttachments true if popup definition has attachment content
   */
  public void setShowAttachments(boolean showAttachments) {
    mCorePopupDefinition.setShowAttachments(showAttachments);
  }

  /**
   * Sets whether to display the edit summary associated with the GeoElement in the popup.
   *
   * @param showEditSummary to display the edit summary associated with the GeoElement
   */
  public void setShowEditSummary(boolean showEditSummary) {
    mCorePopupDefinition.setShowEditSummary(showEditSummary);
  }

  /**
   * Sets whether the PopupDefinition should show related records.
   *
   * @param showRelatedRecords true if the PopupDefinition should show related records
   */
  @Deprecated
  public void setShowRelatedRecords(boolean showRelatedRecords) {
    mCorePopupDefinition.setShowRelatedRecords(showRelatedRecords);
  }

  /**
   * Sets the popup definition's title.
   *
   * @param title the popup definition's title
   */
  public void setTitle(String title) {
    mCorePopupDefinition.setTitle(title);
  }
}
