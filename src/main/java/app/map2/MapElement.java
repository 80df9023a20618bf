/*
 * Holds map element data whose fields carry Gson SerializedName keys, with two nested value types:
 * Attribute pairs a label with a value, and Attachment2 ties an attachment id and title to the id
 * of its map element. A MapElement keeps an id, two titles, a description, a list of attributes,
 * geometry and symbol data as raw JSON strings, and a collection of attachments. All three types
 * define equals, hashCode and toString over every one of their fields, so instances compare and
 * print by content.
 */
package app.map2;

import java.util.Collection;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.text.d1_2;

public final class MapElement {

    public static final class Attribute {

        /**
         * The JSON key comes from this annotation, not the field name, so renaming the field keeps
         * the wire format but editing the string changes it.
         */
        @SerializedName("label")
        private final String label;
        @SerializedName("value")
        private final String value;

        public Attribute(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public final String getLabel() {
            return label;
        }

        public final String getValue() {
            return value;
        }

        /**
         * Passes label, then value, to d1_2.b and returns false at the first pair it rejects.
         */
        @Override
        public final boolean equals(Object others) {
            if (this == others) {
                return true;
            }
            if (!(others instanceof Attribute)) {
                return false;
            }
            Attribute attribute = (Attribute) others;
            if (!d1_2.b(label, attribute.label)) {
                return false;
            }
            if (!d1_2.b(value, attribute.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds label then value by 31; label is dereferenced with no null check, while a null
            // value adds 0. For label "a" and a null value: 97 * 31 + 0 = 3007.
            int hashCode = (label.hashCode() * 31) + (value == null ? 0 : value.hashCode());
            return hashCode;
        }

        @Override
        public final String toString() {
            String label = this.label;
            String value = this.value;

            return "Attribute(label=" + label + ", value=" + value + ")";
        }
    }

    public static final class Attachment2 {

        @SerializedName("id")
        private final String id;
        @SerializedName("mapElementId")
        private final String mapElementId;
        @SerializedName("title")
        private final String title;

        public Attachment2(String id, String mapElementId, String title) {
            // Only mapElementId goes through d1_2.h; id and title may be null, which hashCode and
            // toString handle.
            d1_2.h(mapElementId, "mapElementId");

            this.id = id;
            this.mapElementId = mapElementId;
            this.title = title;
        }

        public final String getId() {
            return id;
        }

        public final String getMapElementId() {
            return mapElementId;
        }

        public final String getTitle() {
            return title;
        }

        @Override public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Attachment2)) {
                return false;
            }
            Attachment2 attchement2 = (Attachment2) obj;
            if (!d1_2.b(id, attchement2.id)) {
                return false;
            }
            if (!d1_2.b(mapElementId, attchement2.mapElementId)) {
                return false;
            }
            if (!d1_2.b(title, attchement2.title)) {
                return false;
            }
            return true;
        }

        /**
         * Folds id, mapElementId and title by 31, with a null id or title adding 0. For a null id,
         * mapElementId "m" and a null title: (0 * 31 + 109) * 31 + 0 = 3379.
         */
        @Override public final int hashCode() {
            return (title == null ? 0 : title.hashCode()) + ((id == null ? 0 : id.hashCode()) * 31 + mapElementId.hashCode()) * 31;
        }

