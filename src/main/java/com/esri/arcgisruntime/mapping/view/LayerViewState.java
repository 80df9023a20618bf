package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreLayerViewState;

import java.util.EnumSet;

/**
 * How a layer stands in a view: its status flags and the error that made it fail, if any.
 */
public final class LayerViewState {

  private final CoreLayerViewState mCoreLayerViewState;

  private LayerViewState(CoreLayerViewState coreLayerViewState) {
    mCoreLayerViewState = coreLayerViewState;
  }

  public static LayerViewState createFromInternal(CoreLayerViewState coreLayerViewState) {
    return coreLayerViewState != null ? new LayerViewState(coreLayerViewState) : null;
  }

  /**
   * The status flags; bit i of the core's status stands for {@code LayerViewStatus.values()[i]}.
   */
  public EnumSet<LayerViewStatus> getLayerViewStatus() {
    EnumSet<LayerViewStatus> status = EnumSet.noneOf(LayerViewStatus.class);
    int flags = mCoreLayerViewState.getStatus();
    for (LayerViewStatus value : LayerViewStatus.values()) {
      if ((flags & (1 << value.ordinal())) != 0) {
        status.add(value);
      }
    }
    return status;
  }

  public ArcGISRuntimeException getError() {
    return mCoreLayerViewState.getError() != null
        ? ArcGISRuntimeException.createFromInternal(mCoreLayerViewState.getError()) : null;
  }
}
