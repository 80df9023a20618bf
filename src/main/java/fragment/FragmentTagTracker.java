package fragment;

import androidx.lifecycle.LifecycleObserver;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The tags of dialog fragments that wait to be attached again, and the observer that each of them
 * gets when it is (FragmentReattachListener).
 */
public final class FragmentTagTracker {
    public final Set<String> pendingTags = new LinkedHashSet<>();
    public final LifecycleObserver observer;

    public FragmentTagTracker(LifecycleObserver observer) {
        this.observer = observer;
    }
}
