package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreLabelDefinition;

/**
 * How the features of a layer or the graphics of an overlay are labelled.
 */
public final class LabelDefinition {

  private final CoreLabelDefinition mCoreLabelDefinition;

  private LabelDefinition(CoreLabelDefinition coreLabelDefinition) {
    mCoreLabelDefinition = coreLabelDefinition;
  }

  public static LabelDefinition createFromInternal(CoreLabelDefinition coreLabelDefinition) {
    return coreLabelDefinition != null ? new LabelDefinition(coreLabelDefinition) : null;
  }

  public CoreLabelDefinition getInternal() {
    return mCoreLabelDefinition;
  }
}
