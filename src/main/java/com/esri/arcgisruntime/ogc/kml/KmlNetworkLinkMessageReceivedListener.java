/*
 * Single-method callback for KmlNetworkLinkMessageReceivedEvent, usable as a lambda.
 */
package com.esri.arcgisruntime.ogc.kml;

/**
 * Listener for KmlNetworkLinkMessageReceivedEvent.
 */
@FunctionalInterface
public interface KmlNetworkLinkMessageReceivedListener {

  void onKmlNetworkLinkMessageReceived(KmlNetworkLinkMessageReceivedEvent event);
}
