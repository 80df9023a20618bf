package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.mapping.Viewpoint;

/**
 * {@link PortalUtils} helpers under the name the map's save calls them with.
 */
public final class t_2 {

  private t_2() {
  }

  /** Sets the item's extent from the viewpoint (PortalUtils.setItemExtent). */
  public static void a(Item item, Viewpoint viewpoint) {
    PortalUtils.setItemExtent(item, viewpoint);
  }

  /** Throws when the licence does not allow editing (PortalUtils.checkEditingAllowed). */
  public static void a() {
    PortalUtils.checkEditingAllowed();
  }
}
