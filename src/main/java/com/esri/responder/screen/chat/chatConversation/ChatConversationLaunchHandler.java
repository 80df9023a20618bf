/*
 * Kotlin one-argument callback that hands each attachment it receives, together with the
 * conversation view, to attachmentSelectionCoroutine.
 */
package com.esri.responder.screen.chat.chatConversation;

import app.entity.data.Attachment;
import app.text.d1_2;

/**
 * Each tapped attachment goes through attachmentSelectionCoroutine with this attachment and view.
 */
public final class ChatConversationLaunchHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChatConversationView view;

    public ChatConversationLaunchHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Attachment */) {
        // The cast throws ClassCastException for anything but an Attachment. The Unit return
        // satisfies Function1.
        Attachment attachment = (Attachment) obj;
        d1_2.h(attachment, "it");
        AttachmentSelectionCoroutineKt.attachmentSelectionCoroutine(attachment, view);
        return kotlin.Unit.INSTANCE;
    }
}
