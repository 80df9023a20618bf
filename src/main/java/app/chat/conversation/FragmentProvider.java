/*
 * Zero-argument function that returns the fragment captured at construction. Every call hands back
 * that same reference.
 */
package app.chat.conversation;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    @Override
    public final Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(androidx.fragment.app.Fragment fragment) {
        super(0);

        this.fragment = fragment;
    }
}
