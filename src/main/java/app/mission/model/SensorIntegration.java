/*
 * Gson-mapped description of a sensor integration: a name, an id, the list of press triggers that
 * fire it, and an enabled flag. Only isEnabled exposes state. equals, hashCode and toString cover
 * all four fields.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ui.boxlayout.ListHashing;
import app.callbacks.HashHelper;

import app.text.c1_2;
import app.text.d1_2;

public final class SensorIntegration
{
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("triggers")
    private List<SensorIntegration.Trigger> triggers;
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Gson reads and writes each constant under its SerializedName. So the JSON value hold maps to
     * LONG_PRESS even though the constant name differs.
     */
    public enum Trigger
    {
        @SerializedName("single-press") SINGLE_PRESS,
        @SerializedName("double-press") DOUBLE_PRESS,
        @SerializedName("hold") LONG_PRESS;

        Trigger()
        {
        }
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other)
            return true;

        if (!(other instanceof SensorIntegration))
            return false;

        SensorIntegration integration = (SensorIntegration) other;

        if (!d1_2.b(this.name, integration.name))
            return false;
        else if (!d1_2.b(this.id, integration.id))
            return false;
        else if (!d1_2.b(this.triggers, integration.triggers))
            return false;
        else
        {
            return this.enabled == integration.enabled;
        }
    }

    /**
     * A null name hashes to 0, since equals accepts a
     * null name.
     */
    @Override
    public final int hashCode()
    {
        // Trace: the hash of name times 31 is combined with id, that result with the triggers
        // list, and enabled adds 1 or 0 at the end. Two integrations differing only in enabled
        // therefore hash exactly one apart.
        int prime = 31;
        int nameHash = this.name == null ? 0 : this.name.hashCode();
        return (this.enabled ? 1 : 0) + (ListHashing.combine(this.triggers, HashHelper.combine(this.id, nameHash*prime,prime), prime));

    }

    @Override
    public final String toString()
    {
        // Triggers print in List.toString form using enum constant names, for example
        // [SINGLE_PRESS, LONG_PRESS], not their JSON names.
        return c1_2.a("SensorIntegration(name=", this.name, ", id=", this.id, ", triggers=").append(this.triggers).append(", enabled=")
                .append(this.enabled).append(")").toString();
    }

}
