package app.settings;

/**
 * Always returns lg.n_2.H applied to FALSE. It holds no state and is shared as INSTANCE.
 */
public final class DisabledFlagFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DisabledFlagFlowProvider INSTANCE = new DisabledFlagFlowProvider();

    @Override
    public final Object invoke() {
        return lg.n_2.H(Boolean.FALSE);
    }

    public DisabledFlagFlowProvider() {
        super(0);
    }
}
