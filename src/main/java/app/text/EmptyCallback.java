/*
 * Implements Disposable with a dispose method that does nothing, so disposing it has no effect.
 */
package app.text;

import runtime.Disposable;

public final class EmptyCallback implements Disposable {
   @Override
   public final void dispose() {
   }
}
