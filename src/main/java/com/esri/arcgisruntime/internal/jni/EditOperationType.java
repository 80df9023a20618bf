/*
 * Attaches codes 0 to 2 to the edit operations, readable through getValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum EditOperationType {

  ADD(0),
  NEW(1),
  SUBTRACT(2);

  private final int mValue;

  EditOperationType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

}
