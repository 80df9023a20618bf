package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreStatisticsQueryParameters;

/**
 * The criteria of a statistics query. The criteria are kept here and handed to the core as a new
 * query object by {@link #getInternal()}.
 */
public final class StatisticsQueryParameters {

  private String mWhereClause = "";

  public StatisticsQueryParameters() {
  }

  public String getWhereClause() {
    return mWhereClause;
  }

  public void setWhereClause(String whereClause) {
    mWhereClause = whereClause == null ? "" : whereClause;
  }

  public CoreStatisticsQueryParameters getInternal() {
    CoreStatisticsQueryParameters coreParameters = new CoreStatisticsQueryParameters();
    coreParameters.setWhereClause(mWhereClause);
    return coreParameters;
  }
}
