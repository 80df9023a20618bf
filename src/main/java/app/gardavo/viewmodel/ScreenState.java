package app.gardavo.viewmodel;

import actions.Action;

/**
 * Adds nothing to Action, so any subclass can go wherever an Action is accepted.
 */
public abstract class ScreenState implements Action {
}
