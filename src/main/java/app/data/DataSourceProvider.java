package app.data;

import org.koin.core.qualifier.Qualifier;

/**
 * Implemented by anything that can supply the Koin qualifier used as a data source.
 */
public interface DataSourceProvider {
  Qualifier getDataSource();
}
