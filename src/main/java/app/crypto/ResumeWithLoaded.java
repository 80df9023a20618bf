package app.crypto;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;
import java.util.Collection;
import java.util.Set;

import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.Unit;

public final class ResumeWithLoaded extends Lambda implements Function0 {
   public final CancellableContinuation<Collection<Loadable>> continuation;
   public final Set<Loadable> pending;

   public ResumeWithLoaded(CancellableContinuation<? super Collection<Loadable>> continuation, Set<Loadable> pending) {
      super(0);
      this.continuation = (CancellableContinuation<Collection<Loadable>>) continuation;
      this.pending = pending;
   }

   @Override
   public final Object invoke() {
      CancellableContinuation<Collection<Loadable>> cont = this.continuation;
      // Resumes only when cont.isActive() is true. The live pending set is passed itself, so later adds
      // are visible to the receiver.
      if (cont.isActive()) {
         cont.resumeWith(pending);
      }
      return Unit.INSTANCE;
   }
}
