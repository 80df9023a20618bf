/*
 * Stateless one-argument function that casts its input to a ReportItem and returns that item's
 * report id. A non-ReportItem argument throws ClassCastException.
 */
package app.mission.map;

import app.mission.map.NorneToItemsModel.MissionItem;
import app.text.d1_2;

public final class ItemIdExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemIdExtractor INSTANCE = new ItemIdExtractor();

    public ItemIdExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        return reportItem.report.getId();
    }
}
