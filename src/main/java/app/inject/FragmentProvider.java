/*
 * Zero-argument provider that returns the fragment captured at construction. Every call gives back
 * the same instance rather than creating a new one.
 */
package app.inject;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    @Override
    public Fragment invoke() {
        return fragment;
    }
}
