/*
 * Wraps native search parameters for a symbol style, made of five lists (categories, keys, names,
 * symbol classes and tags) and a strict-match flag for each list. Each list getter wraps the
 * handle returned by native code in a CoreVector. Every flag is read and written directly on the
 * native object, so the wrapper keeps no Java state beyond the handle. Instances are passed to
 * CoreSymbolStyle.searchSymbolsAsync by that handle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native symbol style search parameters.
 */
public class CoreSymbolStyleSearchParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetCategories(long handle);
  private static native long nativeGetKeys(long handle);
  private static native long nativeGetNames(long handle);
  private static native long nativeGetSymbolClasses(long handle);
  private static native boolean nativeIsCategoriesStrictlyMatch(long handle);
  private static native boolean nativeIsEmpty(long handle);
  private static native boolean nativeIsKeysStrictlyMatch(long handle);
  private static native boolean nativeIsNamesStrictlyMatch(long handle);
  private static native boolean nativeIsSymbolClassesStrictlyMatch(long handle);
  private static native boolean nativeIsTagsStrictlyMatch(long handle);
  private static native void nativeSetCategoriesStrictlyMatch(long handle, boolean value);
  private static native void nativeSetKeysStrictlyMatch(long handle, boolean value);
  private static native void nativeSetNamesStrictlyMatch(long handle, boolean value);
  private static native void nativeSetSymbolClassesStrictlyMatch(long handle, boolean value);
  private static native void nativeSetTagsStrictlyMatch(long handle, boolean value);
  private static native long nativeCreate();
  private static native long nativeGetTags(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreSymbolStyleSearchParameters fromHandle(long handle) {
    CoreSymbolStyleSearchParameters value = null;
    if (handle != 0) {
      // Uses the private handle constructor rather than the public one, so no native object is
      // allocated only to be replaced.
      value = new CoreSymbolStyleSearchParameters(handle);
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getCategories() {
    return CoreVector.fromHandle(nativeGetCategories(getHandle()));
  }

  public CoreVector getKeys() {
    return CoreVector.fromHandle(nativeGetKeys(getHandle()));
  }

  public CoreVector getNames() {
    return CoreVector.fromHandle(nativeGetNames(getHandle()));
  }

  public CoreVector getSymbolClasses() {
    return CoreVector.fromHandle(nativeGetSymbolClasses(getHandle()));
  }

  /**
   * Each strict-match flag belongs to the list with the same name, and both its getter and its
   * setter work directly on the native object.
   */
  public boolean isCategoriesStrictlyMatch() {
    return nativeIsCategoriesStrictlyMatch(getHandle());
  }

  /**
   * Emptiness is decided by native code, with no Java fields consulted.
   */
  public boolean isEmpty() {
    return nativeIsEmpty(getHandle());
  }

  public boolean isKeysStrictlyMatch() {
    return nativeIsKeysStrictlyMatch(getHandle());
  }

  public boolean isNamesStrictlyMatch() {
    return nativeIsNamesStrictlyMatch(getHandle());
  }

  public boolean isSymbolClassesStrictlyMatch() {
    return nativeIsSymbolClassesStrictlyMatch(getHandle());
  }

  public boolean isTagsStrictlyMatch() {
    return nativeIsTagsStrictlyMatch(getHandle());
  }

  public void setCategoriesStrictlyMatch(boolean value) {
    nativeSetCategoriesStrictlyMatch(getHandle(), value);
  }

  public void setKeysStrictlyMatch(boolean value) {
    nativeSetKeysStrictlyMatch(getHandle(), value);
  }

  public void setNamesStrictlyMatch(boolean value) {
    nativeSetNamesStrictlyMatch(getHandle(), value);
  }

  public void setSymbolClassesStrictlyMatch(boolean value) {
    nativeSetSymbolClassesStrictlyMatch(getHandle(), value);
  }

  public void setTagsStrictlyMatch(boolean value) {
    nativeSetTagsStrictlyMatch(getHandle(), value);
  }

  /**
   * Allocates a new native parameters object, which this wrapper owns and frees in finalize.
   */
  public CoreSymbolStyleSearchParameters() {
    handle = nativeCreate();
  }

  /**
   * Adopts a handle without allocating anything, and in this class only fromHandle calls it, after
   * it has ruled out 0.
   */
  private CoreSymbolStyleSearchParameters(long handle) {
    this.handle = handle;
  }

  public CoreVector getTags() {
    return CoreVector.fromHandle(nativeGetTags(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    // Zeroing the handle after the destroy makes any later finalize skip the native free.
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
