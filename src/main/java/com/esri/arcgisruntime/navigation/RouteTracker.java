package com.esri.arcgisruntime.navigation;

import android.content.Context;
import android.os.Handler;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.ThreadUtils;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreElementReference;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreRouteTracker;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.internal.jni.CoreVoiceGuidance;
import com.esri.arcgisruntime.internal.jni.ElementReferenceCallback;
import com.esri.arcgisruntime.internal.jni.VoiceGuidanceCallback;
import com.esri.arcgisruntime.internal.jni.TrackingStatusListener;
import com.esri.arcgisruntime.internal.jni.TrackingStatusListener2;
import com.esri.arcgisruntime.internal.jni.CompletionListener3;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ContextHolder;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ReroutingStrategyConverter;
import com.esri.arcgisruntime.internal.util.SpeechEngineProvider;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteResult;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteTask;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks progress along a route of a {@link RouteResult}, receiving location updates.
 * Rerouting can be enabled with {@link ReroutingParameters}.
 */
public final class RouteTracker {

    /**
     * Identifies the strategies to use when rerouting the user to a destination from their current location.
     *
     * @see #enableReroutingAsync(RouteTask, RouteParameters, ReroutingStrategy, boolean)
     */
    public enum ReroutingStrategy {
        /**
         * Find a route to the next waypoint.
         */
        TO_NEXT_WAYPOINT,
        /**
         * Find a route to the next stop.
         */
        TO_NEXT_STOP,
        /**
         * Resequence the stops only.
         */
        RESEQUENCE_STOPS_ONLY
    }

    /**
     * Every event from the core reaches the public listeners through the five callback objects
     * below.
     */
    private final CoreRouteTracker mCoreRouteTracker;
    /**
     * The callbacks are held in fields so each callback object stays referenced for as long as
     * this tracker exists.
     */
    private final VoiceGuidanceCallback mNewVoiceGuidanceListener;
    private final TrackingStatusListener2 mRerouteCompletedListener;
    private final CompletionListener3 mRerouteStartedListener;
    private final TrackingStatusListener mTrackingStatusChangedListener;
    private final ElementReferenceCallback mSpeechEngineReadyListener;

    /**
     * Copy-on-write lists let listeners be added or removed while a dispatch loop is running
     * without a ConcurrentModificationException. A dispatch iterates a snapshot, so a listener
     * removed during it can still receive that one event.
     */
    private final List<NewVoiceGuidanceRunner> mNewVoiceGuidanceRunners = new CopyOnWriteArrayList<>();
    private final List<RerouteCompletedRunner> mRerouteCompletedRunners = new CopyOnWriteArrayList<>();
    private final List<RerouteStartedRunner> mRerouteStartedRunners = new CopyOnWriteArrayList<>();
    private final List<TrackingStatusChangedRunner> mTrackingStatusChangedRunners = new CopyOnWriteArrayList<>();
    /**
     * Speech engine listeners are stored bare, not wrapped in a runner. They are always called
     * synchronously on the thread that raises the event, even if they were added on the main
     * thread.
     */
    private final List<SpeechEngineReadyListener> mSpeechEngineReadyListenerList = new CopyOnWriteArrayList<>();

    /**
     * Starts a new RouteTracker for the given {@link RouteResult} route.
     *
     * @param context      android application context.
     * @param result       Route result element.
     * @param routeIndex   Route index within the {@link RouteResult}.
     * @param skipStopZero specifies whether to skip coincident stops.
     */
    public RouteTracker(Context context, RouteResult result, int routeIndex, boolean skipStopZero) {
        ArgumentChecks.checkNotNull(context, "context");
        ArgumentChecks.checkNotNull(result, "routeResult");
        // Each lambda captures this before mCoreRouteTracker is assigned. That is harmless,
        // because the dispatch methods read only the listener lists, which are initialised before
        // the constructor body runs.
        this.mNewVoiceGuidanceListener = (coreVoiceGuidance) -> {
            dispatchNewVoiceGuidance(coreVoiceGuidance);
        };
        this.mRerouteCompletedListener = (coreTrackingStatus, coreError) -> {
            dispatchRerouteCompleted(coreTrackingStatus, coreError);
        };
        this.mRerouteStartedListener = () -> {
            dispatchRerouteStarted();
        };
        this.mTrackingStatusChangedListener = (coreTrackingStatus) -> {
            dispatchTrackingStatusChanged(coreTrackingStatus);
        };
        this.mSpeechEngineReadyListener = (coreElementRef) -> {
            dispatchSpeechEngineReady(coreElementRef);
        };
        // The callbacks are registered only after the core tracker is built. Before this point, no
        // core events can reach the dispatch methods.
        mCoreRouteTracker = new CoreRouteTracker(result.getInternal(), routeIndex, skipStopZero);
        mCoreRouteTracker.setSpeechEngine(SpeechEngineProvider.getInstance(context).getSpeechEngine());
        mCoreRouteTracker.setTrackingStatusChangedCallback(mTrackingStatusChangedListener);
        mCoreRouteTracker.setNewVoiceGuidanceCallback(mNewVoiceGuidanceListener);
        mCoreRouteTracker.setRerouteStartedCallback(mRerouteStartedListener);
        mCoreRouteTracker.setRerouteCompletedCallback(mRerouteCompletedListener);
        mCoreRouteTracker.setSpeechEngineReadyCallback(mSpeechEngineReadyListener);
    }

