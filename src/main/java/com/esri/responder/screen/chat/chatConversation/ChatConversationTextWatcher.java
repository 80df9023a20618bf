/*
 * Watches a text field and dispatches an action after every change. Non-blank text starts a
 * participant search with the current text. Null or blank text asks to show all participants.
 */
package com.esri.responder.screen.chat.chatConversation;

import android.text.Editable;
import android.text.TextWatcher;

import app.chat.conversation.ChatAction;
import app.location2.MviViewFragment;

import kotlin.text.StringsKt;

public final class ChatConversationTextWatcher implements TextWatcher {
    public final ChatConversationView view;

    public ChatConversationTextWatcher(ChatConversationView view) {
        super();
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Kotlin isBlank treats whitespace-only text as blank. So "  " shows all participants,
        // while " jo" searches for " jo" with its leading space kept.
        boolean blank;
        if (editable == null || StringsKt.isBlank(editable)) {
            blank = true;
        } else {
            blank = false;
        }

        if (!blank) {
            MviViewFragment fragment = this.view;
            ChatAction.SearchParticipantsAction action = new ChatAction.SearchParticipantsAction(editable.toString());
            fragment.dispatch(action);
        } else {
            MviViewFragment fragment = this.view;
            ChatAction.ShowParticipantsAction action = ChatAction.ShowParticipantsAction.INSTANCE;
            fragment.dispatch(action);
        }
    }

    /**
     * Left empty because only the final text is used. TextWatcher still requires both methods.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
