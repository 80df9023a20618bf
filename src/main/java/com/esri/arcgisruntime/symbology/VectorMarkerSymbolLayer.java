package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreVectorMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * A {@link MarkerSymbolLayer} that draws each element of its collection using multilayer symbols and geometries.
 */
public final class VectorMarkerSymbolLayer extends MarkerSymbolLayer {

  private final CoreVectorMarkerSymbolLayer mCoreVectorMarkerSymbolLayer;
  /**
   * List view, built on first access.
   */
  private List<VectorMarkerSymbolElement> mVectorMarkerSymbolElements;

  /**
   * Creates a vector marker symbol layer from an iterable colletion of vector marker symbol elements.
   *
   * @param symbolElements iterable vector marker symbol elements collection
   */
  public VectorMarkerSymbolLayer(Iterable<VectorMarkerSymbolElement> symbolElements) {
    this(buildCoreLayer(symbolElements));
  }

  /**
   * A static helper, because the this(...) call must come first. This lets the null check run
   * before the superclass is constructed.
   */
  private static CoreVectorMarkerSymbolLayer buildCoreLayer(
      Iterable<VectorMarkerSymbolElement> symbolElements) {
    // Null is rejected. An empty iterable is allowed and gives a layer with no elements.
    ArgumentChecks.checkNotNull(symbolElements, "symbolElements");
    return new CoreVectorMarkerSymbolLayer(CoreElementMapper.toCoreElements(symbolElements,
        VectorMarkerSymbolElement.class));
  }

  private VectorMarkerSymbolLayer(CoreVectorMarkerSymbolLayer layer) {
    super(layer);
    mCoreVectorMarkerSymbolLayer = layer;
  }

  /**
   * Creates a vector marker layer from an internal vector marker symbol layer.
   */
  public static VectorMarkerSymbolLayer createFromInternal(CoreVectorMarkerSymbolLayer layer) {
    if (layer != null) {
      return new VectorMarkerSymbolLayer(layer);
    }
    return null;
  }

  /**
   * Returns collection of vector marker symbol elements.
   *
   * @return collection of vector marker symbol elements
   */
  public List<VectorMarkerSymbolElement> getVectorMarkerSymbolElements() {
    // Built once over the layer's internal element vector. Every call returns the same instance.
    if (mVectorMarkerSymbolElements == null) {
      mVectorMarkerSymbolElements = new CoreVectorList<>(mCoreVectorMarkerSymbolLayer.getSymbolElements());
    }
    return mVectorMarkerSymbolElements;
  }

}
