package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreGraphicsOverlay;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.internal.util.RefreshingCoreVectorList;
import com.esri.arcgisruntime.mapping.popup.PopupDefinition;
import com.esri.arcgisruntime.mapping.popup.PopupSource;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.util.ListChangedEvent;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A graphics overlay that contains a collection of graphics and renderer for symbolizing the graphics.
 */
public final class GraphicsOverlay implements PopupSource {

  /**
   * Specifies the rendering mode of the graphics overlay.
   */
  public static enum RenderingMode {
    DYNAMIC,
    STATIC
  }

  /**
   * Wraps a core overlay that has no Java wrapper yet. It passes false because the cache itself is
   * creating the wrapper.
   */
  private static final WrapperCache.WrapperCallback<CoreGraphicsOverlay, GraphicsOverlay> WRAPPER_CALLBACK = new WrapperCache.WrapperCallback<CoreGraphicsOverlay, GraphicsOverlay>() {

    @Override
    public GraphicsOverlay create(CoreGraphicsOverlay coreGraphicsOverlay) {
      return new GraphicsOverlay(coreGraphicsOverlay, false);
    }
  };

  private static final WrapperCache<CoreGraphicsOverlay, GraphicsOverlay> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  private final GraphicList mGraphics;
  private Renderer mRenderer;
  private LayerSceneProperties mLayerSceneProperties;
  private CoreVectorList<LabelDefinition> mLabelDefinitions;
  private PopupDefinition mPopupDefinition;

  private final CoreGraphicsOverlay mCoreGraphicsOverlay;

  /**
   * Constructs an empty graphics overlay.
   */
  public GraphicsOverlay() {
    // Overlays built with the no-argument constructor use DYNAMIC rendering.
    this(RenderingMode.DYNAMIC);
  }

  private GraphicsOverlay(CoreGraphicsOverlay coreGraphicsOverlay, boolean registerInCache) {
    mCoreGraphicsOverlay = coreGraphicsOverlay;
    // The graphic list is built over the core vector. Its constructor links every graphic already
    // in that vector to this overlay.
    mGraphics = new GraphicList(coreGraphicsOverlay.getGraphics());
    if (registerInCache) {
      WRAPPER_CACHE.register(this, coreGraphicsOverlay);
    }
  }

  /**
   * Creates a new GraphicsOverlay that uses a RenderingMode as specified in {@code renderingMode}.
   * 
   * @param renderingMode defines the RenderingMode of the new GraphicsOverlay
   */
  public GraphicsOverlay(final RenderingMode renderingMode) {
    // The core overlay is created and registered before the mode is checked, so a null
    // renderingMode throws only after registration.
    this(new CoreGraphicsOverlay(), true);
    applyRenderingMode(renderingMode);
  }

  /**
   * Used by onChanged in the anonymous list in getLabelDefinitions to read this overlay's label
   * list.
   */
  private static CoreVectorList getLabelDefinitionsOf(GraphicsOverlay graphicsOverlay) {
    return graphicsOverlay.mLabelDefinitions;
  }

  private void applyRenderingMode(RenderingMode renderingMode) {
    ArgumentChecks.checkNotNull(renderingMode, "renderingMode");
    mCoreGraphicsOverlay.setRenderingMode(CoreTypeConverter.toCoreRenderingMode(renderingMode));
  }

  /**
   * Used by onChanged in the anonymous list in getLabelDefinitions to reach this overlay's core
   * object.
   */
  private static CoreGraphicsOverlay getCoreGraphicsOverlay(final GraphicsOverlay graphicsOverlay) {
    return graphicsOverlay.mCoreGraphicsOverlay;
  }

  /**
   * Creates a graphics overlay from an internal CoreGraphicsOverlay.
   */
  public static GraphicsOverlay createFromInternal(CoreGraphicsOverlay coreGraphicsOverlay) {
    return coreGraphicsOverlay != null ? WRAPPER_CACHE.get(coreGraphicsOverlay) : null;
  }

  /**
   * Clears current selection.
   */
  public void clearSelection() {
    mCoreGraphicsOverlay.clearSelection();
  }

