package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Event fired when the playback status of the tour is changed.
 */
public final class KmlTourStatusChangedEvent extends EventObject {

    private static final long serialVersionUID = 1;

    private final KmlTour mKmlTour;
    private final KmlTourStatus mKmlTourStatus;

    /**
     * Creates a KmlTourStatusChangedEvent.
     *
     * @param kmlTour the tour whose status changed
     * @param kmlTourStatus the new tour status
     */
    public KmlTourStatusChangedEvent(KmlTour kmlTour, KmlTourStatus kmlTourStatus) {
        // EventObject throws IllegalArgumentException for a null source, so kmlTour must not be
        // null.
        super(kmlTour);
        mKmlTour = kmlTour;
        mKmlTourStatus = kmlTourStatus;
    }

    /**
     * Covariant override, so callers get the tour without a cast.
     */
    @Override public KmlTour getSource() {
        return mKmlTour;
    }

    /**
     * Gets the new playback status of the tour.
     *
     * @return the new tour playback status
     */
    public KmlTourStatus getStatus() {
        return mKmlTourStatus;
    }


}
