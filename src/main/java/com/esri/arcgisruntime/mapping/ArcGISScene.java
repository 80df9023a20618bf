package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreScene;
import com.esri.arcgisruntime.internal.mapping.c_2;
import com.esri.arcgisruntime.internal.mapping.d_2;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The object for a 3D view of the world. A scene can be created empty, from a tiling scheme,
 * a basemap, a basemap and base surface, a basemap style, a portal item or a web scene URL.
 */
public final class ArcGISScene extends GeoModel {

  /**
   * wrapUncached passes false, so wrappers made through this callback skip the registration that
   * the public constructors perform.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreScene, ArcGISScene> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreScene, ArcGISScene>() {
    @Override
    public ArcGISScene create(CoreScene core) {
      return ArcGISScene.wrapUncached(core);
    }
  };

  private static final InternalWrapperCache<CoreScene, ArcGISScene> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  /**
   * Interface for a listener that reports an event when a scene's basemap changes.
   *
   */
  public interface BasemapChangedListener {

    /**
     * This method is invoked when the basemap changes.
     *
     * @param basemapChangedEvent containing details of the change that triggered the listener
     */
    void basemapChanged(BasemapChangedEvent basemapChangedEvent);
  }

  /**
   * Enumeration for the tiling scheme to use for the scene.
   *
   */
  public enum SceneViewTilingScheme {

    /**
     * Geographic tiling scheme.
     */
    GEOGRAPHIC,

    /**
     * Web Mercator tiling scheme.
     */
    WEB_MERCATOR
  }

  private final CoreScene mCoreScene;

  // lazily created wrapper of the base surface
  private Surface mBaseSurface;
  /**
   * Copy-on-write so invokeBasemapChangedListener iterates a snapshot, and listeners can be added
   * or removed during dispatch.
   */
  private final List<c_2> mBasemapChangedRunners = new CopyOnWriteArrayList<>();
  // lazily created JSON maps
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;

  /**
   * Constructs an empty scene.
   */
  public ArcGISScene() {
    this(new CoreScene(), true /* safe to put it into the cache right away */);
  }

  /**
   * Public constructors pass true. Registration with WRAPPER_CACHE happens only after mCoreScene
   * is set.
   */
  private ArcGISScene(final CoreScene coreObject, boolean putIntoCache) {
    super(coreObject);
    mCoreScene = coreObject;
    if (putIntoCache) {
      WRAPPER_CACHE.a(this, coreObject);
    }
  }

  /**
   * Constructs an ArcGISScene using a tiling scheme.
   *
   * @param sceneViewTilingScheme tiling scheme to use for the scene
   */
  public ArcGISScene(SceneViewTilingScheme sceneViewTilingScheme) {
    this(createCoreSceneFromScheme(sceneViewTilingScheme), true /* safe to put it into the cache right away */);
  }

  /**
   * Argument handling lives in static helpers because this(...) must be the first statement of a
   * constructor.
   */
  private static CoreScene createCoreSceneFromScheme(SceneViewTilingScheme sceneViewTilingScheme) {
    ArgumentChecks.checkNotNull(sceneViewTilingScheme, "sceneViewTilingScheme");
    return new CoreScene(com.esri.arcgisruntime.internal.util.j_2.a(sceneViewTilingScheme));
  }

  /**
   * Constructs a scene with a basemap type.
   *
   * @param basemapType basemap type
   */
  @Deprecated
  public ArcGISScene(Basemap.Type basemapType) {
    this(createCoreSceneFromType(basemapType), true /* safe to put it into the cache right away */);
  }

  private static CoreScene createCoreSceneFromType(Basemap.Type basemapType) {
    ArgumentChecks.checkNotNull(basemapType, "basemapType");
    return new CoreScene(com.esri.arcgisruntime.internal.util.CoreTypeConverter.toCoreBasemapType(basemapType));
  }

  /**
   * Constructs a scene with a basemap.
   *
   * @param basemap basemap for the scene
   */
  public ArcGISScene(Basemap basemap) {
    this(createCoreSceneFromBasemap(basemap), true /* safe to put it into the cache right away */);
    setBasemap(basemap);
  }