    /**
     * Starts a new RouteTracker for the given {@link RouteResult}.
     *
     * @param context android application context.
     * @param result  Route result element.
     * @param index   Route index within the {@link RouteResult}.
     * @deprecated see {@link #RouteTracker(Context, RouteResult, int, boolean)}
     */
    @Deprecated
    public RouteTracker(Context context, RouteResult result, int index) {
        // Unlike the other constructor, this one creates the callbacks before the null checks. A
        // null argument still fails before the core tracker is created.
        this.mNewVoiceGuidanceListener = (coreVoiceGuidance) -> {
            dispatchNewVoiceGuidance(coreVoiceGuidance);
        };
        this.mRerouteCompletedListener = (coreTrackingStatus, coreError) -> {
            dispatchRerouteCompleted(coreTrackingStatus, coreError);
        };
        this.mRerouteStartedListener = () -> {
            dispatchRerouteStarted();
        };
        this.mTrackingStatusChangedListener = (coreTrackingStatus) -> {
            dispatchTrackingStatusChanged(coreTrackingStatus);
        };
        this.mSpeechEngineReadyListener = (coreElementRef) -> {
            dispatchSpeechEngineReady(coreElementRef);
        };
        ArgumentChecks.checkNotNull(context, "context");
        ArgumentChecks.checkNotNull(result, "routeResult");
        // Only this constructor stores the context in ContextHolder. The skipStopZero constructor
        // passes the context only to SpeechEngineProvider.
        ContextHolder.setContext(context);
        // The two-argument core constructor is used, so the skip-coincident-stops value is
        // whatever the core picks by default.
        mCoreRouteTracker = new CoreRouteTracker(result.getInternal(), index);
        mCoreRouteTracker.setSpeechEngine(SpeechEngineProvider.getInstance(context).getSpeechEngine());
        mCoreRouteTracker.setTrackingStatusChangedCallback(mTrackingStatusChangedListener);
        mCoreRouteTracker.setNewVoiceGuidanceCallback(mNewVoiceGuidanceListener);
        mCoreRouteTracker.setRerouteStartedCallback(mRerouteStartedListener);
        mCoreRouteTracker.setRerouteCompletedCallback(mRerouteCompletedListener);
        mCoreRouteTracker.setSpeechEngineReadyCallback(mSpeechEngineReadyListener);
    }

    private void dispatchRerouteStarted() {
        // The public event, and its conversion from core objects, is built only when at least one
        // runner is registered. With no listeners, the core event is dropped at no cost.
        if (mRerouteStartedRunners.size() > 0) {
            // One event instance is shared by every runner. Runners with a main-thread Handler get
            // it later through a post, while the rest get it at once, so listeners for the same
            // event can run out of order and on different threads.
            RerouteStartedEvent event = new RerouteStartedEvent(this);
            for (RerouteStartedRunner runner : mRerouteStartedRunners) {
                runner.dispatchEvent(event);
            }
        }
    }

    private void dispatchSpeechEngineReady(CoreElementReference coreElementRef) {
        if (!mSpeechEngineReadyListenerList.isEmpty()) {
            // The event wraps the core's element reference, not a copied value. Listeners read and
            // write the ready status through the same reference.
            SpeechEngineReadyEvent event = new SpeechEngineReadyEvent(this, coreElementRef);
            for (SpeechEngineReadyListener listener : mSpeechEngineReadyListenerList) {
                listener.onSpeechEngineReady(event);
            }
        }
    }

