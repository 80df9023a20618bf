/*
 * Converts colon-separated privilege strings to and from PortalPrivilege objects. Deserializing
 * strips the quotes and splits the text into realm, role, type and an optional subtype, matching
 * each part against its enum's toString and keeping UNKNOWN when no constant matches. Serializing
 * joins the same parts back with colons.
 */
package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class PortalPrivilegeTypeAdapter implements JsonSerializer<PortalPrivilege>, JsonDeserializer<PortalPrivilege> {

  @Override
  public PortalPrivilege deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    PortalPrivilege.Realm realm = PortalPrivilege.Realm.UNKNOWN;
    PortalPrivilege.Role role = PortalPrivilege.Role.UNKNOWN;
    PortalPrivilege.Type type = PortalPrivilege.Type.UNKNOWN;
    // NONE means the text had no fourth part; the subtype becomes UNKNOWN only once a fourth part
    // exists but matches no constant.
    PortalPrivilege.Subtype subtype = PortalPrivilege.Subtype.NONE;
    String typeName = subtype.toString();

    String jsonString = json.toString();
    String filteredJsonString = jsonString.substring(1, jsonString.length() - 1);
    // The limit of 4 keeps any further colons inside the last part, so a:b:c:d:e splits into a, b,
    // c and d:e.
    String[] privilegeParts = filteredJsonString.split(":", 4);

    // With fewer than three parts, realm, role and type all stay UNKNOWN.
    if (privilegeParts.length == 3 || privilegeParts.length == 4) {
      for (PortalPrivilege.Realm enumType : PortalPrivilege.Realm.values()) {
        if (enumType.toString().equals(privilegeParts[0])) {
          realm = enumType;
          break;
        }
      }

      for (PortalPrivilege.Role enumType : PortalPrivilege.Role.values()) {
        if (enumType.toString().equals(privilegeParts[1])) {
          role = enumType;
          break;
        }
      }

      for (PortalPrivilege.Type enumType : PortalPrivilege.Type.values()) {
        if (enumType.toString().equals(privilegeParts[2])) {
          type = enumType;
          break;
        }
      }

      if (privilegeParts.length == 4) {
        subtype = PortalPrivilege.Subtype.UNKNOWN;
        typeName = privilegeParts[3];

        for (PortalPrivilege.Subtype enumType : PortalPrivilege.Subtype.values()) {
          if (enumType.toString().equals(typeName)) {
            subtype = enumType;
            break;
          }
        }
      }
    }

    // With three or more parts the raw third part is passed next to the matched type; otherwise
    // the whole unquoted string is passed.
    return new PortalPrivilege(realm, role, type, privilegeParts.length > 2 ? privilegeParts[2] : filteredJsonString,
        subtype, typeName);
  }

  @Override
  public JsonElement serialize(PortalPrivilege src, Type typeOfSrc, JsonSerializationContext context) {
    StringBuilder json = new StringBuilder(src.getRealm().toString());
    json.append(':');
    json.append(src.getRole());
    json.append(':');
    // An UNKNOWN type writes the stored type name text in its place.
    if (src.getType() == PortalPrivilege.Type.UNKNOWN) {
      json.append(src.getTypeName());
    } else {
      json.append(src.getType());
    }

    // NONE adds no fourth part, UNKNOWN adds the stored subtype name, and any other subtype adds
    // its constant's text, giving realm:role:type:subtype.
    if (src.getSubtype() == PortalPrivilege.Subtype.UNKNOWN) {
      json.append(':');
      json.append(src.getSubtypeName());
    } else if (src.getSubtype() != PortalPrivilege.Subtype.NONE) {
      json.append(':');
      json.append(src.getSubtype());
    }

    String jsonString = json.toString();
    return new JsonPrimitive(jsonString);
  }
}
