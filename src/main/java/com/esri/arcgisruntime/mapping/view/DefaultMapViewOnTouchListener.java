package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.esri.arcgisruntime.internal.util.MathUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Default Map View OnTouchListener class. This class can act as a base class for
 * custom OnTouchListener classes allowing them to override desired interaction methods only.
 */
public class DefaultMapViewOnTouchListener implements MapView.OnTouchListener {

  /** Fling velocity threshold in dp per second */
  public static final int FLING_VELOCITY_THRESHOLD_DP = 200;
  /** Double tap timeout in ms */
  public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
  /** Long press timeout in ms */
  public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
  /** Threshold time in ms, and below which a tap is considered to have taken place */
  public static final int TAP_TIMEOUT = LONG_PRESS_TIMEOUT - 1;
  private final ScaleGestureDetector mScaleGestureDetector;
  /** map view that the listener is attached to */
  public final MapView mMapView;
  private boolean mIsPinchOnly;
  /** Velocity, in pixels per second, that a fling must exceed to move the map. */
  private final int mFlingVelocityThreshold;
  /** Initial pinch distance, measured in pixels, and is used to disambiguate between pinch and rotation. */
  private double mInitialPinchDistance = Double.NaN;
  private boolean mIsInRotation;
  private double mLastMapRotation;
  private double mLastRotationAngle = Double.NaN;
  private MotionEvent mLastEvent;
  private MotionEvent mLastDownEvent;
  /** Current time-stamp of last single pointer up event, in ms */
  private long mLastSinglePointerUpTime;
  /** Time-stamp of last two/three/more multi-pointer tap event, in ms */
  private long mLastMultiPointerTapTime;
  /** Time-stamp of last pinch event, in ms */
  private long mLastPinchTime;
  /** Time-stamp of last single pointer scroll event, in ms */
  private long mLastScrollTime;
  private boolean mIsScrolling;
  /** Time-stamp of last single pointer double touch drag event, in ms */
  private long mLastDoubleTouchDragTime;
  private boolean mIsGestureInProgress = false;
  private boolean mDoubleTouchDragStarted = false;
  private VelocityTracker mVelocityTracker;
  private float mLastVelocityX;
  private float mLastVelocityY;
  /** when the long press is activated, show the magnifier */
  private boolean mIsShowMagnifer = false;
  private float mMagnifierPanDeltaX;
  private float mMagnifierPanDeltaY;
  private Timer mTimer;
  private float mScreenWidth;
  private float mScreenHeight;
  private float mScreenWidthScrollThreshold;
  private float mScreenHeightScrollThreshold;
  private float mScreenPinchThreshold;
  private final Handler mGestureHandler = new Handler();
  private boolean mIsDoubleTapEvent;
  private PinchToZoomGestureDetector mPinchToZoomGestureDetector;

  /**
   * Default MapView OnTouchListener. This class can act as a base class for custom OnTouchListener classes.
   *
   * @param context Android context
   * @param mapView that the listener is attached to
   */
  public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
    mMapView = mapView;
    mPinchToZoomGestureDetector = new PinchToZoomGestureDetector(mapView);
    mScaleGestureDetector = new ScaleGestureDetector(context, this);
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    mScreenWidth = dm.widthPixels;
    mScreenHeight = dm.heightPixels;
    // One percent of the display size in each axis. On a 1080x1920 display a finger must move more
    // than 10.8 px horizontally or 19.2 px vertically before it counts as a pan.
    mScreenWidthScrollThreshold = mScreenWidth * 0.01f;
    mScreenHeightScrollThreshold = mScreenHeight * 0.01f;
    // Twice the sum of both scroll thresholds. On a 1080x1920 display that is (10.8 + 19.2) * 2 =
    // 60 px of change in finger spacing before a gesture is locked as a pinch.
    mScreenPinchThreshold = (mScreenWidthScrollThreshold + mScreenHeightScrollThreshold)  * 2;

