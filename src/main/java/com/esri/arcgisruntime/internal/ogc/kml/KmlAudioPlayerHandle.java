package com.esri.arcgisruntime.internal.ogc.kml;

/**
 * A Java-side audio player that a tour controller keeps referenced while the tour uses it; the
 * native player holds its callbacks only weakly.
 */
public interface KmlAudioPlayerHandle {
}
