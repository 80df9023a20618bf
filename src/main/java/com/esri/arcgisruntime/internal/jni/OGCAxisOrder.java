/*
 * Codes the axis order choices as 0 AUTO, 1 SWAP and 2 NOSWAP, and fromValue and getValue map
 * between code and constant.
 */
package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

public enum OGCAxisOrder {

  AUTO(0),
  SWAP(1),
  NOSWAP(2);

  private final int mValue;

  OGCAxisOrder(int value) {
    mValue = value;
  }

  /**
   * The code 1 resolves to SWAP, and any code outside 0 to 2 throws.
   */
  public static OGCAxisOrder fromValue(int value) {
    OGCAxisOrder enumItem = null;
    OGCAxisOrder[] enumValues = values();
    for (OGCAxisOrder enumValue : enumValues) {
      if (value == enumValue.mValue) {
        enumItem = enumValue;
        break;
      }
    }
    if (enumItem == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", value, " not found in CoreOGCAxisOrder.values()"));
    } else {
      return enumItem;
    }
  }

  public int getValue() {
    return mValue;
  }
}
