/*
 * Supplies the stored fragment each time it is invoked, returning the same instance and creating
 * nothing.
 */
package app.chat.sketch;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SketchFragmentProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public SketchFragmentProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
