package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreDistanceCompositeSceneSymbol;
import com.esri.arcgisruntime.internal.jni.CoreDistanceSymbolRange;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A symbol to represent point features in a 3D view using a collection of symbols over different visible distance
 * ranges.
 */
public final class DistanceCompositeSceneSymbol extends SceneSymbol {

  /**
   * Held under its concrete core type so getRanges is reachable; the superclass is handed the same
   * object.
   */
  private final CoreDistanceCompositeSceneSymbol mCoreDistanceCompositeSymbol;
  /**
   * Stays null until the first getRangeCollection call creates it.
   */
  private RangeCollection mRangeCollection;

  /**
   * Constructs an instance of DistanceCompositeSceneSymbol.
   */
  public DistanceCompositeSceneSymbol() {
    this(new CoreDistanceCompositeSceneSymbol());
  }

  /**
   * Constructs an instance of DistanceCompositeSceneSymbol with a {@link CoreDistanceCompositeSceneSymbol symbol}.
   * 
   * @param distanceCompositeSymbol the core distance composite symbol
   */
  private DistanceCompositeSceneSymbol(CoreDistanceCompositeSceneSymbol distanceCompositeSymbol) {
    super(distanceCompositeSymbol);
    mCoreDistanceCompositeSymbol = distanceCompositeSymbol;
  }

  /**
   * Creates an instance of {@link DistanceCompositeSceneSymbol} from its internal representation.
   * 
   * @param coreDistanceCompositeSceneSymbol internal object from which to create a DistanceCompositeSceneSymbol
   * @return instance of DistanceCompositeSceneSymbol, or null if the internal object is null
   */
  public static DistanceCompositeSceneSymbol createFromInternal(CoreDistanceCompositeSceneSymbol coreDistanceCompositeSceneSymbol) {
    // Null in gives null out, so callers converting an optional internal value need no check of
    // their own.
    if (coreDistanceCompositeSceneSymbol != null) {
      return new DistanceCompositeSceneSymbol(coreDistanceCompositeSceneSymbol);
    } else {
      return null;
    }
  }

  /**
   * Gets the range collection.
   * 
   * @return the range collection
   */
  public RangeCollection getRangeCollection() {
    // Built once and reused. Every call returns the same collection, so listeners added to it stay
    // attached.
    if (mRangeCollection == null) {
      mRangeCollection = new RangeCollection(mCoreDistanceCompositeSymbol.getRanges());
    }
    return mRangeCollection;
  }

  /**
   * A pair of a symbol and the distance range in which it is visible.
   */
  public static final class Range {

    /**
     * Cached wrapper for the symbol. It is null until getSymbol converts it from the core or
     * setSymbol stores the caller's instance.
     */
    private Symbol mSymbol;

    /**
     * A core distance symbol range instance.
     */
    private final CoreDistanceSymbolRange mCoreDistanceSymbolRange;

    /**
     * Constructs a Range for the specified {@code symbol}.
     *
     * @param symbol the symbol
     * @throws NullPointerException if {@code symbol} is null
     */
    public Range(Symbol symbol) {
      // Checked before symbol.getInternal() so a null argument fails with the parameter named.
      ArgumentChecks.requireNonNull(symbol, "symbol");
      mCoreDistanceSymbolRange = new CoreDistanceSymbolRange(symbol.getInternal());
    }

    /**
     * Constructs a Range for the specified {@code symbol}, with a visible range defined by minDistance and
     * maxDistance.
     *
     * @param symbol the symbol
     * @param minDistance The minimum visible distance
     * @param maxDistance The maximum visible distance
     * @throws NullPointerException if {@code symbol} is null
     * @throws IllegalArgumentException if {@code minDistance} or {@code maxDistance} is not finite
     */
    public Range(Symbol symbol, double minDistance, double maxDistance) {
      ArgumentChecks.requireNonNull(symbol, "symbol");
      // Only finiteness is checked. NaN and infinities are rejected, but minDistance is not
      // compared with maxDistance, so reversed bounds reach the core as given.
      ArgumentChecks.requireFinite(minDistance, "minDistance");
      ArgumentChecks.requireFinite(maxDistance, "maxDistance");
      mCoreDistanceSymbolRange = new CoreDistanceSymbolRange(symbol.getInternal(), minDistance, maxDistance);
    }

    /**
     * Helper constructor to construct a Range with a {@link CoreDistanceSymbolRange}.
     * 
     * @param coreDistanceSymbolRange internal distance symbol range
     */
    private Range(CoreDistanceSymbolRange coreDistanceSymbolRange) {
      // Wraps an existing core range. mSymbol stays null, so the first getSymbol call converts the
      // core symbol.
      mCoreDistanceSymbolRange = coreDistanceSymbolRange;
    }

    /**
     * Creates a Range from a {@link CoreDistanceSymbolRange}.
     *
     * @param coreDistanceSymbolRange The internal distance symbol range
     * @return A new Range instance, or null if the internal range is null
     */
    public static Range createFromInternal(CoreDistanceSymbolRange coreDistanceSymbolRange) {
      if (coreDistanceSymbolRange != null) {
        return new Range(coreDistanceSymbolRange);
      } else {
        return null;
      }
    }

