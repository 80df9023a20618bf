package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreKMLTour;
import com.esri.arcgisruntime.internal.jni.CoreKMLTourStatus;
import com.esri.arcgisruntime.internal.jni.CoreKMLTourStatusChangedListener;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A KML tour.
 */
public final class KmlTour extends KmlNode {

    /**
     * The cache calls this to build a KmlTour for a core tour it has not wrapped yet.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreKMLTour, KmlTour> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreKMLTour, KmlTour>() {
        @Override
        public KmlTour create(CoreKMLTour core) {
            return new KmlTour(core);
        }
    };

    /**
     * Shared by all callers so repeated lookups of one core tour can return the same KmlTour, and
     * its listeners with it.
     */
    private static final InternalWrapperCache<CoreKMLTour, KmlTour> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private final CoreKMLTour mCoreKmlTour;

    /**
     * Kept in a field so one listener instance is registered with the core tour for the life of
     * this wrapper.
     */
    private final CoreKMLTourStatusChangedListener mTourStatusChangedlistener = status -> dispatchStatusChanged(status);

    /**
     * Copy-on-write lets dispatch iterate while listeners are added or removed on other threads,
     * without ConcurrentModificationException.
     */
    private final List<ListenerRunner<KmlTourStatusChangedListener, KmlTourStatusChangedEvent>> mStatusListenerRunners = new CopyOnWriteArrayList<>();

    private KmlTour(CoreKMLTour coreKmlTour) {
        super(coreKmlTour);
        mCoreKmlTour = coreKmlTour;
        // Registered at construction, so status changes arrive even before any listener is added.
        // Dispatch drops them while the list is empty.
        mCoreKmlTour.setTourStatusChangedListener(mTourStatusChangedlistener);

    }

    private void dispatchStatusChanged(CoreKMLTourStatus status) {
        // Skips the event and the status conversion when nobody is listening.
        if (!mStatusListenerRunners.isEmpty()) {
            final KmlTourStatusChangedEvent event = new KmlTourStatusChangedEvent(this, CoreTypeConverter.toKmlTourStatus(status));
            for (ListenerRunner<KmlTourStatusChangedListener, KmlTourStatusChangedEvent> runner : mStatusListenerRunners) {
                runner.dispatch(event);
            }
        }
    }

    /**
     * Null in gives null out; otherwise the cached wrapper for that core tour.
     */
    public static KmlTour createFromInternal(CoreKMLTour coreKMLTour) {
        if (coreKMLTour != null) {
          return WRAPPER_CACHE.getOrCreate(coreKMLTour);
        } else {
            return null;
        }
    }

    /**
     * Adds a listener to be notified when the status of this tour has changed.
     *
     * @param kmlTourStatusChangedListener the listener to notify
     */
    public void addStatusChangedListener(final KmlTourStatusChangedListener kmlTourStatusChangedListener) {
        ArgumentChecks.checkNotNull(kmlTourStatusChangedListener, "kmlTourStatusChangedListener");
        // Each call adds a new runner, so a listener added twice is notified twice per change.
        mStatusListenerRunners.add(new ListenerRunner<KmlTourStatusChangedListener, KmlTourStatusChangedEvent>(kmlTourStatusChangedListener) {
            @Override public void onEvent(KmlTourStatusChangedEvent event) {
                kmlTourStatusChangedListener.kmlTourStatusChanged(event);
            }
        });
    }

    @Override public CoreKMLTour getInternal() {
        return mCoreKmlTour;
    }

    /**
     * Gets the playback status of this tour.
     *
     * @return the tour playback status
     */
    public KmlTourStatus getTourStatus() {
        return CoreTypeConverter.toKmlTourStatus(getInternal().getTourStatus());
    }

    /**
     * Removes the given listener from the list of tour status changed event notifications.
     *
     * @param kmlTourStatusChangedListener the listener to remove
     * @return true if the listener was removed from the list of listeners, false if the listener could not be found
     * in the list
     */
    public boolean removeStatusChangedListener(KmlTourStatusChangedListener kmlTourStatusChangedListener) {
        return ListenerRunner.removeListener(mStatusListenerRunners, kmlTourStatusChangedListener);
    }
}
