/*
 * Reacts to focus changes on fields in two screens, casting the owner according to kind. The
 * settings branch recolours a title label based on focus and error state. The conversation
 * branches either start a scroll-to-start when a field gains focus, or dispatch participant search
 * or show actions to the view.
 */
package app.chat.conversation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.attachments.ViewUtilsKt;
import app.location2.MviViewFragment;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import org.jetbrains.annotations.NotNull;

import app.text.d1_2;

/**
 * kind selects the behaviour: 0 and 1 expect a ChatConversationView owner. Any other value expects
 * a TaldeRaSettingsView, and the cast fails for any other owner.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final MviViewFragment owner;

    public FocusChangeDispatcher(
            @NotNull MviViewFragment owner,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            default:
                TaldeRaSettingsView owner = (TaldeRaSettingsView)this.owner;
                d1_2.h(owner, "this$0");
                Context context;
                int color;
                int colorRes;
                // Colour choice: focused with no error gives colorPrimary, unfocused with no error
                // gives clr_text_1, and any error gives clr_error whether or not the field is
                // focused.
                if (hasFocus && !owner.hasError) {
                    context = owner.requireContext();
                    colorRes = R.color.colorPrimary;
                } else if (!hasFocus && !owner.hasError) {
                    context = owner.requireContext();
                    colorRes = R.color.clr_text_1;
                } else {
                    if (!owner.hasError) {
                        return;
                    }

                    context = owner.requireContext();
                    colorRes = R.color.clr_error;
                }

                Object lock = u3.a_2.a;
                // The colour resource is resolved against the owner's context before it is applied
                // to the label.
                color = androidx.core.content.ContextCompat.getColor(context, colorRes);
                ((TextView)owner.requireView().findViewById(R.id.settings_add_channel_freq_title_textView)).setTextColor(color);
                break;
            case 1:
                ChatConversationView conversationView = (ChatConversationView)this.owner;
                d1_2.h(conversationView, "this$0");
                // Only gaining focus triggers the scroll. Losing focus falls through to break and
                // does nothing.
                if (hasFocus) {
                    ScrollToStartCoroutineKt.launchScrollToStart(conversationView);
                    return;
                }
                break;
            case 0:
                ChatConversationView owner1 = (ChatConversationView)this.owner;
                d1_2.h(owner1, "this$0");

                ChatAction action;
                if (hasFocus) {
                    // On focus, the current search text is dispatched as the participant search
                    // term. String.valueOf turns a null Editable into the text "null".
                    action = new ChatAction.SearchParticipantsAction(String.valueOf(((AppCompatEditText)owner1
                            .requireView().findViewById(R.id.chat_conversation_add_participants_search_editText))
                            .getText())
                    );
                } else {
                    // The keyboard is hidden before the view is told to show participants, so the
                    // list appears without the keyboard covering it.
                    ViewUtilsKt.hideKeyboard(owner1.requireActivity());
                    action = ChatAction.ShowParticipantsAction.INSTANCE;
                }

                // This case is the last label in the switch, so no break follows it.
                owner1.dispatch(action);
        }

    }
}
