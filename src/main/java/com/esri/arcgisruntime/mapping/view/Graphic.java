package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.jni.CoreGraphic;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.symbology.Symbol;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * A graphic.
 */
public final class Graphic implements GeoElement {

  /**
   * Wraps a core graphic that has no Java wrapper yet. It passes false because the wrapper is
   * being created by the cache itself, not registered by a public constructor.
   */
  private static final WrapperCache.WrapperCallback<CoreGraphic, Graphic> WRAPPER_CALLBACK = new WrapperCache.WrapperCallback<CoreGraphic, Graphic>() {

    @Override
    public Graphic create(CoreGraphic coreGraphic) {
      return new Graphic(coreGraphic, false);
    }
  };

  private static final WrapperCache<CoreGraphic, Graphic> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  private final CoreGraphic mCoreGraphic;
  /**
   * A weak reference, so a graphic does not keep its overlay reachable. It starts empty, so
   * getGraphicsOverlay returns null until the graphic is added to an overlay.
   */
  private WeakReference<GraphicsOverlay> mGraphicsOverlay = new WeakReference<GraphicsOverlay>(null);
  private AttributeMap mAttributeMap;
  private Symbol mSymbol;
  private Geometry mGeometry;

  /**
   * Constructs an empty Graphic.
   */
  public Graphic() {
    this(new CoreGraphic(), true);
  }

  /**
   * Constructs a Graphic with a point geometry.
   *
   * @param latitude  the latitude of the point, in WGS84 space
   * @param longitude the longitude of the point, in WGS84 space
   */
  public Graphic(double latitude, double longitude) {
    // Point takes x before y, so longitude goes first. For example, Graphic(34.0, -118.0) creates
    // Point(-118.0, 34.0) in WGS84.
    this(new Point(longitude, latitude, SpatialReferences.getWgs84()));
  }

  /**
   * Constructs a Graphic with a geometry.
   *
   * @param geometry the geometry of the graphic
   */
  public Graphic(Geometry geometry) {
    // A null geometry throws in toCoreGeometry before any core graphic is created. The given
    // geometry is kept so getGeometry returns this same instance.
    this(new CoreGraphic(toCoreGeometry(geometry)), true);
    mGeometry = geometry;
  }

  /**
   * Constructs a Graphic with a geometry and symbol.
   *
   * @param geometry the geometry of the graphic
   * @param symbol   the graphic symbol
   */
  public Graphic(Geometry geometry, Symbol symbol) {
    this(new CoreGraphic(toCoreGeometry(geometry), toCoreSymbol(symbol)), true);
    mGeometry = geometry;
    mSymbol = symbol;
  }

  /**
   * Constructs a Graphic with a geometry and attributes.
   *
   * @param geometry   the geometry of the graphic
   * @param attributes the attributes of the graphic
   */
  public Graphic(Geometry geometry, Map<String, Object> attributes) {
    this(geometry);
    // This check runs after the graphic has been built and registered in the cache, so a null map
    // throws only after that.
    ArgumentChecks.checkNotNull(attributes, "attributes");
    getAttributes().putAll(attributes);
  }

