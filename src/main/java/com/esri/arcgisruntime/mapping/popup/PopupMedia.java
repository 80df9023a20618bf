package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupMedia;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Media within a Popup.
 */
public final class PopupMedia {
  /**
   * All properties except the value wrapper are read from and written to this core object.
   */
  private final CorePopupMedia mCorePopupMedia;
  private PopupMediaValue mPopupMediaValue;

  /**
   * Constructs a PopupMedia without properties set.
   */
  public PopupMedia() {
    this(new CorePopupMedia());
  }

  private PopupMedia(CorePopupMedia corePopupMedia) {
    mCorePopupMedia = corePopupMedia;
  }

  /**
   * Does not map null to null. A null core media yields a wrapper whose accessors throw
   * NullPointerException.
   */
  public static PopupMedia createFromInternal(CorePopupMedia corePopupMedia) {
    return new PopupMedia(corePopupMedia);
  }

  /**
   * Gets caption describing the source supporting the media.
   *
   * @return caption describing the source supporting the media
   */
  public String getCaption() {
    return mCorePopupMedia.getCaption();
  }

  public CorePopupMedia getInternal() {
    return mCorePopupMedia;
  }

  /**
   * Gets the media title.
   *
   * @return the media title
   */
  public String getTitle() {
    return mCorePopupMedia.getTitle();
  }

  /**
   * Gets the type of media.
   *
   * @return the type of media
   */
  public Type getType() {
    return CoreTypeConverter.toMediaType(mCorePopupMedia.getType());
  }

  /**
   * Gets the properties describing the media source.
   *
   * @return the properties describing the media source
   */
  public PopupMediaValue getValue() {
    // Only a non-null value is cached. Media without a core value returns null and re-queries the
    // core object on each call.
    if (mPopupMediaValue == null) {
      mPopupMediaValue = PopupMediaValue.createFromInternal(mCorePopupMedia.getValue());
    }

    return mPopupMediaValue;
  }

  /**
   * Sets caption describing the source supporting the media.
   *
   * @param caption describing the source supporting the media
   */
  public void setCaption(String caption) {
    mCorePopupMedia.setCaption(caption);
  }

  /**
   * Sets the media title.
   *
   * @param title the media title
   */
  public void setTitle(String title) {
    mCorePopupMedia.setTitle(title);
  }

  /**
   * Sets the type of media.
   *
   * @param type of media
   */
  public void setType(Type type) {
    // Null is rejected before conversion to the core enum.
    ArgumentChecks.checkNotNull(type, "type");
    mCorePopupMedia.setType(CoreTypeConverter.toCoreMediaType(type));
  }

  /**
   * Sets the properties describing the media source.
   *
   * @param popupMediaValue describing the media source
   */
  public void setValue(PopupMediaValue popupMediaValue) {
    // The core object is updated before the cache. If setValue throws, the previously cached
    // wrapper stays.
    ArgumentChecks.checkNotNull(popupMediaValue, "popupMediaValue");
    mCorePopupMedia.setValue(popupMediaValue.getInternal());
    mPopupMediaValue = popupMediaValue;
  }

  /**
   * An enumeration of the various options available to define the format of media's source.
   */
  public enum Type {
    /**
     * The media is defined by an image.
     */
    IMAGE,

    /**
     * The media is defined by a bar chart.
     */
    BAR_CHART,

    /**
     * The media is defined by a column chart.
     */
    COLUMN_CHART,

    /**
     * The media is defined by a line chart.
     */
    LINE_CHART,

    /**
     * The media is defined by a pie chart.
     */
    PIE_CHART,

    /**
     * The media type is unknown.
     */
    UNKNOWN
  }
}
