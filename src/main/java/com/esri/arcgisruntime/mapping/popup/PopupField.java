package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupField;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A field display definition describes a field and how it should be displayed.
 */
public final class PopupField {
  private final CorePopupField mCorePopupField;
  /**
   * Cached format wrapper. It is set either by setPopupFieldFormat or on the first getFormat call.
   */
  private PopupFieldFormat mPopupFieldFormat;

  /**
   * Constructs a PopupField.
   */
  public PopupField() {
    this(new CorePopupField());
  }

  private PopupField(CorePopupField corePopupField) {
    mCorePopupField = corePopupField;
  }

  /**
   * Unlike the other factories here, this one does not map null to null. A null core field yields
   * a wrapper whose every accessor throws NullPointerException.
   */
  public static PopupField createFromInternal(CorePopupField corePopupField) {
    return new PopupField(corePopupField);
  }

  /**
   * Gets the field name.
   *
   * @return the field name
   */
  public String getFieldName() {
    return mCorePopupField.getFieldName();
  }

  /**
   * Gets the PopupFieldFormat to format the value associated with this PopupField.
   *
   * @return the PopupFieldFormat to format the value associated with this PopupField
   */
  public PopupFieldFormat getFormat() {
    // Only a non-null result is cached. A field with no core format returns null and queries the
    // core object again on each call.
    if (mPopupFieldFormat == null) {
      mPopupFieldFormat = PopupFieldFormat.createFromInternal(mCorePopupField.getFormat());
    }

    return mPopupFieldFormat;
  }

  public CorePopupField getInternal() {
    return mCorePopupField;
  }

  /**
   * Gets the field label.
   *
   * @return the field label
   */
  public String getLabel() {
    return mCorePopupField.getLabel();
  }

  /**
   * Gets a value indicating how a text field is formatted.
   *
   * @return a value indicating how a text field should be formatted
   */
  public StringFieldOption getStringFieldOption() {
    return CoreTypeConverter.toStringFieldOption(mCorePopupField.getStringFieldOption());
  }

  /**
   * Gets the field tooltip.
   *
   * @return the field tooltip
   */
  public String getTooltip() {
    return mCorePopupField.getTooltip();
  }

  /**
   * Gets whether the field is editable.
   *
   * @return whether the field is editable
   */
  public boolean isEditable() {
    return mCorePopupField.getIsEditable();
  }

  /**
   * Gets whether the field is visible in the Popup window.
   *
   * @return a Boolean value to indicate if the field is visible in the popup window
   */
  public boolean isVisible() {
    return mCorePopupField.getIsVisible();
  }

  /**
   * Sets whether the field is editable.
   *
   * @param editable true if the field is editable
   */
  public void setEditable(boolean editable) {
    mCorePopupField.setIsEditable(editable);
  }

  /**
   * Sets a field name.
   *
   * @param fieldName name of the field
   */
  public void setFieldName(String fieldName) {
    mCorePopupField.setFieldName(fieldName);
  }

  /**
   * Sets the field label.
   *
   * @param label label to use for the field
   */
  public void setLabel(String label) {
    mCorePopupField.setLabel(label);
  }

  /**
   * Sets the PopupFieldFormat to format the value associated with this PopupField.
   *
   * @param popupFieldFormat to format the value associated with this PopupField
   */
  public void setPopupFieldFormat(PopupFieldFormat popupFieldFormat) {
    // The core object is updated before the cache. If setFormat throws, the previously cached
    // wrapper stays in place.
    ArgumentChecks.checkNotNull(popupFieldFormat, "popupFieldFormat");
    mCorePopupField.setFormat(popupFieldFormat.getInternal());
    mPopupFieldFormat = popupFieldFormat;
  }

  /**
   * Sets a StringFieldOption indicating how a string field is displayed.
   *
   * @param stringFieldOption to set to format string field
   */
  public void setStringFieldOption(StringFieldOption stringFieldOption) {
    // Null is rejected before conversion to the core enum.
    ArgumentChecks.checkNotNull(stringFieldOption,"stringFieldOption");
    mCorePopupField.setStringFieldOption(CoreTypeConverter.toCoreStringFieldOption(stringFieldOption));
  }

  /**
   * Sets the field tooltip.
   *
   * @param tooltip tooltip for the field
   */
  public void setTooltip(String tooltip) {
    mCorePopupField.setTooltip(tooltip);
  }

  /**
   * Sets value indicating whether the field is visible.
   *
   * @param visible value to indicate whether field is visible
   */
  public void setVisible(boolean visible) {
    mCorePopupField.setIsVisible(visible);
  }

  /**
   * An enum value indicating how text fields should be rendered.
   */
  public enum StringFieldOption {
    
    /**
     * Displays the text field in a one line text-box.
     */
    SINGLE_LINE,

    /**
     * Displays the text field in a multi-line text-box.
     */
    MULTI_LINE,

    /**
     * Displays the text field in a text-box with rich text-editing features.
     */
    RICH_TEXT,

    /**
     * Indicates the String field option is unknown.
     */
    UNKNOWN
  }
}