  /**
   * Retrieve the extent of the graphics within the graphics overlay. Returns null if the extent cannot be retrieved.
   */
  public Envelope getExtent() {
    // Only ArcGISRuntimeException is turned into a null result. Any other exception still
    // propagates to the caller.
    Envelope extent = null;
    try {
      extent = CoreTypeConverter.toEnvelope(mCoreGraphicsOverlay.getExtent());
    } catch (ArcGISRuntimeException e) {
      // do nothing
    }
    return extent;
  }

  /**
   * The collection of Graphics in the graphics overlay.
   */
  public ListenableList<Graphic> getGraphics() {
    return mGraphics;
  }


  /**
   * Returns the internal CoreGraphicsOverlay.
   */
  public CoreGraphicsOverlay getInternal() {
    return mCoreGraphicsOverlay;
  }

  /**
   * Gets the collection of label definitions applied to the graphics overlay.
   */
  public List<LabelDefinition> getLabelDefinitions() {
    // Created once, on first use. Later calls return the same list, so its changes keep reaching
    // the core.
    if (mLabelDefinitions == null) {
      mLabelDefinitions = new RefreshingCoreVectorList<LabelDefinition>(mCoreGraphicsOverlay.getLabelDefinitions()) {
        @Override
        public void onChanged() {
          // After every change, the list's whole internal vector is written back to the core
          // overlay.
          getCoreGraphicsOverlay(GraphicsOverlay.this).setLabelDefinitions(getLabelDefinitionsOf(GraphicsOverlay.this).getInternal());
        }
      };
    }

    return mLabelDefinitions;
  }

  /**
   * Maximum scale at which this graphics overlay is visible.
   */
  public double getMaxScale() {
    return mCoreGraphicsOverlay.getMaxScale();
  }

  /**
   * Minimum scale at which this graphics overlay is visible.
   */
  public double getMinScale() {
    return mCoreGraphicsOverlay.getMinScale();
  }

  /**
   * Gets the opacity for the graphics overlay.
   */
  public float getOpacity() {
    return mCoreGraphicsOverlay.getOpacity();
  }

  /**
   * @return the PopupDefinition, describing what information to show in the Popup.
   */
  @Override
  public PopupDefinition getPopupDefinition() {
    // Read from the core once and then cached. setPopupDefinition replaces both the core value and
    // this cache.
    if (mPopupDefinition == null) {
      mPopupDefinition = PopupDefinition.createFromInternal(mCoreGraphicsOverlay.getPopupDefinition());
    }
    return mPopupDefinition;
  }

  /**
   * The renderer for this graphics overlay.
   */
  public Renderer getRenderer() {
    // Read from the core once and then cached. setRenderer replaces this cached value.
    if (mRenderer == null) {
      mRenderer = CoreTypeConverter.toRenderer(mCoreGraphicsOverlay.getRenderer());
    }

    return mRenderer;
  }

  /**
   * Rendering mode of the graphics overlay.
   */
  public RenderingMode getRenderingMode() {
    return CoreTypeConverter.toRenderingMode(mCoreGraphicsOverlay.getRenderingMode());
  }

  /**
   * Gets properties for how this graphics overlay interacts with a 3D scene.
   */
  public LayerSceneProperties getSceneProperties(){
    if (mLayerSceneProperties == null) {
      mLayerSceneProperties = LayerSceneProperties.createFromInternal(mCoreGraphicsOverlay.getSceneProperties());
    }
    return mLayerSceneProperties;
  }

  /**
   * Returns the collection of selected graphics.
   */
  public List<Graphic> getSelectedGraphics() {
    // Walks every graphic in the overlay and asks each one for its selection state, so each call
    // costs one pass over all graphics.
    ArrayList<Graphic> graphics = new ArrayList<Graphic>();
    for (Graphic g : mGraphics) {
      if (g.isSelected()) {
        graphics.add(g);
      }
    }
    // Returns a snapshot that cannot be modified. Later selection changes are not reflected in a
    // list already returned.
    return Collections.unmodifiableList(graphics);
  }

  /**
   * Gets the color used to draw selected graphics.
   */
  @Deprecated
  public int getSelectionColor() {
    return CoreTypeConverter.toColorInt(mCoreGraphicsOverlay.getSelectionColor());
  }

  /**
   * If graphic labels are enabled (for labeling expressions set on LabelDefinitions in {@link #getLabelDefinitions()}).
   */
  public boolean isLabelsEnabled() {
    return mCoreGraphicsOverlay.getLabelsEnabled();
  }

