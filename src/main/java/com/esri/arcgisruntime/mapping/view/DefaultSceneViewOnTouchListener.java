package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.MathUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Default implementation of {@link android.view.View.OnTouchListener} for the {@link SceneView}.
 * 
 */
public class DefaultSceneViewOnTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener
{
  public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
  public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
  /**
   * One millisecond below the long-press timeout, so a press long enough to trigger a long press
   * is never also a tap.
   */
  public static final int TAP_TIMEOUT = LONG_PRESS_TIMEOUT - 1;

  private final SceneView mSceneView;

  private final ScaleGestureDetector mScaleGestureDetector;
  private long mLastSinglePointerUpTime = 0;
  /**
   * The no-argument Handler binds to the Looper of the constructing thread. Delayed tap and
   * long-press callbacks run there.
   */
  private final Handler mGestureHandler = new Handler();
  private MotionEvent mLastDownEvent;
  private MotionEvent mLastEvent;
  private boolean mIsScrolling = false;
  private boolean mIsRotating = false;
  private boolean mIsPitching = false;
  private boolean mIsPinchOnly = false;
  private boolean mIsMultiTouchMove = false;
  private boolean mIsGestureInProgress = false;

  /**
   * Gesture detection for a double touch input.
   */
  private boolean mIsDoubleTouchEvent = false;

  private final float mScreenDensity;
  private final float mScreenHeight;
  private final float mScrollThreshold;
  private final float mDoubleTouchDistanceThreshold;
  private final float mPitchMaxVerticalPointerDiff;
  private final float mPitchThreshold;
  private final float mPinchOnlyThreshold;
  private final float mRotationDeltaThreshold;

  /**
   * The rotation angle between two fingers, measured at their previous location. NaN if the angle has not yet been
   * computed or is otherwise invalid.
   */
  private double mLastRotationAngle = Double.NaN;
  private Timer mDoubleTapZoomTimer;
  private boolean mDoubleTapZoomStarted;

  /**
   * Normalized zoom factor from the vertical position of the double-tap-zoom gesture.
   */
  private volatile double mDoubleTapZoomScaleFactor;

  /**
   * Scheduled task to update the zoom from the double-tap-zoom gesture continuously.
   */
  private final class DoubleTapZoomTask extends TimerTask
  {
    @Override
    public void run()
    {
      // Runs on the Timer's own background thread, not the UI thread. It reads whatever factor
      // onDoubleTouchDrag last stored.
      mSceneView.interactionZoomToOrigin(mDoubleTapZoomScaleFactor);
    }
  }

  /**
   * Constructs a SceneViewOnTouchListener for the given sceneView.
   * 
   * @param sceneView The SceneView to be used by this OnTouchListener
   */
  public DefaultSceneViewOnTouchListener(SceneView sceneView)
  {
    ArgumentChecks.checkNotNull(sceneView, "sceneView");

    mSceneView = sceneView;

    final Context context = mSceneView.getContext();
    final DisplayMetrics m = context.getResources().getDisplayMetrics();
    mScreenDensity = m.density;
    mScreenHeight = m.heightPixels;
    // Thresholds are given in dp and scaled to pixels. Example: density 3 gives a 15 px scroll
    // threshold. The rotation threshold is in degrees and is not scaled.
    mScrollThreshold = 5 * mScreenDensity;
    mDoubleTouchDistanceThreshold = 30 * mScreenDensity;
    mPitchMaxVerticalPointerDiff = mDoubleTouchDistanceThreshold;
    mPitchThreshold = 20 * mScreenDensity;
    mPinchOnlyThreshold = 50 * mScreenDensity;
    mRotationDeltaThreshold = 5;

    mScaleGestureDetector = new ScaleGestureDetector(context, this);
  }

