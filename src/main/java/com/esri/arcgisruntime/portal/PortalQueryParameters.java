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

import com.google.gson.annotations.SerializedName;
import strings.Strings;

/**
 * Parameters used to query Portal APIs that support paging and result sorting.
 */
public final class PortalQueryParameters {

  /**
   * An enumeration of possible result sort order.
   */
  public enum SortOrder {
    /**
     * Sort by ascending values.
     */
    @SerializedName("asc")
    ASCENDING("asc"),
    /**
     * Sort by descending values.
     */
    @SerializedName("desc")
    DESCENDING("desc");

    private final String mStringValue;

    /**
     * This value is what toString returns and what is sent as the "sortOrder" request parameter.
     * It matches the JsonName on each constant.
     */
    SortOrder(String value) {
      mStringValue = value;
    }

    @Override
    public String toString() {
      return mStringValue;
    }
  }

  /**
   * The closing quote is appended by each builder that uses this prefix.
   */
  private static final String QUERY_GROUP = "group:\"";

  private static final int DEFAULT_RESULTS_LIMIT = 10;

  private String mSortField;
  private SortOrder mSortOrder = SortOrder.ASCENDING;
  private String mQuery;
  /**
   * Paging starts at 1 unless changed.
   */
  private int mStartIndex = 1;
  private int mLimit = DEFAULT_RESULTS_LIMIT;
  private boolean mCanSearchPublic = true;
  private Envelope mBoundingBox;
  private final List<String> mCategories = new ArrayList<>();

  /**
   * Creates a portal query parameters object with the default limit to 10.
   */
  public PortalQueryParameters() {
  }

  /**
   * Creates a portal query parameters object with the given bounding box and the default limit to 10.
   *
   * @param boundingBox the bounding box to constrain portal items
   * @throws IllegalArgumentException if boundingBox has no spatial reference
   * @see #setBoundingBox(Envelope)
   */
  public PortalQueryParameters(Envelope boundingBox) {
    // Goes through the setter so the spatial reference check runs on construction too.
    this();
    setBoundingBox(boundingBox);
  }

  /**
   * Creates a portal query parameters object with the given query string and the default limit to 10.
   *
   * @param query the query to constrain portal items
   * @see #setQuery(String)
   */
  public PortalQueryParameters(String query) {
    this();
    setQuery(query);
  }

  /**
   * Creates a portal query parameters object with the given query string and limit.
   *
   * @param query the query to constrain portal items
   * @param limit limit the maximum number of portal items to return
   *
   * @see #setLimit(int)
   * @see #setQuery(String)
   */
  public PortalQueryParameters(String query, int limit) {
    this(query);
    // Assigned directly, like setLimit, with no range check.
    mLimit = limit;
  }

  /**
   * Creates a portal query parameters object with the given query string and bounding box.
   *
   * @param query the query to constrain portal items
   * @param boundingBox the bounding box to constrain portal items
   * @throws IllegalArgumentException if boundingBox has no spatial reference
   * @see #setQuery(String)
   * @see #setBoundingBox(Envelope)
   */
  public PortalQueryParameters(String query, Envelope boundingBox) {
    this();
    setQuery(query);
    setBoundingBox(boundingBox);
  }

  /**
   * Returns the geographic extent used to limit the search results.
   */
  public Envelope getBoundingBox() {
    return mBoundingBox;
  }

  /**
   * Returns the category filter currently associated with these parameters. Returns an empty list if none set.
   */
  public List<String> getCategories() {
    // This returns the field itself, not a copy, so categories are set by changing this list.
    // Those changes are what toRequestParameters sends and what withNextStart copies.
    return mCategories;
  }

  /**
   * Returns the limit by which to constrain the number of results.
   */
  public int getLimit() {
    return mLimit;
  }

  /**
   * Returns the search query. Can be <code>null</code>.
   */
  public String getQuery() {
    return mQuery;
  }

