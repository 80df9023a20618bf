package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreSurface;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.view.BackgroundGrid;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The elevation surface of a base map or scene.
 *
 * @see ElevationSource
 */
public final class Surface implements Loadable {

  /**
   * The native surface holds the real state. Every getter and setter reads or writes through it,
   * except for the cached background grid wrapper.
   */
  private final CoreSurface mCoreSurface;
  private final LoadableDelegate mLoadableInner;
  /**
   * Each Surface has its own dispatcher. Requests the core surface raises reach it through
   * dispatchRequest and sendRequest.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Cached wrapper. getBackgroundGrid builds it on first use, and setBackgroundGrid replaces it
   * with the caller's object.
   */
  private BackgroundGrid mBackgroundGrid;
  /**
   * Wraps the core surface's elevation source vector, so adding to or removing from this list
   * changes the core surface itself.
   */
  private final ElevationSourceList mElevationSources;

  public Surface() {
    this(new CoreSurface());
  }

  /**
   * The loadable delegate gets this::dispatchRequest, so requests raised while loading go through
   * mRequestHandler. The elevation list must be created before preloadElements runs on it.
   */
  private Surface(CoreSurface coreSurface) {
    this.mCoreSurface = coreSurface;
    this.mLoadableInner =
        new LoadableDelegate(this, coreSurface, this::dispatchRequest);
    mElevationSources = new ElevationSourceList(coreSurface.getElevationSources());
    // A surface wrapped from an existing core surface may already hold elevation sources. Fetching
    // each one here creates its wrapper before any caller touches the list.
    mElevationSources.preloadElements();
  }

  /**
   * Creates a surface containing the specified elevation sources.
   *
   * @param elevationSources the elevation sources to initialize the surface with
   */
  public Surface(Iterable<ElevationSource> elevationSources) {
    // this() always creates a fresh core surface. Each source is then added on its own through the
    // listenable list, so the core vector and any list listeners see every add. A null iterable
    // gives an empty surface rather than an error.
    this();
    if(elevationSources != null) {
      for (ElevationSource elevationSource:elevationSources) {
        mElevationSources.add(elevationSource);
      }
    }
  }

  /**
   * Submits request using underlying transport.
   *
   * @param request the request to submit
   */
  private void dispatchRequest(CoreRequest request) {
    sendRequest(request);
  }

  /**
   * Static entry point for code holding a Surface instance. It takes the same path as the loadable
   * delegate's requests.
   */
  public static void onRequestRequired(Surface instance, CoreRequest request) {
    instance.dispatchRequest(request);
  }

  /**
   * Submits request using {@link com.esri.arcgisruntime.internal.requestable.RequestDispatcher}.
   *
   * @param request the request to submit
   */
  private void sendRequest(CoreRequest request) {
    // The challenge info carries only the request details; its other two arguments are always null
    // here.
    AuthChallengeInfo authChallengeInfo = new AuthChallengeInfo(request.getRequestDetails(), null, null);
    mRequestHandler.submit(request, authChallengeInfo);
  }

  /**
   * Creates a Surface wrapping the specified core Surface.
   *
   * @param coreSurface CoreSurface to create Surface with
   * @return the instance, or null if coreSurface is null
   */
  public static Surface createFromInternal(CoreSurface coreSurface) {
    // Null in gives null out. Each call makes a new wrapper, so two calls with the same core
    // surface return different Surface objects, each with its own dispatcher and list wrapper.
    return coreSurface != null ? new Surface(coreSurface) : null;
  }

  /**
   * Adds a done loading listener which notifies when loading has
   * completed with either success or failure.
   *
   * @see #removeDoneLoadingListener(Runnable)
   * @see #addLoadStatusChangedListener(LoadStatusChangedListener)
   *
   * @param doneLoadingListener the listener that will be called when loading has
   *                            completed
   */
  @Override
  public void addDoneLoadingListener(Runnable doneLoadingListener) {
    mLoadableInner.addDoneLoadingListener(doneLoadingListener);
  }

  /**
   * Adds a load status changed listener which notifies when the load status of this loadable changes.
   *
   * @see #removeLoadStatusChangedListener(LoadStatusChangedListener)
   * @see #addDoneLoadingListener(Runnable)
   *
   * @param loadStatusChangedListener the listener that will be called when the {@link LoadStatus} changes
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * Attempts to cancel loading.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Gets the properties of the background grid of the surface.
   *
   * @return the BackgroundGrid
   */
  public BackgroundGrid getBackgroundGrid() {
    // Built once and then reused. Later calls return the same object until setBackgroundGrid
    // replaces it.
    if (mBackgroundGrid == null) {
      mBackgroundGrid = BackgroundGrid.createFromInternal(mCoreSurface.getBackgroundGrid());
    }
    return mBackgroundGrid;
  }