  /**
   * Constructs a Graphic with a geometry, attributes and symbol.
   * 
   * @param geometry   the geometry of the graphic
   * @param attributes the attributes of the graphic
   * @param symbol     the graphic symbol
   */
  public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
    this(geometry, symbol);
    ArgumentChecks.checkNotNull(attributes, "attributes");
    getAttributes().putAll(attributes);
  }

  /**
   * Public constructors register the new wrapper so createFromInternal returns this same instance
   * later. Wrappers made by the cache callback pass false.
   */
  private Graphic(CoreGraphic coreGraphic, boolean registerInCache) {
    mCoreGraphic = coreGraphic;
    if (registerInCache) {
      WRAPPER_CACHE.register(this, coreGraphic);
    }
  }

  private static CoreGeometry toCoreGeometry(Geometry geometry) {
    if (geometry != null) {
      return geometry.getInternal();
    } else {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "geometry"));
    }
  }

  private static CoreSymbol toCoreSymbol(Symbol symbol) {
    if (symbol != null) {
      return symbol.getInternal();
    } else {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "symbol"));
    }
  }

  /**
   * Creates a graphic from an internal CoreGraphic.
   */
  public static Graphic createFromInternal(CoreGraphic coreGraphic) {
    // A null core graphic gives null. Otherwise the cache returns the registered wrapper, or
    // builds one through WRAPPER_CALLBACK.
    return coreGraphic != null ? WRAPPER_CACHE.get(coreGraphic) : null;
  }

  /**
   * Set the graphics overlay this graphic is added to
   */
  public void setGraphicsOverlay(GraphicsOverlay overlay) {
    // GraphicsOverlay's list listener calls this when the graphic is added or removed. Null clears
    // the link.
    mGraphicsOverlay = new WeakReference<GraphicsOverlay>(overlay);
  }

  @Override
  public Point computeCalloutLocation(Point clickPoint, MapView mapView) {
    return CoreTypeConverter.toPoint(
        mCoreGraphic.computeCalloutLocation(clickPoint == null ? null : clickPoint.getInternal(), mapView != null ? mapView.getInternal() : null));
  }

  @Override
  public Map<String, Object> getAttributes() {
    // Created once over the core attribute dictionary and reused on later calls.
    if (mAttributeMap == null) {
      mAttributeMap = new AttributeMap(mCoreGraphic.getAttributes());
    }

    return mAttributeMap;
  }

  @Override
  public Geometry getGeometry() {
    // Read from the core once and then cached. setGeometry replaces this cached value.
    if (mGeometry == null) {
      mGeometry = CoreTypeConverter.toGeometry(mCoreGraphic.getGeometry());
    }
    return mGeometry;
  }

  /**
   * Get the GraphicsOverlay this graphic belongs to.
   * 
   * @return the GraphicsOverlay this graphic belongs to
   */
  public GraphicsOverlay getGraphicsOverlay() {
    return mGraphicsOverlay.get();
  }

  /**
   * Returns the internal CoreGraphic.
   */
  public CoreGraphic getInternal() {
    return mCoreGraphic;
  }

  /**
   * @return the symbol used to render the graphic.
   */
  public Symbol getSymbol() {
    // Read from the core once and then cached. setSymbol replaces this cached value.
    if (mSymbol == null) {
      mSymbol = CoreTypeConverter.toSymbol(mCoreGraphic.getSymbol());
    }
    return mSymbol;
  }

  /**
   * Gets the z-index rendering order for the graphic.
   */
  public int getZIndex() {
    return mCoreGraphic.getZIndex();
  }

  /**
   * Indicates whether this graphic is selected.
   */
  public boolean isSelected() {
    return mCoreGraphic.getIsSelected();
  }

  /**
   * Indicates whether this graphic is visible.
   */
  public boolean isVisible() {
    return mCoreGraphic.getIsVisible();
  }

  @Override
  public void setGeometry(Geometry geometry) {
    // Points are passed to the core as coordinates rather than as a native geometry
    if (geometry instanceof Point) {
      final Point point = (Point) geometry;
      final SpatialReference sr = point.getSpatialReference();
      mCoreGraphic.setPointGeometry(point.getX(), point.getY(), point.getZ(), point.getM(), point.hasZ(), point.hasM(),
          sr != null ? sr.getInternal() : null);
    } else {
      mCoreGraphic.setGeometry(geometry != null ? geometry.getInternal() : null);
    }

    // This is assigned after the core call, so if that call throws, the previously cached geometry
    // is kept.
    mGeometry = geometry;
  }

  /**
   * Sets whether this graphic is selected.
   */
  public void setSelected(boolean selected) {
    mCoreGraphic.setIsSelected(selected);
  }

  /**
   * Set the symbol to use to render the graphic.
   */
  public void setSymbol(Symbol symbol) {
    mCoreGraphic.setSymbol(symbol != null ? symbol.getInternal() : null);
    // This is assigned after the core call, so if that call throws, the previously cached symbol
    // is kept.
    mSymbol = symbol;
  }

  /**
   * Sets whether the graphic is visible.
   */
  public void setVisible(boolean visible) {
    mCoreGraphic.setIsVisible(visible);
  }

  /**
   * Sets the z-index rendering order for the graphic.
   */
  public void setZIndex(int zIndex) {
    mCoreGraphic.setZIndex(zIndex);
  }

  /**
   * An attribute map that accepts only the value types listed in put. Any other type is refused
   * before it reaches the core dictionary.
   */
  public static final class AttributeMap extends CoreMapWrapper<String, Object> {

    /**
     * Put a value into the map. Supported values are null, Boolean, Calendar, Float, Double, Short, Integer, Long,
     * String and UUID.
     *
     * @see CoreMapWrapper#put(String, Object)
     */
    @Override
    public Object put(String key, Object value) {
      // Null is allowed. Only the exact listed wrapper types pass: Integer 5 is stored, but Byte 5
      // or a java.util.Date throws IllegalArgumentException.
      if (value == null || value instanceof Boolean || value instanceof Calendar || value instanceof Float || value instanceof Double
          || value instanceof Short || value instanceof Integer || value instanceof Long || value instanceof String || value instanceof UUID) {
        return super.put(key, value);
      } else {
        throw new IllegalArgumentException("Values of type " + value.getClass() + " are not supported on Graphics.");
      }
    }

    public AttributeMap(CoreDictionary attributeDictionary) {
      super(attributeDictionary);
    }
  }
}
