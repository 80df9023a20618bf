package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Set;

import tc.t_2;

/**
 * Detaches the waiter so later callbacks from this loadable cannot use the shared throttle again.
 */
public final class LoadedCollector extends gd.j_2 implements fd.a_2 {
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
   public final Object x() {
      loadable.removeDoneLoadingListener(waiter);
      pending.add(loadable);
      return t_2.a;
   }
}