  /**
   * To implement in subclass. Stop map or node manipulation. To be called right after user has pressed single finger.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onSinglePointerDown(MotionEvent event)
  {
    return false;
  }

  /**
   * To implement in subclass. Stop map or node panning. To be called when the user has released the single finger touch
   * interaction.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onSinglePointerUp(MotionEvent event)
  {
    return false;
  }

  /**
   * Propagate the pan interaction to the map.
   * 
   * @param e1 the previous event.
   * @param e2 the move event.
   * @param deltaX the scroll amount in the x-axis
   * @param deltaY the scroll amount in the y-axis
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float deltaX, float deltaY)
  {
    mSceneView.interactionPan(deltaX, deltaY);
    return true;
  }

  /**
   * Propagate the fling interaction to the map.
   * 
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onFling()
  {
    mSceneView.interactionActivateFlick();
    return true;
  }

  /**
   * Propagate the two pointer pitch (up/down football) interaction to the map.
   * 
   * @param event
   * @param change how much to add to the map's pitch
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onTwoPointerPitch(MotionEvent event, double change)
  {
    mSceneView.interactionPitch(change);
    return true;
  }

  /**
   * Propagate the two pointer rotation interaction to the map.
   * 
   * @param event
   * @param delta how much to add to the map's rotation (in degrees)
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onTwoPointerRotate(MotionEvent event, double delta)
  {
    mSceneView.interactionRotate(delta);
    return true;
  }

  /**
   * To implement in subclass. Propagate the multi pointer tap interaction to the map.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onMultiPointerTap(MotionEvent event)
  {
    // Uses pointer index 0 of the event as the zoom-out point.
    mSceneView.interactionZoomOutAnimated(event.getX(), event.getY());
    return true;
  }

  /**
   * To implement in subclass. Propagate the single tap confirmed interaction to the map.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    return false;
  }

  /**
   * Propagate a double tap to the map.
   * 
   * @param event
   */
  public boolean onDoubleTap(MotionEvent event)
  {
    mSceneView.interactionZoomInAnimated(event.getX(), event.getY());
    return true;
  }

  /**
   * To implement in subclass. Propagate a finger up interaction to the map.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onSingleTapUp(MotionEvent event)
  {
    return false;
  }

  /**
   * Propagate a double touch drag to the map.
   * 
   * @param event
   * @return true to consume the event, false to continue the event propagation.
   */
  public boolean onDoubleTouchDrag(MotionEvent event)
  {
    final float normalizedDelta = ((mLastDownEvent.getY() - event.getY())) / mScreenHeight;
    // Dead zone of 2% of the screen height. Inside it the continuous zoom is stopped, so returning
    // near the start point halts zooming.
    if (Math.abs(normalizedDelta) > 0.02f)
    {
      // Maps the drag onto a factor near 1. Example: screen height 2000 px, finger 100 px above
      // the down point gives a delta of 0.05 and a factor of 1 - 0.05/10 = 0.995. The clamp keeps
      // the factor within 0.975..1.025.
      mDoubleTapZoomScaleFactor = 1 - MathUtil.clamp(normalizedDelta, -0.25f, 0.25f) / 10;
      if (!mDoubleTapZoomStarted)
      {
        mDoubleTapZoomStarted = true;
        if (mDoubleTapZoomTimer == null)
        {
          mDoubleTapZoomTimer = new Timer();
        }
        // Schedules the zoom task every 16 ms with no initial delay. The mDoubleTapZoomStarted
        // flag makes sure it is scheduled only once per drag; later drags only change the factor
        // the task reads.
        mDoubleTapZoomTimer.schedule(new DoubleTapZoomTask(), 0, 16);
      }
    }
    else
    {
      stopDoubleTapZoom();
    }
    return true;
  }

  /**
   * To implement in subclass. Propagate a long tap interaction to the map.
   * 
   * @param event
   */
  public void onLongPress(MotionEvent event)
  {
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    final int pointers = event.getPointerCount();
    final int action = event.getActionMasked();

    // Runs on every touch event, before the event is dispatched.
    mSceneView.collapseAttributionBar();

    boolean retValue;
    // The final ACTION_UP arrives with one pointer. ACTION_POINTER_UP arrives with two or more, so
    // each path sees its own lift.
    if (pointers == 1)
    {
      retValue = handleSingleTouchEvent(event, action);
    }
    else
    {
      // Two or more pointers: pitch, rotate, pinch zoom or multi pointer tap.
      retValue = handleMultiTouchEvent(event, action);
    }
    return retValue;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector)
  {
    // handle two fingered zoom gesture (pinch)
    // but ignore if user is two finger pitching
    if (!mIsPitching)
    {
      mSceneView.interactionZoomToOrigin(detector.getScaleFactor());
    }
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector)
  {
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector)
  {
  }

