/*
 * Holds integer codes for two constants, which getValue returns; nothing here converts a code
 * back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum DisposalMode {
  RECYCLE(0), SAVE(1);

  private final int mValue;

  private DisposalMode(int value) {
    this.mValue = value;
  }

  public int getValue() {
    return this.mValue;
  }
}
