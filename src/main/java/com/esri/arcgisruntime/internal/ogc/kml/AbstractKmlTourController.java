package com.esri.arcgisruntime.internal.ogc.kml;

import com.esri.arcgisruntime.internal.jni.CoreKMLAudioPlayer;
import com.esri.arcgisruntime.internal.jni.CoreKMLTour;
import com.esri.arcgisruntime.internal.jni.CoreKMLTourController;
import com.esri.arcgisruntime.internal.jni.DoubleCallback;
import com.esri.arcgisruntime.internal.jni.MessageListener;
import com.esri.arcgisruntime.internal.jni.TotalDurationCallback;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.ogc.kml.KmlTour;
import com.esri.arcgisruntime.ogc.kml.KmlTourController;
import com.esri.arcgisruntime.ogc.kml.KmlTourCurrentPositionChangedEvent;
import com.esri.arcgisruntime.ogc.kml.KmlTourCurrentPositionChangedListener;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatus;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedEvent;
import com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedListener;
import com.esri.arcgisruntime.ogc.kml.KmlTourTotalDurationChangedEvent;
import com.esri.arcgisruntime.ogc.kml.KmlTourTotalDurationChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bridges a native tour controller to the public KmlTourController. Events it forwards carry the
 * public controller as their source.
 */
public abstract class AbstractKmlTourController {

  private final KmlTourController mKmlTourController;
  private final CoreKMLTourController mCoreKMLTourController;
  /**
   * The native callbacks are kept in fields so that the same instances stay referenced for as long
   * as this controller exists.
   */
  private final DoubleCallback mCoreCurrentPositionChangedListener = this::notifyCurrentPositionChanged;
  private final TotalDurationCallback mCoreTotalDurationChangedListener = this::notifyTotalDurationChanged;
  /**
   * Audio-player requests from the native controller are handed to the subclass through
   * onResourceLoaded.
   */
  private final MessageListener mCoreCreateAudioPlayerListener = this::onResourceLoaded;

  /**
   * Copy-on-write lists let the notify methods iterate a snapshot. A listener added or removed
   * during a notification takes effect from the next event, and no ConcurrentModificationException
   * is thrown.
   */
  private final List<ListenerRunner<KmlTourTotalDurationChangedListener, KmlTourTotalDurationChangedEvent>>
      mTotalDurationChangedListenerRunners = new CopyOnWriteArrayList<>();

  private final List<ListenerRunner<KmlTourCurrentPositionChangedListener, KmlTourCurrentPositionChangedEvent>>
      mCurrentPositionChangedListenerRunners = new CopyOnWriteArrayList<>();

  /**
   * Holds the handles passed to addAudioPlayer. They stay referenced until the tour reports
   * INITIALIZED or COMPLETED.
   */
  private final List<KmlAudioPlayerHandle> mAudioPlayers = new ArrayList<>();

  /**
   * Kept as a single instance so setKmlTour can remove exactly the listener it added; a fresh
   * lambda would not match.
   */
  private KmlTourStatusChangedListener mKmlTourStatusChangedListener = event -> onTourStatusChanged(event);

  private KmlTour mKmlTour;

  /**
   * Creates a new KML tour controller.
   *
   * @param kmlTourController the kml tour controller instance
   */
  public AbstractKmlTourController(KmlTourController kmlTourController) {
    ArgumentChecks.checkNotNull(kmlTourController, "kmlTourController");

    mKmlTourController = kmlTourController;
    mCoreKMLTourController = new CoreKMLTourController();
    // Registered before any tour is set, so changes from the first tour already reach the
    // listeners.
    mCoreKMLTourController.setCreateAudioPlayerCallback(mCoreCreateAudioPlayerListener);
    mCoreKMLTourController.setCurrentPositionChangedCallback(mCoreCurrentPositionChangedListener);
    mCoreKMLTourController.setTotalDurationChangedCallback(mCoreTotalDurationChangedListener);
  }

  /**
   * Called with the new position; listeners run in the order they were added.
   */
  private void notifyCurrentPositionChanged(double newValue) {
    // No event object is built when nobody is listening.
    if (!mCurrentPositionChangedListenerRunners.isEmpty()) {
      KmlTourCurrentPositionChangedEvent event = new KmlTourCurrentPositionChangedEvent(mKmlTourController, newValue);
      for (ListenerRunner<KmlTourCurrentPositionChangedListener, KmlTourCurrentPositionChangedEvent> listener :
          mCurrentPositionChangedListenerRunners) {
        listener.run(event);
      }
    }
  }

  private void onTourStatusChanged(KmlTourStatusChangedEvent event) {
    if (event.getStatus() == KmlTourStatus.INITIALIZED || event.getStatus() == KmlTourStatus.COMPLETED) {
      mAudioPlayers.clear();
    }
  }

