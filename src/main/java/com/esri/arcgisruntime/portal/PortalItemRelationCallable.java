/*
 * Wraps a related-items fetch for one portal item as a Callable, so the network work is deferred
 * until call runs.
 */
package com.esri.arcgisruntime.portal;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PortalItemRelationCallable implements Callable {

  public final int selector;
  public final PortalItem item;
  public final Object target;
  public final PortalItemRelationshipDirection direction;
  public PortalItemRelationCallable(PortalItem item, Object target, PortalItemRelationshipDirection direction,
      int selector) {
    this.selector = selector;
    this.item = item;
    this.target = target;
    this.direction = direction;
  }

  @Override
  public final Object call() throws IOException {
    // Selector 0 treats target as one PortalItemRelationship and any other value treats it as an
    // Iterable, so a mismatched target fails only when call runs.
    if (this.selector == 0) {
      return PortalItem.fetchRelatedItems(this.item,
          (PortalItemRelationship) this.target, this.direction);
    } else {
      return PortalItem.fetchRelatedItems(this.item, (Iterable) this.target, this.direction);
    }
  }
}
