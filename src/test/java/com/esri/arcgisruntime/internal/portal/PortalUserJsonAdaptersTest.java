/*
 * Registers only PortalPrivilegeTypeAdapter and UnitSystemTypeAdapter on a plain GsonBuilder and
 * checks reading and writing with them. A privilege string's colon-separated parts give realm,
 * role, type and an optional subtype. Parts with no constant read as UNKNOWN, yet toJson writes
 * the original text back. Units match in any case, with "english" meaning IMPERIAL, and an
 * unmatched value reads as null.
 */
package com.esri.arcgisruntime.internal.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * The adapters a portal user's JSON is read with (as PortalUserTypeAdapter registers them): the
 * "privileges" strings and the "units" value.
 */
public class PortalUserJsonAdaptersTest {

  /**
   * With no other adapters registered, these two are tested on their own.
   */
  private final Gson mGson = new GsonBuilder()
      .registerTypeAdapter(PortalPrivilege.class, new PortalPrivilegeTypeAdapter())
      .registerTypeAdapter(UnitSystem.class, new UnitSystemTypeAdapter())
      .create();

  @Test
  public void readsPrivilegesAndKeepsUnknownPartsForTheWayBack() {
    PortalPrivilege[] privileges = mGson.fromJson(
        "[\"portal:user:createItem\", \"portal:admin:someNewPrivilege\", \"premium:user:geocode:stored\"]",
        PortalPrivilege[].class);

    // "portal:user:createItem" gives realm PORTAL, role USER and type CREATE_ITEM. With only three
    // parts, the subtype is NONE.
    assertEquals(PortalPrivilege.Realm.PORTAL, privileges[0].getRealm());
    assertEquals(PortalPrivilege.Role.USER, privileges[0].getRole());
    assertEquals(PortalPrivilege.Type.CREATE_ITEM, privileges[0].getType());
    assertEquals(PortalPrivilege.Subtype.NONE, privileges[0].getSubtype());

    // an unknown type and a fourth part are kept as text and written back unchanged
    assertEquals(PortalPrivilege.Type.UNKNOWN, privileges[1].getType());
    // The output is the same JSON string that was read, not text rebuilt from the UNKNOWN type.
    assertEquals("\"portal:admin:someNewPrivilege\"", mGson.toJson(privileges[1]));
    // The fourth part, "stored", matches no constant, so the subtype is UNKNOWN.
    assertEquals(PortalPrivilege.Subtype.UNKNOWN, privileges[2].getSubtype());
    assertEquals("\"premium:user:geocode:stored\"", mGson.toJson(privileges[2]));
  }

  @Test
  public void readsUnitsInAnyCaseAndNothingElse() {
    assertEquals(UnitSystem.IMPERIAL, mGson.fromJson("\"english\"", UnitSystem.class));
    assertEquals(UnitSystem.METRIC, mGson.fromJson("\"Metric\"", UnitSystem.class));
    // An unmatched value gives null rather than an exception.
    assertNull(mGson.fromJson("\"nautical\"", UnitSystem.class));
    // Writing uses the lower-case "english", the same text that reads as IMPERIAL.
    assertEquals("\"english\"", mGson.toJson(UnitSystem.IMPERIAL));
  }
}
