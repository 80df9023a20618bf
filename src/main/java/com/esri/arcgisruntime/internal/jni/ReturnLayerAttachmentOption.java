package com.esri.arcgisruntime.internal.jni;

/**
 * Codes of the native return layer attachment option, as the callers use them.
 */
public enum ReturnLayerAttachmentOption {
  ;

  private final int mValue;

  ReturnLayerAttachmentOption(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static ReturnLayerAttachmentOption fromValue(int value) {
    for (ReturnLayerAttachmentOption v : values()) {
      if (v.mValue == value) {
        return v;
      }
    }
    throw new UnsupportedOperationException(util.MessageFormatter.format("Value ", value, " not found in ReturnLayerAttachmentOption.values()"));
  }
}
