package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSymbolStyleSearchParameters;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Represents the input parameters for searching style resources.
 */
public final class SymbolStyleSearchParameters {

  /**
   * All search state lives in this core object. The Java class holds only cached list wrappers
   * around it.
   */
  private final CoreSymbolStyleSearchParameters mCoreSymbolStyleSearchParameters;

  /**
   * Each list wraps the matching core vector. It is built on the first call to its getter, and
   * that same instance is returned afterwards. This class has no setters for these lists, so the
   * returned lists are the only route to change them.
   */
  private List<String> mCategories;
  private List<String> mKeys;
  private List<String> mNames;
  private List<String> mSymbolClasses;
  private List<String> mTags;

  /**
   * Constructs a new SymbolStyleSearchParameters with default attributes.
   */
  public SymbolStyleSearchParameters() {
    this(new CoreSymbolStyleSearchParameters());
  }

  /**
   * Private. Instances come only from the public no-argument constructor or from
   * createFromInternal.
   */
  private SymbolStyleSearchParameters(CoreSymbolStyleSearchParameters coreSymbolStyleSearchParameters) {
    mCoreSymbolStyleSearchParameters = coreSymbolStyleSearchParameters;
  }

  /**
   * Returns null for a null core, so an absent core value maps to an absent Java object.
   */
  public static SymbolStyleSearchParameters createFromInternal(CoreSymbolStyleSearchParameters coreSymbolStyleSearchParameters) {
    return coreSymbolStyleSearchParameters != null ? new SymbolStyleSearchParameters(coreSymbolStyleSearchParameters) : null;
  }

  /**
   * Returns a list of possible categories to search.
   *
   * @return list of categories
   */
  public List<String> getCategories() {
    // Built once, then reused, so repeated calls return the same list instance.
    if (mCategories == null) {
      mCategories = new CoreVectorList<>(mCoreSymbolStyleSearchParameters.getCategories());
    }
    return mCategories;
  }

  /**
   * Gets the internal wrapped CoreSymbolStyleSearchParameters.
   *
   * @return The internal CoreSymbolStyleSearchParameters.
   */
  public CoreSymbolStyleSearchParameters getInternal() {
    return mCoreSymbolStyleSearchParameters;
  }

  /**
   * Returns a list of possible keys to search for.
   *
   * @return list of keys
   */
  public List<String> getKeys() {
    if (mKeys == null) {
      mKeys = new CoreVectorList<>(mCoreSymbolStyleSearchParameters.getKeys());
    }
    return mKeys;
  }

  /**
   * Returns a list of possible names to search for.
   *
   * @return list of names
   */
  public List<String> getNames() {
    if (mNames == null) {
      mNames = new CoreVectorList<>(mCoreSymbolStyleSearchParameters.getNames());
    }
    return mNames;
  }

  /**
   * Returns a list of possible symbol classes to search for.
   *
   * @return list of symbol classes
   */
  public List<String> getSymbolClasses() {
    if (mSymbolClasses == null) {
      mSymbolClasses = new CoreVectorList<>(mCoreSymbolStyleSearchParameters.getSymbolClasses());
    }
    return mSymbolClasses;
  }

  /**
   * Returns a list of possible tags to search for.
   *
   * @return list of tags
   */
  public List<String> getTags() {
    if (mTags == null) {
      mTags = new CoreVectorList<>(mCoreSymbolStyleSearchParameters.getTags());
    }
    return mTags;
  }

  /**
   * Indicates whether categories must strictly match the search parameter.
   *
   * @return true if categories must strictly match the search parameter
   */
  public boolean isCategoriesStrictlyMatch() {
    // The strict-match flags are not cached. Every getter reads the core value and every setter
    // writes it directly, so nothing on the Java side can go stale.
    return mCoreSymbolStyleSearchParameters.isCategoriesStrictlyMatch();
  }

  /**
   * Indicates whether the search parameters are empty.
   *
   * @return true if the search parameters are empty, false otherwise
   */
  public boolean isEmpty() {
    // Emptiness is decided by the core, not by checking the cached Java lists.
    return mCoreSymbolStyleSearchParameters.isEmpty();
  }

  /**
   * Indicates whether keys must strictly match the search parameter.
   *
   * @return true if keys must strictly match the search parameter
   */
  public boolean isKeysStrictlyMatch() {
    return mCoreSymbolStyleSearchParameters.isKeysStrictlyMatch();
  }

  /**
   * Indicates whether names must strictly match the search parameter.
   *
   * @return true if names must strictly match the search parameter
   */
  public boolean isNamesStrictlyMatch() {
    return mCoreSymbolStyleSearchParameters.isNamesStrictlyMatch();
  }

  /**
   * Indicates whether symbol classes must strictly match the search parameter.
   *
   * @return true if symbol classes must strictly match the search parameter
   */
  public boolean isSymbolClassesStrictlyMatch() {
    return mCoreSymbolStyleSearchParameters.isSymbolClassesStrictlyMatch();
  }

  /**
   * Indicates whether tags must strictly match the search parameter.
   *
   * @return true if tags must strictly match the search parameter
   */
  public boolean isTagsStrictlyMatch() {
    return mCoreSymbolStyleSearchParameters.isTagsStrictlyMatch();
  }

  /**
   * Sets whether categories must strictly match the search parameter.
   *
   * @param matchesCategoriesStrictly true if categories must strictly match the search parameter
   */
  public void setCategoriesStrictlyMatch(boolean matchesCategoriesStrictly) {
    // Writes straight into the core object, which is what searchSymbolsAsync passes on.
    mCoreSymbolStyleSearchParameters.setCategoriesStrictlyMatch(matchesCategoriesStrictly);
  }

  /**
   * Sets whether keys must strictly match the search parameter.
   *
   * @param matchesKeysStrictly true if keys must strictly match the search parameter
   */
  public void setKeysStrictlyMatch(boolean matchesKeysStrictly) {
    mCoreSymbolStyleSearchParameters.setKeysStrictlyMatch(matchesKeysStrictly);
  }

  /**
   * Sets whether names must strictly match the search parameter.
   *
   * @param matchesNamesStrictly true if names must strictly match the search parameter
   */
  public void setNamesStrictlyMatch(boolean matchesNamesStrictly) {
    mCoreSymbolStyleSearchParameters.setNamesStrictlyMatch(matchesNamesStrictly);
  }

  /**
   * Sets whether symbol classes must strictly match the search parameter.
   *
   * @param matchesSymbolClassesStrictly true if symbol classes must strictly match the search parameter
   */
  public void setSymbolClassesStrictlyMatch(boolean matchesSymbolClassesStrictly) {
    mCoreSymbolStyleSearchParameters.setSymbolClassesStrictlyMatch(matchesSymbolClassesStrictly);
  }

  /**
   * Sets whether tags must strictly match the search parameter.
   *
   * @param matchesTagsStrictly true if tags must strictly match the search parameter
   */
  public void setTagsStrictlyMatch(boolean matchesTagsStrictly) {
    mCoreSymbolStyleSearchParameters.setTagsStrictlyMatch(matchesTagsStrictly);
  }
}
