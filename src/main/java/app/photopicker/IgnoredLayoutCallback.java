/*
 * Holds a single shared one-argument callback that ignores whatever it receives and returns Unit.
 * TextWithActionDefault substitutes INSTANCE whenever its onTextLayout parameter is defaulted.
 */
package app.photopicker;

public final class IgnoredLayoutCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final public static app.photopicker.IgnoredLayoutCallback INSTANCE;
    static {
        app.photopicker.IgnoredLayoutCallback ignoredLayoutCallback = new app.photopicker.IgnoredLayoutCallback();
        INSTANCE = ignoredLayoutCallback;
    }

    @Override
    public final Object invoke(Object layoutResult) {
        return kotlin.Unit.INSTANCE;
    }

    public IgnoredLayoutCallback() {
        super(1);
    }
}
