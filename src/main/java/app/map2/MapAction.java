/*
 * Abstract base with no members for the actions that MapElementViewModel.dispatch accepts.
 */
package app.map2;

import mvi.Action;

public abstract class MapAction implements Action {
}