  /**
   * Handles all touch events when only one finger is down.
   * 
   * @param event the motion event
   * @param action the action
   */
  private boolean handleSingleTouchEvent(MotionEvent event, int action)
  {
    boolean handled;
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:
      // user has pressed finger onto the screen
      handled = handleSinglePointerDown(event);
      break;

    case MotionEvent.ACTION_UP:
      // user has released finger from the screen
      handled = handleSinglePointerUp(event);
      break;

    case MotionEvent.ACTION_MOVE:
      // user is scrolling
      handled = handleSinglePointerMove(event);
      break;

    case MotionEvent.ACTION_CANCEL:
      // the gesture was taken away, e.g. by a parent view; end all pending interaction
      mGestureHandler.removeCallbacks(mLongPressedRunnable);
      mGestureHandler.removeCallbacks(mSingleTapRunnable);
      stopDoubleTapZoom();
      mSceneView.interactionSetInteracting(false);
      mIsDoubleTouchEvent = false;
      mIsGestureInProgress = false;
      mIsScrolling = false;
      handled = true;
      break;

    default:
      // ignore other events like ACTION_HOVER_ENTER, ACTION_POINTER_DOWN, and
      // ACTION_POINTER_UP
      handled = false;
    }

    // Remember event to compute delta.
    mLastEvent = MotionEvent.obtain(event);
    return handled;
  }

  /**
   * Handles all the touch events when multiple pointers down on the screen.
   * 
   * @param event the motion event
   * @param action the action
   */
  private boolean handleMultiTouchEvent(MotionEvent event, int action)
  {
    // stop any possibility of long pressed or tapping
    mGestureHandler.removeCallbacks(mLongPressedRunnable);
    mGestureHandler.removeCallbacks(mSingleTapRunnable);

    boolean handled = false;

    switch (action)
    {
    case MotionEvent.ACTION_POINTER_DOWN:
      // occurs when user puts an additional finger on the screen
      handled = handleMultiTouchDown(event);
      break;

    case MotionEvent.ACTION_MOVE:
      // the pointers have moved
      if (hasScrollMovement(event))
      {
        handled = handleTwoPointerMove(event);
      }
      break;

    case MotionEvent.ACTION_POINTER_UP:
      // occurs when a finger other than the last one goes up
      handled = handleMultiTouchUp(event);
      break;
    }

    // Every multi-pointer event reaches the scale detector, whatever the switch did. Pinch zoom is
    // only suppressed inside onScale while pitching.
    handled |= mScaleGestureDetector.onTouchEvent(event);

    // Remember event to compute delta when in two fingered mode.
    mLastEvent = MotionEvent.obtain(event);
    return handled;
  }

  /**
   * Determines whether the two fingers hitting the screen is a double tap. If a double tap has occurred, then
   * previousEvent and currentEvent will be within tap threshold.
   * 
   * @param previousEvent the first finger screen touch
   * @param currentEvent the second finger screen touch
   * @return true if it was a double tap, false otherwise
   */
  private boolean areEventsClose(MotionEvent previousEvent, MotionEvent currentEvent)
  {
    if (previousEvent != null && currentEvent != null)
    {
      final float deltaX = Math.abs(previousEvent.getX() - currentEvent.getX());
      final float deltaY = Math.abs(previousEvent.getY() - currentEvent.getY());
      // Both axes are tested separately, so the tap area is a square of 30 dp per side around the
      // earlier point.
      return deltaX < mDoubleTouchDistanceThreshold && deltaY < mDoubleTouchDistanceThreshold;
    }
    else
    {
      return false;
    }
  }

  private double getPointerAngle(MotionEvent event)
  {
    final float x1 = event.getX(1) - event.getX(0);
    final float y1 = event.getY(1) - event.getY(0);
    // Angle in degrees from pointer 0 to pointer 1, in the range -180..180. Screen y grows
    // downward.
    return Math.toDegrees(Math.atan2(y1, x1));
  }

  /**
   * Computes the midpoint between two fingers.
   * 
   * @param event the MotionEvent containing two pointers
   * @return the midpoint between two fingers
   */
  private double[] getMidpoint(MotionEvent event)
  {
    double[] midpoint = new double[2];
    midpoint[0] = (event.getX(0) + event.getX(1)) / 2.0;
    midpoint[1] = (event.getY(0) + event.getY(1)) / 2.0;
    return midpoint;
  }

  /**
   * Handles MotionEvent.ACTION_POINTER_DOWN.
   */
  private boolean handleMultiTouchDown(MotionEvent event)
  {
    // A user has just touched the screen with two fingers
    mSceneView.interactionSetInteracting(true);
    mIsGestureInProgress = true;
    final double[] origin = getMidpoint(event);
    mSceneView.interactionSetInteractionOrigin((float)origin[0], (float)origin[1]);

    // Baselines for rotation and for the per-pointer movement tests.
    mLastRotationAngle = getPointerAngle(event);
    mLastDownEvent = MotionEvent.obtain(event);
    return true;
  }

  /**
   * Handles MotionEvent.ACTION_MOVE for two pointers.
   */
  private boolean handleTwoPointerMove(MotionEvent event)
  {
    boolean handled = false;
    mIsMultiTouchMove = true;

    updateTwoPointerMode(event);
    if (mIsPitching)
    {
      // pitch takes priority over rotate
      final float meanY = event.getY(0) - mLastEvent.getY(0);
      final float meanLastY = event.getY(1) - mLastEvent.getY(1);
      // Average vertical movement of both fingers since the last event, in dp, halved and negated.
      // Example: density 2 and both fingers 8 px lower gives 4 dp, then -2.
      final double config = -(((meanY + meanLastY) / 2.0) / mScreenDensity) / 2.0;
      handled |= onTwoPointerPitch(event, config);
    }
    else if (mIsRotating)
    {
      // prevent rotation & pitch interaction simultaneously
      final double pointerAngle = getPointerAngle(event);
      final double delta = computeRotationDelta(pointerAngle);
      // delta is last minus current, so the negation passes current minus last angle.
      handled |= onTwoPointerRotate(event, -delta);
      // The baseline angle only advances while rotating. Before rotation starts, the 5 degree test
      // in hasRotationMovement is measured from the angle at pointer down, so slow turns
      // accumulate.
      mLastRotationAngle = pointerAngle;
    }

    // Checked after updateTwoPointerMode. A move that first crosses 50 dp can still enter pitch or
    // rotation in that same event; later moves are locked into pinch only.
    if (hasPinchOnlyMovement(event))
    {
      mIsPinchOnly = true;
    }

    return handled;
  }

  /**
   * Handles MotionEvent.ACTION_POINTER_UP for two pointers.
   */
  private boolean handleMultiTouchUp(MotionEvent event)
  {
    boolean handled = false;
    // getDownTime is the first finger's down time, so the whole two-finger touch must fit within
    // TAP_TIMEOUT.
    final boolean isMultiTap = (event.getEventTime() - event.getDownTime()) < TAP_TIMEOUT
        && (!mIsScrolling && !mIsMultiTouchMove);
    if (isMultiTap)
    {
      handled = onMultiPointerTap(event);
    }

    // Resets every gesture flag when any one finger lifts, even if fingers remain.
    // mIsGestureInProgress is now false, so the remaining finger does not pan until a fresh
    // ACTION_DOWN.
    mSceneView.interactionSetInteracting(false);
    mLastRotationAngle = Double.NaN;
    mIsMultiTouchMove = false;
    mIsGestureInProgress = false;
    mIsScrolling = false;
    mIsRotating = false;
    mIsPitching = false;
    mIsPinchOnly = false;

    return handled;
  }

  /**
   * Handles MotionEvent.ACTION_DOWN.
   */
  private boolean handleSinglePointerDown(MotionEvent event)
  {
    // When the subclass consumes the down, none of the gesture state is set. Following moves are
    // then ignored because mIsGestureInProgress stays false.
    if (onSinglePointerDown(event))
    {
      return true;
    }

    mSceneView.interactionSetInteracting(true);
    mSceneView.interactionSetInteractionOrigin(event.getX(), event.getY());

    mIsGestureInProgress = true;

    final long timeSinceUp = event.getEventTime() - mLastSinglePointerUpTime;

    // mLastEvent still holds the previous up here, because it is replaced only after handling. The
    // new touch is compared with where the last finger lifted.
    final boolean isDoubleTouchEvent = (timeSinceUp < DOUBLE_TAP_TIMEOUT) && areEventsClose(mLastEvent, event);
    if (isDoubleTouchEvent)
    {
      // It's a second tap, cancel the pending single tap and mark it as a double touch.
      mGestureHandler.removeCallbacks(mSingleTapRunnable);
      mIsDoubleTouchEvent = true;
    }
    else
    {
      // Wait before beginning a long press, we don't want to invoke this if the pointer just moved a bit but stayed
      // where it is
      mGestureHandler.postDelayed(mLongPressedRunnable, LONG_PRESS_TIMEOUT);
    }

    mLastDownEvent = MotionEvent.obtain(event);
    return true;
  }

  /**
   * Handles MotionEvent.ACTION_MOVE.
   */
  private boolean handleSinglePointerMove(MotionEvent event)
  {
    boolean handled = false;

    if (!mIsGestureInProgress)
    {
      return handled;
    }
    // if the user is touching the screen for more than 50ms and is in the middle of a double tap gesture, then treat it
    // as a double touch drag.
    final long eventTimeSinceTouch = (event.getEventTime() - event.getDownTime());
    // Only moves more than 50 ms after the second touch went down count as a double-touch drag.
    // Earlier moves are neither a drag nor a pan.
    if (mIsDoubleTouchEvent && eventTimeSinceTouch > 50)
    {
      handled = onDoubleTouchDrag(event);
    }
    else if (hasScrollMovement(event))
    {
      // not likely a long press after all
      mGestureHandler.removeCallbacks(mLongPressedRunnable);
      // The pan uses the step since the previous event, while hasScrollMovement measures from the
      // down position. The first 5 dp past the down point are never panned.
      final float deltaX = event.getX() - mLastEvent.getX();
      final float deltaY = event.getY() - mLastEvent.getY();
      mIsScrolling = true;
      handled = onScroll(mLastEvent, event, deltaX, deltaY);
    }
    return handled;
  }

  /**
   * Handles MotionEvent.ACTION_UP.
   */
  private boolean handleSinglePointerUp(MotionEvent event)
  {
    boolean handled = onSinglePointerUp(event);
    mGestureHandler.removeCallbacks(mLongPressedRunnable);
    stopDoubleTapZoom();

    final boolean isDoubleTap = ((event.getEventTime() - mLastSinglePointerUpTime) < DOUBLE_TAP_TIMEOUT)
        && mIsDoubleTouchEvent && !hasScrollMovement(event);
    // A tap must be shorter than TAP_TIMEOUT and must not have panned. Its confirmation is posted
    // only after DOUBLE_TAP_TIMEOUT; a second down or a multi-touch event removes it first.
    final boolean isSingleTap = (event.getEventTime() - event.getDownTime()) < TAP_TIMEOUT && !mIsScrolling;

    if (isDoubleTap)
    {
      handled |= onDoubleTap(event);
    }
    else if (isSingleTap && mIsGestureInProgress) // make sure there are no fingers other than the last one
    {
      handled |= onSingleTapUp(event);
      mGestureHandler.postDelayed(mSingleTapRunnable, DOUBLE_TAP_TIMEOUT);
    }
    // Any gesture that panned ends in a flick, whatever the lift speed.
    if (mIsScrolling)
    {
      handled |= onFling();
    }

    mSceneView.interactionSetInteracting(false);
    mIsDoubleTouchEvent = false;
    mIsGestureInProgress = false;
    mIsScrolling = false;

    // Update the last single pointer up time.
    mLastSinglePointerUpTime = event.getEventTime();
    return handled;
  }

  private boolean hasScrollMovement(MotionEvent event)
  {
    boolean hasScrollMovement = false;
    for (int idx = 0; idx < event.getPointerCount(); idx++)
    {
      // Pointer indices of this event are compared with the same indices in the last down event.
      if (Math.abs(mLastDownEvent.getX(idx) - event.getX(idx)) > mScrollThreshold
          || Math.abs(mLastDownEvent.getY(idx) - event.getY(idx)) > mScrollThreshold)
      {
        hasScrollMovement = true;
        break;
      }
    }
    return hasScrollMovement;
  }

  private boolean isVerticalPointerDiffSmall(MotionEvent event)
  {
    final double diff = Math.abs(event.getY(0) - event.getY(1));
    // A small vertical gap means the two fingers sit roughly side by side, as pitching requires.
    return diff < mPitchMaxVerticalPointerDiff;
  }

  private boolean hasPitchMovement(MotionEvent event)
  {
    boolean hasPitchMovement = false;
    for (int idx = 0; idx < event.getPointerCount(); idx++)
    {
      if (Math.abs(mLastDownEvent.getY(idx) - event.getY(idx)) > mPitchThreshold)
      {
        hasPitchMovement = true;
        break;
      }
    }
    return hasPitchMovement;
  }

  private boolean hasPinchOnlyMovement(MotionEvent event)
  {
    // true once any pointer has moved beyond the pinch-only threshold from its down position
    boolean hasPinchOnlyMovement = false;
    for (int idx = 0; idx < event.getPointerCount(); idx++)
    {
      if (Math.abs(mLastDownEvent.getX(idx) - event.getX(idx)) > mPinchOnlyThreshold
          || Math.abs(mLastDownEvent.getY(idx) - event.getY(idx)) > mPinchOnlyThreshold)
      {
        hasPinchOnlyMovement = true;
        break;
      }
    }
    return hasPinchOnlyMovement;
  }

  /**
   * Determines, if a new interaction mode should be entered as response to the given touch event; interaction modes
   * are: rotation and pitch. Rotation and pitch should never be active simultaneously.
   * 
   * @param event touch event
   */
  private void updateTwoPointerMode(MotionEvent event)
  {
    // A mode, once chosen, stays until a finger lifts. Pinch-only blocks both modes.
    if (!(mIsRotating || mIsPitching) && !mIsPinchOnly)
    {
      if (event.getPointerCount() != 2)
      {
        // mode can only be set for two fingers on the screen.
        return;
      }
      // Pitch is tested first, so it wins when both movements qualify.
      if (hasPitchMovement(event) && isVerticalPointerDiffSmall(event))
      {
        mIsPitching = true;
      }
      else if (hasRotationMovement(event))
      {
        mIsRotating = true;
      }
    }
  }

  private boolean hasRotationMovement(MotionEvent event)
  {
    double pointerAngle = getPointerAngle(event);
    double delta = computeRotationDelta(pointerAngle);
    return Math.abs(delta) > mRotationDeltaThreshold;
  }

  /**
   * @param pointerAngle the newly measured rotation angle
   * @return the rotation angle difference between a newly measured rotation angle and the last measured one.
   */
  private double computeRotationDelta(double pointerAngle)
  {
    double delta = 0;
    // With no baseline angle (NaN), the delta is 0 and no rotation is applied.
    if (!Double.isNaN(mLastRotationAngle))
    {
      delta = mLastRotationAngle - pointerAngle;
      // keep the delta within -180..180 when the angle wraps around
      if (delta > 180)
      {
        delta -= 360;
      }
      else if (delta < -180)
      {
        delta += 360;
      }
    }
    return delta;
  }

  private void stopDoubleTapZoom()
  {
    if (mDoubleTapZoomTimer != null)
    {
      // A cancelled java.util.Timer cannot schedule again. It is therefore dropped here and
      // recreated on the next drag.
      mDoubleTapZoomTimer.cancel();
      mDoubleTapZoomTimer = null;
    }
    mDoubleTapZoomStarted = false;
  }

  /**
   * New long pressed task started by handlers.
   */
  private final Runnable mLongPressedRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      // Receives the most recent event when it fires, not the down event.
      onLongPress(mLastEvent);
    }
  };

  /**
   * New single tap task started by handlers.
   */
  private final Runnable mSingleTapRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      onSingleTapConfirmed(mLastEvent);
    }
  };
}
