/*
 * Holds a project's title, creation and modification instants, and URI as an immutable value with
 * field-wise equality; each constructor argument goes through d1_2.h with its field name before
 * assignment.
 */
package app.entity.data;

import java.time.Instant;

import app.text.d1_2;

public final class MaterialsArcGISProjectDetails {
    public final String title;
    public final Instant createdDate;
    public final Instant modifiedDate;
    public final String uri;

    public final int hashCode() {
        // Combines the field hashes as ((title*31 + createdDate)*31 + modifiedDate)*31 + uri,
        // using the same fields as equals; int overflow simply wraps.
        return this.uri.hashCode() + ((this.modifiedDate.hashCode() + ((this.createdDate.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31);
    }

    public MaterialsArcGISProjectDetails(String title, Instant createdDate, Instant modifiedDate, String uri) {
        d1_2.h(title, "title");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(modifiedDate, "modifiedDate");
        d1_2.h(uri, "uri");
        this.title = title;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.uri = uri;
    }

    public final boolean equals(Object obj) {
        // Returns early on identity, then checks the type, then compares fields in declaration
        // order and stops at the first mismatch.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaterialsArcGISProjectDetails)) {
            return false;
        }
        MaterialsArcGISProjectDetails materialsArcGISProjectDetails = (MaterialsArcGISProjectDetails) obj;
        if (!d1_2.b(this.title, materialsArcGISProjectDetails.title)) {
            return false;
        }
        if (!d1_2.b(this.createdDate, materialsArcGISProjectDetails.createdDate)) {
            return false;
        }
        if (!d1_2.b(this.modifiedDate, materialsArcGISProjectDetails.modifiedDate)) {
            return false;
        }
        return d1_2.b(this.uri, materialsArcGISProjectDetails.uri);
    }

    public final String toString() {
        String title = this.title;
        Instant createdDate = this.createdDate;
        Instant modifiedDate = this.modifiedDate;
        // Lists all four fields, including uri, in declaration order.
        return "MaterialsArcGISProjectDetails(title=" + title + ", createdDate=" + createdDate + ", modifiedDate=" + modifiedDate + ", uri=" + this.uri + ")";
    }
}
