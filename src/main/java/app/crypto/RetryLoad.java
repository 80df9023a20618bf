package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import tc.t_2;

/**
 * Starts a new load. Each call uses one slot of the waiter's retry limit.
 */
public final class RetryLoad extends gd.j_2 implements fd.a_2 {
   public final Loadable loadable;

   public RetryLoad(Loadable loadable) {
      super(0);
      this.loadable = loadable;
   }

   @Override
   public final Object x() {
      loadable.retryLoadAsync();
      return t_2.a;
   }
}
