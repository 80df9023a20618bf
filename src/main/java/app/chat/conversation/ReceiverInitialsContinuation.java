/*
 * Suspend block that fills the receiver avatar view of a message item with initials taken from the
 * message's sender user name. The same user name serves both as the initials source and as the
 * input for the background colour, so each sender always passes the same pair of inputs. It
 * contains no suspension point, and invoke and create each build a fresh copy over the same item
 * view and message.
 */
package app.chat.conversation;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.mission.model.Message;
import app.photopicker.CommonViewKt;

import kotlin.text.StringsKt;

import app.text.d1_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.esri.responder.screen.chat.chatConversation.ChatMessageAdapter$ChatReceiverItemViewHolder$bind$1$2", f = "ChatMessageAdapter.kt", l = {}, m = "invokeSuspend")
public final class ReceiverInitialsContinuation  extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final View itemView;
   public final Message user;

   public ReceiverInitialsContinuation(View itemView, Message user, kotlin.coroutines.Continuation<? super ReceiverInitialsContinuation> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.itemView = itemView;
      this.user = user;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before the view lookup runs.
      kotlin.ResultKt.throwOnFailure(result);
      ComposeView avatarView = (ComposeView) itemView.findViewById(com.esri.responder.elevenone.R.id.chat_item_receiver_user_avatarView);
      // The lookup result is passed to d1_2.g together with the id name before it is used.
      d1_2.g(avatarView, "chat_item_receiver_user_avatarView");
      float avatarSize = CommonViewKt.dimens.avatarSize;
      String initialsText = user.getSenderUserName();
      String backgroundColorText = user.getSenderUserName();
      // Both strings are passed to d1_2.h with their names before the initials are taken.
      d1_2.h(initialsText, "initialsText");
      d1_2.h(backgroundColorText, "backgroundColorTextInput");
      // At most two characters are shown as initials
      String initials = initialsText.length() > 2 ? StringsKt.take(initialsText, 2) : initialsText;
      // The full user name, not the shortened initials, is passed as the background colour input.
      InitialsAvatarContent.bindInitialsAvatar(avatarView, initials, backgroundColorText, avatarSize);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
      // Each invoke wraps the same item view and message in a new block.
      ReceiverInitialsContinuation bind = new ReceiverInitialsContinuation(itemView, user, continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // The block runs directly with Unit, and its own return value is ignored.
      bind.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // The value argument is ignored. Only the completion is attached to the new copy.
      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReceiverInitialsContinuation(itemView, user, (kotlin.coroutines.Continuation) completion);
   }
}
