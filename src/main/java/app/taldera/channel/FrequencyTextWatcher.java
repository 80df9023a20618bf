/*
 * Watches one frequency field and reacts only after each edit. Non-blank text that parses as a
 * double is dispatched as FrequencyChanged with the form's secure flag. Blank or null text resets
 * the add-channel form and disables its add button.
 */
package app.taldera.channel;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatButton;

import app.location2.MviViewFragment;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

public final class FrequencyTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean blank;
        if (s != null && !kotlin.text.StringsKt.isBlank(s)) {
            blank = false;
        } else {
            blank = true;
        }

        // Typing "14.5" dispatches four times: 1.0, 14.0, then 14.0 again for "14." (which
        // parses), and finally 14.5.
        if (blank ^ true) {
            MviViewFragment fragment = this.view;
            // The text must parse as a double. Incomplete input such as "." is skipped until
            // it parses.
            double frequency;
            try {
                frequency = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                // An unparsable edit returns before any dispatch and leaves the add button as it
                // was.
                return;
            }
            ChannelAction.FrequencyChanged action = new ChannelAction.FrequencyChanged(this.secure, frequency);
            fragment.dispatch(action);
        } else {
            TaldeRaSettingsView view = this.view;
            view.resetAddChannelForm();
            ((AppCompatButton) this.view.requireView().findViewById(R.id.settings_add_channel_add_button)).setEnabled(false);
        }

    }

    public FrequencyTextWatcher(TaldeRaSettingsView view, boolean secure) {
        this.view = view;
        this.secure = secure;
    }

    public final TaldeRaSettingsView view;
    public final boolean secure;
}
