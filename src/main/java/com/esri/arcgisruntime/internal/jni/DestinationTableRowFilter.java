/*
 * Converts between the two row-filter constants and their integer codes. getValue gives the code,
 * and fromValue turns a code back into its constant. For any constant c, fromValue(c.getValue())
 * returns c.
 */
package com.esri.arcgisruntime.internal.jni;

public enum DestinationTableRowFilter {
  ALL(0), RELATEDONLY(1);

  /**
   * Linear search over values(). With only two constants, a code of 1 matches RELATEDONLY on the
   * second step.
   */
  public static DestinationTableRowFilter fromValue(int value) {
    DestinationTableRowFilter resultAsCoreDestinationTableRowFilter = null;
    for(DestinationTableRowFilter item: DestinationTableRowFilter.values()) {
      if(value == item.getValue()) {
        resultAsCoreDestinationTableRowFilter = item;
        break;
      }
    }
    // A code outside 0 to 1 throws here, so callers never receive null.
    if(resultAsCoreDestinationTableRowFilter == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationTableRowFilter.values()");
    }
    return resultAsCoreDestinationTableRowFilter;
  }

  private final int mValue;

  DestinationTableRowFilter(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
