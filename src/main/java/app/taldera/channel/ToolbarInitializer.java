package app.taldera.channel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import tc.t_2;

import app.text.d1_2;

public final class ToolbarInitializer extends gd.j_2 implements fd.l_2 {
    public ToolbarInitializer(TaldeRaSettingsView view) {
        super(1);
        this.view = view;
    }

    public final TaldeRaSettingsView view;

    /**
     * The argument must be a View, or the cast fails. The add-channel form is hidden before the
     * title is set, so the screen opens without the form.
     */
    @Override
    public final Object I(Object it) {
        d1_2.h((View) it, "it");
        TaldeRaSettingsView settingsView = this.view;
        int initialValue = TaldeRaSettingsView.INITIAL_VALUE;
        settingsView.hideAddChannelForm();
        Toolbar toolbar = (Toolbar) this.view.findCachedView(R.id.dialog_toolbar);
        toolbar.setTitle(this.view.B(R.string.taldera_settings));
        return t_2.a;
    }
}
