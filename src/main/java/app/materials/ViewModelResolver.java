/*
 * Deferred lookup of the MaterialsArcGISProjectModel, where nothing is resolved until invoke. Each
 * invoke asks the provider function for a ViewModelStoreOwner, then passes it to z.k_2.o together
 * with the model's Kotlin class, a null, the factory function and the Koin scope, returning that
 * call's result.
 */
package app.materials;

import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final kotlin.jvm.functions.Function0 factory;
  public final Scope qualifier;
  public final kotlin.jvm.functions.Function0 viewModelProvider;

  public ViewModelResolver(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Scope paramsFactory) {
    super(0);
    this.viewModelProvider = function0;
    this.factory = function02;
    this.qualifier = paramsFactory;
  }

  @Override
  public final Object invoke() {
    return z.k_2.o((ViewModelStoreOwner) this.viewModelProvider.invoke(),
        Reflection.getOrCreateKotlinClass(MaterialsArcGISProjectModel.class), null, this.factory, this.qualifier);
  }
}
