package app.mission.map;

import app.text.d1_2;

public final class ItemIdExtractor extends gd.j_2 implements fd.l_2 {
    public static final ItemIdExtractor INSTANCE = new ItemIdExtractor();

    public ItemIdExtractor() {
        super(1);
    }

    /**
     * Same key as ItemKeyExtractor, the report id. Non-report items fail the cast.
     */
    @Override
    public final Object I(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        return reportItem.report.getId();
    }
}
