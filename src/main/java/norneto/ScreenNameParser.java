/*
 * Stateless function that maps a screen name string to a Destinations value through
 * Destinations.Companion.fromName; the shared INSTANCE serves every caller.
 */
package norneto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class ScreenNameParser extends Lambda implements Function1 {
    public static final ScreenNameParser INSTANCE = new ScreenNameParser();

    public ScreenNameParser() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        String it = (String) value;
        return Destinations.Companion.fromName(it);
    }
}
