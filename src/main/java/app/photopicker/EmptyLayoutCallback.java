/*
 * Provides one shared do-nothing callback. INSTANCE is built once in the static initializer, and
 * invoke ignores its single argument and returns Unit; TextWithAction uses it as the default
 * onTextLayout.
 */
package app.photopicker;

public final class EmptyLayoutCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final public static app.photopicker.EmptyLayoutCallback INSTANCE;
    static {
        app.photopicker.EmptyLayoutCallback emptyLayoutCallback = new app.photopicker.EmptyLayoutCallback();
        INSTANCE = emptyLayoutCallback;
    }

    @Override
    public final Object invoke(Object layoutResult) {
        return kotlin.Unit.INSTANCE;
    }

    public EmptyLayoutCallback() {
        super(1);
    }
}
