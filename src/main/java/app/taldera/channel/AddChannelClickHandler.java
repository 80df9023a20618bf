/*
 * Handles a click by reading the frequency field of the settings view. When the text is non-blank
 * and parses as a double, it dispatches an AddChannel action carrying that value and the secure
 * flag given at construction. Blank, missing or unparsable text leads to no dispatch, and every
 * call returns Unit.
 */
package app.taldera.channel;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.text.d1_2;

public final class AddChannelClickHandler extends Lambda implements Function1 {
    public AddChannelClickHandler(TaldeRaSettingsView view, boolean secure) {
        super(1);
        this.view = view;
        this.secure = secure;
    }

    public final TaldeRaSettingsView view;
    public final boolean secure;

    @Override
    public final Object invoke(Object it) {
        d1_2.h((View) it, "it");
        EditText editText = (EditText) this.view.requireView().findViewById(R.id.settings_add_channel_freq_editText);
        Editable text;
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }

        boolean blank;
        // A missing field gives null text, which counts as blank, so nothing is dispatched.
        if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
            blank = false;
        } else {
            blank = true;
        }

        if (blank ^ true) {
            TaldeRaSettingsView settingsView = this.view;
            // The field is looked up again here. If its text does not parse as a double,
            // no action is dispatched.
            EditText freqEditText = (EditText) settingsView.requireView().findViewById(R.id.settings_add_channel_freq_editText);
            double freq;
            try {
                // Double.parseDouble trims surrounding whitespace, so " 146.5 " dispatches 146.5,
                // while "146,5" throws and is dropped.
                freq = Double.parseDouble(String.valueOf(freqEditText != null ? freqEditText.getText() : null));
            } catch (NumberFormatException e) {
                return Unit.INSTANCE;
            }
            ChannelAction.AddChannel action = new ChannelAction.AddChannel(this.secure, freq);
            settingsView.dispatch(action);
        }
        return Unit.INSTANCE;
    }
}
