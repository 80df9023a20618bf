/*
 * Defers one of three fetches on a single portal until call time, picking the fetch by the stored
 * selector.
 */
package com.esri.arcgisruntime.portal;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PortalSelectorCallable implements Callable {

  public final int selector;
  public final Portal portal;
  public PortalSelectorCallable(Portal portal, int selector) {
    this.selector = selector;
    this.portal = portal;
  }

  @Override
  public final Object call() throws IOException {
    switch (this.selector) {
      case 0:
        return Portal.getVectorBasemaps(this.portal);
      case 1:
        return Portal.getHomePageFeaturedContent(this.portal);
      // Every selector other than 0 or 1, including negative values, fetches the styles.
      default:
        return Portal.getStyles(this.portal);
    }
  }
}
