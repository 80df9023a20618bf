package com.esri.arcgisruntime.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content of a portal user's folder (the root folder when none is named): its items and, in
 * the root folder, the user's folders.
 */
public final class PortalUserContent {

  private List<PortalItem> mItems = new ArrayList<>();
  private List<PortalFolder> mFolders = new ArrayList<>();

  private PortalUserContent() {
  }

  public List<PortalItem> getItems() {
    return mItems != null ? Collections.unmodifiableList(mItems) : Collections.<PortalItem>emptyList();
  }

  public List<PortalFolder> getFolders() {
    return mFolders != null ? Collections.unmodifiableList(mFolders) : Collections.<PortalFolder>emptyList();
  }
}
