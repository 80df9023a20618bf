/*
 * Suspend block that binds one member's avatar into the receiver avatar Compose view of a message
 * item. A run finds the view by id and calls bindMemberAvatar with the shared avatar size and the
 * member. It contains no suspension point, so it finishes within one invokeSuspend. Both invoke
 * and create build a fresh copy around the same item view and member.
 */
package app.chat.conversation;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.mission.model.Member;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;

import app.text.d1_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.esri.responder.screen.chat.chatConversation.ChatMessageAdapter$ChatReceiverItemViewHolder$bind$1$1", f = "ChatMessageAdapter.kt", l = {}, m = "invokeSuspend")
public final class ReceiverAvatarContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final View itemView;
   public final Member member;

   public ReceiverAvatarContinuation(View itemView, Member member, kotlin.coroutines.Continuation<? super ReceiverAvatarContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.itemView = itemView;
      this.member = member;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before any view is touched.
      kotlin.ResultKt.throwOnFailure(result);
      ComposeView avatarView = (ComposeView) itemView.findViewById(com.esri.responder.elevenone.R.id.chat_item_receiver_user_avatarView);
      // The lookup result is passed to d1_2.g together with the id name before it is used.
      d1_2.g(avatarView, "chat_item_receiver_user_avatarView");
      // No presence and no click action.
      AvatarComposeViewKt.bindMemberAvatar(avatarView, CommonViewKt.dimens.avatarSize, member, null, null);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      // Each invoke builds a new block over the same item view and member, so running it
      // repeatedly rebinds the same avatar.
      ReceiverAvatarContinuation bind = new ReceiverAvatarContinuation(itemView, member, continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // The block is run directly with Unit rather than being started through create. Its return
      // value is ignored, and Unit is always returned.
      bind.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // The value argument is ignored. Only the completion is attached to the new copy.
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReceiverAvatarContinuation(itemView, member, (kotlin.coroutines.Continuation) completion);
   }
}
