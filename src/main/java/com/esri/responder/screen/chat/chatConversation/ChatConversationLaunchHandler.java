package com.esri.responder.screen.chat.chatConversation;

import attachment.Attachment;
import tc.t_2;
import app.text.d1_2;

/**
 * Each tapped attachment starts its own AttachmentSelectionCoroutine with this attachment and
 * view.
 */
public final class ChatConversationLaunchHandler extends gd.j_2 implements fd.l_2 {
    public final ChatConversationView view;

    public ChatConversationLaunchHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object I(Object obj/* Attachment */) {
        Attachment attachment = (Attachment) obj;
        d1_2.h(attachment, "it");
        a0.a_2.Z(z.k_2.n(view), null, 0, new AttachmentSelectionCoroutine(attachment, view, null), 3);
        return t_2.a;
    }
}
