/*
 * Turns the send action of the chat message field into a SendMessageAction on the conversation
 * view. When the action id matches and there is either text or at least one attachment, it clears
 * the field, collects the file paths of local attachments, clears the attachment adapter and
 * dispatches the action. In every other case it returns false, so the platform's default editor
 * handling still runs.
 */
package app.chat.conversation;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.entity.data.Attachment;

import app.text.d1_2;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    public final ChatConversationView conversationView;

    public ChatEditorActionListener(ChatConversationView conversationView) {
        this.conversationView = conversationView;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        ChatConversationView view = conversationView;
        d1_2.h(view, "this$0");
        boolean handled;
        // 4 is the platform's IME send action id. Every other action id is left unhandled.
        if (actionId != 4) {
            handled = false;
        } else {
            EditText messageEditText = (EditText)view.requireView().findViewById(R.id.chat_send_message_editText);
            // The text is read here, before the field is cleared below. Reading it after the clear
            // would yield an empty message.
            String textMessage = messageEditText.getText().toString();
            // Whitespace counts as text here. For example, " " has length 1 and is sent, unlike
            // the search handling, which checks for blank text.
            boolean useTextMessage = textMessage.length() > 0;

            if (useTextMessage || view.getAttachmentAdapter().getItemCount() > 0) {
                ((EditText)view.requireView().findViewById(R.id.chat_send_message_editText)).getText().clear();
                // Attachments are read before the adapter is cleared further down, so the paths
                // are collected while the items are still present.
                ArrayList attachments = view.getAttachmentAdapter().getAttachments();
                Collection filePaths = new ArrayList();

                // Only locally stored attachments contribute a file path
                for (Iterator iterator = attachments.iterator(); iterator.hasNext(); ) {
                    Attachment attachment = (Attachment)iterator.next();
                    String filePath = null;
                    if (attachment.getSource() instanceof Attachment.Source.Local) {
                        filePath = ((Attachment.Source.Local)attachment.getSource()).getFilePath();
                    }

                    if (filePath != null) {
                        filePaths.add(filePath);
                    }
                }

                // Converting to a set drops repeated paths. Two attachments that share one local
                // path give a single entry.
                Set filePathSet = kotlin.collections.CollectionsKt.toSet((List)filePaths);
                view.getAttachmentAdapter().clear();
                // The set of paths goes into the recipientIds slot. textMessage may be empty when
                // only attachments are being sent.
                ChatAction.SendMessageAction sendMessageAction = new ChatAction.SendMessageAction(textMessage, filePathSet);
                view.dispatch(sendMessageAction);
                handled = true;
            } else {
                handled = false;
            }
        }

        return handled;
    }
}
