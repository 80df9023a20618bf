package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Map;

import tc.t_2;

public final class ListenerCleanup extends gd.j_2 implements fd.l_2 {
   public final Map<Loadable, Runnable> listeners;

   public ListenerCleanup(Map<Loadable, Runnable> listeners) {
      super(1);
      this.listeners = listeners;
   }

   /**
    * Removes every listener in the map, whatever the throwable is, including null, so no waiter
    * stays attached after the wait ends.
    */
   @Override
   public final Object I(Object p1) {
      Throwable th = (Throwable) p1;
      for (Map.Entry<Loadable, Runnable> entry : listeners.entrySet()) {
         Loadable loadable = entry.getKey();
         Runnable listener = entry.getValue();
         loadable.removeDoneLoadingListener(listener);
      }
      return t_2.a;
   }
}
