package com.esri.arcgisruntime.portal;

/**
 * The direction of a relationship between two portal items, from the origin item (forward) or to it (reverse).
 */
public enum PortalItemRelationshipDirection {
  FORWARD("forward"),
  REVERSE("reverse");

  private final String mValue;

  PortalItemRelationshipDirection(String value) {
    mValue = value;
  }

  @Override
  public String toString() {
    return mValue;
  }
}
