package com.esri.arcgisruntime.tasks.networkanalysis;

/**
 * How a barrier affects the route: it blocks travel, or adds a cost.
 */
public enum BarrierType {
  RESTRICTION,
  COST_ADJUSTMENT
}
