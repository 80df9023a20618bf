/*
 * Abstract Action base with no members; subclasses supply any data.
 */
package app.di.legacy;

import mvi.Action;

public abstract class Route implements Action {
}