  /**
   * Constructs a scene with a basemap and a base surface.
   *
   * @param basemap basemap for the scene
   * @param baseSurface base surface of the scene
   */
  public ArcGISScene(Basemap basemap, Surface baseSurface) {
    this(createCoreSceneFromBasemap(basemap), true /* safe to put it into the cache right away */);
    // baseSurface goes through f_2.b before setBasemap, so anything thrown there stops
    // construction before either setter runs.
    ArgumentChecks.checkNotNull(baseSurface, "baseSurface");
    setBasemap(basemap);
    setBaseSurface(baseSurface);
  }

  private static CoreScene createCoreSceneFromBasemap(Basemap basemap) {
    ArgumentChecks.checkNotNull(basemap, "basemap");
    return new CoreScene(basemap.getInternal());
  }

  /**
   * Constructs a scene with a basemap by its style.
   *
   * @param basemapStyle the style of basemap to use in this scene
   */
  public ArcGISScene(BasemapStyle basemapStyle) {
    this(createCoreSceneFromStyle(basemapStyle), true /* safe to put it into the cache right away */);
  }

  private static CoreScene createCoreSceneFromStyle(BasemapStyle basemapStyle) {
    ArgumentChecks.checkNotNull(basemapStyle, "basemapStyle");
    return new CoreScene(com.esri.arcgisruntime.internal.util.j_2.a(basemapStyle));
  }

  /**
   * Construct a scene from a PortalItem.
   *
   * @param portalItem a PortalItem with type WEB_SCENE
   */
  public ArcGISScene(PortalItem portalItem) {
    this(createCoreSceneFromItem(portalItem), true /* safe to put it into the cache right away */);
    // The scene records the item it was built from, so getItem returns that same object.
    setItem(portalItem);
    initializeRequestableWrappers();
  }

