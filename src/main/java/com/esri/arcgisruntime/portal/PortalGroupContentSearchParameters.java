package com.esri.arcgisruntime.portal;

import app.concurrent.StringBuilderHelper;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import strings.Strings;

/**
 * Represents search parameters used to search the specified {@link PortalGroup} for {@link PortalItem}s.
 */
public final class PortalGroupContentSearchParameters {

  /**
   * Each request sends the start index and limit as "start" and "num", so these defaults apply to
   * every search. The start index defaults to 1 and the limit defaults to 10.
   */
  private static final int DEFAULT_RESULTS_LIMIT = 10;
  /**
   * The categories list starts empty. It is filled only through the list that getCategories
   * returns or by the copy in withStartIndex. Each entry becomes a separate "categories" request
   * parameter.
   */
  private final List<String> mCategories = new ArrayList<>();
  private final String mQuery;
  private int mLimit = DEFAULT_RESULTS_LIMIT;
  private boolean mIsSearchPublic = true;
  private Envelope mBoundingBox;
  private String mSortField;
  private PortalGroup.SortOrder mSortOrder = PortalGroup.SortOrder.ASCENDING;
  private int mStartIndex = 1;

  /**
   * Gives a new {@code PortalGroupContentSearchParameters} based on the specified {@link PortalItem.Type} and owner
   * parameters.
   *
   * @param type   the portal item type to search for
   * @param owner  the owner of the portal items
   * @param q      the search phrase to search for
   * @return new {@code PortalGroupContentSearchParameters} based on the specified parameters
   */
  public static PortalGroupContentSearchParameters createForItemsWithTypeAndOwnerAndSearchString(
      PortalItem.Type type, String owner, String q) {
    // The type clause always comes first. The owner and search phrase are only ever appended after
    // it.
    ArgumentChecks.requireNonNull(type, "type");
    StringBuilder queryBuilder = new StringBuilder();
    PortalUtils.appendTypeQuery(type, queryBuilder);
    if (StringUtils.isNotEmpty(owner)) {
      // A null or empty owner adds nothing. Otherwise the owner is quoted as given, so owner1 adds
      // the clause AND owner:"owner1".
      StringBuilderHelper.appendParts(queryBuilder, " AND ", "owner:\"", owner, "\"");
    }
    if (StringUtils.isNotEmpty(q)) {
      PortalUtils.appendAndClause(q, queryBuilder);
    }
    return new PortalGroupContentSearchParameters(queryBuilder.toString());
  }

  /**
   * Gives a new {@code PortalGroupContentSearchParameters} based on the specified list of {@link PortalItem.Type}s and
   * owner parameters.
   *
   * @param types  the {@link PortalItem.Type}s to search for
   * @param owner  the owner of the portal items
   * @param q      the search phrase to search for
   * @return new {@code PortalGroupContentSearchParameters} based on the specified parameters
   */
  public static PortalGroupContentSearchParameters createForItemsWithTypes(Iterable<PortalItem.Type> types,
      String owner, String q) {
    // The types iterable must hold at least one entry. The owner and phrase clauses below are
    // appended the same way as in the single-type factory.
    ArgumentChecks.requireNonEmptyIterable(types, "types");
    StringBuilder queryBuilder = new StringBuilder();
    PortalUtils.appendTypesQuery(types, queryBuilder);
    if (StringUtils.isNotEmpty(owner)) {
      StringBuilderHelper.appendParts(queryBuilder, " AND ", "owner:\"", owner, "\"");
    }
    if (StringUtils.isNotEmpty(q)) {
      PortalUtils.appendAndClause(q, queryBuilder);
    }
    return new PortalGroupContentSearchParameters(queryBuilder.toString());
  }

  /**
   * Create a new PortalGroupContentSearchParameters constructed out of the supplied query parameter.
   *
   * @param query a Lucene query to be used for searching
   */
  public PortalGroupContentSearchParameters(String query) {
    // A null or empty query is accepted. buildRequestParameters then searches on upload time up to
    // the moment of the call instead.
    mQuery = query;
  }

  /**
   * Create a new PortalGroupContentSearchParameters constructed out of the supplied query parameter and search limit.
   *
   * @param query a Lucene query to be used for searching
   * @param limit maximum number of results to return (default is 10, maximum is 100)
   */
  public PortalGroupContentSearchParameters(String query, int limit) {
    this(query);
    // The limit goes through setLimit, so the 1 to 100 check also applies to this constructor.
    setLimit(limit);
  }

  /**
   * Create a new PortalGroupContentSearchParameters constructed out of the supplied query and envelope parameters.
   *
   * @param query          a Lucene query to be used for searching
   * @param boundingEnvelope an extent to limit the search in
   */
  public PortalGroupContentSearchParameters(String query, Envelope boundingEnvelope) {
    this(query);
    setBoundingBox(boundingEnvelope);
  }

