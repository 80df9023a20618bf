/*
 * Records a loaded loadable by detaching the waiter and then adding the loadable to the pending
 * set. A second add of the same loadable leaves the set unchanged, although the throttle that runs
 * this still counts that call.
 */
package app.crypto;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Set;

import kotlin.Unit;

public final class LoadedCollector extends Lambda implements Function0 {
   public final Loadable loadable;
   public final LoadWaiter waiter;
   public final Set<Loadable> pending;

   public LoadedCollector(Loadable loadable, LoadWaiter waiter, Set<Loadable> pending) {
      super(0);
      this.loadable = loadable;
      this.waiter = waiter;
      this.pending = pending;
   }

   @Override
   public final Object invoke() {
      loadable.removeDoneLoadingListener(waiter);
      pending.add(loadable);
      return Unit.INSTANCE;
   }
}
