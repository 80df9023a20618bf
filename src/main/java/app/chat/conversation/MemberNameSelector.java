package app.chat.conversation;

import app.mission.model.Message;

import app.text.d1_2;

/**
 * Keys a message by getId().
 */
public final class MemberNameSelector extends gd.j_2 implements fd.l_2 {
   public static final MemberNameSelector INSTANCE = new MemberNameSelector();

   public MemberNameSelector() {
      super(1);
   }

   @Override
   public final Object I(Object o) {
      Message it = (Message)o;
      d1_2.h(it, "it");
      return it.getId();
   }
}
