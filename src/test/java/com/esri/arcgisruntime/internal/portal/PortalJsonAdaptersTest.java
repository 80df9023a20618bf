/*
 * Reads literal JSON strings with Gson instances from PortalUtils and checks the PortalInfo,
 * PortalGroup and PortalUser getters, including how text codes become enum constants. The default
 * builder reads the portal and group answers. The user answer is read with the builder from
 * createGsonForUser, given null here.
 */
package com.esri.arcgisruntime.internal.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalInfo;
import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The portal's answers read with the Gson that the portal requests use (PortalUtils' adapters):
 * "portals/self", a group and a user with its groups.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalJsonAdaptersTest {

  /**
   * Built once per test instance from PortalUtils' default builder, the configuration used here
   * for portal info and groups.
   */
  private final Gson mGson = PortalUtils.createDefaultGson().create();

  @Test
  public void portalInfoReadsAccessOAuthHelperServicesAndKeepsTheVersion() {
    // Keys reach getters under other names: id gives the organization id, name gives the
    // organization name, and allSSL is read by isAllSsl. The first entry of helperServices.geocode
    // holds the geocode service.
    PortalInfo info = mGson.fromJson("{\"access\":\"private\",\"allSSL\":true,\"supportsOAuth\":true,"
        + "\"id\":\"org1\",\"name\":\"Field Org\",\"currentVersion\":\"10.3\",\"customBaseUrl\":\"maps.example.org\","
        + "\"helperServices\":{\"geocode\":[{\"url\":\"https://geo.example.org/GeocodeServer\","
        + "\"singleLineFieldName\":\"SingleLine\",\"placefinding\":true}]}}", PortalInfo.class);

    // The lower-case text "private" is mapped to the PRIVATE constant.
    assertEquals(PortalInfo.Access.PRIVATE, info.getAccess());
    assertTrue(info.isAllSsl());
    assertTrue(info.isSupportsOAuth());
    assertEquals("org1", info.getOrganizationId());
    assertEquals("Field Org", info.getOrganizationName());
    // currentVersion stays the string "10.3" and is not parsed as a number.
    assertEquals("10.3", info.getCurrentVersion());
    assertEquals("https://geo.example.org/GeocodeServer", info.getHelperServices().getGeocodeServices().get(0).getUrl());
    assertEquals("SingleLine", info.getHelperServices().getGeocodeServices().get(0).getSingleLineFieldName());
    assertTrue(info.getHelperServices().getGeocodeServices().get(0).isPlacefinding());
  }

  @Test
  public void unknownPortalAccessIsUnknown() {
    // "shared" matches no constant, so access reads as UNKNOWN instead of failing. supportsOAuth
    // is absent and reads as false.
    PortalInfo info = mGson.fromJson("{\"access\":\"shared\"}", PortalInfo.class);

    assertEquals(PortalInfo.Access.UNKNOWN, info.getAccess());
    assertFalse(info.isSupportsOAuth());
  }

  @Test
  public void groupReadsAccessSortingAndFlags() {
    // Text codes become constants: access "org" gives ORGANIZATION, sortField "title" gives TITLE
    // and sortOrder "desc" gives DESCENDING. created is in epoch milliseconds.
    PortalGroup group = mGson.fromJson("{\"id\":\"g1\",\"title\":\"Team\",\"owner\":\"jdoe\",\"access\":\"org\","
        + "\"sortField\":\"title\",\"sortOrder\":\"desc\",\"tags\":[\"fire\"],\"isInvitationOnly\":true,"
        + "\"created\":1500000000000}", PortalGroup.class);

    assertEquals("g1", group.getGroupId());
    assertEquals("Team", group.getTitle());
    assertEquals(PortalGroup.Access.ORGANIZATION, group.getAccess());
    assertEquals(PortalGroup.SortField.TITLE, group.getSortField());
    assertEquals(PortalGroup.SortOrder.DESCENDING, group.getSortOrder());
    assertEquals("fire", group.getTags().get(0));
    assertTrue(group.isInvitationOnly());
    // The created value of 1500000000000 ms arrives as a calendar whose time in milliseconds is
    // unchanged.
    assertEquals(1500000000000L, group.getCreated().getTimeInMillis());
  }

  @Test
  public void userReadsRoleAccessAndGroups() {
    // Users are read with the separate builder from createGsonForUser, not with mGson.
    PortalUser user = PortalUtils.createGsonForUser(null).create().fromJson("{\"username\":\"jdoe\","
        + "\"fullName\":\"J Doe\",\"role\":\"org_publisher\",\"access\":\"org\","
        + "\"groups\":[{\"id\":\"g1\",\"title\":\"Team\"}]}",
        PortalUser.class);

    assertEquals("jdoe", user.getUsername());
    assertEquals("J Doe", user.getFullName());
    // The role text org_publisher is read as PUBLISHER, and access "org" as ORGANIZATION, the same
    // code groups use.
    assertEquals(PortalUser.Role.PUBLISHER, user.getRole());
    assertEquals(PortalUser.Access.ORGANIZATION, user.getAccess());
    // Each object in groups becomes a PortalGroup, whose id gives the group id.
    assertEquals("g1", user.getGroups().get(0).getGroupId());
  }
}
