/*
 * An abstract base type that marks its subclasses as mvi Action values; it adds no members.
 */
package app.qualara;

import mvi.Action;

public abstract class ComponentBase implements Action {}
