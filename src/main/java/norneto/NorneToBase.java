/*
 * Empty abstract base that lets subclasses serve as mvi Action values.
 */
package norneto;

import mvi.Action;

public abstract class NorneToBase implements Action {
    public NorneToBase() {
    }
}
