/*
 * Watches fragment attachments for the owning FragmentTagTracker: when an attached fragment's tag
 * is removed from the tracker's pendingTags, the tracker's observer is added to that fragment's
 * lifecycle, and other fragments are left alone.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class FragmentReattachListener implements FragmentOnAttachListener {
    public final FragmentTagTracker owner;

    public FragmentReattachListener(FragmentTagTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(FragmentManager fm, Fragment fragment) {
        FragmentTagTracker tracker = this.owner;
        if (tracker.pendingTags.remove(fragment.getTag())) {
            fragment.getLifecycle().addObserver(tracker.observer);
        }
    }
}
