/*
 * A stateless composable label function: given a BroadcastPolicy it picks a string resource and
 * resolves it through the Composer passed in. One shared INSTANCE serves every caller because it
 * holds no state.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.esri.responder.elevenone.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


import model.BroadcastPolicy;

/**
 * The label of each broadcast mode in the settings' mode selector (as IntervalLabelProvider labels
 * the intervals).
 */
public final class ModeLabelProvider extends Lambda implements Function3 {
    public static final ModeLabelProvider INSTANCE = new ModeLabelProvider();

    public ModeLabelProvider() {
        super(3);
    }

    @Override
    public final Object invoke(Object policy, Object composer, Object changed) {
        int labelRes;
        // A null policy throws here, since a switch on an enum reads its ordinal.
        switch ((BroadcastPolicy) policy) {
            case BROADCAST_BACKGROUND_ALWAYS:
                labelRes = R.string.broadcast_background_always;
                break;
            case BROADCAST_BACKGROUND_PHONE_OPEN:
                labelRes = R.string.broadcast_background_phone_open;
                break;
            case BROADCAST_WHEN_USING_APP:
                labelRes = R.string.broadcast_when_using_app;
                break;
            // Every policy not listed above falls back to the disabled label, which also keeps
            // labelRes assigned on every path.
            default:
                labelRes = R.string.broadcast_disabled;
                break;
        }
        return StringResources_androidKt.stringResource(labelRes, (Composer) composer, 0);
    }
}
