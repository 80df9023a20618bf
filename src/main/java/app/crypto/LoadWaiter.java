/*
 * Listens for one loadable's status changes. A failed load goes to a retry throttle owned by this
 * waiter, which retries through RetryLoad and calls FailLoad when the limit is reached. A loaded
 * one goes to the throttle passed in, which adds the loadable to the pending set through
 * LoadedCollector and resumes the coroutine with that set through ResumeWithLoaded once that
 * throttle's limit is reached.
 */
package app.crypto;

import kotlinx.coroutines.CancellableContinuation;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Collection;
import java.util.Set;

public final class LoadWaiter implements Runnable {
   public final CancellableContinuation<Collection<Loadable>> continuation;
   public final Loadable loadable;
   public final ThrottledRunner retryThrottle;
   public final Set<Loadable> pending;
   public final ThrottledRunner throttle;

   public LoadWaiter(int retryLoadLimit,
                     CancellableContinuation<? super Collection<Loadable>> continuation,
                     Loadable loadable,
                     ThrottledRunner throttle,
                     Set<Loadable> pending) {
      this.continuation = (CancellableContinuation<Collection<Loadable>>) continuation;
      this.loadable = loadable;
      this.throttle = throttle;
      this.pending = pending;
      // With retryLoadLimit 3, the first two failures only retry. The third retries and then calls
      // FailLoad in the same call. Later failures do nothing, and a limit of 0 never runs either.
      this.retryThrottle = new ThrottledRunner(retryLoadLimit);
   }

   @Override
   public final void run() {
      // When continuation.isCancelled() is true the status is not read and nothing is recorded.
      if (continuation.isCancelled()) return;
      LoadStatus status = loadable.getLoadStatus();
      if (status != LoadStatus.LOADED) {
         if (status != LoadStatus.FAILED_TO_LOAD) {
            // Any other status leaves the listener attached and waits for the next callback.
            return;
         }
         // Retries until the limit is reached; reaching it reports the failure.
         Loadable l = loadable;
         retryThrottle.runLimited(
               new RetryLoad(l),
               new FailLoad(l, this, continuation));
         return;
      }

      Set<Loadable> pendingRef = pending;

      // LoadedCollector runs before the limit check, so the set already holds this loadable when
      // ResumeWithLoaded passes it on.
      throttle.runLimited(
            new LoadedCollector(loadable, this, pendingRef),
            new ResumeWithLoaded(continuation, pendingRef));
   }
}
