/*
 * Stateless two-argument function, shared through INSTANCE, that compares two ReportItem values by
 * the ids of their reportForm and report.
 */
package app.mission.map;

import app.text.d1_2;

public final class ReportItemDiff extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ReportItemDiff INSTANCE = new ReportItemDiff();

    public ReportItemDiff() {
        super(2);
    }

    // True when the two items differ in form or report
    @Override
    public final Object invoke(Object reportItem, Object missionItem) {
        NorneToItemsModel.MissionItem.ReportItem reportItem2 = (NorneToItemsModel.MissionItem.ReportItem) reportItem;
        NorneToItemsModel.MissionItem.ReportItem reportItem3 = (NorneToItemsModel.MissionItem.ReportItem) missionItem;
        d1_2.h(reportItem2, "a");
        d1_2.h(reportItem3, "b");
        // The result is false only when both d1_2.b checks return true, first on the form ids and
        // then on the report ids; && skips the report check once the form check fails.
        return Boolean.valueOf((d1_2.b(reportItem2.reportForm.getId(), reportItem3.reportForm.getId()) && d1_2.b(reportItem2.report.getId(), reportItem3.report.getId())) ? false : true);
    }
}
