package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import java.net.UnknownHostException;
import java.util.Collection;

import tc.t_2;

public final class FailLoad extends gd.j_2 implements fd.a_2 {
   public final Loadable loadable;
   public final LoadWaiter waiter;
   public final xf.i_2<Collection<Loadable>> continuation;

   public FailLoad(Loadable loadable,
                   LoadWaiter waiter,
                   xf.i_2<? super Collection<Loadable>> continuation) {
      super(0);
      this.loadable = loadable;
      this.waiter = waiter;
      this.continuation = (xf.i_2<Collection<Loadable>>) continuation;
   }

   @Override
   public final Object x() {
      // Detaches the waiter first, so no further retries or status callbacks run for this
      // loadable.
      loadable.removeDoneLoadingListener(waiter);
      xf.i_2<Collection<Loadable>> cont = this.continuation;
      if (cont.d()) {
         Exception ex = loadable.getLoadError();
         // Uses a generic exception when the load error is null, so the continuation always
         // receives a non-null cause.
         if (ex == null) {
            ex = new UnknownHostException("Unknown load error");
         }
         Object failure = e.c_2.q(ex);
         cont.s(failure);
      }
      return t_2.a;
   }
}
