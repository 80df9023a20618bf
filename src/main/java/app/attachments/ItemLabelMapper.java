/*
 * Function that turns a permission request entry into display text: its feature title, a newline,
 * then its rationale description; the shared instance holds no state.
 */
package app.attachments;

public final class ItemLabelMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ItemLabelMapper instance = new ItemLabelMapper();

    public ItemLabelMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object p) {
        PermissionUtils.PermissionRequests.RequestInfo it = (PermissionUtils.PermissionRequests.RequestInfo) p;
        return it.getFeatureTitle() + "\n" + it.getFeatureRationaleDescription();
    }
}
