/*
 * Pairs five grid constants with integer codes: UNKNOWN takes -1 and the rest take 0 through 3.
 */
package com.esri.arcgisruntime.internal.jni;

public enum GridType {
  UNKNOWN(-1), LATITUDELONGITUDEGRID(0), UTMGRID(1), MGRSGRID(2), USNGGRID(3);

  private final int mValue;

  GridType(int value) {
    mValue = value;
  }

}
