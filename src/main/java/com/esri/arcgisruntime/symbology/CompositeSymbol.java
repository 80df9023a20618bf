package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreCompositeSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Represents a symbol which is composed of more than one symbol.
 */
public final class CompositeSymbol extends Symbol {

  /**
   * Same core instance as the base Symbol holds.
   */
  private final CoreCompositeSymbol mCoreCompositeSymbol;
  /**
   * Lazily created list backed by the core's symbol collection.
   */
  private List<Symbol> mSymbols;

  /**
   * Initializes this CompositeSymbol.
   */
  public CompositeSymbol() {

    this(new CoreCompositeSymbol());
  }

  /**
   * Initialize a CompositeSymbol from its internal implementation.
   *
   * @param mCoreCompositeSymbol Implementation details of this class wrapped as a CoreCompositeSymbol.
   */
  private CompositeSymbol(CoreCompositeSymbol mCoreCompositeSymbol) {

    super(mCoreCompositeSymbol);
    this.mCoreCompositeSymbol = mCoreCompositeSymbol;
  }

  /**
   * Creates a new instance of this CompositeSymbol initializing with the Symbols to render as part of this composite.
   *
   * @param symbols The list of symbols that comprises this composite symbol.
   */
  public CompositeSymbol(List<Symbol> symbols) {

    // The helper runs before the core object exists, so a null list fails before any native object
    // is created.
    this(createCoreCompositeSymbol(symbols));
  }

  private static CoreCompositeSymbol createCoreCompositeSymbol(List<Symbol> symbols) {

    // Null is rejected. An empty list is accepted and gives a composite with no symbols.
    ArgumentChecks.checkNotNull(symbols, "symbols");
    return new CoreCompositeSymbol(CoreElementMapper.toCoreList(symbols, Symbol.class));
  }

  /**
   * Returns a CompositeSymbol wrapping the parameter, or null if the parameter is null.
   *
   * @param mCoreCompositeSymbol Wrapped as a CoreCompositeSymbol.
   * @return A CompositeSymbol.
   */
  public static CompositeSymbol createFromInternal(CoreCompositeSymbol mCoreCompositeSymbol) {

    // Creates a new wrapper on every call, with no wrapper cache.
    return mCoreCompositeSymbol != null ? new CompositeSymbol(mCoreCompositeSymbol) : null;
  }

  /**
   * Gets the implementation details for this CompositeSymbol. For internal use only.
   *
   * @return Implementation details of this class as a CoreCompositeSymbol.
   */
  @Override
  public CoreCompositeSymbol getInternal() {

    return mCoreCompositeSymbol;
  }

  /**
   * The symbols that make up this composite symbol.
   *
   * @return The list of symbols that comprise this CompositeSymbol.
   */
  public List<Symbol> getSymbols() {

    if (mSymbols == null) {

      // Created once. Later calls return the same list, backed by the core's collection.
      mSymbols = new CoreVectorList<Symbol>(mCoreCompositeSymbol.getSymbols());
    }
    return mSymbols;
  }
}
