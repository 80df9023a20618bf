/*
 * Carries one Arcade console message, together with the context that produced it, as a standard
 * EventObject.
 */
package com.esri.arcgisruntime.arcade;

import java.util.EventObject;

/**
 * Event sent by a ArcadeConsoleMessageContext.
 */
public final class ArcadeConsoleMessageEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final String mMessage;

  public ArcadeConsoleMessageEvent(ArcadeConsoleMessageContext source, String message) {
    super(source);
    mMessage = message;
  }

  @Override
  public ArcadeConsoleMessageContext getSource() {
    // This cast cannot fail because the only constructor takes an ArcadeConsoleMessageContext as
    // its source.
    return (ArcadeConsoleMessageContext) super.getSource();
  }

  public String getMessage() {
    return mMessage;
  }
}
