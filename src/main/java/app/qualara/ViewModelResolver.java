package app.qualara;

import androidx.lifecycle.t0_2;

import gd.Lambda;
import gd.Reflection;

import z.k_2;

import fd.Function0;

public final class ViewModelResolver extends Lambda implements Function0 {

  /**
   * Calls ownerProducer again on every call, and its result must be a t0_2. The model class,
   * parametersProducer and scopeQualifier go to k_2.o unchanged.
   */
  @Override
  public final Object x() {
      Function0 producer = this.ownerProducer;
      return k_2.o((t0_2) producer.x(), Reflection.a(MissionOverviewContainerModel.class), null, this.parametersProducer, this.scopeQualifier);

  }

  public ViewModelResolver(Function0 ownerProducer, Function0 parametersProducer, ni.a_2 scopeQualifier) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.parametersProducer = parametersProducer;
      this.scopeQualifier = scopeQualifier;
  }

  public final Function0 ownerProducer;

  public final Function0 parametersProducer;

  public final ni.a_2 scopeQualifier;
}
