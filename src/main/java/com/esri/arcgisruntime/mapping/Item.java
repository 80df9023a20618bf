/*
 * Abstract base whose id, title, description, snippet, tags and type keywords are read from a core
 * item, and whose id, title, description and extent are written to it. A subclass supplies that
 * core item through setCoreItem. Thumbnails, property updates and data fetching are left to
 * subclasses.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.loadable.Loadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The base of the items that hold a map's or a layer's source, such as a portal item.
 */
public abstract class Item implements Loadable {

  /**
   * Null until setCoreItem runs, and every accessor below dereferences it, so a subclass must set
   * it before any of them is called.
   */
  private CoreItem mCoreItem;

  /**
   * Sets the core item that the getters below read.
   */
  protected void setCoreItem(CoreItem coreItem) {
    mCoreItem = coreItem;
  }

  public abstract CoreItem getInternal();

  public String getItemId() {
    return mCoreItem.getItemId();
  }

  /**
   * Protected, unlike the other setters, so only subclasses and this package can change the id.
   */
  protected void setItemId(String itemId) {
    mCoreItem.setItemId(itemId);
  }

  public String getTitle() {
    return mCoreItem.getTitle();
  }

  public void setTitle(String title) {
    mCoreItem.setTitle(title);
  }

  public String getDescription() {
    return mCoreItem.getDescription();
  }

  public void setDescription(String description) {
    mCoreItem.setDescription(description);
  }

  public String getSnippet() {
    return mCoreItem.getSnippet();
  }

  public void setExtent(Envelope extent) {
    // A null extent is passed to the core as null rather than dereferenced.
    mCoreItem.setExtent(extent != null ? extent.getInternal() : null);
  }

  public List<String> getTags() {
    // Returns the core's list as is; no copy or unmodifiable wrapper is made here.
    return mCoreItem.getTags();
  }

  public List<String> getTypeKeywords() {
    return mCoreItem.getTypeKeywords();
  }

  public abstract byte[] getThumbnailData();

  public abstract void setThumbnailData(byte[] thumbnailData);

  public abstract ListenableFuture<byte[]> fetchThumbnailAsync();

  public abstract ListenableFuture<Void> updateItemPropertiesAsync();

  public abstract InputStream fetchData() throws IOException;

  public abstract ListenableFuture<InputStream> fetchDataAsync();
}