    private void dispatchTrackingStatusChanged(CoreTrackingStatus coreTrackingStatus) {
        if (mTrackingStatusChangedRunners.size() > 0) {
            TrackingStatusChangedEvent event = new TrackingStatusChangedEvent(this,
                    TrackingStatus.createFromInternal(coreTrackingStatus));
            for (TrackingStatusChangedRunner runner : mTrackingStatusChangedRunners) {
                runner.dispatchEvent(event);
            }
        }
    }

    private void dispatchRerouteCompleted(CoreTrackingStatus coreTrackingStatus, CoreError coreError) {
        // The status and error are converted once per core event and shared by all listeners. The
        // error is passed through whatever ArcGISRuntimeException.createFromInternal returns for
        // the given CoreError.
        if (mRerouteCompletedRunners.size() > 0) {
            RerouteCompletedEvent event = new RerouteCompletedEvent(this,
                    TrackingStatus.createFromInternal(coreTrackingStatus),
                    ArcGISRuntimeException.createFromInternal(coreError));
            for (RerouteCompletedRunner runner : mRerouteCompletedRunners) {
                runner.dispatchEvent(event);
            }
        }
    }

    private void dispatchNewVoiceGuidance(CoreVoiceGuidance coreVoiceGuidance) {
        if (mNewVoiceGuidanceRunners.size() > 0) {
            NewVoiceGuidanceEvent event = new NewVoiceGuidanceEvent(this,
                    VoiceGuidance.createFromInternal(coreVoiceGuidance));
            for (NewVoiceGuidanceRunner runner : mNewVoiceGuidanceRunners) {
                runner.dispatchEvent(event);
            }
        }
    }

    /**
     * Adds a listener to register for new voice guidance events.
     *
     * @param newVoiceGuidanceListener listener to receive notifications.
     * @see NewVoiceGuidanceListener
     */
    public void addNewVoiceGuidanceListener(NewVoiceGuidanceListener newVoiceGuidanceListener) {
        // Every add call creates a new runner, even for a listener already registered. Adding a
        // listener twice makes it receive each event twice, and it takes two remove calls to
        // detach it.
        ArgumentChecks.checkNotNull(newVoiceGuidanceListener, "listener");
        // The runner captures the calling thread here. That decides, for the life of this
        // registration, whether events are moved onto the main thread.
        mNewVoiceGuidanceRunners.add(new NewVoiceGuidanceRunner(newVoiceGuidanceListener));
    }

    /**
     * Adds a listener to register for reroute completion events.
     *
     * @param rerouteCompletedListener listener to receive notifications.
     * @see RerouteCompletedListener
     */
    public void addRerouteCompletedListener(RerouteCompletedListener rerouteCompletedListener) {
        ArgumentChecks.checkNotNull(rerouteCompletedListener, "listener");
        mRerouteCompletedRunners.add(new RerouteCompletedRunner(rerouteCompletedListener));
    }

    /**
     * Adds a listener to register for reroute start events.
     *
     * @param rerouteStartedListener listener to receive notifications.
     * @see RerouteStartedListener
     */
    public void addRerouteStartedListener(RerouteStartedListener rerouteStartedListener) {
        ArgumentChecks.checkNotNull(rerouteStartedListener, "listener");
        mRerouteStartedRunners.add(new RerouteStartedRunner(rerouteStartedListener));
    }

    /**
     * Adds a listener to register for speech engine ready events.
     *
     * @param speechEngineReadyListener listener to receive notifications.
     * @see SpeechEngineReadyListener
     */
    public void addSpeechEngineReadyListener(SpeechEngineReadyListener speechEngineReadyListener) {
        ArgumentChecks.checkNotNull(speechEngineReadyListener, "listener");
        // Duplicates are allowed here as well. Each add makes one more call per event.
        mSpeechEngineReadyListenerList.add(speechEngineReadyListener);
    }

    /**
     * Adds a listener to register for tracking status change events.
     *
     * @param trackingStatusChangedListener listener to receive notifications.
     * @see TrackingStatusChangedListener
     */
    public void addTrackingStatusChangedListener(TrackingStatusChangedListener trackingStatusChangedListener) {
        ArgumentChecks.checkNotNull(trackingStatusChangedListener, "listener");
        mTrackingStatusChangedRunners.add(new TrackingStatusChangedRunner(trackingStatusChangedListener));
    }

    /**
     * Cancels the rerouting that is currently running.
     */
    public void cancelRerouting() {
        mCoreRouteTracker.cancelRerouting();
    }

