package app.mission.map;

import app.portal.PortalTransformerKt;

import app.text.d1_2;

public final class ItemSummaryMapper extends gd.j_2 implements fd.l_2 {
    public static final ItemSummaryMapper INSTANCE = new ItemSummaryMapper();

    /**
     * The summary is built from the report together with its form. Other item types fail the cast.
     */
    @Override
    public final Object I(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        return PortalTransformerKt.toFeatureSummary(reportItem.report, reportItem.form);
    }

    public ItemSummaryMapper() {
        super(1);
    }
}
