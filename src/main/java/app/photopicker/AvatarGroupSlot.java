/*
 * Inner composable body that draws the avatar group through AvatarComposeViewKt.AvatarGroup. It
 * passes the members, teams, labels, team info, actions and spacing through unchanged. When a
 * header callback is present, the modifier comes from p0.r_2.d with the callback wrapped in a
 * CancelAction. Otherwise the plain Modifier.Companion is used.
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
import androidx.compose.ui.Modifier;
import kotlin.Unit;

import java.util.Collection;

public final class AvatarGroupSlot extends Lambda implements Function2 {
    public final Collection<Member> items;
    public final Collection<Team> tags;
    public final Collection<String> labels;
    public final Collection<TeamInfo> filters;
    public final MissionActions styleConfig;
    public final float spacing;
    /**
     * Nullable. Whether it is null decides which modifier invoke builds.
     */
    public final Function0<Unit> header;

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The fields are copied into locals so each is read once per composition pass.
            Collection<Member> items = this.items;
            Collection<Team> tags = this.tags;
            Collection<String> labels = this.labels;
            Collection<TeamInfo> filters = this.filters;
            MissionActions styleConfig = this.styleConfig;
            float spacing = this.spacing;
            Function0<Unit> header = this.header;
            Modifier modifier;
            // Only clickable when a callback was supplied
            if (header == null || (modifier = p0.r_2.d(Modifier.Companion, false,
                    new CancelAction(header), 7)) == null) {
                // This line is reached when header is null and also when p0.r_2.d returns null, so
                // AvatarGroup never receives a null modifier.
                modifier = Modifier.Companion;
            }
            // The 0L argument and the two trailing integers are constants, so only the captured
            // values and the modifier vary between calls.
            AvatarComposeViewKt.AvatarGroup(items, tags, labels, filters, styleConfig, spacing, 0L, modifier, composer,
                    4680, 64);
        }
        return Unit.INSTANCE;
    }

    /**
     * The style parameter is stored in styleConfig.
     */
    public AvatarGroupSlot(Collection<Member> items, Collection<Team> tags, Collection<String> labels,
            Collection<TeamInfo> filters, MissionActions style, float spacing, Function0<Unit> header) {
        super(2);
        this.items = items;
        this.tags = tags;
        this.labels = labels;
        this.filters = filters;
        this.styleConfig = style;
        this.spacing = spacing;
        this.header = header;
    }
}
