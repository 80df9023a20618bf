package com.esri.arcgisruntime.location;

/**
 * A location data source for indoor positioning: it reports the locations that the positioning
 * source it follows delivers.
 */
public final class IndoorsLocationDataSource extends LocationDataSource {

  /**
   * Reports a location delivered by the followed positioning source as this data source's location.
   */
  public static void j(IndoorsLocationDataSource dataSource, LocationChangedEvent locationChangedEvent) {
    dataSource.updateLocation(locationChangedEvent.getLocation());
  }

  @Override
  protected void onStart() {
    onStartCompleted(null);
  }

  @Override
  protected void onStop() {
  }
}
