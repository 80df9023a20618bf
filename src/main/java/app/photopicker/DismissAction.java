/*
 * Adapts a dismiss callback to a no-argument function that forwards each call once and returns
 * Unit.
 */
package app.photopicker;

public final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $dismiss;

    public DismissAction(kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(0);
        this.$dismiss=function0;
    }
    @Override
    public final Object invoke(){this.$dismiss.invoke();return kotlin.Unit.INSTANCE;}
}
