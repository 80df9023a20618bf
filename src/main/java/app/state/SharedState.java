/*
 * Shared mutable state for the whole process, kept in static fields: a portal name, a selected
 * chat participants entry, and recent attachments, which start as an empty set. The instance
 * setter writes the static recentItems field and rejects null.
 */
package app.state;

import java.util.Collection;

import app.chat.conversation.ChatConversationModel;
import app.entity.data.Attachment;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SharedState {
    public static String portalName;
    public static ChatConversationModel.ParticipantsInfo selectedItem;
    public static final SharedState INSTANCE = new SharedState();
    public static Collection<Attachment> recentItems = SetsKt.emptySet();

    public final void setRecentItems(Collection<Attachment> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        recentItems = items;
    }
}
