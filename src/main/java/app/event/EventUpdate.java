/*
 * Models an event update read from JSON through Gson field mapping. The outer object holds one
 * Properties, which carries an id, raw source and operation strings, and an EventData payload.
 * EventData groups an optional mission, a group (EventTeam), an item (EventItem), the item's JSON
 * kept unparsed, a list of added members and a list of removed usernames. Gson writes the fields;
 * the code here only reads them through getters. Properties turns its raw strings into int codes
 * by scanning code tables for a matching name, and EventItem derives a numeric item type from its
 * type and file name. Both fall back to fixed codes when nothing matches.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import app.callbacks.ArrayFactory;
import app.mission.ExportFileType;
import app.mission2.MissionInfo;
import app.source.SourceCodes;
import kotlin.jvm.internal.Intrinsics;
import app.types.TypeCodes;
import com.google.gson.JsonElement;
import java.util.List;
import kotlin.text.StringsKt;
import java.util.Set;
import model.ItemAction;

public final class EventUpdate {
  /**
   * The only field. equals compares it with Intrinsics.areEqual, which counts two nulls as equal,
   * so two updates without properties are equal.
   */
  @SerializedName("properties")
  @Expose
  private Properties properties;

  public final Properties getProperties() {
    return this.properties;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof EventUpdate)) {
      return false;
    }
    EventUpdate o = (EventUpdate) other;
    if (!Intrinsics.areEqual(this.properties, o.properties)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return this.properties.hashCode();
  }

  @Override
  public String toString() {
    return "EventUpdate(properties=" + this.properties + ")";
  }

  /**
   * Every key is optional in the JSON, and an absent one leaves its field null, so each getter
   * here may return null and callers must check.
   */
  public static final class EventData {
    @SerializedName("mission")
    @Expose
    private MissionInfo mission;
    @SerializedName("group")
    @Expose
    private EventTeam group;
    @SerializedName("item")
    @Expose
    private EventItem item;
    /**
     * Kept as a raw JsonElement instead of a typed class, so its shape is left to whoever reads
     * it. equals compares it with JsonElement's own structural equality.
     */
    @SerializedName("itemData")
    @Expose
    private JsonElement itemData;
    @SerializedName("addedUsers")
    @Expose
    private List<EventMember> addedUsers;
    /**
     * Removed users arrive only as plain strings, while addedUsers holds full EventMember records.
     * toString prints this list as removedMemberUsernames.
     */
    @SerializedName("removedUsers")
    @Expose
    private List<String> removedUsers;

    /**
     * Gson can call this no-argument constructor before it fills fields from the JSON, so any key
     * missing from the input leaves its field at the null set here.
     */
    public EventData() {
      this.mission = null;
      this.group = null;
      this.item = null;
      this.itemData = null;
      this.addedUsers = null;
      this.removedUsers = null;
    }

    public final MissionInfo getMission() {
      return this.mission;
    }

    public final EventTeam getGroup() {
      return this.group;
    }

    public final EventItem getItem() {
      return this.item;
    }

    public final JsonElement getItemData() {
      return this.itemData;
    }

    public final List<EventMember> getAddedUsers() {
      return this.addedUsers;
    }

    public final List<String> getRemovedUsers() {
      return this.removedUsers;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof EventData)) {
        return false;
      }
      EventData o = (EventData) other;
      if (!Intrinsics.areEqual(this.mission, o.mission)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.group, o.group)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.item, o.item)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.itemData, o.itemData)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.addedUsers, o.addedUsers)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.removedUsers, o.removedUsers)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the six fields in declaration order with the usual 31 multiplier and counts a null
      // as 0, which matches equals accepting null in each field. Reordering the terms would change
      // the hash values but keep them consistent with equals.
      return ((((((((((this.mission == null ? 0 : this.mission.hashCode()) * 31) + (this.group == null ? 0 : this.group.hashCode())) * 31) + (this.item == null ? 0 : this.item.hashCode())) * 31) + (this.itemData == null ? 0 : this.itemData.hashCode())) * 31) + (this.addedUsers == null ? 0 : this.addedUsers.hashCode())) * 31) + (this.removedUsers == null ? 0 : this.removedUsers.hashCode());
    }

    @Override
    public String toString() {
      // The labels printed here differ from the JSON keys. For example, group prints as eventTeam
      // and itemData as rawItemData, so log text does not show the wire names.
      return "EventData(missionInfo=" + this.mission + ", eventTeam=" + this.group + ", eventItem=" + this.item + ", rawItemData=" + this.itemData + ", addedMembers=" + this.addedUsers + ", removedMemberUsernames=" + this.removedUsers + ")";
    }
  }

  /**
   * A group reference made of an id, a title and a snippet. toString prints the snippet under the
   * label description.
   */
  public static final class EventTeam {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("snippet")
    @Expose
    private String snippet;

    public final String getId() {
      return this.id;
    }

    public final String getTitle() {
      return this.title;
    }

    public final String getSnippet() {
      return this.snippet;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof EventTeam)) {
        return false;
      }
      EventTeam o = (EventTeam) other;
      if (!Intrinsics.areEqual(this.id, o.id)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.title, o.title)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.snippet, o.snippet)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Counts a null id, title or snippet as 0, matching equals, which accepts null in each.
      return ((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.snippet == null ? 0 : this.snippet.hashCode());
    }

    @Override
    public String toString() {
      return "EventTeam(id=" + this.id + ", title=" + this.title + ", description=" + this.snippet + ")";
    }
  }

  /**
   * Item metadata. The three long fields are primitives, so a missing created, modified or size
   * key leaves 0 instead of null, and equals compares them with !=.
   */
  public static final class EventItem {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Parsed into a Set, so repeated keywords in the JSON collapse into one entry.
     */
    @SerializedName("typeKeywords")
    @Expose
    private Set<String> typeKeywords;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("created")
    @Expose
    private long created;
    @SerializedName("modified")
    @Expose
    private long modified;
    @SerializedName("size")
    @Expose
    private long size;

    public final String getId() {
      return this.id;
    }

    public final String getTitle() {
      return this.title;
    }

    public final String getName() {
      return this.name;
    }

    public final String getType() {
      return this.type;
    }

    public final long getCreated() {
      return this.created;
    }

    public final long getModified() {
      return this.modified;
    }

    public final long getSize() {
      return this.size;
    }

    public final String getDescription() {
      return this.description;
    }

    // Uses the known type code for the raw type; otherwise 1 for a recognised file type, else 6.
    public final int getItemType() {
      ExportFileType unknown = ExportFileType.UNKNOWN;
      int fallback = 6;
      // Scans the int codes from ArrayFactory.values(6) in order and keeps the first whose
      // TypeCodes name equals the raw type string. itemType stays 0 when none matches, and that 0
      // triggers the fallback below.
      int[] iArr = ArrayFactory.values(6);
      int length = iArr.length;
      int itemType = 0;
      int i = 0;
      while (true) {
        if (i >= length) {
          break;
        }
        int it = iArr[i];
        if (Intrinsics.areEqual(TypeCodes.toName(it), this.type)) {
          itemType = it;
          break;
        }
        i++;
      }
      if (itemType == 0) {
        // Takes the text after the last dot of name, or an empty string when name is null or has
        // no dot. For example, "site.tpk" gives "tpk", "a.b.zip" gives "zip" and "readme" gives
        // "". The variable holds that extension.
        String nameNoExt = this.name != null ? StringsKt.substringAfterLast(this.name, '.', "") : "";
        ExportFileType t;
        // The raw types "Form" and "QuickCapture Project" are decided by type alone, before any
        // extension check, so the file name does not matter for them.
        if (Intrinsics.areEqual(this.type, "Form")) {
          t = ExportFileType.ARCGIS_SURVEY_123_FORM;
        } else if (!Intrinsics.areEqual(this.type, "QuickCapture Project")) {
          // For any other type, the first ExportFileType in declaration order whose extension
          // field equals the derived extension wins. No match leaves UNKNOWN.
          ExportFileType[] values = ExportFileType.values();
          int length2 = values.length;
          ExportFileType exportFileType = null;
          int i2 = 0;
          while (true) {
            if (i2 >= length2) {
              break;
            }
            ExportFileType it2 = values[i2];
            if (Intrinsics.areEqual(it2.extension, nameNoExt)) {
              exportFileType = it2;
              break;
            }
            i2++;
          }
          t = exportFileType == null ? unknown : exportFileType;
        } else {
          t = ExportFileType.ARCGIS_QUICK_CAPTURE;
        }
        // A resolved file type other than UNKNOWN yields 1, and UNKNOWN yields 6. For example,
        // type "Form" with no type-code match gives 1, while a name whose extension matches no
        // ExportFileType gives 6.
        itemType = t != unknown ? 1 : fallback;
      }
      return itemType;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof EventItem)) {
        return false;
      }
      EventItem o = (EventItem) other;
      if (!Intrinsics.areEqual(this.id, o.id)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.title, o.title)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.name, o.name)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.type, o.type)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.typeKeywords, o.typeKeywords)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.description, o.description)) {
        return false;
      }
      if (this.created != o.created) {
        return false;
      }
      if (this.modified != o.modified) {
        return false;
      }
      if (this.size != o.size) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return (((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + this.type.hashCode()) * 31) + this.typeKeywords.hashCode()) * 31) + (this.description == null ? 0 : this.description.hashCode())) * 31) + Long.hashCode(this.created)) * 31) + Long.hashCode(this.modified)) * 31) + Long.hashCode(this.size);
    }

    @Override
    public String toString() {
      // name prints as titleWithExtension, and the three longs print as createdDate, modifiedDate
      // and fileSizeBytes.
      return "EventItem(id=" + this.id + ", title=" + this.title + ", titleWithExtension=" + this.name + ", rawType=" + this.type + ", typeKeywords=" + this.typeKeywords + ", description=" + this.description + ", createdDate=" + this.created + ", modifiedDate=" + this.modified + ", fileSizeBytes=" + this.size + ")";
    }
  }

  /**
   * One entry of addedUsers. Two members are equal only when fullName, memberType and username all
   * match, so the same username with a different memberType counts as a different member.
   */
  public static final class EventMember {
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("memberType")
    @Expose
    private String memberType;
    @SerializedName("username")
    @Expose
    private String username;

    public final String getFullName() {
      return this.fullName;
    }

    public final String getUsername() {
      return this.username;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof EventMember)) {
        return false;
      }
      EventMember o = (EventMember) other;
      if (!Intrinsics.areEqual(this.fullName, o.fullName)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.memberType, o.memberType)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.username, o.username)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return (((this.fullName.hashCode() * 31) + this.memberType.hashCode()) * 31) + this.username.hashCode();
    }

    @Override
    public String toString() {
      return "EventMember(fullName=" + this.fullName + ", memberType=" + this.memberType + ", username=" + this.username + ")";
    }
  }

  /**
   * Keeps the raw strings as received, so equals, hashCode and toString work on the wire values.
   * getOperationType and getSourceType translate those strings again on every call, with nothing
   * cached.
   */
  public static final class Properties {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("operation")
    @Expose
    private String operation;
    @SerializedName("data")
    @Expose
    private EventData data;

    public final String getId() {
      return this.id;
    }

    public final String getOperation() {
      return this.operation;
    }

    public final EventData getData() {
      return this.data;
    }

    public final int getOperationType() {
      int type;
      // A null operation is matched as the empty string, so it goes through the same scan instead
      // of failing.
      String str = this.operation;
      if (str == null) {
        str = "";
      }
      String operation = str;
      int type2;
      // Scans ItemAction's int codes in order and takes the first whose camel-case name equals the
      // operation. type is set to 0 when the scan runs out.
      int[] iArr = ItemAction.values();
      int length = iArr.length;
      int i = 0;
      while (true) {
        if (i >= length) {
          type = 0;
          break;
        }
        int it = iArr[i];
        if (Intrinsics.areEqual(ItemAction.toCamelName(it), operation)) {
          type = it;
          break;
        }
        i++;
      }
      // 0 marks no match and is replaced by 9, so this method never returns 0. An operation string
      // that equals no ItemAction name therefore yields 9.
      if (type != 0) {
        type2 = type;
      } else {
        type2 = 9;
      }
      return type2;
    }

    public final int getSourceType() {
      // Same pattern as getOperationType: a null source becomes the empty string before matching.
      String str = this.source;
      if (str == null) {
        str = "";
      }
      String source = str;
      int type = 4;
      // Walks the codes from ArrayFactory.values(4) and keeps in i the first whose SourceCodes
      // name equals source. Without a match i stays 0 and 4 is returned, so 0 is never returned.
      int[] iArr = ArrayFactory.values(4);
      int length = iArr.length;
      int i = 0;
      int i2 = 0;
      while (true) {
        if (i2 >= length) {
          break;
        }
        int it = iArr[i2];
        if (Intrinsics.areEqual(SourceCodes.toName(it), source)) {
          i = it;
          break;
        }
        i2++;
      }
      return i != 0 ? i : type;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Properties)) {
        return false;
      }
      Properties o = (Properties) other;
      if (!Intrinsics.areEqual(this.id, o.id)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.source, o.source)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.operation, o.operation)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.data, o.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Counts a null field as 0, matching equals, which accepts null in each.
      return ((((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.source == null ? 0 : this.source.hashCode())) * 31) + (this.operation == null ? 0 : this.operation.hashCode())) * 31) + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public String toString() {
      return "Properties(id=" + this.id + ", rawSource=" + this.source + ", rawOperation=" + this.operation + ", data=" + this.data + ")";
    }
  }
}
