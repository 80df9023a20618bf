package app.chat.conversation;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.mission.model.Message;
import app.photopicker.CommonViewKt;
import app.photopicker.InitialsAvatarContent;

import app.text.d1_2;

/**
 * Draws a text avatar for a receiver, using only the message's sender user name.
 */
@zc.e_2(c = "com.esri.responder.screen.chat.chatConversation.ChatMessageAdapter$ChatReceiverItemViewHolder$bind$1$2", f = "ChatMessageAdapter.kt", l = {}, m = "invokeSuspend")
public final class ReceiverInitialsContinuation  extends zc.i_2 implements fd.p_2 {
   public final View itemView;
   public final Message user;

   public ReceiverInitialsContinuation(View itemView, Message user, xc.d_2<? super ReceiverInitialsContinuation> completion) {
      super(2, (xc.d_2) completion);
      this.itemView = itemView;
      this.user = user;
   }

   @Override
   public final Object l(Object result) {
      e.c_2.F(result);
      ComposeView avatarView = (ComposeView) itemView.findViewById(com.esri.responder.elevenone.R.id.chat_item_receiver_user_avatarView);
      d1_2.g(avatarView, "chat_item_receiver_user_avatarView");
      float avatarSize = CommonViewKt.Dimens.avatarSize;
      // The initials and the background colour input both come from the sender user name. One
      // sender therefore always gets the same inputs on every row.
      String initialsText = user.getSenderUserName();
      String backgroundColorText = user.getSenderUserName();
      d1_2.h(initialsText, "initialsText");
      d1_2.h(backgroundColorText, "backgroundColorTextInput");
      // At most two characters are shown as initials
      String initials = initialsText.length() > 2 ? vf.q_2.O1(initialsText, 2) : initialsText;
      avatarView.setContent((fd.p_2) lg.n_2.s(1858443008, true, new InitialsAvatarContent(initials, backgroundColorText, avatarSize, null)));
      return tc.t_2.a;
   }

   @Override
   public final Object p0(Object scope, Object completion) {
      xc.d_2 continuation = (xc.d_2) completion;
      // Each call builds a new instance and runs l directly, so setContent happens within p0.
      ReceiverInitialsContinuation bind = new ReceiverInitialsContinuation(itemView, user, continuation);
      tc.t_2 unit = tc.t_2.a;
      bind.l(unit);
      return unit;
   }

   @Override
   public final xc.d_2<tc.t_2> a(Object value, xc.d_2<?> completion) {
      return (xc.d_2<tc.t_2>) (xc.d_2) new ReceiverInitialsContinuation(itemView, user, (xc.d_2) completion);
   }
}
