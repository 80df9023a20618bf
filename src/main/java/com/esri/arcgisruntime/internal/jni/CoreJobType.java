/*
 * Maps ten constants to integer codes from -1 to 8 and resolves a code to its constant. The
 * private code field is read only by fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreJobType {

  UNKNOWN(-1),
  GENERATEGEODATABASEJOB(0),
  SYNCGEODATABASEJOB(1),
  EXPORTTILECACHEJOB(2),
  ESTIMATETILECACHESIZEJOB(3),
  GEOPROCESSINGJOB(4),
  GENERATEOFFLINEMAPJOB(5),
  EXPORTVECTORTILESJOB(6),
  OFFLINEMAPSYNCJOB(7),
  DOWNLOADPREPLANNEDOFFLINEMAPJOB(8);

  private final int mValue;

  CoreJobType(int value) {
    mValue = value;
  }

  /**
   * For example, 5 returns GENERATEOFFLINEMAPJOB and -1 returns UNKNOWN. A code of 9 or above
   * throws UnsupportedOperationException.
   */
  public static CoreJobType fromValue(int value) {
    CoreJobType constant = null;
    for (CoreJobType enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreJobType.values()");
    }
    return constant;
  }
}
