package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreOrderBy;
import com.esri.arcgisruntime.internal.jni.CoreQueryParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * The criteria of a feature query. The criteria are kept here and handed to the core as a new
 * query object by {@link #getInternal()}.
 */
public class QueryParameters {

  private String mWhereClause = "";

  /**
   * Creates query parameters that match every feature.
   */
  public QueryParameters() {
  }

  /**
   * Gets the SQL where clause; empty when the query is not restricted by attributes.
   */
  public String getWhereClause() {
    return mWhereClause;
  }

  /**
   * Sets the SQL where clause, e.g. {@code "OBJECTID = 4"}. Null restores the empty clause.
   */
  public void setWhereClause(String whereClause) {
    mWhereClause = whereClause == null ? "" : whereClause;
  }

  /**
   * Builds the core query object from these criteria.
   */
  public CoreQueryParameters getInternal() {
    CoreQueryParameters coreQueryParameters = new CoreQueryParameters();
    coreQueryParameters.setWhereClause(mWhereClause);
    return coreQueryParameters;
  }

  /**
   * The order of the results: by a field, ascending or descending.
   */
  public static final class OrderBy {

    private final String mFieldName;
    private final SortOrder mSortOrder;

    public OrderBy(String fieldName, SortOrder sortOrder) {
      ArgumentChecks.checkNotEmpty(fieldName, "fieldName");
      ArgumentChecks.checkNotNull(sortOrder, "sortOrder");
      mFieldName = fieldName;
      mSortOrder = sortOrder;
    }

    public static OrderBy createFromInternal(CoreOrderBy coreOrderBy) {
      if (coreOrderBy == null) {
        return null;
      }
      return new OrderBy(coreOrderBy.getFieldName(),
          coreOrderBy.getSortOrder() == com.esri.arcgisruntime.internal.jni.SortOrder.DESCENDING ? SortOrder.DESCENDING
              : SortOrder.ASCENDING);
    }

    public String getFieldName() {
      return mFieldName;
    }

    public SortOrder getSortOrder() {
      return mSortOrder;
    }

    public CoreOrderBy getInternal() {
      return new CoreOrderBy(mFieldName, mSortOrder == SortOrder.DESCENDING
          ? com.esri.arcgisruntime.internal.jni.SortOrder.DESCENDING : com.esri.arcgisruntime.internal.jni.SortOrder.ASCENDING);
    }
  }

  /**
   * The direction of an {@link OrderBy}.
   */
  public enum SortOrder {
    ASCENDING,
    DESCENDING
  }
}
