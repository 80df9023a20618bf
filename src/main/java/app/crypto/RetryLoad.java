/*
 * Starts a new load attempt with retryLoadAsync. LoadWaiter passes it to its retry throttle for
 * each failure below the limit.
 */
package app.crypto;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.Unit;

public final class RetryLoad extends Lambda implements Function0 {
   public final Loadable loadable;

   public RetryLoad(Loadable loadable) {
      super(0);
      this.loadable = loadable;
   }

   @Override
   public final Object invoke() {
      loadable.retryLoadAsync();
      return Unit.INSTANCE;
   }
}
