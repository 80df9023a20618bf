package com.esri.arcgisruntime.portal;

/**
 * A kind of relationship between two portal items; its text is the name the portal's REST API uses.
 */
public enum PortalItemRelationship {
  MAP_TO_SERVICE("Map2Service"),
  MAP_TO_AREA("Map2Area"),
  AREA_TO_PACKAGE("Area2Package"),
  AREA_TO_CUSTOM_PACKAGE("Area2CustomPackage"),
  SERVICE_TO_DATA("Service2Data"),
  SERVICE_TO_SERVICE("Service2Service"),
  SERVICE_TO_LAYER("Service2Layer"),
  SURVEY_TO_SERVICE("Survey2Service"),
  SURVEY_TO_DATA("Survey2Data"),
  MOBILE_APP_TO_SERVICE("MobileApp2Code"),
  WMA_TO_CODE("WMA2Code"),
  TRACK_VIEW_TO_MAP("TrackView2Map");

  private final String mValue;

  PortalItemRelationship(String value) {
    mValue = value;
  }

  @Override
  public String toString() {
    return mValue;
  }
}