  /**
   * Create a new PortalGroupContentSearchParameters constructed out of the supplied envelope, without a query.
   *
   * @param boundingEnvelope an extent to limit the search in.
   */
  public PortalGroupContentSearchParameters(Envelope boundingEnvelope) {
    // mQuery is final and must be assigned in every constructor. Leaving it null here makes
    // buildRequestParameters fall back to the upload-time range.
    mQuery = null;
    setBoundingBox(boundingEnvelope);
  }

  /**
   * Gives a new {@code PortalGroupContentSearchParameters} based on the specified id parameter.
   *
   * @param itemId the item id to search for
   * @return a new {@code PortalGroupContentSearchParameters} based on the specified id parameter
   */
  public static PortalGroupContentSearchParameters createForItemWithId(String itemId) {
    ArgumentChecks.requireNonEmpty(itemId, "itemId");
    // The id is placed between quotes as given, so abc123 gives id:"abc123".
    return new PortalGroupContentSearchParameters("id:\"" + itemId + "\"");
  }

  /**
   * Gives a new {@code PortalGroupContentSearchParameters} based on the specified owner parameter.
   *
   * @param owner the owner to search for
   * @return a new {@code PortalGroupContentSearchParameters} based on the specified owner parameter
   */
  public static PortalGroupContentSearchParameters createForItemsWithOwner(String owner) {
    ArgumentChecks.requireNonEmpty(owner, "owner");
    return new PortalGroupContentSearchParameters("owner:\"" + owner + "\"");
  }

  /**
   * Gives a new {@code PortalGroupContentSearchParameters} based on the specified {@link PortalItem.Type} and search
   * parameters.
   *
   * @param type the portal item type to search for
   * @param q    the search phrase to search for
   * @return new {@code PortalGroupContentSearchParameters} based on the specified parameters
   */
  public static PortalGroupContentSearchParameters createForItemsWithTypeAndSearchString(PortalItem.Type type,
      String q) {
    ArgumentChecks.requireNonNull(type, "type");
    StringBuilder queryBuilder = new StringBuilder();
    PortalUtils.appendTypeQuery(type, queryBuilder);
    if (StringUtils.isNotEmpty(q)) {
      PortalUtils.appendAndClause(q, queryBuilder);
    }
    return new PortalGroupContentSearchParameters(queryBuilder.toString());
  }

  /**
   * Gives a copy of these {@code PortalGroupContentSearchParameters} with the start index from which the results will
   * be returned.
   *
   * @param startIndex A starting index from which search results will be returned
   * @return a copy with the given start index, or {@code null} if {@code startIndex} is negative
   */
  public PortalGroupContentSearchParameters withStartIndex(int startIndex) {
    // A negative index returns null rather than throwing, so callers must check the result. Zero
    // is accepted, here and by setStartIndex.
    if (startIndex < 0) {
      return null;
    }
    PortalGroupContentSearchParameters portalGroupContentSearchParameters = new PortalGroupContentSearchParameters(
        mQuery);
    // The copy shares the same Envelope instance but gets its own categories list. Adding
    // categories to the copy leaves this object unchanged.
    portalGroupContentSearchParameters.mBoundingBox = mBoundingBox;
    portalGroupContentSearchParameters.mCategories.addAll(mCategories);
    portalGroupContentSearchParameters.mLimit = mLimit;
    portalGroupContentSearchParameters.mIsSearchPublic = mIsSearchPublic;
    portalGroupContentSearchParameters.mSortField = mSortField;
    portalGroupContentSearchParameters.mSortOrder = mSortOrder;
    portalGroupContentSearchParameters.mStartIndex = startIndex;

    return portalGroupContentSearchParameters;
  }

  /**
   * gives a Envelope used to filter results.
   *
   * @return an envelope used to filter results
   */
  public Envelope getBoundingBox() {
    return mBoundingBox;
  }

  /**
   * Gives a {@link List} of categories to use filter 'category' of group content.
   *
   * @return a list of categories to use filter 'category' of group content
   */
  public List<String> getCategories() {
    // This returns the live list, not a copy. Adding to it is how categories are set, and the
    // change shows in later calls to buildRequestParameters.
    return mCategories;
  }

  /**
   * Gives the maximum number of results that are returned.
   *
   * @return the maximum number of results that are returned
   */
  public int getLimit() {
    return mLimit;
  }

  /**
   * Gives the search phrase to search for.
   *
   * @return The search phrase to search for
   */
  public String getQuery() {
    return mQuery;
  }

  /**
   * Gives the field by which to sort group content.
   * <p>
   * Default is null.
   *
   * @return the field by which to sort group content
   */
  public String getSortField() {
    return mSortField;
  }

  /**
   * Gives the order in which to sort group content.
   * <p>
   * Default is SortOrder.ASCENDING.
   *
   * @return the order in which to sort group content
   */
  public PortalGroup.SortOrder getSortOrder() {
    return mSortOrder;
  }

