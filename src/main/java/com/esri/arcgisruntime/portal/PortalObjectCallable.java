/*
 * Packs one of several portal or group fetches into a Callable chosen by an integer selector, so
 * the work runs only when call is invoked.
 */
package com.esri.arcgisruntime.portal;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PortalObjectCallable implements Callable {

  public final int selector;
  public final Object target;
  public PortalObjectCallable(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object call() throws IOException {
    switch (this.selector) {
      case 0:
        return Portal.getDeveloperBasemaps((Portal) this.target);
      case 1:
        return Portal.getBasemapGallery((Portal) this.target);
      case 2:
        return Portal.getSymbolSets((Portal) this.target);
      case 3:
        return Portal.getFeaturedItems((Portal) this.target);
      // Any selector outside 0 to 3 casts target to a PortalGroup instead of a Portal and loads
      // it.
      default:
        return PortalGroup.loadGroup((PortalGroup) this.target);
    }
  }
}
