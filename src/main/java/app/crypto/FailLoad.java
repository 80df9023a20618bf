/*
 * Handles the final allowed load failure of a loadable. It detaches the LoadWaiter listener from
 * the loadable. If the coroutine is still waiting, it resumes the coroutine with the load error as
 * a thrown failure. LoadWaiter builds it and hands it to its retry throttle as the limit callback.
 */
package app.crypto;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;
import com.esri.arcgisruntime.loadable.Loadable;

import java.net.UnknownHostException;
import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;

public final class FailLoad extends Lambda implements Function0 {
   public final Loadable loadable;
   public final LoadWaiter waiter;
   public final CancellableContinuation<Collection<Loadable>> continuation;

   public FailLoad(Loadable loadable,
                   LoadWaiter waiter,
                   CancellableContinuation<? super Collection<Loadable>> continuation) {
      super(0);
      this.loadable = loadable;
      this.waiter = waiter;
      this.continuation = (CancellableContinuation<Collection<Loadable>>) continuation;
   }

   @Override
   public final Object invoke() {
      // The listener is detached first, so later status changes of this loadable no longer reach
      // the waiter.
      loadable.removeDoneLoadingListener(waiter);
      CancellableContinuation<Collection<Loadable>> cont = this.continuation;
      // The isActive guard keeps it from resuming a continuation that has already completed or
      // been cancelled.
      if (cont.isActive()) {
         Exception ex = loadable.getLoadError();
         if (ex == null) {
            // A null load error still yields a failure, so the waiting caller never receives a
            // success from this path.
            ex = new UnknownHostException("Unknown load error");
         }
         Object failure = ResultKt.createFailure(ex);
         cont.resumeWith(failure);
      }
      return Unit.INSTANCE;
   }
}
