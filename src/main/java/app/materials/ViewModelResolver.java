package app.materials;

import androidx.lifecycle.t0_2;

import app.params.ParamsFactory;

import gd.x_2;

/**
 * Each call asks viewModelProvider for the owner, then resolves MaterialsArcGISProjectModel
 * against it with factory and qualifier.
 */
public final class ViewModelResolver extends gd.j_2 implements fd.a_2 {
  public final fd.a_2 factory;
  public final ParamsFactory qualifier;
  public final fd.a_2 viewModelProvider;

  public ViewModelResolver(fd.a_2 function0, fd.a_2 function02, ParamsFactory paramsFactory) {
    super(0);
    this.viewModelProvider = function0;
    this.factory = function02;
    this.qualifier = paramsFactory;
  }

  @Override
  public final Object x() {
    return z.k_2.o((t0_2) this.viewModelProvider.x(),
        x_2.a(MaterialsArcGISProjectModel.class), null, this.factory, this.qualifier);
  }
}
