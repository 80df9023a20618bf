/*
 * Keeps a core console-message context behind a public type. The private constructor means
 * createFromInternal is the only way to make one, and getInternal gives the core object back.
 */
package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.internal.jni.CoreArcadeConsoleMessageContext;

/**
 * Wraps the runtime's CoreArcadeConsoleMessageContext.
 */
public final class ArcadeConsoleMessageContext {

  private final CoreArcadeConsoleMessageContext mCore;

  private ArcadeConsoleMessageContext(CoreArcadeConsoleMessageContext core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static ArcadeConsoleMessageContext createFromInternal(CoreArcadeConsoleMessageContext core) {
    // Callers must check for a null result before they use it.
    return core != null ? new ArcadeConsoleMessageContext(core) : null;
  }

  public CoreArcadeConsoleMessageContext getInternal() {
    // Returns the same core object that was passed in at creation.
    return mCore;
  }
}
