package app.chat.conversation;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.mission.model.Member;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;

import app.text.d1_2;

/**
 * Binds the receiver's avatar from a full Member, into the same avatar view id that
 * ReceiverInitialsContinuation also sets.
 */
@zc.e_2(c = "com.esri.responder.screen.chat.chatConversation.ChatMessageAdapter$ChatReceiverItemViewHolder$bind$1$1", f = "ChatMessageAdapter.kt", l = {}, m = "invokeSuspend")
public final class ReceiverAvatarContinuation extends zc.i_2 implements fd.p_2 {
   public final View itemView;
   public final Member member;

   public ReceiverAvatarContinuation(View itemView, Member member, xc.d_2<? super ReceiverAvatarContinuation> completion) {
      super(2, (xc.d_2) completion);
      this.itemView = itemView;
      this.member = member;
   }

   @Override
   public final Object l(Object result) {
      e.c_2.F(result);
      ComposeView avatarView = (ComposeView) itemView.findViewById(com.esri.responder.elevenone.R.id.chat_item_receiver_user_avatarView);
      d1_2.g(avatarView, "chat_item_receiver_user_avatarView");
      // The nulls and the trailing 28 are passed unchanged to bindMemberAvatar.
      AvatarComposeViewKt.bindMemberAvatar(avatarView, CommonViewKt.Dimens.avatarSize, member, null, null, 28);
      return tc.t_2.a;
   }

   @Override
   public final Object p0(Object scope, Object completion) {
      xc.d_2 continuation = (xc.d_2) completion;
      // Each call builds a new instance and runs l directly, so binding happens synchronously
      // within p0.
      ReceiverAvatarContinuation bind = new ReceiverAvatarContinuation(itemView, member, continuation);
      tc.t_2 unit = tc.t_2.a;
      bind.l(unit);
      return unit;
   }

   @Override
   public final xc.d_2<tc.t_2> a(Object value, xc.d_2<?> completion) {
      return (xc.d_2<tc.t_2>) (xc.d_2) new ReceiverAvatarContinuation(itemView, member, (xc.d_2) completion);
   }
}
