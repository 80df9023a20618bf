/*
 * Composable lambda for the troubleshooting top bar. It passes the troubleshooting string
 * resource, a null Integer, the flags true and false, MainCoordinatorStarter as the action, and
 * the trailing integers as given to TopBarTitle.
 */
package app.entry.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.photopicker.CommonViewKt;

import com.esri.responder.elevenone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class TroubleshootingContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final TroubleshootingContent instance = new TroubleshootingContent();

    public TroubleshootingContent() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The title is drawn unless the changed flags match the skip case and the composer is
        // skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            CommonViewKt.TopBarTitle(
                    StringResources_androidKt.stringResource(
                            R.string.troubleshooting,
                            composer, 0
                    ),
                    (Integer) null,
                    true,
                    false,
                    MainCoordinatorStarter.instance,
                    composer,
                    0x6180,
                    10
            );
        } else {
            // Skipping keeps the previous top bar output without resolving the string again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
