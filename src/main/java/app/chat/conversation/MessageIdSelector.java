/*
 * One-argument function that maps a Message to the value of getId. The stateless shared INSTANCE
 * can be reused. An argument that is not a Message fails the cast.
 */
package app.chat.conversation;

import app.mission.model.Message;

import app.text.d1_2;

public final class MessageIdSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final MessageIdSelector INSTANCE = new MessageIdSelector();

   public MessageIdSelector() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Message it = (Message)o;
      d1_2.h(it, "it");
      return it.getId();
   }
}
