package com.esri.arcgisruntime.portal;

import java.util.Locale;

/**
 * A privilege of a portal user, written by the portal as "realm:role:type" with an optional
 * fourth ":subtype" part (e.g. "portal:user:createItem"). Parts this class does not know become
 * UNKNOWN, and their text is kept in the type and subtype names.
 */
public final class PortalPrivilege {

  /** The realm, the first part. */
  public enum Realm {
    PORTAL("portal"),
    FEATURES("features"),
    PREMIUM("premium"),
    OPENDATA("opendata"),
    MARKETPLACE("marketplace"),
    UNKNOWN("unknown");

    private final String mValue;

    Realm(String value) {
      mValue = value;
    }

    @Override
    public String toString() {
      return mValue;
    }
  }

  /** The role, the second part. */
  public enum Role {
    ADMIN("admin"),
    PUBLISHER("publisher"),
    USER("user"),
    UNKNOWN("unknown");

    private final String mValue;

    Role(String value) {
      mValue = value;
    }

    @Override
    public String toString() {
      return mValue;
    }
  }

  /** The privilege itself, the third part; its text is the camel-case name the portal uses. */
  public enum Type {
    CREATE_GROUP,
    CREATE_ITEM,
    JOIN_GROUP,
    JOIN_NON_ORG_GROUP,
    SHARE_GROUP_TO_ORG,
    SHARE_GROUP_TO_PUBLIC,
    SHARE_TO_GROUP,
    SHARE_TO_ORG,
    SHARE_TO_PUBLIC,
    VIEW_ORG_GROUPS,
    VIEW_ORG_ITEMS,
    VIEW_ORG_USERS,
    PUBLISH_FEATURES,
    PUBLISH_TILES,
    PUBLISH_SCENES,
    EDIT,
    FULL_EDIT,
    GEOCODE,
    NETWORK_ANALYSIS,
    DEMOGRAPHICS,
    ELEVATION,
    UNKNOWN;

    @Override
    public String toString() {
      StringBuilder camel = new StringBuilder();
      for (String word : name().toLowerCase(Locale.ROOT).split("_")) {
        camel.append(camel.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
      }
      return camel.toString();
    }
  }

  /** The optional fourth part; NONE when the privilege has three parts. */
  public enum Subtype {
    NONE,
    UNKNOWN;

    @Override
    public String toString() {
      return name().toLowerCase(Locale.ROOT);
    }
  }

  private final Realm mRealm;
  private final Role mRole;
  private final Type mType;
  private final String mTypeName;
  private final Subtype mSubtype;
  private final String mSubtypeName;

  public PortalPrivilege(Realm realm, Role role, Type type, String typeName, Subtype subtype, String subtypeName) {
    mRealm = realm;
    mRole = role;
    mType = type;
    mTypeName = typeName;
    mSubtype = subtype;
    mSubtypeName = subtypeName;
  }

  public Realm getRealm() {
    return mRealm;
  }

  public Role getRole() {
    return mRole;
  }

  public Type getType() {
    return mType;
  }

  public String getTypeName() {
    return mTypeName;
  }

  public Subtype getSubtype() {
    return mSubtype;
  }

  public String getSubtypeName() {
    return mSubtypeName;
  }
}
