package com.esri.arcgisruntime.internal.mapping.view;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Holds one listener and hands it events on the main thread.
 *
 * @param <L> the listener type
 * @param <E> the event type
 */
public abstract class ListenerRunner<L, E> {

  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  private final L mListener;

  public ListenerRunner(L listener) {
    mListener = listener;
  }

  /**
   * Calls the listener with the event.
   */
  /**
   * Hands the event to the listener; subclasses override this or {@link #notifyListener}.
   */
  public void onEvent(E event) {
    notifyListener(event);
  }

  public void notifyListener(E event) {
  }

  public void run(E event) {
    dispatch(event);
  }

  public L getListener() {
    return mListener;
  }

  /**
   * Calls {@link #onEvent} at once on the main thread, else posts it there.
   */
  public void dispatch(final E event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      onEvent(event);
    } else {
      MAIN_HANDLER.post(() -> onEvent(event));
    }
  }

  /**
   * Removes the first runner of the list that holds the listener.
   *
   * @return true if a runner was removed
   */
  public static <L> boolean removeListener(List<? extends ListenerRunner<L, ?>> runners, L listener) {
    for (ListenerRunner<L, ?> runner : runners) {
      if (runner.mListener == listener) {
        return runners.remove(runner);
      }
    }
    return false;
  }
}
