/*
 * Stateless composable labeler for ShortcutType values, used by ReportingIntervalsContent as the
 * ValueSelector's label provider. It picks a string resource by the type's ordinal and returns the
 * resolved text, wrapping the lookup in an outer replaceable group plus one group per branch.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;


import model.ShortcutType;

import app.text.d1_2;

public final class IntervalLabelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final IntervalLabelProvider INSTANCE = new IntervalLabelProvider();

    @Override
    public final Object invoke(
            Object obj,
            Object obj2,
            Object obj3) {
        ShortcutType type = (ShortcutType) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        d1_2.h(type, "it");
        composer.startReplaceableGroup(1751195867);
        int ordinal = type.ordinal();
        int labelRes;
        // Ordinal 0 gives static_rate and ordinal 1 gives dynamic_rate. Any other ordinal makes
        // its own e and J calls and then throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
            if (ordinal != 1) {
                composer.startReplaceableGroup(116039689);
                composer.endReplaceableGroup();
                throw new kotlin.NoWhenBranchMatchedException();
            }
            composer.startReplaceableGroup(116050588);
            labelRes = com.esri.responder.elevenone.R.string.dynamic_rate;
        } else {
            // Each branch opens its own group with a distinct key before resolving text, so
            // switching between the two types replaces the branch group instead of reusing the
            // other branch's slots.
            composer.startReplaceableGroup(116050477);
            labelRes = com.esri.responder.elevenone.R.string.static_rate;
        }
        // Example: a type with ordinal 1 resolves R.string.dynamic_rate here and returns its text
        // for the current locale.
        String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
        // Closes the branch group first, then the outer group opened before the ordinal test.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return label;
    }

    public IntervalLabelProvider() {
        super(3);
    }
}
