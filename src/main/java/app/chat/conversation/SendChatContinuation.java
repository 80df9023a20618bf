/*
 * Resumption object for ChatConversationModel.sendChatMessage. When l is called, it stores the
 * result, sets the top bit of label and calls sendChatMessage again, passing itself as the last
 * argument and null for the other two. The L$ fields hold a model, a String and a Set, and this
 * class never sets them.
 */
package app.chat.conversation;

import java.util.Set;

@zc.e_2(
   c = "com.esri.responder.screen.chat.chatConversation.ChatConversationModel",
   f = "ChatConversationModel.kt",
   l = {297, 322},
   m = "sendChat"
)
public final class SendChatContinuation extends zc.c_2 {
   public ChatConversationModel L$0;
   public String L$1;
   public Set L$2;
   public int label;
   public Object result;
   public final ChatConversationModel this$0;

   public SendChatContinuation(ChatConversationModel model, xc.d_2<? super SendChatContinuation> completion) {
      super((xc.d_2) completion);
      this.this$0 = model;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
      // unchanged.
      this.label |= Integer.MIN_VALUE;
      return ChatConversationModel.sendChatMessage(this.this$0, null, null, this);
   }
}