  /**
   * Asynchronously determine the elevation value at the given {@link Point}.
   *
   * @param point location as a Point
   * @return a ListenableFuture wrapping the elevation value at the specified point.
   */
  public ListenableFuture<Double> getElevationAsync(Point point) {
    // A null point is rejected here, before any call reaches the core.
    ArgumentChecks.requireNonNull(point, "point");
    // The anonymous subclass turns the core result element into a Double once the core future
    // completes. The caller only sees the converted value.
    return new CoreResultFuture<Double>(mCoreSurface.getElevationAsync(point.getInternal())) {
      @Override
      public Double convert(CoreElement coreElement) {
        return new Double(coreElement.getDoubleValue());
      }
    };
  }

  /**
   * Returns the elevation exaggeration value.
   *
   * @return the elevation exaggeration value
   */
  public float getElevationExaggeration() {
    return mCoreSurface.getElevationExaggeration();
  }

  /**
   * To add custom sources of elevation to the surface add an ElevationSource to
   * this list.
   *
   * @return custom elevation sources
   */
  public ElevationSourceList getElevationSources() {
    return mElevationSources;
  }

  /**
   * Returns the wrapped CoreSurface.
   *
   * @return CoreSurface
   */
  public CoreSurface getInternal() {
    return mCoreSurface;
  }

  /**
   *  Gets the load error for the object (or null, if there is none).
   *
   *  @see #getLoadStatus()
   *
   *  @return the load error
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * The current status of the load process.
   *
   * @see #addLoadStatusChangedListener(LoadStatusChangedListener)
   *
   * @return the load status
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns the name of the surface.
   *
   * @return the name of the surface
   */
  public String getName() {
    return mCoreSurface.getName();
  }

  /**
   * Returns the navigation constraint of the surface.
   *
   * @return the navigation constraint
   */
  public NavigationConstraint getNavigationConstraint() {
    return CoreTypeConverter.fromCoreNavigationConstraint(mCoreSurface.getNavigationConstraint());
  }

  /**
   * Returns the opacity of the surface.
   *
   * @return the opacity of the surface
   */
  public float getOpacity() {
    return mCoreSurface.getOpacity();
  }

  /**
   * Returns whether surface elevation is enabled.
   *
   * @return whether the surface is enabled
   */
  public boolean isEnabled() {
    return mCoreSurface.isEnabled();
  }

  /**
   * Loads this loadable asynchronously.
   *
   * <p>Loading is cancelled by {@link #cancelLoad()}.</p>
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Removes the done loading listener.
   *
   * @see #addDoneLoadingListener(Runnable)
   * @see #removeLoadStatusChangedListener(LoadStatusChangedListener)
   *
   * @param doneLoadingListener the listener to remove
   * @return true if the listener was removed, false otherwise
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable doneLoadingListener) {
    return mLoadableInner.removeDoneLoadingListener(doneLoadingListener);
  }

  /**
   * Removes the load status changed listener.
   *
   * @see #addLoadStatusChangedListener(LoadStatusChangedListener)
   * @see #removeDoneLoadingListener(Runnable)
   *
   * @param loadStatusChangedListener the listener to remove
   * @return true if the listener was removed, false otherwise
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * Attempts to load again after a previous load attempt has
   * failed.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets the background grid of the surface.
   *
   * @param backgroundGrid the new grid.
   */
  public void setBackgroundGrid(BackgroundGrid backgroundGrid) {
    // The caller's grid becomes the cached wrapper, so getBackgroundGrid afterwards returns that
    // same instance. A null grid is rejected before either the cache or the core changes.
    ArgumentChecks.requireNonNull(backgroundGrid, "backgroundGrid");
    mBackgroundGrid = backgroundGrid;
    mCoreSurface.setBackgroundGrid(backgroundGrid.getInternal());
  }

  /**
   * Sets an elevation exaggeration factor to be applied to the elevation values.
   *
   * @param exaggeration the exaggeration factor
   */
  public void setElevationExaggeration(float exaggeration) {
    // Only negative values are rejected. Zero passes the check and goes to the core.
    ArgumentChecks.requireNonNegative(exaggeration, "exaggeration");
    mCoreSurface.setElevationExaggeration(exaggeration);
  }

  /**
   * Sets whether surface elevation is enabled.
   *
   * @param enabled whether the surface is enabled
   */
  public void setEnabled(boolean enabled) {
    // Passed straight to the core; no Java-side state changes.
    mCoreSurface.setEnabled(enabled);
  }

  /**
   * Sets the name of the surface.
   *
   * @param name the name of the surface
   */
  public void setName(String name) {
    // The name goes to the core as given, with no null or empty check here.
    mCoreSurface.setName(name);
  }