    final float density = dm.density;
    // Converted from dp to pixels so the fling threshold feels the same on every density. At
    // density 2.625 it is 525 px/s.
    mFlingVelocityThreshold = (int) (FLING_VELOCITY_THRESHOLD_DP * density);
  }

  /**
   * Calculate the rotation angle of the line between the first two pointers.
   * @param motionEvent input motion event.
   * @return The angle, in degrees, from the XY axes.
   */
  private double calculateRotationAngle(MotionEvent motionEvent) {
    // Calculate the angle between the two points
    float deltaY = motionEvent.getY(1) - motionEvent.getY(0);
    float deltaX = motionEvent.getX(1) - motionEvent.getX(0);
    return Math.toDegrees(Math.atan2(deltaY, deltaX));
  }

  private Runnable mSingleTapRunnable = new Runnable() {
    @Override
    public void run() {
      // Reads mLastEvent when the runnable runs, not when it was posted. At that point it is the
      // last event handled, normally the up event.
      SketchEditor sketchEditor = mMapView.getSketchEditor();
      // A started sketch takes the tap as its next vertex, at the map location under it.
      if (sketchEditor != null && sketchEditor.getSketchCreationMode() != null) {
        sketchEditor.insertVertexAfterSelectedVertex(mMapView.screenToLocation(
            new android.graphics.Point(Math.round(mLastEvent.getX()), Math.round(mLastEvent.getY()))));
      } else {
        onSingleTapConfirmed(mLastEvent);
      }
    }
  };

  private Runnable mLongPressedRunnable = new Runnable() {
    @Override
    public void run() {
      // The velocity is cleared so that lifting the finger after the magnifier does not fling the
      // map.
      mVelocityTracker.clear();
      mLastVelocityX = 0f;
      mLastVelocityY = 0f;
      onLongPress(mLastEvent);
    }
  };

  private void cancelTimer() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    // Canceling also ends a one-finger zoom, so the next up can again be treated as a tap.
    mDoubleTouchDragStarted = false;
  }

  /**
   * Default handler method for multiple pointer events (2 or 3 fingers touching device).
   * Gestures supported: two finger tap gesture, two/three finger drag/zoom, rotate
   * @param motionEvent Motion event
   * @param actionMasked Action masked for the motion event
   * @return True if event handled, otherwise false
   */
  private boolean handleMultiTouchEvent(MotionEvent motionEvent, int actionMasked) {
    boolean handled = false;

    // multi-pointer event has been confirmed, remove the tasks in the gesture handler queue
    mGestureHandler.removeCallbacks(mLongPressedRunnable);
    mGestureHandler.removeCallbacks(mSingleTapRunnable);

    // Pointer (finger) up, pointer down and move events
    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
      handled = handleMultiTouchUp(motionEvent);
    } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
      beginMultiTouch(motionEvent);
    } else if (actionMasked == MotionEvent.ACTION_MOVE && hasMovedBeyondThreshold(motionEvent)) {
      handled = handleMultiTouchMove(motionEvent);
    }

    mLastPinchTime = motionEvent.getEventTime();
    // A copy is kept because the framework may reuse the passed event after onTouch returns.
    mLastEvent = MotionEvent.obtain(motionEvent);

    return handled;
  }

  private double calculatePointerDistance(MotionEvent motionEvent) {
    // Find the distance between the two pointers that went down.
    double deltaX = motionEvent.getX(1) - motionEvent.getX(0);
    double deltaY = motionEvent.getY(1) - motionEvent.getY(0);
    double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    return distance;
  }

  private boolean handleSinglePointerEvent(MotionEvent motionEvent, int actionMasked) {
    boolean handled = false;
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN:
        handled = handleDown(motionEvent);
        break;
      case MotionEvent.ACTION_MOVE:
        handled = handleMove(motionEvent);
        break;
      case MotionEvent.ACTION_UP:
        handled = handleUp(motionEvent);
        break;
      default:
        break;
    }
    mLastEvent = MotionEvent.obtain(motionEvent);
    return handled;
  }

  private double[] calculateMidpoint(MotionEvent motionEvent) {
    // Find the mid point.
    double midX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2;
    double midY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2;
    return new double[] {midX, midY};
  }

  private double calculateRotationDelta(MotionEvent motionEvent) {
    // If multiple pointers are initialised in rotate gesture, we want the delta for rotate
    double rotationAngle = calculateRotationAngle(motionEvent);
    // Returns 0 until beginMultiTouch records a baseline angle. It also returns 0 after a pointer
    // up resets the baseline to NaN.
    return !Double.isNaN(mLastRotationAngle) ? mLastRotationAngle - rotationAngle : 0;
  }

  private void beginMultiTouch(MotionEvent motionEvent) {
    mIsGestureInProgress = true;
    // Record the map rotation at this time; it is used during rotate gestures to acquire the start rotation
    mLastMapRotation = mMapView.getMapRotation();

    // Record the rotation angle between the first two pointers.
    mLastRotationAngle = calculateRotationAngle(motionEvent);

    // record the initial motion event
    mLastDownEvent = MotionEvent.obtain(motionEvent);

  }

  private boolean handleMultiTouchMove(MotionEvent motionEvent) {
    boolean handled = false;

    if (mIsGestureInProgress) {
      // Determine the distance to scroll:
      double[] midPoint0, midPoint1;
      midPoint0 = calculateMidpoint(motionEvent);
      midPoint1 = calculateMidpoint(mLastEvent);

      mIsScrolling = true;
      // The distance is the previous midpoint minus the current one, the same sign convention as
      // the single-pointer scroll.
      handled |= onScroll(mLastEvent, motionEvent, (float) (midPoint1[0] - midPoint0[0]),
          (float) (midPoint1[1] - midPoint0[1]));

      if (!mIsInRotation) {
        if (Double.isNaN(mInitialPinchDistance)) {
          // The starting spacing is read lazily from the pointer-down event on the first move past
          // the threshold. Once set, it is kept until a pointer goes up.
          mInitialPinchDistance = calculatePointerDistance(mLastDownEvent);
        }
        double pinchDistance = calculatePointerDistance(motionEvent);
        // if the distance from the pinch is greater than the threshold,
        // then it will always be considered a pinch gesture.
        if (Math.abs(pinchDistance - mInitialPinchDistance) > mScreenPinchThreshold) {
          mIsPinchOnly = true;
        }
      }

      // Calculate the new rotation and give to onRotate()
      double delta = calculateRotationDelta(motionEvent);
      handled |= onRotate(motionEvent, delta);
    }

    return handled;
  }

  private boolean handleMultiTouchUp(MotionEvent motionEvent) {

    boolean handled = false;
    if ((motionEvent.getEventTime() - motionEvent.getDownTime() < TAP_TIMEOUT) && !mIsScrolling) {
      // The gesture is highly likely a two or three pointer tap
      mLastMultiPointerTapTime = motionEvent.getEventTime();
      handled = onMultiPointerTap(motionEvent);

    } else if (motionEvent.getActionIndex() == 0) {
      //Two or more pointer gestures have just ended
      // The first pointer went up, so move the event location to the second pointer
      motionEvent.setLocation(motionEvent.getX(1), motionEvent.getY(1));
    }

    // Snapping must run before the rotation flags are reset below. It needs mIsInRotation, and the
    // map rotation is re-read afterwards so the next gesture starts from the snapped value.
    if (mIsInRotation) {
      snapRotationToNorth(motionEvent);
    }

    // Reset rotation as soon as a pointer goes up
    mLastRotationAngle = Double.NaN;
    mLastMapRotation = mMapView.getMapRotation();
    mIsGestureInProgress = false;
    mIsInRotation = false;
    mIsPinchOnly = false;
    mInitialPinchDistance = Double.NaN;
    mIsScrolling = false;
    return handled;
  }

  private boolean handleDown(MotionEvent motionEvent) {
    mIsGestureInProgress = true;
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    } else {
      mVelocityTracker.clear();
    }
    mVelocityTracker.addMovement(motionEvent);

    // determine whether it is double tap event
    long currentEventTime = motionEvent.getEventTime();
    mLastDownEvent = MotionEvent.obtain(motionEvent);

    onDown(motionEvent);
    // It is a double tap only if the previous single up was recent and no pan, pinch or one-finger
    // zoom ended within the double tap timeout. Otherwise the lift at the end of those gestures
    // would start a zoom.
    if (currentEventTime - mLastSinglePointerUpTime < DOUBLE_TAP_TIMEOUT && // double tap
        currentEventTime - mLastPinchTime > DOUBLE_TAP_TIMEOUT && // not just an end to a double finger operation
        currentEventTime - mLastScrollTime > DOUBLE_TAP_TIMEOUT && // not just an end to a one finger pan
        currentEventTime - mLastDoubleTouchDragTime > DOUBLE_TAP_TIMEOUT) { // not just an end to a one finger zoom
      // Remove the single tap runnable, when the event is highly likely double tap
      mGestureHandler.removeCallbacks(mSingleTapRunnable);
      mIsDoubleTapEvent = true;
    } else {
      // Post delayed to the handler queue when it is a single pointer down event.
      // If the duration is longer than the threshold, it should be the long press
      mGestureHandler.postDelayed(mLongPressedRunnable, LONG_PRESS_TIMEOUT);
    }

    return true;
  }

  private boolean handleMove(MotionEvent motionEvent) {

    if (mIsGestureInProgress) {
      // double touch drag, a.k.a. one finger zoom
      if (mIsDoubleTapEvent && (motionEvent.getEventTime() - motionEvent.getDownTime()) > 50) {
        return onDoubleTouchDrag(motionEvent);
      }
      // if long press activated, then show the magnifier
      if (mIsShowMagnifer) {
        // capture the image;  enlarge and show the magnifier in the app
        showMagnifier(motionEvent);
      } else if (hasMovedBeyondThreshold(motionEvent)) {
        // the pointer has moved beyond the movement threshold, so compute the fling velocity
        // for x and y, and pan the map
        mVelocityTracker.addMovement(motionEvent);
        // Get the x and y velocities of this touch pointer using the specified pixel per unit.
        mVelocityTracker.computeCurrentVelocity(1000);
        mLastVelocityX = mVelocityTracker.getXVelocity();
        mLastVelocityY = mVelocityTracker.getYVelocity();
        float x1 = mLastEvent.getX();
        float x2 = motionEvent.getX();
        float y1 = mLastEvent.getY();
        float y2 = motionEvent.getY();

        mGestureHandler.removeCallbacks(mLongPressedRunnable);
        boolean handled = onScroll(mLastEvent, motionEvent, x1 - x2, y1 - y2);
        mIsScrolling = true;
        mLastScrollTime = motionEvent.getEventTime();
        return handled;
      }
    }
    return false;
  }

  private boolean handleUp(MotionEvent motionEvent) {

    boolean handled = onUp(motionEvent);
    // if the magnifier is activated, then remove the magnifier image from the app
    if (mIsShowMagnifer) {
      mMapView.hideMagnifier();
      mIsShowMagnifer = false;
      if (mTimer != null) {
        mTimer.cancel();
        mTimer = null;
      }
    }
    mGestureHandler.removeCallbacks(mLongPressedRunnable);
    // If not just an end to a pinch or scroll operation and the timeout threshold
    // has not been exceeded, then the user is highly likely tapping the map
    if (mIsDoubleTapEvent && !hasMovedBeyondThreshold(motionEvent) &&
            motionEvent.getEventTime() - mLastSinglePointerUpTime < DOUBLE_TAP_TIMEOUT &&
            motionEvent.getEventTime() - mLastScrollTime > DOUBLE_TAP_TIMEOUT &&
            // not just an end to a two finger tap/zoom operation
            motionEvent.getEventTime() - mLastMultiPointerTapTime > DOUBLE_TAP_TIMEOUT) {
      handled |= onDoubleTap(motionEvent);
    } else if ((motionEvent.getEventTime() - motionEvent.getDownTime() < TAP_TIMEOUT) && !mIsScrolling &&
        // Make sure that if the state machine ended multiple pointer events, we dont accidentally
        // fire another Map Clicked event.
        motionEvent.getEventTime() - mLastMultiPointerTapTime > 50
        && mIsGestureInProgress && !mDoubleTouchDragStarted) {
      onSingleTapUp(motionEvent);
      // Confirmation waits the double tap timeout. A following down that qualifies as a double tap
      // removes it before it runs.
      mGestureHandler.postDelayed(mSingleTapRunnable, DOUBLE_TAP_TIMEOUT);
      handled = true;
    } else if (!mIsDoubleTapEvent && motionEvent.getEventTime() - mLastPinchTime > DOUBLE_TAP_TIMEOUT) {
      handled |= onFling(mLastEvent, motionEvent, mLastVelocityX, mLastVelocityY);
    }

    cancelTimer();

    // Recorded for every single-pointer up, so each up is the reference for the next double tap
    // check.
    mLastSinglePointerUpTime = motionEvent.getEventTime();
    mIsGestureInProgress = false;
    mIsDoubleTapEvent = false;
    mIsScrolling = false;

    return handled;
  }

  /**
   * Compares the given motion event against the last down motion event, and tests whether any pointer has moved
   * beyond the panning threshold.
   *
   * @param motionEvent Motion event
   * @return True if a pointer has moved beyond the threshold.
   */
  private boolean hasMovedBeyondThreshold(MotionEvent motionEvent) {
    // Pointers are matched by index against mLastDownEvent. Any single pointer past either axis
    // threshold is enough.
    for (int i = 0; i < motionEvent.getPointerCount(); i++) {
      // Check that the X and Y movement had surpassed the thresholds
      if (Math.abs(mLastDownEvent.getX(i) - motionEvent.getX(i)) > mScreenWidthScrollThreshold ||
          Math.abs(mLastDownEvent.getY(i) - motionEvent.getY(i)) > mScreenHeightScrollThreshold) {
        // pointer has moved beyond the threshold
        return true;
      }
    }
    return false;
  }

  private void updateMagnifierPan(MotionEvent e) {
    int width = mMapView.getMagnifierWidth() / 2;
    if (e.getX() < width) {
      // The pan speed is fixed by where the finger first enters the edge band and is kept while it
      // stays there. At x = 30 the delta is -30, so each 16 ms tick drags -5 px.
      if (mMagnifierPanDeltaX == 0) {
        mMagnifierPanDeltaX = -e.getX();
      }
    } else if (e.getX() > mMapView.getWidth() - width) {
      if (mMagnifierPanDeltaX == 0) {
        mMagnifierPanDeltaX =  mMapView.getWidth() - e.getX();
      }
    } else {
      mMagnifierPanDeltaX = 0;

    }
    // The top band is the full magnifier width. With a half width of 100 and y = 50, the delta is
    // 100 - 50 = 50.
    if (e.getY() < width * 2) {
      if (mMagnifierPanDeltaY == 0) {
        mMagnifierPanDeltaY =  -e.getY() + width;
      }
    } else if (e.getY() > mMapView.getHeight() - width) {
      if (mMagnifierPanDeltaY == 0) {
        mMagnifierPanDeltaY = mMapView.getHeight() - e.getY();
      }
    } else {
      mMagnifierPanDeltaY = 0;
    }
    boolean isInPanMode = (Math.abs(mMagnifierPanDeltaX) > 0) || (Math.abs(mMagnifierPanDeltaY) > 0);
    if (isInPanMode) {
      // Only one timer runs at a time. Leaving every edge band cancels it.
      if (mTimer == null) {
        mTimer = new Timer();
        mTimer.schedule(new MagnifierPanTask(), 0, 16);
      }
    } else if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
  }

  private boolean showMagnifier(MotionEvent e) {
    boolean handled = false;
    // When map panning is off, the magnifier is not shown within one magnifier width of the top.
    // Returning false also clears mIsShowMagnifer in onLongPress.
    if (e.getY() < mMapView.getMagnifierWidth() && !mMapView.getInteractionOptions().canMagnifierPanMap()) {
      return handled;
    }
    double[] coordinate = new double[]{e.getX(), e.getY()};
    handled = mMapView.applyTransform(coordinate, true);
    if (handled && mMapView.getInteractionOptions().canMagnifierPanMap()) {
      updateMagnifierPan(e);
    }

    return handled;
  }

  /**
   * The map will jump to north up if the rotation is within the threshold.
   *
   * @param motionEvent motion event
   */
  private void snapRotationToNorth(MotionEvent motionEvent) {
    double rotationSnapAngle = mMapView.getInteractionOptions().getSnapToNorthThreshold();

    // A threshold of 0 or less turns snapping off.
    if (rotationSnapAngle > 0) {
      // Java's % keeps the sign of the dividend, so the value is made positive first. A rotation
      // of -355 becomes 355. Then 360 - 355 = 5 is within a threshold of 10, so the map snaps to
      // 0.
      double currentMapRotation = Math.abs(mMapView.getMapRotation() % 360);
      boolean isWithinAngle = ((currentMapRotation < rotationSnapAngle) ||
          ((360 - currentMapRotation) < rotationSnapAngle));
      if (isWithinAngle) {
        double[] midPoint;
        midPoint = calculateMidpoint(motionEvent);
        mMapView.rotate(0, midPoint[0], midPoint[1]);
      }
    }
  }

  /**
   * Returns the pinch to zoom gesture detector.
   * Use setPinchToZoomGestureDetector to provide custom behaviour for the PinchToZoomGestureDetector.
   *
   * @return The PinchToZoomGestureDetector
   */
  public PinchToZoomGestureDetector getPinchToZoomGestureDetector() {
    return mPinchToZoomGestureDetector;
  }

  /**
   * On double tap event.
   * The map will zoom in keeping the double tapped location anchored.
   *
   * @return true if the event is consumed, false if the event should continue
   * to propagate.
   */
  @Override
  public boolean onDoubleTap(MotionEvent motionEvent) {
    mMapView.zoomInAnimated(motionEvent.getX(), motionEvent.getY());
    return true;
  }

  /**
   * On double tap event. Event takes motion event parameter.
   *
   * @return true if the event is consumed, false otherwise
   */
  @Override
  public boolean onDoubleTapEvent(MotionEvent motionEvent) {
    return false;
  }

  /**
   * On double touch drag, a.k.a, one finger zoom
   *
   * @param motionEvent The motion event
   */
  @Override
  public boolean onDoubleTouchDrag(MotionEvent motionEvent) {

    mDoubleTouchDragStarted = true;
    float rawDeltaY = mLastEvent.getY() - motionEvent.getY();
    float normalisedDeltaY = rawDeltaY / mScreenHeight;
    double cappedNormalizedDeltaY = MathUtil.clamp(normalisedDeltaY, -0.25f, 0.25f);
    // The clamp keeps the factor between 0.25 and 1.75 per move event. A 96 px upward move on a
    // 1920 px tall display gives 96 / 1920 = 0.05 and a factor of 1.15, which multiplies the map
    // scale by 1.15.
    double scaleFactor = ((cappedNormalizedDeltaY * 3.0) + 1.0);
    // Anchored at half the display width and height, not at the finger.
    mMapView.zoomToScale(mMapView.getMapScale() * scaleFactor, mScreenWidth / 2.0, mScreenHeight / 2.0);
    mLastDoubleTouchDragTime = motionEvent.getEventTime();

    return true;
  }

  /**
   * On down event that is called after actionDown
   *
   * @return true if the event is consumed, false if the event should continue to propagate.
   */
  @Override
  public boolean onDown(MotionEvent motionEvent) {
    return false;
  }

  /**
   * Fling event. MapView will animate using the specified velocity.
   *
   * @return true if the event is consumed, false if the event should continue to propagate.
   */
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
    float vXAmplitude = Math.abs(vX);
    float vYAmplitude = Math.abs(vY);
    // The check adds the absolute x and y velocities rather than taking their vector length. At
    // density 2.625, 300 + 300 = 600 px/s passes the 525 px/s threshold. A velocity of 0 never
    // flings, which is what a long press relies on.
    if (vXAmplitude + vYAmplitude > mFlingVelocityThreshold) {
      float velocityScalingFactor = 3.0f;
      // The velocity is divided by 3 before it reaches the map, so a 1500 px/s fling animates at
      // 500.
      mMapView.fling(vX / velocityScalingFactor, vY / velocityScalingFactor);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Called on a long press; shows the magnifier.
   */
  @Override
  public void onLongPress(MotionEvent e) {
    mIsShowMagnifer = showMagnifier(e);
  }

  @Override
  public boolean onMultiPointerTap(MotionEvent e) {
    double[] zoomAffixPoint = calculateMidpoint(e);
    mMapView.zoomOutAnimated(zoomAffixPoint[0], zoomAffixPoint[1]);
    return true;
  }

  /**
   * Called during a multi-pointer move. Rotation starts once the angle change exceeds 10 degrees,
   * unless the gesture has been identified as a pinch. The rotation occurs about the pinch center.
   *
   * @param motionEvent MotionEvent
   * @param rotationDelta change in pointer angle, in degrees, since the rotation started
   * @return true if the event is consumed, false if the event should continue to propagate.
   */
  @Override
  public boolean onRotate(MotionEvent motionEvent, double rotationDelta) {
    // Compute center of pinch
    double[] pinchCenterPoint = calculateMidpoint(motionEvent);
    // Determine whether pan/zoom has been set
    boolean handled = false;
    boolean isPinchRotateDetected = mIsInRotation
        || !mIsPinchOnly && Math.abs(rotationDelta) > 10; // if 10 degrees exceeded, we treat gesture as rotate only
    if (isPinchRotateDetected) {
      if (!mIsInRotation) {
        // Initialise rotation
        mLastRotationAngle = calculateRotationAngle(motionEvent);
        mIsInRotation = true;
      } else {
        // Set Map Rotation
        double mapRotation = mLastMapRotation + rotationDelta; // start rotation, + delta from last angle.
        // The rotation is absolute: the map rotation recorded at pointer down plus the total angle
        // change, not an increment per event.
        mMapView.rotate(mapRotation, pinchCenterPoint[0], pinchCenterPoint[1]);
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // Keep the scale factor at or above 0.01
    float delta = Math.max(detector.getScaleFactor(), 0.01f);

    // delta > 1 (out) < 1 (in)
    mMapView.zoomToScale(mMapView.getMapScale() / delta, detector.getFocusX(), detector.getFocusY());
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    // implemented by subclasses
  }

  /**
   * Called by the View to forward motion events to the map view.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {

    // Two and three finger gestures do not generate onSingleTapConfirmed or onDoubleTap events.
    int nPointerCount = motionEvent.getPointerCount();
    int actionMasked = motionEvent.getActionMasked();
    //collapse attribution bar when map is touched
    mMapView.collapseAttributionBar();

    // The interacting flag spans from the first finger down to the last finger up.
    if (actionMasked == MotionEvent.ACTION_DOWN) {
      mMapView.setIsInteracting(true);
    }

    // ACTION_POINTER_UP still counts the lifting pointer. When one of two fingers lifts, the event
    // therefore takes the multi-touch path.
    boolean handled = (nPointerCount == 1 ? handleSinglePointerEvent(motionEvent, actionMasked)
        : handleMultiTouchEvent(motionEvent, actionMasked));
    // if pinch to zoom is enabled, then delegate the touch
    handled |= mPinchToZoomGestureDetector != null ?
        mPinchToZoomGestureDetector.onTouchEvent(motionEvent) : mScaleGestureDetector.onTouchEvent(motionEvent);

    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
      mMapView.setIsInteracting(false);
    }
    if (actionMasked == MotionEvent.ACTION_CANCEL) {
      mGestureHandler.removeCallbacks(mLongPressedRunnable);
      if (mIsShowMagnifer) {
        mMapView.hideMagnifier();
        mIsShowMagnifer = false;
      }
      cancelTimer();
      mIsDoubleTapEvent = false;
      mIsScrolling = false;
    }
    return handled;
  }

  /**
   * Method called when a single pointer ACTION_UP event is fired.
   *
   * @return true if the touch event is handled
   */
  @Override
  public boolean onUp(MotionEvent motionEvent) {
    return false;
  }

  /**
   * On single tap confirmed event. Event reports the current motion event.
   *
   * @return Returns true if manually handled
   */
  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    return true;
  }

  /**
   * This event occurs when the single finger goes up before a long press event.
   * Event reports current motion event.
   *
   * @return True if manually handled
   */
  @Override
  public boolean onSingleTapUp(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e) {
    // implemented by subclasses
  }

  /**
   * On scroll event for both one and two finger drag gestures. Event reports distance moved for the two motion
   * events and the current motion event.
   *
   * @return true if the event is consumed, false if the event should continue to propagate.
   */
  @Override
  public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
    // With a location display anchor in use, two-finger drags are not applied to the map.
    if (mMapView.isUseLocationDisplayAnchor() && motionEvent1.getPointerCount() >= 2) {
      return false;
    }
    mMapView.drag(distanceX, distanceY);
    return true;
  }

  /**
   * Runs on the Timer's own thread every 16 ms, dragging the map by one sixth of the current edge
   * delta.
   */
  public class MagnifierPanTask extends TimerTask {

    private static final int MAGNIFIER_PAN_FACTOR = 6;

    @Override
    public void run() {
      mMapView.drag(mMagnifierPanDeltaX / MAGNIFIER_PAN_FACTOR, mMagnifierPanDeltaY / MAGNIFIER_PAN_FACTOR);
    }
  }

  public void setPinchToZoomGestureDetector(PinchToZoomGestureDetector pinchToZoomGestureDetector) {
    mPinchToZoomGestureDetector = pinchToZoomGestureDetector;
  }
}
