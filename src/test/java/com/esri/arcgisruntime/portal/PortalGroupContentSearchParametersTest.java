/*
 * Builds search parameters with the static factories and checks their query text. It then checks
 * the name-value pairs from buildRequestParameters and the copy returned by withStartIndex. asMap
 * turns the entry list into a map so that each parameter can be looked up by name.
 */
package com.esri.arcgisruntime.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The searches of a group's content (PortalGroup.findItemsAsync): the query of each factory and the
 * request parameters sent to "content/groups/{id}/search".
 */
@RunWith(RobolectricTestRunner.class)
public class PortalGroupContentSearchParametersTest {

  /**
   * A LinkedHashMap keeps the entries in order, and a repeated key keeps its last value.
   */
  private static Map<String, String> asMap(List<Map.Entry<String, String>> entries) {
    Map<String, String> map = new LinkedHashMap<>();
    for (Map.Entry<String, String> entry : entries) {
      map.put(entry.getKey(), entry.getValue());
    }
    return map;
  }

  @Test
  public void factoriesBuildTypeOwnerAndPhraseClauses() {
    // WEB_SCENE becomes +type:"Web Scene" with a -type exclusion for "CityEngine Web Scene". The
    // owner clause and the parenthesised search string follow, joined with AND.
    assertEquals("+type:\"Web Scene\" -type:\"CityEngine Web Scene\" AND owner:\"jdoe\" AND (fire)",
        PortalGroupContentSearchParameters.createForItemsWithTypeAndOwnerAndSearchString(
            PortalItem.Type.WEB_SCENE, "jdoe", "fire").getQuery());
    // Each type becomes its own parenthesised clause, and WEBMAP also excludes Web Mapping
    // Application. The clauses are joined with OR inside an outer pair of parentheses, and the two
    // nulls add no owner or search clause.
    assertEquals("((+type:\"Web Map\" -type:\"Web Mapping Application\") OR (+type:\"Map Service\"))",
        PortalGroupContentSearchParameters.createForItemsWithTypes(
            Arrays.asList(PortalItem.Type.WEBMAP, PortalItem.Type.MAP_SERVICE), null, null).getQuery());
    assertEquals("id:\"abc123\"", PortalGroupContentSearchParameters.createForItemWithId("abc123").getQuery());
  }

  /**
   * An empty id is rejected with IllegalArgumentException.
   */
  @Test(expected = IllegalArgumentException.class)
  public void itemIdMustNotBeEmpty() {
    PortalGroupContentSearchParameters.createForItemWithId("");
  }

  @Test
  public void requestParametersAndTheNextPage() {
    PortalGroupContentSearchParameters parameters = PortalGroupContentSearchParameters.createForItemsWithOwner("jdoe");
    parameters.setLimit(5);
    parameters.setSortOrder(PortalGroup.SortOrder.DESCENDING);

    Map<String, String> request = asMap(parameters.buildRequestParameters("org1"));
    // withStartIndex returns a separate parameters object that keeps the query and the limit.
    PortalGroupContentSearchParameters next = parameters.withStartIndex(6);

    // The organization id is added only to the request's q value, as AND orgid:org1. getQuery on
    // the copy keeps just the owner clause.
    assertEquals("owner:\"jdoe\" AND orgid:org1", request.get("q"));
    assertEquals("desc", request.get("sortOrder"));
    // The limit is sent as num, and the DESCENDING sort order as desc.
    assertEquals("5", request.get("num"));
    assertEquals("owner:\"jdoe\"", next.getQuery());
    assertEquals(6, next.getStartIndex());
    assertEquals(5, next.getLimit());
    // A negative start index gives null instead of a parameters object.
    assertNull(parameters.withStartIndex(-1));
  }
}