  /**
   * Gives a starting index from which search results will be returned. Starting index from 1.
   *
   * @return A starting index from which search results will be returned.
   */
  public int getStartIndex() {
    return mStartIndex;
  }

  /**
   * Gives {@code true}, if the results are filtered using 'searchpublic=true' search parameter, otherwise {@code
   * false}. {@code true} by default.
   *
   * @return {@code true}, if the results are filtered, otherwise {@code false}
   */
  public boolean isSearchPublic() {
    return mIsSearchPublic;
  }

  /**
   * Sets envelope to limit the search in.
   * <p>
   * Default is null.
   *
   * @param bbox an extent to limit the search in
   */
  public void setBoundingBox(Envelope bbox) {
    mBoundingBox = bbox;
  }

  /**
   * Sets the maximum number of results that are returned.
   * <p>
   * Default is 10.
   *
   * @param limit the maximum number of results that are returned, from 1 to 100
   */
  public void setLimit(int limit) {
    // A limit outside 1 to 100 is rejected before the field changes, so mLimit keeps its previous
    // value when the check fails.
    ArgumentChecks.requireInRange(limit, "limit", 1L, 100L);
    mLimit = limit;
  }

  /**
   * Indicates if the results are filtered using 'searchpublic=true' search parameter, otherwise {@code false}.
   * <p>
   * Default is true.
   *
   * @param searchPublic {@code true} if results will be filtered using true 'searchpublic' search parameter, otherwise
   * {@code false}
   */
  public void setSearchPublic(boolean searchPublic) {
    mIsSearchPublic = searchPublic;
  }

  /**
   * Sets the field by which to sort group content.
   * <p>
   * Default is null.
   *
   * @param field the field by which to sort group content.
   */
  public void setSortField(String field) {
    mSortField = field;
  }

  /**
   * Sets the order in which to sort group content.
   * <p>
   * Default is SortOrder.ASCENDING.
   *
   * @param order the order in which to sort group content
   */
  public void setSortOrder(PortalGroup.SortOrder order) {
    ArgumentChecks.requireNonNull(order, "sortOrder");
    mSortOrder = order;
  }

  /**
   * Sets a starting index from which search results will be returned. Starting index from 1.
   *
   * @param startIndex A starting index from which search results will be returned
   */
  public void setStartIndex(int startIndex) {
    // Zero passes this check even though the documented first index is 1.
    ArgumentChecks.requireNonNegative(startIndex, "startIndex");
    mStartIndex = startIndex;
  }

  /**
   * Builds the request parameters based on the properties set in this object plus the query.
   *
   * @param organizationId the organization id, or {@code null} if the search should not be limited to the organization
   * @return the request parameters
   */
  public List<Map.Entry<String, String>> buildRequestParameters(String organizationId) {
    ArrayList<Map.Entry<String, String>> queryParams = new ArrayList<>();
    // Exactly one "q" parameter is always sent. When mQuery is null or empty, the fallback is a
    // range on upload time. The lower bound is nineteen zeros. Six zeros before a 13-digit
    // millisecond value also make nineteen characters, so both ends have the same width.
    String query;
    // if the query is not empty, let it be used as is
    if (StringUtils.isNotEmpty(mQuery)) {
      query = mQuery;
    } else {
      // otherwise search for items uploaded up to now
      query = "uploaded: [0000000000000000000 TO 000000" + System.currentTimeMillis() + "]";
    }
    // The organization id is appended unquoted after the whole query. For example, the query
    // type:x with id o1 gives "type:x AND orgid:o1".
    if (StringUtils.isNotEmpty(organizationId)) {
      String q = Strings.concat(query, " AND orgid:", organizationId);
      queryParams.add(new AbstractMap.SimpleEntry<>("q", q));
    } else {
      queryParams.add(new AbstractMap.SimpleEntry<>("q", query));
    }

    // Parameters are added in this order: q, categories, sortOrder, num and start. bbox and
    // sortField follow only when they are set.
    for (String category : mCategories) {
      queryParams.add(new AbstractMap.SimpleEntry<>("categories", category));
    }
    // The sort order is sent as the enum's toString value. setSortOrder ensures it is never null.
    queryParams.add(new AbstractMap.SimpleEntry<>("sortOrder", mSortOrder.toString()));
    queryParams.add(new AbstractMap.SimpleEntry<>("num", String.valueOf(mLimit)));
    queryParams.add(new AbstractMap.SimpleEntry<>("start", String.valueOf(mStartIndex)));
    if (mBoundingBox != null) {
      String bbox = PortalUtils.extentToString(mBoundingBox);
      queryParams.add(new AbstractMap.SimpleEntry<>("bbox", bbox));
    }
    if (mSortField != null) {
      queryParams.add(new AbstractMap.SimpleEntry<>("sortField", mSortField));
    }

    return queryParams;
  }
}
