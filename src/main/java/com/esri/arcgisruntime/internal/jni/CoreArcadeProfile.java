/*
 * Pairs each constant with a fixed integer code, 0 to 24 in declaration order, so each code equals
 * the constant's ordinal. It converts codes to constants and back.
 */
package com.esri.arcgisruntime.internal.jni;

public enum CoreArcadeProfile {

  RESTRICTED(0),
  UNRESTRICTED(1),
  ALIAS(2),
  ATTRIBUTERULECALCULATION(3),
  ATTRIBUTERULECONSTRAINT(4),
  ATTRIBUTERULEVALIDATION(5),
  CONSTRAINT(6),
  DASHBOARDFORMATTING(7),
  DASHBOARDDATA(8),
  DICTIONARYRENDERER(9),
  FEATUREZ(10),
  FIELDCALCULATION(11),
  FIELDMAPPING(12),
  GEOANALYTICS(13),
  LABELING(14),
  LAYOUT(15),
  MEASUREVISUALIZATION(16),
  POPUP(17),
  VELOCITY(18),
  VISUALIZATION(19),
  GEOTRIGGERNOTIFICATION(20),
  FORMCALCULATION(21),
  TASK(22),
  POPUPELEMENT(23),
  LOCATIONUPDATECONSTRAINT(24);

  private final int mValue;

  CoreArcadeProfile(int value) {
    mValue = value;
  }

  /**
   * Checks each constant until one matches, which takes at most 25 comparisons. Any code outside 0
   * to 24, such as 25, throws UnsupportedOperationException rather than returning null.
   */
  public static CoreArcadeProfile fromValue(int value) {
    CoreArcadeProfile constant = null;
    for (CoreArcadeProfile enumConstant : values()) {
      if (value == enumConstant.mValue) {
        constant = enumConstant;
        break;
      }
    }
    if (constant == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreArcadeProfile.values()");
    }
    return constant;
  }

  public int getValue() {
    return mValue;
  }
}
