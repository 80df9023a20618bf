/*
 * Five KML style kinds, each holding an integer code from -1 (UNKNOWN) to 3.
 */
package com.esri.arcgisruntime.internal.jni;

public enum KmlStyleType {

  UNKNOWN(-1),

  KMLLINESTYLE(0),

  KMLICONSTYLE(1),

  KMLPOLYGONSTYLE(2),

  KMLLABELSTYLE(3);

  private final int mValue;

  KmlStyleType(int value) {
    mValue = value;
  }
}
