/*
 * Stateless one-argument function that returns a ReportItem's report id. It yields the same value
 * as ItemIdExtractor for the same item.
 */
package app.mission.map;

import app.mission.map.NorneToItemsModel.MissionItem;
import app.text.d1_2;

public final class ItemKeyExtractor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemKeyExtractor INSTANCE = new ItemKeyExtractor();

    public ItemKeyExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        return reportItem.report.getId();
    }
}