  /**
   * Sets the navigation constraint of the surface.
   *
   * @param navigationConstraint the navigation constraint
   */
  public void setNavigationConstraint(NavigationConstraint navigationConstraint) {
    // A null constraint is rejected before conversion to the core enum.
    ArgumentChecks.requireNonNull(navigationConstraint, "navigationConstraint");
    mCoreSurface.setNavigationConstraint(CoreTypeConverter.toCoreNavigationConstraint(navigationConstraint));
  }

  /**
   * Sets the opacity of the surface.
   *
   * @param opacity the opacity of the surface
   */
  public void setOpacity(float opacity) {
    // No range check happens here; the value goes to the core as given.
    mCoreSurface.setOpacity(opacity);
  }

  /**
   * A List for {@link ElevationSource} which provides notification of
   * changes to the list that are made via the {@link ListChangedListener}.
   */
  public static final class ElevationSourceList implements ListenableList<ElevationSource> {

    /**
     * Every List and listener operation below delegates to this wrapper over the core vector. This
     * class keeps no elements of its own.
     */
    private final ListenableCoreVectorList<ElevationSource> mListenableListImpl;

    /**
     * The list passes itself as owner, so the listenable list can name it as the source of change
     * events.
     */
    public ElevationSourceList(CoreVector coreVector) {
      mListenableListImpl = new ListenableCoreVectorList<ElevationSource>(this, coreVector);
    }

    /**
     * Fetches every element once so that the wrappers for the existing core elements are created.
     */
    public void preloadElements() {
      // size() is re-read on every pass. The result of get is discarded: each call is made only
      // for its side effect of creating the element wrapper.
      for(int index = 0;index < mListenableListImpl.size(); index++) {
        mListenableListImpl.get(index);
      }
    }

    /**
     * Adds the specified {@link ElevationSource} at the specified position in the list.
     *
     * @param location index at which the specified element is to be inserted
     * @param layerContent the {@link ElevationSource} to be added to this list
     */
    @Override
    public void add(int location, ElevationSource layerContent) {
      // Insertion goes through the listenable list, so it reaches the core vector and fires change
      // listeners.
      mListenableListImpl.add(location, layerContent);
    }

    /**
     * Adds a {@link ElevationSource} to the end of this list.
     *
     * @param layerContent the {@link ElevationSource} object to add
     * @return true if this list was modified
     */
    @Override
    public boolean add(ElevationSource layerContent) {
      return mListenableListImpl.add(layerContent);
    }

    /**
     * This method is currently not supported on {@link ElevationSourceList} lists and does not modify the list.
     *
     * @param location the index at which to insert into this list
     * @param collection the collection of objects to add
     * @return always false
     */
    @Override
    public boolean addAll(int location, Collection<? extends ElevationSource> collection) {
      return false;
    }

    /**
     * Adds the objects in the specified collection to this {@link ElevationSourceList}.
     *
     * @param collection the collection of objects to add
     * @return true if this {@link List} has been modified through the insertion, false otherwise
     */
    @Override
    public boolean addAll(Collection<? extends ElevationSource> collection) {
      // Unlike the positional addAll above, this overload delegates and can modify the list.
      return mListenableListImpl.addAll(collection);
    }

    /**
     * Adds a listener for changes to the list, in order to be notified when items
     * are added or removed.
     *
     * @param listChangedListener the listener to add
     */
    @Override
    public void addListChangedListener(ListChangedListener<ElevationSource> listChangedListener) {
      mListenableListImpl.addListChangedListener(listChangedListener);
    }

    /**
     * Removes all of the {@link ElevationSource} from this list.
     */
    @Override
    public void clear() {
      mListenableListImpl.clear();
    }

    /**
     * Checks whether this list contains the specified {@link ElevationSource}.
     *
     * @param object the {@link ElevationSource} to search for
     * @return {@code true} if object is an element of this list, {@code false}
     *         otherwise
     */
    @Override
    public boolean contains(Object object) {
      return mListenableListImpl.contains(object);
    }

    /**
     * Checks whether this list contains all objects in the specified collection.
     *
     * @param collection the collection of objects
     * @return {@code true} if all objects in the specified collection are
     *         elements of this list, {@code false} otherwise
     */
    @Override
    public boolean containsAll(Collection<?> collection) {
      return mListenableListImpl.containsAll(collection);
    }

    /**
     * Returns the {@link ElevationSource} at the specified location in this list.
     *
     * @param location the index of the object to return
     * @return the {@link ElevationSource} at the specified location
     */
    @Override
    public ElevationSource get(int location) {
      return mListenableListImpl.get(location);
    }