  private static CoreScene createCoreSceneFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreScene(portalItem.getInternal());
  }

  /**
   * Constructs a scene from a web scene URL.
   *
   * @param webSceneUrl a URL to a web scene
   * @throws IllegalArgumentException if the URL does not lead to a portal item
   */
  public ArcGISScene(String webSceneUrl) {
    this(createCoreSceneFromUrl(webSceneUrl), true /* safe to put it into the cache right away */);
    final CoreItem coreItem = mCoreScene.getItem();
    // instanceof is false for null as well, so a URL that yields no item, or an item that is not a
    // portal item, throws below.
    if (coreItem instanceof CorePortalItem) {
      setItem(PortalItem.createFromInternal((CorePortalItem) coreItem));
    } else {
      throw new IllegalArgumentException("Unable to instantiate ArcGISScene from this webSceneUrl");
    }
  }

  private static CoreScene createCoreSceneFromUrl(String webSceneUrl) {
    ArgumentChecks.checkNotEmpty(webSceneUrl, "webSceneUrl");
    return new CoreScene(webSceneUrl);
  }

  private static ArcGISScene wrapUncached(CoreScene object) {
    return new ArcGISScene(object, false);
  }

  public static ArcGISScene wrapInternal(CoreScene object) {
    // Always builds a fresh wrapper and bypasses WRAPPER_CACHE, unlike createFromInternal, so two
    // wrappers can exist for one CoreScene.
    return wrapUncached(object);
  }

  /**
   * Wraps the CoreScene, reusing the cached wrapper if there is one.
   * Used by the JNI layer.
   */
  public static ArcGISScene createFromInternal(CoreScene coreScene) {
    // A null core object gives null instead of a wrapper.
    return coreScene != null
           ? WRAPPER_CACHE.a(coreScene)
           : null;
  }

  /**
   * CAUTION, INTERNAL API ONLY! DO NOT CALL!
   *
   * @exclude
   */
  public static ArcGISScene fromJson(String json) {
    ArgumentChecks.checkNotEmpty(json, "json");

    // When parsing gives null, fromJson returns null rather than throwing.
    CoreScene coreScene = CoreScene.a(json);
    if (coreScene != null) {
      ArcGISScene map = new ArcGISScene(coreScene, true);
      map.initializeRequestableWrappers();
      return map;
    }
    return null;
  }

  /**
   * Adds a listener to be executed when the scene's basemap changes.
   *
   * @param basemapChangedListener basemap changed listener.
   */
  public void addBasemapChangedListener(BasemapChangedListener basemapChangedListener) {
    ArgumentChecks.checkNotNull(basemapChangedListener, "listener");

    // Each call adds a new runner, so adding the same listener twice makes it fire twice per
    // change.
    this.mBasemapChangedRunners.add(new d_2(basemapChangedListener));

  }

  /**
   * Returns a copy of the scene.
   *
   * @return a new ArcGISScene object
   */
  public ArcGISScene copy() {
    return (ArcGISScene) com.esri.arcgisruntime.internal.util.j_2.a(mCoreScene.clone());
  }

  /**
   * Gets the base surface for the scene.
   *
   * @return base surface
   */
  public Surface getBaseSurface() {
    if (mBaseSurface == null) {
      mBaseSurface = Surface.createFromInternal(mCoreScene.getBaseSurface());
    }
    return mBaseSurface;
  }

  /**
   * The internal CoreScene wrapped by this object. Used by the JNI layer.
   */
  @Override
  public CoreScene getInternal() {
    return mCoreScene;
  }

  /**
   * Returns the tiling scheme to use for the scene.
   *
   * @return tiling scheme
   */
  public SceneViewTilingScheme getSceneViewTilingScheme() {
    return com.esri.arcgisruntime.internal.util.j_2.a(mCoreScene.getSceneViewTilingScheme());
  }

  public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Built on first call and wrapped unmodifiable, so later calls return the same read-only
      // view.
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreScene.getUnknownJSON()));
    }
    return mUnknownJson;
  }

  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreScene.getUnsupportedJSON()));
    }
    return mUnsupportedJson;
  }

  @Override
  public void initializeChildRequestableWrapperCollections() { /* NOP */}

  @Override
  public void initializeChildRequestableWrappers() {
    // Shares the lazy creation with getBaseSurface: whichever runs first creates the wrapper, and
    // the other reuses it.
    if (mBaseSurface == null) {
      mBaseSurface = Surface.createFromInternal(mCoreScene.getBaseSurface());
    }
  }

  /**
   * CAUTION, INTERNAL API ONLY! DO NOT CALL!
   *
   * @exclude
   */
  @Override
  public void invokeBasemapChangedListener(Basemap oldBasemap) {
    if (!this.mBasemapChangedRunners.isEmpty()) {
      // All runners share one event, and it is built only when at least one runner is registered.
      final BasemapChangedEvent event = new BasemapChangedEvent(this, oldBasemap);
      for (c_2 runner : mBasemapChangedRunners) {
        runner.a(event);
      }
    }
  }

  /**
   * Removes a {@link BasemapChangedListener#basemapChanged basemapChanged} listener from the scene.
   *
   * @param basemapChangedListener the listener object to be removed
   * @return boolean indicating whether the listener was removed (false if the listener wasn't found)
   */
  public boolean removeBasemapChangedListener(BasemapChangedListener basemapChangedListener) {
    ArgumentChecks.checkNotNull(basemapChangedListener, "listener");

    for (c_2 runner : mBasemapChangedRunners) {
      // Matching is by identity on the wrapped listener, and only the first matching runner is
      // removed per call.
      if (runner.a() == basemapChangedListener) {
        return mBasemapChangedRunners.remove(runner);
      }
    }
    return false;
  }

  /**
   * Set a base surface for the scene.
   *
   * @param baseSurface base surface
   */
  public void setBaseSurface(Surface baseSurface) {
    ArgumentChecks.checkNotNull(baseSurface, "baseSurface");
    // The core scene is updated before the field. If that call throws, getBaseSurface keeps
    // returning the previous surface.
    mCoreScene.setBaseSurface(baseSurface.getInternal());
    mBaseSurface = baseSurface;
  }

  /**
   * Provides data about the basemap changed event such as the source of the event (in this case the scene) and the
   * old basemap.
   */
  public static final class BasemapChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * The typed field lets getSource return ArcGISScene without a cast.
     */
    private final ArcGISScene mSource;
    private final Basemap mOldBasemap;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @param oldBasemap old basemap
     * @throws IllegalArgumentException if source is null
     */
    public BasemapChangedEvent(ArcGISScene source, Basemap oldBasemap) {

      super(source);
      this.mSource = source;
      this.mOldBasemap = oldBasemap;
    }

    /**
     * Gets the old basemap.
     *
     * @return old basemap
     */
    public Basemap getOldBasemap() {
      return this.mOldBasemap;
    }

    @Override
    public ArcGISScene getSource() {
      return mSource;
    }
  }
}
