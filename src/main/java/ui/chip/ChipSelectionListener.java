/*
 * Holds a ChipSelectionManager for selection-change callbacks and declares no methods of its own.
 */
package ui.chip;

import ui.chip.SelectableView.SelectionChangeListener;

public final class ChipSelectionListener implements SelectionChangeListener<SelectableView<Object>> {
    public final ChipSelectionManager listener;

    public ChipSelectionListener(ChipSelectionManager listener) {
        this.listener = listener;
    }
}