  /**
   * Returns the field by which to sort the results. Defaults to <code>null</code>.
   */
  public String getSortField() {
    return mSortField;
  }

  /**
   * Returns the order in which the results should be returned, assuming sorting is applied.
   *
   * @see #getSortField()
   */
  public SortOrder getSortOrder() {
    return mSortOrder;
  }

  /**
   * Returns the index of the first returned item in the overall ordered and filtered list of portal items.
   */
  public int getStartIndex() {
    return mStartIndex;
  }

  /**
   * Indicates whether public items can be searched or not. Defaults to <code>true</code>.
   */
  public boolean isCanSearchPublic() {
    return mCanSearchPublic;
  }

  /**
   * Sets the geographic extent to use to limit the search results.
   *
   * @param boundingBox the bounding box to constrain portal items
   * @throws IllegalArgumentException if there is no spatial reference
   */
  public PortalQueryParameters setBoundingBox(Envelope boundingBox) {
    // Null is allowed and clears the box. A non-null box must carry a spatial reference.
    if (boundingBox != null && boundingBox.getSpatialReference() == null) {
      throw new IllegalArgumentException("boundingBox must have a SpatialReference");
    }
    mBoundingBox = boundingBox;
    return this;
  }

  /**
   * Indicates whether public items can be searched or not.
   *
   * @param publicSearch <code>true</code> to search public results, <code>false</code> otherwise
   */
  public void setCanSearchPublic(boolean publicSearch) {
    mCanSearchPublic = publicSearch;
  }

  /**
   * Sets the limit by which to constrain the number of results. Defaults to 10.
   *
   * @param limit the limit by which to constrain the number of results
   */
  public PortalQueryParameters setLimit(int limit) {
    // Any int is stored, including zero or negative values, and is sent as "num".
    mLimit = limit;
    return this;
  }

  /**
   * Sets the search query to constrain portal items belonging to a given owner.
   *
   * @param owner owner of the items, must not be <code>null</code>
   * @param type  the type of the item or <code>null</code> for all types
   * @param query the search query or <code>null</code> for all
   * @return the portal query parameters with the new query
   */
  public PortalQueryParameters setQueryForItemsWithOwner(String owner, PortalItem.Type type, String query) {
    // Only null is rejected. An empty owner still produces an owner:"" clause.
    ArgumentChecks.checkNotNull(owner, "owner");
    StringBuilder queryBuilder = new StringBuilder();
    queryBuilder.append("owner:\"");
    queryBuilder.append(owner);
    queryBuilder.append("\"");
    if (type != null) {
      // The type clause is joined to the owner clause with " AND ".
      queryBuilder.append(" AND ");
      PortalUtils.appendTypeQuery(type, queryBuilder);
    }
    if (StringUtils.isNotEmpty(query)) {
      PortalUtils.appendAndClause(query, queryBuilder);
    }
    // Every query setter replaces mQuery outright. Clauses from earlier calls are never merged.
    mQuery = queryBuilder.toString();
    return this;
  }

  /**
   * Sets the search query to constrain portal items by types, owner and group.
   *
   * @param types   types of items to search for, must not be <code>null</code>
   * @param owner   owner of items to search in or <code>null</code> for all items
   * @param groupId id of a group with items to search in or <code>null</code> for all groups
   * @param query   the search query or <code>null</code> for all
   * @return the portal query parameters with the new query
   */
  public PortalQueryParameters setQuery(Iterable<PortalItem.Type> types, String owner, String groupId, String query) {
    ArgumentChecks.checkNotNull(types, "types");
    StringBuilder queryBuilder = new StringBuilder();
    PortalUtils.appendTypesQuery(types, queryBuilder);

    if (StringUtils.isNotEmpty(owner)) {
      StringBuilderHelper.appendParts(queryBuilder, " AND ", "owner:\"", owner, "\"");
    }

    if (StringUtils.isNotEmpty(groupId)) {
      StringBuilderHelper.appendParts(queryBuilder, " AND ", QUERY_GROUP, groupId, "\"");
    }

    if (StringUtils.isNotEmpty(query)) {
      PortalUtils.appendAndClause(query, queryBuilder);
    }

    mQuery = queryBuilder.toString();
    return this;
  }

