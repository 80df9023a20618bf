package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreBookmark;
import com.esri.arcgisruntime.internal.jni.CoreViewpoint;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Bookmarks store a named viewpoint. They let people return to important and bookmarked areas of interest.
 */
public final class Bookmark {

  /**
   * Message used when the name-and-viewpoint constructor gets a null viewpoint.
   */
  private static final String EXCEPTION_MSG_VIEWPOINT_NULL_ARG = "viewpoint argument must not be null";

  private final CoreBookmark mCoreBookmark;

  private Viewpoint mViewpoint;

  /**
   * Constructs an empty Bookmark object.
   */
  public Bookmark() {
    this(new CoreBookmark());
  }

  /**
   * Constructs a bookmark with the provided name and viewpoint.
   *
   * @param name      name of the bookmark
   * @param viewpoint bookmarked viewpoint
   * @throws IllegalArgumentException if viewpoint is null
   */
  public Bookmark(String name, Viewpoint viewpoint) {
    // toCoreViewpoint throws before the core bookmark is created. Caching the caller's viewpoint
    // means getViewpoint returns that same object.
    this(new CoreBookmark(name, toCoreViewpoint(viewpoint)));
    mViewpoint = viewpoint;
  }

  private Bookmark(CoreBookmark coreBookmark) {
    mCoreBookmark = coreBookmark;
  }

  /**
   * Null is rejected here, unlike setViewpoint, which passes null on to the core object.
   */
  private static CoreViewpoint toCoreViewpoint(Viewpoint viewpoint) {
    if (viewpoint == null) {
      throw new IllegalArgumentException(EXCEPTION_MSG_VIEWPOINT_NULL_ARG);
    }
    return viewpoint.getInternal();
  }

  /**
   * Returns the Bookmark that corresponds to the given core object.
   *
   * @param coreBookmark the core object
   * @return the Bookmark for that core object
   */
  public static Bookmark createFromInternal(CoreBookmark coreBookmark) {
    // A null core object gives null. There is no cache, so each call makes a new wrapper.
    return coreBookmark != null ? new Bookmark(coreBookmark) : null;
  }

  /**
   * Copies this bookmark into a new instance.
   *
   * @return a copy of the bookmark
   */
  public Bookmark copy() {
    // The cached viewpoint is not carried over. The copy converts it again from the cloned core
    // object on first access.
    return new Bookmark(mCoreBookmark.clone());
  }

  /**
   * Returns the internal object that is wrapped by this Bookmark instance.
   *
   * @return the wrapped object
   */
  public CoreBookmark getInternal() {
    return mCoreBookmark;
  }

  /**
   * Returns the name of the bookmark.
   *
   * @return name of the bookmark
   */
  public String getName() {
    return mCoreBookmark.getName();
  }

  /**
   * Returns the bookmarked viewpoint.
   *
   * @return bookmarked viewpoint
   */
  public Viewpoint getViewpoint() {
    // Converted once and cached. A null result is converted again on the next call.
    if (mViewpoint == null) {
      mViewpoint = CoreTypeConverter.toViewpoint(mCoreBookmark.getViewpoint());
    }
    return mViewpoint;
  }

  /**
   * Sets the name of the bookmark.
   *
   * @param name name of the bookmark
   */
  public void setName(String name) {
    mCoreBookmark.setName(name);
  }

  /**
   * Sets the viewpoint of the bookmark.
   *
   * @param viewpoint bookmarked viewpoint
   */
  public void setViewpoint(Viewpoint viewpoint) {
    // The cache and the core value are updated together so getViewpoint stays consistent with the
    // core object. Null clears both.
    mViewpoint = viewpoint;
    mCoreBookmark.setViewpoint(viewpoint != null ? viewpoint.getInternal() : null);
  }

}
