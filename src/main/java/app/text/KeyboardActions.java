/*
 * Holds six optional keyboard action callbacks, but every one is a final field fixed to null, so
 * each instance, including DEFAULT, carries no actions; the Companion class is empty.
 */
package app.text;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyboardActions {
   public static final Companion COMPANION = new Companion();
   public static final KeyboardActions DEFAULT = new KeyboardActions();
   public final Function1<Object, Unit> onDone = null;
   public final Function1<Object, Unit> onGo = null;
   public final Function1<Object, Unit> onNext = null;
   public final Function1<Object, Unit> onPrevious = null;
   public final Function1<Object, Unit> onSearch = null;
   public final Function1<Object, Unit> onSend = null;

   public static final class Companion {
   }
}
