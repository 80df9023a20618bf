package app.crypto;

import java.util.Collection;
import java.util.Set;

import com.esri.arcgisruntime.loadable.Loadable;

import tc.t_2;

public final class ResumeWithLoaded extends gd.j_2 implements fd.a_2 {
   public final xf.i_2<Collection<Loadable>> continuation;
   public final Set<Loadable> pending;

   public ResumeWithLoaded(xf.i_2<? super Collection<Loadable>> continuation, Set<Loadable> pending) {
      super(0);
      this.continuation = (xf.i_2<Collection<Loadable>>) continuation;
      this.pending = pending;
   }

   @Override
   public final Object x() {
      xf.i_2<Collection<Loadable>> cont = this.continuation;
      // Resumes only when cont.d() is true. The live pending set is passed itself, so later adds
      // are visible to the receiver.
      if (cont.d()) {
         cont.s(pending);
      }
      return t_2.a;
   }
}
