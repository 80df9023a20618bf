package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.internal.jni.CoreLineOfSight;
import com.esri.arcgisruntime.internal.jni.LineOfSightTargetVisibility;
import com.esri.arcgisruntime.internal.jni.TargetVisibilityChangedCallback;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.EventListener;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An abstract class that represents a line of sight between two points.
 */
public abstract class LineOfSight extends Analysis {
  private final CoreLineOfSight mCoreLineOfSight;

  /**
   * Copy-on-write lets the callback iterate a snapshot while listeners are added or removed on
   * other threads. Each add copies the list, which suits rare registration and frequent dispatch.
   */
  private final List<ListenerRunner<TargetVisibilityChangedListener,
      TargetVisibilityChangedEvent>> mTargetVisibilityChangedRunners = new CopyOnWriteArrayList<>();
  /**
   * Created in a field initializer. Initializers run after super(...) and before the constructor
   * body, so this is non-null when it is registered.
   */
  private final TargetVisibilityChangedCallback
      mCoreTransactionStatusChangedCallback = new TargetVisibilityChangedCallback() {
    @Override
    public void onTargetVisibilityChanged(LineOfSightTargetVisibility status) {
      // With no listeners, no event is built and no status conversion happens.
      if (!mTargetVisibilityChangedRunners.isEmpty()) {
        // A single event object is shared by every runner for this change.
        TargetVisibilityChangedEvent event = new TargetVisibilityChangedEvent(
            LineOfSight.this, CoreTypeConverter.toTargetVisibility(status));
        for (ListenerRunner<TargetVisibilityChangedListener, TargetVisibilityChangedEvent> runner :
            mTargetVisibilityChangedRunners) {
          // Runners are called in the order they were registered.
          runner.dispatch(event);
        }
      }
    }
  };

  /**
   * Constructs a LineOfSight backed by the specified core line of sight.
   */
  public LineOfSight(CoreLineOfSight internal) {
    // Field initializers run only after this call returns, so the callback cannot be registered
    // earlier in the constructor.
    super(internal);

    mCoreLineOfSight = internal;
    // Visibility changes from the core object reach the listeners only through this callback.
    mCoreLineOfSight.setTargetVisibilityChangedCallback(mCoreTransactionStatusChangedCallback);
  }

  /**
   * Returns the default width of the line used to connect the observer location to the target location when drawing
   * the line of sight in a GraphicsOverlay.
   *
   * @return the line width
   */
  public static float getLineWidth() {
    // Line width and colors are static defaults. Changing one affects every line of sight that
    // uses the defaults, not just one instance.
    return CoreLineOfSight.getLineWidth();
  }

  /**
   * Returns the default color applied to the line used to connect the observer location to the target location when
   * the line of sight is drawn in a geometry layer when the line is obstructed.
   *
   * @return the color
   */
  public static int getObstructedColor() {
    // Converted from the core color type to an int on every call.
    return CoreTypeConverter.toColorInt(CoreLineOfSight.getObstructedColor());
  }

  /**
   * Returns the default color applied to the line that connects the observer location to the target location when the
   * line of sight is drawn in a geometry layer, in the case that the line is visible.
   *
   * @return the color
   */
  public static int getVisibleColor() {
    return CoreTypeConverter.toColorInt(CoreLineOfSight.getVisibleColor());
  }

  /**
   * Sets the default width of the line used to connect the observer location to the target location when drawing the
   * line of sight in a GraphicsOverlay.
   *
   * @param lineWidth The default line width
   */
  public static void setLineWidth(float lineWidth) {
    CoreLineOfSight.setLineWidth(lineWidth);
  }

  /**
   * Sets the default color applied to the line used to connect the observer location to the target location when the
   * line of sight is drawn in a geometry layer when the line is obstructed.
   *
   * @param color The color represented by an integer
   */
  public static void setObstructedColor(int color) {
    CoreLineOfSight.setObstructedColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Sets the default color applied to the line that connects the observer location to the target location when the
   * line of sight is drawn in a geometry layer, in the case that the line is visible.
   *
   * @param color The color represented by an integer
   */
  public static void setVisibleColor(int color) {
    CoreLineOfSight.setVisibleColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Adds a listener for when the visibility of the target location changes.
   *
   * @param listener the listener to be notified when the target visibility changes
   */
  public void addTargetVisibilityChangedListener(final TargetVisibilityChangedListener listener) {
    // Adding the same listener twice creates two runners, so it is notified twice per change. No
    // null check is made here.
    mTargetVisibilityChangedRunners.add(new ListenerRunner<TargetVisibilityChangedListener,
        TargetVisibilityChangedEvent>(listener) {
      @Override
      public void onEvent(TargetVisibilityChangedEvent event) {
        listener.targetVisibilityChanged(event);
      }
    });
  }

  @Override
  public CoreLineOfSight getInternal() {
    return mCoreLineOfSight;
  }

  /**
   * Returns the value of the target visibility. If the target is not within the view extent, or the line of sight
   * extent, the visibility will be equal to the TargetVisibility enum value Unknown.
   *
   * @return The state of the visibility
   */
  public TargetVisibility getTargetVisibility() {
    // Read from the core object on every call, whether or not any listener is registered.
    return CoreTypeConverter.toTargetVisibility(mCoreLineOfSight.getTargetVisibility());
  }

  /**
   * Removes the specified listener from the line of sight class.
   *
   * @param listener A TargetVisibilityChangedListener to be removed
   * @return boolean true if the listener was removed or false otherwise
   */
  public boolean removeTargetVisibilityChangedListener(final TargetVisibilityChangedListener listener) {
    return ListenerRunner.removeListener(mTargetVisibilityChangedRunners, listener);
  }

  /**
   * Interface for the function handler used to receive target visibility change events.
   */
  public interface TargetVisibilityChangedListener extends EventListener {
    /**
     * Event triggered when a target visibility change operation has a new TargetVisibility value.
     *
     * @param event the event containing information about the change
     */
    void targetVisibilityChanged(TargetVisibilityChangedEvent event);
  }

  /**
   * The event that comes from a target visibility change after an operation. Contains the value of the
   * target visibility as well as a reference to the object that created this
   * change.
   */
  public static final class TargetVisibilityChangedEvent extends EventObject {
    /**
     * Serialization version for the event. EventObject keeps its source transient, so the source
     * is not serialized.
     */
    private static final long serialVersionUID = 1L;
    private final TargetVisibility mTargetVisibility;

    /**
     * Constructs an event representation.
     *
     * @param source           the original source of the change
     * @param targetVisibility the target visibility state
     */
    public TargetVisibilityChangedEvent(LineOfSight source, TargetVisibility targetVisibility) {
      super(source);
      mTargetVisibility = targetVisibility;
    }

    /**
     * Gets the object on which this change occurred.
     *
     * @return the original source of the change
     */
    @Override
    public LineOfSight getSource() {
      // The cast always succeeds because the only constructor takes a LineOfSight source.
      return (LineOfSight) super.getSource();
    }

    /**
     * Gets the new target visibility value.
     *
     * @return the target visibility value
     */
    public TargetVisibility getTargetVisibility() {
      return mTargetVisibility;
    }
  }

  /**
   * An enum representing the state of the visibility between the
   * source of the line of sight, and the target location
   */
  public enum TargetVisibility {
    /**
     * The target location can be seen by the source.
     */
    VISIBLE,

    /**
     * The target location cannot be seen by the source.
     */
    OBSTRUCTED,

    /**
     * The target location was outside the bounds of the LineOfSight extent.
     */
    UNKNOWN
  }
}
