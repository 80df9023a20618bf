package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreInheritedDomain;

/**
 * A domain that a subtype takes over from its table's field.
 */
public final class InheritedDomain extends Domain {

  public InheritedDomain(CoreInheritedDomain coreInheritedDomain) {
    super(coreInheritedDomain);
  }
}