    /**
     * Disables rerouting that was previously enabled with the {@link RouteTracker#enableReroutingAsync(ReroutingParameters)} method.
     */
    public void disableRerouting() {
        mCoreRouteTracker.disableRerouting();
    }

    /**
     * Enables automatic rerouting with the given parameters.
     *
     * @param reroutingParameters Rerouting parameters.
     * @return Future representing execution of the task.
     */
    public ListenableFuture<Void> enableReroutingAsync(ReroutingParameters reroutingParameters) {
        ArgumentChecks.checkNotNull(reroutingParameters, "parameters");
        // The core task yields no result value. The future only signals completion or failure, so
        // convertResult returns null.
        return new CoreResultFuture<Void>(mCoreRouteTracker.enableReroutingAsync(reroutingParameters.getInternal())) {
            @Override
            public Void convertResult(final CoreElement element) {
                return null;
            }
        };
    }

    /**
     * Enables automatic rerouting using the given route task, route parameters and rerouting strategy.
     *
     * @param routeTask         a RouteTask to use to reroute the path.
     * @param routeParameters   Rerouting parameters.
     * @param reroutingStrategy Rerouting strategy to be used.
     * @param preserveFirstStop Specifies whether to preserve the first stop as is or not.
     * @return Future representing execution of the task.
     * @deprecated see {@link #enableReroutingAsync(ReroutingParameters)}
     */
    @Deprecated
    public ListenableFuture<Void> enableReroutingAsync(RouteTask routeTask, RouteParameters routeParameters, ReroutingStrategy reroutingStrategy, boolean preserveFirstStop) {
        ArgumentChecks.checkNotNull(routeTask, "routeTask");
        ArgumentChecks.checkNotNull(routeParameters, "routeParameters");
        ArgumentChecks.checkNotNull(reroutingStrategy, "reroutingStrategy");
        // The public strategy enum is converted to the core enum before the call.
        // preserveFirstStop is passed through unchanged.
        CoreTask coretask = mCoreRouteTracker.enableReroutingAsync(routeTask.getInternal(), routeParameters.getInternal(), ReroutingStrategyConverter.toCoreReroutingStrategy(reroutingStrategy), preserveFirstStop);
        return new CoreResultFuture<Void>(coretask) {
            @Override
            public Void convertResult(final CoreElement element) {
                return null;
            }
        };
    }

    /**
     * Generates the voice guidance information.
     */
    public VoiceGuidance generateVoiceGuidance() {
        CoreVoiceGuidance coreVoiceGuidance = mCoreRouteTracker.generateVoiceGuidance();
        return VoiceGuidance.createFromInternal(coreVoiceGuidance);
    }

    /**
     * Exposes the core tracker this wrapper owns. Calls made directly on it bypass the argument
     * checks in this class.
     */
    public CoreRouteTracker getInternal() {
        return mCoreRouteTracker;
    }

    /**
     * Gets a value that specifies whether to skip coincident stops.
     * This corresponds to the field with the same name in {@link RouteTracker#RouteTracker(Context, RouteResult, int, boolean)}.
     */
    public boolean getSkipCoincidentStops() {
        return mCoreRouteTracker.getSkipCoincidentStops();
    }

    /**
     * Gets the current tracking status.
     */
    public TrackingStatus getTrackingStatus() {
        CoreTrackingStatus coreTrackingStatus = mCoreRouteTracker.getTrackingStatus();
        TrackingStatus trackingStatus = TrackingStatus.createFromInternal(coreTrackingStatus);
        return trackingStatus;
    }

    /**
     * Gets a value that specifies the unit system to be used while generating voice guidance.
     */
    public UnitSystem getVoiceGuidanceUnitSystem() {
        return CoreTypeConverter.toUnitSystem(mCoreRouteTracker.getVoiceGuidanceUnitSystem());
    }

    /**
     * Checks whether rerouting is enabled.
     */
    public boolean isReroutingEnabled() {
        return mCoreRouteTracker.isReroutingEnabled();
    }

