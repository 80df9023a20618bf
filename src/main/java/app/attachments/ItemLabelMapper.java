package app.attachments;

public final class ItemLabelMapper extends gd.j_2 implements fd.l_2 {

    public static final ItemLabelMapper instance = new ItemLabelMapper();

    public ItemLabelMapper() {
        super(1);
    }

    @Override
    public final Object I(Object p) {
        PermissionUtils.PermissionRequests.RequestInfo it = (PermissionUtils.PermissionRequests.RequestInfo) p;
        // This gives the title and the rationale on two lines. A null field shows up as the text
        // "null".
        return it.featureTitle + "\n" + it.featureRationaleDescription;
    }
}
