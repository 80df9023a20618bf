/*
 * Maps label placement constants to integer codes in both directions. getValue returns a
 * constant's code, and fromValue searches the constants for a code and fails on an unknown one.
 */
package com.esri.arcgisruntime.internal.jni;

public enum LabelPlacement {
  /**
   * AUTOMATIC and UNKNOWN take the negative codes -2 and -1. The line, point and polygon
   * placements then run contiguously from 0 to 24 in declaration order.
   */
  AUTOMATIC(-2), UNKNOWN(-1), LINEABOVEAFTER(0), LINEABOVEALONG(1), LINEABOVEBEFORE(2),
  LINEABOVEEND(3), LINEABOVESTART(4), LINEBELOWAFTER(5), LINEBELOWALONG(6), LINEBELOWBEFORE(7),
  LINEBELOWEND(8), LINEBELOWSTART(9), LINECENTERAFTER(10), LINECENTERALONG(11), LINECENTERBEFORE(12),
  LINECENTEREND(13), LINECENTERSTART(14), POINTABOVECENTER(15), POINTABOVELEFT(16),
  POINTABOVERIGHT(17), POINTBELOWCENTER(18), POINTBELOWLEFT(19), POINTBELOWRIGHT(20),
  POINTCENTERCENTER(21), POINTCENTERLEFT(22), POINTCENTERRIGHT(23), POLYGONALWAYSHORIZONTAL(24);

  /**
   * Linear search over all 27 constants, so the cost grows with the code's position. For example,
   * 24 matches POLYGONALWAYSHORIZONTAL only after 26 comparisons.
   */
  public static LabelPlacement fromValue(int value) {
    LabelPlacement resultAsCoreLabelingPlacement = null;
    for(LabelPlacement item: LabelPlacement.values()) {
      if(value == item.getValue()) {
        resultAsCoreLabelingPlacement = item;
        break;
      }
    }
    // Reached for codes below -2 or above 24.
    if(resultAsCoreLabelingPlacement == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelingPlacement.values()");
    }
    return resultAsCoreLabelingPlacement;
  }

  private final int mValue;

  LabelPlacement(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
