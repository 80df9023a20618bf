/*
 * Wraps a native geodatabase feature table as an ArcGISFeatureTable. It adds the parent
 * Geodatabase, a check for local edits since a given time, and routing of native requests to a
 * RequestDispatcher. Wrappers come from one of two places. The public constructor builds a new
 * native table from an existing table and a RelationshipInfo, then registers the pair in a static
 * cache. Alternatively, createFromInternal looks up a native table in that cache.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.arcgisservices.RelationshipInfo;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeodatabaseFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.Calendar;

/**
 * Represents a feature table in a geodatabase.
 */
public final class GeodatabaseFeatureTable extends ArcGISFeatureTable {

  private final CoreGeodatabaseFeatureTable mCoreGeodatabaseFeatureTable;
  /**
   * Holds the Geodatabase wrapper once getGeodatabase has found one, and stays null until then.
   */
  private Geodatabase mCoreGeodatabase;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  public GeodatabaseFeatureTable(GeodatabaseFeatureTable serviceFeatureTable, RelationshipInfo relationshipInfo) {
    this(createCoreFeatureTable(serviceFeatureTable, relationshipInfo), true);
  }

  /**
   * addToCache is true from the public constructor and false from the cache callback, so each
   * native table is registered only once.
   */
  private GeodatabaseFeatureTable(CoreGeodatabaseFeatureTable coreGeodatabaseFeatureTable,
      boolean addToCache) {
    super(coreGeodatabaseFeatureTable);
    mCoreGeodatabaseFeatureTable = coreGeodatabaseFeatureTable;
    if (addToCache) {
      WRAPPER_CACHE.put(this, coreGeodatabaseFeatureTable);
    }
  }

  private static CoreGeodatabaseFeatureTable createCoreFeatureTable(
      GeodatabaseFeatureTable serviceFeatureTable, RelationshipInfo relationshipInfo) {
    // Both arguments are checked before any native table is made, so a null argument fails without
    // leaving a partial wrapper or cache entry.
    ArgumentChecks.checkNotNull(serviceFeatureTable, "table");
    ArgumentChecks.checkNotNull(relationshipInfo, "relationshipInfo");
    return new CoreGeodatabaseFeatureTable(serviceFeatureTable.getInternal(), relationshipInfo.getInternal());
  }

  public static GeodatabaseFeatureTable createFromInternal(
      CoreGeodatabaseFeatureTable coreGeodatabaseFeatureTable) {
    // A null native table returns null without touching the cache.
    return coreGeodatabaseFeatureTable != null ?
        WRAPPER_CACHE.get(coreGeodatabaseFeatureTable) :
        null;
  }

  public Geodatabase getGeodatabase() {
    // The lookup runs only while the field is null, so once a wrapper is found it is reused. If
    // the native table returns no geodatabase, the lookup is repeated on the next call.
    if (mCoreGeodatabase == null) {
      mCoreGeodatabase = Geodatabase
          .createFromInternal(mCoreGeodatabaseFeatureTable.getGeodatabase());
    }
    return mCoreGeodatabase;
  }

  @Override
  public CoreGeodatabaseFeatureTable getInternal() {
    return mCoreGeodatabaseFeatureTable;
  }

  /**
   * Returns a value indicating whether or not the {@link #getGeodatabase() parent geodatabase} of
   * this table contains local edits on this feature table since the given calendar
   * @param calendar the calendar to use
   * @return a value indicating whether or not the {@link #getGeodatabase() parent geodatabase} of
   * this table contains local edits on this feature table since the given calendar
   */
  public boolean hasLocalEditsSince(Calendar calendar) {
    ArgumentChecks.checkNotNull(calendar, "calendar");
    // The Calendar is converted to the native date form, and the native table performs the
    // comparison.
    return mCoreGeodatabaseFeatureTable.hasLocalEditsSince(CoreTypeConverter.toCoreDate(calendar));
  }

  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // The challenge info carries only the request's resource; its other two fields are left null.
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  /**
   * Must stay above WRAPPER_CACHE, because static fields initialize in textual order and the cache
   * needs a non-null callback.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>
      WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreGeodatabaseFeatureTable,
      GeodatabaseFeatureTable>() {
    @Override
    public GeodatabaseFeatureTable create(CoreGeodatabaseFeatureTable internal) {
      return new GeodatabaseFeatureTable(internal, false);
    }
  };

  private static final InternalWrapperCache<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>
      WRAPPER_CACHE = new InternalWrapperCache<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>
      (WRAPPER_CALLBACK);
}
