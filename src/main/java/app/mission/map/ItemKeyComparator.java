/*
 * Stateless two-argument function over two ReportItems, named a and b. It returns FALSE only when
 * both d1_2.b checks pass, one on the report-form ids and one on the report locations; any other
 * combination gives TRUE.
 */
package app.mission.map;

import app.mission.map.NorneToItemsModel.MissionItem;
import app.text.d1_2;

public final class ItemKeyComparator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ItemKeyComparator INSTANCE = new ItemKeyComparator();

    public ItemKeyComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException if either argument is not a ReportItem.
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        MissionItem.ReportItem reportItem2 = (MissionItem.ReportItem) obj2;
        d1_2.h(reportItem, "a");
        d1_2.h(reportItem2, "b");
        // Items differ when either the form or the report location changed
        return Boolean.valueOf((d1_2.b(reportItem.reportForm.getId(), reportItem2.reportForm.getId()) && d1_2.b(reportItem.report.getLocation(), reportItem2.report.getLocation())) ? false : true);
    }
}