  /**
   * Sets the search query to constrain portal items not belonging to a user.
   *
   * @param query the search query or <code>null</code> for all
   */
  public PortalQueryParameters setQuery(String query) {
    // Equivalent to the typed overload with no type and no group, so only the query text is used.
    return setQuery(null, null, query);
  }

  /**
   * Sets the search query to constrain portal groups.
   *
   * @param owner constraint by owner name or null
   * @param name constraint by title or null
   * @return the portal query parameters with the group query
   */
  public PortalQueryParameters setQueryForGroups(String owner, String name) {
    // At least one of the two must be non-empty. With both set, they are joined by " AND " with
    // owner first.
    if (StringUtils.isEmpty(owner) && StringUtils.isEmpty(name)) {
      throw new IllegalArgumentException("owner and title must not both be null or empty");
    }

    StringBuilder queryBuilder = new StringBuilder();
    if (StringUtils.isNotEmpty(owner)) {
      queryBuilder.append("owner:\"").append(owner).append("\"");
    }
    if (StringUtils.isNotEmpty(name)) {
      if (queryBuilder.length() > 0) {
        queryBuilder.append(" AND ");
      }
      queryBuilder.append("title:\"").append(name).append("\"");
    }
    mQuery = queryBuilder.toString();
    return this;
  }

  /**
   * Sets the search query to constrain portal items with a given item id.
   *
   * @param itemId the id of the item
   * @return the portal query parameters with the item id query
   */
  public PortalQueryParameters setQueryForItemWithId(String itemId) {
    ArgumentChecks.checkNotNull(itemId, "itemId");
    // Overwrites any earlier query with a single id clause.
    mQuery = "id:\"" + itemId + "\"";
    return this;
  }

  /**
   * Sets the search query to constrain portal items within a given group.
   *
   * @param groupId id of an existing group
   * @return the portal query parameters with the group items query
   */
  public PortalQueryParameters setQueryForItemsInGroup(String groupId) {
    ArgumentChecks.checkNotNull(groupId, "groupId");
    // An empty groupId passes this check but adds no group clause, leaving an empty query.
    return setQuery(null, groupId, null);
  }

  /**
   * Sets the search query to constrain portal items both by type and group. Any of the parameters can be
   * <code>null</code>.
   *
   * @param type  the type of the item or <code>null</code> for all types
   * @param group id of a group with items to search in or <code>null</code> for all groups
   * @param query the search query or <code>null</code> for all
   * @return the portal query parameters with the new query
   */
  public PortalQueryParameters setQuery(PortalItem.Type type, String group, String query) {
    StringBuilder queryBuilder = new StringBuilder();
    if (type != null) {
      PortalUtils.appendTypeQuery(type, queryBuilder);
    }

    if (StringUtils.isNotEmpty(group)) {
      // " AND " is written only after a type clause, so the query never starts with a separator.
      if (queryBuilder.length() > 0) {
        queryBuilder.append(" AND ");
      }
      queryBuilder.append(QUERY_GROUP);
      queryBuilder.append(group);
      queryBuilder.append("\"");
    }

    if (StringUtils.isNotEmpty(query)) {
      PortalUtils.appendAndClause(query, queryBuilder);
    }

    mQuery = queryBuilder.toString();
    return this;
  }

  /**
   * Sets the field by which to sort the results.
   *
   * @param sortField the field by which to sort the results
   */
  public PortalQueryParameters setSortField(String sortField) {
    mSortField = sortField;
    return this;
  }

  /**
   * Sets the order in which the results should be returned, assuming sorting is applied. Defaults to
   * {@link SortOrder#ASCENDING}.
   *
   * @param sortOrder the order in which the results should be returned
   * @see SortOrder
   * @see #setSortField(String)
   */
  public PortalQueryParameters setSortOrder(SortOrder sortOrder) {
    mSortOrder = sortOrder;
    return this;
  }

