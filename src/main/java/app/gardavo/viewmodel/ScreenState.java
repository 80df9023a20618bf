/*
 * Empty abstract base that makes its subclasses mvi Action values.
 */
package app.gardavo.viewmodel;

import mvi.Action;

public abstract class ScreenState implements Action {
}
