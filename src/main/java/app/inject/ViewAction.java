/*
 * Action type whose only case, NoOpAction, carries no data and is shared as one instance.
 */
package app.inject;

import mvi.Action;

public abstract class ViewAction implements Action {
    public static final class NoOpAction extends ViewAction {
        public static final NoOpAction instance = new NoOpAction();
    }
}