  /**
   * Sets the index of the first returned item in the overall ordered and filtered list of portal items.
   *
   * @param startIndex the index of the first returned portal items in the overall collection of portal items.
   */
  public PortalQueryParameters setStartIndex(int startIndex) {
    // Stored as given, with no check, and sent as "start".
    mStartIndex = startIndex;
    return this;
  }

  /**
   * Returns a copy of these parameters with a <code>mStartIndex</code> property equal to the given next start. Returns
   * <code>null</code> if the given index is negative.
   *
   * @param nextStartIndex the next start index for paging through the items
   * @return a copy of these parameters with the new index or <code>null</code> if the index is negative
   */
  public PortalQueryParameters withNextStart(int nextStartIndex) {
    // Only negative values give null. Zero is accepted, even though new parameters start at 1.
    if (nextStartIndex < 0) {
      return null;
    }
    // The copy gets its own category list holding the same strings, so later category changes on
    // either object don't affect the other. The bounding box reference is shared.
    PortalQueryParameters results = new PortalQueryParameters();
    results.mQuery = mQuery;
    results.mLimit = mLimit;
    results.mSortField = mSortField;
    results.mSortOrder = mSortOrder;
    results.mStartIndex = nextStartIndex;
    results.mCanSearchPublic = mCanSearchPublic;
    results.mBoundingBox = mBoundingBox;
    results.mCategories.addAll(mCategories);
    return results;
  }

  /**
   * Converts the parameters to request parameters to be added to a request
   * url.
   *
   * @param userAndGroup when no query is set, <code>true</code> filters on the upload date, <code>false</code> on the
   *                     creation date
   * @param orgId current user's org id or null
   * @return the request parameters for the portal items
   */
  public List<Map.Entry<String, String>> toRequestParameters(boolean userAndGroup, String orgId) {
    List<Map.Entry<String, String>> parameters = new ArrayList<>();
    String query;
    // An empty query counts as unset and falls through to the default date range.
    if (StringUtils.isNotEmpty(mQuery)) {
      query = mQuery;
    } else {
      // Without a query, the filter is a range from zero up to the time of this call, in
      // milliseconds. Both bounds are zero-padded, and the upper bound is read afresh on every
      // call, so two calls give different "q" values.
      query = userAndGroup ?
          "uploaded: [0000000000000000000 TO 000000" + System.currentTimeMillis() + "]" :
          "created: [0000000000000000000 TO 000000" + System.currentTimeMillis() + "]";
    }

    // The org clause is ANDed onto whichever query was chosen above, including the default date
    // range. An empty orgId adds nothing.
    if (StringUtils.isNotEmpty(orgId)) {
      parameters.add(new AbstractMap.SimpleEntry<>("q", Strings.concat(query, " AND orgid:", orgId)));
    } else {
      parameters.add(new AbstractMap.SimpleEntry<>("q", query));
    }

    // Each category becomes its own "categories" entry, in list order. An empty list adds none.
    for (String category : mCategories) {
      parameters.add(new AbstractMap.SimpleEntry<>("categories", category));
    }

    // The sort order is always sent, even with no sort field, and mSortOrder must be non-null here
    // because toString is called on it. The sort field below is sent only when it is non-null.
    parameters.add(new AbstractMap.SimpleEntry<>("sortOrder", mSortOrder.toString()));
    parameters.add(new AbstractMap.SimpleEntry<>("num", String.valueOf(mLimit)));
    parameters.add(new AbstractMap.SimpleEntry<>("start", String.valueOf(mStartIndex)));
    if (mBoundingBox != null) {
      parameters.add(new AbstractMap.SimpleEntry<>("bbox", PortalUtils.extentToString(mBoundingBox)));
    }

    if (mSortField != null) {
      parameters.add(new AbstractMap.SimpleEntry<>("sortField", mSortField));
    }

    return parameters;
  }
}
