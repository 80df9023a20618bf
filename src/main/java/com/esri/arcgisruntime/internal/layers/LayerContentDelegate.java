/*
 * Backs the name, visibility, legend and sublayer members of a layer content by forwarding each to
 * the core layer content it was built with. Getters and setters read or write the core on every
 * call, so only the sublayer list is cached here; legend infos come back through a future that
 * converts the core's result array into a list.
 */
package com.esri.arcgisruntime.internal.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreLayerContent;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.layers.LayerContent;
import com.esri.arcgisruntime.layers.LegendInfo;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;

/**
 * The name, visibility and legend part of a layer or sublayer, read from and written to its core
 * object.
 */
public final class LayerContentDelegate {

  private final LayerContent mOwner;
  private final CoreLayerContent mCoreLayerContent;
  private ListenableList<LayerContent> mSubLayerContents;

  public LayerContentDelegate(LayerContent owner, CoreLayerContent coreLayerContent) {
    mOwner = owner;
    mCoreLayerContent = coreLayerContent;
  }

  public String getName() {
    return mCoreLayerContent.getName();
  }

  public boolean canChangeVisibility() {
    return mCoreLayerContent.canChangeVisibility();
  }

  /**
   * Maps to the core's show-in-legend flag; setCanShowInLegend writes that same flag.
   */
  public boolean canShowInLegend() {
    return mCoreLayerContent.getShowInLegend();
  }

  public void setCanShowInLegend(boolean canShowInLegend) {
    mCoreLayerContent.setShowInLegend(canShowInLegend);
  }

  public boolean isVisible() {
    return mCoreLayerContent.isVisible();
  }

  public void setVisible(boolean visible) {
    mCoreLayerContent.setVisible(visible);
  }

  public boolean isVisibleAtScale(double scale) {
    return mCoreLayerContent.isVisibleAtScale(scale);
  }

  /**
   * The list of the sublayer contents, made once from the core.
   */
  public ListenableList<LayerContent> getSubLayerContents() {
    // Built on the first call; each later call returns that same list object, so listeners added
    // to it stay attached.
    if (mSubLayerContents == null) {
      mSubLayerContents = new ListenableCoreVectorList<>(null, mCoreLayerContent.getSubLayerContents());
    }
    return mSubLayerContents;
  }

  public ListenableFuture<List<LegendInfo>> fetchLegendInfosAsync() {
    // Each call starts a new core fetch; when it completes, convertResult turns the returned
    // element's array into the list of legend infos.
    return new CoreResultFuture<List<LegendInfo>>(mCoreLayerContent.fetchLegendInfosAsync()) {
      @Override
      public List<LegendInfo> convertResult(CoreElement coreElement) {
        return ResultListConverter.toList(coreElement.getArray());
      }
    };
  }
}