  /**
   * True if the graphics overlay is to allow popups.
   * 
   * @return true if the graphics overlay is to allow popups
   */
  @Override
  public boolean isPopupEnabled() {
    return mCoreGraphicsOverlay.getIsPopupEnabled();
  }

  /**
   * Indicates whether symbols should scale with the map.
   */
  public boolean isScaleSymbols() {
    return mCoreGraphicsOverlay.getScaleSymbols();
  }

  /**
   * Indicates whether this graphics overlay is visible.
   */
  public boolean isVisible() {
    return mCoreGraphicsOverlay.getIsVisible();
  }

  /**
   * Selects the given graphics.
   *
   * @param graphics a list of selected graphics
   */
  public void selectGraphics(Iterable<Graphic> graphics) {
    // A null iterable is rejected. Each graphic is converted to its core object before the core
    // selects them.
    ArgumentChecks.checkNotNull(graphics, "graphics");
    mCoreGraphicsOverlay.selectGraphics(CoreElementMapper.toCoreVector(graphics, Graphic.class));
  }

  /**
   * Enables or disables graphics labels (for labeling expressions set on LabelDefinitions in {@link
   * #getLabelDefinitions()})
   */
  public void setLabelsEnabled(final boolean labelsEnabled) {
    mCoreGraphicsOverlay.setLabelsEnabled(labelsEnabled);
  }

  /**
   * Sets the maximum scale at which this graphics overlay is visible.
   */
  public void setMaxScale(final double maxScale) {
    mCoreGraphicsOverlay.setMaxScale(maxScale);
  }

  /**
   * Sets the minimum scale at which this graphics overlay is visible.
   */
  public void setMinScale(final double minScale) {
    mCoreGraphicsOverlay.setMinScale(minScale);
  }

  /**
   * Sets the opacity for the graphics overlay. Valid values include 0 to 1, with opacity varying from transparent (0) to
   * fully opaque (1).
   */
  public void setOpacity(float opacity) {
    // Both bounds are inclusive. For example, 0 and 1 are accepted, while -0.1 or 1.2 throws and
    // leaves the current opacity unchanged.
    if (opacity < 0 || opacity > 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of range", "opacity"));
    } else {
      mCoreGraphicsOverlay.setOpacity(opacity);
    }
  }

  /**
   * Set the popup definition which determines the content that needs to be displayed in the Popup.
   */
  @Override
  public void setPopupDefinition(PopupDefinition popupDefinition) {
    // A null definition clears it on the core, and the cached value is reset to null as well.
    mCoreGraphicsOverlay.setPopupDefinition(popupDefinition == null ? null : popupDefinition.getInternal());
    mPopupDefinition = popupDefinition;
  }

  /**
   * Enables or disables popups for this graphics overlay.
   */
  @Override
  public void setPopupEnabled(final boolean popupEnabled) {
    mCoreGraphicsOverlay.setIsPopupEnabled(popupEnabled);
  }

  /**
   * Set on this graphics overlay a {@link Renderer}, which defines the scheme for symbolizing graphics within the
   * graphics overlay.
   *
   * @param renderer a valid {@link Renderer}. A null value is permitted.
   */
  public void setRenderer(Renderer renderer) {
    // Cached so that getRenderer returns this instance. A null renderer is passed to the core as
    // null.
    mRenderer = renderer;
    mCoreGraphicsOverlay.setRenderer(renderer != null ? renderer.getInternal() : null);
  }

  /**
   * Set whether symbols within this graphics overlay should scale with the map.
   */
  public void setScaleSymbols(final boolean scaleSymbols) {
    mCoreGraphicsOverlay.setScaleSymbols(scaleSymbols);
  }

  /**
   * Sets the color used to draw selected graphics.
   */
  @Deprecated
  public void setSelectionColor(final int selectionColor) {
    mCoreGraphicsOverlay.setSelectionColor(CoreTypeConverter.toCoreColor(selectionColor));
  }

  /**
   * Sets whether this graphics overlay is visible. True if the graphics overlay is to be visible, false for hidden.
   */
  public void setVisible(final boolean visible) {
    mCoreGraphicsOverlay.setIsVisible(visible);
  }

