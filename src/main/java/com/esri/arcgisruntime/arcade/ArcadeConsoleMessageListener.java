/*
 * A single-method interface, so a lambda can receive each console message event.
 */
package com.esri.arcgisruntime.arcade;

/**
 * Listener for ArcadeConsoleMessageEvent.
 */
@FunctionalInterface
public interface ArcadeConsoleMessageListener {

  void onArcadeConsoleMessage(ArcadeConsoleMessageEvent event);
}