    /**
     * Removes a listener that was previously added to receive notifications for new voice guidance events.
     *
     * @param newVoiceGuidanceListener The previously added NewVoiceGuidanceListener to be removed.
     * @return true if the listener was removed successfully; false otherwise.
     */
    public boolean removeNewVoiceGuidanceListener(NewVoiceGuidanceListener newVoiceGuidanceListener) {
        // Matching is by identity (==), not equals, and only the first matching runner is removed.
        // It returns false when the listener was never added or was already removed.
        ArgumentChecks.checkNotNull(newVoiceGuidanceListener, "listener");
        boolean isRemoved = false;
        for (NewVoiceGuidanceRunner runner : mNewVoiceGuidanceRunners) {
            if (runner.getListener() == newVoiceGuidanceListener) {
                // The runner classes do not override equals, so remove finds the same runner
                // instance that the loop matched.
                isRemoved = mNewVoiceGuidanceRunners.remove(runner);
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Removes a listener that was previously added to receive notifications for reroute completed events.
     *
     * @param rerouteCompletedListener The previously added RerouteCompletedListener to be removed.
     * @return true if the listener was removed successfully; false otherwise.
     */
    public boolean removeRerouteCompletedListener(RerouteCompletedListener rerouteCompletedListener) {
        ArgumentChecks.checkNotNull(rerouteCompletedListener, "listener");
        boolean isRemoved = false;
        for (RerouteCompletedRunner runner : mRerouteCompletedRunners) {
            if (runner.getListener() == rerouteCompletedListener) {
                isRemoved = mRerouteCompletedRunners.remove(runner);
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Removes a listener that was previously added to receive notifications for reroute started events.
     *
     * @param rerouteStartedListener The previously added RerouteStartedListener to be removed.
     * @return true if the listener was removed successfully; false otherwise.
     */
    public boolean removeRerouteStartedListener(RerouteStartedListener rerouteStartedListener) {
        ArgumentChecks.checkNotNull(rerouteStartedListener, "listener");
        boolean isRemoved = false;
        for (RerouteStartedRunner runner : mRerouteStartedRunners) {
            if (runner.getListener() == rerouteStartedListener) {
                isRemoved = mRerouteStartedRunners.remove(runner);
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Removes a listener that was previously added to receive notifications for speech engine ready events.
     *
     * @param speechEngineReadyListener The previously added SpeechEngineReadyListener to be removed.
     * @return true if the listener was removed successfully; false otherwise.
     */
    public boolean removeSpeechEngineReadyListener(SpeechEngineReadyListener speechEngineReadyListener) {
        ArgumentChecks.checkNotNull(speechEngineReadyListener, "listener");
        boolean isRemoved = false;
        // Speech engine listeners are compared directly, because they are stored without a runner
        // wrapper.
        for (SpeechEngineReadyListener listener : mSpeechEngineReadyListenerList) {
            if (listener == speechEngineReadyListener) {
                isRemoved = mSpeechEngineReadyListenerList.remove(listener);
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Removes a listener that was previously added to receive notifications for tracking status changed events.
     *
     * @param trackingStatusChangedListener The previously added TrackingStatusChangedListener to be removed.
     * @return true if the listener was removed successfully; false otherwise.
     */
    public boolean removeTrackingStatusChangedListener(TrackingStatusChangedListener trackingStatusChangedListener) {
        ArgumentChecks.checkNotNull(trackingStatusChangedListener, "listener");
        boolean isRemoved = false;
        for (TrackingStatusChangedRunner runner : mTrackingStatusChangedRunners) {
            if (runner.getListener() == trackingStatusChangedListener) {
                isRemoved = mTrackingStatusChangedRunners.remove(runner);
                break;
            }
        }
        return isRemoved;
    }

    /**
     * Sets a value that specifies the unit system to be used while generating voice guidance.
     *
     * @param value to set.
     */
    public void setVoiceGuidanceUnitSystem(UnitSystem value) {
        mCoreRouteTracker.setVoiceGuidanceUnitSystem(CoreTypeConverter.toCoreUnitSystem(value));
    }

    /**
     * Switches to the next destination or stop point.
     *
     * @return Future representing execution of the task.
     */
    public ListenableFuture<Void> switchToNextDestinationAsync() {
        // There is no argument to check. Progress to the next destination is handled entirely by
        // the core, and the future carries no value.
        CoreTask coretask = mCoreRouteTracker.switchToNextDestinationAsync();
        return new CoreResultFuture<Void>(coretask) {
            @Override
            public Void convertResult(final CoreElement element) {
                return null;
            }
        };
    }

    /**
     * Updates the tracker by tracking the current location.
     *
     * @param location Location to track along the route.
     * @return Future representing execution of the task.
     */
    public ListenableFuture<Void> trackLocationAsync(LocationDataSource.Location location) {
        ArgumentChecks.checkNotNull(location, "location");
        // Each call starts a separate core task. The future completes when the core has processed
        // this location, not when listeners have been notified.
        CoreTask coreTask = mCoreRouteTracker.trackLocationAsync(location.getInternal());
        return new CoreResultFuture<Void>(coreTask) {
            @Override
            public Void convertResult(final CoreElement element) {
                return null;
            }
        };
    }

    /**
     * Provides data for the tracking status changed event.
     */
    public final static class TrackingStatusChangedEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        /**
         * The typed field lets getSource return a RouteTracker without casting the inherited
         * EventObject source.
         */
        private final RouteTracker mRouteTracker;
        private final TrackingStatus mTrackingStatus;

        public TrackingStatusChangedEvent(RouteTracker routeTracker, TrackingStatus trackingStatus) {
            super(routeTracker);
            this.mRouteTracker = routeTracker;
            this.mTrackingStatus = trackingStatus;
        }

        /**
         * Gets the instance of the RouteTracker that changed status.
         *
         * @return The RouteTracker instance that raised the event.
         */
        @Override
        public RouteTracker getSource() {
            return this.mRouteTracker;
        }

        /**
         * Gets the new tracking status.
         *
         * @return tracking status.
         */
        public TrackingStatus getTrackingStatus() {
            return this.mTrackingStatus;
        }
    }

    /**
     * Provides callback methods for listening to tracking status changes.
     *
     * @see #addTrackingStatusChangedListener(TrackingStatusChangedListener)
     * @see #removeTrackingStatusChangedListener(TrackingStatusChangedListener)
     */
    public interface TrackingStatusChangedListener {
        /**
         * Called when the tracking status has changed.
         *
         * @param trackingStatusChangedEvent contains information about the tracking status change.
         */
        void onTrackingStatusChanged(TrackingStatusChangedEvent trackingStatusChangedEvent);
    }

    /**
     * Provides data for the new voice guidance event.
     */
    public final static class NewVoiceGuidanceEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        private final RouteTracker mSource;
        private final VoiceGuidance mVoiceGuidance;

        public NewVoiceGuidanceEvent(RouteTracker routeTracker, VoiceGuidance voiceGuidance) {
            super(routeTracker);
            this.mSource = routeTracker;
            this.mVoiceGuidance = voiceGuidance;
        }

        /**
         * Gets the instance of the RouteTracker that issued the voice guidance
         *
         * @return instance of the RouteTracker that issued the voice guidance
         */
        @Override
        public RouteTracker getSource() {
            return this.mSource;
        }

        /**
         * Gets the VoiceGuidance object that contains new voice guidance information.
         *
         * @return The new voice guidance.
         */
        public VoiceGuidance getVoiceGuidance() {
            return this.mVoiceGuidance;

        }

    }

    /**
     * Provides callback methods for listening to new voice guidance.
     *
     * @see #addNewVoiceGuidanceListener(NewVoiceGuidanceListener)
     * @see #removeNewVoiceGuidanceListener(NewVoiceGuidanceListener)
     */
    public interface NewVoiceGuidanceListener {
        /**
         * Called when new voice guidance is available.
         *
         * @param newVoiceGuidanceEvent contains information about the new voice guidance.
         */
        void onNewVoiceGuidance(NewVoiceGuidanceEvent newVoiceGuidanceEvent);
    }

    /**
     * Provides data for the reroute completed event.
     *
     * @see #addRerouteCompletedListener(RerouteCompletedListener)
     * @see #removeRerouteCompletedListener(RerouteCompletedListener)
     */
    public final static class RerouteCompletedEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        private final RouteTracker mRouteTracker;
        private final TrackingStatus mTrackingStatus;
        private final ArcGISRuntimeException mError;

        public RerouteCompletedEvent(RouteTracker routeTracker, TrackingStatus trackingStatus, ArcGISRuntimeException error) {
            super(routeTracker);
            this.mRouteTracker = routeTracker;
            this.mTrackingStatus = trackingStatus;
            this.mError = error;
        }

        /**
         * Gets the error that was encountered during rerouting.
         *
         * @return error that was encountered during rerouting
         */
        public ArcGISRuntimeException getError() {
            return mError;
        }

        /**
         * Gets the instance of the RouteTracker that completed rerouting.
         *
         * @return instance of the RouteTracker that issued a reroute completed event.
         */
        @Override
        public RouteTracker getSource() {
            return mRouteTracker;
        }

        /**
         * Gets the updated route tracking status.
         *
         * @return updated route tracking status from rerouting.
         */
        public TrackingStatus getTrackingStatus() {
            return mTrackingStatus;
        }
    }

    /**
     * Provides callback methods for listening to reroute completion.
     *
     * @see #addRerouteCompletedListener(RerouteCompletedListener)
     * @see #removeRerouteCompletedListener(RerouteCompletedListener)
     */
    public interface RerouteCompletedListener {
        /**
         * Called when rerouting completed successfully or with an error.
         *
         * @param rerouteCompletedEvent contains information concerning reroute completed change.
         */
        void onRerouteCompleted(RerouteCompletedEvent rerouteCompletedEvent);
    }

    /**
     * Provides data for the reroute started event.
     *
     * @see #addRerouteStartedListener(RerouteStartedListener)
     * @see #removeRerouteStartedListener(RerouteStartedListener)
     */
    public final static class RerouteStartedEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        private final RouteTracker mRouteTracker;

        public RerouteStartedEvent(RouteTracker routeTracker) {
            super(routeTracker);
            this.mRouteTracker = routeTracker;
        }

        /**
         * Gets the instance of the RouteTracker that issued a reroute started event.
         *
         * @return instance of the RouteTracker that issued a reroute started event.
         */
        @Override
        public RouteTracker getSource() {
            return mRouteTracker;
        }
    }

    /**
     * Provides callback methods for listening to reroute start.
     *
     * @see #addRerouteStartedListener(RerouteStartedListener)
     * @see #removeRerouteStartedListener(RerouteStartedListener)
     */
    public interface RerouteStartedListener {
        /**
         * Called when reroute is started.
         *
         * @param rerouteStartedEvent contains information concerning reroute started.
         */
        void onRerouteStarted(RerouteStartedEvent rerouteStartedEvent);
    }

    /**
     * Provides data for the speech engine ready event.
     *
     * @see #addSpeechEngineReadyListener(SpeechEngineReadyListener)
     * @see #removeSpeechEngineReadyListener(SpeechEngineReadyListener)
     */
    public final static class SpeechEngineReadyEvent extends EventObject {
        private static final long serialVersionUID = 1L;

        /**
         * Holds a live core reference rather than a snapshot, so the status can be both read and
         * set while the event is being handled.
         */
        private final CoreElementReference mReadyStatusReference;
        private final RouteTracker mRouteTracker;

        public SpeechEngineReadyEvent(RouteTracker routeTracker, CoreElementReference elementReference) {
            super(routeTracker);
            this.mRouteTracker = routeTracker;
            this.mReadyStatusReference = elementReference;
        }

        /**
         * Gets the current ready status of the speech engine.
         *
         * @return Boolean value to represent readiness.
         */
        public boolean getReadyStatus() {
            // Reads the current value behind the core reference each time, so it shows any change
            // made by an earlier setReadyStatus call on the same event.
            return mReadyStatusReference.getValue().getBoolean();
        }

        /**
         * Gets instance of the RouteTracker that issued a speech engine ready event.
         *
         * @return instance of the RouteTracker that issued a speech engine ready event.
         */
        @Override
        public RouteTracker getSource() {
            return mRouteTracker;
        }

        /**
         * Sets the ready status of the speech engine.
         *
         * @param isReady Boolean value to represent readiness.
         */
        public void setReadyStatus(boolean isReady) {
            // Writes through to the core's element reference. This is how a listener reports
            // readiness back to the core, and other listeners that read the status afterwards see
            // the new value.
            mReadyStatusReference.setValue(CoreElement.fromBoolean(isReady));
        }
    }

    /**
     * Provides callback methods for listening to the speech engine becoming ready.
     *
     * @see #addSpeechEngineReadyListener(SpeechEngineReadyListener)
     * @see #removeSpeechEngineReadyListener(SpeechEngineReadyListener)
     */
    public interface SpeechEngineReadyListener {

        /**
         * Called when the speech engine is ready.
         *
         * @param speechEngineReadyEvent contains information about the speech engine.
         */
        void onSpeechEngineReady(SpeechEngineReadyEvent speechEngineReadyEvent);
    }

    /**
     * Wraps one NewVoiceGuidanceListener with the Handler of the thread that registered it. If the
     * listener was added on the main thread, events that arrive on another thread are posted back
     * to the main thread. Otherwise they run on the calling thread. The other runner classes below
     * follow the same rule for their own listener type.
     */
    public static class NewVoiceGuidanceRunner {
        private final NewVoiceGuidanceListener mListener;
        private Handler mHandler;

        public NewVoiceGuidanceRunner(NewVoiceGuidanceListener listener) {
            this.mListener = listener;
            // The no-argument Handler binds to the current thread's Looper. Creating it only on
            // the main thread means the Handler is always a main-thread Handler. A listener added
            // from a background thread has no Handler, so it is called on whichever thread the
            // core raises the event.
            if (ThreadUtils.isMainThread()) {
                mHandler = new Handler();
            }
        }

        private void deliverToListener(NewVoiceGuidanceEvent event) {
            mListener.onNewVoiceGuidance(event);
        }

        public NewVoiceGuidanceListener getListener() {
            return mListener;
        }

        public void dispatchEvent(NewVoiceGuidanceEvent event) {
            // Posting happens only when there is a main-thread Handler and the event arrived off
            // the main thread. An event already on the main thread is delivered at once, without
            // going through the queue.
            if (mHandler != null && !ThreadUtils.isMainThread()) {
                mHandler.post(new f_2(this, event, 0));
            } else {
                mListener.onNewVoiceGuidance(event);
            }
        }

        /**
         * Static entry point that lets code outside this class reach the private
         * deliverToListener, for example a posted runnable that holds the runner and the event.
         */
        public static void deliver(NewVoiceGuidanceRunner runner, NewVoiceGuidanceEvent event) {
            runner.deliverToListener(event);
        }
    }

    /**
     * Same threading rule as NewVoiceGuidanceRunner. Events are posted to the main thread only
     * when the listener was added on the main thread and the event arrives on another thread.
     */
    public static class RerouteCompletedRunner {
        private final RerouteCompletedListener mListener;
        private Handler mHandler;

        public RerouteCompletedRunner(RerouteCompletedListener listener) {
            this.mListener = listener;
            if (ThreadUtils.isMainThread()) {
                mHandler = new Handler();
            }
        }

        private void deliverToListener(RerouteCompletedEvent event) {
            mListener.onRerouteCompleted(event);
        }

        public RerouteCompletedListener getListener() {
            return mListener;
        }

        public void dispatchEvent(RerouteCompletedEvent event) {
            if (mHandler != null && !ThreadUtils.isMainThread()) {
                mHandler.post(new g_2(this, event, 0));
            } else {
                mListener.onRerouteCompleted(event);
            }
        }

        public static void deliver(RerouteCompletedRunner runner, RerouteCompletedEvent event) {
            runner.deliverToListener(event);
        }
    }

    /**
     * Same threading rule as NewVoiceGuidanceRunner, applied to reroute started events.
     */
    public static class RerouteStartedRunner {
        private final RerouteStartedListener mListener;
        private Handler mHandler;

        public RerouteStartedRunner(RerouteStartedListener listener) {
            this.mListener = listener;
            if (ThreadUtils.isMainThread()) {
                mHandler = new Handler();
            }
        }

        private void deliverToListener(RerouteStartedEvent event) {
            mListener.onRerouteStarted(event);
        }

        public RerouteStartedListener getListener() {
            return mListener;
        }

        public void dispatchEvent(RerouteStartedEvent event) {
            if (mHandler != null && !ThreadUtils.isMainThread()) {
                mHandler.post(new f_2(this, event, 1));
            } else {
                mListener.onRerouteStarted(event);
            }
        }

        public static void deliver(RerouteStartedRunner runner, RerouteStartedEvent event) {
            runner.deliverToListener(event);
        }
    }

    /**
     * Same threading rule as NewVoiceGuidanceRunner, applied to tracking status changed events.
     */
    public static class TrackingStatusChangedRunner {
        private final TrackingStatusChangedListener mListener;
        private Handler mHandler;

        public TrackingStatusChangedRunner(TrackingStatusChangedListener listener) {
            this.mListener = listener;
            if (ThreadUtils.isMainThread()) {
                mHandler = new Handler();
            }
        }

        private void deliverToListener(TrackingStatusChangedEvent event) {
            mListener.onTrackingStatusChanged(event);
        }

        public TrackingStatusChangedListener getListener() {
            return mListener;
        }

        public void dispatchEvent(TrackingStatusChangedEvent event) {
            if (mHandler != null && !ThreadUtils.isMainThread()) {
                mHandler.post(new g_2(this, event, 1));
            } else {
                mListener.onTrackingStatusChanged(event);
            }
        }

        public static void deliver(TrackingStatusChangedRunner runner, TrackingStatusChangedEvent event) {
            runner.deliverToListener(event);
        }
    }
}
