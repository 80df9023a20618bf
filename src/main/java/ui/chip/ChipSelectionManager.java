/*
 * Tracks which child chips of a group are checked as a set of view ids and keeps that set in step
 * with each view's checked state. checkChip and uncheckChip update both, getCheckedId reads the
 * set in single-selection mode, collectCheckedIds orders the set by child position, and
 * notifyChipGroup forwards a change to the group's listener.
 */
package ui.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ChipSelectionManager<T extends SelectableView<T>> {
    public final HashSet checkedIds = new HashSet();
    public boolean pendingUpdate;

    /**
     * Looked up with getCheckedId inside checkChip to find the view to switch off.
     */
    public final HashMap<Integer, T> checkedChips = new HashMap<>();
    public SelectionListener listener;
    /**
     * When false, getCheckedId returns -1, so checkChip looks up key -1 instead of the current
     * chip.
     */
    public boolean oneAtATime;

    public interface SelectionListener {
    }

    public final boolean checkChip(SelectableView<T> selectableView) {
        int id = ((SelectableView) selectableView).getId();
        if (checkedIds.contains(id)) {
            return false;
        }
        // In single-selection mode with {4} checked, checking chip 6 first unchecks chip 4, if it
        // is mapped, without the keep-last rule, leaving {6}.
        SelectableView<T> view = checkedChips.get(getCheckedId());
        if (view != null) {
            uncheckChip(view, false);
        }
        boolean add = checkedIds.add(id);
        if (!((SelectableView) selectableView).isChecked()) {
            selectableView.setChecked(true);
        }
        return add;
    }

    // Only meaningful in single-selection mode; -1 when nothing is checked.
    public final int getCheckedId() {
        return (!oneAtATime || checkedIds.isEmpty()) ? -1 : (Integer) checkedIds.iterator().next();
    }

    /**
     * Acts only when a listener is set and the group has a change listener; the group's callback
     * runs only in single-selection mode.
     */
    public final void notifyChipGroup() {
        if (listener != null) {
            new HashSet(checkedIds);
            ChipGroup ownerGroup = ((com.google.android.material.chip.b_2) listener).a;
            ChipGroup.d_2 changeListener = ownerGroup.o;
            if (changeListener != null) {
                ownerGroup.p.collectCheckedIds(ownerGroup);
                ChipGroup$a groupListener = (ChipGroup$a) changeListener;
                ChipGroup chipGroup = groupListener.this$0;
                if (chipGroup.p.oneAtATime) {
                    ChipGroup.c_2 callback = groupListener.val$a;
                    chipGroup.getCheckedChipId();
                    callback.a();
                }
            }
        }
    }

    public final boolean uncheckChip(SelectableView<T> selectableView, boolean z) {
        int id = ((SelectableView) selectableView).getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        // Keep the last chip checked when a selection is required.
        if (z && checkedIds.size() == 1 && checkedIds.contains(id)) {
            selectableView.setChecked(true);
            return false;
        }
        boolean remove = checkedIds.remove(id);
        if (((SelectableView) selectableView).isChecked()) {
            selectableView.setChecked(false);
        }
        return remove;
    }

    public final List<Integer> collectCheckedIds(ViewGroup group) {
        // Returns checked ids in child order: children 3, 5, 8 with {8, 3} give [3, 8], and
        // non-SelectableView children and ids with no direct child are skipped.
        HashSet hashSet = new HashSet(checkedIds);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < group.getChildCount(); i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof SelectableView) {
                int id = childAt.getId();
                if (hashSet.contains(Integer.valueOf(id))) {
                    arrayList.add(Integer.valueOf(id));
                }
            }
        }
        return arrayList;
    }
}
