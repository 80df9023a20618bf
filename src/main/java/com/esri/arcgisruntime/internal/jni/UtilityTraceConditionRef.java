/*
 * Subclass of CoreUtilityTraceCondition that adds nothing except an empty public constructor.
 */
package com.esri.arcgisruntime.internal.jni;

public class UtilityTraceConditionRef extends CoreUtilityTraceCondition {
  public UtilityTraceConditionRef() {
  }
}
