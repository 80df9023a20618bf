package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupMediaValue;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Properties describing the media source.
 */
public final class PopupMediaValue {
  private final CorePopupMediaValue mCorePopupMediaValue;
  /**
   * Created on the first getFieldNames call and returned on every call after it.
   */
  private List<String> mFields;

  /**
   * Constructs a PopupMediaValue without properties set.
   */
  public PopupMediaValue() {
    this(new CorePopupMediaValue());
  }

  private PopupMediaValue(CorePopupMediaValue corePopupMediaValue) {
    mCorePopupMediaValue = corePopupMediaValue;
  }

  public static PopupMediaValue createFromInternal(CorePopupMediaValue corePopupMediaValue) {
    // Null in gives null out, which lets PopupMedia.getValue return null when the core media has
    // no value.
    return corePopupMediaValue != null ? new PopupMediaValue(corePopupMediaValue) : null;
  }

  /**
   * Gets fieldNames.
   *
   * @return fieldNames
   */
  public List<String> getFieldNames() {
    // Created once, so changes made through the returned list are seen by every later caller.
    if (mFields == null) {
      mFields = new CoreVectorList<>(mCorePopupMediaValue.getFieldNames());
    }

    return mFields;
  }

  public CorePopupMediaValue getInternal() {
    return mCorePopupMediaValue;
  }

  /**
   * Gets link url.
   *
   * @return link url
   */
  public String getLinkUrl() {
    return mCorePopupMediaValue.getLinkURL();
  }

  /**
   * Gets normalize field name.
   *
   * @return normalizeFieldName
   */
  public String getNormalizeFieldName() {
    return mCorePopupMediaValue.getNormalizeFieldName();
  }
  
  /**
   * Gets source url.
   *
   * @return source url
   */
  public String getSourceUrl() {
    return mCorePopupMediaValue.getSourceURL();
  }

  /**
   * Gets tooltip field name.
   *
   * @return tooltipFieldName
   */
  public String getTooltipFieldName() {
    return mCorePopupMediaValue.getTooltipFieldName();
  }

  /**
   * Sets link url.
   *
   * @param linkUrl to set
   */
  public void setLinkUrl(String linkUrl) {
    mCorePopupMediaValue.setLinkURL(linkUrl);
  }

  /**
   * Sets normalize field name.
   *
   * @param normalizeFieldName to set
   */
  public void setNormalizeFieldName(String normalizeFieldName) {
    mCorePopupMediaValue.setNormalizeFieldName(normalizeFieldName);
  }

  /**
   * Sets source url.
   *
   * @param sourceUrl to set
   */
  public void setSourceUrl(String sourceUrl) {
    mCorePopupMediaValue.setSourceURL(sourceUrl);
  }

  /**
   * Sets tooltip field name.
   *
   * @param tooltipFieldName to set
   */
  public void setTooltipFieldName(String tooltipFieldName) {
    mCorePopupMediaValue.setTooltipFieldName(tooltipFieldName);
  }
}
