/*
 * Removes each done-loading listener in the map from the loadable it is keyed by, one entry at a
 * time, and returns Unit. The map is read when invoked, so entries added before the call are
 * included. The argument must be a Throwable or the cast throws ClassCastException.
 */
package app.crypto;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Map;

import kotlin.Unit;

public final class ListenerCleanup extends Lambda implements Function1 {
   public final Map<Loadable, Runnable> listeners;

   public ListenerCleanup(Map<Loadable, Runnable> listeners) {
      super(1);
      this.listeners = listeners;
   }

   @Override
   public final Object invoke(Object p1) {
      Throwable th = (Throwable) p1;
      for (Map.Entry<Loadable, Runnable> entry : listeners.entrySet()) {
         Loadable loadable = entry.getKey();
         Runnable listener = entry.getValue();
         loadable.removeDoneLoadingListener(listener);
      }
      return Unit.INSTANCE;
   }
}
