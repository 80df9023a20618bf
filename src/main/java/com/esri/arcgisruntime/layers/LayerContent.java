package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;

/**
 * Content of a map that has a name, a visibility and a legend: a layer or a sublayer.
 */
public interface LayerContent {

  String getName();

  boolean canChangeVisibility();

  boolean canShowInLegend();

  void setCanShowInLegend(boolean canShowInLegend);

  ListenableFuture<List<LegendInfo>> fetchLegendInfosAsync();

  boolean isVisible();

  void setVisible(boolean visible);

  boolean isVisibleAtScale(double scale);

  ListenableList<LayerContent> getSubLayerContents();
}
