package app.mission.map;

import app.text.d1_2;

public final class ItemKeyExtractor extends gd.j_2 implements fd.l_2 {
    public static final ItemKeyExtractor INSTANCE = new ItemKeyExtractor();

    public ItemKeyExtractor() {
        super(1);
    }

    /**
     * The report id is the item key. Passing any other item type fails the cast.
     */
    @Override
    public final Object I(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        return reportItem.report.getId();
    }
}
