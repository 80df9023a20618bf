package app.data;

import params.ParamsFactory;

/**
 * Implemented by anything that can supply the ParamsFactory used as a data source.
 */
public interface DataSourceProvider {
  ParamsFactory getDataSource();
}
