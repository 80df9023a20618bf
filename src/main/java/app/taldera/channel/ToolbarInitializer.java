/*
 * Invoked with a View, it hides the add-channel form of the settings view and then titles the
 * dialog toolbar with the taldera_settings string, returning Unit. The form is hidden before the
 * toolbar is touched.
 */
package app.taldera.channel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class ToolbarInitializer extends Lambda implements Function1 {
    public ToolbarInitializer(TaldeRaSettingsView view) {
        super(1);
        this.view = view;
    }

    public final TaldeRaSettingsView view;

    @Override
    public final Object invoke(Object it) {
        d1_2.h((View) it, "it");
        TaldeRaSettingsView settingsView = this.view;
        settingsView.hideAddChannelForm();
        Toolbar toolbar = (Toolbar) this.view.requireView().findViewById(R.id.dialog_toolbar);
        toolbar.setTitle(this.view.getString(R.string.taldera_settings));
        return Unit.INSTANCE;
    }
}
