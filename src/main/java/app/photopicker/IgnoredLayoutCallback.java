package app.photopicker;

/**
 * No-op layout callback used when onTextLayout is omitted in TextWithActionDefault; holds no
 * state.
 */
public final class IgnoredLayoutCallback extends gd.j_2 implements fd.l_2 {

    final public static app.photopicker.IgnoredLayoutCallback INSTANCE;
    static {
        app.photopicker.IgnoredLayoutCallback ignoredLayoutCallback = new app.photopicker.IgnoredLayoutCallback();
        INSTANCE = ignoredLayoutCallback;
    }

    @Override
    public final Object I(Object layoutResult) {
        return tc.t_2.a;
    }

    public IgnoredLayoutCallback() {
        super(1);
    }
}
