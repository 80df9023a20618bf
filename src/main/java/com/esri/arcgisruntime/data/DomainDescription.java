package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreDomainDescription;

/**
 * The description of a domain to create in a geodatabase.
 */
public abstract class DomainDescription {

  private final CoreDomainDescription mCoreDomainDescription;

  protected DomainDescription(CoreDomainDescription coreDomainDescription) {
    mCoreDomainDescription = coreDomainDescription;
  }

  public CoreDomainDescription getInternal() {
    return mCoreDomainDescription;
  }
}