    /**
     * Gets the internal distance symbol range.
     * 
     * @return internal distance symbol range
     */
    public CoreDistanceSymbolRange getInternal() {
      return mCoreDistanceSymbolRange;
    }

    /**
     * Returns the maximum visible distance.
     *
     * @return the max distance
     */
    public double getMaxDistance() {
      return mCoreDistanceSymbolRange.getMaxDistance();
    }

    /**
     * Returns the minimum visible distance.
     *
     * @return the min distance
     */
    public double getMinDistance() {
      return mCoreDistanceSymbolRange.getMinDistance();
    }

    /**
     * Returns the symbol.
     *
     * @return the symbol
     */
    public Symbol getSymbol() {
      if (mSymbol == null) {
        // Converted on first use only. Later calls return the same wrapper until setSymbol
        // replaces it.
        mSymbol = CoreTypeConverter.toSymbol(mCoreDistanceSymbolRange.getSymbol());
      }
      return mSymbol;
    }

    /**
     * Sets the maximum visible distance.
     *
     * @param maxDistance the max distance
     * @throws IllegalArgumentException if {@code maxDistance} is not finite
     */
    public void setMaxDistance(double maxDistance) {
      // As in the constructor, only finiteness is checked and the other bound is not consulted.
      ArgumentChecks.requireFinite(maxDistance, "maxDistance");
      mCoreDistanceSymbolRange.setMaxDistance(maxDistance);
    }

    /**
     * Sets the minimum visible distance.
     *
     * @param minDistance the min distance
     * @throws IllegalArgumentException if {@code minDistance} is not finite
     */
    public void setMinDistance(double minDistance) {
      ArgumentChecks.requireFinite(minDistance, "minDistance");
      mCoreDistanceSymbolRange.setMinDistance(minDistance);
    }

    /**
     * Sets the symbol.
     *
     * @param symbol the symbol
     * @throws NullPointerException if {@code symbol} is null
     */
    public void setSymbol(Symbol symbol) {
      ArgumentChecks.requireNonNull(symbol, "symbol");
      // The cache is assigned only after the core call returns, so a failing core call leaves the
      // previous wrapper cached.
      mCoreDistanceSymbolRange.setSymbol(symbol.getInternal());
      mSymbol = symbol;
    }
  }

  /**
   * A list of Range items, in which changes may be monitored by a ListChangedListener.
   */
  public static final class RangeCollection implements ListenableList<Range> {

    /**
     * Every list method below delegates here. The list is backed by the core range vector, so
     * adding, removing or setting a Range changes the ranges of the owning symbol directly.
     */
    private final ListenableCoreVectorList<Range> mListenableListImpl;

    /**
     * Constructs a RangeCollection backed by the given internal vector.
     *
     * @param coreRangeVector the internal vector of ranges
     */
    public RangeCollection(CoreVector coreRangeVector) {
      // This collection is passed in as the owning list alongside the core vector it wraps.
      mListenableListImpl = new ListenableCoreVectorList<Range>(this, coreRangeVector);
    }

    @Override
    public void add(int i, Range symbolRange) {
      mListenableListImpl.add(i, symbolRange);
    }

    @Override
    public boolean add(Range symbolRange) {
      return mListenableListImpl.add(symbolRange);
    }

    @Override
    public boolean addAll(int i, Collection<? extends Range> coll) {
      return mListenableListImpl.addAll(i, coll);
    }

    @Override
    public boolean addAll(Collection<? extends Range> coll) {
      return mListenableListImpl.addAll(coll);
    }

    @Override
    public void addListChangedListener(ListChangedListener<Range> listener) {
      mListenableListImpl.addListChangedListener(listener);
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
    public boolean containsAll(Collection<?> coll) {
      return mListenableListImpl.containsAll(coll);
    }

    @Override
    public Range get(int i) {
      return mListenableListImpl.get(i);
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
    public Iterator<Range> iterator() {
      return mListenableListImpl.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
      return mListenableListImpl.lastIndexOf(o);
    }

    @Override
    public ListIterator<Range> listIterator() {
      return mListenableListImpl.listIterator();
    }

    @Override
    public ListIterator<Range> listIterator(int i) {
      return mListenableListImpl.listIterator(i);
    }

    @Override
    public Range remove(int i) {
      return mListenableListImpl.remove(i);
    }

    @Override
    public boolean remove(Object o) {
      return mListenableListImpl.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> coll) {
      return mListenableListImpl.removeAll(coll);
    }

    @Override
    public boolean removeListChangedListener(ListChangedListener<Range> listener) {
      return mListenableListImpl.removeListChangedListener(listener);
    }

    @Override
    public boolean retainAll(Collection<?> coll) {
      return mListenableListImpl.retainAll(coll);
    }

    @Override
    public Range set(int i, Range symbolRange) {
      return mListenableListImpl.set(i, symbolRange);
    }

    @Override
    public int size() {
      return mListenableListImpl.size();
    }

    @Override
    public List<Range> subList(int i, int i1) {
      return mListenableListImpl.subList(i, i1);
    }

    @Override
    public Object[] toArray() {
      return mListenableListImpl.toArray();
    }

    @Override
    public <T> T[] toArray(T[] ts) {
      return mListenableListImpl.toArray(ts);
    }
  }
}
