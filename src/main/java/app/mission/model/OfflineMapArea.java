/*
 * Immutable value for one offline map area: its own id, the ids of the mission and map it belongs
 * to, descriptive text, creation and modification instants, and a size in bytes. equals, hashCode
 * and toString cover the same nine fields in declaration order, so two areas built from the same
 * values compare and hash alike. The constructor passes every reference argument through d1_2.h.
 * The size is a primitive and takes no such step.
 */
package app.mission.model;

import java.time.Instant;

import app.callbacks.HashHelper;
import text.BuilderAppends;
import app.entity.data.HashUtil;
import app.text.c1_2;
import app.text.d1_2;

public final class OfflineMapArea
{
    public final String id;
    public final String missionId;
    public final String mapId;
    public final String title;
    public final String summary;
    public final String description;
    public final Instant createdDate;
    public final Instant modifiedDate;
    /**
     * A long byte count. The shown code places no range on it.
     */
    public final long fileSizeBytes;

    @Override
    public final int hashCode()
    {
        // Starts from the hash of id times 31 and folds in each following field with 31 as the
        // multiplier argument. fileSizeBytes adds Long.hashCode, which XORs the high and low 32
        // bits. A size of 4096 therefore adds 4096, and a size of 2^32 adds 1.
        int hash = this.id.hashCode() * 31;
        hash = HashHelper.combine(missionId, hash, 31);
        hash = HashHelper.combine(mapId, hash, 31);
        hash = HashHelper.combine(title, hash, 31);
        hash = HashHelper.combine(summary, hash, 31);
        hash = HashHelper.combine(description, hash, 31);
        hash = HashUtil.combine(createdDate, hash, 31);
        hash = HashUtil.combine(modifiedDate, hash, 31);
        return Long.hashCode(this.fileSizeBytes) + hash;
    }

    @Override
    public final String toString()
    {
        // Fields are read into locals before building the text. The instants print in Instant's
        // ISO-8601 toString form, and the size prints as a plain decimal long.
        String id = this.id;
        String missionid = this.missionId;
        String mapid = this.mapId;
        String title = this.title;
        String summary = this.summary;
        String description = this.description;
        Instant createddate = this.createdDate;
        Instant modifieddate = this.modifiedDate;
        long l = this.fileSizeBytes;

        StringBuilder sb = c1_2.a("OfflineMapArea(id=", id, ", missionId=", missionid, ", mapId=");
        BuilderAppends.append(sb, mapid, ", title=", title, ", summary=");
        BuilderAppends.append(sb, summary, ", description=", description, ", createdDate=");
        sb.append(createddate);
        sb.append(", modifiedDate=");
        sb.append(modifieddate);
        sb.append(", fileSizeBytes=");
        sb.append(l);
        sb.append(")");
        return sb.toString();
    }

    public OfflineMapArea(String id, String missionId, String mapId, String title, String summary, String description, Instant createdDate, Instant modifiedDate, long fileSizeBytes)
    {
        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(mapId, "mapId");
        d1_2.h(title, "title");
        d1_2.h(summary, "summary");
        d1_2.h(description, "description");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(modifiedDate, "modifiedDate");
        this.id = id;
        this.missionId = missionId;
        this.mapId = mapId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.fileSizeBytes = fileSizeBytes;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Returns false at the first field that differs. Reference fields are checked through
        // d1_2.b in declaration order, and the primitive size is compared with == last.
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof OfflineMapArea))
        {
            return false;
        }

        OfflineMapArea loc = (OfflineMapArea) other;

        if (!d1_2.b(id, loc.id))
        {
            return false;
        }

        if (!d1_2.b(missionId, loc.missionId))
        {
            return false;
        }

        if (!d1_2.b(mapId, loc.mapId))
        {
            return false;
        }

        if (!d1_2.b(title, loc.title))
        {
            return false;
        }

        if (!d1_2.b(summary, loc.summary))
        {
            return false;
        }

        if (!d1_2.b(description, loc.description))
        {
            return false;
        }

        if (!d1_2.b(createdDate, loc.createdDate))
        {
            return false;
        }

        if (!d1_2.b(modifiedDate, loc.modifiedDate))
        {
            return false;
        }

        return fileSizeBytes == loc.fileSizeBytes;
    }
}