  private void notifyTotalDurationChanged(double newValue) {
    if (!mTotalDurationChangedListenerRunners.isEmpty()) {
      KmlTourTotalDurationChangedEvent event = new KmlTourTotalDurationChangedEvent(mKmlTourController, newValue);
      for (ListenerRunner<KmlTourTotalDurationChangedListener, KmlTourTotalDurationChangedEvent> listener :
          mTotalDurationChangedListenerRunners) {
        listener.run(event);
      }
    }
  }

  /**
   * Gets the controller's current position in the tour.
   *
   * @return the current position in the tour
   */
  public double getCurrentPosition() {
    return mCoreKMLTourController.getCurrentPosition();
  }

  /**
   * Invoked through the core tour controller's create-audio-player callback.
   */
  public abstract void onResourceLoaded(String resourceId);

  /**
   * Adds a kml audio player which will be synchronized to the tour.
   *
   * @param audioPlayerHandle the audio player to be synchronized
   * @param coreAudioPlayer the audio player's native backing object
   */
  public void addAudioPlayer(KmlAudioPlayerHandle audioPlayerHandle, CoreKMLAudioPlayer coreAudioPlayer) {
    // The handle stays on the Java side, while its native player goes to the native controller.
    mAudioPlayers.add(audioPlayerHandle);
    mCoreKMLTourController.addAudioPlayer(coreAudioPlayer);
  }

  /**
   * Gets the tour's total duration.
   *
   * @return the total duration of the tour
   */
  public double getTotalDuration() {
    return mCoreKMLTourController.getTotalDuration();
  }

  /**
   * Removes the specified kml tour current position changed event listener.
   *
   * @param listener the listener to be removed
   * @return true if the listener existed in the listeners list, false otherwise
   */
  public boolean removeCurrentPositionChangedListener(KmlTourCurrentPositionChangedListener listener) {
    return ListenerRunner.removeListener(mCurrentPositionChangedListenerRunners, listener);
  }

  /**
   * Removes the specified kml tour total duration changed event listener.
   *
   * @param listener the listener to be removed
   * @return true if the listener existed in the listeners list, false otherwise
   */
  public boolean removeTotalDurationChangedListener(KmlTourTotalDurationChangedListener listener) {
    return ListenerRunner.removeListener(mTotalDurationChangedListenerRunners, listener);
  }

  /**
   * Sets the tour that this controller is handling.
   *
   * @param kmlTour the tour the controller will manage
   */
  public void setKmlTour(KmlTour kmlTour) {
    // Detaching from the old tour first stops its status changes from clearing this controller's
    // audio players.
    if (mKmlTour != null) {
      mKmlTour.removeStatusChangedListener(mKmlTourStatusChangedListener);
    }
    mKmlTour = kmlTour;
    if (mKmlTour != null) {
      mCoreKMLTourController.setTour(mKmlTour.getInternal());
      mKmlTour.addStatusChangedListener(mKmlTourStatusChangedListener);
    }else {
      // With no tour, the native side is cleared too, so it stays in step with mKmlTour.
      mCoreKMLTourController.setTour((CoreKMLTour) null);
    }

  }

  /**
   * Adds a listener for receiving notifications when the controller's current position in the tour changes.
   *
   * @param listener the listener that will receive current position changed events
   */
  public void addCurrentPositionChangedListener(KmlTourCurrentPositionChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    // Every call adds a new runner, so a listener added twice is notified twice per event.
    mCurrentPositionChangedListenerRunners
        .add(new ListenerRunner<KmlTourCurrentPositionChangedListener, KmlTourCurrentPositionChangedEvent>(listener) {
          @Override
          public void notifyListener(KmlTourCurrentPositionChangedEvent event) {
            listener.currentPositionChanged(event);
          }
        });
  }

  /**
   * Adds a listener for receiving notifications when the tour's total duration changes.
   *
   * @param listener the listener that will receive total duration changed events
   */
  public void addTotalDurationChangedListener(KmlTourTotalDurationChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    mTotalDurationChangedListenerRunners
        .add(new ListenerRunner<KmlTourTotalDurationChangedListener, KmlTourTotalDurationChangedEvent>(listener) {
          @Override
          public void notifyListener(KmlTourTotalDurationChangedEvent event) {
            listener.totalDurationChanged(event);
          }
        });
  }

  /**
   * Gets the kml tour currently being used by this controller.
   *
   * @return the kml tour currently being used by this controller.
   */
  public KmlTour getKmlTour() {
    return mKmlTour;
  }

  /**
   * Starts playback of the set KML tour.
   */
  public void play() {
    mCoreKMLTourController.play();
  }

  /**
   * Pauses playback of the set KML tour.
   */
  public void pause() {
    mCoreKMLTourController.pause();
  }

  /**
   * Stops playback of the set KML tour.
   */
  public void stop() {
    mCoreKMLTourController.stop();
  }
}
