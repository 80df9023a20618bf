/*
 * Two-argument predicate over messages. It returns true when d1_2.b on their attachments is false,
 * or when the first sender's presence in leftIds differs from the second sender's presence in
 * rightIds.
 */
package app.chat.conversation;

import app.mission.model.Message;

import java.util.List;

import app.text.d1_2;

public final class ParticipantEqualityPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final List<String> leftIds;
   public final List<String> rightIds;

   public ParticipantEqualityPredicate(List<String> leftIds, List<String> rightIds) {
      super(2);
      this.leftIds = leftIds;
      this.rightIds = rightIds;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Message a = (Message)p1;
      Message b = (Message)p2;
      d1_2.h(a, "a");
      d1_2.h(b, "b");
      // Example: with leftIds [x], rightIds [x] and both senders x, the result is true only if
      // d1_2.b returns false.
      return !d1_2.b(a.getAttachments(), b.getAttachments()) || this.leftIds.contains(a.getSenderUserName()) && !this.rightIds.contains(b.getSenderUserName()) || !this.leftIds.contains(a.getSenderUserName()) && this.rightIds.contains(b.getSenderUserName());
   }
}
