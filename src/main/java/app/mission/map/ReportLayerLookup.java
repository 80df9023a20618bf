package app.mission.map;

import app.map.MapViewWrapper;
import app.mission.model.ReportForm;
import app.portal2.NorneToProvider;

import com.esri.arcgisruntime.layers.FeatureLayer;

import app.text.d1_2;

public final class ReportLayerLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NorneToItemsView mission;
    public final ReportForm reportFormProvider;

    /**
     * The layer is looked up in the shared NorneToProvider.reportLayers by report form id
     * alone. The cast to FeatureLayer throws ClassCastException if another type is stored there.
     */
    @Override
    public final Object invoke(Object obj) {
        d1_2.h((MapViewWrapper) obj, "it");
        NorneToProvider provider = NorneToProvider.INSTANCE;
        String str = this.mission.missionId;
        String id = this.reportFormProvider.getId();
        d1_2.h(str, "missionId");
        d1_2.h(id, "reportFormId");
        return (FeatureLayer) NorneToProvider.reportLayers.get(id);
    }

    public ReportLayerLookup(NorneToItemsView norneToItemsView, ReportForm reportForm) {
        super(1);
        this.mission = norneToItemsView;
        this.reportFormProvider = reportForm;
    }
}
