/*
 * Top-level composable body for the avatar group. It creates an AvatarGroupSlot from its seven
 * captured values, wraps the slot in a keyed composable lambda and renders it through
 * ThemeDefaults.ThemedContent with false as the first argument. The slot builds the modifier and
 * calls AvatarGroup.
 */
package app.photopicker;

import app.mission.model.Member;
import app.mission.model.Team;
import app.mission.model.TeamInfo;
import app.mission5.MissionActions;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import theme.ThemeDefaults;

import java.util.Collection;

/**
 * Outer composable that wraps AvatarGroupSlot in ThemedContent and passes every captured field
 * through unchanged.
 */
public final class AvatarGroupContent extends Lambda implements Function2 {
    public final Collection<Member> items;
    public final Collection<Team> tags;
    public final Collection<String> labels;
    public final Collection<TeamInfo> filters;
    public final MissionActions styleConfig;
    public final float spacing;
    /**
     * Optional click callback. When it is null, the slot renders the group with the plain
     * modifier.
     */
    public final Function0<Unit> header;

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // When the composer is skipping and the change bits show nothing changed, the previous
        // output is reused and no new slot is built.
        if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new slot is built on each pass that is not skipped, so it captures the current
            // field values. The fixed key with tracking enabled lets composableLambda keep one
            // remembered lambda across recompositions and update its block.
            ThemeDefaults.ThemedContent(false, (Function2) ComposableLambdaKt.composableLambda(composer, -2109290538, true,
                    new AvatarGroupSlot(items, tags, labels, filters, styleConfig, spacing, header)), composer, 48, 1);
        }
        return Unit.INSTANCE;
    }

    public AvatarGroupContent(Collection<Member> items, Collection<Team> tags, Collection<String> labels,
            Collection<TeamInfo> filters, MissionActions styleConfig, float spacing, Function0<Unit> header) {
        super(2);
        this.items = items;
        this.tags = tags;
        this.labels = labels;
        this.filters = filters;
        this.styleConfig = styleConfig;
        this.spacing = spacing;
        this.header = header;
    }
}