  /**
   * Removes the given graphics from the selection.
   *
   * @param graphics a list of unselected graphics
   */
  public void unselectGraphics(Iterable<Graphic> graphics) {
    ArgumentChecks.checkNotNull(graphics, "graphics");
    mCoreGraphicsOverlay.unselectGraphics(CoreElementMapper.toCoreVector(graphics, Graphic.class));
  }

  /**
   * Used by add and set, so a null graphic fails with IllegalArgumentException before it reaches
   * the list.
   */
  private static void checkGraphic(Graphic graphic) {
    if (graphic == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "graphic"));
    }
  }

  /**
   * This is an inner class, so each list belongs to one overlay. It keeps every graphic's overlay
   * link in step with whether the graphic is in the list.
   */
  public final class GraphicList implements ListenableList<Graphic> {

    private final ListenableCoreVectorList<Graphic> mListenableListImpl;

    public GraphicList(CoreVector vector) {
      // ADDED items get this overlay as their back link, and REMOVED items have it cleared. Every
      // other action leaves the links unchanged.
      mListenableListImpl = new ListenableCoreVectorList<>(this, vector, new ListChangedListener<Graphic>() {
        @Override
        public void listChanged(ListChangedEvent<Graphic> event) {
          switch (event.getAction()) {
          case ADDED:
            for (Graphic g : event.getItems()) {
              g.setGraphicsOverlay(GraphicsOverlay.this);
            }
            break;
          case REMOVED:
            for (Graphic g : event.getItems()) {
              g.setGraphicsOverlay(null);
            }
            break;
          default:
            break;
          }
        }
      });
      // Graphics already in the core vector when it is wrapped are linked here directly.
      for (Graphic g : mListenableListImpl) {
        g.setGraphicsOverlay(GraphicsOverlay.this);
      }
    }

    @Override
    public Graphic get(int index) {
      return mListenableListImpl.get(index);
    }

    @Override
    public void add(int index, Graphic graphic) {
      checkGraphic(graphic);
      mListenableListImpl.add(index, graphic);
    }

    @Override
    public boolean add(Graphic graphic) {
      checkGraphic(graphic);
      return mListenableListImpl.add(graphic);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Graphic> graphics) {
      return mListenableListImpl.addAll(index, graphics);
    }

    @Override
    public boolean addAll(Collection<? extends Graphic> graphics) {
      return mListenableListImpl.addAll(graphics);
    }

    @Override
    public void addListChangedListener(ListChangedListener<Graphic> listener) {
      mListenableListImpl.addListChangedListener(listener);
    }

    @Override
    public Graphic remove(int index) {
      return mListenableListImpl.remove(index);
    }

    @Override
    public Graphic set(int index, Graphic graphic) {
      checkGraphic(graphic);
      return mListenableListImpl.set(index, graphic);
    }

    @Override
    public void clear() {
      mListenableListImpl.clear();
    }

    @Override
    public boolean contains(Object o) {
      return mListenableListImpl.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
      return mListenableListImpl.containsAll(collection);
    }

    @Override
    public int indexOf(Object o) {
      return mListenableListImpl.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
      return mListenableListImpl.isEmpty();
    }

    @Override
    public Iterator<Graphic> iterator() {
      return mListenableListImpl.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
      return mListenableListImpl.lastIndexOf(o);
    }

    @Override
    public ListIterator<Graphic> listIterator() {
      return mListenableListImpl.listIterator();
    }

    @Override
    public ListIterator<Graphic> listIterator(int index) {
      return mListenableListImpl.listIterator(index);
    }

    @Override
    public boolean remove(Object o) {
      return mListenableListImpl.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
      return mListenableListImpl.removeAll(collection);
    }

    @Override
    public boolean removeListChangedListener(ListChangedListener<Graphic> listener) {
      return mListenableListImpl.removeListChangedListener(listener);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
      return mListenableListImpl.retainAll(collection);
    }

    @Override
    public int size() {
      return mListenableListImpl.size();
    }

    @Override
    public List<Graphic> subList(int startIndex, int endIndex) {
      return mListenableListImpl.subList(startIndex, endIndex);
    }

    @Override
    public Object[] toArray() {
      return mListenableListImpl.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
      return mListenableListImpl.toArray(array);
    }
  }
}
