package app.crypto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Simple throttle that limits how many actions can run before a callback executes.
 */
public final class ThrottledRunner {
   public int count;
   public final int limit;
   public final Object lock;

   public ThrottledRunner(int limit) {
      this.limit = limit;
      this.lock = new Object();
   }

   /**
    * Runs [task] if under the limit and calls [onLimitReached] when the limit is hit.
    */
   public final void runLimited(Function0<Unit> task, Function0<Unit> onLimitReached) {
      synchronized (lock) {
         // After count reaches limit nothing runs. With limit 3, calls 1 to 3 run the task,
         // callback after call 3. Limit 0 runs neither.
         if (count < limit) {
            count++;
            task.invoke();
            if (count == limit) {
               onLimitReached.invoke();
            }
         }
      }
   }
}
