package com.esri.arcgisruntime.mapping.floor;

/**
 * Content that can be filtered by floor: it has a floor definition.
 */
public interface FloorAware {

  LayerFloorDefinition getFloorDefinition();

  void setFloorDefinition(LayerFloorDefinition floorDefinition);
}
