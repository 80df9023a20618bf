/*
 * Shares one editor-action listener between two screens, with kind choosing the branch. Kind 0
 * casts the owner to ChatConversationView and turns done or enter in a search field into a
 * SearchAction. Any other kind casts the owner to CreateSketchView and sends the typed text,
 * together with the file paths of local attachments, as a SketchState.ErrorState. The cast happens
 * on every call, so a kind that does not match the owner's type fails with ClassCastException.
 */
package app.chat.conversation;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.chatConversation.ChatConversationView;
import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.chat.sketch.SketchState;
import app.chat.sketch.SketchTouchListener;
import app.entity.data.Attachment;
import app.location2.MviViewFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

import app.text.d1_2;

public final class ConversationEditorListener implements TextView.OnEditorActionListener {

    /**
     * 0 selects the conversation search branch. Any other value selects the sketch send branch.
     */
    public final int kind;
    public final MviViewFragment owner;

    public ConversationEditorListener(@NotNull MviViewFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public boolean onEditorAction(@NotNull TextView v, int actionId, @Nullable KeyEvent event) {
        MviViewFragment owner = this.owner;
        int id = this.kind;
        boolean handled = false;
        switch(id) {
            case 0:
                ChatConversationView conversationView = (ChatConversationView)owner;
                d1_2.h(conversationView, "this$0");
                // 6 is the IME done action and 66 is the enter key code. The event may be null for
                // IME actions, and the null check keeps that case from failing.
                if (actionId == 6 || event != null && event.getKeyCode() == 66) {
                    CharSequence text = v.getText();
                    // Null, empty or whitespace-only text consumes the key without dispatching
                    // anything. For example, "  " returns true, and the field keeps its content.
                    if (text == null || StringsKt.isBlank(text)) {
                        handled = true;
                    }

                    if (!handled) {
                        // The term is read before the editable is cleared. Reversing the two steps
                        // would dispatch an empty search.
                        String searchTerm = v.getEditableText().toString();
                        v.getEditableText().clear();
                        conversationView.dispatch(new ChatAction.SearchAction(searchTerm));
                    }
                    // Once done or enter matched, the key is consumed whether or not a search was
                    // dispatched.
                    handled = true;
                }

                return handled;
            default:
                CreateSketchView sketchView = (CreateSketchView)owner;
                d1_2.h(sketchView, "this$0");
                // Only IME action 4 (send) is handled. Every other action returns false so that
                // default handling applies.
                if (actionId == 4) {
                    String textMessage = ((EditText)sketchView.requireView().findViewById(R.id.chat_send_message_editText)).getText().toString();
                    SketchTouchListener listener = sketchView.geomessageCreateListener;
                    // If the listener has not been assigned, d1_2.s is called with the field name.
                    // If that call returns, throw null raises a NullPointerException.
                    if (listener == null) {
                        d1_2.s("geomessageCreateListener");
                        throw null;
                    }

                    // Without a drawn graphic nothing is sent, and the text and attachments stay
                    // as they are. Empty text with a graphic is still sent.
                    if (!listener.hasGraphic()) {
                        return false;
                    } else {
                        ((EditText)sketchView.requireView().findViewById(R.id.chat_send_message_editText)).getText().clear();
                        // Attachments are read before the adapter is cleared below, so their paths
                        // are still available.
                        ArrayList attachments = sketchView.getAttachmentsAdapter().getAttachments();
                        ArrayList filePaths = new ArrayList();
                        Iterator iterator = attachments.iterator();

                        // Only locally stored attachments contribute a file path
                        while(iterator.hasNext()) {
                            Attachment attachment = (Attachment)iterator.next();
                            String filePath = null;

                            if (attachment.getSource() instanceof Attachment.Source.Local) {
                               filePath = ((Attachment.Source.Local)attachment.getSource()).getFilePath();
                            }

                            if (filePath != null) {
                                filePaths.add(filePath);
                            }
                        }

                        // Repeated paths collapse into one entry in the set.
                        Set attachmentPaths = kotlin.collections.CollectionsKt.toSet((List)filePaths);
                        sketchView.getAttachmentsAdapter().clear();
                        // The text and the path set are passed in this order. The text may be
                        // empty.
                        SketchState.ErrorState sendAction = new SketchState.ErrorState(textMessage, attachmentPaths);
                        sketchView.dispatch(sendAction);
                        return true;
                    }
                } else {
                    return false;
                }
        }
    }
}