        @Override
        public final String toString() {
            String id = this.id;
            String mapElementId = this.mapElementId;
            String title = this.title;

            // The printed prefix is MapElementAttachment, not the class name, so log output never
            // shows Attachment2.
            StringBuilder sb = new StringBuilder("MapElementAttachment(id=");
            sb.append(id);
            sb.append(", mapElementId=");
            sb.append(mapElementId);
            sb.append(", title=");
            sb.append(title);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Every field below is final and set only by the constructor; the SerializedName strings, not
     * the Java names, are the JSON keys.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("contentTitle")
    private final String contentTitle;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("attributes")
    private final List<Attribute> attributes;
    /**
     * Geometry and symbol are kept as unparsed JSON strings; nothing in this class reads their
     * contents.
     */
    @SerializedName("geometryJson")
    private final String geometryJson;
    @SerializedName("symbolJson")
    private final String symbolJson;
    @SerializedName("attachments")
    private final Collection<Attachment2> attachments;

    public MapElement(String id, String contentTitle, String title, String description, List<Attribute> attributes, String geometryJson, String symbolJson, Collection<Attachment2> attachments) {
        // Only id and attachments go through d1_2.h; the other six fields are stored as given and
        // may be null, which hashCode and toString allow for.
        d1_2.h(id, "id");
        d1_2.h(attachments, "attachments");

        this.id = id;
        this.contentTitle = contentTitle;
        this.title = title;
        this.description = description;
        this.attributes = attributes;
        this.geometryJson = geometryJson;
        this.symbolJson = symbolJson;
        // The collection is stored by reference, so later changes the caller makes to it show
        // through getAttachments, equals and hashCode.
        this.attachments = attachments;
    }

    public final Collection<Attachment2> getAttachments() {
        return attachments;
    }

    public final List<Attribute> getAttributes() {
        return attributes;
    }

    public final String getDescription() {
        return description;
    }

    public final String getGeometryJson() {
        return geometryJson;
    }

    public final String getId() {
        return id;
    }

    public final String getSymbolJson() {
        return symbolJson;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapElement)) {
            return false;
        }
        // Passes the eight fields to d1_2.b in declaration order and returns false at the first
        // pair it rejects; attributes and attachments are passed whole, as collections.
        MapElement element = (MapElement) o;
        if (!d1_2.b(id, element.id)) {
            return false;
        }
        if (!d1_2.b(contentTitle, element.contentTitle)) {
            return false;
        }
        if (!d1_2.b(title, element.title)) {
            return false;
        }
        if (!d1_2.b(description, element.description)) {
            return false;
        }
        if (!d1_2.b(attributes, element.attributes)) {
            return false;
        }
        if (!d1_2.b(geometryJson, element.geometryJson)) {
            return false;
        }
        if (!d1_2.b(symbolJson, element.symbolJson)) {
            return false;
        }
        if (!d1_2.b(attachments, element.attachments)) {
            return false;
        }
        return true;
    }

    /**
     * id and attachments are hashed with no null check, unlike the other six fields, so hashing
     * relies on both being non-null.
     */
    @Override
    public final int hashCode() {
        // Fields are folded by 31 in the order id, contentTitle, title, description, attributes,
        // geometryJson, symbolJson, attachments. A null field adds 0.
        return this.attachments.hashCode() + (((this.symbolJson == null ? 0 : this.symbolJson.hashCode())
                + ((this.geometryJson == null ? 0 : this.geometryJson.hashCode())
                + ((this.attributes == null ? 0 : this.attributes.hashCode())
                + ((this.description == null ? 0 : this.description.hashCode())
                + ((this.title == null ? 0 : this.title.hashCode())
                + ((this.contentTitle == null ? 0 : this.contentTitle.hashCode()) + this.id.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String contentTitle = this.contentTitle;
        String title = this.title;
        String description = this.description;
        List<Attribute> attributes = this.attributes;
        String geometryJson = this.geometryJson;
        String symbolJson = this.symbolJson;
        Collection<MapElement.Attachment2> attachments = this.attachments;

        // StringBuilder.append prints a null field as null and prints the list and collection
        // through their own toString.
        StringBuilder sb = new StringBuilder("MapElement(id=");
        sb.append(id);
        sb.append(", contentTitle=");
        sb.append(contentTitle);
        sb.append(", title=");
        sb.append(title);
        sb.append(", description=");
        sb.append(description);
        sb.append(", attributes=");
        sb.append(attributes);
        sb.append(", geometryJson=");
        sb.append(geometryJson);
        sb.append(", symbolJson=");
        sb.append(symbolJson);
        sb.append(", attachments=");
        sb.append(attachments);
        sb.append(")");
        return sb.toString();
    }
}
