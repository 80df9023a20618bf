/*
 * Composable body that lays out one row inside a ConstraintLayout. The label for the current
 * selection is anchored to the start edge and an icon to the end edge, each linked to the parent's
 * top and bottom so it is centred vertically. The label is found by looking up selectedState's
 * value in the labels map, so the row shows a new label when the selection changes. textColor,
 * iconTint and bits of changedFlags are passed on to the two drawing calls.
 */
package app.photopicker;

import a1.IconKt;
import a1.x4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.Map;
import java.util.Objects;

public final class AnimatedOpenCloseContent extends Lambda implements Function2 {
    public final ConstraintLayoutScope scope;
    public final Function0 onChanged;
    public final Map labels;
    public final long textColor;
    /**
     * Change mask from the enclosing composable. invoke shifts it right by 3 and masks out the
     * bits it passes to the text call and the icon call.
     */
    public final int changedFlags;
    public final ImageVector icon;
    public final long iconTint;
    public final MutableState selectedState;

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // When the composer is skipping and the low change bits report the inputs unchanged, the
        // body is skipped and the previous layout stays in place.
        if ((((Number) o2).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Objects.requireNonNull(this.scope);
            // Resetting the scope first lets createRef hand out references afresh on each
            // recomposition rather than adding new ones each time.
            this.scope.reset();
            ConstraintLayoutScope scope = this.scope;
            ConstrainedLayoutReference textRef = scope.createRef();
            ConstrainedLayoutReference iconRef = scope.createRef();
            Map labels = this.labels;
            State selectedState = this.selectedState;
            StandardValues dimens = CommonViewKt.dimens;
            String label = (String) labels.get(selectedState.getValue());
            // If the selection is missing from the map or maps to null, the label is empty. For
            // example, with labels {A="Open"} and selection B, no text is shown.
            String text = label == null ? "" : label;
            Modifier.Companion companion = Modifier.Companion;
            x4.c(text, scope.constrainAs(companion, textRef, StartAnchorsConstraints.INSTANCE), textColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    changedFlags >> 3 & 0x380, 0, 65528);
            // The icon uses the end-anchored constraints and a fixed content description. Its tint
            // comes from the iconTint field.
            IconKt.Icon(this.icon, "Open/Close", scope.constrainAs(companion, iconRef, EndAnchorsConstraints.INSTANCE),
                    iconTint, composer, changedFlags >> 3 & 0x1c00 | 0x30);
            Objects.requireNonNull(this.scope);
        }
        return Unit.INSTANCE;
    }

    public AnimatedOpenCloseContent(ConstraintLayoutScope scope, Function0 onChanged, Map labels, long textColor,
            int changedFlags, ImageVector icon, long iconTint, MutableState selectedState) {
        super(2);
        this.scope = scope;
        this.onChanged = onChanged;
        this.labels = labels;
        this.textColor = textColor;
        this.changedFlags = changedFlags;
        this.icon = icon;
        this.iconTint = iconTint;
        this.selectedState = selectedState;
    }
}
