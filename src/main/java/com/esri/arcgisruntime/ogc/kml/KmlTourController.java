package com.esri.arcgisruntime.ogc.kml;

import android.content.Context;

import com.esri.arcgisruntime.internal.ogc.kml.AbstractKmlTourController;
import com.esri.arcgisruntime.internal.ogc.kml.KmlAudioPlayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * Controls the playback of a KmlTour.
 */
public final class KmlTourController {

    private final Context mContext;

    /**
     * Created before the constructor body assigns mContext, so a call into loadTour during
     * construction would see a null context.
     */
    private final AbstractKmlTourController mKmlTourControllerImpl = new AbstractKmlTourController(this) {
        @Override public void onResourceLoaded(String entryPath) {
            loadTour(entryPath);
        }
    };

    /**
     * Creates an instance of KmlTourController.
     *
     * @param context a context; its application context is kept
     */
    public KmlTourController(Context context) {
        ArgumentChecks.checkNotNull(context, "context");
        // Only the application context is held, so the controller does not keep an Activity or
        // other short-lived context alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Builds the audio source for the loaded entry path and passes it to the implementation
     * together with its duration.
     */
    private void loadTour(String entryPath) {
        // The adapter needs the stored application context to read the entry.
        final KmlAudioPlayer reportListAdapter = new KmlAudioPlayer(mContext, entryPath);
        mKmlTourControllerImpl.addAudioPlayer(reportListAdapter, reportListAdapter.getDuration());
    }

    /**
     * Adds a listener to be notified when the current position of the tour changes.
     *
     * @param kmlTourCurrentPositionChangedListener the listener to notify
     */
    public void addCurrentPositionChangedListener(KmlTourCurrentPositionChangedListener kmlTourCurrentPositionChangedListener) {
        mKmlTourControllerImpl.addCurrentPositionChangedListener(kmlTourCurrentPositionChangedListener);
    }

    /**
     * Adds a listener to be notified when the total duration of the tour changes.
     *
     * @param kmlTourTotalDurationChangedListener the listener to notify
     */
    public void addTotalDurationChangedListener(KmlTourTotalDurationChangedListener kmlTourTotalDurationChangedListener) {
        mKmlTourControllerImpl.addTotalDurationChangedListener(kmlTourTotalDurationChangedListener);
    }

    /**
     * Gets the current position of the tour.
     *
     * @return the current position of the tour
     */
    public double getCurrentPosition() {
        return mKmlTourControllerImpl.getCurrentPosition();
    }

    /**
     * Gets the total duration of the tour.
     *
     * @return the total duration of the tour
     */
    public double getTotalDuration() {
        return mKmlTourControllerImpl.getTotalDuration();
    }

    /**
     * Gets the KmlTour associated with the KmlTourController.
     *
     * @return the tour associated with the tour controller
     */
    public KmlTour getTour() {
        return mKmlTourControllerImpl.getKmlTour();
    }

    /**
     * Pauses the playback of the tour.
     */
    public void pause() {
        mKmlTourControllerImpl.pause();
    }

    /**
     * Plays the tour.
     */
    public void play() {
        mKmlTourControllerImpl.play();
    }

    /**
     * Removes the given listener from the list of current position changed event notifications.
     *
     * @param kmlTourCurrentPositionChangedListener the listener to remove
     * @return true if the listener was removed from the list of listeners, false if the listener could not be found
     * in the list
     */
    public boolean removeCurrentChangedListener(KmlTourCurrentPositionChangedListener kmlTourCurrentPositionChangedListener) {
        return mKmlTourControllerImpl.removeCurrentPositionChangedListener(kmlTourCurrentPositionChangedListener);
    }

    /**
     * Removes the given listener from the list of total duration changed event notifications.
     *
     * @param kmlTourTotalDurationChangedListener the listener to remove
     * @return true if the listener was removed from the list of listeners, false if the listener could not be found
     * in the list
     */
    public boolean removeTotalDurationChangedListener(KmlTourTotalDurationChangedListener kmlTourTotalDurationChangedListener) {
        return mKmlTourControllerImpl.removeTotalDurationChangedListener(kmlTourTotalDurationChangedListener);
    }

    /**
     * Resets the playback of the tour.
     */
    public void reset() {
        // Reset is carried out by stopping playback in the implementation.
        mKmlTourControllerImpl.stop();
    }

    /**
     * Sets the KmlTour the KmlTourController will use.
     *
     * @param tour the tour to set to the KmlTourController
     */
    public void setTour(KmlTour tour) {
        mKmlTourControllerImpl.setKmlTour(tour);
    }

}
