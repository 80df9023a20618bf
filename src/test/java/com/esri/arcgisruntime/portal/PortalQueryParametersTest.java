/*
 * Tests check how PortalQueryParameters builds the "q" search string from owner, group, types and
 * free text, and how toRequestParameters turns it into request fields with paging and sort
 * settings. Each test builds parameters with the chained setters, then compares getQuery or the
 * request map against exact expected strings.
 */
package com.esri.arcgisruntime.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search queries that portal item and group searches send ("q", paging and sorting), as
 * Portal.findItems and PortalGroup.findItemsAsync build them.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalQueryParametersTest {

  /**
   * Copies the entries into an insertion-ordered map so each test can look a field up by name; a
   * repeated key keeps its last value.
   */
  private static Map<String, String> asMap(List<Map.Entry<String, String>> entries) {
    Map<String, String> map = new LinkedHashMap<>();
    for (Map.Entry<String, String> entry : entries) {
      map.put(entry.getKey(), entry.getValue());
    }
    return map;
  }

  @Test
  public void typeClauseExcludesTypesWhoseNameContainsTheType() {
    PortalQueryParameters parameters = new PortalQueryParameters()
        .setQueryForItemsWithOwner("jdoe", PortalItem.Type.KML, "fire");

    // The KML clause also excludes "KML Collection", whose name contains "KML", so only plain KML
    // items match; the owner, type and free-text parts join with AND, and the text sits in
    // parentheses.
    assertEquals("owner:\"jdoe\" AND +type:\"KML\" -type:\"KML Collection\" AND (fire)", parameters.getQuery());
  }

  @Test
  public void typesOwnerAndGroupAreJoinedWithAnd() {
    PortalQueryParameters parameters = new PortalQueryParameters().setQuery(
        Arrays.asList(PortalItem.Type.WEBMAP, PortalItem.Type.FEATURE_SERVICE), "jdoe", "g1", "roads");

    // Several types become an OR of parenthesized per-type clauses, and Web Map excludes "Web
    // Mapping Application" in the same way.
    assertEquals("((+type:\"Web Map\" -type:\"Web Mapping Application\") OR (+type:\"Feature Service\"))"
        + " AND owner:\"jdoe\" AND group:\"g1\""
        + " AND (roads)", parameters.getQuery());
  }

  @Test
  public void requestParametersCarryTheOrganizationAndPaging() {
    PortalQueryParameters parameters = new PortalQueryParameters().setQueryForGroups("jdoe", null)
        .setSortField("title").setSortOrder(PortalQueryParameters.SortOrder.DESCENDING).setStartIndex(11);

    // With false, the organization is appended to the query as "orgid:org1"; "num" comes out as 10
    // even though no limit was set.
    Map<String, String> request = asMap(parameters.toRequestParameters(false, "org1"));

    assertEquals("owner:\"jdoe\" AND orgid:org1", request.get("q"));
    assertEquals("desc", request.get("sortOrder"));
    assertEquals("10", request.get("num"));
    assertEquals("11", request.get("start"));
    assertEquals("title", request.get("sortField"));
  }

  @Test
  public void withoutQueryTheSearchCoversEverythingUpToNow() {
    Map<String, String> items = asMap(new PortalQueryParameters().toRequestParameters(true, null));
    Map<String, String> groups = asMap(new PortalQueryParameters().toRequestParameters(false, null));

    // Only the prefix is compared because the range's upper bound depends on the current time;
    // items search on "uploaded" (true) and groups on "created" (false).
    assertTrue(items.get("q").startsWith("uploaded: [0000000000000000000 TO 000000"));
    assertTrue(groups.get("q").startsWith("created: [0000000000000000000 TO 000000"));
  }

  @Test
  public void nextPageKeepsTheSearchAndEndsAtANegativeStart() {
    PortalQueryParameters first = new PortalQueryParameters("fire", 25);

    // The next page keeps the query and limit and takes the new start, while a negative start
    // (below) yields null, which ends paging.
    PortalQueryParameters next = first.withNextStart(26);

    assertEquals("fire", next.getQuery());
    assertEquals(25, next.getLimit());
    assertEquals(26, next.getStartIndex());
    assertNull(first.withNextStart(-1));
  }

  @Test(expected = IllegalArgumentException.class)
  public void groupQueryNeedsAnOwnerOrATitle() {
    // An empty owner and a null title together leave nothing to search on.
    new PortalQueryParameters().setQueryForGroups("", null);
  }
}