    /**
     * Returns the index of the first occurrence of the specified {@link ElevationSource}, or -1 if there is no
     * occurrence.
     *
     * @param object the {@link ElevationSource} to search for
     * @return the index of the first occurrence of the object or -1 if the object was not
     *         found.
     */
    @Override
    public int indexOf(Object object) {
      return mListenableListImpl.indexOf(object);
    }

    /**
     * Returns whether the list contains any {@link ElevationSource}.
     *
     * @return {@code true} if the list does not contain any {@link ElevationSource},
     *         {@code false} otherwise
     */
    @Override
    public boolean isEmpty() {
      return mListenableListImpl.isEmpty();
    }

    /**
     * Returns an iterator on the {@link ElevationSourceList} contents.
     *
     * @return returns the iterator
     */
    @Override
    public Iterator<ElevationSource> iterator() {
      return mListenableListImpl.iterator();
    }

    /**
     * Returns the index of the last occurrence of the specified {@link ElevationSource}, or -1 if there is no
     * occurrence.
     *
     * @param object the {@link ElevationSource} to search for
     * @return the index of the last occurrence of the object or -1 if the object was
     *         not found.
     */
    @Override
    public int lastIndexOf(Object object) {
      return mListenableListImpl.lastIndexOf(object);
    }

    /**
     * Returns a {@link ListIterator} on the list contents.
     *
     * @return returns the iterator
     */
    @Override
    public ListIterator<ElevationSource> listIterator() {
      return mListenableListImpl.listIterator();
    }

    /**
     * Returns a {@link ListIterator} on the list contents, beginning at the
     * specified location.
     *
     * @param location the index at which the iteration begins
     * @return returns the iterator
     */
    @Override
    public ListIterator<ElevationSource> listIterator(int location) {
      return mListenableListImpl.listIterator(location);
    }

    /**
     * Removes the {@link ElevationSource} at the specified location from this list.
     *
     * @param location the index of the object to remove
     * @return the removed {@link ElevationSource}
     */
    @Override
    public ElevationSource remove(int location) {
      return mListenableListImpl.remove(location);
    }

    /**
     * Removes the first occurrence of the specified {@link ElevationSource} from this
     * list.
     *
     * @param object the {@link ElevationSource} to be removed
     * @return {@code true} if this list was modified, {@code false} otherwise
     */
    @Override
    public boolean remove(Object object) {
      return mListenableListImpl.remove(object);
    }

    /**
     * Removes the objects in the specified collection from this list.
     *
     * @param collection the collection of objects to remove
     * @return true if this {@link List} has been modified as a result of the removal
     *         requested.
     */
    @Override
    public boolean removeAll(Collection<?> collection) {
      return mListenableListImpl.removeAll(collection);
    }

    /**
     * Removes a listener that was previously added for changes to the list.
     *
     * @param listChangedListener the listener to remove
     */
    @Override
    public boolean removeListChangedListener(ListChangedListener<ElevationSource> listChangedListener) {
      return mListenableListImpl.removeListChangedListener(listChangedListener);
    }

    /**
     * Keeps only the objects in this list that are contained in the specified collection.
     *
     * @param collection the collection of objects to keep
     * @return true if this {@link List} has been modified as a result of the call.
     */
    @Override
    public boolean retainAll(Collection<?> collection) {
      return mListenableListImpl.retainAll(collection);
    }

    /**
     * Replaces the {@link ElevationSource} at the specified location.
     *
     * @param location the index at which to put the specified object
     * @param layerContent the new {@link ElevationSource}
     * @return the old object at the given location
     */
    @Override
    public ElevationSource set(int location, ElevationSource layerContent) {
      return mListenableListImpl.set(location, layerContent);
    }

    /**
     * Returns the number of {@link ElevationSource} in this list.
     *
     * @return the number of {@link ElevationSource} in this list
     */
    @Override
    public int size() {
      return mListenableListImpl.size();
    }

    /**
     * Returns the sublist of the underlying list.
     *
     * @param start the index at which to start the sublist
     * @param end the index one past the end of the sublist
     * @return the sublist
     */
    @Override
    public List<ElevationSource> subList(int start, int end) {
      return mListenableListImpl.subList(start, end);
    }

    /**
     * Returns an array containing the elements in this list.
     *
     * @return an array of the elements from this list
     */
    @Override
    public Object[] toArray() {
      return mListenableListImpl.toArray();
    }

    /**
     * Returns an array containing the elements in this list. If the
     * specified array is large enough, the elements are stored in that
     * array. Otherwise, a new array is created.
     *
     * @param array the array to fill with elements of this list
     * @return an array of the elements from this list
     */
    @Override
    public <T> T[] toArray(T[] array) {
      return mListenableListImpl.toArray(array);
    }
  }
}
