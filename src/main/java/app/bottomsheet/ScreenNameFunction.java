/*
 * A one-argument function object that turns a Destinations.ArgumentKeys value into the string from
 * its name() method. INSTANCE is a shared instance with no state.
 */
package app.bottomsheet;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import kotlin.jvm.internal.Intrinsics;

final public class ScreenNameFunction extends Lambda implements Function1 {
    public static final ScreenNameFunction INSTANCE = new ScreenNameFunction();

    public ScreenNameFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument of another type fails this cast with ClassCastException, and a null
        // argument fails the check on the next line.
        Destinations.ArgumentKeys key = (Destinations.ArgumentKeys) obj;
        Intrinsics.checkNotNullParameter(key, "it");
        return key.name();
    }
}
