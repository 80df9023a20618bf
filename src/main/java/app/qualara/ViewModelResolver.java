package app.qualara;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import z.k_2;

import kotlin.jvm.functions.Function0;

public final class ViewModelResolver extends Lambda implements Function0 {

  /**
   * Calls ownerProducer again on every call, and its result must be a ViewModelStoreOwner. The model class,
   * parametersProducer and scopeQualifier go to k_2.o unchanged.
   */
  @Override
  public final Object invoke() {
      Function0 producer = this.ownerProducer;
      return k_2.o((ViewModelStoreOwner) producer.invoke(), Reflection.getOrCreateKotlinClass(MissionOverviewContainerModel.class), null, this.parametersProducer, this.scopeQualifier);

  }

  public ViewModelResolver(Function0 ownerProducer, Function0 parametersProducer, org.koin.core.scope.Scope scopeQualifier) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.parametersProducer = parametersProducer;
      this.scopeQualifier = scopeQualifier;
  }

  public final Function0 ownerProducer;

  public final Function0 parametersProducer;

  public final org.koin.core.scope.Scope scopeQualifier;
}
