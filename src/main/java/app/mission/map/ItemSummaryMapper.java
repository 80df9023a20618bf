/*
 * Stateless one-argument function that turns a ReportItem into a feature by passing its report and
 * report form to PortalTransformerKt.reportToFeature.
 */
package app.mission.map;

import app.mission.map.NorneToItemsModel.MissionItem;
import app.portal.PortalTransformerKt;

import app.text.d1_2;

public final class ItemSummaryMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ItemSummaryMapper INSTANCE = new ItemSummaryMapper();

    @Override
    public final Object invoke(Object obj) {
        MissionItem.ReportItem reportItem = (MissionItem.ReportItem) obj;
        d1_2.h(reportItem, "item");
        // The report comes first and the form second, as reportToFeature takes them.
        return PortalTransformerKt.reportToFeature(reportItem.report, reportItem.reportForm);
    }

    public ItemSummaryMapper() {
        super(1);
    }
}
