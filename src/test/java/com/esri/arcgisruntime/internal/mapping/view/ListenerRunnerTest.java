/*
 * Each ListenerRunner wraps one listener. When dispatch is called on the main thread, onEvent runs
 * at once. When it is called from another thread, the event is posted to the main looper and waits
 * there until the looper runs. removeListener finds runners in a list by the listener they wrap.
 */
package com.esri.arcgisruntime.internal.mapping.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The view and layer events reach their listeners on the main thread, through ListenerRunner.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenerRunnerTest {

  /**
   * The anonymous subclass passes each event straight to the consumer, so the listener sees
   * exactly the dispatched string.
   */
  private static ListenerRunner<Consumer<String>, String> runner(Consumer<String> listener) {
    return new ListenerRunner<Consumer<String>, String>(listener) {
      @Override
      public void onEvent(String event) {
        listener.accept(event);
      }
    };
  }

  @Test
  public void eventsFromAnotherThreadArriveOnTheMainThread() throws Exception {
    List<String> received = new ArrayList<>();
    List<Thread> threads = new ArrayList<>();
    ListenerRunner<Consumer<String>, String> runner = runner(event -> {
      received.add(event);
      threads.add(Thread.currentThread());
    });

    // The test itself runs on the main thread, so this event is delivered before dispatch returns.
    runner.dispatch("on main");
    assertEquals(1, received.size());

    // join waits until the worker has finished dispatching. The count below therefore shows that
    // the event was queued, not that it had yet to be sent.
    Thread worker = new Thread(() -> runner.dispatch("from worker"));
    worker.start();
    worker.join();
    assertEquals("not run on the worker thread", 1, received.size());
    // Running the queued main-looper tasks delivers the worker's event as the second entry, on the
    // test's own thread.
    ShadowLooper.idleMainLooper();
    assertEquals("from worker", received.get(1));
    assertEquals(Thread.currentThread(), threads.get(1));
  }

  @Test
  public void removeListenerRemovesOnlyThatListenersRunner() {
    // removeListener takes the runner list and a listener, removes the runner wrapping that
    // listener, and returns whether it removed one.
    List<ListenerRunner<Consumer<String>, String>> runners = new CopyOnWriteArrayList<>();
    Consumer<String> first = event -> { };
    Consumer<String> second = event -> { };
    runners.add(runner(first));
    runners.add(runner(second));

    assertTrue(ListenerRunner.removeListener(runners, first));
    assertEquals(1, runners.size());
    assertEquals(second, runners.get(0).getListener());
    // A second removal of the same listener finds no runner and returns false.
    assertFalse(ListenerRunner.removeListener(runners, first));
  }
}
