package app.photopicker;

/**
 * No-op layout callback, shared as the omitted onTextLayout value of TextWithAction.
 */
public final class EmptyLayoutCallback extends gd.j_2 implements fd.l_2 {

    final public static app.photopicker.EmptyLayoutCallback INSTANCE;
    static {
        app.photopicker.EmptyLayoutCallback emptyLayoutCallback = new app.photopicker.EmptyLayoutCallback();
        INSTANCE = emptyLayoutCallback;
    }

    @Override
    public final Object I(Object layoutResult) {
        return tc.t_2.a;
    }

    public EmptyLayoutCallback() {
        super(1);
    }
}
