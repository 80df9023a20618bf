package app.settings;

/**
 * Always returns lg.n_2.H applied to FALSE. It holds no state and is shared as INSTANCE.
 */
public final class MutedFlagFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MutedFlagFlowProvider INSTANCE = new MutedFlagFlowProvider();

    @Override
    public final Object invoke() {
        return lg.n_2.H(Boolean.FALSE);
    }

    public MutedFlagFlowProvider() {
        super(0);
    }
}
