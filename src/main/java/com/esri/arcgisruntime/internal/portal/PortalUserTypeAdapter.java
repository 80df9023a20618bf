/*
 * Reads a portal user's JSON object into a PortalUser and writes one back out. Deserializing walks
 * each top-level entry once, pulling known keys into locals, handing access, role, privileges,
 * units, tags and groups to the Gson context, and collecting all other keys. Those leftovers are
 * split by a fixed name list into two maps before everything goes to populateProperties. The
 * target is the PortalUser given to the constructor, or a new one when that was null. Serializing
 * uses a private Gson built in the constructor, then lets PortalUtils amend the result.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.internal.util.GsonUtils;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PortalUserTypeAdapter implements JsonSerializer<PortalUser>, JsonDeserializer<PortalUser> {

  /**
   * When non-null, every deserialize call fills this same object rather than creating a new one.
   */
  private final PortalUser mPortalUser;
  private final Gson mGson;

  /**
   * Passed to PortalUtils.splitJsonMap to divide the keys that deserialize does not handle by name
   * between the unhandled and unsupported maps.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = {
      "availableCredits",
      "assignedCredits",
      "firstName",
      "lastName",
      "preferredView",
      "idpUsername",
      "lastLogin",
      "mfaEnabled",
      "storageUsage",
      "storageQuota",
      "roleId",
      "disabled",
      "culture",
      "region",
      "provider"
  };

  public PortalUserTypeAdapter(PortalUser portalUser) {
    // The private Gson carries its own naming strategy and adapters for groups, privileges and
    // units, because serialize uses it directly rather than the context it is handed.
    GsonBuilder gb = new GsonBuilder();
    gb.setFieldNamingStrategy(
        new GsonUtils.NamingStrategy());

    gb.registerTypeAdapter(PortalGroup.class, new PortalGroupAdapter(null));
    gb.registerTypeAdapter(PortalPrivilege.class, new PortalPrivilegeTypeAdapter());
    gb.registerTypeAdapter(UnitSystem.class, new UnitSystemTypeAdapter());
    mGson = gb.create();
    mPortalUser = portalUser;
  }

  @Override
  public PortalUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    String username = null;
    String fullName = null;
    String description = null;
    String email = null;
    String favGroupId = null;
    String orgId = null;
    String thumbnail = null;
    PortalUser.Access access = null;
    PortalUser.Role role = null;
    UnitSystem unitSystem = null;
    List<String> tags = new ArrayList<>();
    // Long.MIN_VALUE stands for a created or modified time absent from the JSON.
    long created = Long.MIN_VALUE;
    long modified = Long.MIN_VALUE;

    ArrayList<PortalGroup> unhandledMappedGroups = new ArrayList<PortalGroup>();
    ArrayList<PortalPrivilege> unhandledMappedPrivileges = new ArrayList<PortalPrivilege>();

    // getAsJsonObject throws if the element is not a JSON object.
    Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
    // Sized to the full entry count, an upper bound on the keys left unmatched below.
    Hashtable<String, JsonElement> attributePropertiesCopy = new Hashtable<String, JsonElement>(
        entrySet.size());
    for (Map.Entry<String, JsonElement> entry : entrySet) {
      if (entry.getKey().equals("username")) {
        username = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("fullName")) {
        fullName = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("description")) {
        description = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("email")) {
        email = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("favGroupId")) {
        favGroupId = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("access")) {
        // Going through the context means the adapters registered on the outer Gson decide how
        // these values are read.
        access = context.deserialize(entry.getValue(), PortalUser.Access.class);
      } else if (entry.getKey().equals("orgId")) {
        orgId = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("role")) {
        role = context.deserialize(entry.getValue(), PortalUser.Role.class);
      } else if (entry.getKey().equals("privileges")) {
        PortalPrivilege[] entries = context.deserialize(entry.getValue(),
            PortalPrivilege[].class);
        // A missing privileges key leaves this list empty rather than null.
        for (PortalPrivilege portalPrivilege : entries) {
          unhandledMappedPrivileges.add(portalPrivilege);
        }
      } else if (entry.getKey().equals("units")) {
        unitSystem = context.deserialize(entry.getValue(), UnitSystem.class);
      } else if (entry.getKey().equals("tags")) {
        // With a raw List, Gson picks element types itself, so a JSON string array yields strings.
        tags = context.deserialize(entry.getValue(),
            List.class);
      } else if (entry.getKey().equals("thumbnail")) {
        thumbnail = PortalUtils.getEntryString(entry);
      } else if (entry.getKey().equals("created")) {
        // getAsLong throws for a value that is not numeric, so both timestamps must be numbers.
        created = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("modified")) {
        modified = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("groups")) {
        PortalGroup[] entries = context.deserialize(entry.getValue(),
            PortalGroup[].class);
        for (PortalGroup portalGroup : entries) {
          unhandledMappedGroups.add(portalGroup);
        }
      } else {
        // Any key not named above is kept with its raw JsonElement for the split below.
        attributePropertiesCopy.put(entry.getKey(), entry.getValue());
      }
    }
    HashMap<String, Object> unhandledMappedProperties = new HashMap<String, Object>(
        attributePropertiesCopy.size());
    HashMap<String, Object> unsupportedProperties = new HashMap<String, Object>(
        attributePropertiesCopy.size());
    // Now split the unsupported properties
    PortalUtils.splitJsonMap(UNSUPPORTED_PROPERTY_NAMES,
        attributePropertiesCopy, unhandledMappedProperties,
        unsupportedProperties);

    // A supplied user is filled in place, so the caller's object and the return value are the same
    // instance.
    PortalUser portalUser = mPortalUser == null ? new PortalUser() : mPortalUser;
    portalUser.populateProperties(username, fullName, description, email, favGroupId, orgId, thumbnail, access, role,
        unitSystem, unhandledMappedPrivileges, tags, created, modified, unhandledMappedGroups,
        unhandledMappedProperties, unsupportedProperties);

    return portalUser;
  }

  @Override
  public JsonElement serialize(PortalUser src, Type typeOfSrc, JsonSerializationContext context) {
    // mGson's naming strategy decides the property names; the cast relies on a PortalUser
    // producing a JSON object.
    JsonObject returnObj = (JsonObject) mGson.toJsonTree(src);

    // PortalUtils then amends the same object from src before it is returned.
    PortalUtils.writeUnsupportedJson(src, returnObj);

    return returnObj;
  }
}
