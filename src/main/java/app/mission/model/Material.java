/*
 * Immutable record of one mission material: text fields, creation and modification instants, an
 * ExportFileType, a size in bytes and an unread flag. The eight-argument constructor marks a
 * material unread by default, and copy builds a new instance that differs only in that flag.
 * equals and hashCode cover all nine fields, so equal materials hash equally, and toString lists
 * them all.
 */
package app.mission.model;

import java.time.Instant;
import java.util.Objects;

import app.callbacks.HashHelper;
import app.concurrent.StringBuilderHelper;
import app.entity.data.HashUtil;
import app.mission.ExportFileType;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringsKt;
import codes.HashCodes;

public final class Material {
    public final String id;
    public final String missionId;
    public final String title;
    public final String description;
    public final Instant createdDate;
    public final Instant modifiedDate;
    public final ExportFileType type;
    public final long fileSizeBytes;
    /**
     * Set to true by the shorter constructor, and the only field copy can change.
     */
    public final boolean isUnread;

    @Override
    public int hashCode() {
        // The id seeds the total, and each later field adds its hash and multiplies by 31, with
        // strings and instants going through helper combiners. The boolean adds 1 or 0 at the end
        // with no multiply.
        int result = this.id.hashCode() * 31;
        result = HashHelper.combine(this.missionId, result, 31);
        result = HashHelper.combine(this.title, result, 31);
        result = HashHelper.combine(this.description, result, 31);
        result = HashUtil.mixInstantHash(this.createdDate, result, 31);
        result = HashUtil.mixInstantHash(this.modifiedDate, result, 31);
        // type is an enum hashed by identity, so this part can vary between JVM runs.
        result = (this.type.hashCode() + result) * 31;
        // fileSizeBytes is a long, so it is combined through HashCodes rather than added directly
        // as an int.
        result = HashCodes.combine(this.fileSizeBytes, result, 31);
        return result + (this.isUnread ? 1 : 0);
    }

    @Override
    public String toString() {
        final var id = this.id;
        final var missionId = this.missionId;
        final var title = this.title;
        final var description = this.description;
        final var createdDate = this.createdDate;
        final var modifiedDate = this.modifiedDate;
        final var type = this.type;
        final var fileSizeBytes = this.fileSizeBytes;
        final var isUnread = this.isUnread;
        // Builds text of the form Material(id=..., missionId=..., title=..., ...) that covers all
        // nine fields in declaration order.
        final var builder = StringsKt.newStringBuilder("Material(id=", id, ", missionId=", missionId, ", title=");
        // Hands the title and description pieces to StringBuilderHelper.append on the same
        // builder; the remaining fields are then appended directly.
        StringBuilderHelper.append(builder, title, ", description=", description, ", createdDate=");
        return builder.append(createdDate).append(", modifiedDate=").append(modifiedDate).append(", type=").append(type)
                .append(", fileSizeBytes=").append(fileSizeBytes).append(", isUnread=").append(isUnread).append(")").toString();
    }

    public Material(final String id, final String missionId, final String title, final String description, final Instant createdDate, final Instant modifiedDate, final ExportFileType type, final long fileSizeBytes) {
        // isUnread is passed as true, so a material built without the flag starts unread.
        this(id, missionId, title, description, createdDate, modifiedDate, type, fileSizeBytes, true);
    }

    /**
     * Full constructor. The four String and two Instant parameters throw NullPointerException when
     * null, while type, fileSizeBytes and isUnread are stored without checks.
     */
    public Material(final String id, final String missionId, final String title, final String description, final Instant createdDate, final Instant modifiedDate, final ExportFileType type, final long fileSizeBytes, final boolean isUnread) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(modifiedDate, "modifiedDate");
        this.id = id;
        this.missionId = missionId;
        this.title = title;
        this.description = description;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.type = type;
        this.fileSizeBytes = fileSizeBytes;
        this.isUnread = isUnread;
    }

    /**
     * Returns a new Material equal to the source except for isUnread, which takes the unread
     * argument; the source object is left unchanged.
     */
    public static Material copy(Material material, final boolean unread) {
        String id = material.id;
        String missionId = material.missionId;
        String title = material.title;
        String description = material.description;
        Instant createdDate = material.createdDate;
        Instant modifiedDate = material.modifiedDate;
        ExportFileType type = material.type;
        long fileSizeBytes = material.fileSizeBytes;
        Objects.requireNonNull(material);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(createdDate, "createdDate");
        Intrinsics.checkNotNullParameter(modifiedDate, "modifiedDate");
        // copy also requires type to be non-null, so copying a material whose type is null throws
        // here.
        Intrinsics.checkNotNullParameter(type, "type");
        return new Material(id, missionId, title, description, createdDate, modifiedDate, type, fileSizeBytes, unread);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Material)) {
            return false;
        } else {
            // Fields are compared in declaration order, and the first difference returns false.
            // Strings and Instants use Intrinsics.areEqual, type is compared by identity, and the
            // size and flag use ==.
            Material other = (Material) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.missionId, other.missionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, other.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdDate, other.createdDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.modifiedDate, other.modifiedDate)) {
                return false;
            } else if (this.type != other.type) {
                return false;
            } else if (this.fileSizeBytes != other.fileSizeBytes) {
                return false;
            } else {
                return this.isUnread == other.isUnread;
            }
        }
    }
}
